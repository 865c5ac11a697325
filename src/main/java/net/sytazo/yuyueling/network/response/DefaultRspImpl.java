package net.sytazo.yuyueling.network.response;

/**
 * Response whose data is left as an Object of any shape.
 */
public class DefaultRspImpl extends BaseRsp<Object> {
}
