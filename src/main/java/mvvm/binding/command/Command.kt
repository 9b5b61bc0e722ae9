package mvvm.binding.command

import binding.command.VoidCallback

/** A command that a view runs, e.g. on click. */
class Command<T>(private val callback: VoidCallback) {
    fun execute() {
        callback.call()
    }
}
