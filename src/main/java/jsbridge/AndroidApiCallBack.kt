package jsbridge

/**
 * What the page host does for each call a web page makes through [AndroidApi] (the object pages
 * see as "android").
 */
interface AndroidApiCallBack {
    fun jsGetPageType(): String
    fun jsCall2PayBinding()
    fun jsCall2RankList()
    fun jsCall2FriendGuide()
    fun jsTurntablePay(`object`: Any?)
    fun jsCall2TurntableRecord()
    fun jsShareInviteCode(s: String?)
    fun jsCall2IntegralExchange()
    fun jsDownload()
    fun jsCall2SVip()
    fun jsFinish()
    fun jsOpenUrl(type: String?)
    fun jsCall2Friend()
}
