package com.meta.xyx.provider.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.meta.xyx.R;

import java.util.ArrayList;

import core.meta.metaapp.client.manager.MetaPackageManager;
import meta.core.server.pm.parser.VPackage;

/**
 * Before a game starts: which of the dangerous permissions that the game asks for (the indexes of
 * R.array.permission_list, parallel to permission_desc_list) this app does not hold yet.
 */
public class GamePermissionCheckUtil {

    public interface PermissionCallback {
        void havePermission();

        void needRequest(ArrayList<Integer> permissions);
    }

    public static void checkPermission(Activity activity, String packageName, PermissionCallback callback) {
        ArrayList<Integer> needPermissionList = new ArrayList<>();
        VPackage vPackage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? MetaPackageManager.get().getPackage(packageName) : null;
        if (vPackage != null && vPackage.requestedPermissions != null) {
            String[] allPermission = activity.getResources().getStringArray(R.array.permission_list);
            for (String permission : vPackage.requestedPermissions) {
                for (int i = 0; i < allPermission.length; i++) {
                    if (allPermission[i].equals(permission)) {
                        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            needPermissionList.add(i);
                        }
                        break;
                    }
                }
            }
        }
        if (needPermissionList.isEmpty()) {
            callback.havePermission();
        } else {
            callback.needRequest(needPermissionList);
        }
    }
}
