package com.meta.xyx.split;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meta.xyx.share.bean.NewShareInfo;
import com.meta.xyx.share.control.QQShareUtil;
import com.meta.xyx.share.control.WechatShareUtil;
import com.meta.xyx.utils.RespHelper;

/**
 * The campaign page's invite share (the split red packet): the user's invite link goes to WeChat (chat or moments)
 * or QQ (chat or zone); WeChat's answer, broadcast by the WeChat entry, comes back to the listener.
 */
public class SplitShare {
    private static final int ERR_USER_CANCEL = -2;
    private final Activity activity;
    private OnSplitShareListener listener;
    private BroadcastReceiver receiver;
    private boolean shareInviteEvent;
    private String shareUrl;
    private String userInviteCode;
    private String userMoney;
    private String userName;
    private String shareLogoUrl;
    private String shareTitle;
    private String shareContent;

    public interface OnSplitShareListener {
        void onSplitShareSuccess();

        void onSplitShareCancel();

        void onSplitShareFailed();
    }

    public SplitShare(Activity activity) {
        this.activity = activity;
    }

    public void setOnSplitShareListener(OnSplitShareListener listener) {
        this.listener = listener;
    }

    /** Listens for WeChat's share answers while the page lives; an answer counts only after an invite share. */
    public void register() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!shareInviteEvent || listener == null) {
                    return;
                }
                shareInviteEvent = false;
                if (intent.getBooleanExtra("success", false)) {
                    listener.onSplitShareSuccess();
                } else if (intent.getIntExtra("status", 0) == ERR_USER_CANCEL) {
                    listener.onSplitShareCancel();
                } else {
                    listener.onSplitShareFailed();
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(RespHelper.ACTION_WECHAT_SHARE_CALLBACK));
    }

    public void unregister() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** The QQ shares go through the system's share sheet, which answers nothing back to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Marks the next share as the invite share, whose answer goes to the listener. */
    public void markShareInviteEvent() {
        shareInviteEvent = true;
    }

    public void shareWeChat() {
        register();
        new WechatShareUtil(activity, shareInfo()).sendMessageToWX(3);
    }

    public void shareWeChatMoment() {
        register();
        new WechatShareUtil(activity, shareInfo()).sendMessageToWX(4);
    }

    public void shareQQ() {
        new QQShareUtil(activity, shareInfo()).setPlatFormType(1);
    }

    public void shareQQZone() {
        new QQShareUtil(activity, shareInfo()).setPlatFormType(2);
    }

    private NewShareInfo shareInfo() {
        NewShareInfo info = new NewShareInfo();
        info.setUrl(shareUrl);
        info.setTitleX(shareTitle);
        info.setContent(shareContent);
        info.setQqTitle(shareTitle);
        info.setQqContent(shareContent);
        info.setImage(shareLogoUrl);
        info.setSource(NewShareInfo.SOURCE_WEB);
        return info;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUserInviteCode(String userInviteCode) {
        this.userInviteCode = userInviteCode;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
