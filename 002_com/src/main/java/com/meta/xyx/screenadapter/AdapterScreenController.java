package com.meta.xyx.screenadapter;

/** A screen that says whether its layout is scaled to the design width (density adaptation). */
public interface AdapterScreenController {
    boolean openDensityScreenAdapter();
}
