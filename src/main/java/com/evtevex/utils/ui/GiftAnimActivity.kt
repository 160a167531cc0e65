/*
 * Shows a gift animation full-screen: the gift arrives as JSON in the "gift" intent extra, is
 * parsed lazily, and is played in the action bar content area by the GiftManager singleton. The
 * activity closes when that area is tapped or when GiftManager reports that the super gift has
 * finished.
 */
package com.evtevex.utils.ui

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.evtevex.utils.base.CoreActionBarActivity
import com.evtevex.utils.gift.GiftListener
import com.evtevex.utils.gift.GiftManager
import com.evtevex.utils.gift.bean.GiftCategoryEntity

class GiftAnimActivity : CoreActionBarActivity() {
    private val gift by lazy {
        GsonUtils.fromJson(intent.getStringExtra("gift"), GiftCategoryEntity.GiftEntity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comActivityActionBar.flContent.setOnClickListener2 {
            finish()
        }

        // Only the super gift finish callback acts here; the other three callbacks are left empty.
        GiftManager.getInstance().setListener(object : GiftListener {
            override fun onStartSuperGiftListener(id: String) {

            }

            override fun onFinishSuperGiftListener() {
                finish()
            }

            override fun onStartSuperGiftBannerListener(id: String) {

            }

            override fun onFinishSuperGiftBannerListener() {
            }

        })

        GiftManager.getInstance().showGift(gift.id, comActivityActionBar.flContent, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the singleton GiftManager from calling finish on this
        // destroyed activity.
        GiftManager.getInstance().setListener(null)
    }
}
