/*
 * Hands out lazily fetched, cached proxies for the framework's remote extension services. Each
 * static field is a ServiceGetter bound to one service interface. Its get() returns the cached
 * proxy while that proxy is alive. Otherwise it looks up the binder by the interface's class name
 * through ServiceManagerNative, converts it with the subclass's asInterface, wraps it with
 * LocalProxyUtils.genProxy and caches the result. reset() clears the cache so the next get()
 * fetches again, and callers such as MPackageManager call get() on each use rather than holding
 * the proxy.
 */
package core.meta.metaapp.clvoc.client;

import android.os.IBinder;
import android.os.IInterface;

import core.meta.metaapp.clvoc.server.extension.IActivityService;
import core.meta.metaapp.clvoc.server.extension.IAdsService;
import core.meta.metaapp.clvoc.server.extension.IApkFileService;
import core.meta.metaapp.clvoc.server.extension.IAppService;
import core.meta.metaapp.clvoc.server.extension.IFavoritesService;
import core.meta.metaapp.clvoc.server.extension.IMetaService;
import core.meta.metaapp.clvoc.server.extension.IPackageService;
import core.meta.metaapp.clvoc.server.extension.IPerformanceService;
import core.meta.metaapp.clvoc.server.extension.ISpecialService;

import meta.core.client.ipc.LocalProxyUtils;
import meta.core.client.ipc.ServiceManagerNative;
import meta.core.helper.utils.IInterfaceUtils;

public class Services {

    /**
     * Subclasses supply only asInterface, which in every getter below is the generated
     * Stub.asInterface of the same interface.
     */
    public abstract static class ServiceGetter<T extends IInterface> {
        private final Class<T> serviceInterface;
        /**
         * Volatile so that a proxy stored inside the lock is seen by threads that read it outside
         * the lock in get().
         */
        private volatile T service = null;

        public ServiceGetter(Class<T> serviceInterface) {
            this.serviceInterface = serviceInterface;
        }

        public T get() {
            T current = service;
            // The fast path takes no lock: a cached proxy whose binder is still alive is returned
            // directly, while a missing or dead one is replaced.
            if (current == null || !IInterfaceUtils.isAlive(current)) {
                // Locks on the interface's Class object. The null or alive check is not repeated
                // inside the lock, so concurrent callers may each do a lookup, and the last
                // assignment is the one kept.
                synchronized (serviceInterface) {
                    // This local variable shadows the field; the field is assigned below.
                    IInterface service = asInterface(ServiceManagerNative.getService(serviceInterface.getName()));
                    // The value returned by genProxy, not the raw stub, is what gets cached and
                    // returned.
                    current = (T) LocalProxyUtils.genProxy(serviceInterface, service);
                    this.service = current;
                }
            }
            return current;
        }

        public void reset() {
            // Takes the same lock as get() so a reset cannot interleave with a store; the next
            // get() performs a fresh lookup.
            synchronized (serviceInterface) {
                service = null;
            }
        }

        public abstract T asInterface(IBinder ibinder);
    }

    /**
     * Each getter below differs only in its interface class and Stub conversion, so adding a
     * service means adding one more such field.
     */
    public static final ServiceGetter<IApkFileService> apkFile = new ServiceGetter<IApkFileService>(IApkFileService.class) {
        @Override
        public IApkFileService asInterface(IBinder ibinder) {
            return IApkFileService.Stub.asInterface(ibinder);
        }
    };
    public static final ServiceGetter<IPerformanceService> performance = new ServiceGetter<IPerformanceService>(IPerformanceService.class) {
        @Override
        public IPerformanceService asInterface(IBinder ibinder) {
            return IPerformanceService.Stub.asInterface(ibinder);
        }
    };
    public static final ServiceGetter<IActivityService> activity = new ServiceGetter<IActivityService>(IActivityService.class) {
        @Override
        public IActivityService asInterface(IBinder ibinder) {
            return IActivityService.Stub.asInterface(ibinder);
        }
    };
    public static final ServiceGetter<IAppService> app = new ServiceGetter<IAppService>(IAppService.class) {
        @Override
        public IAppService asInterface(IBinder ibinder) {
            return IAppService.Stub.asInterface(ibinder);
        }
    };
    public static final ServiceGetter<IMetaService> meta = new ServiceGetter<IMetaService>(IMetaService.class) {
        @Override
        public IMetaService asInterface(IBinder ibinder) {
            return IMetaService.Stub.asInterface(ibinder);
        }
    };
    public static final ServiceGetter<ISpecialService> special = new ServiceGetter<ISpecialService>(ISpecialService.class) {
        @Override
        public ISpecialService asInterface(IBinder ibinder) {
            return ISpecialService.Stub.asInterface(ibinder);
        }
    };

    public static final ServiceGetter<IFavoritesService> favorites = new ServiceGetter<IFavoritesService>(IFavoritesService.class) {
        @Override
        public IFavoritesService asInterface(IBinder ibinder) {
            return IFavoritesService.Stub.asInterface(ibinder);
        }
    };

    public static final ServiceGetter<IPackageService> xPackage = new ServiceGetter<IPackageService>(IPackageService.class) {
        @Override
        public IPackageService asInterface(IBinder ibinder) {
            return IPackageService.Stub.asInterface(ibinder);
        }
    };

    public static final ServiceGetter<IAdsService> adsService = new ServiceGetter<IAdsService>(IAdsService.class) {
        @Override
        public IAdsService asInterface(IBinder ibinder) {
            return IAdsService.Stub.asInterface(ibinder);
        }
    };
}
