/*
 * Balance history row that Gson fills from the memo, price, addtime and over keys, or that of()
 * builds from MemberTransactionRecord objects. All values stay as display strings. of() copies the
 * transaction type label, the amount, the creation time cut to whole seconds and the current money
 * balance, then sets type from the in/out flag. The four-argument constructor leaves type null, so
 * type has to be set separately, as of() does.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.model.MemberTransactionRecord;

public class GetPayEntity {
    /**
     * No SerializedName, so Gson fills it from a JSON key named type. Rows from of() hold "0" or
     * "1".
     */
    private String type;
    @SerializedName("memo")
    private String payorgetname;
    @SerializedName("price")
    private String balancechange;
    @SerializedName("addtime")
    private String balancetime;
    @SerializedName("over")
    private String balance;

    public GetPayEntity(){}

    /**
     * Rows made from the current transaction records: time in seconds, and type "0" (money in)
     * where ioType is 1.
     */
    public static List<GetPayEntity> of(List<MemberTransactionRecord> records) {
        List<GetPayEntity> list = new ArrayList<>();
        for (MemberTransactionRecord record : records) {
            // createTime is divided by 1000 with integer division, so 1234999 becomes "1234". The
            // transaction type label becomes the memo text.
            GetPayEntity entity = new GetPayEntity(record.getTransactionType().getLabel(), String.valueOf(record.getOccurAmount()),
                    String.valueOf(record.getCreateTime() / 1000), String.valueOf(record.getCurrentMoneyBalance()));
            // Any ioType other than 1 gives "1".
            entity.setType(record.getIoType() == 1 ? "0" : "1");
            list.add(entity);
        }
        return list;
    }

    public GetPayEntity(String payorgetname,String balancechange,String balancetime,String balance){
        this.payorgetname=payorgetname;
        this.balancechange=balancechange;
        this.balancetime=balancetime;
        this.balance=balance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayorgetname() {
        return payorgetname;
    }

    public void setPayorgetname(String payorgetname) {
        this.payorgetname = payorgetname;
    }

    public String getBalancechange() {
        return balancechange;
    }

    public void setBalancechange(String balancechange) {
        this.balancechange = balancechange;
    }

    public String getBalancetime() {
        return balancetime;
    }

    public void setBalancetime(String balancetime) {
        this.balancetime = balancetime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
