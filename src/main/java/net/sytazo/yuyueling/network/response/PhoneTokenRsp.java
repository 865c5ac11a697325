package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.PhoneTokenEntity;

/**
 * 根据手机验证码获取token，登录成功后返回
 */
public class PhoneTokenRsp extends BaseRsp<PhoneTokenEntity> {
}
