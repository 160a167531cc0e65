package com.galrilix.meet.message.header_wrapper

import com.galrilix.meet.message.MessageAdapter
import com.galrilix.meet.message.MessageFragment

/**
 * The header the message list shows above its conversations (one per app variant).
 */
interface HeaderWrapper {
    fun addHeader(adapter: MessageAdapter?, fragment: MessageFragment?)
}
