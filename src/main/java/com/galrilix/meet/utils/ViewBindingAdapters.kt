/*
 * Supplies data-binding adapters for custom XML attributes, plus two interfaces that expose
 * MutableLiveData state and actions to layouts. Each adapter is a static method tied to its
 * attribute name. b_et_active shows or hides the soft keyboard for an EditText, b_view_selected
 * and b_view_enabled copy a Boolean onto the view, and b_iv_src_res sets an image resource while
 * skipping reloads of the same one.
 */
package com.galrilix.meet.utils

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.garsaren.citymet.R
import com.evtevex.utils.util.EditTextUtils

/**
 * 用法：在 xml 文件中
 */
object ViewBindingAdapters {

        interface BindingAction {
                /**
                 * 计数
                 */
                fun getCount(): MutableLiveData<Int>
                /**
                 * 标题
                 */
                fun getTitle(): MutableLiveData<String>

                /**
                 * 取消
                 */
                fun onCancel()

                /**
                 * 确定
                 */
                fun onConfirm()
        }

        interface BindingState {
                /**
                 * 可用状态
                 */
                val enabledState: MutableLiveData<Boolean>
                /**
                 * 内容
                 */
                val text:MutableLiveData<String>
                /**
                 * 重置
                 */
                fun reset()
        }
        @BindingAdapter("b_et_active")
        @JvmStatic // 注册为静态方法
        fun bindEditActive(v: EditText, active: Boolean) {
                if (active)EditTextUtils.showSoftInputFromWindow(v)
                else EditTextUtils.hideSoftInputFromWindow(v)
        }

        @BindingAdapter("b_view_selected")
        @JvmStatic fun bindSelected(view: View, selected: Boolean) {view.isSelected = selected}

        @BindingAdapter("b_view_enabled")
        @JvmStatic fun bindEnabled(view: View, enabled: Boolean) {view.isEnabled = enabled}

        @BindingAdapter("b_iv_src_res")
        @JvmStatic
        fun bindImageRes(v: ImageView, memoryErrorResId: Int) {
                // Zero or negative ids make the view INVISIBLE, which keeps its layout space, and
                // leave the tag untouched.
                if (memoryErrorResId > 0) {
                        v.visibility = View.VISIBLE
                        // The last id is stored as a string in the R.id.tag_id tag, so rebinding
                        // the same id only makes the view visible again. For example, binding 5
                        // and then 5 sets the image once, while binding 5 and then 7 sets it
                        // twice.
                        if (null == v.getTag(R.id.tag_id)
                                ||
                                memoryErrorResId.toString() !=
                                v.getTag(R.id.tag_id).toString()
                        ) {
                                v.setTag(
                                        R.id.tag_id,
                                        memoryErrorResId.toString()
                                )
                                v.setImageResource(memoryErrorResId)
                        }
                } else v.visibility = View
                        .INVISIBLE
        }
}
