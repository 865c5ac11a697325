package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.Coupon;

/**
 * 红包列表
 */
public class RedPackRsp extends PageRsp<Coupon> {
}
