/*
 * Shows the ViewModel's photos in a three-column grid, opens a full-screen viewer on tap and
 * offers deletion on long press. A confirmed delete sends the photo id to the ViewModel, and the
 * ViewModel's updateResult values then drive grid refreshes and the loading view. initView builds
 * the adapter before initData asks the ViewModel to load. On back, the photo list goes back to the
 * caller only if the ViewModel reports a change.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garsaren.citymet.R
import com.galrilix.meet.mvvm.view.main.adapter.PhotoListAdapter
import com.galrilix.meet.mvvm.vm.PhotoListViewModel
import com.evtevex.photoviewer.PhotoViewer
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.widget.bitmaptransformation.LoadingDataView
import kotlinx.android.synthetic.main.activity_photo_list.*

class PhotoListActivity : BaseVmActivity<PhotoListViewModel>(R.layout.activity_photo_list) {


    private val loadingView by lazy { findViewById<LoadingDataView>(com.evtevex.utils.R.id.loading_view) }

    private fun initRecyclerView() {
        // mViewModel must already be set when initView runs, or the !! throws here.
        val adapter = PhotoListAdapter(mViewModel!!.photos)
        adapter.setOnItemClickListener { adapter, view, position ->
            showPhotoViewer(adapter, view, position,this)
        }
        // showDeleteDialog always returns true, which consumes the long press so the item click
        // does not also fire.
        adapter.setOnItemLongClickListener { adapter, view, position ->
           return@setOnItemLongClickListener showDeleteDialog(adapter, view, position,this)

        }
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.adapter = adapter
    }

    private fun showPhotoViewer(adapter: BaseQuickAdapter<*, *>, view: View, position: Int,activity:PhotoListActivity) {
        // Every item's URL is passed, with the tapped position as the start page, so the viewer
        // can page through the whole list.
        PhotoViewer.setData(adapter.data.map { (it as PhotoBean).imgUrl() })
            .setImgContainer(activity.rv)
            .setCurrentPage(position)
            .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context).load(url).into(iv)
                }
            })
            .start(this@PhotoListActivity)
    }

    private fun showDeleteDialog(adapter: BaseQuickAdapter<*, *>, view: View, position: Int,activity: PhotoListActivity): Boolean {
        DialogUtils.showChoseDialog(activity, "", "是否删除该照片？", "否", "是",
            true, { dialog, view ->
                if (view.id == R.id.dia_tv_sure) {
                    // The position captured at long press is read again when the user confirms.
                    // The grid changes only when updateResult later reports the removed index.
                    val id = (adapter.data[position] as PhotoBean).id
                    mViewModel!!.deletePhoto(id)
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }, null)
        return true
    }

    override fun initData() {
        mViewModel!!.getPhotosLoader()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        mViewModel!!.updateResult.observe(this, Observer {
            // A value of 0 or more is a removed index, so 2 animates removal of the third cell. -1
            // refreshes everything and -2 shows the empty state. Any other negative value is
            // ignored.
            if (it >= 0) {
                rv.adapter?.notifyItemRemoved(it)
            } else if (it == -1) {
                loadingView.loadSuccess()
                rv.adapter?.notifyDataSetChanged()
            } else if (it == -2) {
                loadingView.loadEmpty()
            }
        })
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun interceptBack(): Boolean {
        if (mViewModel!!.dataChanged){
            // Result code 306 carries the list under the "photo" key, then normal back handling
            // continues.
            setResult(306, Intent().putParcelableArrayListExtra("photo", mViewModel!!.photos))
        }
        return super.interceptBack()
    }

}
