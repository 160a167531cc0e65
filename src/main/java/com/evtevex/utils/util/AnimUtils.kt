package com.evtevex.utils.util

import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.google.gson.Gson

/**
 * Full-screen gift animations (GiftAnimActivity) and the accost notice.
 */
object AnimUtils {
    private const val GIFT_ANIM_ACTIVITY = "com.evtevex.utils.ui.GiftAnimActivity"

    /** Plays the gift's animation (url: its SVGA or JSON animation) over the current screen. */
    fun showGiftAnimation(giftId: String?, url: String?) {
        val gift = GiftCategoryEntity.GiftEntity()
        gift.id = giftId
        gift.image = url
        val intent = Intent()
            .setClassName(Utils.a(), GIFT_ANIM_ACTIVITY)
            .putExtra("gift", Gson().toJson(gift))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.a().startActivity(intent)
    }

    /** Tells the user about an accost (title and content). */
    fun showAccostAnimation(title: String?, url: String?, content: String?) {
        Toast.makeText(Utils.a(), listOfNotNull(title, content).joinToString(" "), Toast.LENGTH_SHORT).show()
    }
}
