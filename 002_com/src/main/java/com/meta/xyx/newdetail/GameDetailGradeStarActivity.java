/*
 * Star-rating screen. It reads a starting count from the launching intent, shows it in the star
 * view, and refreshes a status text whenever the star view reports a new count through onChanged.
 * The title bar's back icon closes the screen without a result. The right-hand title text returns
 * the count with RESULT_OK, but only when the count is nonzero. ButterKnife fills the three view
 * fields in onCreate, and onDestroy releases them.
 */
package com.meta.xyx.newdetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.newdetail.view.GameDetailScoreStarView;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.widgets.TitleBarLayout;

/**
 * @desc 游戏详情页面打分星级页
 */
public class GameDetailGradeStarActivity extends BaseActivity implements GameDetailScoreStarView.OnStarCountChanged {
    /**
     * Each method below, and both title-bar lambdas, check this hook first. When PatchProxy
     * reports support, the whole body is skipped; in onCreate that includes super.onCreate and
     * setContentView.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //intent传递的值
    public static final String KEY_GAME_DETAIL_STAR_COUNT = "KEY_GAME_DETAIL_STAR_COUNT";

    @BindView(R.id.grade_star)
    GameDetailScoreStarView mDetailScoreStarView;      //星级view
    @BindView(R.id.tv_grade_show)
    TextView mTvGradeShow;                             //展示评价状态 尚未评价  很不好  等等
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBarLayout;
    /**
     * Set by ButterKnife.bind in onCreate. onDestroy uses it to null the bound view fields.
     */
    private Unbinder mUnbinder;
    /**
     * The current rating, where 0 means not rated yet. It starts from the intent extra and is then
     * replaced by each onChanged call.
     */
    private int mStarCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5650, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5650, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_grade_star);

        // Binding must follow setContentView so the ids can be found, and it must precede the
        // listener and updateView calls below, which use the bound fields.
        mUnbinder = ButterKnife.bind(this);

        //设置监听
        mDetailScoreStarView.setOnStarCountChanged(this);

        //intent传来的初始值
        mStarCount = getIntent().getIntExtra(KEY_GAME_DETAIL_STAR_COUNT, 0);
        // An absent extra yields 0, so the star view starts empty and the submit action below only
        // shows a toast until a star is chosen.
        mDetailScoreStarView.updateView(mStarCount);

        //展示评价状态 尚未评价  很不好  等等..
        updateShowTxt();

        //左侧图标监听
        mTitleBarLayout.setBackClickCallback(v -> {
            // Back only finishes. No setResult happens on this path, so the caller gets
            // RESULT_CANCELED and no count, even if stars were picked.
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5655, new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5655, new Class[]{ImageView.class}, Void.TYPE);
                return;
            }
            finish();
        });

        mTitleBarLayout.setRightTxtClickCallback(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5654, new Class[]{TextView.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 5654, new Class[]{TextView.class}, Void.TYPE);
                return;
            }

            // For example, a starting extra of 3 can be submitted unchanged without touching the
            // stars, and the result then carries 3. A count of 0 shows a toast and leaves the
            // screen open.
            if (mStarCount != 0) {       //已经打分并且想要退出
                ToastUtil.showToast("感谢您的评分");
                Intent output = new Intent();
                output.putExtra(KEY_GAME_DETAIL_STAR_COUNT, mStarCount);
                setResult(RESULT_OK, output);
                finish();
            } else {
                ToastUtil.showToast("您还未评分呢");   //还没有选择
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5651, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5651, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unbinding runs after super.onDestroy. It nulls the three view fields, so code that runs
        // after this must not use them.
        mUnbinder.unbind();
    }

    /**
     * 星级改变监听回调
     */
    @Override
    public void onChanged(int starCount) {
        // The count comes from the star view. Only the field and the text are updated here;
        // updateView is not called again, so the star view keeps its own display.
        if (PatchProxy.isSupport(new Object[]{new Integer(starCount)}, this, changeQuickRedirect, false, 5652, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(starCount)}, this, changeQuickRedirect, false, 5652, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mStarCount = starCount;
        updateShowTxt();
    }

    private void updateShowTxt() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5653, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5653, null, Void.TYPE);
            return;
        }
        // Each value from 0 to 5 picks its own text. Anything else, such as -1 or 6, shows the
        // unrated text, while mStarCount keeps the raw value, which still passes the nonzero check
        // when submitting.
        switch (mStarCount) {
            case 0:
                mTvGradeShow.setText(R.string.game_user_score_no_stars);
                break;
            case 1:
                mTvGradeShow.setText(R.string.game_user_score_one_star);
                break;
            case 2:
                mTvGradeShow.setText(R.string.game_user_score_two_stars);
                break;
            case 3:
                mTvGradeShow.setText(R.string.game_user_score_three_stars);
                break;
            case 4:
                mTvGradeShow.setText(R.string.game_user_score_four_stars);
                break;
            case 5:
                mTvGradeShow.setText(R.string.game_user_score_five_stars);
                break;
            default:
                mTvGradeShow.setText(R.string.game_user_score_no_stars);
                break;
        }
    }

    @Override
    public String setActName() {
        return "游戏用户打分页面";
    }
}
