package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ProductEntity;

/**
 * 课程列表
 */
public class ProductListRsp extends PageRsp<ProductEntity> {
}
