/*
 * Four account balances held as strings with getters only; since this class has no setters or
 * constructor, the private fields stay null unless set by reflection.
 */
package net.sytazo.yuyueling.entity;

public class MemberAccountEntity extends BaseEntity {

    private String cash;
    private String regcurrency;
    private String stock;
    private String yue_coin;

    public String getCash() {
        return cash;
    }

    public String getRegcurrency() {
        return regcurrency;
    }

    public String getStock() {
        return stock;
    }

    public String getYue_coin() {
        return yue_coin;
    }
}
