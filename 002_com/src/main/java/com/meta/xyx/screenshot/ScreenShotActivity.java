/*
 * Asks the user for screen-capture permission as soon as the activity is created, then hands the
 * granted result to Shotter to take a screenshot. When the capture finishes, it swaps in a preview
 * layout showing the bitmap. The user can close the preview or tap the chat button to send the
 * saved image file to a chat room through RongIM. The game name and package read from the
 * launching intent in onCreate travel with that message as JSON extra data.
 */
package com.meta.xyx.screenshot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

import org.json.JSONObject;

/**
 * 截图Activity
 */
public class ScreenShotActivity extends BaseActivity {

    /**
     * Request code that ties the result delivered to onActivityResult back to the
     * capture-permission prompt started in requestScreenShot.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;


    // 游戏名称
    private String mAppName = "";
    private String mPackageName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written into the intent before super.onCreate, so the flag is already present when the
        // base class's onCreate runs.
        getIntent().putExtra("isFullScrren", true);
        super.onCreate(savedInstanceState);
        // This can follow super.onCreate because setContentView is only called later, inside the
        // capture callback, and a window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0);
        mAppName = getIntent().getStringExtra("appName");
        mPackageName = getIntent().getStringExtra("packageName");
        // The fallback name keeps the appName JSON extra non-empty even when the launcher supplies
        // no name.
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = "不服来战";
        }
        requestScreenShot();
    }


    @Override
    public String setActName() {
        return "activity:截屏界面";
    }

    public void requestScreenShot() {
        // MediaProjection only exists from Lollipop onward. On older devices the user only gets a
        // toast, and the activity is not finished here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        } else {
            toast("版本过低,无法截屏");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A granted result with intent data starts the capture. A refusal or missing data for the
        // same request code closes the activity. Results for other request codes are ignored.
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK && data != null) {

            new Shotter(this, data).startScreenShot(new Shotter.OnShotListener() {
                @Override
                public void onFinish(String localUrl, final Bitmap bitmap) {
                    try {

                        String folderName = "/MetaAPP" + File.separator + "screenshot";
                        toast("截屏已保存:" + folderName);

                        // The layout is inflated only after capture, so until then the activity
                        // shows just its transparent, undimmed window.
                        setContentView(R.layout.activity_screenshot);
                        final ImageView iv = (ImageView) findViewById(R.id.iv_screenshot);
                        LinearLayout ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
                        ImageButton ib_close = (ImageButton) findViewById(R.id.ib_close);
                        iv.setImageBitmap(bitmap);
                        ll_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // localUrl is the file path reported by Shotter for this capture,
                                // and it is captured by the click handler.
                                shareGameToChatRoom(localUrl);
                            }
                        });
                        ib_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }

            });

        } else if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // Reached when the user cancels the permission dialog or no intent data comes back.
            finish();
        }
    }


    /**
     * 群分享游戏
     */
    private void shareGameToChatRoom(String localUrl) {

        Uri localUri = Uri.parse("file://" + localUrl);

        // The same file URI is passed for both image URI arguments.
        ImageMessage imageMessage = ImageMessage.obtain(localUri, localUri, false);
        JSONObject json = new JSONObject();
        try {
            // The result looks like {"appName":"...","packageName":"..."}. With org.json, putting
            // a null packageName leaves that key out.
            json.put("appName", mAppName);
            json.put("packageName", mPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageMessage.setExtra(json.toString());
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.CHATROOM, "2112", imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {

            @Override
            public void onAttached(Message message) {
                //消息保存到本地后回调，此时不包含URL信息
                if (LogUtil.isLog()) {
                    // The cast is guarded because the message content may not be an ImageMessage.
                    // Any failure is printed instead of thrown.
                    try {
                        ImageMessage imageMessage = (ImageMessage) message.getContent();

                        LogUtil.d("RongYun", "拿到这里的连接地址1了：" + imageMessage.getLocalUri());
                        LogUtil.d("RongYun", "拿到这里的连接地址1.5了：" + imageMessage.getThumUri());
                        LogUtil.d("RongYun", "拿到这里的连接地址2了：" + imageMessage.getBase64());
                        LogUtil.d("RongYun", "拿到这里的连接地址2.5了：" + imageMessage.getRemoteUri());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) { //图片消息发送失败回调
                // Whichever terminal callback fires, the activity is finished after logging, so
                // the preview closes once sending ends.
                ToastUtil.toastOnUIThread("发送成功!");
                try {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    LogUtil.d("RongYun", "拿到这里的连接地址3了：" + imageMessage.getLocalUri());
                    LogUtil.d("RongYun", "拿到这里的连接地址3.5了：" + imageMessage.getThumUri());
                    LogUtil.d("RongYun", "拿到这里的连接地址4了：" + imageMessage.getBase64());
                    LogUtil.d("RongYun", "拿到这里的连接地址4.5了：" + imageMessage.getRemoteUri());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onSuccess(Message message) {                            //图片消息发送成功回调
                ToastUtil.toastOnUIThread("发送成功");
                try {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();

                    LogUtil.d("RongYun", "拿到这里的连接地址5了：" + imageMessage.getLocalUri());
                    LogUtil.d("RongYun", "拿到这里的连接地址5.5了：" + imageMessage.getThumUri());
                    LogUtil.d("RongYun", "拿到这里的连接地址6了：" + imageMessage.getBase64());
                    LogUtil.d("RongYun", "拿到这里的连接地址7了：" + imageMessage.getRemoteUri());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
            }


            // Progress updates are ignored, so nothing is shown while the upload is in flight.
            @Override
            public void onProgress(Message message, int i) {    //图片消息中带有进度的回调
            }
        });
    }


}
