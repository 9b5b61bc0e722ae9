package ads

object AdKeyBuilder {
    /** The ad key of a slot, e.g. "cp" and 3 give "cp3". */
    @JvmStatic
    fun buildKey(prefix: String, n: Int): String = prefix + n
}
