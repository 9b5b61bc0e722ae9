/*
 * Holds the main screen's selected tab index, which starts at 0 and is observed by MainActivity.
 * It also holds five Commands for data binding, each built around a tab handler that is given this
 * view model.
 */
package com.taltavan.mfpthpk.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.Command
import app.ui.handlers.SetGuideTabCall
import app.ui.handlers.SetHomeTabCall
import app.ui.handlers.SetMineTabCall
import app.ui.handlers.SetResultTabCall
import app.ui.handlers.SetTestTabCall

class MainViewModel(application: Application) : BaseViewModel(application) {

    val selectedTab = MutableLiveData<Int>(0)

    val homeCommand = Command<Any>(SetHomeTabCall(this))
    val testCommand = Command<Any>(SetTestTabCall(this))
    val resultCommand = Command<Any>(SetResultTabCall(this))
    val mineCommand = Command<Any>(SetMineTabCall(this))
    val guideCommand = Command<Any>(SetGuideTabCall(this))

}
