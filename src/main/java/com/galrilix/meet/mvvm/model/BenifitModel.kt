/*
 * Groups the benefit-page requests for home data, promoter card binding, invite details and the
 * cash-or-gold exchange. Every method follows the same chain: one getApi() call, then
 * RxRequestFunction, then Rx.io(), then the caller's ModelListener, handed to the inherited
 * request(). No method keeps state.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.BenifitBean
import com.evtevex.utils.bean.ChangeCashOrGoldBean
import com.evtevex.utils.bean.InviteDetailBean
import com.evtevex.utils.bean.InviteDetailListBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class BenifitModel : BaseModel() {

    fun fetchBenifitHome(listener: ModelListener<BenifitBean>){
        request(getApi().getBenifitHome()
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    /**
     * Identical to bindPromoterCardType2 except that promoterBindCard gets the literal type 1 as
     * its first argument.
     */
    fun bindPromoterCardType1(name:String,cardNum:String,cardId:String,listener: ModelListener<String>){
        request(getApi().promoterBindCard(1,name,cardNum,cardId)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    /**
     * Same request and argument order, with the type fixed to 2.
     */
    fun bindPromoterCardType2(name:String,cardNum:String,cardId:String,listener: ModelListener<String>){
        request(getApi().promoterBindCard(2,name,cardNum,cardId)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    fun fetchInviteDetailInfo(listener: ModelListener<InviteDetailBean>){
        request(getApi().getInviteDetailInfo()
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    /**
     * The map goes to getInviteDetailList untouched, so its keys are whatever the caller puts in;
     * null values are allowed by its type.
     */
    fun fetchInviteDetailList(map: Map<String, Any?>, listener: ModelListener<ArrayList<InviteDetailListBean.Data>>){
        request(getApi().getInviteDetailList(map)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    fun fetchChangeCashOrGoldList(type:Int,listener: ModelListener<ChangeCashOrGoldBean.D>){
        request(getApi().getChangeCashOrGoldeList(type)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }


    /**
     * As with the invite list, the map goes to changeGolde exactly as given, with no checks here.
     */
    fun changeGold(map: Map<String, Any?>,listener: ModelListener<String>){
        request(getApi().changeGolde(map)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }
}
