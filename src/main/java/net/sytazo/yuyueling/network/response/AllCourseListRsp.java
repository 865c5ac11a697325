/*
 * Paged response whose page list holds CourseOrderEntity items.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.CourseOrderEntity;

public class AllCourseListRsp extends PageRsp<CourseOrderEntity> {
}
