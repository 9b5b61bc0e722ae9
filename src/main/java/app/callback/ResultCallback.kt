/*
 * Callback for an operation's outcome: onError with code, message and data, or onSuccess.
 */
package app.callback

interface ResultCallback {
    fun onError(code: String?, msg: String?, data: String?)
    fun onSuccess(arg: Any?)
}
