/*
 * A view model for the home tab that holds one mutable integer LiveData, indexLiveData, with no
 * initial value.
 */
package com.taltavan.mfpthpk.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel

class HomeViewModel(application: Application) : BaseViewModel(application) {
    val indexLiveData = MutableLiveData<Int>()
}
