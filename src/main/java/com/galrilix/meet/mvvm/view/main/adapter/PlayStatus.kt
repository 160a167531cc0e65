/*
 * Takes a list position, a play flag and an optional VTextureView as constructor arguments.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.galrilix.meet.widget.VTextureView

class PlayStatus(position: Int, isPlay: Boolean, textureView: VTextureView?) {
    fun setPlaying(isPlay: Boolean) {
    }

    fun setPosition(position: Int) {
    }
}
