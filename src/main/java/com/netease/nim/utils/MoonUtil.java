package com.netease.nim.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Shows message text in a view. The IM kit turns emoji tags of the text into emoji images; this
 * build has no emoji table, so the text is shown as it is.
 */
public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        // Views other than a TextView are left as they are.
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
