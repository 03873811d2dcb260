/*
 * Shows the gold coin detail web page in a MetaWebView inside a pull-to-refresh layout, with
 * failure text shown instead when the main page fails to load. onCreate binds views, sets the
 * header, starts the refresh spinner and then loads the page, so the spinner runs during the first
 * load. The WebViewClient keeps a failure flag for each load: onPageStarted clears it, a
 * main-frame error sets it and swaps the WebView for the failure text, and onPageFinished shows
 * the WebView only if no error arrived. Pulling down calls reload, which runs the same callbacks
 * again and stops the spinner.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.webview.MetaWebView;
import com.meta.xyx.view.webview.jsbridge.JsBridge;

public class GoldIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_withdraw_back)
    RelativeLayout mRlWithdrawBack;
    @BindView(R.id.tv_cash_income_title)
    TextView mTvCashIncomeTitle;
    @BindView(R.id.tv_cash_income_right)
    TextView mTvCashIncomeRight;
    @BindView(R.id.wv_gold_income)
    MetaWebView mWvGoldIncome;
    @BindView(R.id.tv_load_fail_point)
    TextView mTvLoadFailPoint;
    @BindView(R.id.refresh_gold_income)
    SwipeRefreshLayout mRefreshGoldIncome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_income_layout);
        ButterKnife.bind(this);
        initTopInfo();
        initRefresh();
        initWebView();
    }

    private void setUserInfo() {
        String url;
        MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
        if (userInfo != null) {
            ToastUtil.showToast("传网络参数");
            url = "javascript:getUserInfo("+ userInfo.getUuId() + "," + userInfo.getSessionId() + "," + DeviceUtil.getOnlyYou() + ")";
            mWvGoldIncome.loadUrl(url);
        }
    }

    private void initRefresh() {
        mRefreshGoldIncome.setColorSchemeColors(getResources().getColor(R.color.red_text_color));
        mRefreshGoldIncome.setOnRefreshListener(this);
        // The spinner starts before the first load and stays on until onPageFinished or a
        // main-frame onReceivedError turns it off.
        mRefreshGoldIncome.setRefreshing(true);
    }

    private void initWebView() {
        mWvGoldIncome.loadUrl(Constants.BASE_WEB_URL+"main/#/goldlist");
        mWvGoldIncome.setSwipeRefreshLayout(mRefreshGoldIncome);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode only exists from API 21, so older devices keep their default.
            mWvGoldIncome.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWvGoldIncome.setWebViewClient(new WebViewClient() {

            // True once the current main-frame load has errored; it is reset at the start of each
            // load so one failure does not hide a later successful reload.
            private boolean mLoadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag keeps the failure
                // text visible instead of revealing the WebView's error page.
                if (!mLoadFailed) {
                    mTvLoadFailPoint.setVisibility(View.GONE);
                    mWvGoldIncome.setVisibility(View.VISIBLE);
                }
                // Checking first avoids changing the refresh state when no refresh is running.
                if (mRefreshGoldIncome.isRefreshing()) {
                    mRefreshGoldIncome.setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mLoadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources such as images or scripts are ignored; only a failed
                // main document swaps in the failure text.
                if (!request.isForMainFrame()) {
                    return;
                }
                mLoadFailed = true;
                mTvLoadFailPoint.setVisibility(View.VISIBLE);
                mWvGoldIncome.setVisibility(View.GONE);
                if (mRefreshGoldIncome.isRefreshing()) {
                    mRefreshGoldIncome.setRefreshing(false);
                }
            }


        });

        // Turns JavaScript on and exposes a JsBridge to page scripts under the name Android.
        mWvGoldIncome.setJsEnable(true, new JsBridge(GoldIncomeActivity.this, mWvGoldIncome),"Android");
    }

    private void initTopInfo() {
        mTvCashIncomeTitle.setText("金币明细");
        mTvCashIncomeRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_withdraw_back)
    public void onViewClick(View v) {
        // The id check limits the handler to the back layout if more ids are ever bound to this
        // method.
        if (v.getId() == R.id.rl_withdraw_back) {
            IntentUtil.backThActivity(this);
        }
    }

    @Override
    public void onRefresh() {
        // Reload goes through onPageStarted again, which clears the failure flag, so a failed page
        // can recover with a pull-down.
        mWvGoldIncome.reload();
    }

    @Override
    public String setActName() {
        return "金币收入界面";
    }
}
