/*
 * Expert in its list form, with the skill type parameter set to plain strings instead of
 * ExpertSkill objects.
 */
package net.sytazo.yuyueling.model

open class ExpertForList : Expert<String>()
