/*
 * Gives a concrete ResponseList type whose elements are GoodsForCourse.
 */
package net.sytazo.yuyueling.model

class GoodsForCourseList : ResponseList<GoodsForCourse>()
