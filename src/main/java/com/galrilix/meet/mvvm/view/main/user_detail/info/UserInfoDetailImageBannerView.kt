/*
 * Shows a user's photos as a swipeable banner with a thumbnail strip below it and a
 * "current/total" counter. The banner adapter and the thumbnail adapter both read the same mutable
 * list, so updatePhotos refills that list and then notifies both. Page changes in the banner
 * re-bind the thumbnails to move the highlight and update the counter. Tapping a thumbnail moves
 * the banner to that photo.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.info

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R.id
import com.galrilix.meet.mvvm.view.main.adapter.ImageAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.garsaren.citymet.R
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.image.ImageLoaderUtils

class UserInfoDetailImageBannerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    OnPageChangeListener {

    companion object {
        /**
         * Alpha for thumbnails other than the one the banner is showing.
         */
        private val dimmedAlpha = 0.6f
    }

    // Backs both adapters. It is cleared and refilled in place and never replaced, so both
    // adapters always see its current contents.
    val list = mutableListOf<PhotoBean>()
    var imageAdapter: ImageAdapter? = null
    var rvAdapter: BaseQuickAdapter<*, *>? = null


    init {
        setBackgroundColor(Color.TRANSPARENT)
        LayoutInflater.from(context).inflate(R.layout.view_userinfo_detail_photos, this)

        imageAdapter = ImageAdapter(list)

        findViewById<Banner<PhotoBean, ImageAdapter>>(R.id.banner).apply {
            setStartPosition(1)
            setAdapter(imageAdapter)
            setCurrentItem(0, false)
            // The view must be created with a context that is a LifecycleOwner, such as an
            // activity, or this cast throws.
            addBannerLifecycleObserver(context as LifecycleOwner)
            addOnPageChangeListener(this@UserInfoDetailImageBannerView)
        }

        // The list is still empty here, so this only hides the counter.
        setVpCurrentPage(0)

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        rvAdapter = object : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_rv_thumbnail, list) {

            override fun convert(holder: BaseViewHolder, item: PhotoBean) {
                val iv = holder.getView<ImageView>(R.id.iv)
                // The tag holds the URL last bound to this ImageView. A recycled view showing the
                // same URL skips reloading the image and setting the listener again.
                if (iv.tag != item.imgUrl()) {
                    iv.tag = item.imgUrl()
                    // Corner size and border depend on the AppConstants.pName() check.
                    ImageLoaderUtils.displayImageBorder(
                        iv.context,
                        item.imgUrl(),
                        iv,
                        e0_2.a(if (AppConstants.pName() == AppConstants.MAJIA.ASJY) 10f else 7f),
                        if (AppConstants.pName() == AppConstants.MAJIA.ASJY) Color.TRANSPARENT else 2
                    )

                    iv.setOnClickListener {
                        holder.let { holder ->
                            val index = holder.adapterPosition
                            // Guards against a holder with no valid position, such as -1 during
                            // layout changes.
                            if (index in 0 until list.size) {
                                // The banner's item index runs one ahead of the photo index, so
                                // photo index 2 is banner item 3. The jump happens only when a
                                // different photo is tapped, and autoplay is stopped and restarted
                                // around it.
                                if (this@UserInfoDetailImageBannerView.findViewById<Banner<*, *>>(R.id.banner).currentItem - 1 != index) {
                                    this@UserInfoDetailImageBannerView.findViewById<Banner<*, *>>(R.id.banner).stop()
                                    this@UserInfoDetailImageBannerView.findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(index + 1, false)
                                    this@UserInfoDetailImageBannerView.findViewById<Banner<*, *>>(R.id.banner).start()
                                }
                                setVpCurrentPage(index)
                            }
                        }
                    }
                }

                // Runs on every bind, outside the tag check, so the notifyDataSetChanged in
                // onPageSelected refreshes which thumbnail is shown at full opacity.
                if (this@UserInfoDetailImageBannerView.findViewById<Banner<*, *>>(R.id.banner).currentItem - 1 == holder.adapterPosition) {
                    iv.alpha = 1f
                } else {
                    iv.alpha = dimmedAlpha
                }

            }
        }

        findViewById<RecyclerView>(R.id.rv).adapter = rvAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun setVpCurrentPage(position: Int) {
        // The counter is shown only when there are two or more photos. For position 2 of 5 it
        // reads "3/5".
        when (list.size) {
            0 -> {
                findViewById<TextView>(R.id.tv_moments_thumbnail_counts).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tv_moments_thumbnail_counts).visibility = View.GONE
            }
            else -> {
                findViewById<TextView>(R.id.tv_moments_thumbnail_counts).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_moments_thumbnail_counts).text = "${position + 1}/${list.size}"
            }
        }
    }

    fun updatePhotos(updatePhotos: List<PhotoBean>?, isGone: Boolean = false) {
        list.clear()
        list.addAll(updatePhotos ?: emptyList())
        // Thumbnails appear only for more than one photo and when isGone is false. While the strip
        // is hidden, its adapter is not notified.
        if (!isGone && (updatePhotos?.size ?: 0) > 1) {
            findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
            rvAdapter?.notifyDataSetChanged()
        } else {
            findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
        }
        findViewById<Banner<*, *>>(R.id.banner).stop()
        // The banner is restarted at its first photo only when there are photos, and stays stopped
        // otherwise.
        if (list.size > 0) {
            findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(1, false)
            findViewById<Banner<*, *>>(R.id.banner).start()
        }
        imageAdapter?.notifyDataSetChanged()
        setVpCurrentPage(0)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Re-binds every thumbnail so the highlight follows the new page.
        rvAdapter?.notifyDataSetChanged()
        setVpCurrentPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


}
