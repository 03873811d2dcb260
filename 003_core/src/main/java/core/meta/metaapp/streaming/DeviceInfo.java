/*
 * Captures the device's screen size in pixels and its build details. It writes them to a ByteArray
 * and reads them back in one fixed field order.
 */
package core.meta.metaapp.streaming;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.serialize.item.ByteArray;

public class DeviceInfo {
    private int screenWidth;
    private int screenHeight;

    private int androidVersion = Build.VERSION.SDK_INT;
    private String versionRelease = Build.VERSION.RELEASE;
    private String abi = Build.CPU_ABI;
    private String abi2 = Build.CPU_ABI2;
    private String manufacturer = Build.MANUFACTURER;

    /**
     * The build fields are set when the object is created. Screen size comes from the default
     * display. Both dimensions stay 0 when the window service is null or any call throws, because
     * the exception is only printed.
     */
    DeviceInfo() {
        try {
            WindowManager wm = (WindowManager) MetaCore.get().getContext().getSystemService(Context.WINDOW_SERVICE);
            if(wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void serialize(ByteArray out) {
        out.write(screenWidth);
        out.write(screenHeight);

        out.write(androidVersion);
        out.write(versionRelease);
        out.write(abi);
        out.write(abi2);
        out.write(manufacturer);
    }

    /**
     * This must read in exactly the order serialize writes: two screen ints, the SDK int, then
     * four strings. A change to either method needs the same change in the other, or every later
     * field is read from the wrong bytes.
     */
    public void deserialize(ByteArray in) {
        screenWidth = in.readInt();
        screenHeight = in.readInt();

        androidVersion = in.readInt();
        versionRelease = in.readString();
        abi = in.readString();
        abi2 = in.readString();
        manufacturer = in.readString();
    }
}
