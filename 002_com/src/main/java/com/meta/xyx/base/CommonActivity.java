/*
 * Hosts a single fragment whose class is passed through the intent. launch stores the Class under
 * the CLAZ extra and starts this activity, and onCreate instantiates that class by reflection and
 * adds it to R.id.container. When the fragment cannot be created, the activity finishes. The
 * hosted fragment also supplies the screen name through setActName and is removed in onDestroy.
 */
package com.meta.xyx.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

/**
 * 承载fragment的通用界面
 */
public class CommonActivity extends SimpleBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra key under which launch stores the fragment Class.
     */
    public static final String CLAZ = "CommonActivity";

    Fragment fragment = null;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 529, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 529, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment into the container itself,
        // so adding another here would stack a duplicate.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                return;
            }
        }

        Class<Fragment> source = (Class<Fragment>) getIntent().getSerializableExtra(CLAZ);

        // 通过传入的类名反射创建fragment
        try {
            // Needs a public no-argument constructor; a missing extra, a non-fragment class or a
            // failing constructor throws, is caught, and ends in finish() below.
            fragment = (Fragment) Class.forName(source.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment != null) {
            // commitAllowingStateLoss avoids the IllegalStateException that a normal commit throws
            // once state has been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    public static void launch(Context context, Class<?> source, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, source, intent}, null, changeQuickRedirect, true, 530, new Class[]{Context.class, Class.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, source, intent}, null, changeQuickRedirect, true, 530, new Class[]{Context.class, Class.class, Intent.class}, Void.TYPE);
            return;
        }
        if (!(context instanceof Activity)) {// 对于非Activity启动Activity时需要加Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setClass overwrites any component already on the passed intent, while its other extras
        // and flags are kept and reach the activity.
        intent.setClass(context, CommonActivity.class);
        // A Class object is Serializable, which lets onCreate read it back with
        // getSerializableExtra.
        intent.putExtra(CLAZ, source);
        context.startActivity(intent);
    }

    public static void launch(Context context, Class<?> source) {
        if (PatchProxy.isSupport(new Object[]{context, source}, null, changeQuickRedirect, true, 531, new Class[]{Context.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, source}, null, changeQuickRedirect, true, 531, new Class[]{Context.class, Class.class}, Void.TYPE);
            return;
        }
        launch(context, source, new Intent());
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 532, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 532, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // Exceptions from the removal are ignored, and fragment keeps its value if the removal
        // fails.
        try {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = null;
        } catch (Exception e) {
        }
    }

    @Override
    public String setActName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 533, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 533, null, String.class);
        }
        String name = "fragment通用页面";
        // Falls back to the fixed label unless the hosted fragment is a BaseFragment, in which
        // case its setFragmentName() result is used.
        if (fragment instanceof BaseFragment) {
            name = ((BaseFragment) fragment).setFragmentName();
        }
        return name;
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain R.id.container, since onCreate looks up and adds the fragment
        // there.
        return R.layout.activity_common;
    }
}
