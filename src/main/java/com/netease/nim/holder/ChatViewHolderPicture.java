/*
 * Renders an image message row on top of the thumbnail holder base, and opens a full-screen photo
 * browser when the row is tapped. A tap first checks the top-up view. While that view is visible,
 * the tap goes to the chat adapter's event listener instead. Otherwise the attachment's remote
 * URL, or failing that its thumbnail path, is wrapped as a one-item list and passed to
 * onPlayAlbums. That method builds the browser and uses the tapped thumbnail as its thumb view.
 */
package com.netease.nim.holder;

import android.view.View;

import com.chat.base.data.model.picture.BrowseLargerImageModel;
import com.chat.base.picture.config.BigPictureConfig;
import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.R;
import com.netease.nim.view.MsgThumbImageView;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import browser.PhotoBrowser;

import app.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * 图片消息
 */

public class ChatViewHolderPicture extends ChatViewHolderThumbBase {

    public ChatViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
        // Taps on the top-up view also run onItemClick, whose first branch hands them to the event
        // listener while that view is visible.
        topUpView.setOnClickListener(v -> onItemClick());
    }


    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        if (topUpView.getVisibility() == View.VISIBLE) {
            getChatAdapter().getEventListener().onClickListener(topUpView, this);
            return;
        }

        MsgThumbImageView thumbnail = (MsgThumbImageView) view.findViewById(R.id.message_item_thumb_thumbnail);
        // Both casts assume the message carries an ImageAttachment. The remote URL is preferred
        // and the thumbnail path is the fallback. When both are empty, the tap opens nothing.
        String url = ((ImageAttachment) message.getAttachment()).getUrl();
        String thumbPath = ((ImageAttachment) message.getAttachment()).getThumbPath();
        if(ObjectUtils.INSTANCE.isNotEmpty(url)){
            onPlayAlbums(thumbnail, Collections.singletonList(url),0);
        }else if(ObjectUtils.INSTANCE.isNotEmpty(thumbPath)){
            onPlayAlbums(thumbnail, Collections.singletonList(thumbPath),0);
        }

    }

    public void onPlayAlbums(MsgThumbImageView view, List<String> mAllMedia, int mPosition) {
        if (ObjectUtils.INSTANCE.isNotEmpty(mAllMedia) && mAllMedia.size() > 0) {
            //查看媒体信息
            List<BrowseLargerImageModel> medias = new ArrayList<>();
            for (String media : mAllMedia) {
                // Every path gets the same fixed type value, and the order of mAllMedia is kept,
                // so the load listener's position indexes straight back into medias.
                medias.add(new BrowseLargerImageModel(5, media));
            }
            if (medias.size() <= 0) return;

            new PhotoBrowser(context).setStartIndex(0).setImageList(medias)
                    .setPictureType(BigPictureConfig.Companion.getDefaultType())
                    .setSaveEnabled(true)
                    .setPosition(mPosition, 0)
                    .setThumbView(view)
                    .setOnPictureLoadListener((SketchImageView view1, int position)->{
                        view1.displayImage(medias.get(position).getImageUrl());
                    }).start(-1);
        }
    }

    /**
     * Returns the source path unchanged rather than deriving a separate thumbnail path from it.
     */
    @Override
    public String thumbFromSourceFile(String path) {
        return path;
    }

}
