package com.taltavan.mfpthpk.bean

import m.l.a.a.a.l.a_2

class WordItem(
    var word: String,
    var pinyin: String
) :a_2 {
    /**
     * Always returns 0, the same item type that ResultItem reports.
     */
    override fun getItemType(): Int = 0
}
