/*
 * Receives WeChat open SDK callbacks and either forwards them to a plugin's entry activity or lets
 * the SDK dispatch them to onReq and onResp here. A package name stored in shared preferences
 * picks the route. It is cleared before forwarding, so each stored name forwards one callback.
 * onResp turns auth, share and mini-program results into broadcasts through RespHelper. Errors
 * while handling the intent are logged and reported rather than thrown, and the activity finishes
 * on every onCreate and onResp path.
 */
package com.meta.box.wxapi;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.share.control.WechatShareUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.RespHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

@SuppressLint("Registered")
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private RespHelper mRespHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created before the routing check, so it is set on both paths.
        mRespHelper = new RespHelper();

        try {
            // An empty stored value, the default, means no plugin is waiting, so the host SDK
            // handles the intent.
            String packageName = SharedPrefUtil.getString(MetaCore.getContext(), "plugin_wx_share_package_name", "");
            if (!TextUtils.isEmpty(packageName)) {
                //清空
                SharedPrefUtil.saveString(MetaCore.getContext(), "plugin_wx_share_package_name", "");
                Intent intent = getIntent();
                // The target class is derived from the package name: "a.b" becomes
                // "a.b.wxapi.WXEntryActivity". The original intent is reused, so its extras reach
                // the plugin unchanged.
                intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
                // The launch goes through MActivityManager rather than this activity's own
                // startActivity.
                MActivityManager.startActivity(intent, 0);
                finish();
                return;

            } else {
                // handleIntent parses the intent and calls back onReq or onResp on this handler.
                WechatShareUtil.iwxApi().handleIntent(getIntent(), this);
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
            PublicInterfaceDataManager.sendException(throwable, this.getClass().getSimpleName());
            LogUtil.w(TAG, throwable);
        }

        if (LogUtil.isLog())
            LogUtil.d(TAG, "收到Wx回调  onCreate");

        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            // The extra is set to 1 and setIntent is called before handling, so a later getIntent
            // sees the same updated intent.
            intent.putExtra("_wxapi_command_type", 1);
            setIntent(intent);
            WechatShareUtil.iwxApi().handleIntent(intent, this);
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
            PublicInterfaceDataManager.sendException(throwable, this.getClass().getSimpleName());
            LogUtil.w(TAG, throwable);
        }

        if (LogUtil.isLog()) {
            LogUtil.d(TAG, "收到Wx回调  onNewIntent");
        }
    }


    @Override
    public void onResp(BaseResp resp) {

        // resp is dereferenced before any check, so it must not be null.
        int errCode = resp.errCode;

        if (mRespHelper == null) {
            return;
        }


        switch (resp.getType()) {
            // 授权登录
            case ConstantsAPI.COMMAND_SENDAUTH:

                // Only ERR_OK carries the auth code. The denied branch and every other error send
                // a null code, and the receiver tells them apart by errCode alone.
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    mRespHelper.sendAuthBackBroadcast(this, response.code, errCode);
                    finish();
                    return;

                } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    mRespHelper.sendAuthBackBroadcast(this, null, errCode);
                    finish();
                    return;
                } else {
                    mRespHelper.sendAuthBackBroadcast(this, null, errCode);
                    finish();
                    return;
                }

            // 分享
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                /**
                 * BaseResp.ErrCode.ERR_OK
                 BaseResp.ErrCode.ERR_USER_CANCEL
                 BaseResp.ErrCode.ERR_SENT_FAILED
                 BaseResp.ErrCode.ERR_AUTH_DENIED
                 */
                if (errCode == BaseResp.ErrCode.ERR_OK) {

                    // The success flag is true only for ERR_OK. Cancel, send failure, denial and
                    // any other code all report false.
                    mRespHelper.sendShareBackBroadcast(this, true, errCode);
                    finish();
                    return;

                } else {

                    mRespHelper.sendShareBackBroadcast(this, false, errCode);
                    finish();
                    return;

                }

            // 小程序
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // The mini-program case breaks instead of returning, so it also reaches the log
                // lines and finish below.
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    WXLaunchMiniProgram.Resp response = (WXLaunchMiniProgram.Resp) resp;
                    mRespHelper.sendShareMiniProgramBackBroadcast(this, response.extMsg);
                } else {

                    mRespHelper.sendShareMiniProgramBackBroadcast(this, null);
                }
                break;
            default:
                break;
        }

        // Reached only for mini-program responses and unrecognized response types.
        if (LogUtil.isLog())
            LogUtil.d(TAG, "收到回调 不知道是啥的");

        LogUtil.d(TAG, "SHARE FAILURE");

        finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {
        try {
            // Requests from WeChat are only logged. Nothing is sent back and the activity is not
            // finished here.
            LogUtil.d(TAG, "onReq:", baseReq.openId, baseReq.transaction);

        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, this.getClass().getSimpleName());
        }
    }
}
