/*
 * Response whose data is a single ServiceDetailEntity object.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ServiceDetailEntity;

public class ServiceDetailRsp extends BaseRsp<ServiceDetailEntity> {
}
