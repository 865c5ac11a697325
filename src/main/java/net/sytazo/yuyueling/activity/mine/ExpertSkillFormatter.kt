/*
 * Formats a skill as "#name(remark)"; name A with remark B gives "#A(B)".
 */
package net.sytazo.yuyueling.activity.mine

import net.sytazo.yuyueling.model.ExpertSkill

internal val ExpertSkillFormatter = { skill: ExpertSkill -> "#${skill.skillName}(${skill.remark})" }
