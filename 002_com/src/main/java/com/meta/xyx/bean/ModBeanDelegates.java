/*
 * A serializable entry holding a load type, an array of package names and a delegate class name.
 * Its toString prints the array's elements.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Arrays;

public class ModBeanDelegates implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An explicit no-argument constructor and the only one, so instances are filled in through the
     * setters.
     */
    public ModBeanDelegates() {
    }

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as it is unchanged.
     */
    private static final long serialVersionUID = -194255443438267799L;
    private String loadType;
    /**
     * Stored and returned by reference, not copied.
     */
    private String[] packageNames;
    private String delegateClassName;

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String[] getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(String[] packageNames) {
        this.packageNames = packageNames;
    }

    public String getDelegateClassName() {
        return delegateClassName;
    }

    public void setDelegateClassName(String delegateClassName) {
        this.delegateClassName = delegateClassName;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 641, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 641, null, String.class);
        }
        // Arrays.toString prints the names as [a, b] rather than the array's identity, and prints
        // a null array as null.
        return "ModBeanDelegates{" +
                "loadType='" + loadType + '\'' +
                ", packageNames=" + Arrays.toString(packageNames) +
                ", delegateClassName='" + delegateClassName + '\'' +
                '}';
    }
}
