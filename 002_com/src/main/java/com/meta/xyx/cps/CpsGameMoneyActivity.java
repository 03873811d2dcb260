/*
 * Hosts CpsGameMoneyFragment in fm_gmm_container and finishes when that fragment calls
 * onFinishSelf. On a fresh start it adds the fragment under a fixed tag. When the activity is
 * recreated with saved state, the fragment manager has already restored the fragment, so it is
 * found by that tag and shown rather than added again, which would stack a second copy.
 * hideAllFragment builds a transaction that hides every visible fragment and leaves the commit to
 * its caller.
 */
package com.meta.xyx.cps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.cps.frag.CpsGameMoneyFragment;

import java.util.List;

public class CpsGameMoneyActivity extends BaseActivity implements CpsGameMoneyFragment.OnCpsGameMoneyInteraction {public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2194, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2194, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cps_game_money);
        FragmentManager fragmentManager = getSupportFragmentManager();

        //初始化fragment 逻辑
        if (savedInstanceState==null){
            fragmentManager.beginTransaction().add(R.id.fm_gmm_container, CpsGameMoneyFragment.newInstance(),"com.meta.xyx.fragment.CpsGameMoneyFragment").commit();
        }else {
            Fragment cpsGameFragment =fragmentManager.findFragmentByTag("com.meta.xyx.fragment.CpsGameMoneyFragment");
            if (cpsGameFragment!=null){
                // The restored fragment may be among those hidden, but its show is queued after
                // the hide in the same transaction, so it ends up visible.
                hideAllFragment().show(cpsGameFragment).commit();
            }
        }
    }

    /**
     * Returns an uncommitted transaction so the caller can append more operations before commit;
     * fragments that are not visible are left out.
     */
    private FragmentTransaction hideAllFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2195, null, FragmentTransaction.class)) {
            return (FragmentTransaction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2195, null, FragmentTransaction.class);
        }
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList!=null && !fragmentList.isEmpty()){
            for (Fragment fragment : fragmentList) {
                if (fragment.isVisible()){
                    mFragmentTransaction.hide(fragment);
                }
            }
        }
        return mFragmentTransaction;
    }

    @Override
    public void onFinishSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2196, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2196, null, Void.TYPE);
            return;
        }
        // The fragment's request to close this screen ends the activity.
        finish();
    }

    @Override
    protected String setActName() {
        // Fixed label for this screen, returned through the BaseActivity override.
        return "Activity:新版玩游戏赚钱";
    }
}
