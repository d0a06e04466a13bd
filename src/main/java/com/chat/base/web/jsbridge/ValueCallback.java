/*
 * Generic single-method consumer that accepts one value and returns nothing.
 */
package com.chat.base.web.jsbridge;

public interface ValueCallback<T> {
    void accept(T t);
}
