/*
 * Gives subclasses a toString that returns their fields serialized as JSON by GsonUtils.
 */
package net.sytazo.yuyueling.entity;

import com.blankj.utilcode.util.GsonUtils;

public class BaseEntity {
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
