/*
 * Carries the user code for looking up an IM user.
 */
package net.sytazo.yuyueling.network

class GetImUserInfoByCodeParameters(var userCode: String)
