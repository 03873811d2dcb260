/*
 * Hosts a campaign web page in a WebView that this activity creates and adds to a container in the
 * layout, and links it to native features. The page's links, downloads, load progress and title go
 * through the WebView and chrome clients set up in initView. Public methods such as splitShare,
 * uploadCampaignImage, showAdVideo and showCampaignMessageDialog are not called anywhere in this
 * class, and each one reports back to the page through loadJs calls. The image picker, camera,
 * permission and share flows pass state between calls through fields such as photoFile,
 * isSplitShare and messageDialogType, because each flow leaves the activity and resumes in a
 * callback.
 */
package com.meta.xyx.viewimpl;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.eagleweb.shttplib.download.DownLoadUtils;
import com.example.eagleweb.shttplib.download.OnDownloadListener;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.ads.AdManager;
import com.meta.xyx.ads.RewardVideoCallback;
import com.meta.xyx.ads.ToutiaoManager;
import com.meta.xyx.ads.view.BaseFeedAdView;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.split.SplitShare;
import com.meta.xyx.utils.BottomDialogHelper;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.DialogHelper;
import com.meta.xyx.utils.FileHelper;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.ThirdSchemeUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.HintDialog;
import com.meta.xyx.view.webview.MetaWebView;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignWebActivity extends BaseActivity implements SplitShare.OnSplitShareListener {

    public static final String CAMPAIGN_WEB_URL = "campaign_web_url";
    public static final String CAMPAIGN_WEB_TITLE = "campaign_web_title";
    /**
     * Activity-result request codes for the album picker and the camera. The permission requests
     * use 1 and 2 instead, but they come back through onRequestPermissionsResult, so these values
     * never clash with them.
     */
    private static final int REQUEST_IMAGE_PICK = 0;
    private static final int RESULT_CAMERA_IMAGE = 1;
    @BindView(R.id.tv_campaign_toolbar_title)
    TextView tv_campaign_toolbar_title;
    @BindView(R.id.meta_web_view_campaign)
    FrameLayout meta_web_content;
    @BindView(R.id.pb_campaign_loading)
    ProgressBar pb_campaign_loading;
    @BindView(R.id.iv_campaign_toolbar_back)
    ImageView iv_campaign_toolbar_back;
    @BindView(R.id.tv_campaign_toolbar_menu)
    TextView tv_campaign_toolbar_menu;
    @BindView(R.id.iv_campaign_toolbar_refresh)
    ImageView iv_campaign_toolbar_refresh;
    @BindView(R.id.lin_campaign_share_bottom)
    LinearLayout lin_campaign_share_bottom;
    private ThirdSchemeUtil mThirdSchemeUtil;
    private MetaWebView mWebView;
    private String currentUrl;
    /**
     * Kept by onResume and onPause so the download listener can ignore downloads that start while
     * another screen is in front.
     */
    private boolean isPause;
    private HintDialog mHintDialog;
    private BottomDialogHelper chooseImageDialog;
    /**
     * Target file for the camera capture, kept across the round trip to the camera app so
     * onActivityResult can upload it.
     */
    private File photoFile;
    /**
     * Set by splitShare and not cleared anywhere in this class. The share buttons do nothing until
     * it is true.
     */
    private boolean isSplitShare;
    private SplitShare mSplitShare;
    /**
     * Title from the launch intent. When it is empty, the page's own title fills the toolbar
     * instead.
     */
    private String currentTitle;
    private DialogHelper messageDialog;
    /**
     * Type of the message dialog now shown. The close button reads this field, so it always
     * reports the type from the latest show call.
     */
    private String messageDialogType;
    private TextView tv_campaign_title, tv_campaign_message, tv_campaign_done;
    private ImageView iv_campaign_icon;
    private BaseFeedAdView feed_campaign_ad_view;

    @Override
    public boolean needShowFloatView() {
        // Returning false keeps the base activity's floating view off this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyKitKatTranslucencyWithColor(R.color.color_FBFBFB);
        setContentView(R.layout.activity_campaign_web);
        // Views must be bound before initView, which adds the WebView to meta_web_content.
        // initData in turn needs the WebView that initView creates.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only registers an instance that already exists. One first created after onStart is not
        // registered until the next onStart.
        if (mSplitShare != null) {
            mSplitShare.register();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Builds the launch intent with the toolbar title and the page URL. Either may be empty, and
     * initData handles both cases.
     */
    public static void startActivity(Activity activity, String title, String campaignUrl) {
        Intent intent = new Intent(activity, CampaignWebActivity.class);
        intent.putExtra(CAMPAIGN_WEB_TITLE, title);
        intent.putExtra(CAMPAIGN_WEB_URL, campaignUrl);
        activity.startActivity(intent);
    }

    @Override
    public String setActName() {
        // Screen name string the base activity asks for through this override.
        return "Activity:" + "活动界面-web页";
    }

    private void initView() {
        // The WebView is created in code rather than inflated, so onDestroy can remove and destroy
        // it.
        mWebView = new MetaWebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        meta_web_content.addView(mWebView, lp);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The scheme matcher is created on the first link and reused after that.
                if (mThirdSchemeUtil == null) {
                    mThirdSchemeUtil = new ThirdSchemeUtil();
                }
                mThirdSchemeUtil.matchAction(CampaignWebActivity.this, url);
                if (mThirdSchemeUtil.isMatchSuccess()) {
                    if (LogUtil.isLog()) {
                        LogUtil.s("DEV-TAG---匹配成功");
                    }
                } else {
                    if (mThirdSchemeUtil.isHttpOrHttps()) {
                        if (LogUtil.isLog()) {
                            LogUtil.s("DEV-TAG---匹配HTTP或者HTTPS");
                        }
                        view.loadUrl(url);
                    } else {
                        if (LogUtil.isLog()) {
                            LogUtil.s("DEV-TAG---匹配失败，其他请求");
                        }
                        mThirdSchemeUtil.openDefaultBrowser(CampaignWebActivity.this, url);
                    }
                }
                return true;
            }


            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Pass-through overrides with no added behaviour.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fades the progress bar out over 500 ms and then sets it to GONE, the same way
                // onProgressChanged does at 100.
                pb_campaign_loading.setProgress(100);
                pb_campaign_loading.animate().alpha(0.0f).setDuration(500).withEndAction(() -> {
                    pb_campaign_loading.setVisibility(View.GONE);
                }).start();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Under 100 the bar is made fully opaque again, because an earlier fade may have
                // left its alpha at 0. For example, a reload after a finished page starts at alpha
                // 0 and would otherwise stay invisible.
                if (newProgress < 100) {
                    pb_campaign_loading.setAlpha(1);
                    pb_campaign_loading.setVisibility(View.VISIBLE);
                    pb_campaign_loading.setProgress(newProgress);
                } else {
                    pb_campaign_loading.setProgress(100);
                    pb_campaign_loading.animate().alpha(0.0f).setDuration(500).withEndAction(() -> {
                        pb_campaign_loading.setVisibility(View.GONE);
                    }).start();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Uses the page title only when the intent gave no title. It reads view.getTitle()
                // on the UI thread rather than using the title argument.
                if (TextUtils.isEmpty(currentTitle)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_campaign_toolbar_title.setText(view.getTitle());
                        }
                    });
                }
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setDownloadListener(((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // A download that starts while the activity is paused is dropped, so pages that hand
            // off to another app do not also start a download.
            if (isPause) {
                if (LogUtil.isLog()) {
                    LogUtil.s("DEV-TAG---当前界面Pause了，可能是拉起了第三方APP，还是别下载了");
                }
            } else {
                if (LogUtil.isLog()) {
                    LogUtil.s("DEV-TAG---有下载链接了，下载吧");
                }
                if (NetworkUtil.isNetworkAvailable()) {
                    // On Wi-Fi the download starts at once. On other networks a hint dialog asks
                    // first and downloads only on confirm. The dialog is created once and reused.
                    if (NetworkUtil.isWifiConnected()) {
                        downloadFile(url);
                    } else {
                        if (mHintDialog == null) {
                            mHintDialog = new HintDialog(this);
                        }
                        mHintDialog.showDoneAction("当前网络连接不是WIFI\n是否继续？", () -> {
                            downloadFile(url);
                        });
                    }
                } else {
                    ToastUtil.show(this, "当前网络不可用");
                }
            }
        }));
    }

    /**
     * Skips a URL that DownLoadUtils already reports as downloading. On success it hands the saved
     * path to the APK installer, then shows a toast: the full path in log mode, otherwise a short
     * message. On failure the reason is shown only in log mode.
     */
    private void downloadFile(String url) {
        if (DownLoadUtils.getInstance().isDownload(url)) {
            ToastUtil.show(this, "正在下载，请稍后...");
            return;
        }
        ToastUtil.show(this, "开始下载");
        DownLoadUtils.getInstance().download(url, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                InstallUtil.installApk(MyApp.getAppContext(), path);
                if (LogUtil.isLog()) {
                    ToastUtil.toastOnUIThread(path);
                } else {
                    ToastUtil.toastOnUIThreadLong("下载完成");
                }
            }

            @Override
            public void onDownloadFailed(String reason) {
                if (LogUtil.isLog()) {
                    ToastUtil.toastOnUIThread("下载失败" + reason);
                } else {
                    ToastUtil.toastOnUIThread("下载失败");
                }
            }
        });
    }

    private void initData() {
        // Each extra is applied only when present. With no URL extra nothing is loaded, and the
        // WebView stays blank.
        if (getIntent() != null) {
            if (getIntent().hasExtra(CAMPAIGN_WEB_TITLE)) {
                currentTitle = getIntent().getStringExtra(CAMPAIGN_WEB_TITLE);
                tv_campaign_toolbar_title.setText(TextUtils.isEmpty(currentTitle) ? "" : currentTitle);
            }
            if (getIntent().hasExtra(CAMPAIGN_WEB_URL)) {
                currentUrl = getIntent().getStringExtra(CAMPAIGN_WEB_URL);
                // The page starts loading before script access is enabled and before mixed
                // http/https resources are allowed on the WebView.
                mWebView.loadUrl(currentUrl);
                // Registers this activity with the WebView under the name "Android" through
                // MetaWebView.setJsEnable.
                mWebView.setJsEnable(true, this, "Android");
                mWebView.loadHttpAndHttpsRes();
            }
        }
    }

    /**
     * Creates the SplitShare on first use and attaches this activity as its listener. Every share
     * call goes through here, so all of them use the same instance.
     */
    public SplitShare getSplitShare() {
        if (mSplitShare == null) {
            mSplitShare = new SplitShare(this);
            mSplitShare.setOnSplitShareListener(this);
        }
        return mSplitShare;
    }

    /**
     * Returns true whenever the user is logged in, even if getCurrentUser returns null, in which
     * case no share data is set. It returns false when the user is logged out, and in log mode it
     * shows a toast.
     */
    private boolean initSplitShareData() {
        if (MetaUserUtil.isLogin()) {
            MetaUserInfo user = MetaUserUtil.getCurrentUser();
            if (user != null) {
                String userId = user.getUuId();
                String userInviteCode = user.getInviteCode();
                // Fills the invite URL template with four values, in this order: an empty string,
                // the fixed source tag, the user id and the invite code.
                String shareUrl = String.format(Constants.SPLIT_SHARE_INVITE_URL, "", "appShare", userId, userInviteCode);
                getSplitShare().setShareUrl(shareUrl);
                getSplitShare().setUserInviteCode(userInviteCode);
                getSplitShare().setUserMoney(user.getUserBalance());
                getSplitShare().setUserName(user.getUserName());
                // Falls back to a fixed logo URL when the user has no icon.
                if (TextUtils.isEmpty(user.getUserIcon())) {
                    getSplitShare().setShareLogoUrl("http://cdn.example/image/logo.png");
                } else {
                    getSplitShare().setShareLogoUrl(user.getUserIcon());
                }
                getSplitShare().setShareTitle("送你一个大大的红包");
                getSplitShare().setShareContent("来跟我一起在233赚钱吧");
            }
            return true;
        } else {
            if (LogUtil.isLog()) {
                ToastUtil.show(this, "用户未登录");
            }
        }
        return false;
    }

    /**
     * Returns early when no user is logged in. Otherwise it turns on the share buttons, records
     * the invite event and shows the bottom share panel.
     */
    public void splitShare() {
        if (!initSplitShareData()) {
            return;
        }
        isSplitShare = true;
        getSplitShare().markShareInviteEvent();
        showShareView();
    }

    private void showShareView() {
        if (lin_campaign_share_bottom != null) {
            lin_campaign_share_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void closeShareView() {
        if (lin_campaign_share_bottom != null) {
            lin_campaign_share_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the toolbar and share-panel clicks. The four share targets close the panel
     * and share only after splitShare has set isSplitShare.
     */
    @OnClick({R.id.iv_campaign_toolbar_back, R.id.relative_campaign_toolbar_menu, R.id.relative_campaign_refresh,
            R.id.relative_campaign_share_wechat, R.id.relative_campaign_share_qq, R.id.relative_campaign_share_timeline, R.id.relative_campaign_share_qqzone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_campaign_toolbar_back:
                onBackPressed();
                break;
            case R.id.relative_campaign_toolbar_menu:
                // Opens customer service labelled with the campaign title, or with a fixed label
                // when there is none.
                ActivityRouter.startCustomerService(this, TextUtils.isEmpty(currentTitle) ? "活动" : currentTitle);
                break;
            case R.id.relative_campaign_refresh:
                startRefreshAnim(iv_campaign_toolbar_refresh);
                mWebView.reload();
                break;
            case R.id.relative_campaign_share_wechat:
                if (isSplitShare) {
                    closeShareView();
                    getSplitShare().shareWeChat();
                }
                break;
            case R.id.relative_campaign_share_qq:
                if (isSplitShare) {
                    closeShareView();
                    getSplitShare().shareQQ();
                }
                break;
            case R.id.relative_campaign_share_timeline:
                if (isSplitShare) {
                    closeShareView();
                    getSplitShare().shareWeChatMoment();
                }
                break;
            case R.id.relative_campaign_share_qqzone:
                if (isSplitShare) {
                    closeShareView();
                    getSplitShare().shareQQZone();
                }
                break;
            default:
                break;
        }
    }

    public void startRefreshAnim(View refreshButton) {
        // Pivots on the view's centre using integer division: a 45-pixel width gives a pivot of
        // 22. Rotating from 0 to 720 degrees in 1000 ms makes two full turns while the page
        // reloads.
        refreshButton.setPivotX(refreshButton.getMeasuredWidth() / 2);
        refreshButton.setPivotY(refreshButton.getMeasuredHeight() / 2);
        ObjectAnimator.ofFloat(refreshButton, View.ROTATION.getName(), new float[]{0.0F, 720f}).setDuration(1000).start();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    public void uploadCampaignImage() {
        showChooseImageDialog();
    }

    /**
     * The bottom dialog is built once, with its album, camera and cancel buttons wired to
     * onBottomDialogClick, and is shown again on later calls.
     */
    private void showChooseImageDialog() {
        if (chooseImageDialog == null) {
            chooseImageDialog = new BottomDialogHelper(this, R.layout.dialog_upload_file);
            chooseImageDialog.setOnBottomDialogClickListener(this::onBottomDialogClick);
            chooseImageDialog.initViewClickListener(R.id.tv_dialog_image_album, R.id.tv_dialog_image_camera, R.id.tv_dialog_image_cancel);
        }
        chooseImageDialog.show();
    }

    public void onBottomDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_image_album:
                // Each choice dismisses the dialog before starting its permission check.
                chooseImageDialog.dismiss();
                checkAlbumPermission();
                break;
            case R.id.tv_dialog_image_camera:
                chooseImageDialog.dismiss();
                checkCameraPermission();
                break;
            case R.id.tv_dialog_image_cancel:
                chooseImageDialog.dismiss();
                break;
            default:
                break;
        }
    }

    public void checkAlbumPermission() {
        // Only storage permission is needed to pick from the album. Request code 1 brings the
        // answer back to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startAlbumActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public void checkCameraPermission() {
        // The camera path needs both camera and storage permission. Request code 2 asks for both
        // in one request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startCameraActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty result arrays
        if (requestCode == 2) {
            // Results come in the order requested: index 0 is camera and index 1 is storage. Both
            // must be granted.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraActivity();
            } else {
                ToastUtil.show(this, "需要拍照和存储权限");
            }
        }
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAlbumActivity();
            } else {
                ToastUtil.show(this, "需要存储权限");
            }
        }
    }

    private void startAlbumActivity() {
        // Opens a picker over external image content. The result comes back with
        // REQUEST_IMAGE_PICK.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, REQUEST_IMAGE_PICK);
    }

    private void startCameraActivity() {
        // Names the file after the current time in milliseconds inside the media directory, so
        // each capture gets a new name.
        photoFile = new File(FileHelper.getInstance().getMediaPath(), System.currentTimeMillis() + ".JPEG");
        Uri photoFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoFileUri = FileProvider.getUriForFile(this, LibBuildConfig.APPLICATION_ID + ".fileprovider", photoFile);
        } else {
            photoFileUri = Uri.fromFile(photoFile);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        startActivityForResult(cameraIntent, RESULT_CAMERA_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK also receives activity results, before this class handles them and
        // whatever the result code.
        if (mSplitShare != null) {
            getSplitShare().onActivityResult(requestCode, resultCode, data);
        }
        // Cancelled picks or captures are ignored. The album result is resolved to a file path,
        // while the camera result uses the file chosen before launch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_PICK:
                    File file = getFileWithUri(data.getData());
                    if (file != null) {
                        uploadFile(file);
                    }
                    break;
                case RESULT_CAMERA_IMAGE:
                    uploadFile(photoFile);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves a content URI to a file path through the media DATA column. It returns null when
     * the query gives no row or the path is empty, and it closes the cursor in both cases.
     */
    private File getFileWithUri(Uri uri) {
        File file = null;
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(index);
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return file;
    }


    /**
     * Uploads the image, then reads the reply as a JSON object. For each key it takes the string
     * value and sends it to the page. For example, a reply of {"a":"u"} results in one
     * sendWebUploadResult("u"). A reply that is not a JSON object, or a failed upload, shows an
     * upload-failed toast instead.
     */
    private void uploadFile(File file) {
        InterfaceDataManager.uploadCampaignImage(file, new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String result) {
                try {
                    String resultUrl = "";
                    JSONObject jsonObject = new JSONObject(result);
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        resultUrl = jsonObject.getString(key);
                        // The value is copied into a local variable because the lambda below needs
                        // an effectively final value. Posting to the main looper keeps the WebView
                        // call on the UI thread.
                        String url = resultUrl;
                        new Handler(Looper.getMainLooper()).post(()-> {
                            sendWebUploadResult(url);
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(CampaignWebActivity.this, "上传失败了~");
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.show(CampaignWebActivity.this, "上传失败了~");
            }
        });
    }

    private void sendWebUploadResult(String url) {
        // The null check covers results that arrive after onDestroy has cleared mWebView.
        if (mWebView != null) {
            mWebView.loadJs("uploadImage", url);
        }
    }


    @Override
    protected void onDestroy() {
        // The share receiver is unregistered, then the WebView's child views are removed and the
        // WebView destroyed. The field is set to null so later callbacks that check it skip the
        // WebView.
        super.onDestroy();

        if (mSplitShare != null) {
            mSplitShare.unregister();
        }

        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void onSplitShareSuccess() {
        ToastUtil.show(this, "分享成功");
    }

    @Override
    public void onSplitShareCancel() {
        ToastUtil.show(this, "取消分享");
    }

    @Override
    public void onSplitShareFailed() {
        ToastUtil.show(this, "分享失败");
    }

    /**
     * Shows a reward video ad. Its events reach the page through rewardVideoCallback.
     */
    public void showAdVideo() {
        AdManager.getInstance().showRewardVideoAd(this, rewardVideoCallback);
    }

    /**
     * Maps each ad event to a fixed JavaScript function name on the page. Each call goes through
     * runOnUiThread because WebView methods must run on the UI thread.
     */
    private RewardVideoCallback rewardVideoCallback = new RewardVideoCallback() {
        @Override
        public void onAdClick() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadJs("adVideoClick");
                    if (LogUtil.isLog()) {
                        LogUtil.s("活动-点击广告视频");
                    }
                }
            });
        }

        @Override
        public void onVideoShow() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadJs("adVideoShow");
                    if (LogUtil.isLog()) {
                        LogUtil.s("活动-广告视频显示");
                    }
                }
            });
        }

        @Override
        public void onSuccessPlayed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadJs("showAdVideoSuccess");
                    if (LogUtil.isLog()) {
                        LogUtil.s("活动-完整观看视频");
                    }
                }
            });
        }

        @Override
        public void notCompletedPlayed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadJs("showAdVideoNotComplete");
                    if (LogUtil.isLog()) {
                        LogUtil.s("活动-未完整观看视频");
                    }
                }
            });
        }

        @Override
        public void onFailurePlayed(String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadJs("showAdVideoFailed");
                    if (LogUtil.isLog()) {
                        LogUtil.s("活动-" + message);
                    }
                }
            });
        }
    };

    /**
     * Builds the dialog and looks up its child views only the first time, then reuses them. On
     * each call it reloads the feed ad, resets the done listener so it captures this call's type,
     * and shows the dialog again.
     */
    public void showCampaignMessageDialog(String title, String message, String iconUrl, String doneText,String type) {
        messageDialogType = type;
        if (messageDialog == null) {
            messageDialog = new DialogHelper(CampaignWebActivity.this, R.layout.dialog_campaign_normal_ad);
            tv_campaign_title = (TextView) messageDialog.findViewById(R.id.tv_campaign_title);
            tv_campaign_message = (TextView) messageDialog.findViewById(R.id.tv_campaign_message);
            iv_campaign_icon = (ImageView) messageDialog.findViewById(R.id.iv_campaign_icon);
            feed_campaign_ad_view = (BaseFeedAdView) messageDialog.findViewById(R.id.feed_campaign_ad_view);
            tv_campaign_done = (TextView) messageDialog.findViewById(R.id.tv_campaign_done);
            messageDialog.findViewById(R.id.iv_task_receive_reward_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the page which dialog type was closed, reading the field so that the
                    // latest type is reported.
                    mWebView.loadJs("messageDialogClose", messageDialogType);
                    dismissCampaignMessageDialog();
                }
            });

        }
        // Empty values, and the text "undefined" in any letter case, are skipped. The view then
        // keeps whatever an earlier call set. The same rule applies to the title, message and
        // button text below.
        if (!TextUtils.isEmpty(iconUrl)&&!TextUtils.equals("undefined", iconUrl.toLowerCase())) {
            Glide.with(this).load(iconUrl).into(iv_campaign_icon);
        }
        ToutiaoManager.getInstance().loadFeed(this, feed_campaign_ad_view, 4);
        tv_campaign_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the confirmed type to the page, then closes the dialog. In log mode a
                // toast also shows the type.
                mWebView.loadJs("messageDialogDone", type);
                dismissCampaignMessageDialog();
                if (LogUtil.isLog()){
                    ToastUtil.show(CampaignWebActivity.this,"弹窗确认："+type);
                }

            }
        });
        if (!TextUtils.isEmpty(title)&&!TextUtils.equals("undefined", title.toLowerCase())) {
            tv_campaign_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)&&!TextUtils.equals("undefined", message.toLowerCase())) {
            tv_campaign_message.setText(message);
        }
        if (!TextUtils.isEmpty(doneText)&&!TextUtils.equals("undefined", doneText.toLowerCase())) {
            tv_campaign_done.setText(doneText);
        }
        messageDialog.showDialog();
    }

    public void dismissCampaignMessageDialog() {
        // Does nothing if the dialog has never been shown.
        if (messageDialog != null) {
            messageDialog.dismissDialog();
        }
    }
}
