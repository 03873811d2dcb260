package com.meta.xyx.utils.retrofit.api.model;

/** The same app-store answer under the name the search screens use. */
public class AppStoreJson extends com.meta.xyx.provider.bean.AppStoreJson {
}
