/*
 * OSS file record for an expert qualification, with the qualification name and a time value.
 */
package net.sytazo.yuyueling.model

import java.io.File

class ExpertQualificationFile : OssFile {
    var qualificationsName: String = ""
    var getTime: Long = 0

    constructor() : super()
    /**
     * Fixes the content type to ExpertQualification and the business type to Expert, so the caller
     * supplies only the file and its file type.
     */
    constructor(file: File, fileType: OssFileType) : super(
        file,
        OssFileContentType.ExpertQualification,
        fileType,
        OssFileBusinessType.Expert
    )
}
