package handler;

import com.chat.base.web.jsondata.ResultModel;

/**
 * Receives the result of an ActionHandler, e.g. to hand it back to the web page.
 */
public interface BridgeCallback {
    void respond(ResultModel result);
}
