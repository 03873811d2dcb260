/*
 * Adapts a multi-type item list for a RecyclerView on top of BaseMultiItemQuickAdapter. The
 * constructor registers a shared spacer item type, and each bind goes either to
 * CommonAdapterType's common filler or to the subclass's convertData. It creates this package's
 * BaseViewHolder so subclasses get its image helpers, and it holds an optional LifecycleOwner for
 * them. disableLoadMoreIfNotFullPage turns load-more off at once and, about 50 ms later after
 * layout has run, turns it back on when the content does not fit inside the view, or in the linear
 * case when it fills the view exactly.
 */
package com.meta.xyx.base;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class BaseRecyclerViewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held only for callers and subclasses through getLifecycleOwner; nothing in this class reads
     * it.
     */
    @Nullable
    private LifecycleOwner owner;

    /**
     * Every subclass gets the common spacer layout registered before it adds its own types, so
     * CommonAdapterType items can be inflated in any list.
     */
    public BaseRecyclerViewAdapter(List<MultiItemEntity> data) {
        super(data);
        // 注册通用item类型的布局
        addItemType(CommonAdapterType.TYPE_COMMON_SPACE, CommonAdapterType.getLayout(CommonAdapterType.TYPE_COMMON_SPACE));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // When PatchProxy reports a patch for this method, the call goes to the patch and the body
        // below is skipped; the same guard opens the other methods and lambdas here.
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 516, new Class[]{BaseViewHolder.class, MultiItemEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{helper, item}, this, changeQuickRedirect, false, 516, new Class[]{BaseViewHolder.class, MultiItemEntity.class}, Void.TYPE);
            return;
        }
        // Common types are filled here, so subclasses only handle their own item types in
        // convertData.
        if (CommonAdapterType.isCommonType(item.getItemType())) {
            //通用item类型的数据填充
            CommonAdapterType.fillCommonItemData(helper, item);
        } else {
            //非通用item类型  留给具体的子类去实现数据填充
            convertData(helper, item);
        }
    }

    /**
     * 设置生命周期拥有者
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        this.owner = owner;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /**
     * 具体的子类  去实现具体的数据填充
     */
    protected abstract void convertData(BaseViewHolder helper, MultiItemEntity item);


    /**
     * 使用本包的BaseViewHolder创建ViewHolder
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(final View view) {
        return new BaseViewHolder(view);
    }


    /**
     * 先关闭加载更多，布局完成后根据最后一个完全可见的item判断是否重新开启
     */
    @Override
    public void disableLoadMoreIfNotFullPage(RecyclerView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 517, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 517, new Class[]{RecyclerView.class}, Void.TYPE);
            return;
        }
        // Load-more stays off if a check below returns early: a null view, a missing layout
        // manager, or a manager that is neither linear nor staggered.
        setEnableLoadMore(false);
        if (view == null) {
            return;
        }
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager == null) {
            return;
        }
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            BaseRecyclerViewAdapter adapter = this;
            // Posted with a 50 ms delay so the visible positions are read after the new data has
            // been laid out.
            view.postDelayed(() -> {
                if (PatchProxy.isSupport(new Object[]{linearLayoutManager, view}, adapter, changeQuickRedirect, false, 519, new Class[]{LinearLayoutManager.class, RecyclerView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{linearLayoutManager, view}, adapter, changeQuickRedirect, false, 519, new Class[]{LinearLayoutManager.class, RecyclerView.class}, Void.TYPE);
                    return;
                }
                int lastChildPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // If the last fully visible item is not the final one, the content overflows the
                // view and load-more is needed; e.g. 20 items with position 9 last fully visible
                // gives 10 != 20, so it is enabled.
                if (lastChildPosition + 1 != adapter.getItemCount()) {
                    adapter.setEnableLoadMore(true);
                } else {
                    // Every item fits on screen, so load-more comes back only in the exact-fill
                    // case checked below; a missing view holder leaves it off.
                    RecyclerView.ViewHolder viewHolder = view.findViewHolderForLayoutPosition(lastChildPosition);
                    if (viewHolder == null || viewHolder.itemView == null) {
                        return;
                    }
                    View lastChild = viewHolder.itemView;
                    int bottom = lastChild.getBottom();
                    //最后一个item的底部加上它的marginbottom和列表的paddingbottom正好等于列表高度时开启加载更多
                    ViewGroup.LayoutParams params = lastChild.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        bottom += ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                    }
                    int paddingBottom = view.getPaddingBottom();
                    int measuredHeight = view.getMeasuredHeight();
                    if (bottom + paddingBottom == measuredHeight) {
                        adapter.setEnableLoadMore(true);
                    }
                }
            }, 50);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
            BaseRecyclerViewAdapter adapter = this;
            view.postDelayed(() -> {
                if (PatchProxy.isSupport(new Object[]{staggeredGridLayoutManager}, adapter, changeQuickRedirect, false, 518, new Class[]{StaggeredGridLayoutManager.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{staggeredGridLayoutManager}, adapter, changeQuickRedirect, false, 518, new Class[]{StaggeredGridLayoutManager.class}, Void.TYPE);
                    return;
                }
                // One slot per span receives that span's last fully visible position.
                int[] lastChildPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastChildPositions);
                int biggestPosition = getTheBiggestNumber(lastChildPositions);
                // Unlike the linear branch, a fully visible final item always leaves load-more off
                // here; e.g. spans {17, 19} with 20 items gives 19 + 1 == 20, so it stays
                // disabled.
                if (biggestPosition + 1 != adapter.getItemCount()) {
                    adapter.setEnableLoadMore(true);
                }
            }, 50);
        }
    }

    /**
     * 获取数组中最大的数
     */
    private int getTheBiggestNumber(int[] lastPositions) {
        // Starts at -1, so null or empty input, or entries that are all -1, yield -1; for {3, 7,
        // 5} the loop returns 7.
        int tmp = -1;
        if (lastPositions == null || lastPositions.length == 0) {
            return tmp;
        }
        for (int pos : lastPositions) {
            if (pos > tmp) {
                tmp = pos;
            }
        }
        return tmp;
    }
}
