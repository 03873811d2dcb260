package com.meta.android.bobtail.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.meta.android.bobtail.manager.AdManager2;

public final class PermissionUtil {

    public static boolean hasWriteExternalStoragePermission() {
        return ContextCompat.checkSelfPermission(AdManager2.getInstance().getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
