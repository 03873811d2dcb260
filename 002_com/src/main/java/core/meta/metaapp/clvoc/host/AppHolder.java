package core.meta.metaapp.clvoc.host;

/**
 * The core client (clvoc.client.AppHolder) under the name some host files import.
 */
public class AppHolder extends core.meta.metaapp.clvoc.client.AppHolder {
    private AppHolder() {
    }
}
