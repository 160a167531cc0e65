package com.tencent.qcloud.meet_tim.chat_template

/** What the greeting-template screen asks of its view model: load the own templates. */
interface InterIMTemplate {
    fun getTemplateList()
}
