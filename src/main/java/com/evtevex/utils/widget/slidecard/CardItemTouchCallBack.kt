package com.evtevex.utils.widget.slidecard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.LikeResultBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.util.Commom

/**
 * Swiping the top card of the deck: right is a like, left a pass. Each one is sent to the server
 * (LIKE_OR_NO_LIKE, type 1 like / 2 pass); when the server refuses it, the card comes back on top
 * and the dialog for the reason is queued (code "4" authenticate first, "7" no likes left today,
 * "8" upload an avatar or open VIP), other refusals are toasted.
 */
class CardItemTouchCallBack(
    private val recyclerView: RecyclerView,
    private val adapter: CardAdapter,
    private val list: ArrayList<HomeListBean.Data>,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private val api: ApiInterface by lazy { NetHelper.getInstance().create(ApiInterface::class.java) }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    /** Only the top card can be swiped. */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.adapterPosition == 0) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val data = adapter.removeTop() ?: return
        send(data, direction == ItemTouchHelper.LEFT, false)
    }

    /** The pass ([unlike]) and like buttons: the top card with this uid leaves the deck. */
    fun slideLeft(uid: String?, unlike: Boolean) {
        if (list.isEmpty() || list[0].uid != uid) return
        val data = adapter.removeTop() ?: return
        send(data, unlike, false)
    }

    /**
     * Sends the like (or pass) for [uid] again; with [removeTop] the card is still on top and
     * leaves the deck once the server takes it (after a purchase lifted the refusal).
     */
    fun likeOrNo(uid: String?, unlike: Boolean, removeTop: Boolean) {
        val data = list.firstOrNull { it.uid == uid } ?: return
        send(data, unlike, removeTop)
    }

    private fun send(data: HomeListBean.Data, unlike: Boolean, removeTop: Boolean) {
        api.likeOrNo(data.uid ?: "", if (unlike) 2 else 1)
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<LikeResultBean>() {
                override fun onSuccess(result: LikeResultBean?) {
                    if (removeTop && list.isNotEmpty() && list[0].uid == data.uid) adapter.removeTop()
                }

                override fun onApiError(e: ApiException) {
                    if (!removeTop && list.none { it.uid == data.uid }) adapter.restoreTop(data)
                    val slideType = when (e.code) {
                        "4" -> 4
                        "7" -> 7
                        "8" -> 8
                        else -> 0
                    }
                    if (slideType == 0) {
                        Commom.toast(e.msg ?: "")
                    } else {
                        DialogUtils.addCoinBean(CoinDialogBean().apply {
                            dialogType = 10
                            this.slideType = slideType
                        })
                    }
                }

                override fun onNetError() {
                    if (!removeTop && list.none { it.uid == data.uid }) adapter.restoreTop(data)
                }
            })
    }
}
