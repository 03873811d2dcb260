// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: told how a call ended (null = success).
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
