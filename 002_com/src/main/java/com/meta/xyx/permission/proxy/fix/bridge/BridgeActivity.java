package com.meta.xyx.permission.proxy.fix.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.yanzhenjie.permission.source.Source;

/**
 * A see-through screen that asks the system for one request (permissions, or a settings page) and
 * tells {@link Messenger} when the answer came.
 */
public final class BridgeActivity extends Activity {
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final int CODE = 1;

    static void requestAppDetails(Source source) {
        start(source, BridgeRequest.TYPE_APP_DETAILS, null);
    }

    static void requestPermission(Source source, String[] permissions) {
        start(source, BridgeRequest.TYPE_PERMISSION, permissions);
    }

    static void requestInstall(Source source) {
        start(source, BridgeRequest.TYPE_INSTALL, null);
    }

    static void requestOverlay(Source source) {
        start(source, BridgeRequest.TYPE_OVERLAY, null);
    }

    static void requestAlertWindow(Source source) {
        start(source, BridgeRequest.TYPE_ALERT_WINDOW, null);
    }

    static void requestNotify(Source source) {
        start(source, BridgeRequest.TYPE_NOTIFY, null);
    }

    static void requestNotificationListener(Source source) {
        start(source, BridgeRequest.TYPE_NOTIFY_LISTENER, null);
    }

    static void requestWriteSetting(Source source) {
        start(source, BridgeRequest.TYPE_WRITE_SETTING, null);
    }

    private static void start(Source source, int type, String[] permissions) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class)
                .putExtra(KEY_TYPE, type).putExtra(KEY_PERMISSIONS, permissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        source.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (type == BridgeRequest.TYPE_PERMISSION) {
            requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), CODE);
            return;
        }
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        String action;
        switch (type) {
            case BridgeRequest.TYPE_INSTALL:
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
                break;
            case BridgeRequest.TYPE_OVERLAY:
            case BridgeRequest.TYPE_ALERT_WINDOW:
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                break;
            case BridgeRequest.TYPE_NOTIFY:
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
                uri = null;
                break;
            case BridgeRequest.TYPE_NOTIFY_LISTENER:
                action = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
                uri = null;
                break;
            case BridgeRequest.TYPE_WRITE_SETTING:
                action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
                break;
            default:
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        }
        startActivityForResult(new Intent(action, uri).putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()), CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Messenger.send(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Messenger.send(this);
        finish();
    }
}
