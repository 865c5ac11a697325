/*
 * Response whose data field carries a single BasicSupportData object.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.BasicSupportData;

public class BaseClassRsp extends BaseRsp<BasicSupportData> {
}
