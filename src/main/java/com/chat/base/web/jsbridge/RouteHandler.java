/*
 * Generic single-method handler that receives one value and returns nothing.
 */
package com.chat.base.web.jsbridge;

public interface RouteHandler<T> {
    void handle(T t);
}
