/*
 * Hosts a web page from Constants.BASE_WEB_URL in a MetaWebView with pull-to-refresh, and swaps in
 * a failure text when the main document fails to load. Page script can reach the activity through
 * a JsHelper registered as "Android". The public methods here hop onto the UI thread, so they can
 * be called from other threads. Sharing runs in this order: shareMoney stores an amount,
 * checkIsPermission asks for storage access, and shareSmallChange draws an image, shows it in a
 * dialog, saves it and opens ShareActivity. onResume then dismisses the dialog and deletes the
 * saved file. EventBus events reload the page, and a broadcast receiver shows a delayed reward
 * hint or failure toast.
 */
package com.meta.xyx.campaign.view.viewimpl;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.ReloadCashEvent;
import com.meta.xyx.bean.event.UpdateUserInfoEvent;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.NewHomeDialogHelper;
import com.meta.xyx.provider.event.WechatStatusEvent;
import com.meta.xyx.share.ShareActivity;
import com.meta.xyx.utils.BitmapUtils;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.DialogShowUtils;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.FileUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.view.webview.MetaWebView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    /**
     * Request code that onRequestPermissionsResult matches before it reacts to a permission
     * result.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * Amount last passed to shareMoney, read later by the permission success callback; it stays
     * null until shareMoney runs.
     */
    private String shareMoney;
    //弹层对象
    private AlertDialog mDialog;
    /**
     * Path of the saved share image, set only when a bitmap was produced; onResume deletes the
     * file when the user comes back from sharing.
     */
    private String mFilePath;
    /**
     * Created lazily by the receiver on first broadcast; onDestroy removes its pending runnables
     * so delayed hints and toasts do not run after the activity is gone.
     */
    private Handler mHandler;
    private DoTaskShareBroadcastReceiver mDoTaskShareBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_income_layout);
        // Binding must come before initWebView and initRefresh, because both use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initWebView();
        initRefresh();
        mTvCashIncomeRight.setVisibility(View.GONE);
        initReceive();
    }

    private void initReceive() {
        // Listens only for Constants.ACTION_QQ_MISSION_CALLBACK; onDestroy unregisters it whenever
        // it was created here.
        mDoTaskShareBroadcastReceiver = new DoTaskShareBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_QQ_MISSION_CALLBACK);
        registerReceiver(mDoTaskShareBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDoTaskShareBroadcastReceiver != null) {
            unregisterReceiver(mDoTaskShareBroadcastReceiver);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initRefresh() {
        mRefreshCashIncome.setColorSchemeColors(getResources().getColor(R.color.red_text_color));
        mRefreshCashIncome.setOnRefreshListener(this);
    }

    private void initWebView() {
        mWvCashIncome.loadUrl(Constants.BASE_WEB_URL + "/hong/#/");
        mWvCashIncome.setSwipeRefreshLayout(mRefreshCashIncome);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, WebView blocks mixed content by default; compatibility mode lets a
            // secure page still load some plain-HTTP subresources.
            mWvCashIncome.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWvCashIncome.setWebViewClient(new WebViewClient() {
            // True once the main frame has failed. onPageFinished still fires after an error, so
            // this flag stops it from hiding the failure text; onPageStarted resets it for each
            // new load or reload.
            private boolean mLoadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mLoadFailed) {
                    mTvLoadFailPoint.setVisibility(View.GONE);
                    mWvCashIncome.setVisibility(View.VISIBLE);
                }
                // Ends the pull-to-refresh spinner started by onRefresh, whether or not the load
                // failed.
                if (mRefreshCashIncome.isRefreshing()) {
                    mRefreshCashIncome.setRefreshing(false);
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
                // Errors on images, scripts or other subresources are ignored, so only a failed
                // main document hides the page.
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
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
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

        mWvCashIncome.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        // Page script sees the JsHelper as window.Android, which only works because JavaScript was
        // enabled on the line above.
        mWvCashIncome.addJavascriptInterface(new JsHelper(this), "Android");
    }

    @Override
    public void onRefresh() {
        // Swipe handler; the spinner stops in onPageFinished or in the error callbacks.
        mWvCashIncome.reload();
    }

    /**
     * Runs on the UI thread so callers on other threads can use it; a null or empty title leaves
     * the current one shown.
     */
    public void updateTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(title)) {
                    mTvCashIncomeTitle.setText(title);
                }
            }
        });
    }

    /**
     * Stores the amount and starts the permission flow on the UI thread, so the later share reads
     * this value.
     */
    public void shareMoney(final String money) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CashIncomeActivity.this.shareMoney = money;
                checkIsPermission();
            }
        });
    }


    /**
     * Forwards the amount string unchanged as the "money" extra.
     */
    public void gotoSmallAmountWithdraw(String userMoneyNum) {
        Intent intent = new Intent(this, SmallAmountWithdrawActivity.class);
        intent.putExtra("money", userMoneyNum);
        startThActivityByIntent(intent);
    }

    public void gotoBigAmountWithdraw(String userMoneyNum) {
        Intent intent = new Intent(this, BigAmountWithdrawActivity.class);
        intent.putExtra("money", userMoneyNum);
        startThActivityByIntent(intent);
    }

    @Override
    public String setActName() {
        return "现金收入界面";
    }

    @OnClick({R.id.rl_withdraw_back, R.id.tv_cash_income_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back control steps back through web history first and leaves the activity only when
            // there is none.
            case R.id.rl_withdraw_back:
                if (mWvCashIncome.canGoBack()) {
                    mWvCashIncome.goBack();
                } else {
                    backThActivity();
                }
                break;
            case R.id.tv_cash_income_right:
                checkIsPermission();
                break;
            default:
                break;
        }
    }


    /**
     * 检查本应用是否获得该权限
     */
    private void checkIsPermission() {
        // On success shares whatever shareMoney last stored; on refusal only a toast is shown.
        RealPermissionUtil.checkWriteReadPermission(this, "为了分享功能的正常运行，需要您授权" + "\n\n" +
                        "| 存储权限" + "\n" +
                        "| 获取设备信息权限",
                1, new PublicInterfaceDataManager.Callback() {
                    @Override
                    public void success(Object response) {
                        shareSmallChange(shareMoney);
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        ToastUtil.toastOnUIThread("需要有获取设备信息权限才能正常分享哦");
                    }
                });
    }


    /**
     * Shows the user's gold count when the cash amount is under 3 and gold is over 100, and the
     * cash amount otherwise. For example, sum "2.5" with gold "150" gives "150金币", sum "2.5" with
     * gold "80" gives "2.5元", and sum "5" gives "5元". Without a logged-in user it only shows a
     * toast.
     */
    private void shareSmallChange(String sum) {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user == null) {
            ToastUtil.showToast("您好像没有登录呢");
            return;
        }
        String userGoldSum = user.getUserGold();
        String content;
        if (Float.parseFloat(sum) < 3 && Float.parseFloat(userGoldSum) > 100) {
            content = userGoldSum + "金币";
        } else {
            content = sum + "元";
        }
        //分享布局
        View view = View.inflate(this, R.layout.share_samll_change_layout, null);
        ImageView shareImage = (ImageView) view.findViewById(R.id.iv_share_small_change);
        //拼接图片
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_small_change_icon);
        Bitmap bitmap = BitmapUtils.combineBitmapsAndContent(bm, content, CashIncomeActivity.this, getDrawFontPaint());
        shareImage.setImageBitmap(bitmap);
        //弹层
        mDialog = DialogShowUtils.getAlertDialog(this);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        //设置弹层对应的大小
        dialogWindow.setLayout(DisplayUtil.dip2px(MyApp.mContext, 250), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹层对应的View
        dialogWindow.setContentView(view);
        // The preview dialog appears either way; saving and opening ShareActivity happen only when
        // an image was produced.
        if (bitmap != null) {
            //保存图片到本地
            mFilePath = FileUtil.saveBitmap(bitmap);
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("filePath", mFilePath);
            intent.putExtra("opt_action", "campaign_bonuslist");
            startThActivityByIntent(intent);
        } else {
            ToastUtil.show(this, "晒钱失败！");
        }
    }

    //自定义字体设置
    private Paint getDrawFontPaint() {
        Paint mPaint = new Paint();
        mPaint.setColor(this.getResources().getColor(R.color.share_small_change));
        mPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // A negative skew gives an italic-style slant; the text size is 100 px.
        mPaint.setTextSkewX(-0.2f);
        mPaint.setTextSize(100);
        return mPaint;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to its own request code, and shares only when every returned permission is
        // granted.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                shareSmallChange("200");
            } else {
                ToastUtil.show(this, "授权才可以晒零钱哦，亲！");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from ShareActivity closes the preview dialog and removes the temporary
        // image. On the first resume both are still unset, so nothing happens.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        //删除本地文件
        if (mFilePath != null && mFilePath != "" && !mFilePath.equals("")) {
            File file = new File(mFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the on-screen back control.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvCashIncome.canGoBack()) {
            mWvCashIncome.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadCashEvent reloadCashEvent) {
        mWvCashIncome.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        // Refreshes the current user's info; a successful result is not used here, and only a
        // failure produces a network toast.
        InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), new InterfaceDataManager.Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo item) {
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatStatusEvent wechatStatusEvent) {
    }


    /**
     * A missing "status" extra defaults to 0 and counts as success: after 200 ms it shows the
     * reward hint with the "value" extra. Any other status shows a share-failure toast after 1000
     * ms. The Handler is built inside onReceive, which runs on the main thread for this
     * registration, so it posts to the main looper.
     */
    class DoTaskShareBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", 0);
            final String value = intent.getStringExtra("value");
            if (status == 0) {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewHomeDialogHelper.showTaskRewardHint(CashIncomeActivity.this, value);
                    }
                }, 200);
            } else {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CashIncomeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);

            }
        }
    }
}
