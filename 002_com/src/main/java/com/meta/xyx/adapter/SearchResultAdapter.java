/*
 * Binds app store search results to rows showing the app name, description, numeric score, star
 * rating and icon. Each holder forces its row to full width and a fixed height from
 * old_search_result_item_height, and taps on the delete button are passed to the adapter's
 * item-child-click listener.
 */
package com.meta.xyx.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.utils.retrofit.api.model.AppStoreJson;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<AppStoreJson.Item, SearchResultAdapter.SearchResultHolder> {
    @Nullable
    private List<AppStoreJson.Item> data;

    public SearchResultAdapter(int layoutResId, @Nullable List<AppStoreJson.Item> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(SearchResultHolder helper, AppStoreJson.Item item) {
        helper.setText(R.id.item_title,item.getAppDetail().getAppName());
        // Registering ib_del routes its taps to BaseQuickAdapter's item-child-click listener
        // instead of handling them here.
        helper.addOnClickListener(R.id.ib_del);
        helper.setText(R.id.item_content,item.getAppDetail().getDescription());
        // Two decimals, so 4.5 shows as "4.50"; the default locale decides the decimal separator.
        helper.setText(R.id.item_score,String.format("%.2f",item.getAppDetail().getAverageRating()));
        // RatingBar takes a float, so the boxed rating is unboxed to a double and then narrowed.
        helper.setRating(R.id.item_ratingbar, (float) item.getAppDetail().getAverageRating().doubleValue());
        ImageView icon= helper.getView(R.id.item_icon);
        Glide.with(mContext).load(item.getAppDetail().getIconUrl()).into(icon);
    }

    class SearchResultHolder extends BaseViewHolder {

        public SearchResultHolder(View view) {
            super(view);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.old_search_result_item_height));
            view.setLayoutParams(lp);
        }


    }
}
