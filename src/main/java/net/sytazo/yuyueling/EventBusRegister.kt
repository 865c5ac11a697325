package net.sytazo.yuyueling

/**
 * 自动订阅EventBus 事件
 *
 * 需要在Activity 或者fragment 上标记才有效
 *
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventBusRegister
