package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.SystemParam;

/**
 * APP最新版本返回
 */
public class AppVersionRsp extends BaseRsp<SystemParam> {
}
