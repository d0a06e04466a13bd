// Stand-in for the NIM UIKit unread badge (com.netease.nim.drop.DropFake): a plain text badge, no drag-to-dismiss.
package com.netease.nim.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DropFake extends TextView {

    public DropFake(Context context) {
        super(context);
    }

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
