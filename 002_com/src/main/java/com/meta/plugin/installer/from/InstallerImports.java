package com.meta.plugin.installer.from;

import com.meta.plugin.downloader.from.DownloaderImports;

import java.lang.reflect.Field;

/**
 * Hands the installer plugin its imports: the bridges to the base and native plugins and the host
 * context that DownloaderImports builds for the downloader (the same types), injected into this
 * package's ImportHandler by declared type, then ImportHandler.onComplete. Runs once, at class
 * initialization; active() only forces that.
 */
public class InstallerImports {

    static {
        DownloaderImports.active();
        try {
            for (Field field : ImportHandler.class.getDeclaredFields()) {
                for (Field source : com.meta.plugin.downloader.from.ImportHandler.class.getDeclaredFields()) {
                    if (source.getType() == field.getType()) {
                        field.setAccessible(true);
                        field.set(null, source.get(null));
                    }
                }
            }
            ImportHandler.onComplete();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void active() {
    }
}
