/*
 * Adds a lookup that passes abi_match to Lazy.getAbi.
 */
package core.meta.metaapp.clvoc.server.item;

import core.meta.metaapp.common.utils.Lazy;

public class InstallInfoLocal extends InstallInfo{
    public String abiMatchLocal(){
        return Lazy.getAbi(abi_match);
    }
}
