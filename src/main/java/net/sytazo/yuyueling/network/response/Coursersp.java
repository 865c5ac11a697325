package net.sytazo.yuyueling.network.response;

import java.util.List;

import net.sytazo.yuyueling.entity.ProductEntity;

/**
 * Response whose data is a plain ProductEntity list, without paging.
 */
public class Coursersp extends BaseRsp<List<ProductEntity>> {
}
