/*
 * Binds a swipe deck whose order is the list order, with index 0 as the top card, and edits that
 * list directly. removeTop and restoreTop are its only changes to the list, and both refresh the
 * whole adapter. removeTop also records the card in lastData and calls the refresh action once few
 * cards remain. Every card uses one of two item layouts chosen by face, and one bind routine fills
 * both layouts.
 */
package com.evtevex.utils.widget.slidecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.databinding.ItemSlideCardBinding
import com.evtevex.utils.databinding.ItemSlideCardFaceBinding
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.bean.UserInfoBean

/**
 * The swipe-card deck: one card per user of [list] (index 0 on top). [face] cards (the
 * appearance zone) show the user's face picture, the others the user's photos. [lastData] is the
 * card swiped away last (undo puts it back); [setRefresh]'s action runs when the deck runs low.
 */
class CardAdapter(
    private val context: Context,
    private val face: Boolean,
    private val list: ArrayList<HomeListBean.Data>,
) : RecyclerView.Adapter<CardAdapter.Holder>() {

    var lastData: HomeListBean.Data? = null

    /**
     * Set by setRefresh; while it is null, a low deck requests nothing.
     */
    private var refresh: (() -> Unit)? = null

    fun setRefresh(action: () -> Unit) {
        refresh = action
    }

    /** The top card left the deck (swiped or passed by a button). */
    fun removeTop(): HomeListBean.Data? {
        // An empty deck returns null and leaves lastData unchanged.
        if (list.isEmpty()) return null
        val data = list.removeAt(0)
        lastData = data
        notifyDataSetChanged()
        // Fires on every removal that leaves LOAD_MORE_AT or fewer cards. With LOAD_MORE_AT 3,
        // going from 4 cards to 3 calls it, and so does going from 3 to 2.
        if (list.size <= CardConfig.LOAD_MORE_AT) refresh?.invoke()
        return data
    }

    /** The card [data] comes back on top (the server refused the swipe). */
    fun restoreTop(data: HomeListBean.Data) {
        // Inserted at index 0 so the card is on top again; lastData is left as it was.
        list.add(0, data)
        notifyDataSetChanged()
    }

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * face is fixed for the adapter's lifetime, so every card uses the same layout type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(context)
        return Holder(
            if (face) ItemSlideCardFaceBinding.inflate(inflater, parent, false)
            else ItemSlideCardBinding.inflate(inflater, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val b = holder.binding
        // The two generated binding classes are unrelated types with like-named views, so each
        // branch passes its own fields to bind.
        if (b is ItemSlideCardFaceBinding) {
            bind(item, b.banner, b.imgHead, b.tvName, b.tvAge, b.tvLocation, b.tvJob, b.tvDescribe, b.tvHw,
                b.imgVip, b.imgRealName, b.imgRealPeople, b.imgLike, b.imgUnLike, b.tvHomePage)
        } else if (b is ItemSlideCardBinding) {
            bind(item, b.banner, b.imgHead, b.tvName, b.tvAge, b.tvLocation, b.tvJob, b.tvDescribe, b.tvHw,
                b.imgVip, b.imgRealName, b.imgRealPeople, b.imgLike, b.imgUnLike, b.tvHomePage)
        }
    }

    private fun bind(
        item: HomeListBean.Data,
        banner: com.evtevex.utils.widget.banner.Banner,
        head: android.widget.ImageView,
        name: android.widget.TextView,
        age: android.widget.TextView,
        location: android.widget.TextView,
        job: android.widget.TextView,
        describe: android.widget.TextView,
        hw: android.widget.TextView,
        vip: View,
        realName: View,
        realPeople: View,
        like: View,
        unLike: View,
        homePage: View,
    ) {
        // A face card, or a user with no photos, gets a one-picture banner of the head portrait,
        // and a null portrait becomes an empty string.
        val pictures = if (face || item.photo_arr.isNullOrEmpty()) listOf(item.head_portrait ?: "") else item.photo_arr
        banner.setData(pictures)
        ImageLoaderUtils.show(head, InitBean.imgAddPrefix(item.head_portrait))
        name.text = item.nickname
        // Shows age, falls back to birthday, and shows nothing if both are null.
        age.text = item.age ?: item.birthday ?: ""
        location.text = item.lab_province ?: ""
        job.text = item.occupation ?: ""
        describe.text = item.personal_signature ?: ""
        // Always set to empty text.
        hw.text = ""
        // The VIP mark shows only when is_member is present and is any value other than "1".
        vip.visibility = if (item.is_member != null && item.is_member != "1") View.VISIBLE else View.GONE
        // Each badge shows only for state "2"; any other value, including null, hides it.
        realName.visibility = if ("2" == item.idcard_auth_state) View.VISIBLE else View.GONE
        realPeople.visibility = if ("2" == item.realperson_auth_state) View.VISIBLE else View.GONE
        // the like / pass marks show only while the card is dragged
        like.alpha = 0f
        unLike.alpha = 0f
        // Opens the user's page with a UserInfoBean that carries only uid, nickname, head portrait
        // and sex.
        homePage.setOnClickListener {
            RouterManager.openPersonalActivity2(UserInfoBean().apply {
                uid = item.uid
                nickname = item.nickname
                head_portrait = item.head_portrait
                sex = item.sex
            })
        }
    }
}
