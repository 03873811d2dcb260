/*
 * Shows a task screen whose toolbar back arrow calls backThActivity and whose right-hand text
 * opens ShareActivity with the "action" extra set to "task". Two more click handlers, bound by
 * numeric resource id, open the same share screen or route to the home screen with a Game extra
 * and then leave this screen.
 */
package com.meta.xyx.viewimpl.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.utils.ThemeUtils;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right_share)
    TextView tvToolbarRight;


    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ll_item_view)
    LinearLayout item1;
    @BindView(R.id.ll_item_view2)
    LinearLayout item2;
    @BindView(R.id.ll_item_view3)
    LinearLayout item3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        applyKitKatTranslucency();

        // The toolbar's own title is blanked so that only tvTitle's text shows as the heading.
        toolbar.setTitle("");
        tvTitle.setText("我的任务");
        toolbar.setBackgroundColor(ThemeUtils.getToolBarColor());
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backThActivity();
            }
        });

        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("  分享");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

    }

    private void showShare() {
        Intent intent = new Intent();
        intent.setClass(this, ShareActivity.class);
        intent.putExtra("action", "task");
        startActivity(intent);
        // The same fade transition is used whichever control opened the share screen.
        overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
    }

    /**
     * Bound by a raw resource id rather than an R.id constant; it runs the same share flow as the
     * toolbar text.
     */
    @OnClick(2131296405)
    public void onClickShareButton() {
        showShare();
    }

    @OnClick(2131296383)
    public void onClickGameButton(){
        // Passes "Fragment" = "Game" to the home route, then leaves this screen through
        // backThActivity.
        HomeRouter.routeToHomeWithExtra(this,"Fragment","Game");
        backThActivity();
    }
    @Override
    public String setActName() {
        return "Activity: 任务列表";
    }
}
