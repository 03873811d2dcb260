/*
 * Process-wide entry point that starts NettyService and forwards calls to it. The service
 * registers itself here when it is created and clears itself when it is destroyed. Each
 * registration pushes the stored callback into the service, so a callback given before the service
 * exists still reaches it. Sending and reconnecting use the registered service when there is one.
 */
package core.meta.metaapp.common.netty;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class NettyHelper {
    /**
     * 单例并对外提供单例对象
     */
    private static NettyHelper mInstance = new NettyHelper();

    private NettyHelper(){}

    public static NettyHelper getInstance() {
        return mInstance;
    }

    private NettyService mNettyService;
    private NettyCallback mCallback;

    /**
     * 设置NettyService对象，仅由NettyService来调用
     * @param service 当前的NettyService，销毁时为null
     */
    public void setNettyService(NettyService service) {
        mNettyService = service;
        if (mNettyService != null) {
            // Without this, a callback stored by startNettyService before onCreate ran would never
            // reach the new service.
            mNettyService.setNettyCallback(mCallback);
        }
    }

    /**
     * 发送游戏分数
     * @param score
     * @param isFinal true:游戏最终分数  false:游戏实时分数
     */
    public void sendScore(long score, boolean isFinal) {
        if (mNettyService != null && mNettyService.isConnected()) {
            HashMap<String, String> map = new HashMap<>();
            // Only one key is set, chosen by isFinal; for example, sendScore(120, true) sends
            // ACTION_SEND_SCORE with {"key_gameover_score": "120"}.
            map.put(isFinal ? NettyMsg.KEY_GAMEOVER_SCORE : NettyMsg.KEY_REALTIME_SCORE, String.valueOf(score));
            mNettyService.sendMessage(new NettyMsg(NettyMsg.ACTION_SEND_SCORE, map));
        } else {
            if (mCallback != null) {
                // When there is no connection, nothing is queued; the failure is reported as a
                // connection failure, synchronously on the caller's thread.
                mCallback.onConnectionFailed();
            }
        }
    }

    /**
     * 启动Netty Service
     * @param context
     * @param callback 用于监听Netty的状态
     */
    public void startNettyService(Context context, NettyCallback callback) {
        // With a null context nothing happens, and the callback is not stored either.
        if (context != null) {
            mCallback = callback;
            if (mNettyService != null) {
                mNettyService.setNettyCallback(callback);
            }
            // If the service is already running, Android does not call onCreate again, so this
            // call alone does not open a new connection.
            context.startService(new Intent(context, NettyService.class));
        }
    }

    /**
     * 重连Netty
     * @param context
     */
    public void reconnect(Context context) {
        if (mNettyService != null) {
            mNettyService.reconnect();
        } else {
            // No service exists, so one is started with whatever callback was stored earlier,
            // which may be null.
            startNettyService(context, mCallback);
        }
    }

}
