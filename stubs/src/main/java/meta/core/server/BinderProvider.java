package meta.core.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import meta.core.client.core.VirtualCore;
import meta.core.helper.compat.BundleCompat;
import meta.core.server.pm.VAppManagerService;

/**
 * Stand-in for the engine's service provider: when Android creates it (it is declared in the
 * manifest) the engine's services start, and it hands out the binders registered with
 * addService by name.
 */
public class BinderProvider extends ContentProvider {
    public static final String METHOD_GET_SERVICE = "@";
    public static final String KEY_BINDER = "_VA_|_binder_";
    private static final Map<String, IBinder> services = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        boolean created = init();
        initialized = true;
        return created;
    }

    protected boolean init() {
        VirtualCore.get().startup(getContext());
        VAppManagerService.systemReady();
        return true;
    }

    protected void addService(String name, IBinder service) {
        services.put(name, service);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_GET_SERVICE.equals(method) || arg == null) return null;
        Bundle bundle = new Bundle();
        BundleCompat.putBinder(bundle, KEY_BINDER, services.get(arg));
        return bundle;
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

    /**
     * Whether the services were started once already.
     */
    protected boolean initialized;
}
