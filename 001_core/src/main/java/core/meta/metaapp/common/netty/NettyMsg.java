/*
 * Message exchanged with the server as JSON text: an action name plus an optional map of strings.
 * toJson serializes the two fields with Gson, and getNettyMsg parses received text back into a
 * message. Malformed JSON becomes an ACTION_UNKOWN message with no content instead of an
 * exception.
 */
package core.meta.metaapp.common.netty;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class NettyMsg {

    /**
     * Action Type
     */
    public final static String ACTION_UNKOWN = "ACTION_UNKOWN";              //未知
    public final static String ACTION_PING = "ACTION_PING";                  //心跳包（Client -> Server）
    public final static String ACTION_PONG = "ACTION_PONG";                  //响应心跳包（Server -> Client）
    public final static String ACTION_WAITING = "ACTION_WAITING";            //等待中（Server -> Client）
    public final static String ACTION_ACCEPTED = "ACTION_ACCEPTED";          //接受（Server -> Client）
    public final static String ACTION_SEND_SCORE = "ACTION_SEND_SCORE";      //发送游戏得分（Client -> Server）
    public final static String ACTION_RECEIVE_SCORE = "ACTION_RECEIVE_SCORE";      //接受游戏得分（Server -> Client）


    /**
     * 分数的键值对
     */
    public final static String KEY_UUID = "key_uuid";
    public final static String KEY_REALTIME_SCORE = "key_realtime_score";        //游戏实时分数
    public final static String KEY_GAMEOVER_SCORE = "key_gameover_score";        //游戏最终得分

    private String action;
    private HashMap<String,String> contentMap;

    public NettyMsg(String action, HashMap<String,String> map) {
        this.action = action;
        this.contentMap = map;
    }

    public String getAction() {
        return action;
    }

    public void setAction(int action) {
        // Stores the number's decimal text; for example, setAction(3) gives "3", which equals none
        // of the ACTION constants.
        this.action = String.valueOf(action);
    }

    public HashMap getContent() {
        return contentMap;
    }

    public void setContent(HashMap<String,String> contentMap) {
        this.contentMap = contentMap;
    }

    /**
     * Gson writes the field names as they are and leaves out null fields by default, so a ping
     * becomes {"action":"ACTION_PING"} and a final score becomes
     * {"action":"ACTION_SEND_SCORE","contentMap":{"key_gameover_score":"120"}}.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static NettyMsg getNettyMsg(String json) {
        NettyMsg msg;
        try {
            Gson gson = new Gson();
            msg = gson.fromJson(json, NettyMsg.class);
        } catch (JsonSyntaxException e) {
            // Only syntax errors are caught; the caller still checks for a null result or a
            // missing action.
            msg = new NettyMsg(ACTION_UNKOWN, null);
        }
        return msg;
    }

}
