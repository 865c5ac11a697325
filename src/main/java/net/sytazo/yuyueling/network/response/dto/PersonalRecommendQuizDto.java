/*
 * BasePersonalRecommendDto specialized to ProductEntity; it is the type of
 * PersonalRecommendDataDto's test_list section.
 */
package net.sytazo.yuyueling.network.response.dto;

import net.sytazo.yuyueling.entity.ProductEntity;

public class PersonalRecommendQuizDto extends BasePersonalRecommendDto<ProductEntity>{
}
