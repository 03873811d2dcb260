/*
 * Shows a single rules page in a WebView, with a progress bar that is hidden once loading ends,
 * whether the page finished or an error came back. onCreate inflates the layout, tints the status
 * bar and binds views through Butter Knife before configuring the WebView, because initWebView
 * reads the bound fields. A click on the back icon leaves through IntentUtil, and setActName
 * supplies this screen's name.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.utils.IntentUtil;

public class CampaignRadiesActivity extends BaseActivity {

    @BindView(R.id.wv_campaign_radies)
    WebView mWvCampaignRadies;
    @BindView(R.id.pb_campaign_radies)
    ProgressBar mPbCampaignRadies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_radies_layout);

        applyKitKatTranslucencyWithColor(R.color.white_f8);
        // Binding has to follow setContentView so the ids exist in the hierarchy; otherwise the
        // required-view lookups throw.
        ButterKnife.bind(this);

        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWvCampaignRadies.loadUrl("http://www.campaign-site.example/activepage/activity-rules.html");
        // Mixed content mode only exists from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWvCampaignRadies.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWvCampaignRadies.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPbCampaignRadies.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is only called on API 23 and later; hiding the bar here too means
                // a failed load does not leave it spinning.
                mPbCampaignRadies.setVisibility(View.GONE);
            }
        });

        mWvCampaignRadies.getSettings().setJavaScriptEnabled(true);
        // With the cache off, each visit fetches the rules page again.
        mWvCampaignRadies.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @OnClick(R.id.iv_bounslist_back)
    public void onViewClick() {
        IntentUtil.backThActivity(this);
    }

    @Override
    public String setActName() {
        // Name handed to BaseActivity through its setActName hook for this screen.
        return "活动攻略";
    }
}
