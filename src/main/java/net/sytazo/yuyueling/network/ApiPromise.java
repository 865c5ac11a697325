/*
 * Promise whose rejections carry a BaseRsp; BaseApi returns it from every asynchronous call.
 */
package net.sytazo.yuyueling.network;

import net.sytazo.yuyueling.common.Promise;
import net.sytazo.yuyueling.network.response.BaseRsp;

public class ApiPromise<TR> extends Promise<TR, BaseRsp> {
}
