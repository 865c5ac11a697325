package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ConsultEntity;

/**
 * 获取预约详情
 */
public class ConsultOneRsp extends BaseRsp<ConsultEntity> {
}
