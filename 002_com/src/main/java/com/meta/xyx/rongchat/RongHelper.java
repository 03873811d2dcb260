/*
 * Sets up the RongIM chat SDK and connects the current user to it. init registers a replacement
 * extension module, the image and join-group message templates, and listeners that mostly just
 * log. It then connects in one of two ways. If a user is logged in, connectFromUserInfo fetches a
 * fresh token on a background thread. If not, it reuses a token saved in shared preferences. Every
 * token goes through connect, which saves it before connecting, so a later init with no logged-in
 * user can reconnect with it. The static userInfo and MyApp.RongIMConnect hold the result for
 * other code.
 */
package com.meta.xyx.rongchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.RongTokenBean;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.SHA1;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.view.CustomJoinGroupMessage;
import com.meta.xyx.utils.view.CustomJoinGroupMessageProvider;
import com.meta.xyx.viewimpl.other.PersonalInfoActivity;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RongHelper {

    /**
     * The current user's chat profile, written by setUserInfo, which may run on the background
     * thread started by connectFromUserInfo.
     */
    public static UserInfo userInfo;

    /**
     * Swaps the first DefaultExtensionModule found for a MyExtensionModule. If the list is null or
     * holds no default module, nothing is registered, so MyExtensionModule is never added on its
     * own.
     */
    private static void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * RongIM.init runs before any other RongIM call. The listeners are set before the connect step
     * at the end, so the first connection's status changes reach the listener.
     */
    public static void init() {
        if (MyApp.mContext != null && "YOUR_RONG_APP_KEY" != null) {
            RongIM.init(MyApp.mContext, "YOUR_RONG_APP_KEY");
        }
        if (LogUtil.isLog()) LogUtil.d("RongYun", "初始化");
        setMyExtensionModule();
        RongIM.registerMessageTemplate(new ImageMessageProvider());

        //注册自定义消息
        RongIM.registerMessageType(CustomJoinGroupMessage.class);
        //向IMKit注册自定义消息体内容提供者
        RongIM.getInstance().registerMessageTemplate(new CustomJoinGroupMessageProvider());

        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED:
                        if (LogUtil.isLog()) LogUtil.d("RongYun", "连接成功");
                        break;
                    case DISCONNECTED:
                        if (LogUtil.isLog()) LogUtil.d("RongYun", "断开连接");
                        break;
                    case CONNECTING:
                        if (LogUtil.isLog()) LogUtil.d("RongYun", "连接中");
                        break;
                    case NETWORK_UNAVAILABLE:
                        if (LogUtil.isLog()) LogUtil.d("RongYun", "网络不可用");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        if (LogUtil.isLog()) LogUtil.d("RongYun", "用户账户在其他设备登录，本机会被踢掉线");
                        break;
                    default:
                        break;
                }
            }
        });
        // onSend returns the message unchanged, so outgoing messages pass through as they are and
        // are only logged.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "发送消息:" + message);
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "展示消息:" + message);
                return false;
            }
        });
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "收到消息:" + message + "  未拉取:" + i);
                return false;
            }
        });
        // Every handler here returns false, leaving the SDK's default click handling in place.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "点击头像:" + targetId);
                //点击头像事件
                //打开用户详情Activity
                System.out.println("meta chat rong long click user info:" + userInfo.getUserId());
                try {
                    Intent intent = new Intent();
                    // Another user's avatar opens the profile view, and the current user's own
                    // avatar opens the self view with signature and gender. If it is one's own
                    // avatar and nobody is logged in, no action is set. A null current user ID or
                    // portrait URI throws, the outer catch swallows it, and no activity starts.
                    if (!RongIM.getInstance().getCurrentUserId().equals(userInfo.getUserId())) {
                        intent.setAction("ViewProfile");
                    } else if (MetaUserUtil.isLogin()) {
                        intent.setAction("ViewSelf");
                        try {
                            intent.putExtra("Signature", MetaUserUtil.getCurrentUser().getSignature());
                            intent.putExtra("Gender", MetaUserUtil.getCurrentUser().getUserGender());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    intent.setClass(MyApp.mContext, PersonalInfoActivity.class);
                    intent.putExtra("Username", userInfo.getName());
                    intent.putExtra("ImageUrl", userInfo.getPortraitUri().toString());
                    //传递userID
                    intent.putExtra("userId", userInfo.getUserId());
                    // Required because the activity is started from the application context rather
                    // than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "长按头像 来自:" + targetId + "   user：" + userInfo.getUserId());
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "点击消息:" + message);
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "长按消息:" + message);
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "点击链接:" + s);
                return false;
            }
        });
        // Only unread counts of chatroom conversations are observed, and they are only logged.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "未读消息:" + i);
            }
        }, Conversation.ConversationType.CHATROOM);
        // Has the SDK attach the sender's user info to outgoing messages.
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        // A logged-in user always gets a freshly requested token. Otherwise the saved token is
        // used only if it is non-empty, and with no saved token no connection is attempted.
        if (MetaUserUtil.isLogin()) {
            connectFromUserInfo(MetaUserUtil.getCurrentUser().getUserId(), MetaUserUtil.getCurrentUser().getUserName(), MetaUserUtil.getCurrentUser().getUserIcon());
        } else {
            if (!TextUtils.isEmpty(SharedPrefUtil.getString(MyApp.mContext, "rongyun_token", ""))) {
                connect(SharedPrefUtil.getString(MyApp.mContext, "rongyun_token", ""));
            }
        }
    }


    /**
     * Fire-and-forget: the request runs on AsyncTask's shared executor, and the caller gets no
     * result. Success is seen only through userInfo, the saved token and MyApp.RongIMConnect.
     */
    public static void connectFromUserInfo(final String userId, final String name, final String imgurl) {
        final String finalImgurl;
        // A null or empty image URL becomes "", so the form field and Uri.parse in setUserInfo get
        // a non-null string.
        if (TextUtils.isEmpty(imgurl)) {
            finalImgurl = "";
        } else {
            finalImgurl = imgurl;
        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String token = "";
                // The nonce is a random integer from 0 to 998999, and the timestamp is in
                // milliseconds. Both are sent as headers and hashed with the secret. For example,
                // nonce "42" and time "1000" give SHA1.encode(secret + "421000").
                String nonce = "" + new Random().nextInt(999000);
                String time = "" + System.currentTimeMillis();
                String signature = SHA1.encode("YOUR_RONG_APP_SECRET" + nonce + time);
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
                RequestBody body = new FormBody.Builder()
                        .add("userId", userId)
                        .add("name", name)
                        .add("portraitUri", finalImgurl)
                        .build();
                // The URL is whatever base LibBuildConfig.server returns for the default host,
                // followed by "user/getToken.json".
                Request request = new Request.Builder()
                        .url(LibBuildConfig.server("https://api.cn.ronghub.com/") + "user/getToken.json")
                        .addHeader("RC-App-Key", "YOUR_RONG_APP_KEY")
                        .addHeader("RC-Nonce", nonce)
                        .addHeader("RC-Timestamp", time)
                        .addHeader("RC-Signature", signature)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                try {
                    Response response = call.execute();
                    String ret = response.body().string();
                    Gson gson = new Gson();
                    RongTokenBean rongTokenBean = gson.fromJson(ret, RongTokenBean.class);
                    // Gson returns null for an empty response body, and then the method just
                    // returns.
                    if (rongTokenBean == null) {
                        return;
                    }
                    // Only code 200 counts as success; it sets the user info and connects. Any
                    // other code is only logged, and there is no retry.
                    if (rongTokenBean.getCode() == 200) {
                        token = rongTokenBean.getToken();
                        setUserInfo(userId, name, finalImgurl);
                        connect(token);
                    } else {
                        if (LogUtil.isLog()) LogUtil.d("RongYun", "获取Token失败 code:" + rongTokenBean.getCode());
                    }
                } catch (IOException | JsonParseException e) {
                    // Network and JSON failures are only printed, leaving the user unconnected.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the shared userInfo and tells RongIM it is the current user. An empty imgurl gives
     * an empty Uri, not null.
     */
    public static void setUserInfo(final String userId, final String name, final String imgurl) {
        userInfo = new UserInfo(userId, name, Uri.parse(imgurl));
        RongIM.getInstance().setCurrentUserInfo(userInfo);
    }

    /**
     * The token is saved before connecting, so even a token the server then rejects is kept and
     * retried by the next init without login.
     */
    private static void connect(String token) {
        SharedPrefUtil.saveString(MyApp.mContext, "rongyun_token", token);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "Token错误，连接服务器失败");
            }

            @Override
            public void onSuccess(String userId) {
                if (LogUtil.isLog()) LogUtil.d("RongYun", "连接成功");

                //连接服务器，如果操作成功，返回成功的 ID。
                if (LogUtil.isLog()) LogUtil.d("RongYun", "连接成功，userid:" + userId);
                // Only set to true here; nothing in this class sets it back to false on disconnect
                // or error.
                MyApp.RongIMConnect = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {//连接服务器，如果操作失败，返回失败的 ErrorCode。
                if (LogUtil.isLog()) LogUtil.d("RongYun", "连接失败，error");
                if (LogUtil.isLog())
                    LogUtil.d("RongYun", "连接失败，onError:" + errorCode.getMessage() + "  " + errorCode.getValue());
            }
        });
    }

    //是否可用
    public static boolean rongCanUse() {
        // Only checks that an instance exists, not that init ran or that a connection is up.
        return RongIM.getInstance() != null;
    }

}
