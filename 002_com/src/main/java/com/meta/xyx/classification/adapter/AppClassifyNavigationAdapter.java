/*
 * Binds primary classification rows in a multi-type recycler list: each
 * ItemAppClassifyNavigationEntity gets its title, icon and up to six secondary tag labels, with
 * click listeners on the title, the icon and each shown tag. The constructor registers the row
 * type against its layout, convertData dispatches on item type, and the fill method hands each tag
 * slot to updateTagItem. Each fill also sends show events to Analytics for the row and for every
 * visible tag.
 */
package com.meta.xyx.classification.adapter;

import android.support.annotation.IdRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseRecyclerViewAdapter;
import com.meta.xyx.base.BaseViewHolder;
import com.meta.xyx.classification.adapter.entity.ItemAppClassifyNavigationEntity;
import com.meta.xyx.classification.bean.TagBean;

import java.util.List;

public class AppClassifyNavigationAdapter extends BaseRecyclerViewAdapter {
    /**
     * Item type returned by ItemAppClassifyNavigationEntity.getItemType; convertData compares
     * against it before casting.
     */
    public static final int TYPE_ITEM_APP_CLASSIFY_NAVIGATION = 1001;

    public AppClassifyNavigationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_ITEM_APP_CLASSIFY_NAVIGATION, R.layout.item_primary_app_classification);
    }

    @Override
    protected void convertData(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == TYPE_ITEM_APP_CLASSIFY_NAVIGATION) {
            fillItemAppClassifyNavigationEntry(helper, ((ItemAppClassifyNavigationEntity) item));
        }
    }

    private void fillItemAppClassifyNavigationEntry(BaseViewHolder helper, ItemAppClassifyNavigationEntity entity) {
        helper.setText(R.id.tv_primary_name, entity.getTitle());

        helper.addOnClickListener(R.id.tv_primary_name);
        helper.addOnClickListener(R.id.im_primary_icon);

        // Sent each time the row is filled, with the adapter position at that moment, so a row
        // bound again is reported again.
        Analytics.kind("event_show_app_classify_navigation_primary_item")
                .put("position", helper.getAdapterPosition())
                .put("name", entity.getTitle())
                .put("id", entity.getId())
                .send();

        helper.loadIcon(R.id.im_primary_icon, entity.getIcon());

        // Up to six secondary tags; slots without a tag are hidden
        for (int i = 0; i < 6; i++) {
            TagBean tagBean = null;
            if (i < entity.getTagList().size()) {
                tagBean = entity.getTagList().get(i);
            }
            // Slots past the end of the tag list get show false, an empty name and id -1; for
            // example, with four tags, slots 0 to 3 are filled and slots 4 and 5 are hidden.
            boolean show = tagBean != null;
            String name = show ? tagBean.getName() : "";
            long tagId = show ? tagBean.getId() : -1;
            switch (i) {
                case 0:
                    updateTagItem(helper, i, show, name, tagId, R.id.tv_secondary_name1);
                    break;
                case 1:
                    // Slots 1, 2, 4 and 5 also toggle the separator line before them with the same
                    // flag, so a missing tag takes its divider with it; slots 0 and 3 have no
                    // separator.
                    helper.setGone(R.id.view_line_2, show);
                    updateTagItem(helper, i, show, name, tagId, R.id.tv_secondary_name2);
                    break;
                case 2:
                    helper.setGone(R.id.view_line_3, show);
                    updateTagItem(helper, i, show, name, tagId, R.id.tv_secondary_name3);
                    break;
                case 3:
                    updateTagItem(helper, i, show, name, tagId, R.id.tv_secondary_name4);
                    break;
                case 4:
                    helper.setGone(R.id.view_line_5, show);
                    updateTagItem(helper, i, show, name, tagId, R.id.tv_secondary_name5);
                    break;
                case 5:
                    helper.setGone(R.id.view_line_6, show);
                    updateTagItem(helper, i, show, name, tagId, R.id.tv_secondary_name6);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the label's visibility from show; the show event, the text and the click listener are
     * applied only to shown slots, and index is reported as childPosition.
     */
    private void updateTagItem(BaseViewHolder helper, int index, boolean show, String name, long tagId, @IdRes int tvName) {
        helper.setGone(tvName, show);
        if (show) {
            Analytics.kind("event_show_app_classify_navigation_secondary_item")
                    .put("parentPosition", helper.getAdapterPosition())
                    .put("childPosition", index)
                    .put("name", name)
                    .put("tagId", tagId)
                    .send();
            helper.setText(tvName, name);
            helper.addOnClickListener(tvName);
        }
    }
}
