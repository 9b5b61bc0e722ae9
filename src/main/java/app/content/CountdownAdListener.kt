package app.content

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import kotlin.jvm.internal.Ref

/**
 * Call the provided [onAllLoaded] only after every ad in the batch has finished, successfully or not.
 */
class CountdownAdListener(
    private val counter: Ref.IntRef,
    private val total: Int,
    private val onAllLoaded: () -> Unit
) : ADSDKListener {
    override fun success() {
        // Success and error both count, so a failed ad cannot stall the batch; a total of 0 never
        // fires.
        if (++counter.element == total) onAllLoaded()
    }
    override fun error(code: Int, msg: String?) {
        if (++counter.element == total) onAllLoaded()
    }
    override fun show() { /* no-op */ }
    override fun skip()  { /* no-op */ }
}
