/*
 * Result row that MyApplication restores from JSON; every instance reports list item type 0.
 */
package com.taltavan.mfpthpk.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ResultItem(
    var name: String,
    var time: String,
    var grades: Int
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }
}
