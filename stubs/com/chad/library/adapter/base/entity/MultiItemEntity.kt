/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), not served by a
 * registry: an item that tells a multi-type adapter which row type it is.
 */
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    fun getItemType(): Int
}
