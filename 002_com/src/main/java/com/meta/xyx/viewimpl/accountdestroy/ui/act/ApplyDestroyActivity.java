/*
 * Shows the account-deletion request screen, whose action button counts down from 15 seconds
 * before it can be used. onCreate registers the activity with ActivityCollector, binds views
 * through ButterKnife and starts a CountDownTimer. The timer rewrites the button label each second
 * and enables the button when it finishes. Clicks reach onClick through the bindings, and the
 * action button logs an analytics event and routes to the confirmation screen. onDestroy unbinds
 * the views, unregisters from the collector and cancels the timer.
 */
package com.meta.xyx.viewimpl.accountdestroy.ui.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;
import com.meta.xyx.base.ActivityCollector;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.OneClickUtil;

public class ApplyDestroyActivity extends BaseActivity {
    /**
     * Hot-patch hook used by every method below. Each one first asks PatchProxy.isSupport whether
     * a redirect is installed for it. If one is, it runs the patch through accessDispatchVoid and
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_apply_destroy_warn)
    TextView tvApplyDestroyWarn;
    @BindView(R.id.mstv_apply_destroy_btn)
    MetaShapeTextView mstvApplyDestroyBtn;

    private Unbinder unbinder;
    /**
     * Created in initView and cancelled in onDestroy, so its callbacks cannot keep running after
     * the views are unbound.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12530, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12530, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Joins the collector group that ApplySuccessActivity later closes with closeDestroyAct;
        // onDestroy removes it again.
        ActivityCollector.getInstance().addDestroyAct(this);
        setContentView(R.layout.activity_apply_destroy);
        initView();
        initData();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12531, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12531, null, Void.TYPE);
            return;
        }
        // Must run before any field access, because the @BindView fields stay null until bind
        // assigns them. It also returns the Unbinder that onDestroy releases.
        unbinder = ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.account_destroy_apply_title));
        // The starting label uses 15, the timer's length in seconds, so the text is right before
        // the first tick arrives.
        mstvApplyDestroyBtn.setText(getString(R.string.account_destroy_apply_destroy_time, 15));

        // Runs 15,000 ms in total, with a tick every 1,000 ms.
        timer = new CountDownTimer(15 * 1000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 12534, new Class[]{long.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 12534, new Class[]{long.class}, Void.TYPE);
                    return;
                }
                // Integer division floors, so 1 is added to round up. With 14,200 ms left the
                // label shows 15, with 600 ms it shows 1, and it never shows 0 before onFinish
                // replaces the text.
                mstvApplyDestroyBtn.setText(getString(R.string.account_destroy_apply_destroy_time, millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12535, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12535, null, Void.TYPE);
                    return;
                }
                mstvApplyDestroyBtn.setText(getString(R.string.account_destroy_apply_destroy));
                // This is the only place in this class that enables the button.
                mstvApplyDestroyBtn.setEnabled(true);
                this.cancel();
            }
        };
        timer.start();
    }

    private void initData() {
    }

    @OnClick({R.id.tv_toolbar_goback, R.id.mstv_apply_destroy_btn})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12532, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 12532, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The click is dropped when OneClickUtil reports a quick repeat for the same view id.
        if (OneClickUtil.checkQuikClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_toolbar_goback:
                finish();
                break;
            case R.id.mstv_apply_destroy_btn:
                // Logs the event before routing. This activity stays open and stays registered
                // with the collector.
                Analytics.kind("event_apply_destroy_apply_destroy").send();
                ActivityRouter.startDestroyConfirmActivity(this);
                break;
        }
    }

    @Override
    protected String setActName() {
        return "Activity\uff1a\u8d26\u53f7\u6ce8\u9500-\u7533\u8bf7\u6ce8\u9500";
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12533, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12533, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        unbinder.unbind();
        ActivityCollector.getInstance().removeDestroyAct(this);
        // Cancelling stops further onTick and onFinish calls. Without it they would reach
        // mstvApplyDestroyBtn after unbind has set it to null.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
