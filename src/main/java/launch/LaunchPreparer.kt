package launch

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.gift.GiftCache
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.net.NetCommon
import com.galravan.beauty_sdk_extension.BeautyResources
import common.ExecutorProvider

/**
 * Reports to the splash, on the main thread, that the app is ready for it to decide where to
 * go: 1 once the Application has set up what the pages need. After consent it also fetches the
 * common resource table and, from its address, the beauty resource package (neither is waited for).
 */
object LaunchPreparer {

    @JvmStatic
    fun prepare(activity: Activity, listener: AnyListener2<Int>) {
        if (SPUtils.getInstance().getBoolean("key_agree", false)) {
            // the beauty page asks again while the package is missing
            BeautyResources.downloadCallback = { cacheBeautyResources() }
            NetCommon.commonResource(AnyListener { cacheBeautyResources() })
        }
        activity.runOnUiThread { listener.result(1) }
    }

    /**
     * Downloads the beauty resource package the resource table names (again when its address
     * changed) and keeps its local path where BeautyResources reads it.
     */
    private fun cacheBeautyResources() {
        val url = CommonResourceBean.getCommonResource().meiyan_url
        val sp = SPUtils.getInstance()
        val changed = url != sp.getString(SpKeyConfig.SP_KEY_COMMON_MEIYAN_URL)
        GiftCache(Utils.getApp(), ExecutorProvider.get()).cacheFileCommon(url, changed) { code, path ->
            if (code == GiftCache.CACHE_CODE_SUCCESS) {
                sp.put(SpKeyConfig.SP_KEY_COMMON_MEIYAN_URL, url)
                sp.put(SpKeyConfig.SP_KEY_COMMON_MEIYAN_LOCAL_FILE, path)
            }
        }
    }
}
