/*
 * Wraps one phone_token string, which has a getter but no setter.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

public class PhoneTokenEntity extends BaseEntity {

    private String phone_token;

    public String getPhone_token() {
        return phone_token;
    }

}
