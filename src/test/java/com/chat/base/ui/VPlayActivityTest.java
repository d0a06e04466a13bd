/*
 * Robolectric tests that start VPlayActivity with an intent carrying a video URL and, optionally,
 * a user id, then check the VideoView's URI and the visibility of the more button.
 */
package com.chat.base.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.chat.base.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The video screen offers block/report ("more") only when it knows whose video it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VPlayActivityTest {

    /**
     * setup() runs create, start and resume before the button is looked up; only the user id
     * varies between calls.
     */
    private View moreButton(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPlayActivity.class)
                .putExtra("videoUrl", "http://localhost/v/clip.m3u8");
        // A null userId leaves the extra out entirely, not set to an empty value.
        if (userId != null) {
            intent.putExtra("userId", userId);
        }
        VPlayActivity screen = Robolectric.buildActivity(VPlayActivity.class, intent).setup().get();
        return screen.findViewById(R.id.video_more);
    }

    @Test
    public void aStreamOnAHostWithDotsIsPlayedFromItsUrl() {
        String url = "https://cdn.example.org/v/clip.m3u8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPlayActivity.class).putExtra("videoUrl", url);
        VPlayActivity screen = Robolectric.buildActivity(VPlayActivity.class, intent).setup().get();
        VideoView video = screen.findViewById(R.id.video_view);
        // The shadow keeps the URI string given to the view, so this compares exact text.
        assertEquals(url, Shadows.shadowOf(video).getVideoURIString());
    }

    @Test
    public void moreIsHiddenWithoutUserId() {
        assertEquals(View.GONE, moreButton(null).getVisibility());
    }

    @Test
    public void moreIsShownForAUser() {
        assertEquals(View.VISIBLE, moreButton("10086").getVisibility());
    }
}
