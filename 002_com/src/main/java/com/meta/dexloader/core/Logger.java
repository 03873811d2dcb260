/*
 * Wraps ImportHandler.loggerFactory with a fixed name and an on/off flag. info and error catch any
 * exception from the factory and print its stack trace, while timed passes its task through with
 * no guard.
 */
package com.meta.dexloader.core;

import com.meta.plugin.installer.from.ImportHandler;

public class Logger {

    public final String name;
    public final boolean enabled;

    /**
     * The stored name is whatever loggerFactory.getName returns for obj, not obj itself.
     */
    public Logger(Object obj, boolean enabled) {
        this.name = ImportHandler.loggerFactory.getName(obj);
        this.enabled = enabled;
    }

    /**
     * of always creates an enabled logger.
     */
    public static Logger of(Object name) {
        return new Logger(name, true);
    }

    public void info(Object... args) {
        try {
            ImportHandler.loggerFactory.i(enabled, name, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void error(Object... args) {
        try {
            ImportHandler.loggerFactory.e(enabled, name, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timed(String what, Runnable what2run) {
        ImportHandler.loggerFactory.t(enabled, name, what, what2run);
    }

}
