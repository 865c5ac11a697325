/*
 * Describes a file record in one of two forms. The path constructor builds a URL-only form, and
 * the File constructor builds a local form that fills in size, extension and the three type enums.
 * The image scale type is worked out from width and height on first read and then cached.
 */
package net.sytazo.yuyueling.model

import android.net.Uri

import java.io.File

import kotlin.io.extension

import net.sytazo.common.extensions.formatDigits
import net.sytazo.model.BaseEntity

open class OssFile() : BaseEntity() {
    var createTime = 0
    var fileRecordId = 0
    var height = 0
    var isAutoPlay = false
    var isDefault = false
    var isLock = false
    var isValid = 0
    var objectId = 0
    var sort = 0
    var type = 0
    var width = 0
    var fileName = ""
    var fileType: OssFileType = OssFileType.Unknown
    var fullPathURL = ""
    var tempFilePath = ""
    var originalName = ""
    var extend = ""
    var businessType: OssFileBusinessType = OssFileBusinessType.Unknown
    var contentType: OssFileContentType = OssFileContentType.Unknown
    var remark = ""
    var ossid = ""
    var file: File? = null
    var fileSize = 0.0

    val fullPathUri: Uri
        get() = Uri.parse(fullPathURL)

    constructor(fullPath: String) : this() {
        fullPathURL = fullPath
    }

    constructor(
        file: File,
        contentType: OssFileContentType,
        fileType: OssFileType,
        businessType: OssFileBusinessType
    ) : this() {
        this.file = file
        fileName = file.name
        // Converts bytes to megabytes, since 1048576 is 1024 × 1024; a 2,097,152-byte file gives
        // 2.0.
        fileSize = file.length() / 1048576.0
        // For "photo.jpg" this gives ".jpg", and a file with no extension gives ".".
        extend = "." + file.extension
        this.contentType = contentType
        this.fileType = fileType
        this.businessType = businessType
    }

    var imageScaleType: ImageScaleType? = null
        get() {
            //按宽高比（保留两位小数）匹配缩放类型，无匹配时为 Unkown
            if (field == null) {
                val imageScaleTypes = ImageScaleType.values()
                for (type in imageScaleTypes) {
                    // A 1920×1080 image gives a ratio of about 1.78, and a height of 0 compares
                    // against 0 instead of dividing. Once the field is set, later width or height
                    // changes are ignored.
                    if (type.value == (if (height == 0) 0 else width.toDouble() / height).formatDigits(
                            2
                        )
                    ) {
                        field = type
                        break
                    }
                }
                if (field == null) field = ImageScaleType.Unkown
            }
            return field
        }
        private set

    fun set(entity: OssFile) {
        // Copies only fields declared directly on the entity's runtime class, so fields inherited
        // from BaseEntity are not copied. The cached imageScaleType is copied too.
        for (f in entity.javaClass.declaredFields) {
            f.isAccessible = true
            f[this] = f[entity]
        }
    }
}
