package core.meta.metaapp.testing;

import android.content.res.ApkAssets;
import android.content.res.loader.AssetsProvider;
import android.os.Build;

import java.io.IOException;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.ApkAssetsCache;
import org.robolectric.shadows.ShadowArscApkAssets9;
import org.robolectric.util.ReflectionHelpers;

/**
 * An APK's contents read anew on each load, as a device reads a file that changed (ApkAssets.isUpToDate). Robolectric
 * keeps what it read first for a path, so a game installed again at its path (an update) would be parsed from the
 * old APK. Framework assets stay cached.
 */
@Implements(value = ApkAssets.class, minSdk = Build.VERSION_CODES.P, isInAndroidSdk = false)
public class ShadowFreshApkAssets extends ShadowArscApkAssets9 {

    @Implementation(minSdk = Build.VERSION_CODES.R)
    protected static long nativeLoad(int format, String path, int flags, AssetsProvider assets) throws IOException {
        if ((flags & ApkAssets.PROPERTY_SYSTEM) == 0) {
            Map<ApkAssetsCache.Key, Long> cache = ReflectionHelpers.getStaticField(ApkAssetsCache.class, "cachedApkAssetsPtrs");
            synchronized (cache) {
                cache.remove(ApkAssetsCache.Key.newInstance(path, false, 0));
            }
        }
        return ShadowArscApkAssets9.nativeLoad(format, path, flags, assets);
    }
}
