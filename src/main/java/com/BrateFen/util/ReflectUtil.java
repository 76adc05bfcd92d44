/*
 * Reflection helpers that read or write a named field with access checks switched off, and join
 * two arrays into a new one. Lookup uses getDeclaredField, so only fields declared directly on cl
 * are found, not inherited ones, and an unknown name throws NoSuchFieldException.
 */
package com.BrateFen.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * 文件名称: ReflectUtil
 * 描述: 反射工具
 */
public class ReflectUtil {

    /**
     * 获得指定类属性
     */
    public static Object getField(Class<?> cl, String field, Object target) throws IllegalAccessException, NoSuchFieldException {
        Field f = cl.getDeclaredField(field);
        f.setAccessible(true);
        // For a static field target may be null; otherwise target must be an instance of cl.
        return f.get(target);
    }

    /**
     * 设置指定类属性
     */
    public static void setField(Class<?> cl, String field, Object target, Object value) throws IllegalAccessException, NoSuchFieldException {
        Field f = cl.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * 拼接数组
     */
    public static Object concatArrays(Object array1, Object array2) {
        int len1 = Array.getLength(array1);
        int len2 = Array.getLength(array2);
        int newLen = len1 + len2;
        // The result takes array1's component type, so array2's elements must fit it or Array.set
        // throws IllegalArgumentException.
        Object newArray = Array.newInstance(array1.getClass().getComponentType(), newLen);
        // Lengths 2 and 3 give 5 slots: i 0 and 1 copy from array1, and i 2 to 4 copy array2[i-2];
        // boxing in Array.get and set lets primitive arrays pass through.
        for (int i=0; i<newLen; i++) {
            Object value;
            if (i < len1) {
                value = Array.get(array1, i);
            } else {
                value = Array.get(array2, i-len1);
            }
            Array.set(newArray,i, value);
        }
        return newArray;
    }



}
