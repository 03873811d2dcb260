// Stand-in for XDanmuku (com.orzangleli.xdanmuku), which no registry serves: makes the view of one
// bullet-comment item; convertView is a view of the same type that left the screen, or null.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M extends Model> {
    public abstract View getView(M model, View convertView);
}
