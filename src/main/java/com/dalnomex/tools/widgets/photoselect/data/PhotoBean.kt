package com.dalnomex.tools.widgets.photoselect.data

/**
 * One photo row of DefaultPhotoAdapter: its file path, whether it is selected and its selection
 * number (shown when positive).
 */
data class PhotoBean(
    var path: String,
    var isSelected: Boolean = false,
    var selectedNumber: Int = 0
)
