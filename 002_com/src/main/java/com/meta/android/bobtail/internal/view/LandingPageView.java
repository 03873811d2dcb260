/*
 * Shows an ad's landing page in a web view with a title bar and close button, slides it vertically
 * in and out of the screen, and turns web download requests into launching, installing or
 * downloading the advertised app. loadPage wires the close button and web callbacks, loads the
 * ad's landing page URL and routes each download request to handleDownload. handleDownload and the
 * download listener built in startDownload share the instance flags, so launch, install and click
 * reports go out once per view. The page start and finish times captured by the web callbacks feed
 * the logged load time and the page stay time. Each download event is passed to three receivers:
 * the caller's listener, AdEventReporter and AdManager2's download callback.
 */
package com.meta.android.bobtail.internal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.api.ApkDownloadListener;
import com.meta.android.bobtail.apk.cache.ApkManager;
import com.meta.android.bobtail.apk.cache.PackageInstallReceiver;
import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.core.report.AdEventReporter;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.util.NetworkUtil2;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.IntentUtil2;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.ValidUtil;
import com.meta.android.bobtail.impl.reward.RewardManager;

public class LandingPageView extends LinearLayout {

    private TextView titleView;
    private ImageView closeView;
    private CatchJsWebView webView;

    /**
     * One-shot guards: openReported, clickReported and installingReported are set once and never
     * cleared, so each matching event is reported at most once per view; downloadStarted is
     * cleared again only when a download fails, so a later request can retry.
     */
    private boolean openReported;
    private boolean clickReported;
    private boolean downloadStarted;
    private boolean installingReported;

    /**
     * Wall-clock times in ms from the latest onPageStarted and onPageFinished; both start at 0,
     * their difference is logged as load time, and pageFinishTime is the base for stay time in
     * handleDownload.
     */
    private long pageStartTime;
    private long pageFinishTime;

    /**
     * Every constructor ends in initViews, so the title, close and web view fields are filled
     * before loadPage, setTitle or the slide animations use them.
     */
    public LandingPageView(Context context) {
        super(context);
        initViews();
    }

