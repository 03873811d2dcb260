// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: told how a login ended.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
