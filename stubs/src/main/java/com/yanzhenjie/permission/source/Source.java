// Stand-in for AndPermission's com.yanzhenjie.permission.source.Source, which no registry serves: what a
// permission request starts from (an activity, fragment or context).
package com.yanzhenjie.permission.source;

import android.content.Context;
import android.content.Intent;

public abstract class Source {
    public abstract Context getContext();

    public abstract void startActivityForResult(Intent intent, int requestCode);
}
