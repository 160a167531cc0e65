package com.galrilix.meet.mvvm.vm

import android.app.Application
import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.base.BaseViewModel

/**
 * The view model of pages that need only the common net state (settings, about, H5 pages...).
 */
class CommonViewModel(application: Application) : BaseViewModel<BaseModel>(application)
