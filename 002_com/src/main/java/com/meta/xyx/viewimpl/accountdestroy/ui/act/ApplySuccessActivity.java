/*
 * Shows the screen reached after an account-deletion request, where the user can cancel the
 * request or leave by logging out. initData gets AccountDestroyViewModel and observes its success
 * and failure LiveData. cancelDestroy shows a progress overlay and asks the view model to cancel
 * for the current user's phone number. The result comes back through onSuccess, which shows a
 * confirmation dialog, or through onFailed, which hides the overlay and shows the error. Both the
 * toolbar back view and the back key run logout, which resets the login state, routes home and to
 * login, and closes the collector's registered activities.
 */
package com.meta.xyx.viewimpl.accountdestroy.ui.act;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.accountdestroy.CommonBean;
import com.meta.xyx.dialog.CommonDialogFragment;
import com.meta.xyx.login.v2.MetaLoginModel;
import com.meta.xyx.provider.event.LoginOutEvent;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.accountdestroy.viewmodel.AccountDestroyViewModel;

import org.greenrobot.eventbus.EventBus;

public class ApplySuccessActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.fl_apply_success_progress)
    View flApplySuccessProgress;

    private Unbinder unbinder;
    private AccountDestroyViewModel accountDestroyViewModel;
    /**
     * Toggle value read once in initData; logout starts a guest login only when it equals 1.
     */
    private int isGuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12539, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12539, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Registers in the same collector group that logout and the success dialog close with
        // closeDestroyAct; onDestroy removes it again.
        ActivityCollector.getInstance().addDestroyAct(this);
        setContentView(R.layout.activity_apply_success);
        initView();
        initData();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12540, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12540, null, Void.TYPE);
            return;
        }
        unbinder = ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.account_destroy_apply_title));
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12541, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12541, null, Void.TYPE);
            return;
        }
        // The observers are tied to this activity's lifecycle, so results are delivered only while
        // it is active. They must exist before cancelDestroy sends a request.
        accountDestroyViewModel = ViewModelProviders.of(this).get(AccountDestroyViewModel.class);
        accountDestroyViewModel.getSuccessLiveData().observe(this, successBean -> onSuccess(successBean));
        accountDestroyViewModel.getFailedLiveData().observe(this, failedBean -> onFailed(failedBean));
        // Read once, so later toggle changes do not affect this screen's logout.
        isGuest = ToggleControl.getValue("guest_login_v2", 1);
    }

    @OnClick({R.id.tv_toolbar_goback, R.id.mstv_apply_success_cancel})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12542, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 12542, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (OneClickUtil.checkQuikClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_toolbar_goback:
                // Leaving by the toolbar logs the user out instead of returning to the previous
                // screen.
                logout();
                break;
            case R.id.mstv_apply_success_cancel:
                // The analytics event is sent right after the request starts, before its result is
                // known.
                cancelDestroy();
                Analytics.kind("event_apply_success_destroy_cancel").send();
                break;
        }
    }

    private void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12543, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12543, null, Void.TYPE);
            return;
        }
        // Clears the current login first; the optional guest login and the LoginOutEvent come
        // after it.
        MetaUserUtil.outLogin();
        if (isGuest == 1) {
            MetaLoginModel.getInstance().loginGuest();
        }
        EventBus.getDefault().post(new LoginOutEvent());
        // Routes home with the PersonalCenterFragment argument and opens the login screen tagged
        // with the destroy login type. Only then does it close the collector's destroy-flow
        // activities.
        HomeRouter.routeToHome(this, "PersonalCenterFragment");
        ActivityRouter.startThreeLogin(this, "login_type_destroy");
        ActivityCollector.getInstance().closeDestroyAct();
    }

    private void cancelDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12544, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12544, null, Void.TYPE);
            return;
        }
        // The overlay stays up until onFailed hides it. The result arrives later through the
        // LiveData observed in initData.
        showLoading();
        accountDestroyViewModel.cancelAccountDestroy(MetaUserUtil.getCurrentUser().getPhoneNumber());
    }

    /**
     * Shows a one-button dialog, and pressing the button calls closeDestroyAct whatever the
     * isConfirm value is.
     */
    private void onSuccess(CommonBean.SuccessBean successBean) {
        if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false, 12545, new Class[]{CommonBean.SuccessBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{successBean}, this, changeQuickRedirect, false, 12545, new Class[]{CommonBean.SuccessBean.class}, Void.TYPE);
            return;
        }
        CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.account_destroy_destroy_cancel))
                .setMsg(getString(R.string.account_destroy_cancel_success))
                .setSingleBtnTxt(getString(R.string.adapter_clear_sure))
                .setOnButtonClicked((dialogFragment, isConfirm) -> {
                    if (PatchProxy.isSupport(new Object[]{dialogFragment, new Boolean(isConfirm)}, null, changeQuickRedirect, true, 12551, new Class[]{DialogFragment.class, boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{dialogFragment, new Boolean(isConfirm)}, null, changeQuickRedirect, true, 12551, new Class[]{DialogFragment.class, boolean.class}, Void.TYPE);
                        return;
                    }
                    ActivityCollector.getInstance().closeDestroyAct();
                })
                .show(this);
    }

    private void onFailed(CommonBean.FailedBean failedBean) {
        if (PatchProxy.isSupport(new Object[]{failedBean}, this, changeQuickRedirect, false, 12546, new Class[]{CommonBean.FailedBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{failedBean}, this, changeQuickRedirect, false, 12546, new Class[]{CommonBean.FailedBean.class}, Void.TYPE);
            return;
        }
        // Hiding the overlay lets the user try the cancel again.
        hideLoading();
        ToastUtil.show(failedBean.getErrMsg());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12547, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12547, null, Void.TYPE);
            return;
        }
        // super.onBackPressed is not called, so the back key does only what logout does.
        logout();
    }

    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12548, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12548, null, Void.TYPE);
            return;
        }
        flApplySuccessProgress.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12549, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12549, null, Void.TYPE);
            return;
        }
        flApplySuccessProgress.setVisibility(View.GONE);
    }

    @Override
    protected String setActName() {
        // Constant string returned for BaseActivity's setActName hook.
        return "Activity\uff1a\u8d26\u53f7\u6ce8\u9500-\u7533\u8bf7\u6ce8\u9500\u6210\u529f";
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12550, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12550, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        unbinder.unbind();
        // Pairs with addDestroyAct in onCreate.
        ActivityCollector.getInstance().removeDestroyAct(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
