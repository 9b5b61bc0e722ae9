package com.dalnomex.tools.widgets.photoselect.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weizi.powanimator.PowAnimator
import com.dalnomex.tools.R
import com.dalnomex.tools.widgets.photoselect.data.PhotoBean
import m.i.a.b
import m.i.a.h_2
import m.i.a.i_2
import m.i.a.n.s.c.m_2
import m.i.a.o.p_2
import m.i.a.t.k_2
import java.util.Objects

/**
 * Binds each PhotoBean into layout_all_photo_item: loads the image, attaches touch feedback, and
 * shows the selection state and selection number.
 */
class DefaultPhotoAdapter : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.layout_all_photo_item) {
    private val showNumber: Boolean = false

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        val num = holder.getView<TextView>(R.id.tv_select_num)
        val viewMask = holder.getView<View>(R.id.view_check_mask)
        val itemV = holder.getView<View>(R.id.cl_all_photo_item)
        val retriever = b.c(icon.context)
        // Pick the request manager of the fragment or activity that hosts the icon view
        val requestManager: i_2
        if (k_2.h()) {
            requestManager = retriever.f(icon.context.applicationContext)
        } else {
            Objects.requireNonNull(icon.context, "Unable to obtain a request manager for a view without a Context")
            val activity: Activity? = p_2.a(icon.context)
            if (activity != null) {
                if (activity is FragmentActivity) {
                    // The map is cleared before it is filled and again after the walk, so no entry
                    // outlives this one lookup.
                    retriever.f.clear()
                    p_2.c(activity.supportFragmentManager.fragments, retriever.f)
                    val content = activity.findViewById<View>(android.R.id.content)
                    var fragment: Fragment? = null
                    var current: View = icon
                    // Climbs from the icon towards the content view. It stops at the first view
                    // found in the map, so the innermost enclosing fragment wins, or when a parent
                    // is not a View.
                    while (current != content) {
                        fragment = retriever.f[current]
                        if (fragment != null || current.parent !is View) {
                            break
                        }
                        current = current.parent as View
                    }
                    retriever.f.clear()
                    if (fragment != null) {
                        // A fragment matched by view but without a context throws here rather than
                        // loading into a detached host.
                        val fragmentContext = fragment.context ?: throw NullPointerException(
                            "You cannot start a load on a fragment before it is attached or after it is destroyed"
                        )
                        if (k_2.h()) {
                            requestManager = retriever.f(fragmentContext.applicationContext)
                        } else {
                            val fragmentActivity = fragment.activity
                            if (fragmentActivity != null) {
                                retriever.i.a(fragmentActivity)
                            }
                            val childFragmentManager = fragment.childFragmentManager
                            requestManager = retriever.k(fragmentContext, childFragmentManager, fragment, fragment.isVisible)
                        }
                    } else {
                        // No enclosing fragment was found, so the activity itself is used.
                        requestManager = retriever.g(activity)
                    }
                } else {
                    // Same clear, fill, walk and clear sequence as above, for platform fragments
                    // and their own map.
                    retriever.g.clear()
                    retriever.b(activity.fragmentManager, retriever.g)
                    val content = activity.findViewById<View>(android.R.id.content)
                    var platformFragment: android.app.Fragment? = null
                    var current: View = icon
                    while (current != content) {
                        platformFragment = retriever.g[current]
                        if (platformFragment != null || current.parent !is View) {
                            break
                        }
                        current = current.parent as View
                    }
                    retriever.g.clear()
                    if (platformFragment == null) {
                        requestManager = retriever.e(activity)
                    } else {
                        val fragmentActivity = platformFragment.activity
                            ?: throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
                        if (!k_2.h()) {
                            retriever.i.a(fragmentActivity)
                            val childFragmentManager = platformFragment.childFragmentManager
                            requestManager = retriever.d(fragmentActivity, childFragmentManager, platformFragment, platformFragment.isVisible)
                        } else {
                            requestManager = retriever.f(fragmentActivity.applicationContext)
                        }
                    }
                }
            } else {
                // A context that yields no activity falls back to its application context.
                requestManager = retriever.f(icon.context.applicationContext)
            }
        }
        h_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b_3)
            .C(item.path)
            .s(m_2.c, m.i.a.n.s.c.i_2())
            .B(icon)
        PowAnimator.useAt(viewMask, icon, num).touch().handleTouchOf(itemV)
        // showNumber is always false here, so num keeps whatever visibility the layout gives it.
        if (showNumber) num.visibility = View.VISIBLE
        // Both branches set the mask and the background because holders are reused; setting only
        // one would leave the previous item's state showing.
        if (item.isSelected) {
            viewMask.visibility = View.VISIBLE
            num.background = num.resources.getDrawable(R.drawable.shape_all_photo_item_num_select)
        } else {
            viewMask.visibility = View.GONE
            num.background = num.resources.getDrawable(R.drawable.shape_all_photo_item_num_normal)
        }

        val number = item.selectedNumber
        // Only positive numbers are shown: 3 shows "3", while 0 or a negative value clears the
        // label.
        if (number > 0) {
            num.text = number.toString()
        } else num.text = ""
    }
}
