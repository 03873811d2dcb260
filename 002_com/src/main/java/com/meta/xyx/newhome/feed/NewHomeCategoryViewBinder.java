package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.classify.bean.CollectBean;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.newhome.event.GotoClassifyClickEvent;
import com.meta.xyx.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the category cell: one icon per category; a tap opens that category's games, "More" opens
 * the classify page.
 */
public class NewHomeCategoryViewBinder extends ItemViewBinder<NewHomeCategory, NewHomeCategoryViewBinder.ViewHolder> {
    private String mFrom = "";

    /** The page the cell is on, sent with each tap. */
    public void setFrom(String from) {
        mFrom = from;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_four_pack_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewHomeCategory item) {
        holder.mAdapter.setNewData(item.list);
        holder.from = mFrom;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private String from;
        private final BaseQuickAdapter<CollectBean, BaseViewHolder> mAdapter =
                new BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.item_launcher_app, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, CollectBean bean) {
                        helper.setText(R.id.item_app_name, bean.getClassify());
                        GlideUtils.getInstance().display(mContext, bean.getIconUrl(), helper.getView(R.id.item_app_icon));
                        helper.itemView.setOnClickListener(v -> {
                            GotoClassifyClickEvent event = new GotoClassifyClickEvent();
                            event.setTitle(bean.getClassify());
                            event.setTagType(bean.getTag());
                            event.setNextLevel(TextUtils.equals("More", bean.getTag()) ? "0" : bean.getTag());
                            EventBus.getDefault().post(event);
                            Map<String, Object> map = new HashMap<>();
                            map.put("from", from + "_" + bean.getTag());
                            AnalyticsHelper.recordEvent("click_game_library_classify", map);
                        });
                    }
                };

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.category_row).setVisibility(View.GONE);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mAdapter);
        }
    }
}
