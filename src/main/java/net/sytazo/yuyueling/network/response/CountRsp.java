package net.sytazo.yuyueling.network.response;

import java.util.List;

import net.sytazo.yuyueling.entity.CourseDetailEntity;

/**
 * 咨询 套餐列表
 */
public class CountRsp extends BaseRsp<List<CourseDetailEntity>> {
}
