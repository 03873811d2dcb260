package hot.update;

import android.content.Context;

import com.meta.plugin.loader.utils.Hash;
import com.meta.plugin.loader.utils.IO;

import fake.utils.ByteArray;
import fake.utils.Ser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Hot update of the core. checkWhenX fetches the update archive and, when it is one not seen
 * before, unpacks it into core.update/&lt;its SHA-1&gt;/ (update.zip, meta.dex, meta.so and an
 * empty opt/) and records that hash in core.update/index.ser. The archive is
 * "core.update/update.zip" on the server that the system property metaapp.server names; with no
 * server set there is nothing to check.
 */
public class CoreUpdater extends CoreUpdaterConst {

    private final Runtime runtime = new Runtime();

    public CoreUpdater init(Context context) {
        runtime.UPDATE_DIR = new File(context.getApplicationInfo().dataDir, CORE_UPDATE).getPath();
        return this;
    }

    /**
     * Runs on the caller's thread; any failure is logged and leaves the current update in place.
     */
    public void checkWhenX() {
        String server = System.getProperty("metaapp.server");
        if (server == null) {
            LOG.i("no update server");
            return;
        }
        File download = new File(runtime.UPDATE_DIR, UPDATE_ZIP + ".tmp");
        try {
            if (!fetch(server + CORE_UPDATE + "/" + UPDATE_ZIP, download)) {
                return;
            }
            Index index = new Index();
            File indexFile = runtime.getSerFile();
            String hash = Hash.SHA1.get(download);
            if (indexFile.isFile() && index.deserialize(Files.readAllBytes(indexFile.toPath())) && hash.equals(index.zipHash)) {
                LOG.i("core update", hash, "is current");
                return;
            }
            runtime.ZIP_HASH = hash;
            File zip = runtime.getUpdateZipFile();
            if (!IO.preWrite(zip) || !download.renameTo(zip) || !unpack(zip) || !IO.preDir(runtime.getOptDir())) {
                throw new IllegalStateException("can not unpack " + zip);
            }
            index.zipHash = hash;
            IO.write(index.serialize(), indexFile);
            LOG.i("core update", hash, "unpacked");
        } catch (Throwable e) {
            LOG.e("core update failed", e);
        } finally {
            download.delete();
        }
    }

    /**
     * False when the server has no update (404).
     */
    private static boolean fetch(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                LOG.i("no core update at", url);
                return false;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException(url + ": response code " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return IO.write(in, file);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * meta.dex is the entry of that name; meta.so is the core's native library (libmeta-core.so).
     */
    private boolean unpack(File zip) throws Exception {
        boolean dex = false;
        boolean so = false;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                File target = name.equals(META_DEX) ? runtime.getDexFile()
                        : name.endsWith(META_CORE + ".so") ? runtime.getSoFile() : null;
                if (target == null) {
                    continue;
                }
                try (InputStream in = zipFile.getInputStream(entry)) {
                    if (!IO.write(in, target)) {
                        return false;
                    }
                }
                dex |= target.equals(runtime.getDexFile());
                so |= target.equals(runtime.getSoFile());
            }
        }
        return dex && so;
    }

    /**
     * index.ser: the hash of the update in use.
     */
    static class Index extends Ser {
        String zipHash = "";

        @Override
        protected int version() {
            return 1;
        }

        @Override
        protected void serialize(ByteArray out) {
            out.write(zipHash);
        }

        @Override
        protected void deserialize(ByteArray input) {
            zipHash = input.readString();
        }
    }
}
