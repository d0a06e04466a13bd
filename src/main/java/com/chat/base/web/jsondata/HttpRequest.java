/*
 * Holds a request's method, URL and JSON parameters as public fields.
 */
package com.chat.base.web.jsondata;

import com.google.gson.JsonObject;

public class HttpRequest {
    public String method;
    public JsonObject params;
    public String url;
}
