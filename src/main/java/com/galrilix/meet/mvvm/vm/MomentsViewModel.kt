/*
 * Holds the state behind a moments screen: it forwards each user action to MomentsModel and
 * exposes the results through LiveData. Single-item actions check their id, call the model, and on
 * success post that same id back so the UI can find the matching row. The list loaders work out a
 * page number from the shared currentPage counter, which changes only after a successful response.
 * They post page one to refreshMomentsLiveData and later pages to moreMomentsLiveData. The three
 * nullable list LiveData fields must be assigned by the caller before any loaded list can reach an
 * observer.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.MomentsModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.MomentDataBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.MomentsNotifyBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.CheckUtil

class MomentsViewModel(application: Application) :
    BaseViewModel<MomentsModel>(application) {
    /**
     * Last page loaded successfully. It is shared by loadMoments, getRecommendList and
     * loadMomentsPage, so a load-more in one of them continues from the page the last of them
     * reached.
     */
    private var currentPage: Int = 1
    val userDataLiveData = MutableLiveData<String>()
    val momentIdLiveData: MutableLiveData<String> = MutableLiveData()
    val secondMomentIdLiveData: MutableLiveData<String> = MutableLiveData()
    val thirdMomentIdLiveData = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<String>()
    /**
     * Starts null and is never assigned here. Every post to it goes through ?., so while it is
     * null a loaded page is discarded.
     */
    var refreshMomentsLiveData: MutableLiveData<List<MomentsBean>?>? = null
    var moreMomentsLiveData: MutableLiveData<List<MomentsBean>?>? = null
    var notifyLiveData: MutableLiveData<List<MomentsNotifyBean>>? = null

    /**
     * Returns early when checkEmpty reports uid as empty. Otherwise it calls the model's
     * followMomentsAuthor and, on success, posts the uid itself rather than the response string.
     */
    fun loadUserData(uid: String?) {
        if (CheckUtil.checkEmpty(uid, "uid空")) {
            return
        }
        model!!.followMomentsAuthor(uid!!, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(data: String) {
                userDataLiveData.postValue(uid)
            }
        })
    }

    /**
     * Calls the model's deleteMoment with the id and posts that id to momentIdLiveData on success.
     */
    fun deleteMoment(id: String?) {
        if (CheckUtil.checkEmpty(id, "动态id空")) {
            return
        }
        model!!.deleteMoment(id!!, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(data: String) {
                momentIdLiveData.postValue(id)
            }
        })
    }

    /**
     * Sends the id to the model's likeMoment call and posts the id to secondMomentIdLiveData on
     * success.
     */
    fun removeMoment(id: String?) {
        if (CheckUtil.checkEmpty(id, "动态id空")) {
            return
        }
        model!!.likeMoment(id!!, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(data: String) {
                secondMomentIdLiveData.postValue(id)
            }
        })
    }

    /**
     * Sends the uid to the model's blockMomentsAuthor call and posts the uid to resultLiveData on
     * success.
     */
    fun reportUser(uid: String?) {
        if (CheckUtil.checkEmpty(uid, "uid空")) {
            return
        }
        model!!.blockMomentsAuthor(uid!!, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(data: String) {
                resultLiveData.postValue(uid)
            }
        })

    }

    fun publishMoment(uid: String?) {
        // This check runs before the uid check, so the method does nothing unless
        // UserManager.isWomanRealName() is true.
        if (UserManager.isWomanRealName().not()) {
            return
        }
        if (CheckUtil.checkEmpty(uid, "uid空")) {
            return
        }
        // Sends the uid to the model's reportMoment call and posts it to thirdMomentIdLiveData on
        // success.
        model!!.reportMoment(uid!!, object : ModelNetStateListener<String>(this) {
            override fun onSuccess(data: String) {
                thirdMomentIdLiveData.postValue(uid)
            }
        })
    }

    fun loadMoments(isRefresh: Boolean) {
        // A refresh requests page 1; otherwise the page is currentPage + 1, so currentPage 3
        // requests page 4. currentPage is set only in onSuccess, which means a failed load-more
        // requests the same page again.
        val page = if (isRefresh) 1 else (currentPage + 1)
        // Captured before the request: it is true when the refresh list is null or empty. The
        // listener and success/loadEmpty use it to choose how loading state is shown.
        val isListEmpty = refreshMomentsLiveData?.value?.isEmpty() ?: true
        model?.getFollowedMomentsList(
            page.toString(),
            object : ModelNetStateListener2<MomentDataBean>(this, isListEmpty, true) {
                override fun onSuccess(data: MomentDataBean) {
                    currentPage = page
                    var list: List<MomentsBean>? = data.list ?: emptyList()
                    // Only an empty refresh reports the empty state. An empty load-more page still
                    // counts as success and posts an empty list.
                    if (isRefresh && list?.isEmpty() == true) {
                        list = mutableListOf()
                        loadEmpty(isListEmpty, true)
                    } else {
                        success(isListEmpty, true)
                    }
                    if (isRefresh) {
                        refreshMomentsLiveData?.postValue(list)
                    } else {
                        moreMomentsLiveData?.postValue(list)
                    }
                }
            })
    }

    fun getRecommendList(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else (currentPage + 1)
        val isListEmpty = refreshMomentsLiveData?.value?.isEmpty() ?: true
        model?.getMomentsList(
            page.toString(),
            object : ModelNetStateListener2<MomentDataBean>(this, isListEmpty, true) {
                override fun onSuccess(data: MomentDataBean) {
                    // On refresh, 'u_moment_arrived' is recorded with '1'. Then the refresh or
                    // load-more key is recorded. onApiError repeats both events with '0'.
                    if (isRefresh) {//刷新
                        BuryingPointManager.basePoint("u_moment_arrived", 0, "1")
                    }
                    val keys = if (isRefresh) {//刷新
                        "u_moment_loading_up"
                    } else {//触底加载
                        "u_moment_arrived_down"
                    }
                    BuryingPointManager.basePoint(keys, 0, "1")
                    currentPage = page
                    // Uses the response's own list object when it is present, so the insertions
                    // below modify data.list directly.
                    val list: MutableList<MomentsBean> = data.list ?: ArrayList()
                    if (isRefresh) {
                        // For FOREGATHER and CITYMET, MomentsBean(1) is inserted at index 4 when
                        // the page has more than 3 items. For example, 5 items become 6 with the
                        // new entry fifth, and exactly 4 items get it appended at the end. Other
                        // package names put it first whenever the page is non-empty.
                        if (AppConstants.pName() == AppConstants.MAJIA.FOREGATHER
                            || AppConstants.pName() == AppConstants.MAJIA.CITYMET
                        ) {
                            if (list.size > 3) {
                                list.add(4, MomentsBean(1))
                            }
                        } else {
                            if (list.isNotEmpty()) {
                                list.add(element = MomentsBean(1), index = 0)
                            }
                        }
                        refreshMomentsLiveData?.postValue(list)
                    } else {
                        moreMomentsLiveData?.postValue(list)
                    }
                    // Runs after the list is posted, so the size checked here includes any
                    // inserted MomentsBean(1).
                    if (isRefresh && list.isEmpty()) {
                        loadEmpty(isListEmpty || list.isEmpty(), true)
                    } else {
                        success(isListEmpty, true)
                    }
                }

                override fun onApiError(e: ApiException) {
                    // The base handler runs first, then the failure events are recorded.
                    super.onApiError(e)
                    if (isRefresh) {//刷新
                        BuryingPointManager.basePoint("u_moment_arrived", 0, "0")
                    }
                    val keys = if (isRefresh) {//刷新
                        "u_moment_loading_up"
                    } else {//触底加载
                        "u_moment_arrived_down"
                    }
                    BuryingPointManager.basePoint(keys, 0, "0")
                }
            })
    }

    fun loadNotifications() {
        // Empty-state tracking here is based on notifyLiveData, not on the moments lists.
        val isListEmpty = notifyLiveData?.value?.isEmpty() ?: true
        model?.getMomentsNotifyList(
            object : ModelNetStateListener<List<MomentsNotifyBean>>(
                this,
                isListEmpty,
                true
            ) {
                override fun onSuccess(data: List<MomentsNotifyBean>) {
                    // An empty response reports loadEmpty and posts a new empty list. Otherwise
                    // the response list is posted as is.
                    val list: List<MomentsNotifyBean> = if (data.isEmpty()) {
                        loadEmpty(isListEmpty, true)
                        ArrayList()
                    } else {
                        success(isListEmpty, true)
                        data
                    }
                    notifyLiveData?.postValue(list)
                }
            })
    }

    /**
     * Filled only by loadUserMoments, which clears it and replaces its contents on each success.
     * It is not posted through LiveData.
     */
    val moments = mutableListOf<MomentsBean>()


    /**
     * A null uuid is sent as an empty string. The listener is built with (true, false), and
     * success/loadEmpty use the same flags, whereas the paged loaders pass isListEmpty and true.
     */
    fun loadUserMoments(uuid: String?, page: String) {
        model?.getUserMoments(uuid ?: "", page,
            object : ModelNetStateListener<MomentDataBean>(this, true, false) {
                override fun onSuccess(data: MomentDataBean) {
                    moments.clear()
                    moments.addAll(data.list ?: emptyList())
                    url = data.url
                    if (moments.isNotEmpty()) {
                        success(true, false)
                    } else {
                        loadEmpty(true, false)
                    }
                }
            })
    }

    /**
     * Pages through one user's moments with the same page arithmetic as loadMoments. It shares
     * currentPage and both list LiveData fields with the feed loaders.
     */
    fun loadMomentsPage(id: String?, isRefresh: Boolean) {
        val page = if (isRefresh) 1 else (currentPage + 1)
        val isListEmpty = refreshMomentsLiveData?.value?.isEmpty() ?: true
        model?.getUserMoments(
            id ?: "", page.toString(),
            object : ModelNetStateListener<MomentDataBean>(this, isListEmpty, true) {
                override fun onSuccess(data: MomentDataBean) {
                    currentPage = page
                    var list: List<MomentsBean>? = data.list ?: emptyList()
                    if (isRefresh && list?.isEmpty() == true) {
                        list = mutableListOf()
                        loadEmpty(isListEmpty, true)
                    } else {
                        success(isListEmpty, true)
                    }
                    if (isRefresh) {
                        refreshMomentsLiveData?.postValue(list)
                    } else {
                        moreMomentsLiveData?.postValue(list)
                    }
                }
            })
    }

    /**
     * Replaced by data.url on each successful loadUserMoments response.
     */
    var url: String = ""
}
