/*
 * Launch bookkeeping on a MetaBinderInterface service: launchOnce takes a package name, the two
 * getters take a count and return PackageLaunchInfo arrays, and uninstallUseless takes an int
 * mode. Stub answers false to binder liveness checks.
 */
package core.meta.metaapp.clvoc.interfaces;

import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;

import meta.core.server.interfaces.MetaBinderInterface;

public interface IFavorites extends MetaBinderInterface {
    void launchOnce(String packageName);

    void uninstallUseless(int mode);

    PackageLaunchInfo[] getFirstLaunchedInfo(int count);

    PackageLaunchInfo[] getLastLaunchedInfo(int count);

    abstract class Stub implements IFavorites {

        @Override
        public boolean isBinderAlive() {
            return false;
        }

        @Override
        public boolean pingBinder() {
            return false;
        }
    }
}
