/*
 * Runs the network requests behind the withdraw-edit screen and reports results to one
 * WithDrawCallback given at construction. The two public withdraw methods differ only in which
 * account slot they fill. Both go through withDraw, which sends one request only when a user is
 * logged in. authorizeWithDrawAccount checks a Wx account code, getSmsCode reports to a callback
 * passed per call, and getAliPayRemoteAdAddress passes a remote setting value to the callback,
 * empty when it is blank or the request fails. Every method and callback first checks PatchProxy
 * and skips its own body when a Robust patch handles it.
 */
package com.meta.xyx.wallet;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.SettingBean;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.wallet.bean.WithDrawAccount;
import com.meta.xyx.wallet.bean.WithDrawResultBean;

public class WithDrawEditUserViewManager {

    /**
     * Robust redirect for the manager's methods. If isSupport reports a patch, the method's body
     * in the else branch or after the early return does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. Every result path checks it before calling, so a null callback silently drops
     * results. It is held for the manager's lifetime, so responses arriving later still go to it.
     */
    private WithDrawCallback mDataCallback;

    public WithDrawEditUserViewManager(WithDrawCallback dataCallback) {
        this.mDataCallback = dataCallback;
    }

    /**
     * Puts wxAccount in the second slot and an empty string in the Alipay slot, so only one
     * account field carries a value. Example: withDrawWithWx("name", "wx1", ...) becomes
     * withDraw("name", "wx1", "", ...).
     */
    public void withDrawWithWx(String username, String wxAccount, String cash, String phone, String smsCode, String authPhone, int withdrawCash, String token) {
        if (PatchProxy.isSupport(new Object[]{username, wxAccount, cash, phone, smsCode, authPhone, new Integer(withdrawCash), token}, this, changeQuickRedirect, false, 13299, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{username, wxAccount, cash, phone, smsCode, authPhone, new Integer(withdrawCash), token}, this, changeQuickRedirect, false, 13299, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            withDraw(username, wxAccount, "", cash, phone, smsCode, authPhone, withdrawCash, token);
        }
    }

    /**
     * Mirror of the Wx variant: realName fills the userName slot, the Wx slot gets "", and
     * aliPayAccount takes the third slot. Example: ("name", "ali1", ...) becomes withDraw("name",
     * "", "ali1", ...).
     */
    public void withDrawWithAliPay(String realName, String aliPayAccount, String cash, String phone, String smsCode, String authPhone, int withdrawCash, String token) {
        if (PatchProxy.isSupport(new Object[]{realName, aliPayAccount, cash, phone, smsCode, authPhone, new Integer(withdrawCash), token}, this, changeQuickRedirect, false, 13300, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{realName, aliPayAccount, cash, phone, smsCode, authPhone, new Integer(withdrawCash), token}, this, changeQuickRedirect, false, 13300, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            withDraw(realName, "", aliPayAccount, cash, phone, smsCode, authPhone, withdrawCash, token);
        }
    }

    /**
     * cash is the amount string sent in the request. withdrawCash is not sent: it is only captured
     * by the success callback and logged as the analytics value. For example, withdrawCash 500 is
     * logged as "500".
     */
    private void withDraw(String userName, String wxAccount, String aliPayAccount, String cash, String phone, String smsCode, String authPhone, int withdrawCash, String token) {
        if (PatchProxy.isSupport(new Object[]{userName, wxAccount, aliPayAccount, cash, phone, smsCode, authPhone, new Integer(withdrawCash), token}, this, changeQuickRedirect, false, 13301, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{userName, wxAccount, aliPayAccount, cash, phone, smsCode, authPhone, new Integer(withdrawCash), token}, this, changeQuickRedirect, false, 13301, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.withdrawRequest(userName, wxAccount, aliPayAccount, cash, phone, smsCode, authPhone, token, new InterfaceDataManager.Callback<WithDrawResultBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void success(WithDrawResultBean withDrawResultBean) {
                    if (PatchProxy.isSupport(new Object[]{withDrawResultBean}, this, changeQuickRedirect, false, 13305, new Class[]{WithDrawResultBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{withDrawResultBean}, this, changeQuickRedirect, false, 13305, new Class[]{WithDrawResultBean.class}, Void.TYPE);
                        return;
                    }
                    // The success event is counted before the screen is told, so it is recorded
                    // even when mDataCallback is null.
                    AnalyticsHelper.analyticsCountEvent("event_withdraw_submit_order_success", "withDraw", String.valueOf(withdrawCash));
                    if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                        WithDrawEditUserViewManager.this.mDataCallback.withdrawSuccess();
                    }
                }

                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13306, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 13306, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    // The failure event carries the server's message text as its value, then the
                    // same ErrorMessage is passed on unchanged to withdrawFailed.
                    AnalyticsHelper.analyticsCountEvent("event_new_auth_withdraw_submit_failed", "error", message.getMsg());
                    if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                        WithDrawEditUserViewManager.this.mDataCallback.withdrawFailed(message);
                    }
                }
            });
        }
    }

