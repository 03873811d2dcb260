package com.meta.xyx.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.meta.xyx.permission.functions.Action;
import com.meta.xyx.permission.proxy.fix.bridge.BridgeRequest;
import com.meta.xyx.permission.proxy.fix.bridge.RequestManager;
import com.meta.xyx.permission.shortcut.IShortcutPermission;
import com.meta.xyx.permission.shortcut.ShortcutPermissionImpl;
import com.meta.xyx.utils.ToastUtil;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's permission requests: runtime permissions asked one request at a time through the
 * bridge screen, and the launcher's shortcut permission.
 */
public class MetaPermission {
    public static final String[] EXTERNAL_STORAGE_GROUP = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] EXTERNAL_STORAGE_AND_READ_PHONE_STATE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    public static final String[] LOCATION_LBS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static Option with(Activity activity) {
        return new Option(new Source() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    public static Option with(Fragment fragment) {
        return new Option(new Source() {
            @Override
            public Context getContext() {
                return fragment.getContext();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        });
    }

    public static Option with(Context context) {
        return context instanceof Activity ? with((Activity) context) : new Option(new Source() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return denied(context, permissions).isEmpty();
    }

    /** Runs granted once storage and phone state are granted; else tells why they are needed. */
    public static void checkStorageAndPhoneState(Activity activity, String tip, Action granted) {
        checkStorageAndPhoneState(activity, tip, granted, null);
    }

    public static void checkStorageAndPhoneState(Activity activity, String tip, Action granted, Action denied) {
        check(with(activity), tip, EXTERNAL_STORAGE_AND_READ_PHONE_STATE, granted, denied);
    }

    public static void checkStorageAndPhoneState(Fragment fragment, String tip, Action granted) {
        check(with(fragment), tip, EXTERNAL_STORAGE_AND_READ_PHONE_STATE, granted, null);
    }

    public static void checkPermissin(Activity activity, String[] permissions, Action granted, Action denied) {
        check(with(activity), null, permissions, granted, denied);
    }

    private static void check(Option option, String tip, String[] permissions, Action granted, Action denied) {
        option.runtime().permissions(permissions).onGranted(list -> granted.run()).onDenied(list -> {
            if (tip != null) {
                ToastUtil.showToast(tip);
            }
            if (denied != null) {
                denied.run();
            }
        }).start();
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public interface Callback<T> {
        void onAction(T data);
    }

    public static class Option {
        private final Source source;

        Option(Source source) {
            this.source = source;
        }

        public Request runtime() {
            return new Request(source);
        }

        public IShortcutPermission shortcut() {
            return new ShortcutPermissionImpl(source);
        }
    }

    /** Asks only for what is not granted yet, and answers with the full list. */
    public static class Request {
        private final Source source;
        private String[] permissions = new String[0];
        private Callback<List<String>> granted;
        private Callback<List<String>> denied;

        Request(Source source) {
            this.source = source;
        }

        public Request permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Callback<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Callback<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> missing = denied(source.getContext(), permissions);
            if (missing.isEmpty()) {
                answer(missing);
                return;
            }
            RequestManager.get().add(new BridgeRequest(source, BridgeRequest.TYPE_PERMISSION,
                    missing.toArray(new String[0]), () -> answer(denied(source.getContext(), permissions))));
        }

        private void answer(List<String> missing) {
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
