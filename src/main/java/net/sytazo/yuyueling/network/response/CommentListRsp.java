package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.CommentEntity;

/**
 * Paged response whose page list holds CommentEntity items.
 */
public class CommentListRsp extends PageRsp<CommentEntity> {
}
