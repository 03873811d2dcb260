package core.meta.metaapp.clvoc.client;

/**
 * The core client (AppHolder) under the name some files import.
 */
public class AppManager extends AppHolder {
    private AppManager() {
    }
}
