package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.ShippingAddressEntity;

/**
 * 地址列表
 */
public class ShippingListRsp extends PageRsp<ShippingAddressEntity> {
}
