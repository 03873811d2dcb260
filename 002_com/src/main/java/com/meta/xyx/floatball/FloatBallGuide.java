/*
 * Shows a guide overlay that fills itself from the float_ball_guide layout. When its button is
 * tapped, it calls clickToCloseGuide on the FloatBallManager passed in. The constructor builds the
 * view straight away, so it is ready as soon as it is created.
 */
package com.meta.xyx.floatball;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meta.xyx.R;
import com.meta.xyx.utils.DensityUtil;

public class FloatBallGuide extends RelativeLayout {
    private Context mContext;
    private Activity mActivity;

    private ImageView ivGuide;

    private FloatBallManager mFloatBallManager;

    private Button mButton;

    public FloatBallGuide(Activity activity, @NonNull Context context, FloatBallManager floatBallManager) {
        super(context);
        this.mActivity = activity;
        this.mContext = context;
        this.mFloatBallManager = floatBallManager;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.float_ball_guide, this);

        mButton = (Button) findViewById(R.id.floating_menu_guide_button);
        mButton.setOnClickListener(mOnClickListener);
    }

    /**
     * As a field initializer, this runs after super(context) and before the constructor calls
     * initView, so the listener already exists when initView attaches it.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
             mFloatBallManager.clickToCloseGuide();
        }
    };

    private int getDp(float dp) {
        return DensityUtil.dip2px(mContext, dp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

}
