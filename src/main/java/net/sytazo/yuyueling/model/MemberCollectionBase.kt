/*
 * Base for collected items that keeps attached files and picks the image to show: the file flagged
 * default, else the first file, else an empty dataPic.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

abstract class MemberCollectionBase : BaseEntity() , IMemberCollectionData{
    /** 文件列表 */
    var fileRecord: List<OssFile> = listOf()

    override val dataPic : String
        get() = defaultFile?.fullPathURL?: ""

    /** 默认展示的图片 */
    val defaultFile: OssFile?
        get() {
            val file = fileRecord.firstOrNull{ item ->
                item.isDefault
            }
            return file?: fileRecord.firstOrNull()
        }

}
