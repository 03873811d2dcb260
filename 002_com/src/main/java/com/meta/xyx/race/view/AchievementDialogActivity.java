/*
 * Shows a post-game achievement dialog. onCreate reads the score, rank, game package and
 * JSON-encoded target and achievement data from the launching Intent and fills the bound views,
 * then asks the server for the player's history score and next reward tier to drive the progress
 * bar. The main button's role is chosen in onResume from login state: logged-in users share a
 * screenshot of the achievement layout through ShareActivity, and others are sent to login, whose
 * result finishes this screen. Closing, or a WeChat share result arriving over EventBus, clears
 * the stored target flags and routes to the game's detail page.
 */
package com.meta.xyx.race.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.AchieveInfo;
import com.meta.xyx.bean.GameScoreInfo;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.event.WechatStatusEvent;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.race.AchieveAndTargetResponse;
import com.meta.xyx.share.ShareActivity;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AppInfoUtil;
import com.meta.xyx.utils.BitmapUtils;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.MergeBitmapUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AchievementDialogActivity extends BaseActivity {
    private Unbinder mUnbinder;
    /**
     * Empty until onResume sets it; any value other than LOGIN sends the operation button into the
     * share branch.
     */
    private String operationType = "";
    private static final String SHARE = "share";
    private static final String LOGIN = "login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_achievement_dialog);
        // Paired with the unregister in onDestroy; without it onEvent would never receive
        // WechatStatusEvent.
        EventBus.getDefault().register(this);
        // Must run before any of the view setters below, because the bound fields are null until
        // bind returns.
        mUnbinder = ButterKnife.bind(this);
        Intent resultIntent = getIntent();
        String targetData = resultIntent.getStringExtra("target_data");
        String achieveData = resultIntent.getStringExtra("achieve_data");
        // Defaults to 0 when the extra is absent, and a score of 0 also blanks the rank text just
        // below.
        myScore = resultIntent.getLongExtra(Constants.CURRENT_SCORE, 0);
        myHistoryScore = resultIntent.getLongExtra("packageName", 0);
        mPackageName = resultIntent.getStringExtra("game_name");
        // mPackageName keeps the raw package from the same extra, and gameName holds the display
        // name that AppInfoUtil looks up for it.
        gameName = AppInfoUtil.getAppName(resultIntent.getStringExtra("game_name"));
        gameIcon = resultIntent.getIntExtra("game_icon", 0);
        currentScoreSort = resultIntent.getStringExtra(Constants.CURRENT_SCORE_SORT);
        if (myScore == 0) {
            tvGameSort.setText("");
        } else {
            tvGameSort.setText(currentScoreSort);
        }
        tvGameName.setText(gameName);
        GlideApp.with(this).load(MetaUserUtil.getCurrentUser().getUserIcon()).placeholder(R.drawable.avatar_default_boy).into(ivPortraint);
        tvGameState.setText("这也太秀了吧!");
        tvGameScore.setText(String.valueOf(myScore));
        // Only used later as a fallback source of the package name in gotoYouJiActivity.
        mGameScoreInfo = new Gson().fromJson(targetData, GameScoreInfo.class);
        // Parsed only when present, otherwise mAchieveInfo stays null and the achievement area
        // below is made INVISIBLE, so it keeps its space in the layout.
        if (!TextUtils.isEmpty(achieveData)) {
            mAchieveInfo = new Gson().fromJson(achieveData, AchieveInfo.class);
        }
        if (mAchieveInfo != null) {                                     //数据是否为空
            GlideApp.with(this).load(mAchieveInfo.getIcon_url()).into(iv_obtain_icon);
        } else {
            rl_obtain_parent.setVisibility(View.INVISIBLE);//在获得成达的文字及图片部分占位
        }
        if(!MetaUserUtil.isLogin()){
            mRlTarget.setVisibility(View.INVISIBLE);//未登陆状态隐藏成就栏
        }


        // The reply may hide mRlTarget again, so the target bar can end up hidden for a logged-in
        // user too.
        getDataFromNet();
        deleteFile();   //删除本地缓存图片
    }

    /**
     * Without a network connection no request is made and the target bar is hidden at once,
     * otherwise the callback fills or hides it.
     */
    private void getDataFromNet() {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        if (networkAvailable) {
            InterfaceDataManager.getAchieveAndTargetData(MetaUserUtil.getCurrentUser().getUuId(), mPackageName, new InterfaceDataManager.Callback<AchieveAndTargetResponse>() {
                @Override
                public void success(AchieveAndTargetResponse achieveAndTargetResponse) {
                    // The reply can arrive after onDestroy has unbound the views and nulled
                    // mRlTarget, so returning here keeps the callback from touching cleared views.
                    if (mRlTarget == null) {
                        return;
                    }
                    String myCurrentScore = achieveAndTargetResponse.getHistoryScore();
                    GameScoreInfo nextGameScore = achieveAndTargetResponse.getNextGameScore();
                    if (nextGameScore != null) {
                        if (nextGameScore != null) {
                            int resId = 0;
                            int mLevel = nextGameScore.getLevel();
                            // Maps reward levels 0 to 3 to closed-chest drawables, and any other
                            // level leaves resId at 0.
                            switch (mLevel) {
                                case 0:
                                    resId = R.drawable.box_green_close;
                                    break;
                                case 1:
                                    resId = R.drawable.box_blue_close;
                                    break;
                                case 2:
                                    resId = R.drawable.box_purple_close;
                                    break;
                                case 3:
                                    resId = R.drawable.box_gold_close;
                                    break;
                            }
                            ivGift.setImageResource(resId);
                        }
                        // Set from the raw string first so the text is still shown if the numeric
                        // parse below throws.
                        tvGamePercent.setText(String.format("%s%s%s", myCurrentScore, "/", nextGameScore.getGame_score()));
                        tvGameValue.setText(String.valueOf(nextGameScore.getValue()));
                        try {
                            // Example: a history score of "30" against a game_score of 120 gives
                            // 30*100/120 = 25 as the bar progress. A non-numeric score throws
                            // here, and the catch logs it and leaves the bar unchanged.
                            int historyScore = Integer.parseInt(myCurrentScore);
                            int sumScore = (int) (historyScore * 100 / nextGameScore.getGame_score());
                            tvGamePercent.setText(String.format("%s%s%s", Integer.parseInt(myCurrentScore), "/", nextGameScore.getGame_score()));
                            tvGameValue.setText(String.valueOf(nextGameScore.getValue()));
                            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.float_target_progress_bg));
                            mProgressBar.setProgress(sumScore);
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                    } else {
                        if (LogUtil.isLog())
                            ToastUtil.showToast("后台给了空数据,于是隐藏默认");
                        mRlTarget.setVisibility(View.INVISIBLE);//隐藏进度栏
                    }
                }

                // Errors are only logged or toasted when LogUtil.isLog() is on, while the target
                // bar is hidden in every case.
                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (mRlTarget == null) {
                        return;
                    }
                    if (LogUtil.isLog()) {
                        LogUtil.d("devuser:failed:" + errorMessage.getMsg());
                        ToastUtil.showToast("弹框后台数据异常" + errorMessage.getMsg());
                    }
                    mRlTarget.setVisibility(View.INVISIBLE);//隐藏进度栏
                }
            });
        } else {
            if (LogUtil.isLog())
                ToastUtil.showToast("未连接网络，隐藏进度条信息");
            mRlTarget.setVisibility(View.INVISIBLE);//隐藏进度栏
        }

    }

    private int gameIcon;
    private String gameName;
    @BindView(R.id.btn_operation)
    Button btnOperation;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.iv_achieve_icon)
    CircleImageView ivPortraint;
    @BindView(R.id.tv_game_state)
    TextView tvGameState;
    @BindView(R.id.tv_game_score)
    TextView tvGameScore;
    @BindView(R.id.tv_game_sort)
    TextView tvGameSort;
    @BindView(R.id.pb_game_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_game_percent)
    TextView tvGamePercent;
    @BindView(R.id.tv_game_value)
    TextView tvGameValue;
    @BindView(R.id.rl_obtain_parent)
    RelativeLayout rl_obtain_parent;
    @BindView(R.id.iv_obtain_icon)
    CircleImageView iv_obtain_icon;
    private long myHistoryScore = 0;
    private long myScore = 0;
    private String currentScoreSort = "";
    private GameScoreInfo mGameScoreInfo;
    private String mFilePath; //文件毁掉地址
    private String mPackageName;
    private AchieveInfo mAchieveInfo;
    @BindView(R.id.rl_achieve)
    RelativeLayout mRLAchieve;
    @BindView(R.id.iv_float_gift)
    ImageView ivGift;
    @BindView(R.id.rl_target)
    RelativeLayout mRlTarget;

    /**
     * Recomputed on every resume so the button label and operationType follow the current login
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MetaUserUtil.isLogin()) {
            btnOperation.setText(getResources().getString(R.string.go_to_share));
            operationType = SHARE;
        } else {
            btnOperation.setText(getResources().getString(R.string.go_to_login));
            operationType = LOGIN;
        }
    }

    @OnClick({R.id.iv_achieve_close, R.id.btn_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_achieve_close:
                closeDialog();
                break;
            case R.id.btn_operation:
                if (LogUtil.isLog()) {
                    LogUtil.d("devuser", "==========operationType=======" + operationType);
                }
                if (operationType.equals(LOGIN)) {
                    Intent intent = LoginRouter.getLoginIntent(this);
                    intent.setAction("YOUJI");//标记跳转到游迹activity
                    // onActivityResult finishes this activity for any request and result code, so
                    // returning from login closes the dialog.
                    startActivityForResult(intent, 0x110);
                    overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                } else {
                    // A rapid second click on the share button only shows a toast, which prevents
                    // stacking screenshots and share screens.
                    if (OneClickUtil.checkQuikClick(view.getId())) {
                        ToastUtil.showToast("不要着急，慢慢来嘛");
                        return;
                    }
                    toShare();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * Removes the stored target data and resets the target flag before leaving, so the dialog's
     * saved state is cleared before routing to the detail page.
     */
    private void closeDialog() {
        SharedPrefUtil.remove(this, "target_data");
        SharedPrefUtil.saveBoolean(this,"target",false);
        gotoYouJiActivity();
    }


    /**
     * 分享
     */
    private void toShare() {
        // Captures the achievement layout as a bitmap. MergeBitmapUtil joins it with a bottom
        // image 102dp high and returns a file path, which is kept in mFilePath so deleteFile can
        // remove it later.
        Bitmap shareBitmap = BitmapUtils.getBitmapByView(mRLAchieve);
        if (shareBitmap != null) {
            mFilePath = MergeBitmapUtil.mergetBitmap(this, shareBitmap, R.drawable.campaign_share_bottom_icon, DensityUtil.dip2px(this, 102));
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("filePath", mFilePath);
            intent.putExtra("opt_action", "endgame");
            startActivity(intent);
            overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
        } else {
            ToastUtil.show(this, "截图失败！");
        }

    }

    @Override
    public String setActName() {
        return "游戏分享返回弹窗";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which is why the network callbacks check mRlTarget
        // before using it.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        deleteFile();   //删除本地缓存图片
    }

    /**
     * Only deletes when a share image path has been recorded and the file still exists.
     */
    private void deleteFile() {
        if (!TextUtils.isEmpty(mFilePath)) {
            File shareImgFile = new File(mFilePath);
            if (shareImgFile.exists()) {
                shareImgFile.delete();
            }
        }
    }

    /**
     * Runs on the main thread, so toasts and finish are called safely from here. After the result
     * toast, closeDialog still runs its routing to the detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatStatusEvent event) {
        if (event.isSuccess()) {
            ToastUtil.showToast("成功");
        } else {
            ToastUtil.showToast("分享失败");
        }
        finish();
        closeDialog();
    }

    /**
     * Resolves the package to open, trying the local app database first and then the server.
     */
    private void gotoYouJiActivity() {
        //游迹页面
        if (TextUtils.isEmpty(mPackageName)) {
            if (mAchieveInfo != null) {
                mPackageName = mAchieveInfo.getPack_name();
            } else if (mGameScoreInfo != null) {
                mPackageName = mGameScoreInfo.getGame_pack();
            }
        }
        AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(MyApp.mContext);
        List<AppInfoDataBean> appInfoDataBeans1 = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(mPackageName);
        // A local record opens the detail page synchronously, and the dialog finishes right after.
        if (appInfoDataBeans1 != null && appInfoDataBeans1.size() > 0) {
            ActivityGotoUtil.gotoDetailActivity(this, ConvertUtils.convertAppInfoDbToMetaAppInfo(appInfoDataBeans1.get(0)),
                    false, false, true);
            AnalyticsHelper.recordEvent("click_home_recommend");
            finish();
        } else {
            boolean networkAvailable = NetworkUtil.isNetworkAvailable();
            // When offline and the package has no local record, nothing is opened and this
            // activity stays open.
            if (networkAvailable) {
                // Without any package to look up, the user is routed to the home screen instead.
                if(TextUtils.isEmpty(mPackageName)){
                    HomeRouter.routeToHome(AchievementDialogActivity.this);
                }else{
                    HashMap<String, String> param = new HashMap<>();
                    param.put("packageName", mPackageName);
                    PublicInterfaceDataManager.getMetaAppInfo(param, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                        @Override
                        public void success(MetaAppInfo metaAppInfo) {
                            ActivityGotoUtil.gotoDetailActivity(AchievementDialogActivity.this, metaAppInfo, false, false, true);
                            AnalyticsHelper.recordEvent("click_home_recommend");
                        }

                        @Override
                        public void failed(ErrorMessage errorMessage) {
                        }
                    });
                }

                // Finishes without waiting for the async lookup, whose success still starts the
                // detail page using this activity as context, while a failure opens nothing.
                finish();
            }
        }
    }
}
