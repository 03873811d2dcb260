/*
 * Holds one package's launch count and last launch time, and writes that package's icon once to
 * ic/<package>.png under the virtual data directory. Both constructors go through initPackage, so
 * building a record, including reading one back from a Parcel, may query the virtual package
 * manager and decode resources whenever the icon file is missing.
 */
package core.meta.metaapp.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.util.DisplayMetrics;

import core.meta.metaapp.utils.log.Logger;
import core.meta.metaapp.utils.FileUtils;

import java.io.File;

import meta.core.client.core.VirtualCore;
import meta.core.client.ipc.VPackageManager;
import meta.core.os.VirtualStorage;

public class PackageLaunchInfo {

    /**
     * Densities are tried from highest to lowest, and the first one that yields a drawable is
     * saved.
     */
    private static final int[] DENSITIES = new int[]{
            DisplayMetrics.DENSITY_XXXHIGH, 480, DisplayMetrics.DENSITY_XHIGH, 240, DisplayMetrics.DENSITY_TV
    };

    private String packageName = null;
    private long lastLaunchTime = 0;
    private int launchCount = 0;

    private File hdIconFile = null;

    public boolean flag = false;

    public PackageLaunchInfo(Parcel p){readFrom(p);}

    public PackageLaunchInfo(String packageName) {
        initPackage(packageName);
    }

    private void initPackage(final String packageName){
        this.packageName = packageName;
        hdIconFile = new File(VirtualStorage.getDataDirectory(), "ic/" + this.packageName + ".png");
        cacheIcon();
    }

    /**
     * Does nothing once the icon file exists, so the icon is written at most once per package name
     * unless the file is deleted.
     */
    private void cacheIcon() {
        if(hdIconFile == null) {
            Logger.log("PackageLaunchInfo", packageName, "hdIconFile got null @ FavoritesCache @ cacheIcon");
            return;
        }
        if (hdIconFile.exists()) {
            return;
        }
        PackageInfo pkgInfo = VPackageManager.get().getPackageInfo(packageName, 0, 0);
        if (pkgInfo == null) {
            Logger.log("PackageLaunchInfo", packageName, "PackageInfo got null @ FavoritesCache @ cacheIcon");
            return;
        }
        Context context = createContext(packageName);
        if (context == null) {
            Logger.log("PackageLaunchInfo", packageName, "createPackageContext got null @ FavoritesCache @ cacheIcon");
            return;
        }
        for(int i = 0;i < DENSITIES.length; i++){
            int density = DENSITIES[i];
            try {
                Drawable drawable = context.getResources().getDrawableForDensity(
                        pkgInfo.applicationInfo.icon, density);
                if (drawable != null) {
                    // A drawable that is not a BitmapDrawable throws ClassCastException here; it
                    // is caught below and the loop moves on to the next density.
                    Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                    FileUtils.saveBitmap(bm,hdIconFile);
                    return;
                }
            }catch (Throwable t){
                // A failure at one density is logged and the next density is tried; if every
                // density fails, no file is written.
                Logger.log("PackageLaunchInfo","getDrawableForDensity @ FavoritesCache @ cacheIcon",t);
            }
        }
    }

    /**
     * Returns null when the package cannot be found, which makes cacheIcon give up.
     */
    private Context createContext(String packageName) {
        try {
            return VirtualCore.get().getContext().createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null until an icon has actually been written.
     */
    public File getHDIconFile(){
        if(hdIconFile != null && hdIconFile.exists()) {
            return hdIconFile;
        }else{
            return null;
        }
    }

    public long getLastLaunchTime() {
        return lastLaunchTime;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Stamps the wall-clock time in milliseconds and increments the count; FavoritesCache calls
     * this before saving.
     */
    public void onLaunch(){
        lastLaunchTime = System.currentTimeMillis();
        launchCount++;
    }

    /**
     * Reads the package name, time and count in the order writeToParcel writes them; initPackage
     * runs first so that the icon path is set.
     */
    public void readFrom(Parcel p){
        initPackage(p.readString());
        lastLaunchTime = p.readLong();
        launchCount = p.readInt();
    }

    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(packageName);
        dest.writeLong(lastLaunchTime);
        dest.writeInt(launchCount);
    }
}
