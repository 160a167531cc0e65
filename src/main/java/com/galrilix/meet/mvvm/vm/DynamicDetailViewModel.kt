/*
 * Backs a moment detail page. It fetches the moment, loads, adds and deletes comments, likes or
 * deletes the moment, and marks it as seen. Each action calls MomentsModel and updates LiveData
 * from the success callback. Every comment change mutates commentList and reposts that same list
 * instance to comments. orderType decides whether a load replaces the list or appends to it.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galrilix.meet.mvvm.model.MomentsModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.CommentBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.util.Commom

/**
 * 动态详情
 */
class DynamicDetailViewModel(application: Application) : BaseViewModel<MomentsModel>(application) {

    /**
     * Always receives commentList itself rather than a copy, so observers hold the same mutable
     * list.
     */
    val comments = MutableLiveData<List<CommentBean>>()

    val collectState = MutableLiveData(false)
    /**
     * Holds a change rather than a total: 1 after an add and -1 after a delete.
     */
    val commentCount = MutableLiveData(0)
    val moments = MutableLiveData<MomentsBean>()
    val commentList = mutableListOf<CommentBean>()

    /**
     * The value "1" means newest-first, where loads replace the list. Any other value appends.
     * Only refreshComments assigns it, and only ever to "1".
     */
    private var orderType = "1"

    val deleteState = MutableLiveData(false)

    private val data = MutableLiveData<Any>()

    /**
     * 发表评论
     */
    fun addComment(did: String, toId: String, content: String) {
        model!!.sendMomentComment(
            did,
            toId,
            content,
            object : ModelNetStateListener<CommentBean>(this) {
                override fun onSuccess(t: CommentBean) {
                    // The new comment goes in at index 0, the top of a newest-first list.
                    commentList.add(0, t)
                    comments.postValue(commentList)
                    commentCount.postValue(1)
                }
            })
    }

    fun deleteArticle(articleId: String) {
        model!!.deleteMoment(articleId, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(t: String) {
                // Unlike the other callbacks, this uses setValue, which LiveData only permits on
                // the main thread.
                deleteState.value = true
            }
        })
    }


    fun collectArticle(articleId: String) {
        model!!.likeMoment(articleId, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(t: String) {
                // Only ever moves to true; nothing here resets it.
                collectState.postValue(true)
            }
        })
    }

    fun loadComments(did: String) {
        model!!.getMomentComments(did, orderType, object : ModelNetStateListener2<List<CommentBean>>(this) {
            override fun onSuccess(t: List<CommentBean>) {
                // In newest-first mode the list is cleared and refilled, and an empty page calls
                // loadEmpty. Otherwise the page is appended, so 3 held comments plus a page of 2
                // gives 5.
                if (isNewestFirst()) {
                    commentList.clear()
                    if (t.size > 0) {
                        commentList.addAll(t)
                    } else {
                        loadEmpty()
                    }
                } else {
                    if (t.size > 0) {
                        commentList.addAll(t)
                    }
                }
                // Posted even when the list is empty, so observers see the cleared state.
                comments.postValue(commentList)
            }
        })
    }

    fun deleteComment(ids: String) {
        model!!.deleteMomentComment(ids, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(t: String) {
                // Matches by cid. If no comment matches, the list stays unchanged, but the toast
                // and the -1 still go out.
                val o = commentList.firstOrNull { it.cid == ids }
                o?.let { commentList.remove(it) }
                comments.postValue(commentList)
                Commom.toast("删除成功")
                commentCount.postValue(-1)
            }
        })
    }

    fun loadMoments(momentId: String?) {
        // Only a failure posts null (the page retries on null).
        model!!.getMomentDetail(momentId, object : ModelNetStateListener<MomentsBean>(this) {
            override fun onSuccess(t: MomentsBean) {
                moments.postValue(t)
            }

            override fun onFailed() {
                moments.postValue(null)
            }
        })
    }


    fun isNewestFirst() = orderType == "1"


    fun refreshComments(did: String) {
        // Resetting the order to "1" makes the following load clear the list before it fills.
        orderType = "1"
        loadComments(did)
    }

    fun markRead(did: String) {
        model!!.seeMoment(did, object : ModelNetStateListener<String>(this) {
            // The response is ignored; the call is made only for its server-side effect.
            override fun onSuccess(t: String) {
            }
        })
    }

}
