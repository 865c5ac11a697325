/*
 * BasePersonalRecommendDto specialized to ConsultEntity; it adds no members of its own.
 */
package net.sytazo.yuyueling.network.response.dto;

import net.sytazo.yuyueling.entity.ConsultEntity;

public class PersonalRecommendConsultDto extends BasePersonalRecommendDto<ConsultEntity> {
}
