/*
 * Lets the user pick tags from a full list shown in tfl and mirrors each pick in the tfl_select
 * strip, returning the picks to the caller on OK. loadTags first builds allTags from the two
 * router-injected lists, and the adapters are then created around allTags and selectedTags.
 * Selection state lives in two places, each bean's select flag and membership in selectedTags, and
 * the private extension functions selectFromAdapter and deselectFromAdapter keep them in step and
 * refresh the strip. Custom tags typed into et join allTags through addCustomTag, and onOkClick
 * sends selectedTags back with resultCode.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.edit

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.R.id
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.ui.TestViewModel
import com.evtevex.utils.util.EditFilter
import com.evtevex.utils.util.ViewInitUtil
import com.evtevex.utils.widget.flowlayout.FlowLayout
import com.evtevex.utils.widget.flowlayout.TagAdapter
import com.evtevex.utils.widget.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_tag.*

@Route(path = "/YFFS/TagActivity")
class TagActivity : BaseVmActivity<TestViewModel>(R.layout.activity_tag) {
    // Tags passed under "selectTag"; loadTags flags matching entries in allTags as selected and
    // appends any that are not already there.
    @JvmField
    @Autowired(name = "selectTag")
    var initialSelectedTags: ArrayList<IDNameBean>? = null

    // Tags passed under "defaultTag"; loadTags copies them into allTags as unselected beans with
    // fixed colours.
    @JvmField
    @Autowired(name = "defaultTag")
    var initialTags: ArrayList<IDNameBean>? = null

    // Sent back through setResult in onOkClick and stays 0 when not supplied.
    @JvmField
    @Autowired(name = "result_code")
    var resultCode: Int = 0

    // When false, the custom-tag input group is hidden and tfl gets a max select count of 3.
    @JvmField
    @Autowired(name = "isEdit")
    var editable: Boolean = true

    var selectedTags: MutableList<IDNameBean> = mutableListOf()

    // Backs tfl, so a bean's index here must match its child index in tfl for the mirrored click
    // in tfl_select's unSelected to reach the right view.
    var allTags: MutableList<IDNameBean> = mutableListOf()

    override fun initView() {
        edit_group.visibility = if (editable) View.VISIBLE else View.GONE
        if (!editable)
            findViewById<TagFlowLayout>(id.tfl).setMaxSelectCount(3)
        // Must run before the adapters below are built, because they wrap allTags and selectedTags
        // directly.
        loadTags()
        iv_edit_tick.setOnClickListener {
            val text = et.text.toString()
            // Text that g0_2.g accepts is ignored; otherwise the tag is added or selected and the
            // field is cleared.
            if (g0_2.g(text)) return@setOnClickListener
            addCustomTag(text)
            et.setText("")
        }
        EditFilter.setEtCustomLength(et, 5)
        // The strip of picked tags is drawn from selectedTags itself, so it changes whenever the
        // extension functions add or remove beans and call notifyDataChanged.
        tfl_select.adapter =
            object : TagAdapter<IDNameBean>(selectedTags) {
                override fun getView(parent: FlowLayout?, position: Int, s: IDNameBean?): View {
                    return ViewInitUtil.generateRandomTagView(this@TagActivity, s!!)
                }

                override fun onSelected(position: Int, view: View?) {
                    super.onSelected(position, view)
                    (view as TextView).setTextColor(Color.WHITE)

                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)
                    val bean = selectedTags[position]
                    // This drops the bean from selectedTags before the click below, so the click's
                    // own deselect finds nothing more to remove.
                    bean.deselectFromAdapter()
                    // keep the same tag in the full list in sync
                    val childAt = tfl.getChildAt(allTags.indexOf(bean))
                    // indexOf returns -1 for a bean missing from allTags, and getChildAt then
                    // yields null, which the safe call skips.
                    childAt?.performClick()
                }

                // Every tag in the strip is shown as selected.
                override fun setSelected(position: Int, t: IDNameBean?): Boolean {
                    return true
                }
            }
        tfl.adapter =
            object : TagAdapter<IDNameBean>(allTags) {
                override fun getView(parent: FlowLayout?, position: Int, s: IDNameBean?): View {
                    return ViewInitUtil.generateRandomTagView(this@TagActivity, s!!)
                }

                // Initial state comes from the select flag set in loadTags, addCustomTag or the
                // extension functions.
                override fun setSelected(position: Int, t: IDNameBean?): Boolean {
                    return t?.select ?: false
                }

                override fun onSelected(position: Int, view: View?) {
                    super.onSelected(position, view)
                    (view as TextView).setTextColor(Color.WHITE)
                    allTags[position].selectFromAdapter()
                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)
                    (view as TextView).setTextColor(Color.parseColor("#AFB6C4"))
                    allTags[position].deselectFromAdapter()
                }
            }
    }

    // A name already in selectedTags does nothing. A name already in allTags selects that bean,
    // and any other name becomes a new bean appended to allTags and then selected. For example,
    // typing "Music" while allTags holds an unselected "Music" selects it without adding a second
    // entry.
    private fun addCustomTag(s: String) {
        //排除已选择的
        var any = selectedTags.firstOrNull { it.name == s }
        if (any != null) return
        any = allTags.firstOrNull { it.name == s }
        if (any == null) {
            val newBean = IDNameBean.randomBean(s, true)
            allTags.add(newBean)
            // tfl is refreshed here so the new child exists; selectFromAdapter then refreshes only
            // tfl_select.
            tfl.adapter.notifyDataChanged()
            newBean.selectFromAdapter()
        } else {
            any.selectFromAdapter()
            tfl.adapter.notifyDataChanged()
        }
    }

    override fun initData() {
    }

    override fun onOkClick(view: View?) {
        // A copy of selectedTags is sent under "tags", so later changes to the live list do not
        // alter the result.
        setResult(resultCode, Intent().putParcelableArrayListExtra("tags", ArrayList(selectedTags.toTypedArray().toList())))
        finish()
    }

    private fun loadTags() {
        initialTags?.forEach {
            if (!g0_2.g(it.name))
                allTags.add(IDNameBean(it.id, it.name, false, "#F2F2F6", resources.getString(com.evtevex.utils.R.string.bg_label_selector)))
        }

        initialSelectedTags?.forEach {
            val status = it.name
            if (!g0_2.g(status)) {
                // Matching is by name, so a selected tag that shares its name with a default one
                // only flags the existing entry.
                val customStatus = allTags.firstOrNull { status2 -> status2.name == status }
                if (customStatus == null) {
                    // If g0_2.g accepts bgUnSelected, a random bean with the same id and name is
                    // built; otherwise the passed bean itself is reused and marked selected.
                    val newBean = if (g0_2.g(it.bgUnSelected))
                        IDNameBean.randomBean(it.id, it.name, true)
                    else {
                        it.select = true
                        it
                    }
                    allTags.add(newBean)
                } else
                    customStatus.select = true
            }
        }
    }

    override fun initObserver() {
    }

    private fun IDNameBean.selectFromAdapter() {
        select = true
        // Membership is checked by equals, so selecting a bean twice leaves one entry.
        if (!selectedTags.contains(this)) {
            selectedTags.add(this)
        }
        tfl_select.adapter.notifyDataChanged()
    }

    private fun IDNameBean.deselectFromAdapter() {
        select = false
        // Lookup is by name rather than instance, so a different bean with the same name is also
        // removed, and the strip is refreshed only when something was removed.
        val tag = selectedTags.firstOrNull { it.name == name }
        if (tag != null) {
            val removed = selectedTags.remove(tag)
            if (removed)
                tfl_select.adapter.notifyDataChanged()
        }

    }
}
