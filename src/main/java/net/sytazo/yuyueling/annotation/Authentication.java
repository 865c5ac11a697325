/*
 * Runtime-visible annotation for a type that sets the role it requires (Normal unless stated) and
 * whether anonymous use is allowed; code reads it by reflection at run time.
 */
package net.sytazo.yuyueling.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 活动的认证要求
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Authentication {
    public enum Role {
        Normal,     // 普通用户
        Consult     // 咨询师
    }
    public Role role() default Role.Normal;
    public boolean anonymous() default false;   // 是否是匿名
}
