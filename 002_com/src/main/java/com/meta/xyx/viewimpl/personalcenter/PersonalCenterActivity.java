package com.meta.xyx.viewimpl.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;

public class PersonalCenterActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ctx should be an Activity, because no FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    public static void routeToPersonalCenterActivity(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 12943, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{ctx}, null, changeQuickRedirect, true, 12943, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        ctx.startActivity(new Intent(ctx, PersonalCenterActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12944, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12944, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The layout must contain fl_container, which receives the fragment.
        transaction.replace(R.id.fl_container, PersonalCenterFragment.newInstance(true));
        // Does not throw if state was already saved, but the transaction may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置当前页面的名字
     */
    @Override
    protected String setActName() {
        return "activity: 我的页面";
    }
}
