/*
 * Binds a single settings row through SettingAdapter's own view holder creation and checks the
 * badge view inside that row. bind replaces the adapter's list with one row carrying the given
 * code, creates a holder under a detached FrameLayout and binds position 0. The test runs on a
 * plain Application, so none of the app's own startup code runs.
 */
package com.elbevo.chat.uikit.my.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.INSetFuncInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The notice row (code 214185) shows the unread badge only for a positive count; other rows never show it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingAdapterTest {

    /**
     * Reuses the adapter passed in, so a badge count set earlier still applies to rows bound
     * afterwards.
     */
    private static View bind(SettingAdapter adapter, String code) {
        INSetFuncInfoModel row = new INSetFuncInfoModel();
        row.setTitle("Notice");
        row.setCode(code);
        adapter.setList(Collections.singletonList(row));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view type comes from the row itself, the same way the adapter picks it for a real
        // list.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, row.getItemType());
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void badgeFollowsTheCountOnTheNoticeRowOnly() {
        SettingAdapter adapter = new SettingAdapter();
        // Before any count is set, the notice row keeps its badge hidden.
        assertEquals(View.GONE, bind(adapter, "214185").findViewById(R.id.nim_badge).getVisibility());

        adapter.setBadgeCount(3);
        View row = bind(adapter, "214185");
        assertEquals(View.VISIBLE, row.findViewById(R.id.nim_badge).getVisibility());
        assertEquals("3", ((TextView) row.findViewById(R.id.nim_badge)).getText().toString());

        // The count is still 3 here, yet a row with a different code does not show the badge.
        assertEquals(View.GONE, bind(adapter, "214181x").findViewById(R.id.nim_badge).getVisibility());
    }
}
