package core.meta.metaapp.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host set-up: Robolectric's animation runner sizes a view's animation from the view's parent, which a view added
 * straight to the window manager doesn't have (its parent is the window); a fade needs no size, so it counts as sized.
 */
@Implements(Animation.class)
public class ShadowFadeAnimation {
    @RealObject
    private Animation real;

    @Implementation
    protected boolean isInitialized() {
        return real instanceof AlphaAnimation || reflector(AnimationReflector.class, real).isInitialized();
    }

    @ForType(Animation.class)
    interface AnimationReflector {
        @Direct
        boolean isInitialized();
    }
}
