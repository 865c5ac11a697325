package net.sytazo.yuyueling.network.response.dto;

import java.util.List;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;

/**
 * A recommended block: its flow type, id and the list of items it holds.
 */
public class BasePersonalRecommendDto<T> implements IPersonalRecommendDto {

  private BasicCategoryTypeEnum flow_type;

  private String id;

  private List<T> list;

  @Override
  public BasicCategoryTypeEnum getFlow_type() {
    return flow_type;
  }

  @Override
  public String getId() {
    return id;
  }

  public List<T> getList() {
    return list;
  }
}
