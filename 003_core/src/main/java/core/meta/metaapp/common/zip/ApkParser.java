/*
 * Finds an installed package's base.apk in its virtual data-app directory and returns the
 * Hash.SHA1 result over the APK and its ZIP central-directory segment. It returns null when the
 * file is missing or no central directory is found.
 */
package core.meta.metaapp.common.zip;

import android.support.annotation.Keep;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.utils.Hash;
import core.meta.metaapp.common.utils.Seg;

import java.io.File;

import meta.core.os.VEnvironment;

@Keep
public class ApkParser
{
	private final static String TAG = "ApkParser";

	public static String getApkHash(String packageName) {
		File appDir = VEnvironment.getDataAppPackageDirectory(packageName);
		Debug.logT(TAG, packageName, "appDir", appDir);
		File apk = new File(appDir, "base.apk");
		Debug.logT(TAG, packageName, "apk", apk);
		return getApkHash(apk);
	}

	public static String getApkHash(File apk) {
		if (apk == null || !apk.exists()) {
			Debug.logT(TAG, apk, "exist?", apk == null ? false : apk.exists());
			return null;
		}
		Seg cdSeg = ZipParser.getCentralDirSeg(apk);
		Debug.logT(TAG, "cdSeg", cdSeg);
		// A null segment means ZipParser found no central directory, so no hash is attempted.
		if (cdSeg == null) {
			return null;
		}
		String hash = Hash.SHA1.get(apk, cdSeg);
		Debug.logT(TAG, "hash", hash);
		return hash;
	}
}
