/*
 * View binding of the main page: a content container and five tab views. setViewModel wires each
 * tab's click to a command of MainViewModel and marks the selected tab.
 */
package com.taltavan.mfpthpk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.taltavan.mfpthpk.R
import com.taltavan.mfpthpk.ui.MainViewModel

class ActivityMainBinding private constructor(val root: View) {
    @JvmField val frameLayout: FrameLayout = root.findViewById(R.id.frameLayout)
    @JvmField val tabHome: TextView = root.findViewById(R.id.tabHome)
    @JvmField val tabTest: TextView = root.findViewById(R.id.tabTest)
    @JvmField val tabResult: TextView = root.findViewById(R.id.tabResult)
    @JvmField val tabGuide: TextView = root.findViewById(R.id.tabGuide)
    @JvmField val tabMine: TextView = root.findViewById(R.id.tabMine)

    /** The data-binding job of activity_main: each tab runs its command, and the selected tab is marked. */
    fun setViewModel(vm: MainViewModel) {
        // Each click runs the command's execute, so the view model decides what a tab does.
        tabHome.setOnClickListener { vm.homeCommand.execute() }
        tabTest.setOnClickListener { vm.testCommand.execute() }
        tabResult.setOnClickListener { vm.resultCommand.execute() }
        tabGuide.setOnClickListener { vm.guideCommand.execute() }
        tabMine.setOnClickListener { vm.mineCommand.execute() }
        // The order here must match the index in selectedTab: 0 home, 1 test, 2 result, 3 guide, 4
        // mine. The observer attaches only when the root's context is a LifecycleOwner, such as an
        // AppCompatActivity. Otherwise the tab clicks still work, but no tab is ever marked.
        val tabs = listOf(tabHome, tabTest, tabResult, tabGuide, tabMine)
        (root.context as? LifecycleOwner)?.let { owner ->
            vm.selectedTab.observe(owner) { selected -> tabs.forEachIndexed { i, tab -> tab.isSelected = i == selected } }
        }
    }

    companion object {
        @JvmStatic fun bind(view: View) = ActivityMainBinding(view)
    }
}
