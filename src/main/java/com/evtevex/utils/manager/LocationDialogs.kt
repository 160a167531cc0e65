package com.evtevex.utils.manager

/** The chooser dialog's cancel button closes it (DialogPlus' cancel). */
internal fun e5.a.onCancel() = l()
