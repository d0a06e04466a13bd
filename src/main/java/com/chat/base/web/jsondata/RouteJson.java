/*
 * Registry mapping command keys to ActionHandler instances in three separate tiers: callback,
 * internal and external. The add methods return this so registrations can be chained. getAction
 * searches the tiers in a fixed order, and one hit overload opens tiers according to an access
 * level.
 */
package com.chat.base.web.jsondata;

import java.util.HashMap;
import java.util.Map;

import handler.ActionHandler;

public class RouteJson {
    private final Map<String, ActionHandler> callback = new HashMap<>();
    private final Map<String, ActionHandler> internal = new HashMap<>();
    private final Map<String, ActionHandler> external = new HashMap<>();

    /**
     * A repeated key replaces the earlier handler within that tier only.
     */
    public RouteJson addCallback(String key, ActionHandler action) {
        callback.put(key, action);
        return this;
    }

    public RouteJson addExternal(String key, ActionHandler action) {
        external.put(key, action);
        return this;
    }

    public RouteJson addInternal(String key, ActionHandler action) {
        internal.put(key, action);
        return this;
    }

    /**
     * Searches callback, then internal, then external, so a key in several tiers resolves to the
     * earliest tier; returns null if no tier has it.
     */
    public ActionHandler getAction(String key) {
        ActionHandler action = null;
        // 回调优先，如有则返回
        action = callback.get(key);
        if (action != null) {
            return action;
        }
        action = internal.get(key);
        // 内部协议处理
        if (action != null) {
            return action;
        }
        // 外部协议处理
        return external.get(key);
    }

    public boolean hit(String key) {
        return callback.containsKey(key) || internal.containsKey(key) || external.containsKey(key);
    }

    @Override
    public String toString() {
        return "RouteJson{" +
                "callback=" + callback +
                ", internal=" + internal +
                ", external=" + external +
                '}';
    }

    /**
     * Levels open tiers cumulatively: 1 allows external, 2 adds internal, 3 adds callback. For
     * example, an internal-only key gives false at level 1 and true at level 2; level 0 or below
     * always gives false.
     */
    public boolean hit(String command, int level) {
        if (level >= 1 && external.containsKey(command))
            return true;
        else if (level >= 2 && internal.containsKey(command))
            return true;
        else if (level >= 3 && callback.containsKey(command))
            return true;
        else
            return false;
    }
}
