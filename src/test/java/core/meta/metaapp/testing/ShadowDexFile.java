package core.meta.metaapp.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import dalvik.system.DexFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-in for the device's dex optimiser, which Robolectric lacks: DexFile.loadDex writes the
 * APK's classes.dex unchanged as the optimised file.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        try (ZipFile zip = new ZipFile(sourcePathName)) {
            ZipEntry dex = zip.getEntry("classes.dex");
            if (dex == null) throw new IOException("no classes.dex in " + sourcePathName);
            Files.copy(zip.getInputStream(dex), Paths.get(outputPathName), StandardCopyOption.REPLACE_EXISTING);
        }
        return reflector(DexFileReflector.class).loadDex(sourcePathName, outputPathName, flags);
    }

    @ForType(DexFile.class)
    interface DexFileReflector {
        @Static
        @Direct
        DexFile loadDex(String sourcePathName, String outputPathName, int flags);
    }
}
