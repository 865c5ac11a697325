/*
 * Abstract base for payment channels: it keeps the Android Context given at construction, reports
 * ready only after install() has run, and derives each channel's id from its concrete class name.
 */
package net.sytazo.yuyueling.integrated.pay;

import android.content.Context;

import java.util.Locale;

import net.sytazo.yuyueling.integrated.IPaymentChannel;

/**
 * 支付渠道基类
 */
public abstract class PaymentChannel implements IPaymentChannel {
    private final Context context;
    private String description;
    private String id;
    private boolean serviceReady;

    public PaymentChannel(final Context context) {
        this.context = context;
    }

    @Override
    public void install() {
        this.serviceReady = true;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public boolean isServiceReady() {
        return serviceReady;
    }

    @Override
    public String getId() {
        // Drops every "Channel" from the simple class name and lowercases the rest with the device
        // locale, e.g. WalletChannel gives "wallet"; an anonymous subclass has an empty simple
        // name and so an empty id.
        return this.getClass().getSimpleName().replace("Channel", "").toLowerCase(Locale.getDefault());
    }

    @Override
    public String getDescription() {
        return description;
    }
}
