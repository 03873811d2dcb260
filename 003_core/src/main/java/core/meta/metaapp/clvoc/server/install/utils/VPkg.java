/*
 * Parses an apk file with PackageParserCompat and builds a VPackage from the result with
 * PackageParserEx.buildPackageCache, timing the parse under InstallPerformance|PARSE_APK. Each
 * failure is recorded in the ErrorCollector and yields null, as does an interrupt seen before
 * parsing starts.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import android.content.pm.PackageParser;

import core.meta.metaapp.clvoc.server.extension.AppPerformanceService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.progress.interfaces.IInterrupt;
import core.meta.metaapp.common.utils.ErrorCollector;

import java.io.File;

import meta.core.helper.compat.PackageParserCompat;
import meta.core.server.pm.parser.PackageParserEx;
import meta.core.server.pm.parser.VPackage;

public class VPkg {

    private static final String TAG = "VPkg";

    private static final IInterrupt never = () -> false;
    private static final ErrorCollector error = new ErrorCollector(TAG);

    /**
     * Overload with an interrupt that never fires and the class-wide collector.
     */
    public static VPackage createVPackage(File apkFile){
        return createVPackage(apkFile, never, error);
    }

    /**
     * Inside this method, error refers to the parameter, which hides the static field of the same
     * name.
     */
    public static VPackage createVPackage(File apkFile, IInterrupt interrupt, ErrorCollector error) {
        PackageParser.Package pkg = null;

        // The interrupt is polled only here, so a parse that is already running is not stopped.
        if(interrupt.isInterrupt()){
            return null;
        }

        try {
            AppPerformanceService.get().actionBegin("InstallPerformance|PARSE_APK");
            // If parsing throws, actionEnd is skipped and actionFailed is reported instead.
            pkg = PackageParserCompat.parsePackage(PackageParserCompat.createParser(apkFile), apkFile, 0);
            AppPerformanceService.get().actionEnd("InstallPerformance|PARSE_APK");
        }catch(Throwable err){
            error.collect(VPkg.class, "createVPackage", err.toString());
            AppPerformanceService.get().actionFailed("InstallPerformance|PARSE_APK", err);
            err.printStackTrace();
        }
        if(pkg == null){
            error.collect(VPkg.class, "createVPackage", "got PackageParser.Package pkg null");
            Debug.warningT(TAG, "createVPackage got PackageParser.Package pkg null");
            return null;
        }
        try{
            return PackageParserEx.buildPackageCache(pkg);
        }catch (Throwable e){
            error.collect(VPkg.class, "createVPackage", "PackageParserEx.buildPackageCache", e.toString());
            return null;
        }
    }
}
