/*
 * Mutable word and pinyin pair, always list item type 0.
 */
package com.taltavan.mfpthpk.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class WordItem(
    var word: String,
    var pinyin: String
) :MultiItemEntity {
    override fun getItemType(): Int = 0
}
