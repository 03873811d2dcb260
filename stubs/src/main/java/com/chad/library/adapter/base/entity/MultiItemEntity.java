// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base), which no registry serves:
// an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
