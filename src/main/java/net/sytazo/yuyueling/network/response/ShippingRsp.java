package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.Address;

/**
 * 地址信息
 */
public class ShippingRsp extends BaseRsp<Address> {
}
