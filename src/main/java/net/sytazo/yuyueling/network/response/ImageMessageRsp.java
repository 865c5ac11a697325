package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ImageMessage;

/**
 * Response whose data is a single ImageMessage object.
 */
public class ImageMessageRsp extends BaseRsp<ImageMessage> {
}
