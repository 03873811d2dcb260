package com.meta.xyx.cpa.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.cpa.CPAListActivity;
import com.meta.xyx.cpa.CpaRouter;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A downloaded CPA file whose MD5 the server rejects is deleted and offered for download again.
 */
@RunWith(RobolectricTestRunner.class)
public class CPADetailDialogLifecycleTest {

    @Test
    public void aFileTheServerRejectsIsDeleted() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File stale = new File(app.getFilesDir(), "stale.apk");
        Files.write(stale.toPath(), new byte[]{1, 2, 3});
        HashMap<String, String> cache = new HashMap<>();
        cache.put(BackendServer.baseUrl() + "files/com.example.partner.apk", stale.getPath());
        SharedPrefUtil.saveStringHashMap(app, "cpa_download_url_cache", cache);
        CPAListActivity list = Robolectric.buildActivity(CPAListActivity.class, CpaRouter.getIntent(app)).setup().get();
        RecyclerView offers = list.findViewById(R.id.rv_cpa_list);
        Accounts.await(() -> offers.getAdapter().getItemCount() == 1);
        offers.measure(0, 0);
        offers.layout(0, 0, 1080, 1920);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView start = ShadowDialog.getLatestDialog().findViewById(R.id.btn_start);
        Accounts.await(() -> !stale.exists());
        assertEquals("下载安装", start.getText().toString());
    }
}
