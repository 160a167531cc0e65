package com.evtevex.utils.widget.slidecard

import com.blankj.utilcode.util.e0_2

/** Layout of the card stack (SwipeCardLayoutManager): how many cards show and their offsets. */
object CardConfig {
    /** Cards laid out at once (the top one and those peeking below it). */
    @JvmField
    var MAX_SHOW_COUNT = 3

    /** Vertical offset between stacked cards, px. */
    @JvmField
    var TRANS_Y_GAP = 0

    /** Elevation step between stacked cards, px. */
    @JvmField
    var TRANS_Z_GAP = 0

    /** Cards left in the deck at which the adapter asks for more. */
    @JvmField
    var LOAD_MORE_AT = 3

    fun initConfig() {
        MAX_SHOW_COUNT = 3
        TRANS_Y_GAP = e0_2.a(14f)
        TRANS_Z_GAP = e0_2.a(1f)
    }
}
