package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.RongCloudEntity;

/**
 * Response whose data is a single RongCloudEntity object.
 */
public class RongCloudRsp extends BaseRsp<RongCloudEntity> {
}
