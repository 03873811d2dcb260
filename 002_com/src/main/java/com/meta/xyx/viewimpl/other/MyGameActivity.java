/*
 * Shows the user's installed games in a swipeable list, launches a game when the list posts a
 * start event, and removes a game through a swipe-and-confirm flow. onCreate loads and sorts the
 * game list on an IO thread, then init builds the RecyclerView, adapter and swipe menu on the main
 * thread. Starting a game goes from the EventBus handler through a permission check to either a
 * match step or a direct launch. Deleting a game goes from the swipe menu to a bottom dialog and
 * then to DialogClickLister, which uninstalls the game, clears its stored records and removes the
 * row.
 */
package com.meta.xyx.viewimpl.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bridge.call.MetaCore;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.Constants;
import com.meta.xyx.adapter.MyGameListAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.classify.GameSort;
import com.meta.xyx.classify.bean.StartItemGameEvent;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.SimpleDialogFragment;
import com.meta.xyx.feed.FeedAnalyticsUtil;
import com.meta.xyx.gamematch.GameMatch;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.IntermodalGameCheck;
import com.meta.xyx.provider.playedgame.GamePlayed;
import com.meta.xyx.utils.CommenCountDownTimer;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.ShortCutEvent;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.YoujiUtil;
import com.meta.xyx.utils.download.ApkDownloadHelper;
import com.meta.xyx.utils.download.ApkUtil;
import com.meta.xyx.utils.download.OkHttpDownloader;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import fake.utils.VEnvironment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这个页面是显示用户使用过得游戏 或者下载过得游戏
 */
public class MyGameActivity extends BaseActivity implements CommenCountDownTimer.DownStatus {

    public static final String TAG = "GAME ACTIVITY";
    /**
     * Checked by PatchProxy at the top of every method here; when PatchProxy.isSupport returns
     * true, the call is routed through PatchProxy.accessDispatch instead and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(com.meta.getui.R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so it is usable
     * only after setContentView.
     */
    SwipeMenuRecyclerView recyclerView;


    /**
     * Drives the first-run swipe hint: it is started after row 0's menu is opened, and this
     * activity is its DownStatus callback.
     */
    private CommenCountDownTimer commentCountDownTimer;

    private MyGameListAdapter mFeedItemUsedAdapter;

    /**
     * Holds the package of the game being matched, because the match listener is called with no
     * arguments and onMatchSuccessStartGame reads the package from here.
     */
    private String matchGamePackageName;

    /**
     * Created on the first match request and then reused; it is also forwarded onStop and back, so
     * those calls are skipped while it is null.
     */
    private GameMatch mGameMatch;