    public LandingPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LandingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Handles a download request from the web view along one of three paths: launch the app if
     * ValidUtil.isInstalled reports its package, start the installer if ApkManager reports a
     * cached APK for the ad's download URL, or otherwise report a click and start a download.
     */
    private void handleDownload(final AdInfo adInfo, final ApkDownloadListener downloadListener2,
            final Activity activity, String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {

        // Stay time runs from the last page finish: a page finished at 10,000 ms and a download
        // tapped at 13,500 ms gives 3,500; if no page has finished yet, pageFinishTime is 0 and
        // the stored value is the current epoch time.
        final long deepLinkTime = System.currentTimeMillis() - pageFinishTime;
        adInfo.setPageStayTime(deepLinkTime);

        // The installed branch returns early, so no install or download callback fires for an app
        // already present; the open event is reported only on the first request.
        if (ValidUtil.isInstalled(adInfo.getPackageName())) {
            if (!openReported) {
                openReported = true;
                AdEventReporter.reportAppOpen(adInfo, adInfo.getDownloadUrl(),
                        RewardManager.getInstance().getRewardDuration());
            }
            IntentUtil2.launchApp(adInfo.getPackageName());
            return;
        }

        // The lookup uses adInfo's current download URL, which startDownload overwrites with the
        // URL the page requested, so after a download from this view the check is made against
        // that URL.
        if (ApkManager.getInstance().isApkCached(adInfo.getDownloadUrl())) { // 如果应用已经下载完成

            if (!installingReported) {
                installingReported = true;
                AdEventReporter.reportInstallClick(adInfo,
                        adInfo.getDownloadUrl(), RewardManager.getInstance().getRewardDuration());
            }

            // The receiver is registered for this ad before the installer is started, and
            // onInstalling reaches AdManager2's callback on every request in this branch, even
            // though the install click is reported only once.
            PackageInstallReceiver.getInstance().registerListener(adInfo);

            IntentUtil2.startInstall(getContext(),
                    ApkManager.getInstance()
                            .getCachedPath(adInfo.getDownloadUrl()));
            if (AdManager2.getInstance().getDownloadCallback() != null) {
                AdManager2.getInstance().getDownloadCallback().onInstalling(
                        adInfo.getAdId(), adInfo.getPackageName(), adInfo.getAppName());
            }

        } else {  // 如果应用没有下载完成
            // The click is reported once, but onClickDownload below reaches AdManager2's callback
            // on every request, including while a download is already running.
            if (!clickReported) {
                clickReported = true;
                AdEventReporter.reportDownloadClick(adInfo,
                        RewardManager.getInstance().getRewardDuration());
            }

            // Only one download at a time starts from this view; because only onDownloadFailed
            // clears the flag, a repeat request after a success starts no new download.
            if (!downloadStarted) {
                downloadStarted = true;
                startDownload(url, adInfo, downloadListener2);
            }

            if (AdManager2.getInstance().getDownloadCallback() != null) {
                AdManager2.getInstance().getDownloadCallback().onClickDownload(
                        activity, adInfo.getAdId(), adInfo.getPackageName(),
                        adInfo.getAppName());
            }
        }
    }

    /**
     * A null listener makes the close button do nothing.
     */
    private static void onCloseClick(PageListener pageListener, View v) {
        if (pageListener != null) {
            pageListener.onClose();
        }
    }


    /**
     * Starts the APK download through ApkManager and passes each download event to the caller's
     * listener, AdEventReporter and AdManager2's download callback, skipping whichever of the two
     * listeners is null.
     */
    private void startDownload(String url, final AdInfo adInfo,
            final ApkDownloadListener downloadListener2) {
        // Overwrites the ad's download URL with the URL the web page requested, so later cache
        // lookups, install paths and reports in handleDownload and in the callbacks below use it.
        adInfo.setDownloadUrl(url);
        ApkManager.getInstance().download(adInfo,
                new ApkDownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String apkFilePath) {
                        AdEventReporter.reportDownloadStart(adInfo,
                                RewardManager.getInstance().getRewardDuration());
                        if (downloadListener2 != null) {
                            downloadListener2.onDownloadStart(url, apkFilePath);
                        }
                        if (AdManager2.getInstance().getDownloadCallback() != null) {
                            AdManager2.getInstance().getDownloadCallback().onDownloadStart(
                                    adInfo.getAdId(), adInfo.getPackageName(), adInfo.getAppName());
                        }
                    }


                    @Override
                    public void onDownloadFailed(String url, String apkFilePath, int errorCode,
                            String errorMsg) {
                        // Clearing the flag lets the next request in handleDownload start a fresh
                        // download.
                        downloadStarted = false;
                        if (downloadListener2 != null) {
                            downloadListener2.onDownloadFailed(url, apkFilePath, errorCode,
                                    errorMsg);
                        }
                        AdEventReporter.reportDownloadFailed(adInfo,
                                adInfo.getDownloadUrl(), RewardManager.getInstance().getRewardDuration(), errorCode,
                                errorMsg);

                        if (AdManager2.getInstance().getDownloadCallback() != null) {
                            // A failure reaches AdManager2's callback as onDownloadFinish with
                            // false; a success below uses the same method with true.
                            AdManager2.getInstance().getDownloadCallback().onDownloadFinish(
                                    adInfo.getAdId(), adInfo.getPackageName(), adInfo.getAppName(), false);
                        }
                    }

                    @Override
                    public void onDownloadProgress(String url, String apkFilePath,
                            long downloadSize,
                            long fileSize) {
                        if (downloadListener2 != null) {
                            downloadListener2
                                    .onDownloadProgress(url, apkFilePath, downloadSize, fileSize);
                        }
                        AdEventReporter.reportDownloadProgress(
                                adInfo, downloadSize, fileSize,
                                RewardManager.getInstance().getRewardDuration());
                        if (AdManager2.getInstance().getDownloadCallback() != null) {
                            AdManager2.getInstance().getDownloadCallback().onDownloadProgress(
                                    adInfo.getAdId(), adInfo.getPackageName(), adInfo.getAppName(), downloadSize,
                                    fileSize);
                        }
                    }

                    @Override
                    public void onDownloadSuccess(String url, String apkFilePath) {
                        if (downloadListener2 != null) {
                            downloadListener2.onDownloadSuccess(url, apkFilePath);
                        }

                        if (AdManager2.getInstance().getDownloadCallback() != null) {
                            AdManager2.getInstance().getDownloadCallback().onDownloadFinish(
                                    adInfo.getAdId(), adInfo.getPackageName(), adInfo
                                            .getAppName(), true);
                        }
                        AdEventReporter.reportDownloadSuccess(adInfo,
                                adInfo.getDownloadUrl(), RewardManager.getInstance().getRewardDuration());

                        // onInstalling follows straight after the success report; this callback
                        // starts no installer itself, and handleDownload starts one when it finds
                        // the APK cached.
                        if (AdManager2.getInstance().getDownloadCallback() != null) {
                            AdManager2.getInstance().getDownloadCallback().onInstalling(
                                    adInfo.getAdId(), adInfo.getPackageName(), adInfo.getAppName());
                        }
                    }
                });
    }

    private void initViews() {
        inflate(getContext(), R.layout.bobtail_landing_page, this);
        titleView = findViewById(R.id.titleTv);
        closeView = findViewById(R.id.closeIv);
        webView = findViewById(R.id.webView);
    }

    /**
     * An empty or null title keeps whatever text the title view already shows.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Moves the view down from y 0 to the screen height over 500 ms and sets it to GONE only when
     * the animation ends, so it stays visible while it slides.
     */
    public void slideOut() {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(this, "y", 0, DisplayUtil2.getScreenHeight());
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Binds this view to one ad: it wires the close button, replaces the web view's action
     * listener, starts loading the landing page URL and routes web downloads to handleDownload
     * with the given activity and listener. Calling it again rebinds all of these but does not
     * reset the view's report flags.
     */
    public void loadPage(final Activity activity, final AdInfo adInfo,
            final PageListener pageListener, final ApkDownloadListener downloadListener) {
        closeView.setOnClickListener((v) -> onCloseClick(pageListener, v));

        webView.setActionListener(new CatchJsWebView.ActionListener() {

            // Per-listener guard, so the deep link open is reported once for each loadPage call
            // while every matching URL is still opened.
            boolean urlOpened = false;

            @Override
            public void onReceivedTitle(String title) {
                setTitle(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {

                // Returning false leaves the URL to the web view to load itself; true means this
                // code has handled it.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                if (!url.startsWith("http") && !url.startsWith("https") && !url
                        .startsWith("file") && !url.startsWith("ftp")) {
                    //不是正常http开头的 再判断是否能解析
                    if (NetworkUtil2.isEnabled(adInfo.getDeepLinkSwitch())) {
                        if (IntentUtil2.canOpenUrl(url)) {
                            if (!urlOpened) {
                                urlOpened = true;
                                AdEventReporter.reportDeepLinkOpen(adInfo,
                                        RewardManager.getInstance().getRewardDuration());
                            }
                            IntentUtil2.openUrl(url);
                            return true;
                        }

                        return false;
                    } else {
                        return false;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s) {
                // Each page start overwrites the start time, so the logged load time covers the
                // most recent start to finish.
                pageStartTime = System.currentTimeMillis();
                if (pageListener != null) {
                    pageListener.onPageStart();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s, boolean redirect) {
                // This time is also the base for the stay time computed in handleDownload.
                pageFinishTime = System.currentTimeMillis();

                LogUtil2.log(LandingPageView.class.getSimpleName(),
                        "LandingPage loading time : " + (pageFinishTime - pageStartTime) + " ms ");

                if (pageListener != null) {
                    pageListener.onPageLoaded(redirect);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
        });

        webView.loadUrl(adInfo.getLandingPageUrl());

        webView.setDownloadListener(
                (url, userAgent, contentDisposition, mimeType,
                        contentLength) -> handleDownload(
                        adInfo, downloadListener, activity, url,
                        userAgent, contentDisposition, mimeType,
                        contentLength));
    }

    /**
     * Mirror of slideOut: the view becomes VISIBLE when the animation starts and rises from the
     * screen height to y 0 over 500 ms.
     */
    public void slideIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", DisplayUtil2.getScreenHeight(), 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Host callbacks: onClose comes from the close button, onPageStart from each page start, and
     * onPageLoaded from each page finish, carrying the web view's redirect flag.
     */
    public interface PageListener {

        void onClose();

        void onPageStart();

        void onPageLoaded(boolean redirect);
    }
}
