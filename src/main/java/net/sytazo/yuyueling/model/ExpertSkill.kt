package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 专家关联的服务信息
 *
 * @property skillName 技能名称
 * @property skillId 技能ID
 * @property sort 排序
 * @property remark 备注
 * @property detail 技能内容
 * @property expertSkillId 专家技能ID
 * @property createTime 创建时间
 * @property expertId 专家ID
 * @property code 编码
 */
class ExpertSkill : BaseEntity() {
    var skillName: String = ""
    /**
     * skillId is numeric, while expertSkillId and expertId are held as strings.
     */
    var skillId = 0
    var sort = 0
    var remark: String = ""
    var detail: String = ""
    var expertSkillId: String = ""
    /**
     * Creation time stays as text here and is not parsed.
     */
    var createTime: String = ""
    var expertId: String = ""
    var code: String = ""
}
