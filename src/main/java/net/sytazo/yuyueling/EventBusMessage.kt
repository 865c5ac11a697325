package net.sytazo.yuyueling

/**
 * 总线消息
 */
class EventBusMessage(val busTag: EventBusTag, val data: Any?)
