/*
 * Response whose data is a plain String value, not an object.
 */
package net.sytazo.yuyueling.network.response;

public class StringRsp extends BaseRsp<String> {
}
