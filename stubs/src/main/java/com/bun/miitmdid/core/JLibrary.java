// Stand-in for the MSA/miit device-identifier SDK (com.bun.miitmdid), which no registry serves.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    /** The real SDK loads its native library here; there is none to load. */
    public static void InitEntry(Context context) {
    }
}
