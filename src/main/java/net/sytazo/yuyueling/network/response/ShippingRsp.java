package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.ShippingAddressEntity;

/**
 * 地址信息
 */
public class ShippingRsp extends BaseRsp<ShippingAddressEntity> {
}
