/*
 * Binds each HomeFeedCollection to a card that shows its image, loaded through GlideUtils, and its
 * type text as the name. Tapping a card opens MoreListActivity with a fixed "recent" action, a
 * fixed title and the collection itself as extras. The inner CategoryCardHolder fills the same
 * image and name view ids, either with a section header text or with a GameCategory's icon and
 * name.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.feed.HomeFeedCollection;
import com.meta.xyx.bean.game.GameCategory;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.viewimpl.other.MoreListActivity;
import com.meta.xyx.widgets.RoundedImageView;

import java.util.List;

public class CollectionCardAdapter extends BaseQuickAdapter<HomeFeedCollection, BaseViewHolder> {
    /**
     * Activity that builds the Intent, starts MoreListActivity and applies the slide transition
     * when a card is tapped.
     */
    private Activity mActivity;

    public CollectionCardAdapter(int layoutResId, List<HomeFeedCollection> list, Activity activity) {
        super(layoutResId, list);
        mActivity = activity;
    }

    /**
     * Runs for each bound row. Views are looked up again on every call rather than cached in the
     * holder, and a new click listener replaces the old one, so a recycled card always opens the
     * item it currently shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomeFeedCollection item) {

        ImageView mImgGame = helper.itemView.findViewById(R.id.category_image);
        GlideUtils.getInstance().display(mContext, item.getImageUrl(), mImgGame);
        TextView mTvGameTitle = helper.itemView.findViewById(R.id.category_name);
        mTvGameTitle.setText(item.getType());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, MoreListActivity.class);
                intent.putExtra("action", "recent");

                intent.putExtra("title", "我正在玩");

                // The whole collection travels as an extra, so HomeFeedCollection has to be
                // Parcelable or Serializable for this putExtra overload to compile.
                intent.putExtra("HomeFeedCollection", item);
                mActivity.startActivity(intent);
                // Has to come right after startActivity to set the enter and exit animations for
                // this transition.
                mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
            }
        });

    }

    /**
     * Caches the icon and name views once in its constructor. isHeader becomes true after
     * bindSectionHeader and is not reset by bindItem.
     */
    class CategoryCardHolder extends BaseViewHolder {
        RoundedImageView iconView;
        TextView nameView;
        public int color;
        boolean isHeader = false;
        private View view;

        CategoryCardHolder(View v) {
            super(v);
            this.view = v;
            iconView = itemView.findViewById(R.id.category_image);
            nameView = itemView.findViewById(R.id.category_name);
        }

        private void bindSectionHeader(String headerText) {
            TextView tv = view.findViewById(R.id.section_header);
            tv.setText(headerText);
            isHeader = true;
        }

        private void bindItem(final GameCategory category) {
            // Forces full width and content height on the row before it is filled.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            GlideUtils.getInstance().display(mContext,
                    category.getCategoryImageUrl(), iconView);
            nameView.setText(category.getCategoryName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
