package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.ArticleEntity;

/**
 * 资讯列表
 */
public class ArticleListRsp extends PageRsp<ArticleEntity> {
}
