package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ConsultEntity;

/**
 * 获取预约列表 已付费、待付费、已完成、已取消
 */
public class ConsultListRsp extends PageRsp<ConsultEntity> {
}
