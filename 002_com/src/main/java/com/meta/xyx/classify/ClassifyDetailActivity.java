/*
 * Shows one category's detail page, with two tabs over a ViewPager, and starts games chosen from
 * it. onCreate registers on the EventBus, binds the views, then sets the title, tabs and pager
 * from the intent's "title", "tag" and "from" extras. A StartItemGameEvent that has a package name
 * is handed to a storage and phone-state permission check, whose callback calls startUpGame. That
 * method either launches the package through MActivityManagerHelper or, when YoujiUtil.isYouji is
 * true, starts a GameMatch and launches the stored package from its success listener. The
 * GameMatch is created on first need and then kept, and back and onStop forward to it when it
 * exists.
 */
package com.meta.xyx.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.classify.adapter.ClassifyDetailPagerAdapter;
import com.meta.xyx.classify.bean.StartItemGameEvent;
import com.meta.xyx.gamematch.GameMatch;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.YoujiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类详情的页面
 */
public class ClassifyDetailActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.tl_tablayout)
    XTabLayout mTlTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    private ClassifyDetailPagerAdapter mClassifyDetailPagerAdapter;
    private GameMatch mGameMatch;
    /**
     * Package waiting for a match result. The success listener takes no arguments, so
     * onMatchSuccessStartGame reads the package from here.
     */
    private String matchGamePackageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 982, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 982, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classify_detail_layout);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitle();
        initTabLayout();
        initViewPager();
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 983, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 983, null, Void.TYPE);
            return;
        }
        // The tag and source come from the launching intent; either is null when its extra was not
        // put, as "from" is not when ClassifyActivity opens this page.
        mClassifyDetailPagerAdapter = new ClassifyDetailPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("tag"), getIntent().getStringExtra("from"));
        mVpViewpager.setAdapter(mClassifyDetailPagerAdapter);
        // Links tab selection with page swipes, so this runs after the adapter is set.
        mTlTablayout.setupWithViewPager(mVpViewpager);
    }

    private void initTabLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 984, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 984, null, Void.TYPE);
            return;
        }
        // The first tab is added with selection set to true so it starts selected; the second is
        // added without selecting it.
        XTabLayout.Tab hot = mTlTablayout.newTab().setText("热门推荐");
        mTlTablayout.addTab(hot, true);

        mTlTablayout.addTab(mTlTablayout.newTab().setText("最新更新"));
    }

    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 985, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 985, null, Void.TYPE);
            return;
        }
        // The title is shown as given, with no fallback, and the same string is recorded through
        // AnalyticsHelper.recordClassifyDetail.
        String title = getIntent().getStringExtra("title");
        mTvDetailTitle.setText(title);
        AnalyticsHelper.recordClassifyDetail(title);
    }

    private void back() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 986, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 986, null, Void.TYPE);
            return;
        }
        // GameMatch is told about leaving only if a match was started on this page; it stays null
        // until startUpGame creates it.
        if (mGameMatch != null) {
            mGameMatch.back();
        }
        finish();
        // Runs after finish so the closing transition applies to it.
        overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 987, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 987, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only iv_back is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 988, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 988, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The back key-down runs the same back() as the button, including notifying GameMatch, and
        // the event still reaches super.onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartItemGameEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 989, new Class[]{StartItemGameEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 989, new Class[]{StartItemGameEvent.class}, Void.TYPE);
            return;
        }
        // An event without a package name is dropped before any permission prompt.
        final String packageName = event.getPackageName();

        if (TextUtils.isEmpty(event.getPackageName())) {
            return;
        }

        // startUpGame is not called directly but from the callback handed to
        // MetaPermission.checkStorageAndPhoneState along with the rationale text; the final
        // packageName is what the lambda captures.
        MetaPermission.checkStorageAndPhoneState(ClassifyDetailActivity.this, "为了程序的正常运行", () -> {
            if (PatchProxy.isSupport(new Object[]{packageName, event}, this, changeQuickRedirect, false, 994, new Class[]{String.class, StartItemGameEvent.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{packageName, event}, this, changeQuickRedirect, false, 994, new Class[]{String.class, StartItemGameEvent.class}, Void.TYPE);
                return;
            }
            startUpGame(packageName, event.getGameName());
        });


    }

    /**
     * Chooses between matching and a direct launch by YoujiUtil.isYouji(packageName). Example: two
     * matched games started one after another reuse one GameMatch; setData replaces its package
     * and name and matchGamePackageName now holds the second package, so a success launches the
     * second game.
     */
    private void startUpGame(final String packageName, String gameName) {
        if (PatchProxy.isSupport(new Object[]{packageName, gameName}, this, changeQuickRedirect, false, 990, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, gameName}, this, changeQuickRedirect, false, 990, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (YoujiUtil.isYouji(packageName)) {
            matchGamePackageName = packageName;
            if (mGameMatch == null) {
                mGameMatch = new GameMatch(ClassifyDetailActivity.this);
                // The listener is attached once, at creation; later calls only update the data and
                // start matching again.
                mGameMatch.setOnGameMatchListener(() -> onMatchSuccessStartGame());
            }
            mGameMatch.setData(packageName, gameName);
            mGameMatch.startMatch();
        } else {
            MActivityManagerHelper.startActivity(packageName);
        }
    }

    private void onMatchSuccessStartGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 991, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 991, null, Void.TYPE);
            return;
        }
        // Launches whichever package startUpGame stored last.
        MActivityManagerHelper.startActivity(matchGamePackageName);
    }


    @Override
    protected void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 992, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 992, null, Void.TYPE);
            return;
        }
        super.onStop();
        // super.onStop runs first, and GameMatch is only told if it exists.
        if (mGameMatch != null) {
            mGameMatch.onStop();
        }
    }

    @Override

    protected void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 993, null, Void.TYPE)) {

            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 993, null, Void.TYPE);

            return;

        }

        super.onDestroy();

        // Pairs the register in onCreate so the bus stops delivering StartItemGameEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }


    @Override

    public String setActName() {

        return "分类详情";

    }
}
