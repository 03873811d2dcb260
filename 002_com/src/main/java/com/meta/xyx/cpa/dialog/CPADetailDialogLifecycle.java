/*
 * Shows a detail dialog for one CPA task and drives that task's download, install and launch from
 * the dialog's single progress button. showDetailDialog fills the views and picks one of two
 * paths. If installPosition is 0, the app is fetched through DownloadHelper and progress comes
 * back as OnPkgProgressEvent on the EventBus. Any other value downloads an apk with
 * DownloadManager into mDownloadListener, has the server check its MD5 and then hands the file to
 * the system installer. The button's state, mCpaListBeanList, mProgress and mDownloadFilePath
 * carry the state between these steps. The object must observe the host's lifecycle: onCreate
 * subscribes to the bus, onResume may close the dialog, and onDestroy unsubscribes, pauses
 * downloads and drops the activity.
 */
package com.meta.xyx.cpa.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.example.eagleweb.shttplib.download.v2.DownloadListener;
import com.example.eagleweb.shttplib.download.v2.DownloadManager;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.cpa.CPAContact;
import com.meta.xyx.cpa.CPAListActivity;
import com.meta.xyx.cpa.bean.CPAListBeanList;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.img.MetaImageLoader;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.MMKVManager;
import com.meta.xyx.utils.Md5;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.RoundImageView2;
import com.meta.xyx.widgets.DownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPADetailDialogLifecycle implements LifecycleObserver {
    /**
     * Passed to every PatchProxy check below; being static, a single value covers all instances of
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by showDetailDialog and nulled in onDestroy; download callbacks test it before posting
     * UI work, so after destruction they only update the on-disk cache.
     */
    private CPAListActivity mContext;
    /**
     * The task last shown; never cleared on dismiss. Its apk URL filters DownloadManager callbacks
     * and its package name filters OnPkgProgressEvent, so callbacks keep matching the last task
     * even while no dialog is open.
     */
    private CPAListBeanList mCpaListBeanList;
    /**
     * Non-null exactly while a dialog exists; showDetailDialog refuses to build a second one until
     * the dismiss listener or dismissDialog resets it.
     */
    private Dialog mCpaDetailDialog;
    /**
     * Consulted only on the outside-install path (downloadCpaApk); returning false there aborts
     * before anything is recorded.
     */
    private OnStartDownloadListener mOnStartDownloadListener;

    private RoundImageView2 mIvCpaIcon;
    private TextView mTvCpaTitle;
    private TextView mTvCpaDesc;
    private TextView mTvCpaSize;
    private LinearLayout mLlCpaBtn;
    private ImageView mIvRewardIcon;
    private TextView mTvRewardNumber;
    /**
     * Its state doubles as the download state: the click handlers read STATE_DOWNLOADING to refuse
     * a second start and STATE_FINISH to install or open instead of downloading again.
     */
    DownloadProgressButton mBtnStart;
    private TextView tv_network_hint;

    /**
     * Each URL queued by downloadCpaApk, kept as a set so repeats are stored once; onDestroy
     * pauses all of them.
     */
    private HashSet<String> mDownloadUrls = new HashSet<>();
    /**
     * Full path of an apk whose MD5 the server accepted; set only on those success paths, and
     * installCPA installs whatever it holds.
     */
    String mDownloadFilePath;
    /**
     * Last percentage reported by onProgress for the shown URL; reused by the pause, cancel and
     * failure texts, and read by updateDialogView to decide whether to close the dialog.
     */
    private int mProgress = 0;
    private LinearLayout ll_dialog;
    /**
     * Latest LOADING fraction from onEvent, reset to 0 on FAILURE.
     */
    private float maxProgressVal;

    /**
     * One listener instance is registered for every outside-path download, so each callback may
     * belong to an earlier task. View updates are posted with runOnUiThread so they land on the UI
     * thread whichever thread reports.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onProgress(String idOrUrl, int progress) {
            // Most methods and many lambdas here open with this pattern: when PatchProxy.isSupport
            // accepts the call, it is dispatched through PatchProxy with the same arguments and
            // the rest of the body is skipped.
            if (PatchProxy.isSupport(new Object[]{idOrUrl, new Integer(progress)}, this, changeQuickRedirect, false, 2199, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{idOrUrl, new Integer(progress)}, this, changeQuickRedirect, false, 2199, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Progress for any URL other than the shown task's is ignored, so an older download
            // does not move this button.
            if (!mCpaListBeanList.getApkUrl().equals(idOrUrl)) {
                return;
            }
            // Stored before the context check, so the value survives destruction and is what
            // pause, cancel and updateDialogView later read.
            mProgress = progress;
            if (mContext == null) {
                return;
            }
            // Uses the captured parameter rather than mProgress; for progress 42 the button reads
            // "downloading, progress 42%" and fills to 42.
            mContext.runOnUiThread(() -> {
                if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 2208, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 2208, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                mBtnStart.setCurrentText("下载中，进度" + progress + "%");
                mBtnStart.setState(DownloadProgressButton.STATE_DOWNLOADING);
                mBtnStart.setProgress(progress);
            });
        }

        // No URL check: a cancel from any download on this listener puts the current button into
        // pause state at the last stored percentage, keeping the downloading wording.
        @Override
        public void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2202, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2202, null, Void.TYPE);
                return;
            }
            if (mContext == null) {
                return;
            }
            mContext.runOnUiThread(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2205, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2205, null, Void.TYPE);
                    return;
                }
                mBtnStart.setCurrentText("下载中，进度" + mProgress + "%");
                mBtnStart.setState(DownloadProgressButton.STATE_PAUSE);
                mBtnStart.setProgress(mProgress);
            });
        }

        // Same as onCancel but with the "paused" wording; for mProgress 37 the text ends in "37%".
        @Override
        public void onPause() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2200, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2200, null, Void.TYPE);
                return;
            }
            if (mContext == null) {
                return;
            }
            mContext.runOnUiThread(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2207, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2207, null, Void.TYPE);
                    return;
                }
                mBtnStart.setCurrentText("已暂停，进度" + mProgress + "%");
                mBtnStart.setState(DownloadProgressButton.STATE_PAUSE);
                mBtnStart.setProgress(mProgress);
            });
        }

        // The URL-to-path cache is written before the context and URL checks. Every finished
        // download is therefore recorded, even when the dialog is gone or shows another task, and
        // installOutsideOpt can later skip the download.
        @Override
        public void onFinished(String idOrUrl, String filePath, final String fileName) {
            if (PatchProxy.isSupport(new Object[]{idOrUrl, filePath, fileName}, this, changeQuickRedirect, false, 2201, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{idOrUrl, filePath, fileName}, this, changeQuickRedirect, false, 2201, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                return;
            }
            /**
             * 把下载文件的地址按url存入本地，同样的url不用再次重复下载
             * 第一次在这进行安装
             */
            final String downloadFilePath = filePath + File.separator + fileName;
            // Reads the whole map, adds or overwrites the entry for this URL and writes the whole
            // map back under the same key installOutsideOpt reads.
            HashMap cacheMap = SharedPrefUtil.getStringHashMap(MyApp.getAppContext(), "cpa_download_url_cache", new HashMap<String, String>());
            cacheMap.put(idOrUrl, downloadFilePath);
            SharedPrefUtil.saveStringHashMap(MyApp.getAppContext(), "cpa_download_url_cache", cacheMap);
            if (mContext == null) {
                return;
            }
            if (!idOrUrl.equals(mCpaListBeanList.getApkUrl())) {
                return;
            }
            // Snapshots the task so the background check reports against the task that finished,
            // even if a later showDetailDialog replaces the field.
            final CPAListBeanList cpaListBeanList = mCpaListBeanList;
            // Hashing reads the entire apk, so it runs through AsyncTaskP instead of inside the
            // download callback; the hash is then sent to the server with the task id.
            AsyncTaskP.executeParallel(() -> {
                final String md5 = Md5.fileMd5(downloadFilePath);
                InterfaceDataManager.checkCPAApkMd5(cpaListBeanList.getCpaId(), md5, new InterfaceDataManager.Callback<BaseBean>() {
                    @Override
                    public void success(BaseBean baseBean) {
                        // Only return code 200 counts as a match. Any other code, or a failed
                        // request, deletes the file and turns the button back into "download and
                        // install", so the next click downloads from scratch.
                        if (baseBean.getReturn_code() == 200) {
                            if (mContext == null) {
                                return;
                            }
                            // Assigned before installCPA below, which installs exactly this path.
                            mDownloadFilePath = downloadFilePath;
                            mContext.runOnUiThread(() -> {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2206, null, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2206, null, Void.TYPE);
                                    return;
                                }
                                mBtnStart.setState(DownloadProgressButton.STATE_FINISH);
                                mBtnStart.setCurrentText("下载完成，正在安装");
                            });

                            // Called from the callback itself, not inside the runOnUiThread block
                            // above, so it does not wait for the button update.
                            installCPA();
                        } else {
                            new File(downloadFilePath).delete();
                            resetStatusToDownload();
                        }
                    }

                    @Override
                    public void failed(ErrorMessage errorMsg) {
                        new File(downloadFilePath).delete();
                        resetStatusToDownload();
                    }
                });
            });
        }

        // Every failure is logged, but the button changes only for the shown task's URL. It
        // returns to STATE_NORMAL so a click starts again, and the last progress is kept on the
        // bar.
        @Override
        public void failed(String idOrUrl) {
            if (PatchProxy.isSupport(new Object[]{idOrUrl}, this, changeQuickRedirect, false, 2203, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{idOrUrl}, this, changeQuickRedirect, false, 2203, new Class[]{String.class}, Void.TYPE);
                return;
            }
            if (LogUtil.isLog()) {
                LogUtil.d("CPADetailDialogLifecycle", "下载失败 " + idOrUrl);
            }
            if (!mCpaListBeanList.getApkUrl().equals(idOrUrl)) {
                return;
            }
            if (mContext == null) {
                return;
            }
            mContext.runOnUiThread(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2204, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2204, null, Void.TYPE);
                    return;
                }
                mBtnStart.setCurrentText("下载失败:请稍后重试");
                mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
                mBtnStart.setProgress(mProgress);
            });
        }
    };

    /**
     * Lets the caller veto the outside-path download; false stops downloadCpaApk before analytics,
     * the server report or queuing.
     */
    public interface OnStartDownloadListener {
        /**
         *  在真正开始下载任务之前; 做一些检查
         */
        boolean startDownload();
    }

    /**
     * Holds no state yet; showDetailDialog supplies the activity, task and veto listener.
     */
    public CPADetailDialogLifecycle() {
    }

    /**
     * Subscribing here is what lets onEvent receive OnPkgProgressEvent; it is paired with the
     * unregister in onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2187, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2187, null, Void.TYPE);
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Runs whenever the host returns to the foreground, for example after the system installer
     * closes, and may close the dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2182, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2182, null, Void.TYPE);
            return;
        }
        updateDialogView();
    }

    /**
     * Unsubscribes first so no bus event reaches the views. It then closes the dialog and pauses,
     * rather than cancels, every URL queued by this instance. Finally it drops the activity so
     * pending download callbacks skip their UI work.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2188, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2188, null, Void.TYPE);
            return;
        }
        EventBus.getDefault().unregister(this);
        dismissDialog();
        DownloadManager.getInstance().pause(mDownloadUrls.toArray(new String[mDownloadUrls.size()]));
        mContext = null;
    }

    /**
     * False when no dialog has been built or the last one was dismissed.
     */
    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2181, null, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2181, null, Boolean.TYPE);
        }
        return mCpaDetailDialog != null ? mCpaDetailDialog.isShowing() : false;
    }

    /**
     * At most one dialog at a time: a call while one exists is ignored even for a different task.
     * Views are bound before setDialogData writes them, and the dialog is shown only after its
     * content is filled.
     */
    public void showDetailDialog(CPAListActivity context, CPAListBeanList cpaListBeanList, OnStartDownloadListener onStartDownloadListener) {
        if (PatchProxy.isSupport(new Object[]{context, cpaListBeanList, onStartDownloadListener}, this, changeQuickRedirect, false, 2168, new Class[]{CPAListActivity.class, CPAListBeanList.class, OnStartDownloadListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, cpaListBeanList, onStartDownloadListener}, this, changeQuickRedirect, false, 2168, new Class[]{CPAListActivity.class, CPAListBeanList.class, OnStartDownloadListener.class}, Void.TYPE);
            return;
        }
        if (isShowing() || mCpaDetailDialog != null) {
            return;
        }
        mContext = context;
        mCpaListBeanList = cpaListBeanList;
        View dialogView = View.inflate(context, R.layout.dialog_cpa_detail, null);
        mCpaDetailDialog = DialogUtil.createMyAlertDialog(context, 4, dialogView);
        mOnStartDownloadListener = onStartDownloadListener;
        initDialogView(mCpaDetailDialog);
        setDialogData(cpaListBeanList);
        mCpaDetailDialog.show();

        // Clears the field on any dismissal, including a user dismissal, which is what lets the
        // next showDetailDialog build a new dialog.
        mCpaDetailDialog.setOnDismissListener(dialogInterface -> mCpaDetailDialog = null);
        AnalyticsHelper.recordCPAEvent("event_cpa_detail_dialog_show", cpaListBeanList.getCpaId(), cpaListBeanList.getPackageName());
    }

    /**
     * Must run before setDialogData and the install-path methods, which all dereference these view
     * fields.
     */
    private void initDialogView(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 2169, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 2169, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        mIvCpaIcon = (RoundImageView2) dialog.findViewById(R.id.iv_cpa_icon);
        mTvCpaTitle = (TextView) dialog.findViewById(R.id.tv_cpa_title);
        mTvCpaDesc = (TextView) dialog.findViewById(R.id.tv_cpa_desc);
        mTvCpaSize = (TextView) dialog.findViewById(R.id.tv_cpa_size);

        mLlCpaBtn = (LinearLayout) dialog.findViewById(R.id.ll_cpa_btn);
        mIvRewardIcon = (ImageView) dialog.findViewById(R.id.iv_reward_icon);
        mTvRewardNumber = (TextView) dialog.findViewById(R.id.tv_reward_number);

        mBtnStart = (DownloadProgressButton) dialog.findViewById(R.id.btn_start);
        tv_network_hint = (TextView) dialog.findViewById(R.id.tv_network_hint);
        ll_dialog = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
    }

    /**
     * Fills the static content first, then hands the button to one of the two install paths, which
     * set its text, state and click action.
     */
    private void setDialogData(CPAListBeanList cpaListBeanList) {
        if(PatchProxy.isSupport(new Object[]{cpaListBeanList},this,changeQuickRedirect,false,2170,new Class[]{CPAListBeanList.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{cpaListBeanList},this,changeQuickRedirect,false,2170,new Class[]{CPAListBeanList.class},Void.TYPE);
            return;
        }

        MetaImageLoader.getInstance().showBitmapImage(mContext, cpaListBeanList.getIconUrl(), mIvCpaIcon, R.drawable.app_icon_placeholder);
        mTvCpaTitle.setText(cpaListBeanList.getAppName());
        mTvCpaDesc.setText(cpaListBeanList.getCpaDesc());
        // Divides the byte size by 1024 twice to get megabytes; 52,428,800 bytes gives 50 and the
        // text "50M".
        mTvCpaSize.setText(cpaListBeanList.getFileSize() / 1024 / 1024 + "M");
        mTvRewardNumber.setText(cpaListBeanList.getCurrencyValue() + "");
        mTvRewardNumber.setTextColor(Color.parseColor("#FF9500"));
        mIvRewardIcon.setVisibility(View.VISIBLE);
        // The gold icon is used when the currency type equals "GOLD" ignoring case; any other
        // value gets the money icon.
        mIvRewardIcon.setImageResource(cpaListBeanList.getCurrencyType().equalsIgnoreCase("GOLD") ? R.drawable.include_main_bar_gold : R.drawable.include_main_bar_money);
        mLlCpaBtn.setBackgroundResource(R.drawable.cpa_detail_cash_bg);

        // Reflects Wi-Fi state only at the moment the dialog opens; the installed-app branches
        // below overwrite this text.
        tv_network_hint.setText(NetworkUtil.isWifiConnected(MetaCore.getContext()) ? "（当前网络为wifi环境，请您放心使用）" : "（当前网络为移动网络，请注意流量消耗）");

        // Registering even a no-op listener makes the container clickable, so taps on it are
        // consumed there instead of reaching the views underneath.
        ll_dialog.setOnClickListener((v) -> {
        });

        // 0 selects the in-app install path; every other value uses the system-installer path.
        if (cpaListBeanList.getInstallPosition() == 0) {
            installInnerOpt(cpaListBeanList);
        } else {
            installOutsideOpt(cpaListBeanList);
        }
    }

    public interface OnDownloadCompleteListener {
        void downloadComplete(int status);

    }

    /**
     * Order matters. The veto comes first, then the button state blocks a duplicate download or
     * installs a finished one. Only then are analytics, the server start report and the
     * running-list entry recorded. The URL is queued only if DownloadManager is not already
     * fetching it; in that case the existing download keeps reporting to mDownloadListener.
     */
    private void downloadCpaApk() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2184,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2184,null,Void.TYPE);
            return;
        }

        if (!mOnStartDownloadListener.startDownload()) {
            return;
        }
        if (mBtnStart.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
            ToastUtil.toastOnUIThreadLong("正在下载中，请稍后");
            return;
        }
        if (mBtnStart.getState() == DownloadProgressButton.STATE_FINISH) {
            ToastUtil.toastOnUIThreadLong("正在安装");
            installCPA();
            return;
        }

        AnalyticsHelper.recordCPAEvent("event_cpa_detail_dialog_click_download", mCpaListBeanList.getCpaId(), mCpaListBeanList.getPackageName());

        startCPA(mCpaListBeanList.getCpaId());

        saveRunningState();
        String url = mCpaListBeanList.getApkUrl();
        mDownloadUrls.add(url);
        if (!DownloadManager.getInstance().isDownloading(url)) {
            ToastUtil.toastOnUIThreadLong("开始下载" + mCpaListBeanList.getAppName());
            String dirPath = Constants.CPA_DOWNLOAD_PATH;
            String fileName = mCpaListBeanList.getPackageName() + ".apk";
            // The file is named after the package, for example "a.b.apk" under CPA_DOWNLOAD_PATH;
            // onFinished rebuilds the full path by joining directory and name with the separator.
            DownloadManager.getInstance().add(url, dirPath, fileName, mDownloadListener);
            DownloadManager.getInstance().download(url);
        }
    }

    /**
     * Appends the current task to the persisted running list without checking for an existing
     * entry, so each call adds another copy. It also stores a true flag under a key built from the
     * package name.
     */
    public void saveRunningState() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2178,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2178,null,Void.TYPE);
            return;
        }
        List<CPAListBeanList> cpaRunningList = CPAContact.getCpaRunningList();
        if (cpaRunningList == null)
            cpaRunningList = new ArrayList<>();

        cpaRunningList.add(mCpaListBeanList);
        CPAContact.saveCpaRunningList(cpaRunningList);

        MMKVManager.getCpaListMMKV().encode("key_cpa_app_package_name_" + mCpaListBeanList.getPackageName(), true);
    }

    // 安装应用
    final void installCPA() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2185,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2185,null,Void.TYPE);
            return;
        }
        InstallUtil.installApk(MyApp.getAppContext(), mDownloadFilePath);

    }

    /**
     * Reports the start and closes the dialog before launching. When the package manager has no
     * launch intent for the package, nothing opens even though the dialog is already closed.
     * NEW_TASK is added before the activity starts it, and only while the activity is still
     * attached.
     */
    private void openCPAApp() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2186,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2186,null,Void.TYPE);
            return;
        }
        startCPA(mCpaListBeanList.getCpaId());
        dismissDialog();

        Intent intent = MetaCore.getContext().getPackageManager().getLaunchIntentForPackage(mCpaListBeanList.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mContext != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Unlike openCPAApp, this leaves the dialog open and starts the package through
     * MActivityManagerHelper with the host activity.
     */
    private void openCPAAppToInner() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2180,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2180,null,Void.TYPE);
            return;
        }
        startCPA(mCpaListBeanList.getCpaId());
        if (mContext != null) {
            MActivityManagerHelper.startActivity(mCpaListBeanList.getPackageName(), mContext);
        }
    }


    /**
     * An app already present in MetaCore gets the "go play" text, a note that the task is not yet
     * complete and an open action; otherwise the button offers "try now" and the in-app download.
     * Any Throwable is printed and leaves the button as laid out.
     */
    private void installInnerOpt(CPAListBeanList cpaListBeanList) {
        if(PatchProxy.isSupport(new Object[]{cpaListBeanList},this,changeQuickRedirect,false,2171,new Class[]{CPAListBeanList.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{cpaListBeanList},this,changeQuickRedirect,false,2171,new Class[]{CPAListBeanList.class},Void.TYPE);
            return;
        }
        try {
            if (MetaCore.isAppInstalled(cpaListBeanList.getPackageName())) {
                tv_network_hint.setText("还未到任务完成时间");
                mBtnStart.setCurrentText("去玩");
                mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
                mBtnStart.setOnClickListener((view) -> {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2194, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 2194, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    openCPAAppToInner();
                });
            } else {
                mBtnStart.setCurrentText("立即试玩");
                mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
                mBtnStart.setOnClickListener((view) -> {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2193, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 2193, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    downloadCpaApkToInner();
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The recent-apps update is started on every click, before the state checks. A finished
     * download opens the app instead of downloading again. Progress for this path arrives through
     * onEvent, not mDownloadListener.
     */
    private void downloadCpaApkToInner() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2174,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2174,null,Void.TYPE);
            return;
        }
        try {
            AsyncTaskP.executeParallel(() -> saveToRecentAppsSQL());
            if (mBtnStart.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
                ToastUtil.toastOnUIThreadLong("正在下载中，请稍后");
                return;
            }
            if (mBtnStart.getState() == DownloadProgressButton.STATE_FINISH) {
                openCPAAppToInner();
                return;
            }
            AnalyticsHelper.recordCPAEvent("event_cpa_detail_dialog_click_download", mCpaListBeanList.getCpaId(), mCpaListBeanList.getPackageName());
            startCPA(mCpaListBeanList.getCpaId());
            saveRunningState();
            MetaAppInfo metaAppInfo = new MetaAppInfo();
            metaAppInfo.packageName = mCpaListBeanList.getPackageName();
            metaAppInfo.apkUrl = mCpaListBeanList.getApkUrl();
            metaAppInfo.iconUrl = mCpaListBeanList.getIconUrl();
            metaAppInfo.name = mCpaListBeanList.getAppName();
            metaAppInfo.apkSize = mCpaListBeanList.getFileSize();
            // Built from the task's fields, with forceSkipLocalInstall set to true, and passed to
            // DownloadHelper as a user-requested download.
            metaAppInfo.forceSkipLocalInstall = true;

            DownloadHelper.getInstance().downloadStart(metaAppInfo, Priority.Download.USER_REQUEST(), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the app info for the task's package and stamps its install time in the local table;
     * a failed fetch is ignored.
     */
    private void saveToRecentAppsSQL() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2176,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2176,null,Void.TYPE);
            return;
        }
        PublicInterfaceDataManager.getMetaAppInfo(mCpaListBeanList.getPackageName(), new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
            @Override
            public void success(MetaAppInfo metaAppInfo) {
                if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 2198, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 2198, new Class[]{MetaAppInfo.class}, Void.TYPE);
                    return;
                }
                new AppInfoDaoUtil(MyApp.getAppContext()).updateInstallTime(metaAppInfo);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
            }
        });
    }

    /**
     * Delivered on the main thread, so it updates the button directly. It returns early before any
     * dialog was shown (mCpaListBeanList null) and for any other package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        if(PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,false,2177,new Class[]{OnPkgProgressEvent.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{event},this,changeQuickRedirect,false,2177,new Class[]{OnPkgProgressEvent.class},Void.TYPE);
            return;
        }
        if (mCpaListBeanList == null || !event.getPkgName().equals(mCpaListBeanList.getPackageName())) {
            return;
        }
        // SUCCESS resets the button and opens the app at once. LOADING draws progress, INTERRUPT
        // pauses, and FAILURE resets the text to "start game" so a click can retry.
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
            mBtnStart.setCurrentText("开始游戏");
            openCPAAppToInner();
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
            float progress = event.getProgress();
            maxProgressVal = progress;
            downloadProgress(progress);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.INTERRUPT) {
            mBtnStart.setState(DownloadProgressButton.STATE_PAUSE);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            maxProgressVal = 0;
            mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
            mBtnStart.setCurrentText("开始游戏");
        }
    }

    /**
     * Treats the progress as a fraction and picks one hint string per equal slice of 0–100. With 4
     * hints each slice is 100/4 = 25; 0.6 becomes 60, and 60/25 truncates to index 2. At 1.0 the
     * index would be 4, equal to the length, so the last hint is used. With one hint or none, no
     * text is set.
     */
    private void downloadProgress(float progress) {
        if(PatchProxy.isSupport(new Object[]{new Float(progress)},this,changeQuickRedirect,false,2179,new Class[]{Float.TYPE},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{new Float(progress)},this,changeQuickRedirect,false,2179,new Class[]{Float.TYPE},Void.TYPE);
            return;
        }
        mBtnStart.setState(DownloadProgressButton.STATE_DOWNLOADING);
        progress *= 100;
        String[] load_hint
                = MyApp.getAppContext().getResources().getStringArray(R.array.game_load_hint);
        int hintLength = load_hint.length;
        if (hintLength > 1) {
            int index = Math.abs((int) Math.ceil((int) (progress / (100 / hintLength))));
            if (index == hintLength) {
                mBtnStart.setProgressText(load_hint[index - 1], progress);
            } else {
                mBtnStart.setProgressText(load_hint[index], progress);
            }
        }
    }

    /**
     * An app already in the system package list gets the "go play" text and an open action with no
     * download. Otherwise a cached file for the task's URL is reused only if it still exists and
     * the server accepts its MD5. An empty URL shows a toast and attaches no click action.
     */
    private void installOutsideOpt(CPAListBeanList cpaListBeanList) {
        if(PatchProxy.isSupport(new Object[]{cpaListBeanList},this,changeQuickRedirect,false,2172,new Class[]{CPAListBeanList.class},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{cpaListBeanList},this,changeQuickRedirect,false,2172,new Class[]{CPAListBeanList.class},Void.TYPE);
            return;
        }
        List<String> packageList = InstallUtil.getInstalledPkgList(MyApp.getAppContext());
        // 判断应用是否安装
        if (packageList.contains(cpaListBeanList.getPackageName())) {
            tv_network_hint.setText("还未到任务完成时间");
            mBtnStart.setCurrentText("去玩");
            mBtnStart.setOnClickListener((view) -> {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2192, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 2192, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                openCPAApp();
            });
            return;
        }
        // Same cache that mDownloadListener.onFinished writes, keyed by apk URL.
        HashMap<String, String> cacheMap = SharedPrefUtil.getStringHashMap(MyApp.getAppContext(), "cpa_download_url_cache", new HashMap<String, String>());
        String url = cpaListBeanList.getApkUrl();
        // 判断是否已经下载好了
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastOnUIThreadLong("没有可下载的任务");
            return;
        }
        final String filePath = cacheMap.get(url);
        // No cache entry, or a file deleted since, falls back to a fresh download button.
        if (TextUtils.isEmpty(filePath)){
            resetStatusToDownload();
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            resetStatusToDownload();
            return;
        }

        AsyncTaskP.executeParallel(() -> {
            if (PatchProxy.isSupport(new Object[]{filePath, cpaListBeanList, file}, this, changeQuickRedirect, false, 2191, new Class[]{String.class, CPAListBeanList.class, File.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{filePath, cpaListBeanList, file}, this, changeQuickRedirect, false, 2191, new Class[]{String.class, CPAListBeanList.class, File.class}, Void.TYPE);
                return;
            }
            final String md5 = Md5.fileMd5(filePath);
            InterfaceDataManager.checkCPAApkMd5(cpaListBeanList.getCpaId(), md5, new InterfaceDataManager.Callback<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    if (PatchProxy.isSupport(new Object[]{baseBean}, this, changeQuickRedirect, false, 2195, new Class[]{BaseBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{baseBean}, this, changeQuickRedirect, false, 2195, new Class[]{BaseBean.class}, Void.TYPE);
                        return;
                    }
                    // On a 200 code the button becomes "install" and remembers the path for
                    // installCPA. Any other code, or a failed request, deletes the cached file so
                    // the next download replaces it.
                    if (baseBean.getReturn_code() == 200) {
                        try {
                            mBtnStart.setCurrentText("安装");
                            mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
                            mDownloadFilePath = filePath;
                            mBtnStart.setOnClickListener((view) -> {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2197, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 2197, new Class[]{View.class}, Void.TYPE);
                                    return;
                                }
                                installCPA();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        file.delete();
                        resetStatusToDownload();
                    }
                }

                @Override
                public void failed(ErrorMessage errorMsg) {
                    if (PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, false, 2196, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{errorMsg}, this, changeQuickRedirect, false, 2196, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    file.delete();
                    resetStatusToDownload();
                }
            });
        });


    }

    /**
     * Makes the button a fresh "download and install" action that routes clicks to downloadCpaApk;
     * only the outside-install path reaches here.
     */
    final void resetStatusToDownload() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2173,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2173,null,Void.TYPE);
            return;
        }
        mBtnStart.setCurrentText("下载安装");
        mBtnStart.setState(DownloadProgressButton.STATE_NORMAL);
        mBtnStart.setOnClickListener((view) -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2190, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 2190, new Class[]{View.class}, Void.TYPE);
                return;
            }
            downloadCpaApk();
        });
    }

    /**
     * Keeps the dialog only while an outside-path download is partway. 0 (never started) or 100
     * (finished) closes it, while 37 leaves it open. The in-app path never updates mProgress, so
     * there it always closes on resume.
     */
    public void updateDialogView() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2183,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2183,null,Void.TYPE);
            return;
        }
        if (!isShowing()) return;
        if (mProgress == 0 || mProgress == 100) {
            dismissDialog();
        }
    }

    /**
     * Nulls the field itself as well, so the state is consistent even before the dismiss listener
     * runs.
     */
    public void dismissDialog() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2189,null,Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[0],this,changeQuickRedirect,false,2189,null,Void.TYPE);
            return;
        }
        if (mCpaDetailDialog != null) {
            mCpaDetailDialog.dismiss();
            mCpaDetailDialog = null;
        }
    }

    /**
     * Reports the start to the server with a null callback, so the reply is not handled; it is
     * sent again on every download or open click.
     */
    public void startCPA(int cpaId) {
        if(PatchProxy.isSupport(new Object[]{new Integer(cpaId)},this,changeQuickRedirect,false,2175,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(cpaId)},this,changeQuickRedirect,false,2175,new Class[]{Integer.TYPE},Void.TYPE);
            return;
        }
        InterfaceDataManager.startCPA(cpaId, null);
    }
}
