package meta.core.client.ipc;

import android.os.Bundle;
import android.os.IBinder;

import meta.core.client.core.VirtualCore;
import meta.core.helper.compat.BundleCompat;
import meta.core.server.BinderProvider;

/**
 * Stand-in for the engine's service lookup: services are registered by name in the engine's
 * BinderProvider, which is asked through its authority.
 */
public class ServiceManagerNative {

    public static String getAuthority() {
        return VirtualCore.get().getHostPkg() + ".virtual.service.BinderProvider";
    }

    /**
     * Asking the provider makes Android create it, which starts the services.
     */
    public static void ensureServerStarted() {
        ProviderCall.callSafely(getAuthority(), BinderProvider.METHOD_GET_SERVICE, "", null);
    }

    /**
     * The service registered under the name, or null.
     */
    public static IBinder getService(String name) {
        Bundle bundle = ProviderCall.callSafely(getAuthority(), BinderProvider.METHOD_GET_SERVICE, name, null);
        return bundle == null ? null : BundleCompat.getBinder(bundle, BinderProvider.KEY_BINDER);
    }
}
