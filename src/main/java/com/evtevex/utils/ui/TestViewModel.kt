package com.evtevex.utils.ui

import android.app.Application
import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.base.BaseViewModel

/**
 * The view model of plain pages that make no requests of their own (hint, help, tag pages).
 */
class TestViewModel(application: Application) : BaseViewModel<BaseModel>(application)
