package net.sytazo.yuyueling.model

/**
 * 专家关联的服务列表
 */
class ExpertSkillList : ResponseList<ExpertSkill>()
