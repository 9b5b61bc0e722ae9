/*
 * A callback with no argument and no result, run through call().
 */
package binding.command

interface VoidCallback {
    fun call()
}
