package com.meta.xyx.permission.proxy.fix.bridge;

import com.yanzhenjie.permission.source.Source;

/** One request that {@link RequestExecutor} serves through {@link BridgeActivity}. */
public final class BridgeRequest {
    public static final int TYPE_APP_DETAILS = 1;
    public static final int TYPE_PERMISSION = 2;
    public static final int TYPE_INSTALL = 3;
    public static final int TYPE_OVERLAY = 4;
    public static final int TYPE_ALERT_WINDOW = 5;
    public static final int TYPE_NOTIFY = 6;
    public static final int TYPE_NOTIFY_LISTENER = 7;
    public static final int TYPE_WRITE_SETTING = 8;

    private final Source source;
    private final int type;
    private final String[] permissions;
    private final Callback callback;

    public BridgeRequest(Source source, int type, String[] permissions, Callback callback) {
        this.source = source;
        this.type = type;
        this.permissions = permissions;
        this.callback = callback;
    }

    public Source getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onCallback();
    }
}
