/*
 * Lets a guide step start the next step when it finishes.
 */
package com.meta.xyx.youji.guide;

public interface GameGuideCallBack {

    void nextStep();
}
