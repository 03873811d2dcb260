// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: how a verification SMS reads.
package com.avos.avoscloud;

public class AVSMSOption {
    private int ttl;
    private String applicationName;
    private String operation;

    /** Minutes the code stays valid. */
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
