/*
 * Hosts a web page for a beginner question-and-answer task inside a pull-to-refresh container,
 * under a title bar whose text the page can change. onCreate binds the views, registers for
 * user-info events and sets up the web view and the refresh gesture; a pull reloads the same URL.
 * A WebViewClient keeps one flag for whether the main page failed, resets it at each page start,
 * and switches between the page and a failure hint while stopping the refresh spinner. Title
 * updates and task completion come in through public methods that post to the UI thread;
 * completion records an event, shows a toast and closes the screen. Back navigation steps through
 * web history before leaving. Every method, including those in the inner classes, first asks
 * PatchProxy whether a replacement is registered in changeQuickRedirect, and if so runs that
 * instead and returns.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.event.UpdateUserInfoEvent;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.js.bridge.TaskAnswerJsBridge;
import com.meta.xyx.view.webview.MetaWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新手问答
 */
public class TaskAnswerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when a check reports
     * support, accessDispatch or accessDispatchVoid runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rl_withdraw_back)
    RelativeLayout mIvCashIncomeBack;

    @BindView(R.id.tv_cash_income_title)
    TextView mTvCashIncomeTitle;

    @BindView(R.id.tv_cash_income_right)
    TextView mTvCashIncomeRight;

    @BindView(R.id.wv_cash_income)
    MetaWebView mWvCashIncome;

    @BindView(R.id.tv_load_fail_point)
    TextView mTvLoadFailPoint;

    @BindView(R.id.refresh_cash_income)
    SwipeRefreshLayout mRefreshCashIncome;
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 853, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 853, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up each @BindView id in
        // it and throws if one is missing.
        setContentView(R.layout.cash_income_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEvent receives UpdateUserInfoEvent only
        // while this screen exists.
        EventBus.getDefault().register(this);
        // Must come after bind because it uses the bound views. It also hides the right-hand text,
        // so the hide below repeats that step.
        initWebView();
        initRefresh();

        mTvCashIncomeRight.setVisibility(View.GONE);
    }


    @Override
    public String setActName() {
        return "新手问答";
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 854, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 854, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 855, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 855, null, Void.TYPE);
            return;
        }
        // Sets the spinner colour from the red text colour resource, using the older getColor
        // overload that takes no theme.
        mRefreshCashIncome.setColorSchemeColors(getResources().getColor(R.color.red_text_color));
        // A pull gesture calls this activity's onRefresh, which reloads the page.
        mRefreshCashIncome.setOnRefreshListener(this);
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 856, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 856, null, Void.TYPE);
            return;
        }
        // Loads the answer route under the web base URL. onRefresh builds the same string, so a
        // change here must also be made there.
        mWvCashIncome.loadUrl(Constants.BASE_WEB_URL + "main/#/answer");
        mTvCashIncomeRight.setVisibility(View.GONE);
        // The title starts as question 1 of 8 until the page changes it through updateTitle.
        mTvCashIncomeTitle.setText("第1/8题");
        mWvCashIncome.setSwipeRefreshLayout(mRefreshCashIncome);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21, hence the version check.
            // It lets an HTTPS page load some HTTP content instead of blocking all of it.
            mWvCashIncome.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWvCashIncome.setWebViewClient(new WebViewClient() {
            // True once the main page of the current load has failed. onPageStarted clears it and
            // onPageFinished reads it. For example, a failed load sets it, so onPageFinished keeps
            // the hint shown; a later pull starts a new load that clears it, and a successful
            // finish shows the page again.
            private boolean mLoadFailed;

            @Override
            public void onPageFinished(WebView webView, String s) {
                if (PatchProxy.isSupport(new Object[]{webView, s}, this, changeQuickRedirect, false, 864, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{webView, s}, this, changeQuickRedirect, false, 864, new Class[]{WebView.class, String.class}, Void.TYPE);
                    return;
                }
                super.onPageFinished(webView, s);
                // Shows the page only when no main-frame error was recorded for this load, because
                // onPageFinished can still be called after a failure.
                if (!mLoadFailed) {
                    mTvLoadFailPoint.setVisibility(View.GONE);
                    mWvCashIncome.setVisibility(View.VISIBLE);
                }
                // Stops the spinner whether the load succeeded or failed, so every pull ends.
                if (mRefreshCashIncome.isRefreshing()) {
                    mRefreshCashIncome.setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{webView, s, bitmap}, this, changeQuickRedirect, false, 865, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{webView, s, bitmap}, this, changeQuickRedirect, false, 865, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);
                    return;
                }
                super.onPageStarted(webView, s, bitmap);
                // Cleared on every load so that a failure from an earlier attempt does not hide a
                // later page that loads.
                mLoadFailed = false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                if (PatchProxy.isSupport(new Object[]{webView, request, error}, this, changeQuickRedirect, false, 866, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{webView, request, error}, this, changeQuickRedirect, false, 866, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE);
                    return;
                }
                super.onReceivedError(webView, request, error);
                // This overload is called only from API 23. It fires for sub-resources as well as
                // the main page; only a failing main page swaps the page for the failure hint.
                if (!request.isForMainFrame()) {
                    return;
                }
                mLoadFailed = true;
                mTvLoadFailPoint.setVisibility(View.VISIBLE);
                mWvCashIncome.setVisibility(View.GONE);
                if (mRefreshCashIncome.isRefreshing()) {
                    mRefreshCashIncome.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (PatchProxy.isSupport(new Object[]{webView, request, errorResponse}, this, changeQuickRedirect, false, 867, new Class[]{WebView.class, WebResourceRequest.class, WebResourceResponse.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{webView, request, errorResponse}, this, changeQuickRedirect, false, 867, new Class[]{WebView.class, WebResourceRequest.class, WebResourceResponse.class}, Void.TYPE);
                    return;
                }
                super.onReceivedHttpError(webView, request, errorResponse);
                // Uses the same main-frame filter as onReceivedError. An error status on an image
                // or script leaves the page shown, while one on the page itself shows the hint.
                if (!request.isForMainFrame()) {
                    return;
                }
                mLoadFailed = true;
                mTvLoadFailPoint.setVisibility(View.VISIBLE);
                mWvCashIncome.setVisibility(View.GONE);
                if (mRefreshCashIncome.isRefreshing()) {
                    mRefreshCashIncome.setRefreshing(false);
                }
            }
        });
        // A fixed 100 percent text zoom stops the page from scaling with the system font size
        // setting.
        mWvCashIncome.getSettings().setTextZoom(100);
        // Exposes TaskAnswerJsBridge to page scripts under the name Android. The bridge is given
        // this activity, which gives it access to the activity's public methods.
        mWvCashIncome.setJsEnable(true, new TaskAnswerJsBridge(this, mWvCashIncome), "Android");

    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 857, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 857, null, Void.TYPE);
            return;
        }
        // Loading the URL again fires onPageStarted and onPageFinished, which clear the failure
        // flag and stop the spinner.
        mWvCashIncome.loadUrl(Constants.BASE_WEB_URL + "main/#/answer");
    }

    public void updateTitle(final String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 858, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false, 858, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Posted to the UI thread because views may only be changed there, and a caller may be
        // running on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 868, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 868, null, Void.TYPE);
                    return;
                }
                // A null or empty title is ignored and the previous text is kept.
                if (!TextUtils.isEmpty(title)) {
                    mTvCashIncomeTitle.setText(title);
                }
            }
        });
    }


    public void getTaskAnswerRes(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 859, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 859, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Whatever s holds, any call is treated as completing the quiz, and the work is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 869, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 869, null, Void.TYPE);
                    return;
                }
                // The completion event is recorded before finish so it is logged as the screen
                // closes.
                AnalyticsHelper.recordTaskViewEvent("completed_green_hand_answer");
                ToastUtil.showToast("可以领取奖励啦");
                finish();
            }
        });
    }

    @OnClick(R.id.rl_withdraw_back)
    public void onViewClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 860, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 860, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the back area is wired here. A click first steps back through web history, and
        // leaves through IntentUtil.backThActivity only when there is no history left.
        switch (view.getId()) {
            case R.id.rl_withdraw_back:
                if (mWvCashIncome.canGoBack()) {
                    mWvCashIncome.goBack();
                } else {
                    IntentUtil.backThActivity(this);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 861, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 861, null, Void.TYPE);
            return;
        }
        super.onResume();
        // mDialog may be null. Any dialog still showing is dismissed when the screen returns to
        // the foreground.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 862, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 862, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        }
        // Hardware back mirrors the title-bar back: it consumes the key while the web view has
        // history, and otherwise falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvCashIncome.canGoBack()) {
            mWvCashIncome.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus delivers this on the main thread, and only while the activity is registered between
     * onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserInfoEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 863, new Class[]{UpdateUserInfoEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 863, new Class[]{UpdateUserInfoEvent.class}, Void.TYPE);
            return;
        }
        // Requests fresh user info for the current user. Success is not acted on here; only a
        // failure is shown, as a network-trouble toast.
        InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo data) {

            }

            @Override
            public void failed(ErrorMessage message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 870, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 870, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        });
    }

}
