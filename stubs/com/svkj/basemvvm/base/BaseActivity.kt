/*
 * Stand-in for the outside MVVM base library (com.svkj.basemvvm), which no registry serves:
 * the plain activity base that the app's screens build on.
 */
package com.svkj.basemvvm.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    companion object {
        const val TAG = "BaseActivity"
    }
}
