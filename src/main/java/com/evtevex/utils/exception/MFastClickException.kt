package com.evtevex.utils.exception

/**
 * 点击过快时抛出（CheckUtil.checkFastClick），中断本次点击处理
 */
class MFastClickException : MeetException("fast click")
