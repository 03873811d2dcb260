package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * Two rows of four games under one header.
 */
public class NewHomeEightPack {
    @NonNull
    public final List<MetaAppInfo> list;
    public String headerText;

    public NewHomeEightPack(@NonNull List<MetaAppInfo> list, String headerText) {
        this.list = list;
        this.headerText = headerText;
    }
}