    public void authorizeWithDrawAccount(String authCode) {
        if (PatchProxy.isSupport(new Object[]{authCode}, this, changeQuickRedirect, false, 13302, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{authCode}, this, changeQuickRedirect, false, 13302, new Class[]{String.class}, Void.TYPE);
        } else {
            // A request can succeed at the transport level yet carry a failure in its body, so
            // success() still checks return_code. Transport failures go to wxBindFailed with the
            // library's own ErrorMessage and no toast.
            InterfaceDataManager.checkWithDrawBindWxAccount(authCode, new InterfaceDataManager.Callback<WithDrawAccount>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void success(WithDrawAccount bean) {
                    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 13307, new Class[]{WithDrawAccount.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 13307, new Class[]{WithDrawAccount.class}, Void.TYPE);
                    } else if (bean.getReturn_code() == 200) {
                        if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                            WithDrawEditUserViewManager.this.mDataCallback.wxBindSuccess(bean);
                        }
                    } else {
                        // A body-level failure is wrapped in an ErrorMessage holding return_msg,
                        // so wxBindFailed receives the same type on both failure paths.
                        ErrorMessage message = new ErrorMessage();
                        message.setMsg(bean.getReturn_msg());
                        if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                            WithDrawEditUserViewManager.this.mDataCallback.wxBindFailed(message);
                        }
                        // The toast is shown even when no callback is set, so the user sees the
                        // server's message either way.
                        ToastUtil.showToast(bean.getReturn_msg());
                    }
                }

                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13308, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 13308, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                        WithDrawEditUserViewManager.this.mDataCallback.wxBindFailed(message);
                    }
                }
            });
        }
    }

    /**
     * Unlike the other methods, this one answers the caller's own callback, not mDataCallback. It
     * turns the server's BaseBean into a plain boolean: true when return_code is 200.
     */
    public void getSmsCode(String phone, InterfaceDataManager.Callback<Boolean> callback) {
        if (PatchProxy.isSupport(new Object[]{phone, callback}, this, changeQuickRedirect, false, 13303, new Class[]{String.class, InterfaceDataManager.Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, callback}, this, changeQuickRedirect, false, 13303, new Class[]{String.class, InterfaceDataManager.Callback.class}, Void.TYPE);
        } else {
            InterfaceDataManager.getPhoneSmsCode(phone, new InterfaceDataManager.Callback<BaseBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void success(BaseBean baseBean) {
                    if (PatchProxy.isSupport(new Object[]{baseBean}, this, changeQuickRedirect, false, 13309, new Class[]{BaseBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{baseBean}, this, changeQuickRedirect, false, 13309, new Class[]{BaseBean.class}, Void.TYPE);
                    } else if (baseBean != null) {
                        if (baseBean.getReturn_code() == 200) {
                            callback.success(true);
                            return;
                        }
                        // On a non-200 code the server's return_msg is toasted. If that throws,
                        // the stack trace is printed and a fixed failure text is toasted instead.
                        try {
                            ToastUtil.toastOnUIThread(baseBean.getReturn_msg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toastOnUIThread("获取验证码失败");
                        }
                        // Every failure reaches the caller as failed(null), so the caller cannot
                        // read an error message and must rely on the toast already shown.
                        callback.failed(null);
                    }
                }

                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13310, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 13310, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    // On a transport failure, the caller is told first and the fixed failure toast
                    // follows. No server message is available on this path.
                    callback.failed(null);
                    ToastUtil.toastOnUIThread("获取验证码失败");
                }
            });
        }
    }

    /**
     * Fetches the remote setting stored under key "1000001" and passes its value v to
     * showAliPayAdAddress.
     */
    public void getAliPayRemoteAdAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13304, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13304, null, Void.TYPE);
        } else {
            PublicInterfaceDataManager.getRemoteSettingForKey("1000001", new PublicInterfaceDataManager.Callback<SettingBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void success(SettingBean bean) {
                    if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 13311, new Class[]{SettingBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 13311, new Class[]{SettingBean.class}, Void.TYPE);
                        return;
                    }
                    String address = bean.getData().getV();
                    if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                        WithDrawCallback withDrawCallback = WithDrawEditUserViewManager.this.mDataCallback;
                        // Null or empty values become "", so the callback always gets a non-null
                        // string. For example, null gives "", and a non-empty value passes through
                        // unchanged.
                        if (TextUtils.isEmpty(address)) {
                            address = "";
                        }
                        withDrawCallback.showAliPayAdAddress(address);
                    }
                }

                public void failed(ErrorMessage message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13312, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 13312, new Class[]{ErrorMessage.class}, Void.TYPE);
                    } else if (WithDrawEditUserViewManager.this.mDataCallback != null) {
                        // A failed request answers with "" instead of skipping the callback, so
                        // the screen gets the same empty value as for a blank setting.
                        WithDrawEditUserViewManager.this.mDataCallback.showAliPayAdAddress("");
                    }
                }
            });
        }
    }

    /**
     * Results interface for the screen. withdrawSuccess and withdrawFailed answer the withdraw
     * methods, and the wxBind pair answers authorizeWithDrawAccount. showAliPayAdAddress answers
     * getAliPayRemoteAdAddress, and getSmsCode uses none of these.
     */
    public interface WithDrawCallback {
        void showAliPayAdAddress(String str);

        void withdrawFailed(ErrorMessage errorMessage);

        void withdrawSuccess();

        void wxBindFailed(ErrorMessage errorMessage);

        void wxBindSuccess(WithDrawAccount withDrawAccount);
    }
}
