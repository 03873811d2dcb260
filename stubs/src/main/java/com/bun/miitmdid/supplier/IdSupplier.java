// Stand-in for the MSA/miit device-identifier SDK (com.bun.miitmdid), which no registry serves: gives the
// device's advertising identifiers.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
