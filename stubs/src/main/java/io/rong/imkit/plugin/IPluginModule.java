// Stand-in for the RongCloud IM SDK (io.rong.*), which no registry serves: one plugin of the chat input bar.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
