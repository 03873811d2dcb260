/*
 * Message passed over the socket as JSON: an action string naming what the message means plus an
 * optional string map of content. NettyService serializes outgoing messages with toJson and parses
 * every incoming string with getNettyMsg.
 */
package core.meta.metaapp.netty;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class NettyMsg {
    public static final String KEY_UUID = "key_uuid";
    public static final String KEY_REALTIME_SCORE = "key_realtime_score";
    public static final String KEY_GAMEOVER_SCORE = "key_gameover_score";

    public static final String ACTION_SEND_SCORE = "ACTION_SEND_SCORE";
    public static final String ACTION_RECEIVE_SCORE = "ACTION_RECEIVE_SCORE";
    public static final String ACTION_PING = "ACTION_PING";
    public static final String ACTION_PONG = "ACTION_PONG";
    public static final String ACTION_WAITING = "ACTION_WAITING";
    public static final String ACTION_ACCEPTED = "ACTION_ACCEPTED";
    public static final String ACTION_UNKOWN = "ACTION_UNKOWN";

    private String action;
    private HashMap<String, String> contentMap;

    public NettyMsg(String action, HashMap<String, String> contentMap) {
        this.action = action;
        this.contentMap = contentMap;
    }

    public String getAction() {
        return action;
    }

    /**
     * Stores the number's decimal text, so setAction(5) gives "5", which equals none of the
     * ACTION_ constants.
     */
    public void setAction(int action) {
        this.action = String.valueOf(action);
    }

    public HashMap getContent() {
        return contentMap;
    }

    public void setContent(HashMap<String, String> contentMap) {
        this.contentMap = contentMap;
    }

    /**
     * Gson writes the action and contentMap fields; with its default settings null fields are left
     * out, so a ping with null content becomes {"action":"ACTION_PING"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static NettyMsg getNettyMsg(String json) {
        NettyMsg msg;
        try {
            // Malformed JSON falls back to an ACTION_UNKOWN message with null content instead of
            // an exception.
            msg = new Gson().fromJson(json, NettyMsg.class);
        } catch (JsonSyntaxException e) {
            msg = new NettyMsg(ACTION_UNKOWN, null);
        }
        return msg;
    }
}
