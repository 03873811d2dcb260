package meta.core.helper.compat;

import com.meta.dexloader.core.LibExtractor;

import java.io.File;

/**
 * Stand-in for the older engine's native library unpacker: the libraries of the APK's best ABI
 * go into the folder, by the host's own extractor.
 */
public class NativeLibraryUnpacker {
    public static boolean unpack(File apk, File libDir) {
        return LibExtractor.extractLibs(apk, libDir);
    }
}
