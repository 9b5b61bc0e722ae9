/*
 * Exposes the pay type, initially 0, as read-only payTypeLive, changed only through setPayType;
 * selectedPackage is a separate public index starting at 0.
 */
package com.taltavan.mfpthpk.ui.vip

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.svkj.basemvvm.base.BaseViewModel

class VipViewModel(application: Application) : BaseViewModel(application) {
    private val payType: MutableLiveData<Int> = MutableLiveData(0)
    val payTypeLive: LiveData<Int> = payType

    val selectedPackage = MutableLiveData(0)

    fun setPayType(type: Int) {
        payType.value = type
    }
}
