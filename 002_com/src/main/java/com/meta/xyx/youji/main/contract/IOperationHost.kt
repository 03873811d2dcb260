package com.meta.xyx.youji.main.contract

/**
 * Lets an operation component notify its host that a new message arrived.
 */
interface IOperationHost {
    fun onNewMsg()
}
