/*
 * Declares no methods; its only member is the WARNING message string.
 */
package com.meta.plugin.installer.from.interfaces;

/** 下载器工厂 */
public interface IDownloadFactory {
	String WARNING = "IDownloadFactory not ready";


}
