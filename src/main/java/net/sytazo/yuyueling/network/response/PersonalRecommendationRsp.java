/*
 * Response whose data is one model-package PageEntity over PersonalRecommendDataDto.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.PageEntity;

import net.sytazo.yuyueling.network.response.dto.PersonalRecommendDataDto;

public class PersonalRecommendationRsp extends BaseRsp<PageEntity<PersonalRecommendDataDto>> {


}
