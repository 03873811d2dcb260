package com.meta.xyx.viewimpl.usertask;

/** What the sign-in task page takes from {@link SignInTaskViewManager}: the callbacks of {@link SingInTaskCallback}. */
public interface SignInTaskCallback extends SingInTaskCallback {
}
