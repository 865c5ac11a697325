/*
 * Carries an event-bus tag together with an optional payload.
 */
package net.sytazo.common.annotation

class EventBusMessage(val busTag:EventBusTag, val data: Any?) {
}
