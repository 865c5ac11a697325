package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.RongCloudUserEntity;

/**
 * Response whose data is a single RongCloudUserEntity object.
 */
public class RongCloudUserRsp extends BaseRsp<RongCloudUserEntity> {
}
