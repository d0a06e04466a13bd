/*
 * Opens a native screen chosen by the page's pageCode. videoChat builds a ChannelModel from JSON
 * and opens VRoomActivity, randomMatch opens SearchActivity, and callInvite opens ICallActivity
 * for the user named in the JSON. Any other pageCode does nothing, and no path responds through
 * the callback.
 */
package app.jsbridge.handlers;

import android.content.Context;

import com.elbevo.chat.data.model.call.ChannelModel;
import com.elbevo.chat.data.model.call.SignallingMatchModel;
import com.elbevo.chat.data.model.route.WebInviteModel;
import com.elbevo.chat.uikit.contact.ICallActivity;
import com.elbevo.chat.uikit.lookfor.SearchActivity;
import com.elbevo.chat.uikit.room.VRoomActivity;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import app.util.GsonUtils;
import app.util.ObjectUtils;
import handler.ActionHandler;
import handler.BridgeCallback;
import app.util.StringHelper;

public class PageRouter implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        // The literal comes first in each comparison, so a null pageCode matches nothing instead
        // of throwing.
        String pageCode = BundleParser.INSTANCE.getMapString(params, "pageCode");
        if ("videoChat".equals(pageCode)) {
            openVideoChat(context, params);

        } else if ("randomMatch".equals(pageCode)) {
            SearchActivity.launch(context);

        } else if ("callInvite".equals(pageCode)) {
            openCallInvite(context, params);
        }
    }

    public final void openCallInvite(Context context, Map<String, Serializable> params) {
        String paramsJson = BundleParser.INSTANCE.getMapString(params, "params");
        if(!StringHelper.isNotEmpty(paramsJson)){
            return;
        }

        // userId and pageSource from the JSON go to ICallActivity unchanged.
        WebInviteModel invite = GsonUtils.fromJson(paramsJson, WebInviteModel.class);
        ICallActivity.launch(context, invite.getUserId(), invite.getPageSource());
    }

    public final void openVideoChat(Context context, Map<String, Serializable> params) {
        String json = BundleParser.INSTANCE.getMapString(params, "params");
        // Like openCallInvite, a missing or empty "params" string opens nothing.
        if(!StringHelper.isNotEmpty(json)){
            return;
        }
        // The channel id, order type and RTC channel name always copy over; the other fields
        // depend on user and provider being present.
        SignallingMatchModel signallingMatch = GsonUtils.fromJson(json, SignallingMatchModel.class);

        ChannelModel channelModel = toChannelModel(signallingMatch);
        VRoomActivity.launch(context, channelModel);
    }

    /**
     * Copies fields one to one. User and provider are optional, and when either is absent its
     * fields stay at ChannelModel's defaults.
     */
    public final ChannelModel toChannelModel(SignallingMatchModel signallingMatch) {
        ChannelModel channelModel = new ChannelModel();
        channelModel.setId(signallingMatch.getChannelId());
        channelModel.setOrderType(signallingMatch.getOrderType());
        channelModel.setRtcChannelName(signallingMatch.getRtcChannelName());
        if (ObjectUtils.INSTANCE.isNotEmpty(signallingMatch.getUser())) {
            // Token, uid and fromUserId all come from the matched user, so they are set together
            // or not at all.
            channelModel.setRtcToken(signallingMatch.getUser().getRtcToken());
            channelModel.setRtcUid(signallingMatch.getUser().getRtcUid());
            channelModel.setFromUserId(signallingMatch.getUser().getUserId());
        }
        if (ObjectUtils.INSTANCE.isNotEmpty(signallingMatch.getProvider())) {
            channelModel.setToUserId(signallingMatch.getProvider().getUserId());
        }
        // Every channel opened from here gets this same page source.
        channelModel.setPageSource("P00025");
        return channelModel;
    }
}
