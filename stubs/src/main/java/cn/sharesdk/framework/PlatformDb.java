// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: what a platform knows of the
// signed-in user; nobody is ever signed in, so it knows nothing.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}
