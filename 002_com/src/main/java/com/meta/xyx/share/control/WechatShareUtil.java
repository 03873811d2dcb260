package com.meta.xyx.share.control;

import android.app.Activity;

import bridge.call.MetaCore;

import com.meta.xyx.Constants;
import com.meta.xyx.share.bean.NewShareInfo;
import com.meta.xyx.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Shares a NewShareInfo's link to WeChat through the WeChat SDK: 3 to a chat, 4 to the moments. */
public class WechatShareUtil {
    private static IWXAPI api;
    private final Activity activity;
    private final NewShareInfo shareInfo;

    public WechatShareUtil(Activity activity, NewShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    /** The app's WeChat SDK handle, registered under the app id; WeChat's answers come back through it. */
    public static synchronized IWXAPI iwxApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MetaCore.getContext(), Constants.WECHAT_APP_ID, true);
            api.registerApp(Constants.WECHAT_APP_ID);
        }
        return api;
    }

    public void sendMessageToWX(int platform) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareInfo.getUrl()));
        message.title = shareInfo.getTitleX();
        message.description = shareInfo.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!iwxApi().sendReq(req)) {
            ToastUtil.show(activity, "您还未安装微信");
        }
    }
}
