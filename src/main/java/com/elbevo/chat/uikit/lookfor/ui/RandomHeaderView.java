/*
 * Places one face image at a random size and position inside this FrameLayout. The variant picks a
 * vertical band, and the horizontal offset sits on the side that matches the locale's text
 * direction. Only the three-argument constructor sets imageUrl and variant before initLayout runs.
 * Each call of initLayout draws fresh random values and adds another child.
 */
package com.elbevo.chat.uikit.lookfor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.ui.common.ImageLoader;
import app.util.DisplayUtils;
import app.util.ObjectUtils;

public class RandomHeaderView extends FrameLayout {

    public String imageUrl;
    public int variant;

    public RandomHeaderView(@NonNull Context context, String url, int variant) {
        super(context);
        this.imageUrl = url;
        this.variant = variant;
        initLayout(context);
    }

    /**
     * Neither field is assigned here, so initLayout sees imageUrl as null and variant as 0.
     */
    public RandomHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public final void initLayout(@NonNull Context context) {

        if (ObjectUtils.INSTANCE.isEmpty(imageUrl)) return;

        List<View> views = new ArrayList<>();
        int padding = 2;
        // Shrinks the image by 0 to 21 dp, so the square side below runs from 62 down to 41 dp; a
        // draw of 12 gives 50 dp.
        int addReduceImage = new Random().nextInt(22);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(
                DisplayUtils.INSTANCE.dpToPx(context, padding),
                DisplayUtils.INSTANCE.dpToPx(context, padding),
                DisplayUtils.INSTANCE.dpToPx(context, padding),
                DisplayUtils.INSTANCE.dpToPx(context, padding));
        imageView.setBackgroundResource(2131230850);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DisplayUtils.INSTANCE.dpToPx(context, 62 - addReduceImage),
                DisplayUtils.INSTANCE.dpToPx(context, 62 - addReduceImage));

        // Random vertical offset within the band selected by variant
        int paddingTop = 0;
        // Top margin in dp: variant 0 gives 30 to 39, 1 gives 110 to 119, 2 gives 190 to 199, and
        // any other value gives 260 to 269.
        switch (variant) {
            case 0:
                paddingTop = new Random().nextInt(10) + 30;
                break;
            case 1:
                paddingTop = new Random().nextInt(10) + 110;
                break;
            case 2:
                paddingTop = new Random().nextInt(10) + 190;
                break;
            default:
                paddingTop = new Random().nextInt(10) + 260;
        }
        int addReduceLeft = 0;
        // The bound is a fifth of the width at 1440 and a quarter otherwise, so 1080 draws from 0
        // to 269; dpToPx later treats the result as dp.
        if (DisplayUtils.INSTANCE.getScreenWidth() == 1440) {
            addReduceLeft = new Random().nextInt(DisplayUtils.INSTANCE.getScreenWidth() / 5);
        } else if (DisplayUtils.INSTANCE.getScreenWidth() == 1080) {
            addReduceLeft = new Random().nextInt(DisplayUtils.INSTANCE.getScreenWidth() / 4);
        } else {
            addReduceLeft = new Random().nextInt(DisplayUtils.INSTANCE.getScreenWidth() / 4);
        }

        // Keeps the offset at least 62: a draw of 10 becomes 72, while 100 stays 100.
        if (addReduceLeft < 62) {
            addReduceLeft = addReduceLeft + 62;
        }

        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In right-to-left locales the offset goes into the right margin instead of the left.
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            layoutParams.setMargins(0,
                    DisplayUtils.INSTANCE.dpToPx(context, paddingTop),
                    DisplayUtils.INSTANCE.dpToPx(context, addReduceLeft),
                    0);
        } else {
            layoutParams.setMargins(
                    DisplayUtils.INSTANCE.dpToPx(context, addReduceLeft),
                    DisplayUtils.INSTANCE.dpToPx(context, paddingTop),
                    0, 0);
        }

        imageView.setLayoutParams(layoutParams);
        ImageLoader.INSTANCE.loadFaceUrl(imageView, imageUrl);
        views.add(imageView);

        for (View view : views) {
            this.addView(view);
        }

    }
}
