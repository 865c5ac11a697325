package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.CourseDetailEntity;

/**
 * 课程详情
 */
public class CourseDetailRsp extends BaseRsp<CourseDetailEntity> {
}
