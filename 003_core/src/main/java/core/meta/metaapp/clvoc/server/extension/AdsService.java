package core.meta.metaapp.clvoc.server.extension;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.support.v4.content.FileProvider;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.io.File;

import meta.core.helper.utils.Singleton;

public class AdsService extends IAdsService.Stub {
    final String TAG = "AdsService";
    private static final Singleton<AdsService> gService = new Singleton<AdsService>() {
        @Override
        protected AdsService create() {
            return new AdsService();
        }
    };

    public static AdsService get() {
        return gService.get();
    }

    @Override
    public void StartDonwload(String appurl) throws RemoteException {

        String apkName = "/27501_1990.apk";
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + apkName);
        Uri contentUri = FileProvider.getUriForFile(
                MetaCore.get().getContext(),
                MetaCore.get().getContext().getApplicationContext().getPackageName() + ".my.package.name.provider",
                file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MetaCore.get().getContext().startActivity(intent);

    }
}
