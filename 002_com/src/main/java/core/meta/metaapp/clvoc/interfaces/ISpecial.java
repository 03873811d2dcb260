/*
 * Reads and writes a single boolean share-guide flag held by a MetaBinderInterface service. Stub
 * answers false to isBinderAlive and pingBinder.
 */
package core.meta.metaapp.clvoc.interfaces;

import meta.core.server.interfaces.MetaBinderInterface;

public interface ISpecial extends MetaBinderInterface {
    boolean getWechatShareGuide();

    void setWechatShareGuide(boolean value);

    abstract class Stub implements ISpecial {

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
