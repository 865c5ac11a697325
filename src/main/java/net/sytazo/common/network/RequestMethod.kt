/*
 * HTTP method that OkHttpUtils passes to onCreateRequestBuilder with each request.
 */
package net.sytazo.common.network

enum class RequestMethod {
    GET,
    POST,
}
