/*
 * Names the files an update uses, and Runtime resolves their paths under UPDATE_DIR, inside a
 * folder named by ZIP_HASH.
 */
package hot.update;

import java.io.File;

public class CoreUpdaterConst {

    public static final String TAG = "CoreUpdater";
    static final LOG LOG = new LOG(TAG);

    static final String CORE_UPDATE = "core.update";
    static final String UPDATE_ZIP = "update.zip";
    static final String META_DEX = "meta.dex";
    static final String META_SO = "meta.so";
    static final String META_CORE = "meta-core";
    static final String OPT = "opt";

    static class Runtime extends CoreUpdaterConst {
        String UPDATE_DIR;
        String ZIP_HASH;

        /**
         * The index sits in UPDATE_DIR itself, outside any hash folder.
         */
        File getSerFile() {
            return new File(UPDATE_DIR, "/index.ser");
        }

        /**
         * UPDATE_DIR and ZIP_HASH must be set first, e.g. "/u" and "ab12" give
         * "/u/ab12/update.zip".
         */
        File getUpdateZipFile() {
            return new File(UPDATE_DIR, ZIP_HASH + "/" + UPDATE_ZIP);
        }

        File getDexFile() {
            return new File(UPDATE_DIR, ZIP_HASH + "/" + META_DEX);
        }

        File getSoFile() {
            return new File(UPDATE_DIR, ZIP_HASH + "/" + META_SO);
        }

        /**
         * Same hash folder as the zip, dex and so files.
         */
        File getOptDir() {
            return new File(UPDATE_DIR, ZIP_HASH + "/" + OPT);
        }

    }
}
