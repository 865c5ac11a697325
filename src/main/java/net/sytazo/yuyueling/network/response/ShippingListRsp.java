package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.Address;

/**
 * 地址列表
 */
public class ShippingListRsp extends PageRsp<Address> {
}
