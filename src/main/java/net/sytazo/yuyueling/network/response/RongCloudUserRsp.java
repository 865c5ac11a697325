package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.ImUser;

/**
 * Response whose data is a single ImUser object.
 */
public class RongCloudUserRsp extends BaseRsp<ImUser> {
}
