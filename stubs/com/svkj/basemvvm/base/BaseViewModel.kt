/*
 * Stand-in for the outside MVVM base library (com.svkj.basemvvm): the view model base, an
 * AndroidViewModel that ViewModelProvider's application factory creates.
 */
package com.svkj.basemvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
