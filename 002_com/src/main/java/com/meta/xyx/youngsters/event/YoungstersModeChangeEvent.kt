/*
 * Event-bus message carrying whether youngsters mode is now open.
 */
package com.meta.xyx.youngsters.event

data class YoungstersModeChangeEvent(var isOpen: Boolean)
