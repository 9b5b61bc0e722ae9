package common.ext.lang.random

import kotlin.random.Random

/** A random Int from this (inclusive) to until (exclusive). */
fun Int.rand(until: Int, random: Random): Int = random.nextInt(this, until)
