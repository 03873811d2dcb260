/*
 * Requests the device's OAID through the MdidSdkHelper SDK and saves it in MetaKV. acquireOaId
 * creates a fresh helper, which registers itself as the SDK listener. getDeviceIds then starts the
 * SDK through CallFromReflect and logs the return code with a readable message and the time taken.
 * The identifier arrives separately in OnSupport, which stores a non-empty OAID and then shuts the
 * supplier down. Every method first checks a PatchProxy guard; when changeQuickRedirect supplies a
 * replacement, the guard runs it and skips the body.
 */
package com.meta.xyx.device;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.log.L;
import com.meta.xyx.mmkv.MetaKV;

public class MiitHelper implements IIdentifierListener {

    /**
     * Read by every PatchProxy guard in this class to decide whether a method call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A new instance is made on each call because that instance is the listener that later
     * receives OnSupport.
     */
    public static void acquireOaId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2812, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 2812, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        MiitHelper appIdsHelper = new MiitHelper();
        appIdsHelper.getDeviceIds(context);
    }

    private void getDeviceIds(Context cxt) {
        if (PatchProxy.isSupport(new Object[]{cxt}, this, changeQuickRedirect, false, 2813, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cxt}, this, changeQuickRedirect, false, 2813, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            // Times only the synchronous InitSdk call, in milliseconds; the OAID callback can
            // arrive after this returns.
            long timeCost = System.currentTimeMillis();
            int errCode = CallFromReflect(cxt);
            timeCost = System.currentTimeMillis() - timeCost;
            String msg = "no error code";
            // Maps the SDK return code to a log message: 1008612 unsupported device, 1008613
            // config file failed to load, 1008611 unsupported manufacturer, 1008614 result comes
            // asynchronously through the callback, possibly on a worker thread, and 1008615
            // reflective call failed. Any other code keeps "no error code".
            if (errCode == 1008612) {
                msg = "不支持的设备";
            } else if (errCode == 1008613) {
                msg = "加载配置文件出错";
            } else if (errCode == 1008611) {
                msg = "不支持的设备厂商";
            } else if (errCode == 1008614) {
                msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
            } else if (errCode == 1008615) {
                msg = "反射调用出错";
            }
            L.d(getClass().getSimpleName(), new Object[]{"return value: " + errCode, msg, timeCost});
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    private int CallFromReflect(Context cxt) {
        if (PatchProxy.isSupport(new Object[]{cxt}, this, changeQuickRedirect, false, 2814, new Class[]{Context.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{cxt}, this, changeQuickRedirect, false, 2814, new Class[]{Context.class}, Integer.TYPE);
        }
        // Passes this object as the listener, so OnSupport on this same instance gets the result;
        // the true argument goes to the SDK unchanged.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    /**
     * SDK callback carrying the identifier supplier. The supplier's own isSupported check can turn
     * a false support flag into true, but never the reverse.
     */
    @Override
    public void OnSupport(boolean support, IdSupplier _supplier) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(support), _supplier}, this, changeQuickRedirect, false, 2815, new Class[]{Boolean.TYPE, IdSupplier.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(support), _supplier}, this, changeQuickRedirect, false, 2815, new Class[]{Boolean.TYPE, IdSupplier.class}, Void.TYPE);
            return;
        }
        // A null supplier is logged and returns early, so shutDown is not called in this case.
        if (_supplier == null) {
            L.e(getClass().getSimpleName(), new Object[]{"OnSupport: ", "error _supplier is null"});
            return;
        }
        support = support || isSupport(_supplier);
        if (support) {
            String oaid = getOAID(_supplier);
            // MetaKV is written only for a non-empty OAID; an empty or null result leaves whatever
            // it held untouched.
            if (!TextUtils.isEmpty(oaid)) {
                MetaKV.INSTANCE.setOaId(oaid);
            }
            // The OAID value is logged only when L reports debug, while the support flag below is
            // logged in every case.
            if (L.isDebug()) {
                String msg = "support: " + support + "\n" + "OAID: " + oaid;
                L.d(getClass().getSimpleName(), new Object[]{msg});
            }
        }
        L.d(getClass().getSimpleName(), new Object[]{"OnSupport", support});
        // Reached for every non-null supplier, whether or not the OAID was supported or read.
        shutDown(_supplier);
    }


    /**
     * 判断是否支持OAID/AAID
     */
    private boolean isSupport(@NonNull IdSupplier _supplier) {
        if (PatchProxy.isSupport(new Object[]{_supplier}, this, changeQuickRedirect, false, 2816, new Class[]{IdSupplier.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{_supplier}, this, changeQuickRedirect, false, 2816, new Class[]{IdSupplier.class}, Boolean.TYPE);
        }
        try {
            return _supplier.isSupported();
        } catch (Throwable e) {
            e.printStackTrace();
            // If isSupported throws, the device counts as supported, so OnSupport still tries to
            // read the OAID.
            return true;
        }
    }

    /**
     * 获取OAID
     */
    private String getOAID(@NonNull IdSupplier _supplier) {
        if (PatchProxy.isSupport(new Object[]{_supplier}, this, changeQuickRedirect, false, 2817, new Class[]{IdSupplier.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_supplier}, this, changeQuickRedirect, false, 2817, new Class[]{IdSupplier.class}, String.class);
        }
        // Starting from an empty string means a thrown exception returns "", which OnSupport's
        // isEmpty check skips.
        String res = "";
        try {
            res = _supplier.getOAID();
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
            return res;
        }

    }

    /**
     * 获取 VAID
     */
    private String getVAID(@NonNull IdSupplier _supplier) {
        if (PatchProxy.isSupport(new Object[]{_supplier}, this, changeQuickRedirect, false, 2818, new Class[]{IdSupplier.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_supplier}, this, changeQuickRedirect, false, 2818, new Class[]{IdSupplier.class}, String.class);
        }
        String res = "";
        try {
            res = _supplier.getVAID();
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
            return res;
        }

    }

    /**
     * 获取 AAID
     */
    private String getAAID(@NonNull IdSupplier _supplier) {
        if (PatchProxy.isSupport(new Object[]{_supplier}, this, changeQuickRedirect, false, 2819, new Class[]{IdSupplier.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{_supplier}, this, changeQuickRedirect, false, 2819, new Class[]{IdSupplier.class}, String.class);
        }
        String res = "";
        try {
            res = _supplier.getAAID();
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
            return res;
        }

    }

    /**
     * 释放资源
     */
    private void shutDown(@NonNull IdSupplier _supplier) {
        if (PatchProxy.isSupport(new Object[]{_supplier}, this, changeQuickRedirect, false, 2820, new Class[]{IdSupplier.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{_supplier}, this, changeQuickRedirect, false, 2820, new Class[]{IdSupplier.class}, Void.TYPE);
            return;
        }
        try {
            // Errors while releasing are printed and ignored; OnSupport has already finished with
            // the supplier by this point.
            _supplier.shutDown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
