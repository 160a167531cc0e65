/*
 * Backs the benefit screens: each public method sends one request through the model and, on
 * success, posts the result to a LiveData field the screen must assign first. The identity and
 * bank-card checks report both outcomes to successLiveData, while the other loads post only on
 * success. loadInviteList pages through the invite list, keeping the last loaded page number in
 * page and sending first-page and later-page results to different fields.
 */
package com.galrilix.meet.mvvm.vm

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galrilix.meet.mvvm.model.BenifitModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.BenifitBean
import com.evtevex.utils.bean.ChangeBean
import com.evtevex.utils.bean.ChangeCashOrGoldBean
import com.evtevex.utils.bean.InviteDetailBean
import com.evtevex.utils.bean.InviteDetailListBean
import com.evtevex.utils.listener.ModelNetStateListener

class BenifitViewModel(application: Application) : BaseViewModel<BenifitModel>(application) {
    /**
     * These LiveData fields, except changeLiveData, start as null. Calls using ?. skip posting until a field is assigned,
     * and calls using !! throw.
     */
    var benifitLiveData: MutableLiveData<BenifitBean>? = null
    var changeListLiveData: MutableLiveData<MutableList<ChangeCashOrGoldBean.Data>>? = null
    val changeLiveData: MutableLiveData<ChangeBean>? = MutableLiveData()
    var stringLiveData: MutableLiveData<String>? = null
    var inviteDetailLiveData: MutableLiveData<InviteDetailBean>? = null
    var refreshListLiveData: MutableLiveData<List<InviteDetailListBean.Data>>? = null
    var loadMoreListLiveData: MutableLiveData<List<InviteDetailListBean.Data>>? = null
    var successLiveData: MutableLiveData<Boolean>? = null
    /**
     * Number of the last invite page loaded; it changes only when a page request succeeds, so a
     * failed load-more asks for the same page again.
     */
    private var page = 1
    var typeLiveData = MutableLiveData("1")

    @SuppressLint("CheckResult")
    fun verifyIdentity(name: String, cardNum: String, cardId: String) {
        // Posts true on success and false on failure, so an observer of successLiveData gets one
        // result per call either way.
        model!!.bindPromoterCardType1(name, cardNum, cardId,
            object : ModelNetStateListener<String>(this, false, false) {
                override fun onSuccess(t: String) {
                    successLiveData?.postValue(true)
                }
                override fun onFailed() {
                    successLiveData?.postValue(false)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun verifyBankCard(name: String, cardNum: String, cardId: String) {
        // Same result reporting as verifyIdentity, but through bindPromoterCardType2.
        model!!.bindPromoterCardType2(name, cardNum, cardId,
            object : ModelNetStateListener<String>(this, false, false) {
                override fun onSuccess(t: String) {
                    successLiveData?.postValue(true)
                }

                override fun onFailed() {
                    successLiveData?.postValue(false)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun saveSettings(map: HashMap<String, Any>) {
        model!!.changeGold(map,
            object : ModelNetStateListener<String>(this, false, true) {
                override fun onSuccess(t: String) {
                    // Posts the string the server returns for the changeGold request; nothing is
                    // posted on failure.
                    stringLiveData!!.postValue(t)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadBenifitInfo() {
        model!!.fetchBenifitHome(object : ModelNetStateListener<BenifitBean>(this, true) {
            override fun onSuccess(t: BenifitBean) {
                benifitLiveData!!.postValue(t)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadChangeList(type: Int) {
        model!!.fetchChangeCashOrGoldList(type, object : ModelNetStateListener<ChangeCashOrGoldBean.D>(this, false, true) {
            override fun onSuccess(t: ChangeCashOrGoldBean.D) {
                // A missing list becomes an empty one, so observers never receive null.
                val list = t.list ?: mutableListOf<ChangeCashOrGoldBean.Data>()
                changeListLiveData?.postValue(list)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadInviteDetail() {
        model!!.fetchInviteDetailInfo(object : ModelNetStateListener<InviteDetailBean>(this, false, true) {
            override fun onSuccess(t: InviteDetailBean) {
                inviteDetailLiveData!!.postValue(t)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadInviteList(map: HashMap<String, Any>, refresh: Boolean) {
        // A refresh starts again at page 1, otherwise the next page is requested
        val p = if (refresh) 1 else page + 1
        // Read before the request, so the callback sees whether the list was empty before this
        // load rather than after the post below.
        val isRefreshEmpty = refreshListLiveData?.value.isNullOrEmpty()
        // Writes into the caller's map, overwriting any page key it already holds; with page 3 and
        // refresh false this sends "4".
        map["page"] = "$p"
        model!!.fetchInviteDetailList(map, object :
            ModelNetStateListener<ArrayList<InviteDetailListBean.Data>>(this, false, true) {
            override fun onSuccess(list: ArrayList<InviteDetailListBean.Data>?) {
                // Set on success only: a load-more from page 3 makes this 4, while a refresh
                // resets it to 1.
                page = p
                var list: List<InviteDetailListBean.Data> = list ?: emptyList()
                // Only an empty first page is reported through loadEmpty; an empty load-more still
                // goes through success and posts the empty list.
                if (refresh && list.isNullOrEmpty()) {
                    list = ArrayList()
                    loadEmpty(isRefreshEmpty, true)
                } else {
                    success(isRefreshEmpty, true)
                }

                // First-page results go to refreshListLiveData and later pages to
                // loadMoreListLiveData, so observers can tell the two apart.
                if (refresh) {
                    refreshListLiveData?.postValue(list)
                } else {
                    loadMoreListLiveData?.postValue(list)
                }
            }
        })
    }
}
