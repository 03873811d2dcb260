/*
 * Shows a list of game packages and lets the user move each one, or all of them at once, into the
 * MetaCore container, then records the result in the local app-info database. All setup waits for
 * the first onResume: it registers with EventBus, inflates the layout, binds the views, reads the
 * package list from InterfaceDataManager and fills the RecyclerView. A CommunicateListEvent later
 * replaces the list and rebuilds the view. A move looks the package up in the database, fetches
 * its MetaAppInfo from the server and prepares it through MetaCore. On completion it writes an
 * installed record, posts UpdateUsedAppEvent and changes the row's button text on the main thread.
 */
package com.meta.xyx.viewimpl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.adapter.GameFamilyAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.InstallInfoBean;
import com.meta.xyx.bean.event.CommunicateEvent;
import com.meta.xyx.bean.event.CommunicateListEvent;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import fake.progress.ProgressHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//游戏搬家
@Deprecated
public class GameFamilyActivity extends BaseActivity {
    @BindView(R.id.ib_left)
    ImageButton ib_left;
    @BindView(R.id.Onekeymove)
    TextView onekeymove;
    @BindView(R.id.install_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_updata)
    TextView btn_updata;
    @BindView(R.id.ib_left_select)
    CircleImageView ib_left_select;
    /**
     * Shared by init and the click handler, which treats position i in this list as adapter
     * position i in mRecyclerView; onEvent replaces the whole list.
     */
    private List<InstallInfoBean> mGamePackages;
    /**
     * Guards the one-time setup in onResume, so a later resume does not register with EventBus a
     * second time (EventBus throws for a duplicate subscriber) and does not inflate the layout
     * again.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            // Registration comes before the CommunicateEvent post below, so a CommunicateListEvent
            // posted in reply can reach onEvent.
            EventBus.getDefault().register(this);
            setContentView(R.layout.activity_installation);
            // ButterKnife.bind must follow setContentView because it looks the views up in the
            // inflated layout.
            ButterKnife.bind(this);
            mGamePackages = InterfaceDataManager.getGamePackages();
            init();
            isFirst = false;
            EventBus.getDefault().post(new CommunicateEvent());
        }
    }

    /**
     * Installs a new adapter over mGamePackages and rewrites the total-size label; each list
     * replacement calls it again and drops the previous adapter.
     */
    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(GameFamilyActivity.this));
        mRecyclerView.setAdapter(new GameFamilyAdapter(R.layout.activity_installtion_item, mGamePackages));

        /**
         * 获取全部游戏安装包总体积
         */
        int ApkSizeLong = 0;
        // Sums the package sizes in megabytes by dividing each by 1024 twice, so a 3145728-byte
        // package adds 3.
        for (int i = 0; i < mGamePackages.size(); i++) {
            ApkSizeLong += mGamePackages.get(i).getApkSize() / 1024/1024;
        }
        // The saving is a third of the total with integer division, so a total of 10 prints
        // 全部搬家10M(节省3M).
        btn_updata.setText("全部搬家" + ApkSizeLong + "M(节省" + ApkSizeLong/3 + "M)");
    }

    /**
     * Both move controls share one branch that starts a move for every listed package in list
     * order; each copyWhole call waits on its own asynchronous lookup, so the moves can finish in
     * any order.
     */
    @OnClick({R.id.ib_left, R.id.Onekeymove, R.id.btn_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Shows the highlight, posts a runnable that hides it 50 ms later, and calls
                // finish() at once.
                ib_left_select.setVisibility(View.VISIBLE);
                ib_left_select.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ib_left_select.setVisibility(View.GONE);
                    }
                },50);
                finish();
                break;
            case R.id.Onekeymove:
            case R.id.btn_updata:
                // Takes the row at adapter position i for package i; a row off screen is null and
                // its text is left unchanged.
                for (int i = 0; i < mGamePackages.size(); i++) {
                    View smallView = mRecyclerView.getLayoutManager().findViewByPosition(i);
                    TextView textView = smallView == null ? null : (TextView) smallView.findViewById(R.id.btn_house);
                    InstallInfoBean bean = mGamePackages.get(i);
                    copyWhole(bean.getPackageName(), bean.getApkPath(),bean.getAppName(),textView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so init can touch views directly; the new list also becomes the one
     * the move buttons walk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunicateListEvent event) {
        mGamePackages = event.getList();
        init();
    }

    //一键搬家
    private void copyWhole(final String packagePackageName, String packageName, final String appName, TextView TextView) {
        List<AppInfoDataBean> appInfoDataBeen =
                new AppInfoDaoUtil(MetaCore.getContext()).queryAppInfoDataBeanByPackageName(packagePackageName);
        // Only the first matching record is checked; an empty result means the package was never
        // recorded, and the move goes ahead.
        if (appInfoDataBeen.size() != 0 && appInfoDataBeen.get(0).getIsInstall()) {
            ToastUtil.show(MetaCore.getContext(), "搬家已完成，可在我正在玩找到该游戏");
        } else {
            if (TextView != null) TextView.setText("正在搬家");
            final PublicInterfaceDataManager.Callback<MetaAppInfo> callback = new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                @Override
                public void success(MetaAppInfo data) {
                    final MetaAppInfo metaAppInfo = data;
                    // A null MetaAppInfo starts nothing and leaves the row text as it is.
                    if (metaAppInfo != null) {
                        // Captured as a final local so the nested anonymous classes can use it; it
                        // is null when the row was off screen.
                        final TextView btn = TextView;
                        try {
                            MetaCore.prepareApp(metaAppInfo, new ProgressHandler() {
                                @Override
                                public void onComplete(boolean completed) {
                                    // Only a completed preparation is recorded; on false nothing
                                    // is written and no event is posted.
                                    if (completed) {
                                        AppInfoDaoUtil infoDaoUtil = new AppInfoDaoUtil(GameFamilyActivity.this);
                                        List<AppInfoDataBean> appInfoDataBeanList = infoDaoUtil.queryAppInfoDataBeanByPackageName(packagePackageName);
                                        // An existing record is marked installed, and its fields
                                        // are refreshed only when the server copy is newer. For
                                        // example, a stored time of 100 and a server time of 200
                                        // replace the icon, APK URL, version, time and platform,
                                        // while equal times keep the stored values.
                                        if (appInfoDataBeanList != null && appInfoDataBeanList.size() > 0) {
                                            AppInfoDataBean infoDataBean = appInfoDataBeanList.get(0);
                                            infoDataBean.setIsInstall(true);
                                            if (metaAppInfo.getUpdateTime() > infoDataBean.getUpdateTime()) {
                                                infoDataBean.setIconUrl(metaAppInfo.iconUrl);
                                                infoDataBean.setApkUrl(metaAppInfo.apkUrl);
                                                infoDataBean.setVersionName(metaAppInfo.getVersionName());
                                                infoDataBean.setUpdateTime(metaAppInfo.getUpdateTime());
                                                infoDataBean.setPlatform(metaAppInfo.getPlatform());
                                            }
                                            infoDaoUtil.updateAppInfoDataBean(infoDataBean);
                                        } else {
                                            // With no record, one is built from the server data
                                            // and inserted already marked installed.
                                            AppInfoDataBean infoDataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(metaAppInfo);
                                            infoDataBean.setIsInstall(true);
                                            infoDaoUtil.insertAppInfoDataBean(infoDataBean);
                                        }

                                        ToastUtil.showInAppNotifyToast("您的" + appName + "小游戏已完成搬家");
                                        // Posted only after the database write, so subscribers
                                        // that read the table see the new record.
                                        EventBus.getDefault().post(new UpdateUsedAppEvent());
                                        // Posted to the main looper so the text change runs on the
                                        // UI thread whatever thread onComplete is called on.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (btn != null) btn.setText("搬家完成");
                                            }
                                        });
                                    }
                                }
                            }, Priority.Download.USER_REQUEST());
                        } catch (Throwable e) {
                            // Any throwable from prepareApp ends up here, and the retry toast is
                            // shown on the UI thread.
                            e.printStackTrace();
                            ToastUtil.toastOnUIThread("搬家服务正在初始化，请稍后重试");
                        }
                    }
                }

                @Override
                public void failed(ErrorMessage message) {

                }
            };
            // The server lookup is keyed on the package name alone.
            Map<String, String> params = new HashMap<>();
            params.put("packageName", packagePackageName);
            PublicInterfaceDataManager.getMetaAppInfo(params, callback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in the first onResume.
        EventBus.getDefault().unregister(this);
    }

	@Override
    public String setActName() {
        return "activity:给小游戏安个家";
    }
}
