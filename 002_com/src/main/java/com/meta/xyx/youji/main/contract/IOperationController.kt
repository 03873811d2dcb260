package com.meta.xyx.youji.main.contract

import com.meta.xyx.youji.bean.OperationCardBean

/**
 * Shows an operation card built from a data bean that may be null.
 */
interface IOperationController {
    fun showOperation(bean: OperationCardBean.DataBean?)
}
