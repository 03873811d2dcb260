// Stand-in for com.ss.tk.oas (a repackaged copy of the Pangle ad SDK), which no registry serves: the SDK's entry point. It is
// the Pangle stand-in's TTAdManager, so the app can hand it to code written against either package.
package com.ss.tk.oas;

public interface TTAdManager extends com.bytedance.sdk.openadsdk.TTAdManager {
}
