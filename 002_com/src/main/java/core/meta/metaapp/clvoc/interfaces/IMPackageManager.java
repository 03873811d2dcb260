/*
 * Lists installed package names and returns the parsed VPackage for one package name.
 */
package core.meta.metaapp.clvoc.interfaces;

import java.util.List;

import meta.core.server.interfaces.MetaBinderInterface;
import meta.core.server.pm.parser.VPackage;

public interface IMPackageManager extends MetaBinderInterface {
    List<String> getInstalledPackageNames();

    VPackage getVPackage(String pkg);
}
