package core.meta.metaapp.clvoc.server.client.start;

import core.meta.metaapp.clvoc.server.item.StartActivityParamsBase;

/**
 * The base of the start parameters under this package's name: the game's class loader that their
 * intents and bundles are read with.
 */
public class StartParams extends StartActivityParamsBase {
}
