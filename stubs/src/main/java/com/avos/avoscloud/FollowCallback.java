// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: told how a follow or unfollow ended.
package com.avos.avoscloud;

public abstract class FollowCallback {
    public abstract void done(AVObject object, AVException e);
}
