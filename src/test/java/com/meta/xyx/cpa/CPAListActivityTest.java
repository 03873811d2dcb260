package com.meta.xyx.cpa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A CPA offer installed outside the engine is downloaded, its MD5 is accepted by the server and
 * the system installer is asked to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class CPAListActivityTest {

    @Test
    public void downloadsChecksAndInstallsTheOffer() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // As the CPA mission's router opens it.
        CPAListActivity list = Robolectric.buildActivity(CPAListActivity.class, CpaRouter.getIntent(app)).setup().get();
        RecyclerView offers = list.findViewById(R.id.rv_cpa_list);
        Accounts.await(() -> offers.getAdapter().getItemCount() == 1);
        offers.measure(0, 0);
        offers.layout(0, 0, 1080, 1920);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        View start = detail.findViewById(R.id.btn_start);
        Accounts.await(() -> start.hasOnClickListeners());
        start.performClick();
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
