/*
 * Models an app user as a LeanCloud AVUser subclass stored in the "MetaUser" class, keeping
 * profile fields such as picture URL, gender, signature, QQ id, coins, balance and location under
 * the key constants below. Static helpers read the locally cached current user or register a new
 * account. An avatar is uploaded as a file first, and only after that succeeds is the user record
 * saved with a link to it. getProfilePicUrl prefers that avatar's thumbnail over the stored URL.
 * Friends are the users this one follows, so removing one unfollows and listing them queries
 * followees with a short cache window.
 */
package com.meta.xyx.bean.model;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FollowCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 数据对应 AVUser 表格 在 LeanCloud 后台的数据格式
 */

@AVClassName("MetaUser")
public class MetaUser extends AVUser {

    public static final String USERNAME = "username";

    public static final String PROFILE_PIC_URL = "profilePicUrl";

    public static final String GENDER = "gender";

    public static final String SIGNATURE = "personalSignature";

    //Leancloud avfile
    public static final String AVATAR = "avatar";

    public static final String QQ = "qq";

    public static final String COIN = "coin";
    public static final String BALANCE = "balance";

    public static final String LOCATION = "location";

    public static final String INSTALLATION = "installation";

    /**
     * Gives null when no user is logged in, instead of throwing.
     */
    public static String getCurrentUserId() {
        MetaUser user = getCurrentUser(MetaUser.class);

        String userId = null;
        if (user != null) {
            userId = user.getObjectId();
        }

        return userId;
    }

    public static MetaUser getCurrentUser() {
        return getCurrentUser(MetaUser.class);
    }


    public static void signUpByNameAndPhoneNum(String name, String pass, String phoneNum,
                                               SignUpCallback signUpCallback) {
        // Builds a plain AVUser, not a MetaUser, so only name, password and phone number are sent
        // at sign-up.
        AVUser avUser = new AVUser();

        avUser.setUsername(name);
        avUser.setPassword(pass);
        avUser.setMobilePhoneNumber(phoneNum);

        avUser.signUpInBackground(signUpCallback);
    }


    public void setProfilePicUrl(String urlString) {
        this.put(PROFILE_PIC_URL, urlString);
    }

    public String getProfilePicUrl() {
        // An uploaded avatar wins: with an avatar file, the 250 by 250 thumbnail URL is returned
        // and profilePicUrl is ignored.
        return getAvatarUrl() != null ? getAvatarUrl() : this.getString(PROFILE_PIC_URL);
    }

    public void setSignature(String signature) {
        this.put(SIGNATURE, signature);
    }

    public String getSignature() {
        return this.getString(SIGNATURE);
    }

    public String getAvatarUrl() {

        AVFile avatarFile = this.getAVFile(AVATAR);
        if (null != avatarFile) {
            return avatarFile.getThumbnailUrl(true, 250, 250);
        } else {
            return null;
        }
    }

    public void saveAvatar(String filePath, final SaveCallback saveCallback) {

        try {
            // The file is named after the username. If the local file cannot be read, the
            // callback gets the error.
            final AVFile avatarFile = AVFile.withAbsoluteLocalPath(this.getUsername(), filePath);
            // The user now refers to the file before it is uploaded, but the user record is only
            // saved once the upload succeeds.
            this.put(AVATAR, avatarFile);

            avatarFile.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {

                    if (null == e) {
                        // Saving the user after the file upload makes the stored avatar link point
                        // to an uploaded file; a failed upload skips the user save and reports the
                        // upload error.
                        saveInBackground(saveCallback);
                    } else if (saveCallback != null) {

                        saveCallback.done(e);
                    }

                }
            });
        } catch (IOException e) {
            // A read failure becomes an AVException with OTHER_CAUSE so callers get one error
            // type.
            e.printStackTrace();
            if (saveCallback != null) {
                saveCallback.done(new AVException(AVException.OTHER_CAUSE, e.getMessage()));
            }
        }

    }


    public void setQQId(String QQId) {
        this.put(QQ, QQId);
    }

    public String getQQId() {
        return this.getString(QQ);
    }

    public void setGender(String gender) {
        this.put(GENDER, gender);
    }

    public String getGender() {
        return this.getString(GENDER);
    }

    public void updateUserInfo() {
        // No callback is passed, so whether the save succeeds is not reported to the caller.
        this.saveInBackground();
    }


    public double getBalanceAmount() {
        return this.getDouble(BALANCE);
    }

    public void setBalanceAmount(double balance) {
        this.put(BALANCE, balance);
    }

    public int getCoinAmount() {
        return this.getInt(COIN);
    }

    public void setCoinAmount(int value) {
        this.put(COIN, value);
    }

    public AVGeoPoint getGeoPoint() {
        return this.getAVGeoPoint(LOCATION);
    }

    public void setGeoPoint(AVGeoPoint geoPoint) {
        this.put(LOCATION, geoPoint);
    }

    public void removeFriend(String friendId, final SaveCallback saveCallback) {
        // The unfollow outcome is passed on as a save result: a null error means the friend was
        // removed.
        unfollowInBackground(friendId, new FollowCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                if (saveCallback != null) {
                    saveCallback.done(e);
                }
            }
        });

    }

    public void findFriendsWithCachePolicy(AVQuery.CachePolicy policy, FindCallback<MetaUser> callback) {
        AVQuery<MetaUser> query = null;


        try {

            // Building the followee query can throw; any failure goes to the callback as an
            // AVException and the method returns without querying.
            query = followeeQuery(MetaUser.class);
        } catch (Exception e) {
            if (callback != null) {
                callback.done(null, e instanceof AVException ? (AVException) e
                        : new AVException(AVException.OTHER_CAUSE, e.getMessage()));
            }
            return;
        }
        query.setCachePolicy(policy);
        // Cached results count for one minute, that is 60000 ms, under the chosen cache policy.
        query.setMaxCacheAge(TimeUnit.MINUTES.toMillis(1));
        query.findInBackground(callback);
    }
}
