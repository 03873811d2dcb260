/*
 * Opens a screen that lists the apps under one tag. A caller passes a title and a numeric id
 * through startActivity, and onCreate reads them back from the intent. onCreate then puts the
 * title in the title bar and hosts a detail fragment built from the id. The title bar's search
 * button opens the search screen and logs a click event, and its back button closes the page with
 * a custom transition. ButterKnife binds the title bar in onCreate, and the Unbinder it returns is
 * released in onDestroy.
 */
package com.meta.xyx.classification;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.classification.fragment.AppClassificationDetailFragment;
import com.meta.xyx.classification.viewmodel.AppClassificationViewModel;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.widgets.TitleBarLayout;

public class AppClassificationDetailActivity extends BaseActivity {

    /**
     * These extra keys are written by startActivity and read back by onCreate, so both sides must
     * use the same constants.
     */
    private static final String KEY_ID = "classification_detail_tag_id";
    private static final String KEY_TITLE = "classification_detail_title";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBarLayout;

    private Unbinder mUnbinder;

    /**
     * When a patch is installed for this method, PatchProxy runs the patch instead and the body
     * below is skipped; every method in these activities opens with the same guard.
     */
    public static void startActivity(Context context, String title, long id) {
        if (PatchProxy.isSupport(new Object[]{context, title, new Long(id)}, null, changeQuickRedirect, true, 873, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, title, new Long(id)}, null, changeQuickRedirect, true, 873, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(context, AppClassificationDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 874, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 874, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tertiary_classification);
        mUnbinder = ButterKnife.bind(this);
        ViewModelProviders.of(this).get(AppClassificationViewModel.class);

        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        // A missing id extra reads as 0, so in that case the fragment is built for tag 0.
        long id = intent.getLongExtra(KEY_ID, 0L);

        // The title bar is only usable here because ButterKnife.bind above has already filled
        // mTitleBarLayout.
        mTitleBarLayout.setTitle(title);
        mTitleBarLayout.setSearchClickCallback(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 877, new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 877, new Class[]{ImageView.class}, Void.TYPE);
                return;
            }
            startActivity(new Intent(this, SearchActivity.class));
            Analytics.kind("event_click_app_classification_detail_search_btn").send();
        });
        mTitleBarLayout.setBackClickCallback(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 876, new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 876, new Class[]{ImageView.class}, Void.TYPE);
                return;
            }
            finish();
            overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
        });

        // replace swaps out any fragment already in fl_container, and commitNowAllowingStateLoss
        // applies the change synchronously without throwing if the activity state has already been
        // saved.
        AppClassificationDetailFragment fragment = AppClassificationDetailFragment.newTagInstance(id);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, "AppClassificationDetailFragment")
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 875, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 875, null, Void.TYPE);
            return;
        }

        // Unbinding after super.onDestroy clears the bound title bar; mUnbinder is only set once
        // the body of onCreate has run.
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public String setActName() {
        return "应用三级分类页面";
    }

}
