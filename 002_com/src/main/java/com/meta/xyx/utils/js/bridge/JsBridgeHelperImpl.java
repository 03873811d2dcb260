package com.meta.xyx.utils.js.bridge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.ads.BaseAdCallback;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.dialog.SimpleDialogFragment;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.split.SplitShare;
import com.meta.xyx.tengxun.WxLoginManager;
import com.meta.xyx.utils.BitmapUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ShareUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.webview.MetaWebView;
import com.meta.xyx.view.webview.jsbridge.JsBridgeHelperCallback;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The screen-side work of {@link com.meta.xyx.view.webview.jsbridge.JsBridge}: sharing, the campaign's
 * picture upload, WeChat, reward videos and the campaign's message dialog. JsBridge makes one per page.
 */
public class JsBridgeHelperImpl implements JsBridgeHelperCallback<Activity> {
    private static final int REQUEST_IMAGE_PICK = 0;
    /** The position a reward video is shown at when the page names none. */
    private static final int POS_WEB_VIDEO = 0;
    private final Activity mActivity;
    private final MetaWebView mWebView;
    private SplitShare mSplitShare;
    private SimpleDialogFragment messageDialog;

    public JsBridgeHelperImpl(Activity activity, MetaWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    public void onSplitShare() {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (!MetaUserUtil.isLogin() || user == null) {
            return;
        }
        if (mSplitShare == null) {
            mSplitShare = new SplitShare(mActivity);
            mSplitShare.setOnSplitShareListener(new SplitShare.OnSplitShareListener() {
                @Override
                public void onSplitShareSuccess() {
                    ToastUtil.show(mActivity, "分享成功");
                }

                @Override
                public void onSplitShareCancel() {
                    ToastUtil.show(mActivity, "取消分享");
                }

                @Override
                public void onSplitShareFailed() {
                    ToastUtil.show(mActivity, "分享失败");
                }
            });
        }
        mSplitShare.setShareUrl(String.format(Constants.SPLIT_SHARE_INVITE_URL, "", "appShare", user.getUuId(), user.getInviteCode()));
        mSplitShare.setUserInviteCode(user.getInviteCode());
        mSplitShare.setUserMoney(user.getUserBalance());
        mSplitShare.setUserName(user.getUserName());
        mSplitShare.setShareLogoUrl(user.getUserIcon());
        mSplitShare.setShareTitle("送你一个大大的红包");
        mSplitShare.setShareContent("来跟我一起赚钱吧");
        mSplitShare.markShareInviteEvent();
        mSplitShare.shareWeChat();
    }

    @Override
    public void onUploadCampaignImage() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(albumIntent, REQUEST_IMAGE_PICK);
    }

    @Override
    public void onBindWeChat() {
        new WxLoginManager(mActivity, true).wxLogin();
    }

    @Override
    public void onShowAdVideo() {
        onShowAdVideoByPos(POS_WEB_VIDEO);
    }

    @Override
    public void onShowAdVideoByPos(int position) {
        onShowAdVideoByPos(position, null);
    }

    @Override
    public void onShowAdVideoByPos(int position, String customerId) {
        AdFactoryKt.getAdManager().showAdVideo(position, customerId, mActivity, new BaseAdCallback() {
            @Override
            public void onVideoShow(String showId, String channel, String unitId) {
                loadJs("adVideoShow");
            }

            @Override
            public void onVideoShowFail(String showId, String channel, String unitId, String error) {
                loadJs("showAdVideoFailed");
            }

            @Override
            public void onVideoReward(String showId, String channel, String unitId) {
                loadJs("showAdVideoSuccess");
            }

            @Override
            public void onVideoShowSkip(String showId, String channel, String unitId) {
                loadJs("showAdVideoNotComplete");
            }

            @Override
            public void onVideoClick(String showId, String channel, String unitId) {
                loadJs("adVideoClick");
            }
        });
    }

    /** The page's texts fill the campaign dialog; "undefined" or empty ones keep the layout's. */
    @Override
    public void onShowCampaignMessageDialog(int id, String extra, String title, String text, String confirmText, String cancelText, String url) {
        onDismissCampaignMessageDialog();
        SimpleDialogFragment dialog = SimpleDialogFragment.newInstance()
                .setLayoutId(R.layout.dialog_campaign_normal_ad)
                .putClickListener(R.id.iv_task_receive_reward_close, v -> {
                    loadJs("messageDialogClose", id);
                    onDismissCampaignMessageDialog();
                })
                .putClickListener(R.id.tv_campaign_done, v -> {
                    loadJs("messageDialogDone", id);
                    onDismissCampaignMessageDialog();
                })
                .putVisible(R.id.feed_campaign_ad_view, View.GONE);
        if (given(title)) {
            dialog.putText(R.id.tv_campaign_title, title);
        }
        if (given(text)) {
            dialog.putText(R.id.tv_campaign_message, text);
        }
        if (given(confirmText)) {
            dialog.putText(R.id.tv_campaign_done, confirmText);
        }
        if (given(url)) {
            dialog.putImage(R.id.iv_campaign_icon, url);
        }
        messageDialog = dialog.show((FragmentActivity) mActivity);
    }

    @Override
    public void onDismissCampaignMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismissAllowingStateLoss();
            messageDialog = null;
        }
    }

    /** Shares the page's link; target names the channel, viewUrl is the link's picture. */
    @Override
    public void onSingleShareLink(String target, String des, String viewUrl, String url, String type, String title) {
        ShareUtil.showShareLink(mActivity, target, viewUrl, title, des, url, null);
    }

    @Override
    public void onSingleShareImage(String viewUrl, String type, String title) {
        Glide.with(mActivity).asBitmap().load(viewUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ShareUtil.showShareImg(mActivity, title, BitmapUtils.saveBitmap(resource, "campaign_web"), null);
            }
        });
    }

    @Override
    public void onOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = getFileWithUri(data.getData());
        if (file == null) {
            return;
        }
        InterfaceDataManager.uploadCampaignImage(file, new InterfaceDataManager.Callback<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String url = jsonObject.getString(keys.next());
                        mActivity.runOnUiThread(() -> loadJs("uploadImage", url));
                    }
                } catch (Exception e) {
                    ToastUtil.show(mActivity, "上传失败了~");
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.show(mActivity, "上传失败了~");
            }
        });
    }

    @Override
    public void onOnStart() {
        if (mSplitShare != null) {
            mSplitShare.register();
        }
    }

    @Override
    public void onOnDestroy() {
        onDismissCampaignMessageDialog();
    }

    private File getFileWithUri(Uri uri) {
        File file = null;
        Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
            }
            cursor.close();
        }
        return file;
    }

    private static boolean given(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.equals("undefined", text.toLowerCase());
    }

    private void loadJs(String function, Object... params) {
        if (mWebView != null) {
            mWebView.loadJs(function, params);
        }
    }
}
