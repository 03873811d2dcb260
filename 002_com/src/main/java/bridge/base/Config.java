package bridge.base;

/**
 * The core class behind each bridge facade; getKey() is what CoreBridgeFake resolves.
 */
public enum Config {
    MetaCore("core.meta.metaapp.clvoc.client.MetaCore"),
    MActivityManager("core.meta.metaapp.clvoc.client.MActivityManager"),
    ApkCacheManager("core.meta.metaapp.clvoc.client.ApkCacheManager"),
    AppPerformanceLog("core.meta.metaapp.clvoc.client.AppPerformanceLog"),
    InstallManager("core.meta.metaapp.clvoc.client.Services#install"),
    ApkParser("core.meta.metaapp.common.zip.ApkParser"),
    Kkbb("kkbb.Kkbb");

    private final String key;

    Config(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
