package app.content

/**
 * Kept in memory only; PracticeTestManager.openTest saves unlockList under TestUnlock.
 */
object UnlockStore {
    /** List of test names currently unlocked */
    var unlockList = mutableListOf<String>()

    /** Will be invoked when a test is unlocked; listener can be set externally */
    var onUnlockChanged: ((String) -> Unit)? = null
}
