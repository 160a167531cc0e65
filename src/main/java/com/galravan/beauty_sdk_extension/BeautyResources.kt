/*
 * Keeps one TencentBeautyManager for the whole process and only opens the beauty settings screen
 * once a resource file has been recorded locally. initManager must run before release or
 * processTexture, because the lateinit manager is otherwise unset. onBeautyClick uses
 * isLocalFileAvailable, which reads localFile. If no file is recorded, it fires downloadCallback
 * and shows a toast instead of starting MomoSetActivity.
 */
package com.galravan.beauty_sdk_extension

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import tencent.TencentBeautyManager

/**
 * 美颜资源：
 * 负责腾讯美颜管理器的初始化，并判断本地资源文件是否可用。
 */
object BeautyResources {

    /**
     * Set only by initManager, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tencentBeautyManager: TencentBeautyManager
    /**
     * 获取本地资源文件的路径或标识符。
     * 返回值为 SP 中保存的美颜资源本地文件，未保存时为 "-1"。
     */
    val localFile: String
        get() = b0_2.c().k(
            "sp_key_common_meiyan_local_file",
            "-1"
        )

    /**
     * 检查是否存在本地资源文件。
     * 该属性通过检查 localFile 的值来判断资源是否可用：
     * - 如果 localFile 不为空且不是 "-1"，则表示资源文件存在
     */
    val isLocalFileAvailable: Boolean
        get() = !g0_2.e(localFile) && localFile != "-1"

    /**
     * Runs from onBeautyClick only when no resource file is recorded. While it is null, that
     * branch only shows the toast.
     */
    var downloadCallback : (() -> Unit)? = null

    fun initManager() {
        tencentBeautyManager = TencentBeautyManager(k0_2.a())
    }

    fun release() {
        tencentBeautyManager.release()
    }

    fun processTexture(
        textureId: Int,
        width: Int,
        height: Int,
        isFrontCamera: Boolean
    ): Int {
        return tencentBeautyManager.process(
            textureId,
            width,
            height,
            isFrontCamera
        )
    }
    fun onBeautyClick(){
        if (!isLocalFileAvailable){
            //如果本地不存在资源文件，则提示资源下载中请稍后再试
            downloadCallback?.invoke()
            ToastUtils.F("资源下载中,请稍后重试...")
        }else{
            //进入美颜页面
            com.blankj.utilcode.util.a.v(MomoSetActivity::class.java)
        }
    }
}
