package net.sytazo.yuyueling.network.response;

import java.util.List;

import net.sytazo.yuyueling.entity.AdvertisingEntity;

/**
 * banner广告返回参数
 */
public class AdListRsp extends BaseRsp<List<AdvertisingEntity>> {
}
