/*
 * Shows an ad's ending page. Each constructor inflates a layout and looks up its child views, and
 * bind then fills those views from an AdInfo and a ButtonTextProvider and sets the listeners. The
 * touch listener records the raw screen coordinates of the last press and release. A click on the
 * page and a download started from the embedded WebView both pass those four values to the
 * ClickCallback, while the close image reports onClose. updateProgress forwards download progress
 * to the TextProgressBar, and playEnterAnimation slides the page in from the right edge.
 */
package com.meta.android.bobtail.internal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.R;
import com.meta.android.bobtail.externaldsp.DspManager;
import com.meta.android.bobtail.core.model.ad.AdInfo;
import com.meta.android.bobtail.core.button.ButtonTextProvider;
import com.meta.android.bobtail.util.DisplayUtil2;

/**
 * Ending Page
 *
 */
public class EndingPageView extends LinearLayout {

    /**
     * Receives user actions from the page; it is set through bind and skipped while null.
     */
    public interface ClickCallback {

        void onClose();

        /**
         * The coordinates are raw screen positions from the last ACTION_DOWN and ACTION_UP seen by
         * handleTouch, not positions inside this view.
         */
        void onClickPosition(float touchDownX, float touchDownY, float touchUpX, float touchUpY);
    }

    private ClickCallback clickCallback;
    private LinearLayout contentLayout;
    private ImageView bgImage;
    private WebView bgWeb;
    private ImageView iconImage;
    private TextView titleView;
    private TextView introView;
    private TextProgressBar progressBar;
    private ImageView closeImage;
    /**
     * Holds the provider passed to bind, which reads its button text once.
     */
    private ButtonTextProvider adInfo;

    /**
     * Last touch positions; they keep their values between gestures and stay 0 until the first
     * touch.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public EndingPageView(Context context) {
        super(context);
        initViews();
    }

    public EndingPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EndingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 关闭
     *
     */
    private void onCloseClick(View view) {
        if (clickCallback != null)
            clickCallback.onClose();
    }

    /**
     * 点击跳转
     *
     */
    private void onContentClick(View view) {
        if (clickCallback != null)
            clickCallback.onClickPosition(downX, downY, upX, upY);
    }


    /**
     * Returning false leaves the event unconsumed, so the view's own click handling still runs on
     * ACTION_UP, and onContentClick then sees the up position stored just before.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                break;
            default:
        }

        return false;
    }

    private void initViews() {
        inflate(getContext(), R.layout.bobtail_ending_page, this);
        bgImage = findViewById(R.id.bgIv);
        bgWeb = findViewById(R.id.bgWeb);
        closeImage = findViewById(R.id.closeIv);
        contentLayout = findViewById(R.id.contentLayout);
        iconImage = findViewById(R.id.iconIv);
        titleView = findViewById(R.id.titleTv);
        introView = findViewById(R.id.introTv);
        progressBar = findViewById(R.id.textProgressBar);
    }

    /**
     * 出场动画
     *
     */
    public void playEnterAnimation() {
        // The view starts one screen width to the right and moves to x = 0 over 500 ms; it becomes
        // visible only when the animation starts, so it can stay hidden until this is called.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x",
                DisplayUtil2.getScreenWidth(), 0f);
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
     * 显示进度
     */
    public void updateProgress(int progress) {
        // Each call sets the bar and, through TextProgressBar.setProgress, its percentage text
        // (with a max of 100, 42 shows "42%"); 100 and any negative value then replace that text
        // and reset the bar to 0, because setText calls setProgress with 0.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setText(getResources().getString(R.string.bobtail_install), 0);
            } else if (progress < 0) {
                progressBar.setText(getResources().getString(R.string.bobtail_download), 0);
            }
        }
    }

    /**
     * 绑定广告
     */
    public void bind(AdInfo info, ButtonTextProvider adInfo, ClickCallback clickCallback) {
        Glide.with(this).load(info.getIconUrl()).into(iconImage);
        titleView.setText(info.getTitle());
        introView.setText(info.getIntro());
        this.adInfo = adInfo;
        this.clickCallback = clickCallback;
        // The button text replaces any earlier text and resets the bar to 0, and the text size is
        // then set to 18 sp.
        progressBar.setText(this.adInfo.getButtonText(getContext()), 0);
        progressBar.setTextDimenSp(18);

        // The touch and click listeners cover the whole page, but the close image has its own
        // click listener, so a tap on it reaches onCloseClick and not onContentClick.
        closeImage.setOnClickListener(this::onCloseClick);
        setOnClickListener(this::onContentClick);
        setOnTouchListener(this::handleTouch);

        // Only the first matching render code among interstitial, native and feed is applied; for
        // any other code the page keeps the values set above.
        if(DspManager.isInterstitialAd(info.getRenderCode())){
            //全屏广告
            if (DspManager.checkReady(info.getExtra())) {
                String doneStr = DspManager.buildClose(info.getExtra());
                if (!TextUtils.isEmpty(doneStr)) {
                    progressBar.setText(doneStr, 0);
                }
            }else{
                progressBar.setVisibility(GONE);
            }

            String intersContent = DspManager.buildClick(info.getExtra());
            if(!TextUtils.isEmpty(intersContent)){
                // 背景始终按图片加载
                bgImage.setVisibility(VISIBLE);
                Glide.with(this).load(intersContent).into(bgImage);
            }
        }else if(DspManager.isNativeAd(info.getRenderCode())){
            //原生广告
            String custom = DspManager.buildDownload(info.getExtra());
            if (!TextUtils.isEmpty(custom)) {
                Glide.with(this).load(custom).into(iconImage);
            }
            String callText = DspManager.buildInstall(info.getExtra());
            if (!TextUtils.isEmpty(callText)) {
                titleView.setText(callText);
            }
            String descText = DspManager.buildReport(info.getExtra());
            if (!TextUtils.isEmpty(descText)) {
                introView.setText(descText);
            }
            String bgUrl = DspManager.buildDeepLink(info.getExtra());
            if(!TextUtils.isEmpty(bgUrl)){
                setBgContent(bgUrl);
            }

        }else if(DspManager.isFeedAd(info.getRenderCode())){
            // Only content that contains "html" is used; it hides the icon, title and intro block
            // and renders the markup in the WebView with no base URL.
            String adHtmlContent = DspManager.buildExposure(info.getExtra());
            if (!TextUtils.isEmpty(adHtmlContent) && adHtmlContent.contains("html")) {
                contentLayout.setVisibility(View.GONE);
                bgWeb.setVisibility(VISIBLE);
                bgWeb.loadDataWithBaseURL(null, adHtmlContent, "text/html", "utf-8", null);
                // A download started inside the page is reported as a click with the last recorded
                // touch positions; the download URL itself is not passed on.
                bgWeb.setDownloadListener(this::handleDownload);
                closeImage.setImageResource(R.drawable.bobtial_close_black);
            }
        }


    }

    private void handleDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (clickCallback != null)
            clickCallback.onClickPosition(downX, downY, upX, upY);
    }

    /**
     * The choice is a plain substring test: content containing "html" goes to the WebView as
     * markup, and anything else is given to Glide for the background image.
     */
    private void setBgContent(String content) {
        if(content.contains("html")){
            bgWeb.setVisibility(VISIBLE);
            bgWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }else{
            bgImage.setVisibility(VISIBLE);
            Glide.with(this).load(content).into(bgImage);
        }


    }

}
