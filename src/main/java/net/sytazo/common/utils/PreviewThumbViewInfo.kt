/*
 * Hands one image address to the preview library through getUrl.
 */
package net.sytazo.common.utils

import com.previewlibrary.enitity.IThumbViewInfo

/**
 * 图片预览的一项：图片地址（完整URL或文件路径）
 */
class PreviewThumbViewInfo(private val url: String) : IThumbViewInfo {
    override fun getUrl(): String = url
}
