// Stand-in for the 7moor SDK's logger settings (com.moor.imkf.utils.LogUtils), which no registry serves.
package com.moor.imkf.utils;

public class LogUtils {
    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private boolean log2FileSwitch;
        private boolean borderSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }
    }
}
