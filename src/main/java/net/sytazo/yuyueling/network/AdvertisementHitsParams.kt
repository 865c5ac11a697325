/*
 * Request parameters carrying the advertisement id sent by CommentApi.insertAdvertisementHits.
 */
package net.sytazo.yuyueling.network

class AdvertisementHitsParams(val advertisementId: Int)