    /**
     * The deletion Timer and its task are kept so that setTimerNull can cancel both on back or
     * destroy.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private AppInfoDaoUtil mAppInfoDaoUtil;

    /**
     * Filled on the IO thread in onCreate, and read by init, the swipe menu listener and the
     * dialog handler to turn an adapter position into a game.
     */
    private List<MetaAppInfo> mMetaAppInfos;
    AlertDialog alertDialog;
    private String mFrom;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        // When PatchProxy handles the call, it runs instead of this method and the early return
        // skips the real body; every method below opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12753, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12753, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        applyKitKatTranslucencyWithColor(R.color.white_f8);//状态和标题栏的颜色一致
        setContentView(R.layout.activity_mygame_layout);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy; both onEvent handlers depend on it.
        EventBus.getDefault().register(this);
        mFrom = getIntent().getStringExtra("from");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_f8));
        mToolbar.setNavigationIcon(R.drawable.target_back_arrow);
        mToolbar.setNavigationOnClickListener(v -> IntentUtil.backThActivity(this));
        mTvTitle.setText("我的游戏");
        mTvTitle.setTextColor(getResources().getColor(R.color.defaultBlackFont));
        mAppInfoDaoUtil = new AppInfoDaoUtil(this);
        recyclerView = findViewById(R.id.my_game_rv);
        // The just(0) value only triggers the work: map loads and sorts the list off the main
        // thread, and subscribe runs init on the main thread. bindUntilEvent(DESTROY) drops the
        // result if the activity is destroyed first, so init never touches views of a dead
        // activity.
        Observable.just(0)
                .map(integer -> {
                    mMetaAppInfos = GameSort.sortGameByMetaApp(getUsedMetaAppInfos());
                    return integer;
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> init());
    }

    /**
     * Builds the list UI from mMetaAppInfos. On a null or empty list it only shows a toast, so the
     * adapter stays null and no swipe menu is attached.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12754, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12754, null, Void.TYPE);
            return;
        }

        if (mMetaAppInfos == null || mMetaAppInfos.size() == 0) {
            ToastUtil.show(this, "您还没有游戏！");
            return;
        }

        if (LogUtil.isLog()) {
            LogUtil.d(TAG + ":" + "游戏个数：" + mMetaAppInfos.size());
        }

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//设置管理器
        recyclerView.setLayoutManager(linearLayoutManager);//设置管理器
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL);//设置分隔线
        decor.setDrawable(ContextCompat.getDrawable(this, R.drawable.mygame_recycler_divide_line));
        recyclerView.addItemDecoration(decor);
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);//设置侧滑菜单
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);//监听侧滑菜单事件
        // Shows the swipe hint once: the marker file records that the hint ran. If createNewFile
        // fails, the file is still missing and the hint shows again on the next visit.
        recyclerView.smoothCloseMenu();

        mFeedItemUsedAdapter = new MyGameListAdapter(recyclerView, R.layout.activity_mygame_item, mMetaAppInfos, mFrom);
        recyclerView.setAdapter(mFeedItemUsedAdapter);//设置适配器
        mFeedItemUsedAdapter.notifyDataSetChanged();

        //侧滑菜单提示
        commentCountDownTimer = new CommenCountDownTimer(1000, 1000);//侧滑菜单提示计时器，控制菜单滑动
        commentCountDownTimer.setDownStatus(this);
        File file = new File(VEnvironment.getDataDirectory() + "/key_mygame_show_tips");
        if (!file.exists()) {
            // Posted to the main thread so that row 0 can be opened after the adapter has laid out
            // its first row.
            MetaThreadUtil.postMainThread(this, () -> {
                // 关闭所有的打开的侧滑菜单。
                recyclerView.smoothCloseMenu();
                recyclerView.smoothOpenRightMenu(0, 100);//打开第0条目的右边的侧滑菜单
                commentCountDownTimer.start();//侧滑菜单提示计时器，控制菜单滑动
            });
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each time the adapter reports this callback while the list is visible, the activity
        // records an analytics event and closes every open swipe menu.
        mFeedItemUsedAdapter.setDownListener(position -> {
            if (recyclerView.isShown()) {
                AnalyticsHelper.recordEvent(SharedPrefUtil.getLastTaskGame(MyGameActivity.this),"mygame_left_slip");//游戏左滑
                recyclerView.smoothCloseMenu();//关闭所有的打开的侧滑菜单。
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(StartItemGameEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12755, new Class[]{StartItemGameEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 12755, new Class[]{StartItemGameEvent.class}, Void.TYPE);
            return;
        }

        String packageName = event.getPackageName();
        MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", () ->
                startUpGame(packageName, event.getGameName()));
    }

    /**
     * A package that YoujiUtil flags is first sent through GameMatch, and the game launches only
     * from the match listener. Any other package launches at once. If a second match starts before
     * the first one succeeds, matchGamePackageName is overwritten and the second game is the one
     * launched.
     */
    private void startUpGame(String packageName, String gameName) {
        if (PatchProxy.isSupport(new Object[]{packageName, gameName}, this, changeQuickRedirect, false, 12756, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, gameName}, this, changeQuickRedirect, false, 12756, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        //youji游戏需要先匹配再启动
        boolean isYouji = YoujiUtil.isYouji(packageName);
        if (isYouji) {
            matchGamePackageName = packageName;
            if (mGameMatch == null) {
                mGameMatch = new GameMatch(this);
                mGameMatch.setOnGameMatchListener(() -> onMatchSuccessStartGame());
            }
            mGameMatch.setData(packageName, gameName);
            mGameMatch.startMatch();

        } else {
            startGame(packageName);
        }
    }

    private void onMatchSuccessStartGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12757, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12757, null, Void.TYPE);
            return;
        }

        startGame(matchGamePackageName);
    }

    /**
     * Stops without launching when IntermodalGameCheck reports that the cross-app login check has
     * not passed.
     */
    private void startGame(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 12758, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName}, this, changeQuickRedirect, false, 12758, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (!IntermodalGameCheck.checkIntermodalGameLogin(this, packageName)) { //横跨外跳游戏登录校验
            return;
        }

        MActivityManagerHelper.startActivity(packageName, this);
    }

    @Override
    protected void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12759, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12759, null, Void.TYPE);
            return;
        }
        super.onStop();
        if (mGameMatch != null) {
            mGameMatch.onStop();
        }
    }


    @Override
    public void finishDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12760, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12760, null, Void.TYPE);
            return;
        }

        if (recyclerView != null) {
            recyclerView.smoothCloseMenu();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUsedAppEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12761, new Class[]{UpdateUsedAppEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 12761, new Class[]{UpdateUsedAppEvent.class}, Void.TYPE);
            return;
        }
        //如果是卸载了一个游戏 则删除 省的卸载后 手动点击卸载了
        //1卸载游戏 2 获取集合 3 刷新展示信息
        String unInstallPkgName = event.getUnInstallPkgName();
        if (!TextUtils.isEmpty(unInstallPkgName) && mFeedItemUsedAdapter != null &&
                mFeedItemUsedAdapter.getData().size() != 0) {
            List<MetaAppInfo> data = mFeedItemUsedAdapter.getData();
            for (MetaAppInfo metaAppInfo : data) {
                if (TextUtils.equals(unInstallPkgName, metaAppInfo.packageName)) {
                    data.remove(metaAppInfo);
                    mFeedItemUsedAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12762, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12762, null, Void.TYPE);
            return;
        }

        // super.onBackPressed runs before the match is backed out, and an UpdateUsedAppEvent is
        // then posted before any pending deletion timer is cancelled.
        super.onBackPressed();
        if (mGameMatch != null) {
            mGameMatch.back();
        }
        EventBus.getDefault().post(new UpdateUsedAppEvent());
        setTimerNull();
    }

    /**
     * 置空
     */
    private void setTimerNull() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12763, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12763, null, Void.TYPE);
            return;
        }

        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel();
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    /**
     * Returns the installed-game rows converted to MetaAppInfo, never null: a null conversion
     * result becomes an empty list. The query argument 100 is the same value the delete handler
     * passes, so both read the same set of rows.
     */
    private List<MetaAppInfo> getUsedMetaAppInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12764, null, List.class)) {
            return (List<MetaAppInfo>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12764, null, List.class);
        }

        List<AppInfoDataBean> appInfoDataBeanList = mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100);
        List<MetaAppInfo> metaAppInfoList = ConvertUtils.convertAppInfoDbListToMetaAppInfoList(appInfoDataBeanList);
        return metaAppInfoList == null ? new ArrayList<>() : metaAppInfoList;
    }

    /**
     * Swipe menu click: it ends the first-run hint, closes the menu, and for a position still
     * inside mMetaAppInfos opens a bottom confirm dialog titled with the app name. A position past
     * the end does nothing.
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            if (PatchProxy.isSupport(new Object[]{menuBridge}, this, changeQuickRedirect, false, 12773, new Class[]{SwipeMenuBridge.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{menuBridge}, this, changeQuickRedirect, false, 12773, new Class[]{SwipeMenuBridge.class}, Void.TYPE);
                return;
            }

            if (commentCountDownTimer != null) {
                commentCountDownTimer.onFinish();
            }

            menuBridge.closeMenu();//收起侧滑菜单
            int pos = menuBridge.getAdapterPosition();
            if (pos < mMetaAppInfos.size()) {
                String appName = mMetaAppInfos.get(pos).getAppName();
                Analytics.kind("mygame_left_slip_dialog").put("appName", appName).send();
                SimpleDialogFragment.newInstance()
                        .setLayoutId(R.layout.dialog_delete_game_item_bottom)//弹出对话框交互
                        .putText(com.meta.getui.R.id.tv_title, String.format(getResources().getString(R.string.delete_game_title), appName))
                        .putClickListener(R.id.tv_cancel, new DialogClickLister(pos))
                        .putClickListener(R.id.tv_sure, new DialogClickLister(pos))
                        .setBottom()
                        .show(MyGameActivity.this);
            }
        }
    };


    /**
     * Handles both dialog buttons for the row position captured when the menu was tapped; mPos is
     * also the row that deleteApp removes from the adapter.
     */
    class DialogClickLister implements View.OnClickListener {

        int mPos;

        private DialogClickLister(int pos) {
            mPos = pos;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12774, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 12774, new Class[]{View.class}, Void.TYPE);
                return;
            }

            switch (view.getId()) {
                // Cancel only dismisses alertDialog when it is showing and records the analytics
                // event; nothing is deleted.
                case R.id.tv_cancel:
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    AnalyticsHelper.recordEvent("mygame_left_slip_cancle");//暂不

                    break;

                // Confirm removes the shortcut, asks ApkDownloadHelper to uninstall, deletes the
                // matching database row and posts an update, then picks one of three cleanup
                // paths. A game installed outside waits for the uninstall callback before
                // deleteApp runs. An outside APK that is not installed has its download task and
                // file removed at once. Any other game is cleaned up on a Timer thread.
                case R.id.tv_sure:
                    if (mMetaAppInfos.size() == 0)
                        return;

                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    MetaAppInfo metaAppInfo = mMetaAppInfos.get(mPos);
                    ShortCutEvent.removeShortCut(metaAppInfo.getPackageName());

                    ApkDownloadHelper.getInstance().uninstallApk(metaAppInfo.getPackageName());
                    SharedPrefUtil.remove(MyGameActivity.this, metaAppInfo.getPackageName() + "download");
                    List<AppInfoDataBean> allApp = mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100);
                    // Stops at the first row with the same package name, so only one database row
                    // is deleted and only one update event is posted.
                    for (int i = 0; i < allApp.size(); i++) {
                        if (allApp.get(i).getPackageName().equals(metaAppInfo.getPackageName())) {
                            mAppInfoDaoUtil.deleteAppInfoDataBean(allApp.get(i));
                            EventBus.getDefault().post(new UpdateUsedAppEvent());
                            FeedAnalyticsUtil.rempveDownloadInRecommendFeed(metaAppInfo.getPackageName());
                            break;
                        }
                    }

                    if (ApkUtil.isInstalledOutside(metaAppInfo.getPackageName())) {
                        ApkUtil.uninstallApp(metaAppInfo.getPackageName(), result -> deleteApp(metaAppInfo));
                    } else if (ApkUtil.isOutsideApk(metaAppInfo.getPackageName())) {
                        OkHttpDownloader.removeTask(metaAppInfo.getPackageName());
                        ApkUtil.deleteApk(metaAppInfo.getPackageName());
                        deleteApp(metaAppInfo);
                    } else {
                        //卸载和删除文件放到Timer线程里执行
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12777, null, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12777, null, Void.TYPE);
                                    return;
                                }
                                // Any Throwable from MetaCore or the file deletion is caught so
                                // the Timer thread does not die, and the user is asked to retry
                                // through a toast shown on the UI thread.
                                try {
                                    if (MetaCore.isAppInstalled(metaAppInfo.getPackageName())) {//游戏的卸载和删除
                                        MetaCore.uninstallOrDelete(metaAppInfo.getPackageName());
                                        // After the MetaCore uninstall, the local install folder
                                        // and the stored apk_url_info.record for the package are
                                        // deleted as well.
                                        FileUtil.deleteDir(new File(Constants.FILE_BASE + "/.localInstall/" + metaAppInfo.getPackageName() + ".MetaApp_Version_1"));
                                        String folder = new File(VEnvironment.getUserDataDirectory(0), metaAppInfo.getPackageName()).getAbsolutePath();
                                        FileUtil.deleteDir(new File(folder, "apk_url_info.record"));
                                    } else {
                                        // A package that MetaCore does not report as installed is
                                        // treated as an unfinished download and stopped instead.
                                        DownloadHelper.getInstance().downloadStop(metaAppInfo, true);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.toastOnUIThread("清理服务正在初始化，请稍后重试");
                                }
                            }
                        };

                        // Each deletion gets its own Timer with delay 0, so the task runs
                        // immediately on that thread. deleteApp does not wait for it, so the row
                        // disappears before the uninstall finishes. The previous Timer is
                        // cancelled; its task, already running, still finishes.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mTimer = new Timer();
                        mTimer.schedule(mTimerTask, 0);

                        deleteApp(metaAppInfo);
                    }
                    break;
            }
        }

        private void deleteApp(MetaAppInfo metaAppInfo) {
            if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 12775, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 12775, new Class[]{MetaAppInfo.class}, Void.TYPE);
                return;
            }

            SharedPrefUtil.saveInt(metaAppInfo.getPackageName() + "success", 0);
            SharedPrefUtil.saveLong(metaAppInfo.getPackageName() + "playtime", 0L);
            SharedPrefUtil.saveInt(metaAppInfo.getPackageName() + "_open_count", 0);

            ToastUtil.show(MyGameActivity.this, "已将" + metaAppInfo.getAppName() + "从您手机内删除，如果添加了桌面快捷方式需要手动移除");
            GamePlayed.clearDownloadHistory(MyGameActivity.this, metaAppInfo.getPackageName());
            mFeedItemUsedAdapter.deleteItem(mPos);
            AnalyticsHelper.recordEvent("mygame_left_slip_delete");//游戏左滑删除

            SharedPrefUtil.saveInt(metaAppInfo.getPackageName() + "download", -1);
        }
    }


    /*
     * 创建右侧的移除菜单
     * */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        if (PatchProxy.isSupport(new Object[]{leftMenu, rightMenu, new Integer(viewType)}, this, changeQuickRedirect, false, 12766, new Class[]{SwipeMenu.class, SwipeMenu.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{leftMenu, rightMenu, new Integer(viewType)}, this, changeQuickRedirect, false, 12766, new Class[]{SwipeMenu.class, SwipeMenu.class, int.class}, Void.TYPE);
            return;
        }

        rightMenu.setOrientation(LinearLayout.VERTICAL);
        SwipeMenuItem deleteItem = new SwipeMenuItem(MyGameActivity.this)
                .setBackground(R.color.color_FF5656)
                .setHeight(0).setWeight(1)
                .setText("移除")
                .setTextColor(Color.WHITE)
                .setTextSize(17)
                .setWidth(DensityUtil.dip2px(MyGameActivity.this, 90));
        rightMenu.addMenuItem(deleteItem);
    };

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12765, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12765, null, Void.TYPE);
            return;
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        setTimerNull();
        if (commentCountDownTimer != null) {
            commentCountDownTimer.cancel();
        }
    }

    @Override
    public String setActName() {
        return "activity:我的游戏";
    }
}
