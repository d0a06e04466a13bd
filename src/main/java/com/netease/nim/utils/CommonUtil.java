package com.netease.nim.utils;

import java.util.Collection;

/** Small checks shared by the chat kit. */
public class CommonUtil {
    /** A null collection counts as empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
