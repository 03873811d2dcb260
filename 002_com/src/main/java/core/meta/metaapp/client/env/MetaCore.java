package core.meta.metaapp.client.env;

import core.meta.metaapp.clvoc.client.AppHolder;

/**
 * The core client (clvoc.client.AppHolder) under the name some host files import.
 */
public class MetaCore extends AppHolder {
    private MetaCore() {
    }
}
