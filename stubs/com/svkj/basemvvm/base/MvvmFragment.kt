/*
 * Stand-in for the outside MVVM base library (com.svkj.basemvvm): a fragment that inflates
 * getLayoutId() into its binding, creates its view model, then calls initView, initListener and
 * loadAd in that order.
 */
package com.svkj.basemvvm.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class MvvmFragment<VB : Any, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    /** The activity that hosts this page. */
    val baseActivity: Activity? get() = activity

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM

    fun <T : ViewModel> provideViewModel(cls: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(cls)

    /** The page's bar style; the base keeps no bar of its own, so it is only a hint. */
    open fun getPageType(): Int = 0

    open fun initView(view: View) {}
    open fun initListener() {}
    open fun loadAd() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        binding = Bindings.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        Bindings.setViewModel(binding, viewModel)
        initView(view)
        initListener()
        loadAd()
    }
}
