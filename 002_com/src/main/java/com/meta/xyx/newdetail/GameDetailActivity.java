package com.meta.xyx.newdetail;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newdetail.fragment.DetailCareerFragment;
import com.meta.xyx.newdetail.fragment.DetailCommentFragment;
import com.meta.xyx.newdetail.fragment.DetailGameInfoFragment;
import com.meta.xyx.newdetail.view.MetaNestedParentLayout2;
import com.meta.xyx.permission.RequestExecutor;
import com.meta.xyx.provider.callback.DialogCallback;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.threadpool.MetaRunnable;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.TitleBarLayout;

import fake.utils.VEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game detail of the recommend generation ("info": the MetaAppInfo): title bar, score and play
 * count, its pages (info, comments, career) under their buttons, and the start button that downloads
 * the game through the core and then starts it.
 */
public class GameDetailActivity extends BaseActivity {
    private static final int PAGE_INFO = 0;
    private static final int PAGE_COMMENT = 1;
    private static final int PAGE_CAREER = 2;

    MetaNestedParentLayout2 ns_detail;
    ViewPager vp_detail;
    TitleBarLayout mTitleBarLayout;
    ImageView iv_app_icon;
    TextView tv_app_name;
    TextView tv_game_score;
    TextView tv_game_play_count;
    Button btn_game_detail;
    Button btn_detail_career;
    Button btn_detail_reward;
    Button btn_detail_recommend;
    ConstraintLayout container_detail_float_tab;
    Button btn_float_game_detail;
    Button btn_float_detail_career;
    Button btn_float_detail_reward;
    Button btn_float_detail_recommend;
    DownloadProgressButton btn_start;
    RelativeLayout btn_challenge_start;
    Button btn_challenge;
    ImageView iv_event_float;
    LinearLayout cloudLayout;
    View bottom_line;

    private MetaAppInfo mInfo;
    private DetailStartButton mStartButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getIntent().getParcelableExtra(AppNewDetailActivity.EXTRA_INFO);
        if (mInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_game_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitleBarLayout.setBackClickCallback(v -> finish());
        bindHeader(mInfo, mTitleBarLayout, tv_app_name, iv_app_icon, tv_game_score, tv_game_play_count);
        vp_detail.setAdapter(new DetailPagesAdapter(getSupportFragmentManager(), Arrays.asList(DetailGameInfoFragment.newInstance(mInfo),
                DetailCommentFragment.newInstance(mInfo), DetailCareerFragment.newInstance(mInfo.getPackageName()))));
        vp_detail.addOnPageChangeListener(new PageListener());
        selectTab(PAGE_INFO);
        mStartButton = new DetailStartButton(this, btn_start, mInfo);
    }

    /** The head of the recommend generation's detail: name, icon, score and play count. */
    public static void bindHeader(MetaAppInfo info, TitleBarLayout titleBar, TextView name, ImageView icon, TextView score, TextView playCount) {
        titleBar.setTitle(info.getAppName());
        name.setText(info.getAppName());
        GlideUtils.getInstance().display(icon.getContext(), info.getIconUrl(), icon);
        score.setText(String.format(Locale.CHINA, "%.1f分", info.averageRating));
        playCount.setText(String.format(Locale.CHINA, "%d人在玩", info.getAppDownCount()));
    }

    /** Shows a page and marks its buttons: 详情 the info, 推荐 the players' comments, 生涯 and 奖励 the career page with its prize. */
    private void selectTab(int page) {
        btn_game_detail.setSelected(page == PAGE_INFO);
        btn_float_game_detail.setSelected(page == PAGE_INFO);
        btn_detail_recommend.setSelected(page == PAGE_COMMENT);
        btn_float_detail_recommend.setSelected(page == PAGE_COMMENT);
        btn_detail_career.setSelected(page == PAGE_CAREER);
        btn_float_detail_career.setSelected(page == PAGE_CAREER);
        btn_detail_reward.setSelected(page == PAGE_CAREER);
        btn_float_detail_reward.setSelected(page == PAGE_CAREER);
        if (vp_detail.getCurrentItem() != page) {
            vp_detail.setCurrentItem(page);
        }
    }

    /** Marks the buttons of the page swiped to. */
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_game_detail || id == R.id.btn_float_game_detail) {
            selectTab(PAGE_INFO);
        } else if (id == R.id.btn_detail_recommend || id == R.id.btn_float_detail_recommend) {
            selectTab(PAGE_COMMENT);
        } else if (id == R.id.btn_detail_career || id == R.id.btn_float_detail_career
                || id == R.id.btn_detail_reward || id == R.id.btn_float_detail_reward) {
            selectTab(PAGE_CAREER);
        } else if (id == R.id.btn_start) {
            mStartButton.click();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        mStartButton.onProgress(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartButton.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setActName() {
        return "游戏详情-推荐";
    }

    /**
     * Background task that shows, in a toast, the package name, whether the package's
     * apk_url_info.record file exists under user 0's data directory, and the file's contents.
     */
    static class ApkUrlRecordToast implements MetaRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        final GameDetailActivity outer;
        final String packageName;
        ApkUrlRecordToast(final GameDetailActivity gameDetailActivity, final String packageName) {
            this.outer = gameDetailActivity;
            this.packageName = packageName;
        }

        @Override
        public void metaRun() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5633, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5633, null, Void.TYPE);
                return;
            }
            try {
                final String dataDir = new File(VEnvironment.getUserDataDirectory(0), this.packageName).getAbsolutePath();
                final File file = new File(dataDir, "apk_url_info.record");
                // The toast shows the literal text "null" when the record file does not exist.
                String content = "null";
                if (file.exists()) {
                    if (LogUtil.isLog()) {
                        content = FileUtil.file2String(file);
                    }
                    else {
                        // only the last 16 characters are shown outside of log mode
                        content = FileUtil.file2String(file);
                        if (content.length() > 16) {
                            content = content.substring(content.length() - 16);
                        }
                    }
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(this.packageName);
                sb.append("   |");
                sb.append(file.exists());
                sb.append("\n");
                sb.append(content);
                // This runs on a worker thread, so the toast must be posted to the UI thread.
                ToastUtil.toastOnUIThread(sb.toString());
            }
            catch (Exception ex) {
                // Any failure, including a read error, is logged and reported here rather than thrown
                // out of the worker.
                LogUtil.e(ex);
                InterfaceDataManager.sendException(ex, this.getClass().getSimpleName());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Dialog callback that passes the user's choice on to a pending permission request: confirm runs
     * it and cancel abandons it.
     */
    static class PermissionDialogCallback extends DialogCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final GameDetailActivity outer;
        final RequestExecutor executor;
        PermissionDialogCallback(final GameDetailActivity gameDetailActivity, final RequestExecutor executor) {
            this.outer = gameDetailActivity;
            this.executor = executor;
        }

        @Override
        public void cancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5635, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5635, null, Void.TYPE);
            }
            else {
                this.executor.cancel();
            }
        }

        @Override
        public void confirm() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5634, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5634, null, Void.TYPE);
                return;
            }
            this.executor.execute();
        }
    }
}
