package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * A row of up to four games; a header text gives the row a title whose "more" opens its category.
 */
public class NewHomeFourPack {
    @NonNull
    public final List<MetaAppInfo> list;
    public String headerText;
    public String tagType;
    public String nextLevel;

    public NewHomeFourPack(@NonNull List<MetaAppInfo> list, String headerText, String tagType, String nextLevel) {
        this.list = list;
        this.headerText = headerText;
        this.tagType = tagType;
        this.nextLevel = nextLevel;
    }
}
