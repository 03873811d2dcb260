package com.meta.xyx.gamearchive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meta.xyx.bean.archive.Archive;
import com.meta.xyx.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import meta.core.os.VEnvironment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replaces a game's save on this phone with cloud saves: each one's zip file is downloaded and
 * unpacked into the game's data folder, then the screen closes.
 */
public class ArchiveCoverActivity extends Activity {

    public static void startDownloadCover(Activity activity, ArrayList<Archive> archives) {
        activity.startActivity(new Intent(activity, ArchiveCoverActivity.class).putParcelableArrayListExtra("archives", archives));
    }

    /** The game's data folder in the container, where its save lives. */
    public static File localArchiveDir(String packageName) {
        return VEnvironment.getDataUserPackageDirectory(0, packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Archive> archives = getIntent().getParcelableArrayListExtra("archives");
        new Thread(() -> {
            boolean done = archives != null && !archives.isEmpty();
            try {
                for (int i = 0; done && i < archives.size(); i++) {
                    cover(archives.get(i));
                }
            } catch (IOException e) {
                done = false;
            }
            ToastUtil.toastOnUIThread(done ? "存档已覆盖" : "存档下载失败");
            runOnUiThread(this::finish);
        }).start();
    }

    private static void cover(Archive archive) throws IOException {
        File dir = localArchiveDir(archive.getAppPkg());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(archive.getFileUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        continue;
                    }
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Bad entry " + entry.getName());
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(zip, out);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
