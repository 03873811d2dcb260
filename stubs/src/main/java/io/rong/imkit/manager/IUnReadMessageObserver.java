// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: told when the unread count changes.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
