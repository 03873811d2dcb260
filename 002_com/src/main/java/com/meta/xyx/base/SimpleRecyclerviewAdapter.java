/*
 * Base RecyclerView adapter over a private copy of a list. It uses one shared holder type that
 * caches child views by id, so subclasses bind data without writing their own holder class.
 * Binding also wires a row click that reports the bound position to an optional
 * OnItemClickListener. Each list edit calls notifyDataSetChanged, and item ids are the positions
 * themselves, with stable ids switched on. Every guarded method first lets PatchProxy forward the
 * call and skip the local body when a redirect is installed.
 */
package com.meta.xyx.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerviewAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerviewAdapter.CustomViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected List<T> data;

    protected OnItemClickListener onItemClickListener;

    protected Context context;

    public SimpleRecyclerviewAdapter(Context context, @Nullable List<T> data) {
        this.context = context;
        // Copies the caller's list, or starts empty on null, so outside edits do not change what
        // is shown.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // Set in the constructor because RecyclerView throws IllegalStateException if this changes
        // while observers are registered.
        setHasStableIds(true);

    }

    @Override
    public long getItemId(int position) {
        // The id equals the position: the item at index 2 gets id 2, whatever entity sits there.
        return position;
    }

    public void add(T entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 583, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 583, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        data.add(entity);
        notifyDataSetChanged();
    }

    public void addAll(List<T> lists) {
        if (PatchProxy.isSupport(new Object[]{lists}, this, changeQuickRedirect, false, 582, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{lists}, this, changeQuickRedirect, false, 582, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // lists must be non-null, because ArrayList.addAll throws NullPointerException on null.
        data.addAll(lists);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Live internal list; edits made through it need a manual notify.
        return data;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 581, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 581, null, Integer.TYPE)).intValue();
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 580, new Class[]{CustomViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 580, new Class[]{CustomViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // A new listener is set on every bind. It keeps the position from this bind and reads
        // onItemClickListener only when clicked, so a listener set later still gets clicks.
        holder.itemView.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), v}, this, changeQuickRedirect, false, 590, new Class[]{CustomViewHolder.class, Integer.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position), v}, this, changeQuickRedirect, false, 590, new Class[]{CustomViewHolder.class, Integer.TYPE, View.class}, Void.TYPE);
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });

        // If get throws or onBindHolder throws, onBindHolder runs again with a null item and the
        // stack trace is printed. Example: with 2 items, position 4 makes get throw, so
        // onBindHolder(holder, 4, null) is called.
        try {
            T model = data.get(position);
            onBindHolder(holder, position, model);
        } catch (Exception e) {
            onBindHolder(holder, position, null);
            e.printStackTrace();
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 579, new Class[]{ViewGroup.class, Integer.TYPE}, CustomViewHolder.class)) {
            return (CustomViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 579, new Class[]{ViewGroup.class, Integer.TYPE}, CustomViewHolder.class);
        }
        // When getItemView returns non-null, its second call supplies the view; otherwise the
        // resource is inflated without attaching to parent.
        View view = getItemView(viewType) != null ? getItemView(viewType)
                : LayoutInflater.from(context).inflate(getItemResource(viewType), parent, false);
        // Every view type shares CustomViewHolder; types differ only in the view passed in.
        return new CustomViewHolder(view);
    }

    protected View getItemView(int viewType) {
        return null;
    }

    /**
     * Receives null when the bind lookup failed, so overrides must handle a null item.
     */
    protected abstract void onBindHolder(CustomViewHolder holder, final int position, @Nullable T item);

    public abstract int getItemResource(int viewType);


    public void remove(T entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 584, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 584, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Removes the first equal element; with no match the list stays the same but is still
        // refreshed.
        data.remove(entity);
        notifyDataSetChanged();
    }

    public T getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 589, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 589, new Class[]{Integer.TYPE}, Object.class);
        }
        // Indexes at or past size return null instead of throwing.
        if (i >= data.size()) {
            return null;
        }
        return data.get(i);
    }

    public void remove(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 585, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 585, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // An out-of-range index throws before the refresh.
        data.remove(i);
        notifyDataSetChanged();
    }

    public void removeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 586, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 586, null, Void.TYPE);
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    public void removeAllDirect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 587, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 587, null, Void.TYPE);
            return;
        }
        // Same clearing and refresh as removeAll, under its own PatchProxy entry.
        data.clear();
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> entities) {
        if (PatchProxy.isSupport(new Object[]{entities}, this, changeQuickRedirect, false, 588, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entities}, this, changeQuickRedirect, false, 588, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Two refreshes are issued: one after clearing and one after refilling.
        removeAll();
        addAll(entities);
    }

    //item绑定的viewHolder
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Cache from view id to the child found under the item view, filled lazily by getView.
         */
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
        }

        public <V extends View> V getView(int id) {
            if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 591, new Class[]{Integer.TYPE}, View.class)) {
                return (V) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 591, new Class[]{Integer.TYPE}, View.class);
            }
            // The first lookup for an id walks the hierarchy with findViewById and stores the
            // result; later lookups hit the cache. A null result is stored too, but it reads back
            // as absent, so the search repeats on the next call.
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast to the caller's expected type; a mismatch surfaces as
            // ClassCastException where the caller assigns the result.
            return (V) view;
        }
    }


    //实现此接口可实现item点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May be set or replaced at any time, even after binding, because the click handler reads this
     * field only when a click happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
