package app.content

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener

/**
 * Forwards an ad's answer to the caller's listener, when there is one; a shown ad stamps the
 * manager's lastShowTime.
 */
class AdLoadCallback(
    private val adManager: FeedAdManager,
    private val listener: ADSDKListener?
) : ADSDKListener {
    override fun success() {
        listener?.success()
    }

    override fun error(code: Int, msg: String?) {
        listener?.error(code, msg)
    }

    override fun show() {
        adManager.lastShowTime = System.currentTimeMillis()
        listener?.show()
    }

    override fun skip() {
        listener?.skip()
    }
}
