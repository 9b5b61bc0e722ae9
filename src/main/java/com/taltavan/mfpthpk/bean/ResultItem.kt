package com.taltavan.mfpthpk.bean

import m.l.a.a.a.l.a_2

class ResultItem(
    var name: String,
    var time: String,
    var grades: Int
) : a_2 {
    /**
     * Always returns 0, so every ResultItem reports the same item type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
