/*
 * Request parameters for getSystemParamList; systemParamCode may be null.
 */
package net.sytazo.yuyueling.network

class SystemParamListParams(val systemParamCode: String?)
