package com.taltavan.mfpthpk

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README (`mvn -B test -Dtest=StartExample`): the host's part only. Robolectric creates the
 * application from the manifest and launches the launcher activity; this follows each activity the app starts until
 * the main screen is up, prints the texts of each screen and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    private var shot = 0

    private fun show(view: View, what: String) {
        Screens.later(1000)
        println("== $what: ${Screens.texts(view)}")
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${++shot}-$what.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved $file")
    }

    @Test
    fun start() {
        var activity: Activity = Screens.start(Screens.app.packageManager.getLaunchIntentForPackage(Screens.app.packageName)!!)
        Screens.dialog()?.let { consent ->
            show(consent.window!!.decorView, "consent")
            println("   (the user taps 同意)")
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        while (true) {
            Screens.idle()
            val next = Screens.next() ?: break
            activity = Screens.start(next)
            show(activity.window.decorView, activity.javaClass.simpleName)
            val pager = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewPager)
            if (pager != null) {
                println("   (the user swipes to the last guide page and taps 立即体验)")
                pager.currentItem = pager.adapter!!.count - 1
                Screens.idle()
                show(activity.window.decorView, "guide-last-page")
                Screens.click(activity, "立即体验")
            }
        }
        println("Main screen up: ${activity.javaClass.simpleName}")
    }
}
