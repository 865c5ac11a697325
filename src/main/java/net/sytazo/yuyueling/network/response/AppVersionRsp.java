package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.AppVersion;

/**
 * APP最新版本返回
 */
public class AppVersionRsp extends BaseRsp<AppVersion> {
}
