package app.jsbridge.handlers;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import app.jsbridge.ActionHandler;
import app.jsbridge.BridgeCallback;

public class ProductRouteHandler implements ActionHandler {


    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        // The "pcode" value is passed on without a check and no reply is sent through the
        // callback.
        String pcode = BundleParser.INSTANCE.getMapString(params, "pcode");
        h2.az_2.az().by(pcode);

    }
}
