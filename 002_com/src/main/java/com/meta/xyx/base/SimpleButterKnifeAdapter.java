/*
 * Base RecyclerView adapter that keeps its own list of entities. For each view type it gets or
 * inflates an item view, wraps it in a holder made by the subclass, and passes each position's
 * entity to onBindHolder. Every list-changing method edits the private copy and then calls
 * notifyDataSetChanged, so any edit redraws the whole list. Each guarded method first asks
 * PatchProxy whether a redirect is installed for it; if so, the call is forwarded and the local
 * body is skipped.
 */
package com.meta.xyx.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleButterKnifeAdapter<Entity, ViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Static redirect handle that every guarded method passes to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected List<Entity> data;

    protected Context context;

    public SimpleButterKnifeAdapter(Context context, @Nullable List<Entity> data) {
        this.context = context;
        // The caller's list is copied, so the caller's later edits do not reach the adapter; null
        // starts an empty list.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);

    }

    public void add(Entity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 572, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 572, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Appends at the end and refreshes the whole list rather than notifying a single
        // insertion.
        data.add(entity);
        notifyDataSetChanged();
    }

    public void addAll(List<Entity> lists) {
        if (PatchProxy.isSupport(new Object[]{lists}, this, changeQuickRedirect, false, 571, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{lists}, this, changeQuickRedirect, false, 571, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // lists must not be null, because ArrayList.addAll throws NullPointerException on null.
        data.addAll(lists);
        notifyDataSetChanged();
    }

    public List<Entity> getData() {
        // Returns the live internal list, not a copy. Edits made through it are not followed by
        // notifyDataSetChanged, so the caller must notify the adapter itself.
        return data;
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 570, null, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 570, null, Integer.TYPE)).intValue();
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 569, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 569, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A position outside the list is caught and logged instead of crashing, and onBindHolder
        // then gets null. Example: with 3 items and position 5, get throws
        // IndexOutOfBoundsException, the error is logged, and onBindHolder(holder, 5, null) runs.
        Entity model = null;
        try {
            model = data.get(position);
        } catch (Exception e) {
            Log.e(SimpleButterKnifeAdapter.class.getSimpleName(), e.toString());
        }
        onBindHolder(holder, position, model);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 568, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 568, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // When getItemView returns non-null it is called a second time and that second view is
        // used. Otherwise the layout from getItemResource is inflated with attachToRoot false, so
        // RecyclerView attaches it itself.
        View view = getItemView(viewType) != null ? getItemView(viewType)
                : LayoutInflater.from(context).inflate(getItemResource(viewType), parent, false);
        ViewHolder holder = getViewHolderInstance(view, viewType);


        return holder;
    }

    /**
     * The default null makes onCreateViewHolder inflate getItemResource(viewType) instead.
     */
    protected View getItemView(int viewType) {
        return null;
    }
    /**
     * Called on every bind with the entity at position, or null when the lookup failed, so
     * overrides must accept a null item.
     */
    protected abstract void onBindHolder(ViewHolder holder, final int position, @Nullable Entity item);

    protected abstract ViewHolder getViewHolderInstance(View itemView, int type);

    public abstract int getItemResource(int viewType);


    public void remove(Entity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 573, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 573, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Removes only the first element equal to entity; if nothing matches, the list is
        // unchanged but the refresh still happens.
        data.remove(entity);
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 577, new Class[]{Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 577, new Class[]{Integer.TYPE}, Object.class);
        }
        // Indexes at or past the end return null instead of throwing.
        if (i >= data.size()) {
            return null;
        }
        return data.get(i);
    }

    public void removeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 575, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 575, null, Void.TYPE);
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    public void replaceAll(List<Entity> entities) {
        if (PatchProxy.isSupport(new Object[]{entities}, this, changeQuickRedirect, false, 576, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entities}, this, changeQuickRedirect, false, 576, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Clears and then refills, so two full refreshes are issued; entities must be non-null, as
        // in addAll.
        removeAll();
        addAll(entities);
    }

    public void remove(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 574, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 574, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // An index outside 0..size-1 throws IndexOutOfBoundsException before any refresh.
        data.remove(i);
        notifyDataSetChanged();
    }
}
