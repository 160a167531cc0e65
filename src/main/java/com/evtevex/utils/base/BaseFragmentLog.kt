package com.evtevex.utils.base

import androidx.fragment.app.Fragment

/** Base of the app's fragments that take the results their host activity forwards to them. */
abstract class BaseFragmentLog : Fragment()
