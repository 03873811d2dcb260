/*
 * Implements the install factory by returning handler objects held in static fields of the core
 * dex, native-library and signature classes. The net installer is the exception: each request
 * builds a new one. testCode is a standalone probe that writes one native-factory result to
 * standard output.
 */
package com.meta.plugin.installer.export;

import com.meta.dexloader.core.DexOptimizer;
import com.meta.dexloader.core.LibExtractor;
import com.meta.dexloader.core.MetaInfSignatures;
import com.meta.dexloader.core.NetInstaller;
import com.meta.plugin.installer.export.interfaces.IClassesDex;
import com.meta.plugin.installer.export.interfaces.IInstallFactory;
import com.meta.plugin.installer.export.interfaces.ILibSo;
import com.meta.plugin.installer.export.interfaces.IMetaInf;
import com.meta.plugin.installer.export.interfaces.INetInstaller;
import com.meta.plugin.installer.from.ImportHandler;

public class ExportedFactory implements IInstallFactory {

    @Override
    public IClassesDex classesDexHandler() {
        return DexOptimizer.dexInstaller;
    }

    @Override
    public ILibSo libSoHandler() {
        return LibExtractor.libInstaller;
    }

    @Override
    public IMetaInf metaInfHandler() {
        return MetaInfSignatures.metaInfCreator;
    }

    @Override
    public INetInstaller newNetInstaller() {
        return new NetInstaller();
    }

    @Override
    public void testCode() {
        boolean b = ImportHandler.nativeFactory.isN3IOR7("abc");
        System.out.println("testCode " + b);
    }

}
