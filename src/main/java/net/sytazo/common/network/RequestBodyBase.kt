/*
 * Empty open base class; PageRequestBody extends it.
 */
package net.sytazo.common.network

open class RequestBodyBase {
}
