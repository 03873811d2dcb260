/*
 * Holds one static class loader shared by every parameter object for unparcelling.
 * generateClassLoader takes it from the current application, and the ApplicationInfo overload
 * falls back to VClient's loader when that yields null.
 */
package core.meta.metaapp.clvoc.server.item;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import meta.core.client.VClient;

public class StartActivityParamsBase {

	public static ClassLoader pluginClassLoader = null;

	public static void generateClassLoader() {
		Application application = VClient.get().getCurrentApplication();
		pluginClassLoader = (application == null) ? null : application.getClassLoader();
	}

	public static void generateClassLoader(ApplicationInfo applicationInfo) {
		generateClassLoader();
		if (pluginClassLoader == null) {
			pluginClassLoader = VClient.get().getClassLoader(applicationInfo);
		}
	}

}
