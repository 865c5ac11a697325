package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.MyCountEntity;

/**
 * Response whose data is a single MyCountEntity object.
 */
public class MyCountRsp extends BaseRsp<MyCountEntity> {
}
