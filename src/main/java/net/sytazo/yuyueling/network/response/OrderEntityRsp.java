package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.OrderDetailEntity;

/**
 * 订单详情
 */
public class OrderEntityRsp extends BaseRsp<OrderDetailEntity> {
}
