/*
 * Sends a badge-count broadcast Intent to every receiver that the package manager resolves for it,
 * as a separate copy addressed to each receiver's package. On API 26 and above, sendBadgeUpdate
 * first tries a copy whose action is replaced with the ShortcutBadger update action. If nothing
 * resolves for that copy, it falls back to the caller's own intent, because broadcastToReceivers
 * throws ShortcutBadgeException when no receiver matches.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.List;

public class BadgeBroadcaster
{
    public static List<ResolveInfo> resolveReceivers(Context context, Intent intent)
    {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null result becomes an empty list, so broadcastToReceivers can test size() with no
        // null check.
        return resolveInfos != null ? resolveInfos : Collections.<ResolveInfo>emptyList();
    }

    public static void sendBadgeUpdate(Context context, Intent intent)
        throws
        ShortcutBadgeException
    {
        boolean sent = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent newIntent = new Intent(intent);
            newIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                broadcastToReceivers(context, newIntent);
                // Only a successful broadcast of the rewritten intent skips the fallback below. A
                // resolution failure is swallowed, and then the original intent is tried.
                sent = true;
            } catch (ShortcutBadgeException ignored) {
            }
        }

        if (sent) {
            return;
        }

        broadcastToReceivers(context, intent);
    }

    public static void broadcastToReceivers(Context context, Intent intent)
        throws
        ShortcutBadgeException
    {
        List<ResolveInfo> receivers = BadgeBroadcaster.resolveReceivers(context, intent);

        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo resolveInfo : receivers) {
            Intent intent1 = new Intent(intent);
            if (resolveInfo != null) {
                intent1.setPackage(resolveInfo.resolvePackageName);
                context.sendBroadcast(intent1);
            }
        }
    }

}
