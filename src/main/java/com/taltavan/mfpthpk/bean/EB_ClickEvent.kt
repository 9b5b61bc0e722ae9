package com.taltavan.mfpthpk.bean

/** EventBus event of a click; MainActivity loads its ad when both flags are set. */
class EB_ClickEvent(var clickEvent: Boolean, var clickFromAdd: Boolean)
