package net

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    var application: Application? = null

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
