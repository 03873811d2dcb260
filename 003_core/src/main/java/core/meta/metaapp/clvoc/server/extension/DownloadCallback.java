package core.meta.metaapp.clvoc.server.extension;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

class DownloadCallback implements Callback {
    final AdsService adsService;
    final long startTime;
    DownloadCallback(AdsService ads,long start) {
        adsService = ads;
        startTime = start;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(adsService.TAG, "download failed", e);
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BufferedSink sink = null;
        try {
            String path = response.request().url().url().getPath();
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName);
            sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(response.body().source());
            sink.close();
            Log.e(adsService.TAG, "download success");
            Log.e(adsService.TAG, "totalTime=" + (System.currentTimeMillis() - startTime));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Context context = MetaCore.get().getContext();
            Uri contentUri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext().getPackageName() + ".my.package.name.provider",
                    file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            MetaCore.get().getContext().startActivity(intent);

        } catch (Exception e) {
            Log.e(adsService.TAG, "download failed", e);
        } finally {
            if (sink != null) {
                sink.close();
            }
        }
    }
}
