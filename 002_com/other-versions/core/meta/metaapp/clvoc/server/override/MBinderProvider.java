/*
 * Registers a set of extension binders with the binder registry after the base class has
 * registered its own services. Each binder is stored under the fully qualified name of a paired
 * extension class. The extra entries are added only when base registration reports success.
 */
package core.meta.metaapp.clvoc.server.override;

import android.os.IBinder;

import core.meta.metaapp.clvoc.server.extension.AccountBinder;
import core.meta.metaapp.clvoc.server.extension.ActivityBinders;
import core.meta.metaapp.clvoc.server.extension.BluetoothBinder;
import core.meta.metaapp.clvoc.server.extension.ClipboardBinder;
import core.meta.metaapp.clvoc.server.extension.ContentBinder;
import core.meta.metaapp.clvoc.server.extension.FavoritesBinder;
import core.meta.metaapp.clvoc.server.extension.FavoritesService;
import core.meta.metaapp.clvoc.server.extension.GlobalBinders;
import core.meta.metaapp.clvoc.server.extension.JobBinder;
import core.meta.metaapp.clvoc.server.extension.LocationBinder;
import core.meta.metaapp.clvoc.server.extension.NotificationBinder;
import core.meta.metaapp.clvoc.server.extension.PackageBinders;
import core.meta.metaapp.clvoc.server.extension.PowerBinder;
import core.meta.metaapp.clvoc.server.extension.ProviderBinders;
import core.meta.metaapp.clvoc.server.extension.SensorBinder;
import core.meta.metaapp.clvoc.server.extension.ServiceBinder;
import core.meta.metaapp.clvoc.server.extension.TelephonyBinder;
import core.meta.metaapp.clvoc.server.extension.WifiBinder;

import meta.core.server.BinderProviderBase;

/**
 * Registers the extension binders, keyed by their class names, after the base services.
 */
public class MBinderProvider extends BinderProviderBase {

    /**
     * The key is Class.getName(), the fully qualified name such as
     * "core.meta.metaapp.clvoc.server.extension.AccountBinder", so lookups must use that same full
     * name.
     */
    private void addClassBinder(Class<?> clazz, IBinder binder) {
        addBinder(clazz.getName(), binder);
    }

    @Override
    protected boolean registerServices() {
        // The base services are registered first. Its result is passed back unchanged, so a failed
        // base registration skips every entry below and still returns false.
        boolean success = super.registerServices();
        if (success) {
            // Each call stores the object returned by the second class's get() under the first
            // class's name; the key class and the binder class are not the same class here.
            addClassBinder(AccountBinder.class, ActivityBinders.get());
            addClassBinder(JobBinder.class, PackageBinders.get());
            addClassBinder(ClipboardBinder.class, ProviderBinders.get());
            addClassBinder(ServiceBinder.class, GlobalBinders.get());

            // The remaining entries follow the same pattern: a key class name paired with the
            // binder obtained from another class's get().
            addClassBinder(FavoritesBinder.class, FavoritesService.get());
            addClassBinder(ContentBinder.class, SensorBinder.get());
            addClassBinder(NotificationBinder.class, WifiBinder.get());
            addClassBinder(LocationBinder.class, BluetoothBinder.get());
            addClassBinder(TelephonyBinder.class, PowerBinder.get());
        }
        return success;
    }
}
