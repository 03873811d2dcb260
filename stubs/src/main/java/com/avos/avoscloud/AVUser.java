// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: a user account. Signing up, logging in and
// following need the LeanCloud service, which is not reachable from here: they fail, so nobody is ever
// logged in by this stand-in and there is no current user.
package com.avos.avoscloud;

public class AVUser extends AVObject {
    public AVUser() {
    }

    public static <T extends AVUser> T getCurrentUser(Class<T> userClass) {
        return null;
    }

    /** Subclasses are found through their AVClassName; nothing to record. */
    public static void registerSubclass(Class<? extends AVUser> userClass) {
    }

    public static void logInInBackground(String username, String password, LogInCallback<AVUser> callback) {
        runOnMain(() -> callback.done(null, AVException.unavailable("Login")));
    }

    public static void signUpOrLoginByMobilePhoneInBackground(String mobilePhoneNumber, String smsCode, LogInCallback<AVUser> callback) {
        runOnMain(() -> callback.done(null, AVException.unavailable("Login by phone")));
    }

    public void signUpInBackground(SignUpCallback callback) {
        runOnMain(() -> callback.done(AVException.unavailable("Sign-up")));
    }

    public void unfollowInBackground(String userObjectId, FollowCallback callback) {
        runOnMain(() -> callback.done(null, AVException.unavailable("Unfollowing")));
    }

    /** The users this user follows; there are none in memory. */
    public <T extends AVUser> AVQuery<T> followeeQuery(Class<T> userClass) {
        return new AVQuery<>("_Followee");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        put("mobilePhoneNumber", mobilePhoneNumber);
    }
}
