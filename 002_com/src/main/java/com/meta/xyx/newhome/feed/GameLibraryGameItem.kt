/*
 * Wraps a MetaAppInfo with a display title and a kind tag for the game library feed. The
 * constructor is private, so items come only from the four factory methods, and each one fixes the
 * kind. The is* checks let the binder treat kinds differently. type stays mutable after creation.
 */
package com.meta.xyx.newhome.feed

import com.meta.xyx.bean.model.MetaAppInfo

class GameLibraryGameItem private constructor(
    val info: MetaAppInfo,
    val title: String,
    var type: Int = TYPE_LIST
) {

    fun isDiscoveredItem() = type == TYPE_DISCOVERED

    fun isConfigItem() = type == TYPE_CONFIG

    fun isFakeItem() = type == TYPE_FAKE

    companion object {
        //占位假子项
        private const val TYPE_FAKE = 0
        //每日发现游戏子项
        private const val TYPE_DISCOVERED = 1
        //配置子项
        private const val TYPE_CONFIG = 2
        //普通游戏列表
        private const val TYPE_LIST = 3

        fun createFakeItem(): GameLibraryGameItem {
            // The placeholder gets a blank MetaAppInfo, so the binder still has an info object to
            // read; clicks on it are ignored.
            return GameLibraryGameItem(MetaAppInfo(), "fakeTitle", TYPE_FAKE)
        }

        fun createDiscoveredItem(info: MetaAppInfo): GameLibraryGameItem {
            return GameLibraryGameItem(info, "每日发现", TYPE_DISCOVERED)
        }

        fun createConfigItem(info: MetaAppInfo): GameLibraryGameItem {
            return GameLibraryGameItem(info, "", TYPE_CONFIG)
        }

        fun createListItem(info: MetaAppInfo, title: String): GameLibraryGameItem {
            // Leaves type at its default, TYPE_LIST.
            return GameLibraryGameItem(info, title)
        }
    }

}
