/*
 * Class with no members; instances carry nothing beyond their type.
 */
package com.taltavan.mfpthpk.bean

class HotSetUpToFront
