/*
 * Stand-in for the Robust hot-fix runtime (not served by any registry): a patch that replaces method
 * bodies. No patch is ever installed in this build, so every guarded method runs its own body.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(int methodNumber, Object[] args);

    Object accessDispatch(int methodNumber, Object[] args);
}
