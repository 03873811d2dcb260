package meta.core.helper.compat;

import com.meta.dexloader.core.LibExtractor;
import com.meta.plugin.installer.from.InstallerImports;

import java.io.File;

/**
 * Stand-in for the older engine's native library unpacker: the libraries of the APK's best ABI
 * go into the folder, by the host's own extractor, once the installer has its imports (as the
 * host's InstallFactory hands them in before the extractor is used).
 */
public class NativeLibraryUnpacker {
    public static boolean unpack(File apk, File libDir) {
        InstallerImports.active();
        return LibExtractor.extractLibs(apk, libDir);
    }
}
