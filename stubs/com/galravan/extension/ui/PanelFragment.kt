// Stands in for the beauty SDK's panel fragment (com.galravan.extension.ui; not in this build): a
// plain list of the tabs and their items with a compare button; tapping an item prepares and
// renders it through the beauty panel's hooks.
package com.galravan.extension.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galravan.config_type.TabData

class PanelFragment : Fragment() {
    private var onCompareDown: () -> Unit = {}
    private var onCompareUp: () -> Unit = {}
    private var tabs: () -> List<TabData> = { emptyList() }
    val beautyPanel = BeautyPanelFragment()

    fun setRenderCompareOnTouchDownListener(f: () -> Unit) { onCompareDown = f }
    fun setRenderCompareOnTouchUpListener(f: () -> Unit) { onCompareUp = f }
    fun setBeautyTabDataList(f: () -> List<TabData>) { tabs = f }
    fun setInitBeautyPanelFragment(f: (BeautyPanelFragment) -> Unit) { f(beautyPanel) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(Button(context).apply {
            text = "对比"
            setOnTouchListener { _, e ->
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> onCompareDown()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onCompareUp()
                }
                false
            }
        })
        for (tab in tabs()) {
            // light text on the page's dark panel
            list.addView(TextView(context).apply { text = tab.name; setTextColor(Color.WHITE) })
            for (item in tab.level1List()) {
                list.addView(TextView(context).apply {
                    text = item.name
                    setTextColor(Color.WHITE)
                    setPadding(32, 16, 16, 16)
                    setOnClickListener {
                        beautyPanel.prepareInLevel1(item)
                        beautyPanel.renderInLevel1(item)
                    }
                })
            }
        }
        return ScrollView(context).apply { addView(list) }
    }

    companion object {
        private const val ROOT_DIR = "root_dir"

        @JvmStatic
        fun newInstance(rootDir: String): PanelFragment =
            PanelFragment().apply { arguments = Bundle().apply { putString(ROOT_DIR, rootDir) } }
    }
}
