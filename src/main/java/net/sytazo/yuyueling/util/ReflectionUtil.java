/*
 * Resolves a fully qualified class name to its Class, returning null for a null or empty name, or
 * after printing the stack trace when no such class can be loaded.
 */
package net.sytazo.yuyueling.util;

import android.text.TextUtils;

public class ReflectionUtil {
    public static Class<?> getClassForName(String pageClassName) {
        // 获取全路径名的Class对象
        Class<?> clazz = null;
        if(!TextUtils.isEmpty(pageClassName)){
            try {
                // The one-argument forName also initializes the class, which runs its static
                // initializers.
                clazz = Class.forName(pageClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return clazz;

    }
}
