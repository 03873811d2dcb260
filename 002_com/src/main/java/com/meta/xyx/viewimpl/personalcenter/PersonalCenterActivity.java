/*
 * Hosts PersonalCenterFragment in an activity of its own. routeToPersonalCenterActivity starts the
 * activity. onCreate inflates activity_personal_center and places a new fragment into
 * fl_container. setActName supplies the page name that BaseActivity asks for.
 */
package com.meta.xyx.viewimpl.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.viewimpl.other.UserMenuSet;

public class PersonalCenterActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void routeToPersonalCenterActivity(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 12943, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{ctx}, null, changeQuickRedirect, true, 12943, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Expects an Activity context: no FLAG_ACTIVITY_NEW_TASK is added, and Android requires
        // that flag when starting from other contexts.
        ctx.startActivity(new Intent(ctx, PersonalCenterActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12944, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12944, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must contain fl_container, since the transaction below targets that id.
        setContentView(R.layout.activity_personal_center);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_container, so a recreated activity that
        // restored a fragment there ends up with one fresh instance.
        transaction.replace(R.id.fl_container, PersonalCenterFragment.newInstance(true));
        // commitAllowingStateLoss does not throw if the activity state was already saved; the
        // transaction is then not part of that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置当前页面的名字
     */
    @Override
    protected String setActName() {
        return "activity: 我的页面";
    }

    /** Views of the older layout with the header and the bottom tabs, set by its view binding. */
    SwipeRefreshLayout idSwiperefreshlayout;
    FrameLayout ibInbox, ibSetting;
    RecyclerView recycler_personal;
    ImageView ivHomeTabLucky, ivHomeTabLibrary, ivHomeTabBattle2, iv_home_tab_task, ivHomeTabMe, iv_home_tab_youji;
    TextView tvHomeTabLucky, tvHomeTabLibrary, tvHomeTabBattle2, tvHomeTabTask, tvHomeTabMe, tvHomeTabYouji;
    LinearLayout linHomeTabLucky, linHomeTabLibrary, linHomeTabBattle2, linHomeTabTask, linHomeTabMe, linHomeTabYouji, homeTab;
    View viewSpace, viewShadow;
    RelativeLayout relative_index_bottom_view;

    /**
     * Clicks of that layout: inbox and settings open as in the fragment, the task tab opens the
     * home on its task page, the other tabs open the home.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_inbox:
                ActivityRouter.startInBoxActivity(this, 0);
                break;
            case R.id.ib_setting:
                // The intent comes from UserMenuSet.settings(this), so that call decides which
                // screen opens.
                startActivity(UserMenuSet.settings(this).getIntent());
                break;
            case R.id.lin_home_tab_task:
                HomeRouter.routeToHome(this, "TaskFragment");
                break;
            default:
                HomeRouter.routeToHome(this);
        }
    }
}
