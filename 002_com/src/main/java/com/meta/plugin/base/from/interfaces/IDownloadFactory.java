/*
 * Download hook with no methods, holding only a not-ready message.
 */
package com.meta.plugin.base.from.interfaces;

public interface IDownloadFactory {
    String WARNING = "IDownloadFactory not ready";
}
