package com.galrilix.meet.mvvm.bean

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 上传图片列表的一项：resId 不为 0 时是“添加”按钮，否则是已选的图片/视频（file，或相册里的 imageItem）
 */
class UploadPictureEntity(
    val resId: Int,
    val file: File? = null,
    val imageItem: LocalMedia? = null
) {
    /** The entry's kind: 0 for a picked file, otherwise the "add" tile (its icon). */
    val type: Int get() = resId
}
