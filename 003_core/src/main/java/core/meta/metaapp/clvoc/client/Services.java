/*
 * Keeps one lazily connected IPC proxy per server extension interface, shared by the whole process
 * through static fields. Each ServiceGetter looks up a binder by the interface's full class name,
 * turns it into the interface with the Stub's asInterface, and wraps the result with
 * LocalProxyUtils.genProxy. get() reuses the cached proxy while IInterfaceUtils reports it alive
 * and reconnects otherwise. reset() clears only the getters made through create. performance,
 * special and adsService come from their own get() and are left out of reset.
 */
package core.meta.metaapp.clvoc.client;

import android.os.IBinder;
import android.os.IInterface;

import core.meta.metaapp.clvoc.server.extension.AdsService;
import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.clvoc.server.extension.IActivityService;
import core.meta.metaapp.clvoc.server.extension.IApkFileService;
import core.meta.metaapp.clvoc.server.extension.IAppService;
import core.meta.metaapp.clvoc.server.extension.IFavoritesService;
import core.meta.metaapp.clvoc.server.extension.IInstallService;
import core.meta.metaapp.clvoc.server.extension.IMetaService;
import core.meta.metaapp.clvoc.server.extension.IPackageService;
import core.meta.metaapp.clvoc.server.extension.SpecialService;
import core.meta.metaapp.common.debug.Debug;

import java.util.HashSet;
import java.util.Set;

import meta.core.client.ipc.LocalProxyUtils;
import meta.core.client.ipc.ServiceManagerNative;
import meta.core.helper.utils.IInterfaceUtils;

/**
 * 统一管理所有用到的service
 */
public class Services {
    /**
     * Static fields are set up in the order they are written, so this set must stay above the
     * getters: declared below them, it would still be null when create calls all.add and class
     * loading would fail.
     */
    private static Set<ServiceGetter<?>> all = new HashSet<>();

    public static final ServiceGetter<IInstallService> install = create(IInstallService.class, IInstallService.Stub::asInterface);
    public static final ServiceGetter<IApkFileService>apkFile=create(IApkFileService.class, IApkFileService.Stub::asInterface);
    public static final AppPerformanceService performance = AppPerformanceService.get();
    public static final ServiceGetter<IActivityService> activity = create(IActivityService.class, IActivityService.Stub::asInterface);
    public static final ServiceGetter<IAppService> app = create(IAppService.class, IAppService.Stub::asInterface);
    public static final ServiceGetter<IMetaService> meta = create(IMetaService.class, IMetaService.Stub::asInterface);
    public static final SpecialService special = SpecialService.get();
    public static final ServiceGetter<IFavoritesService> favorites = create(IFavoritesService.class, IFavoritesService.Stub::asInterface);

    public static final  ServiceGetter<IPackageService> xPackage = create(IPackageService.class, IPackageService.Stub::asInterface);
public static final AdsService adsService=AdsService.get();

    /**
     * 清空所有缓存的service，下次get()时重新连接服务端ipc
     */
    public static void reset() {
        // Only clears the cached proxies, so each getter reconnects on its next get() and the
        // getters themselves stay valid.
        for (ServiceGetter<?> getter : all) getter.reset();
    }


    private interface IServiceGetter<T extends IInterface> {
        T get(IBinder binder);
    }

    /**
     * Adapts a Stub::asInterface reference into an anonymous ServiceGetter and registers it in
     * all, so that reset() reaches it.
     */
    private static <T extends IInterface> ServiceGetter<T> create(Class<T> clazz, IServiceGetter<T> getter) {
        ServiceGetter<T> sg = new ServiceGetter<T>(clazz) {
            @Override
            public T asInterface(IBinder iBinder) {
                return getter.get(iBinder);
            }
        };
        all.add(sg);
        return sg;
    }

    public static abstract class ServiceGetter<T extends IInterface> {
     /**
      * Read in get() without the lock, so a caller can see an older value while another thread
      * reconnects or resets.
      */
     private T service = null;//为null时表示尚未连接或已被reset
        private final Class<T> serviceInterface;

        private final String TAG;

        public ServiceGetter(Class<T> serviceInterface) {
            this.serviceInterface = serviceInterface;
            TAG=serviceInterface.getSimpleName()+" - <Services>";
        }

        public abstract T asInterface(IBinder iBinder);

        /**
         * A reconnect happens whenever the value read first is null or not alive. If the lookup
         * gives null, service is not changed and the stale value read at the start is returned,
         * which can be null.
         */
        public T get() {
            T localService = service;
            boolean alive = IInterfaceUtils.isAlive(localService);
            Debug.logT(TAG, "get() start", alive?"alive":"dead");

            if (!alive) {//本地缓存不可用时重新获取
                // Locks on the interface's Class object, the same monitor reset() uses, so a
                // lookup and a reset for one interface never interleave.
                synchronized (serviceInterface) {
                    // The binder is found under the interface's fully qualified name, for example
                    // the full name of IInstallService.
                    Object parent = asInterface(ServiceManagerNative.getService(serviceInterface.getName()));
                    Debug.logT(TAG,"asInterface",parent);
                    if (parent != null) {
                        service = localService = LocalProxyUtils.genProxy(serviceInterface, parent);
                    }
                }
            }
            Debug.logT(TAG, "finally",localService);

            return localService;
        }

        public void reset() {
            synchronized (serviceInterface) {
                service = null;
            }
        }
    }


}
