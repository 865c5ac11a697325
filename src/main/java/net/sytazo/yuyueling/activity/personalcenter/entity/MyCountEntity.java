/*
 * Holds three amount strings, cash, total_cash and used_cash, with plain getters and setters. The
 * values are kept as text and are neither parsed nor checked here.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

public class MyCountEntity {
    private String cash;
    private String total_cash;
    private String used_cash;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public String getUsed_cash() {
        return used_cash;
    }

    public void setUsed_cash(String used_cash) {
        this.used_cash = used_cash;
    }
}
