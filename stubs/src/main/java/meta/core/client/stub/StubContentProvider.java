package meta.core.client.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import meta.core.client.VClient;
import meta.core.helper.compat.BundleCompat;

/**
 * Stand-in for the provider of the engine's stub processes: asked to start a game process, it
 * answers with its pid and the binder of its client. Every stub process is this process here.
 */
public class StubContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"_META_|_init_process_".equals(method)) return null;
        Bundle res = new Bundle();
        res.putInt("_META_|_pid_", Process.myPid());
        BundleCompat.putBinder(res, "_META_|_client_", VClient.get());
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
