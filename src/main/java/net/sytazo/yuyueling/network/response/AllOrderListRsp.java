package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity;

/**
 * 全部订单
 */
public class AllOrderListRsp extends PageRsp<OrderEntity> {
}
