/*
 * Empty base type for request bodies; it declares no fields or methods.
 */
package net.sytazo.yuyueling.network.request;

public class BaseRequest {
}
