/*
 * Process-wide singleton that links callers to the running NettyService: it keeps the callback,
 * hands it to the service once the service registers itself from onCreate, and forwards score
 * sends and reconnects. The service reference stays null until the service is created and again
 * after it is destroyed, so sends then fail through the callback and reconnect starts the service
 * instead.
 */
package core.meta.metaapp.netty;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class NettyHelper {
    private static NettyHelper mInstance = new NettyHelper();
    private NettyService mNettyService;
    private NettyCallback mCallback;

    private NettyHelper() {
    }

    public static NettyHelper getInstance() {
        return mInstance;
    }

    /**
     * Called by the service with itself on create and with null on destroy; the stored callback is
     * pushed in so one registered before the service existed still gets events.
     */
    public void setNettyService(NettyService mNettyService) {
        this.mNettyService = mNettyService;
        if (this.mNettyService != null) {
            this.mNettyService.setNettyCallback(mCallback);
        }
    }

    /**
     * Example: sendScore(120, true) while connected sends ACTION_SEND_SCORE with content
     * {key_gameover_score: "120"}; with false the key is key_realtime_score. Without a connected
     * service, onConnectionFailed runs directly on the calling thread, not through the service's
     * Handler.
     */
    public void sendScore(long score, boolean isGameOver) {
        if (mNettyService != null && mNettyService.isConnected()) {
            HashMap<String, String> contentMap = new HashMap<>();
            contentMap.put(isGameOver ? NettyMsg.KEY_GAMEOVER_SCORE : NettyMsg.KEY_REALTIME_SCORE, String.valueOf(score));
            mNettyService.sendMessage(new NettyMsg(NettyMsg.ACTION_SEND_SCORE, contentMap));
        } else if (mCallback != null) {
            mCallback.onConnectionFailed();
        }
    }

    /**
     * A null context does nothing, not even storing the callback. If the service is already
     * running, startService does not create it again, so the callback is also set on the existing
     * instance here.
     */
    public void startNettyService(Context context, NettyCallback callback) {
        if (context != null) {
            mCallback = callback;
            if (mNettyService != null) {
                mNettyService.setNettyCallback(callback);
            }
            context.startService(new Intent(context, NettyService.class));
        }
    }

    public void reconnect(Context context) {
        if (mNettyService != null) {
            mNettyService.reconnect();
        } else {
            // With no service yet, this starts one with the stored callback.
            startNettyService(context, mCallback);
        }
    }
}
