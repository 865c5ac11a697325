/*
 * Contract exposing a flow type and an id for personal-recommendation items.
 */
package net.sytazo.yuyueling.network.response.dto;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;

public interface IPersonalRecommendDto {
  BasicCategoryTypeEnum getFlow_type();

  String getId();

}
