/*
 * Groups shared default instances and a callback adapter. Inside this class the simple names
 * Handler and Listener resolve to the nested subclasses, so both FAKE constants have those types.
 * Handler.wrap turns each handler event into a BridgeCallback.on call that passes the event's
 * method name first, followed by the event's parameters.
 */
package core.meta.metaapp.common.progress;

import bridge.base.BridgeCallback;

/**
 * 名称： Progress
 */
public class Progress {

    /**
     * Shared static instances; Listener.initForFake resets the listener's progress, interrupt flag
     * and result but leaves its registered handlers in place.
     */
    public static final Listener FAKE_LISTENER = new Listener();
    public static final Handler FAKE_HANDLER = new Handler();

    public static class Handler extends core.meta.metaapp.common.progress.Handler {
        public static Handler wrap(BridgeCallback callback) {
            // onResult is not overridden, so results sent to a wrapped handler are not forwarded;
            // desc, interrupt, id and link come from the base Handler.
            return new Handler() {
                @Override
                public void onProgress(float v) {
                    callback.on("onProgress", v);
                }

                @Override
                public void onInterrupt() {
                    callback.on("onInterrupt");
                }

                @Override
                public void onComplete(boolean isSuccess) {
                    callback.on("onComplete", isSuccess);
                }

                @Override
                public void onDesc(boolean isSuccess, String desc) {
                    callback.on("onDesc", isSuccess, desc);
                }

                @Override
                public void onKps(float kps) {
                    callback.on("onKps", kps);
                }

                @Override
                public void onInfo(int errorInfo) {
                    callback.on("onInfo", errorInfo);
                }

                @Override
                public void onFailedInfo(int failedInfo) {
                    callback.on("onFailedInfo", failedInfo);
                }

                @Override
                public void onError(long code, String desc) {
                    callback.on("onError", code, desc);
                }

                @Override
                public void onValueInt(int key, int value) {
                    callback.on("onValueInt", key, value);
                }

                @Override
                public void onValueLong(int key, long value) {
                    callback.on("onValueLong", key, value);
                }

                @Override
                public void onValueFloat(int key, float value) {
                    callback.on("onValueFloat", key, value);
                }

                @Override
                public void onValueDouble(int key, double value) {
                    callback.on("onValueDouble", key, value);
                }

                @Override
                public void onValueString(int key, String value) {
                    callback.on("onValueString", key, value);
                }
            };
        }
    }

    /**
     * Empty subclass that behaves exactly like the base Listener.
     */
    public static class Listener extends core.meta.metaapp.common.progress.Listener {
    }

}
