/*
 * Keeps a local list of TemplateBean rows in step with ChatTemplateViewModel's LiveData. data
 * replaces the list, addData triggers a reload, and delData removes rows by id. onResume reloads
 * on every return, so changes made on other screens appear. Row actions and the add button go out
 * through RouterManager, and the text typed on the add screen comes back in onActivityResult.
 */
package com.tencent.qcloud.meet_tim.chat_template

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager
import com.garsaren.citymet.R

/**
 * The own greeting templates (SettingActivity's say-hi row opens it with isSayhi = 1), listed by
 * [ChatTemplateViewModel]: "add" writes a text template (EditMultiActivity in say-hi mode), a row's
 * "voice" records a voice greeting for its words (AddHiVoiceActivity), a long press deletes it.
 */
class ChatTemplateActivity : BaseVmActivity<ChatTemplateViewModel>(R.layout.activity_chat_template) {

    /**
     * Backing list of the adapter. It is replaced in full on each load and pruned by id on each
     * delete.
     */
    private val templates = arrayListOf<TemplateBean>()

    private val adapter = object :
        BaseQuickAdapter<TemplateBean, BaseViewHolder>(R.layout.item_chat_template, templates) {
        override fun convert(holder: BaseViewHolder, item: TemplateBean) {
            holder.setText(R.id.tv_content, item.content)
            // typer "2" shows 语音 (voice) and anything else 文字 (text). is_pass "2" shows 已通过
            // (approved) and anything else 审核中 (under review).
            holder.setText(R.id.tv_type, if (item.typer == "2") "语音" else "文字")
            holder.setText(R.id.tv_state, if (item.is_pass == "2") "已通过" else "审核中")
        }
    }

    override fun initView() {
        // isSayhi 1 gives the title 打招呼设置 (greeting settings); any other value gives 常用语 (common
        // phrases).
        setTitle(if (intent.getIntExtra("isSayhi", 0) == 1) "打招呼设置" else "常用语")
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(this@ChatTemplateActivity)
            adapter = this@ChatTemplateActivity.adapter
        }
        adapter.addChildClickViewIds(R.id.tv_voice)
        // The voice button records a greeting for that row's words, passing an empty string when
        // the content is null.
        adapter.setOnItemChildClickListener { _, _, position ->
            RouterManager.openSayHiVoiceAddActivity(templates[position].content ?: "")
        }
        // Only the sure button deletes the template on the server; the dialog closes either way,
        // and returning true consumes the long press.
        adapter.setOnItemLongClickListener { _, _, position ->
            DialogUtils.showChoseDialog(this, "删除这条模板？", "", "取消", "删除", true, { dialog, v ->
                if (v.id == R.id.dia_tv_sure) mViewModel!!.delTemplate(templates[position].id)
                dialog?.dismiss()
            }, null)
            true
        }
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            RouterManager.openEditMultiSayhiActivity(
                this, "打招呼", "", "", 50, "输入打招呼的话", RESULT_TEXT
            )
        }
    }

    override fun initObserver() {
        mViewModel!!.data.observe(this) {
            templates.clear()
            templates.addAll(it ?: emptyList())
            adapter.notifyDataSetChanged()
        }
        // A successful add reloads the whole list instead of inserting the row locally.
        mViewModel!!.addData.observe(this) { mViewModel!!.getTemplateList() }
        // Removes every row whose id matches the deleted id, then redraws.
        mViewModel!!.delData.observe(this) { id ->
            templates.removeAll { it.id == id }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // also after a voice greeting was recorded
        mViewModel!!.getTemplateList()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with code 201 (RESULT_TEXT) passes the returned "str" text to setCoinList
        // with an empty second argument, whatever the request code was.
        if (resultCode == RESULT_TEXT) mViewModel!!.setCoinList(data?.getStringExtra("str"), "")
    }

    companion object {
        private const val RESULT_TEXT = 201
    }
}
