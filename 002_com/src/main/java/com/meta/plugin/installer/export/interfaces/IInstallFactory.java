/*
 * Supplies the dex, native-library, signature and net installer handlers used during installation.
 */
package com.meta.plugin.installer.export.interfaces;

public interface IInstallFactory {
    ILibSo libSoHandler();

    IClassesDex classesDexHandler();

    IMetaInf metaInfHandler();

    INetInstaller newNetInstaller();

    void testCode();
}
