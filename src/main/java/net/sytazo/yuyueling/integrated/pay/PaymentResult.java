/*
 * Read-only record of a payment outcome: channel, trade number, description, URL, signature and
 * raw data. It has getters only and no constructor arguments, so nothing in this class assigns the
 * fields.
 */
package net.sytazo.yuyueling.integrated.pay;

public class PaymentResult {
    private PaymentChannel channel;
    private String tradeno;
    private String description;
    private String url;
    private String signature;
    private String rawdata;

    public PaymentChannel getChannel() {
        return channel;
    }

    public String getTradeno() {
        return tradeno;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getSignature() {
        return signature;
    }

    public String getRawdata() {
        return rawdata;
    }
}
