package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.CommentEntity;

/**
 * 添加评论成功后
 */
public class CommentRsp extends BaseRsp<CommentEntity> {
}
