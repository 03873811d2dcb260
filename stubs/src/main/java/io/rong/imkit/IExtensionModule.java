// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: an extension of the chat input bar.
package io.rong.imkit;

public interface IExtensionModule {
}
