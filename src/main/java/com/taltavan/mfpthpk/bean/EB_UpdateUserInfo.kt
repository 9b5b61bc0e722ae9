package com.taltavan.mfpthpk.bean

/** EventBus event: the user info changed (e.g. after a payment) and should be refreshed. */
class EB_UpdateUserInfo(var update: Boolean)
