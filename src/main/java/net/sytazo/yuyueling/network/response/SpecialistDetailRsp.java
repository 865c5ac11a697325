/*
 * Response whose data is a single SpecialistDetailEntity object.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.SpecialistDetailEntity;

public class SpecialistDetailRsp extends BaseRsp<SpecialistDetailEntity> {
}
