package com.meta.xyx.pay;

import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a page's order to WeChat Pay. WeChat answers the payment itself (to the app's WeChat
 * callback); without WeChat on the phone the order is not sent and stays unpaid.
 */
public class PayUtil {

    /** Whether WeChat took the order. */
    public static boolean sendWxPayRequest(WxPayBean bean) {
        WxPayBean.DataBean data = bean.getData();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(MyApp.mContext, Constants.WECHAT_APP_ID, true);
        return api.sendReq(req);
    }
}
