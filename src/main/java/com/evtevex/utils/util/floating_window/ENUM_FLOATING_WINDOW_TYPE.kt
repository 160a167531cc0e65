package com.evtevex.utils.util.floating_window

/**
 * Which page is shrunk into the floating window: voice speed-matching, video speed-matching,
 * "heartbeat" (10) speed-matching, or none.
 */
enum class ENUM_FLOATING_WINDOW_TYPE {
    SPEED_AUDIO,
    SPEED_VIDEO,
    SPEED_VIDEO_10,
    UNKNOWN
}
