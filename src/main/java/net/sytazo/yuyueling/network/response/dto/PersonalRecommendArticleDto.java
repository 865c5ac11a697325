/*
 * Article entity with a flow type added to satisfy IPersonalRecommendDto; there is no setter, so
 * the value is null unless filled reflectively.
 */
package net.sytazo.yuyueling.network.response.dto;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.entity.ArticleEntity;

public class PersonalRecommendArticleDto extends ArticleEntity implements IPersonalRecommendDto {

  private BasicCategoryTypeEnum flow_type;

  @Override
  public BasicCategoryTypeEnum getFlow_type() {
    return flow_type;
  }
}
