/*
 * Paged response whose page list holds ServiceListEntity items.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ServiceListEntity;

public class ServiceListRsp extends PageRsp<ServiceListEntity> {
}
