/*
 * Stand-in for the outside MVVM base library (com.svkj.basemvvm): binds an inflated layout to the
 * binding class named by the page's first type argument, through the binding's static bind(View),
 * and hands the page's view model to a binding that declares a viewModel variable (setViewModel).
 */
package com.svkj.basemvvm.base

import android.view.View
import java.lang.reflect.ParameterizedType

internal object Bindings {
    @Suppress("UNCHECKED_CAST")
    fun <VB> bind(page: Any, view: View): VB {
        var type: Class<*> = page.javaClass
        while (type.genericSuperclass !is ParameterizedType) type = type.superclass
        val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
    }

    fun setViewModel(binding: Any?, viewModel: Any) {
        binding?.javaClass?.methods?.firstOrNull { it.name == "setViewModel" && it.parameterTypes.size == 1 }
            ?.invoke(binding, viewModel)
    }
}
