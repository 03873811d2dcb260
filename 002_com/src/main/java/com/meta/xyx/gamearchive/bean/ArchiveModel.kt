package com.meta.xyx.gamearchive.bean

/**
 * The game's save on this phone: whether there is none, when it was last written, and a line that
 * describes it.
 */
data class ArchiveModel(val noLocalArchive: Boolean = true, val localArchiveTime: Long = 0, val desc: String = "")
