/*
 * Shows a floating ball over each activity while it is resumed and removes it when the activity
 * pauses. On resume with no manager, init builds one from a size resource and a background image
 * file, shows it, and shows the guide only if a marker file is absent. On resume with a manager,
 * the ball is shown again and the campaign countdown begins. On pause, the countdown is paused and
 * the ball, menu and guide are closed and the field is cleared, so each later resume rebuilds the
 * manager through init. Errors are logged and reported rather than thrown back to the lifecycle
 * caller.
 */
package com.meta.xyx.utils.delegate.ComponentBranches;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meta.metalibrary.utils.BitmapUtils;
import com.meta.xyx.R;
import com.meta.xyx.floatball.CampaignCountDownReceiver;
import com.meta.xyx.floatball.FloatBallManager;
import com.meta.xyx.floatball.util.FloatBallCfg;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.FileUtil;
import com.meta.xyx.utils.LogUtil;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.delegate.ComponentDelegateWrap;

import java.io.File;

import meta.core.os.AppDirs;

public class FloatingBallTiming extends ComponentDelegateWrap {
    /**
     * Set by init and cleared on pause, so its null check decides which resume path runs.
     */
    private FloatBallManager mFloatBallManager;

    @Override
    public void onActivity(Activity activity, int state) {
        // 6: resume, 7: pause
        if (state == ComponentDelegateWrap.RESUME) {
            // Failures are caught, logged and reported under this class's simple name, so the
            // lifecycle callback returns normally.
            try {
                if (LogUtil.isLog()) {
                    LogUtil.d("FloatBallManager onResume " + activity.getPackageName() + "   " + mFloatBallManager);
                }

                if (mFloatBallManager == null) {
                    init(activity);
                } else {
                    mFloatBallManager.show();

                    CampaignCountDownReceiver.beginCountdown();
                }
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
                ThrowableExtension.printStackTrace(e);
            }
        } else if (state == ComponentDelegateWrap.PAUSE) {
            // The campaign countdown is paused even when no manager exists.
            CampaignCountDownReceiver.pauseCountdown();
            if (LogUtil.isLog()) {
                LogUtil.d("FloatBallManager onPause " + activity.getPackageName() + "   " + mFloatBallManager);
            }
            if (mFloatBallManager != null) {
                try {
                    mFloatBallManager.pauseCountdown();
                    mFloatBallManager.closeMenu();
                    mFloatBallManager.closeGuide();
                    mFloatBallManager.hide();
                    // Clearing the field makes the next resume call init, which builds a manager
                    // on the resuming activity's own window manager instead of reusing one bound
                    // to this paused activity.
                    mFloatBallManager = null;
                    CampaignCountDownReceiver.pauseCountdown();
                } catch (Exception e) {
                    LogUtil.e(e);
                    InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    private void init(Activity activity) {

        if (LogUtil.isLog()) {
            LogUtil.d("FloatBallTest", "preview load:" + System.currentTimeMillis());
        }

        try {
            if (mFloatBallManager == null) {
                // getDimension returns pixels as a float, which the cast truncates, for example
                // 48.6 becomes 48.
                int size = (int) AppHolder.get().getContext().getResources().getDimension(R.dimen.home_icon_size);
                String imageBkpath = AppDirs.getDataDir() + File.separator + "float" + File.separator + "float_ball_back.png";
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded.
                Drawable drawable = BitmapUtils.bitmap2Drawable(BitmapFactory.decodeFile(imageBkpath));
                FloatBallCfg cfg = new FloatBallCfg(size, drawable, FloatBallCfg.Gravity.RIGHT_CENTER);
                mFloatBallManager = new FloatBallManager(activity, activity.getWindowManager(), AppHolder.get().getContext(), cfg);
                mFloatBallManager.show();

                // The marker file is written only after the guide is first shown, so its presence
                // keeps the guide from showing again while the file remains.
                File file = new File(Constants.FILE_BASE + "/did_show_float_guide"); //没有show过才去show
                Boolean flag = file.exists();
                if (!flag) {
                    mFloatBallManager.showFloatBallGuide();
                    FileUtil.writeText("true", new File(Constants.FILE_BASE + "/did_show_float_guide"), true);
                }
            } else {
                mFloatBallManager.show();
            }
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, this.getClass().getSimpleName());
            ThrowableExtension.printStackTrace(e);
        }

        if (LogUtil.isLog()) {
            LogUtil.d("FloatBallTest", "load finish:" + System.currentTimeMillis());
        }
    }
}
