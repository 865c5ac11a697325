/*
 * Read-only, nullable fields describing a payment outcome and its channel.
 */
package net.sytazo.common.integrated.pay

class PaymentResult {
    val channel: PaymentChannel? = null
    val tradeno: String? = null
    val description: String? = null
    val url: String? = null
    val signature: String? = null
    val rawdata: String? = null
}
