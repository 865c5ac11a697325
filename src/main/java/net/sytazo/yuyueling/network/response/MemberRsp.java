package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.MemberEntity;

/**
 * Response whose data is a single MemberEntity object.
 */
public class MemberRsp extends BaseRsp<MemberEntity> {
}
