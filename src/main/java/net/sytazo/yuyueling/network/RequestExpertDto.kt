/*
 * Holds an expert's profile data: name, contact, identity document, region and education ids,
 * skills, descriptive texts, and uploaded files as OssFile values. Every property has a default,
 * so an instance can be created empty and filled one field at a time.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ExpertQualificationFile
import net.sytazo.yuyueling.model.ExpertSkill
import net.sytazo.yuyueling.model.ExpertTrainsFile
import net.sytazo.yuyueling.model.IdCertificateType
import net.sytazo.yuyueling.model.MemberSex
import net.sytazo.yuyueling.model.OssFile

class RequestExpertDto {
    var addGraduationCertificate: OssFile? = null
    var addHeadImage: OssFile? = null
    var addPapersBack: OssFile? = null
    var addPapersFont: OssFile? = null
    var cityId: Int = 0
    var educationId: Int = 0
    var graduationTime: Long = 0
    var provinceId: Int = 0
    var townId: Int = 0

    var expertName: String = ""
    var phone: String = ""
    var sex: MemberSex = MemberSex.Unknown
    var papersType: IdCertificateType = IdCertificateType.IdCard
    var papersNum: String = ""
    var graduationSchool: String = ""
    /**
     * The list properties start as empty mutable lists but are typed as List, so they are replaced
     * as a whole through the var rather than added to in place.
     */
    var addQualifications: List<ExpertQualificationFile> = mutableListOf()
    var imagePhotos: List<OssFile> = mutableListOf()
    var addTrains: List<ExpertTrainsFile> = mutableListOf()
    var practiceBackground: String = ""
    var consultingMessage: String = ""
    var skilles: List<ExpertSkill> = mutableListOf()
    var consultingStyle: String = ""
    var introduction: String = ""
    var sellerName: String = ""
    var departmentName: String = ""
}
