/*
 * Stand-in for the outside MVVM base library (com.svkj.basemvvm): an activity that inflates
 * getLayoutId() into its binding, creates its view model, then calls initView, initData,
 * initListener and loadAd in that order.
 */
package com.svkj.basemvvm.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class MvvmActivity<VB : Any, VM : BaseViewModel> : BaseActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM

    fun <T : ViewModel> provideViewModel(cls: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(cls)

    /** The page's bar style; the base keeps no bar of its own, so it is only a hint. */
    open fun getPageType(): Int = 0

    /** Whether the page shows a back control; the base draws none. */
    open fun getBack(): Boolean = true

    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}
    open fun loadAd() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(getLayoutId(), null, false)
        binding = Bindings.bind(this, view)
        setContentView(view)
        viewModel = createViewModel()
        Bindings.setViewModel(binding, viewModel)
        initView()
        initData()
        initListener()
        loadAd()
    }
}
