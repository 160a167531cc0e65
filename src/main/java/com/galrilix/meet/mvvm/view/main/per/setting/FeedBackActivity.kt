/*
 * Collects a report or feedback form and hands it to FeedbackViewModel, which uploads the pictures
 * and submits them. The page sees the outcome only through two LiveData values: pictures refills
 * the grid, and uploadResult closes the page. Picker results and tile removals both go through the
 * view model's picture list, so the grid changes only when the pictures observer runs.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.content.Intent
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.util.Commom
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaPictureAddAdapter
import com.galrilix.meet.mvvm.vm.FeedbackViewModel
import com.galrilix.meet.utils.PictureHelper
import com.garsaren.citymet.R

/**
 * The feedback and report form (RouterManager.feedBackActivity / feedBackActivity2): a category,
 * the content, a contact and up to 4 pictures (the add tile opens the picker), sent through
 * FeedbackViewModel. type "0" is plain feedback; a report of a moment or a user passes its did and
 * uid and hands result_code back when sent.
 */
@Route(path = "/YFFS/FeedBackActivity")
class FeedBackActivity : BaseVmActivity<FeedbackViewModel>(R.layout.activity_feed_back) {

    @Autowired
    @JvmField
    var did: String? = ""

    @Autowired
    @JvmField
    var uid: String? = ""

    /**
     * Sent to uploadAndSubmit as it is; a null value becomes "0".
     */
    @Autowired
    @JvmField
    var type: String? = "0"

    /**
     * Returned as the setResult code after a successful submit.
     */
    @Autowired
    @JvmField
    var result_code: Int = 0

    private val pictureAdapter = PiazzaPictureAddAdapter()

    override fun initView() {
        findViewById<android.view.View>(R.id.tv_submit).setOnClickListener { submit() }
        // A click on a child view inside a tile removes that position through the view model, and
        // the grid is refilled once pictures posts again.
        pictureAdapter.setOnItemChildClickListener { _, _, position -> mViewModel!!.removePicture(position) }
        pictureAdapter.setOnItemClickListener { _, _, position ->
            val size = pictureAdapter.data.size
            // Only a tile whose type isn't 0 opens the picker, which is offered 5 - size images.
            // For example, size 3 allows 2 more, and at size 5 nothing opens. Request code 188
            // matches the check in onActivityResult.
            if (pictureAdapter.data[position].type != 0 && size < 5) PictureHelper.pickImage(this, 188, 5 - size, false)
        }
        findViewById<RecyclerView>(R.id.rv_picture).apply {
            layoutManager = GridLayoutManager(this@FeedBackActivity, 4)
            adapter = pictureAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data may be null, for example after a cancelled pick, and the view model receives it
        // either way.
        if (requestCode == 188) mViewModel!!.addPicturesFromIntent(data)
    }

    private fun submit() {
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        // Blank content stops the submit with a toast, but the contact field may be empty.
        if (content.isEmpty()) {
            Commom.toast("请输入反馈内容")
            return
        }
        // When no radio button is checked, the id is -1, which falls to category 1 like any other
        // unmatched id.
        val category = when (findViewById<RadioGroup>(R.id.rg_category).checkedRadioButtonId) {
            R.id.rb_category_2 -> 2
            R.id.rb_category_3 -> 3
            else -> 1
        }
        mViewModel!!.uploadAndSubmit(
            category, type ?: "0", content,
            findViewById<EditText>(R.id.et_contact).text.toString().trim(), did ?: "", uid ?: ""
        )
    }

    override fun initObserver() {
        mViewModel!!.pictures.observe(this) { pictureAdapter.setList(it) }
        mViewModel!!.uploadResult.observe(this) {
            // Dismissed on every result, including a failure.
            DialogMaker.dismissProgressDialog()
            // A null or "-1" result counts as a failed submit, so the page stays open with its
            // inputs intact.
            if (it == null || it == "-1") return@observe
            Commom.toast("提交成功")
            // The caller gets result_code, with the returned string under "data".
            setResult(result_code, Intent().putExtra("data", it))
            finish()
        }
    }
}
