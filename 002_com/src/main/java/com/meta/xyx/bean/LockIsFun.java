/*
 * Wraps, on top of BaseBean, one LockIsFunBean that holds a boolean flag and a list of Integer
 * module numbers. lockModule replaces that list with one holding only 1.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class LockIsFun extends BaseBean{

    public static ChangeQuickRedirect changeQuickRedirect;
    private LockIsFunBean data;

    public LockIsFunBean getData() {
        // The fallback LockIsFunBean is not stored, so setters called on it do not change this
        // object, and each read while data is null gets a new instance.
        return data == null ? new LockIsFunBean() : data;
    }

    public void setData(LockIsFunBean data) {
        this.data = data;
    }

    public static class LockIsFunBean{
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean isFun;
        private List<Integer> hideModule;

        public boolean isFun() {
            return isFun;
        }

        public void setFun(boolean fun) {
            isFun = fun;
        }

        public List<Integer> getHideModule() {
            // Same pattern: the empty fallback list is not kept, so anything added to it is lost.
            // A stored list, by contrast, is returned as the same reference.
            return hideModule == null ? new ArrayList<Integer>() : hideModule;
        }

        public void setHideModule(List<Integer> hideModule) {
            this.hideModule = hideModule;
        }

        public void lockModule() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 639, null, void.class)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 639, null, void.class);
                return;
            }
            // A new list is built each time instead of editing the old one, so a list handed out
            // earlier by getHideModule keeps its previous contents.
            List<Integer> hideModule = new ArrayList<>();
            hideModule.clear();
            hideModule.add(1);
            setHideModule(hideModule);


        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 640, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 640, null, String.class);
            }
            return "LockIsFun{" +
                    "isFun=" + isFun +
                    ", hideModule=" + hideModule +
                    '}';
        }
    }
}
