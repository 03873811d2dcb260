/*
 * Returns a copy of each task description with its label prefixed by a fixed tag, keeping the icon
 * and primary colour.
 */
package com.meta.xyx.utils.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import meta.core.client.hook.delegate.TaskDescriptionDelegate;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription old) {
        if (old == null) return null;
        String lab = "";
        if (old.getLabel() != null) {
            lab = old.getLabel();
        }
        // A label that already has the prefix is returned as is, so repeated calls don't stack it;
        // a null label becomes the prefix alone.
        if (lab.startsWith("233小游戏:")) {
            return old;
        }
        return new ActivityManager.TaskDescription("233小游戏:" + lab, old.getIcon(), old.getPrimaryColor());
    }
}
