package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.ImUser;

/**
 * Response whose data is a single ImUser object.
 */
public class RongCloudRsp extends BaseRsp<ImUser> {
}
