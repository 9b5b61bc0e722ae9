/*
 * Immutable record pairing an id and a Long value with a package name.
 */
package com.taltavan.mfpthpk.bean

data class ContactInfo(
    val id: Int,
    val contactInfo: Long,
    val packageName: String
)
