package com.meta.xyx.view;

/** The 3D turn under the name the guide screen uses; see {@link com.meta.xyx.utils.view.Rotate3dAnimation}. */
public class Rotate3dAnimation extends com.meta.xyx.utils.view.Rotate3dAnimation {

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, int axis, boolean reverse) {
        super(fromDegrees, toDegrees, centerX, centerY, depthZ, axis, reverse);
    }
}
