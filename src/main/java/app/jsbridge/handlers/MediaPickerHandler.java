/*
 * Serves a bridge request to pick photos or one video, compress them, upload them and reply
 * through the bridge callback. handle stores the request parameters in fields and asks for camera
 * and storage permissions; once they are granted, openPicker opens PictureSelector in video,
 * camera or gallery mode. Images are cropped when cropping is enabled, compressed one by one and
 * uploaded as multipart parts. For video, the first item's info is read on an IO thread and its
 * duration is checked; its first frame is saved as a JPEG, the video is re-encoded with FFmpeg and
 * size-checked, and frame and video are then uploaded together. filePaths collects the files of
 * the current run in upload order, and loadingDialog carries progress across these steps.
 */
package app.jsbridge.handlers;

import static app.threading.IoTasks.executeOnIo;
import static app.threading.MainThreads.postToMain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.base.basic.BaseActivity;
import com.chat.base.basic.BaseViewModel;
import com.chat.base.data.model.route.CompressVideoModel;
import com.chat.base.data.model.sys.FileModel;
import com.chat.base.web.WebViewModel;
import com.chat.base.web.jsondata.ResultModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.netease.nim.uikit.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import io.microshow.rxffmpeg.AudioVideoUtils;
import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ActivityUtils2;
import app.util.BundleParser;
import app.util.Logger;
import app.util.ObjectUtils;
import app.util.StringHelper;

import app.ui.common.ImageEngines;
import app.ui.common.ImageLoader;
import app.ui.common.LoadingDialog;
import app.ui.common.ViewUtils;

import app.callback2.MessageCallback;

import app.event.PermissionDialogs;

import app.nim.VideoConfig;

import app.upload.ProgressRequestBody;
import app.upload.UploadCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import handler.ActionHandler;
import handler.BridgeCallback;

public class MediaPickerHandler implements ActionHandler {

    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = "fu";

    /**
     * These fields are set by handle and read later by the picker, compression and upload
     * callbacks; a second handle call on the same instance overwrites them.
     */
    public Context context;
    public BridgeCallback callback;
    public String mediaType;
    public boolean chooseFromGallery;
    public boolean enableCrop;
    /**
     * Largest number of gallery items, read from "max" with a default of 1; the camera path does
     * not use it.
     */
    public int maxCount;
    /**
     * The two parts of the crop aspect ratio each default to 1, so the crop is square unless the
     * request gives other values.
     */
    public int cropRatioWidth;
    public int cropRatioHeight;
    /**
     * Set only when the context is a BaseActivity; while it is null, showLoadingMessage and
     * hideLoading do nothing and no upload is sent.
     */
    public BaseViewModel<?> viewModel;
    /**
     * Holds the files to upload for the current run and is rebuilt at the start of each
     * compression flow; for video, the frame path is added before the mp4 path.
     */
    public List<String> filePaths;
    /**
     * createFilePart hands whatever value this holds at that moment to each ProgressRequestBody,
     * so the order of assignment and part creation decides which callback receives progress.
     */
    public UploadCallback<List<FileModel>> uploadCallback;
    public PermissionDialogs toaster;
    /**
     * Built lazily by showLoadingDialog and set back to null by dismissLoadingDialog, so after a
     * dismiss the next show creates a new dialog.
     */
    public LoadingDialog loadingDialog;


    public MediaPickerHandler() {
    }

    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        this.toaster = new PermissionDialogs(context);
        this.context = context;
        this.callback = callback;
        BundleParser parser = BundleParser.INSTANCE;
        mediaType = parser.getMapString(params, "mediaType");
        maxCount = parser.getMapInt(params, "max", 1);
        parser.getBooleanOrFalse(params, "withShoot");
        // The flag follows "withChoose", with a missing value read as false. It picks the gallery
        // when true and the camera when false.
        chooseFromGallery = parser.getBooleanOrFalse(params, "withChoose");
        enableCrop = parser.getBooleanOrFalse(params, "enableCrop");
        cropRatioWidth = parser.getMapInt(params, "cropRatioWidth", 1);
        cropRatioHeight = parser.getMapInt(params, "cropRatioHeight", 1);

        // When the context is not a BaseActivity, the view model keeps its previous value, which
        // is null on a new instance.
        if (context instanceof BaseActivity) {
            viewModel = ((BaseActivity) context).getViewModel();
        }
        // The cast requires the context to be a FragmentActivity. RxPermissions emits one Boolean
        // that is true only when all three permissions are granted, and an error in the stream
        // goes to onPermissionError.
        new RxPermissions((FragmentActivity) context).request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(this::onPermissionResult, this::onPermissionError);
    }


    /**
     * A denial only shows the permission dialog; in that case the bridge callback gets no reply.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            openPicker();
        } else {
            toaster.showPermissionDialog("");
        }
    }

    /**
     * An error from the permission stream answers the bridge with failure code "1000" and a
     * message asking the user to enable permissions.
     */
    private void onPermissionError(Throwable error) {
        callback.respond(ResultModel.Companion.failStr("1000", ViewUtils.INSTANCE.getStringById(R.string.permission_please_enable)));
    }


    public void openPicker() {
        // Video mode is checked first, so chooseFromGallery and enableCrop have no effect for
        // video: videos are always picked from the gallery with no crop engine.
        if ("video".equals(mediaType)) {
            PictureSelector.create(context).openGallery(SelectMimeType.ofVideo()).setImageEngine(ImageEngines.create()).setMaxSelectNum(maxCount)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Video results go to the frame and duration checks instead of image
                            // compression.
                            onMediaSelected(result);
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                            callback.respond(ResultModel.Companion.failStr("1001", context.getString(R.string.album_canceled)));
                        }
                    });
            return;
        }
        // Camera mode captures one photo and sets no max count or image engine; its crop engine is
        // null when cropping is off.
        if (!chooseFromGallery) {
            PictureSelector.create(context)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(createCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            compressImages(result);
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                            callback.respond(ResultModel.Companion.failStr("1001", context.getString(R.string.album_canceled)));
                        }
                    });
        } else {
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setCropEngine(createCropEngine())
                    .setImageEngine(ImageEngines.create())
                    .setMaxSelectNum(maxCount)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            compressImages(result);
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                            callback.respond(ResultModel.Companion.failStr("1001", context.getString(R.string.album_canceled)));
                        }
                    });
        }
    }

    public void onMediaSelected(List<LocalMedia> result) {
        // An empty selection returns without any reply to the bridge.
        if (ObjectUtils.INSTANCE.isEmpty(result)) {
            return;
        }
        // 获取视频缩略图
        showLoadingMessage("checking...");
        // Only the first item is examined here, and it is also the only one compressed later.
        final LocalMedia firstImg = result.get(0);
        // The video info is read off the main thread, and prepareVideo posts the result back.
        executeOnIo(() -> prepareVideo(firstImg, result));
    }

    /**
     * 展示加载中
     */
    public void showLoadingMessage(String text) {
        // The text goes through the view model, so nothing is shown without one.
        if (viewModel != null) {
            viewModel.showErrorMessage(text);
        }
    }

    public void hideLoading() {
        if (viewModel != null) {
            viewModel.hideLoading();
        }
    }

    public void showLoadingDialog(String title) {
        // The first call builds a dialog that back presses and outside touches cannot close. Later
        // calls reuse it and only change the title, which is how percentage updates are shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setHideProgressBar(true);
        }
        loadingDialog.show();
        loadingDialog.setTitle(title);
    }

    public final UCrop.Options createCropOptions(int cropRatioWidth, int cropRatioHeight) {
        UCrop.Options options = new UCrop.Options();
        // For example, 16 and 9 give a 16:9 crop frame, and the defaults of 1 and 1 give a square.
        options.withAspectRatio(cropRatioWidth, cropRatioHeight);
        return options;
    }

    /***
     * 使用裁剪引擎
     */
    public final CropEngineImpl createCropEngine() {
        // Returning null leaves the selector without a crop step, and compressImages then reads
        // each item's real path instead of its cut path.
        if (!enableCrop) {
            return null;
        }
        return new CropEngineImpl();
    }

    /**
     * As an inner class it reads the handler's crop ratio and context at the moment cropping
     * starts.
     */
    public class CropEngineImpl implements CropEngine {

        public CropEngineImpl() {

        }

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            // Paths with content or http schemes are already URIs; any other value is treated as a
            // file path and wrapped with Uri.fromFile.
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // The output goes into the Sandbox folder under a name built by DateUtils from the
            // "CROP_" prefix, with .jpg appended.
            String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
            UCrop.Options options = createCropOptions(cropRatioWidth, cropRatioHeight);
            ArrayList<String> dataCropSource = new ArrayList<>();
            // Every selected item's path is passed to UCrop along with the current one, so it
            // receives the whole batch.
            for (int i = 0; i < dataSource.size(); i++) {
                LocalMedia media = dataSource.get(i);
                dataCropSource.add(media.getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);

            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Loading is skipped once the context is no longer alive, so no Glide request
                    // starts for it.
                    if (!ActivityUtils2.INSTANCE.isContextAlive(context)) {
                        return;
                    }
                    // Preview thumbnails are limited to 180 by 180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    if (!ActivityUtils2.INSTANCE.isContextAlive(context)) {
                        return;
                    }
                    // The bitmap is sized to the bounds UCrop asks for and handed back through
                    // UCrop's callback.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load still calls back, passing null instead of a bitmap.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // Starting from the fragment routes the crop result back to that fragment under
            // requestCode.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 获取沙盒路径
     */
    public final String getSandboxPath() {
        // Builds a Sandbox folder inside the app's external files directory and returns its path
        // with a trailing separator, such as <dir>/Sandbox/, so a file name can be appended
        // directly.
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        // The folder is created on first use, and mkdirs also builds any missing parent folders.
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }


    private void prepareVideo(final LocalMedia firstImg, final List<LocalMedia> result) {
        // Runs on the IO thread; the returned info carries the first frame and the duration that
        // the following checks use.
        CompressVideoModel videoInfo = ImageLoader.INSTANCE.getVideoInfo(firstImg.getRealPath());
        // UI work and the bridge reply continue on the main thread.
        postToMain(() -> onThumbnailReady(videoInfo, result));
    }

    private void onThumbnailReady(CompressVideoModel videoInfo, List<LocalMedia> result) {
        // With no first frame there is no cover image to upload, so the request fails with "1000".
        if (videoInfo.getFirstImg() == null) {
            hideLoading();
            callback.respond(ResultModel.Companion.failStr("1000", ViewUtils.INSTANCE.getStringById(R.string.album_save_failed_please_try_again)));
            return;
        }
        checkDurationAndCompress(result, videoInfo);
    }

    public void checkDurationAndCompress(List<LocalMedia> result, final CompressVideoModel videoInfo) {
        String videoDuration = videoInfo.getVideoTime();
        if (StringHelper.isEmpty(videoDuration)) {
            hideLoading();
            callback.respond(ResultModel.Companion.failStr("1000", ViewUtils.INSTANCE.getStringById(R.string.album_save_failed_please_try_again)));
            return;
        }
        // Integer division by 1000 truncates: "4999" gives 4 and is rejected, while "20999" gives
        // 20 and passes. A non-numeric string makes Long.parseLong throw NumberFormatException.
        long duration = Long.parseLong(videoDuration) / 1000;
        // Only values from 5 to 20 inclusive pass; anything else fails with the upload tips text.
        if (duration < 5 || duration > 20) {
            hideLoading();
            String text = ViewUtils.INSTANCE.getStringById(R.string.user_video_upload_tips);
            callback.respond(ResultModel.Companion.failStr("1000", text));
            return;
        }
        hideLoading();
        // The view-model loading is swapped for the dialog, which later shows compression and
        // upload percentages.
        showLoadingDialog(ViewUtils.INSTANCE.getStringById(R.string.base_compress));
        // The frame path is added first, so it comes before the video in the upload.
        filePaths = new ArrayList<>();
        // The frame is written to the first external Pictures files directory, named by the
        // current time in milliseconds plus .jpg.
        File[] externalCacheDirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES);
        String absolutePath = externalCacheDirs[0].getAbsolutePath();
        File destFile = new File(absolutePath, System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = videoInfo.getFirstImg();
        ImageLoader.INSTANCE.saveBitmap(bitmap, destFile, new MessageCallback() {
            @Override
            public void onSuccess() {
                filePaths.add(destFile.getAbsolutePath());
                // compressVideo can throw IOException while reading the video size; any exception
                // here closes the dialog and fails the request.
                try {
                    compressVideo(result, videoInfo);
                } catch (Exception e) {
                    dismissLoadingDialog();
                    callback.respond(ResultModel.Companion.failStr("1000", context.getString(R.string.album_video_compression_failed_please_try_again)));
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure to save the frame is reported with the same compression-failed
                // message.
                dismissLoadingDialog();
                callback.respond(ResultModel.Companion.failStr("1000", context.getString(R.string.album_video_compression_failed_please_try_again)));
            }
        });

    }

    public void compressImages(List<LocalMedia> result) {
        if (ObjectUtils.INSTANCE.isEmpty(result)) {
            return;
        }

        showLoadingDialog(ViewUtils.INSTANCE.getStringById(R.string.base_uploading));
        filePaths = new ArrayList<>();
        for (LocalMedia localMedia : result) {
            // With cropping on, the cropped output is compressed; otherwise the original file is.
            String compressFilePath = enableCrop ? localMedia.getCutPath() : localMedia.getRealPath();
            // Each file is compressed at quality 75 on the calling thread, giving one output file
            // per selected item in the same order.
            File file = new CompressHelper.Builder(context).setQuality(75).build().compressToFile(new File(compressFilePath));
            filePaths.add(file.getPath());
        }
        uploadFiles();
    }

    // 压缩视频
    public void compressVideo(final List<LocalMedia> mediaFiles, final CompressVideoModel videoInfo) throws IOException {
        File externalCacheDirs[] = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DCIM);
        String absolutePath = externalCacheDirs[0].getAbsolutePath();
        File destFile = new File(absolutePath);
        // mkdirs returns false when the folder already exists, so the isDirectory check accepts an
        // existing folder; only when neither holds does the else branch fail the request.
        boolean mkdirs = destFile.mkdirs();
        if (mkdirs || destFile.isDirectory()) {
            // The start time is used only for the cost written to the log in onFinish.
            final long start = System.currentTimeMillis();
            final String srcFile = mediaFiles.get(0).getRealPath();
            final String destPath = destFile.getPath() + File.separator + System.currentTimeMillis() + ".mp4";
            compressVideoWithFFmpeg(srcFile, destPath, new RxFFmpegSubscriber() {

                @Override
                public void onFinish() {
                    // Sizes are converted to kilobytes by integer division for the log only; for
                    // example, 2,560,000 bytes is logged as 2500kb.
                    long srcFileSize = new File(srcFile).length() / 1024;
                    long destFileSize = new File(destPath).length() / 1024;
                    long cost = System.currentTimeMillis() - start;
                    Logger.INSTANCE.logDebug(TAG, "[compressionVideoByFFmpeg]onFinish cost=" + cost + "ms, srcFileSize=" + srcFileSize + "kb, destFileSize=" + destFileSize + "kb");
                    File mFile = new File(destPath);
                    // The re-encoded file's byte length is compared with the configured maximum. A
                    // file that is too large closes the dialog and posts an error reply to the
                    // main thread.
                    if (mFile.length() > VideoConfig.INSTANCE.getMaxSize()) {
                        dismissLoadingDialog();
                        Logger.INSTANCE.logWarning(TAG, "Video size is too large:" + mFile.length());
                        postToMain(() -> showSizeError());
                        return;
                    }
                    // The mp4 joins the frame already in filePaths, so the order is frame, then
                    // video.
                    filePaths.add(destPath);
                    uploadVideo();
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    Logger.INSTANCE.logDebug(TAG, "[compressionVideoByFFmpeg]onProgress & progress=" + progress);
                    // Negative progress is clamped to 0 before it is displayed.
                    if (progress < 0) {
                        progress = 0;
                    }
                    final int finalProgress = progress;
                    // The dialog is UI, so updates go through the main thread; the title becomes
                    // the compress text followed by, for example, "(42%)".
                    postToMain(() -> showProgress(finalProgress));
                }

                private void showProgress(int progress) {
                    showLoadingDialog(ViewUtils.INSTANCE.getStringById(R.string.base_compress) + "(" + progress + "%)");
                }

                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                    Logger.INSTANCE.logDebug(TAG, "[compressionVideoByFFmpeg]onCancel");
                    callback.respond(ResultModel.Companion.failStr("1000", context.getString(R.string.album_video_compression_failed_please_try_again)));
                }

                @Override
                public void onError(String message) {
                    Logger.INSTANCE.logWarning(TAG, "[compressionVideoByFFmpeg]onError & message=" + message);
                    dismissLoadingDialog();
                    callback.respond(ResultModel.Companion.failStr("1000", context.getString(R.string.album_video_compression_failed_please_try_again)));
                }

                private void showSizeError() {
                    callback.respond(ResultModel.Companion.failStr("1000", "Video size is too large, please select other video and try again."));
                }
            });
        } else {
            // Reached only when the DCIM folder neither existed nor could be created.
            Logger.INSTANCE.logWarning(TAG, "[compressionVideoByFFmpeg]onError");
            dismissLoadingDialog();
            callback.respond(ResultModel.Companion.failStr("1000", context.getString(R.string.album_video_compression_failed_please_try_again)));
        }
    }

    public final void compressVideoWithFFmpeg(String srcFile, String destPath, RxFFmpegSubscriber rxFFmpegSubscriber) throws IOException {
        // Width and height are read only for the debug log; the command sets no scaling, so the
        // source resolution is kept.
        int[] videoSize = AudioVideoUtils.getVideoWidthAndHeight(srcFile);
        int videoWidth = videoSize[0];
        int videoHeight = videoSize[1];
        VideoConfig videoConfig = VideoConfig.INSTANCE;
        String crf = String.valueOf(videoConfig.getCrf());
        String frame = String.valueOf(videoConfig.getFrameRate());
        Logger.INSTANCE.logDebug(TAG, "-->video Height:" + videoHeight + ", Width:" + videoWidth + ", crf:" + crf + ", frame:" + frame);
        // The command reads: -i src -vcodec libx264 -crf <crf> -r <rate> -b:a 64000 dest. With crf
        // 28 and rate 30 it includes -crf 28 -r 30, and the audio bit rate is 64000 bit/s.
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(srcFile);
        cmdList.append("-vcodec");
        cmdList.append("libx264");
        cmdList.append("-crf");
        cmdList.append(crf);
        cmdList.append("-r");
        cmdList.append(frame);
        cmdList.append("-b:a");
        cmdList.append("64000");
        cmdList.append(destPath);
        Logger.INSTANCE.logDebug(TAG, "[compressByFFmpeg]start & srcFile=" + srcFile + ", destFile=" + destPath);
        // The subscriber receives the progress, finish, cancel and error events of the FFmpeg run.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build(true)).subscribe(rxFFmpegSubscriber);
    }


    public void uploadFiles() {
        List<MultipartBody.Part> fileList = new ArrayList<>();
        // Each path becomes a "file" part typed from its extension, falling back to image/jpeg.
        for (int i = 0; i < filePaths.size(); i++) {
            fileList.add(createFilePartFromPath("file", filePaths.get(i), "image/jpeg"));
        }
        // A fixed form field, bizId=1, is sent with the files.
        fileList.add(createTextPart("bizId", "1"));
        // Progress updates go to the main thread, an error reports its numeric code as a string,
        // and success returns the server's file list unchanged.
        uploadCallback = new UploadCallback<List<FileModel>>() {
            @Override
            public void onProgress(int progress) {
                postToMain(() -> showProgress(progress));
            }

            private void showProgress(int progress) {
                showLoadingDialog(ViewUtils.INSTANCE.getStringById(R.string.base_uploading) + "(" + progress + "%)");
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissLoadingDialog();
                callback.respond(ResultModel.Companion.failStr(String.valueOf(code), errorMsg));
            }

            @Override
            public void onSuccess(List<FileModel> response) {
                dismissLoadingDialog();
                callback.respond(ResultModel.Companion.success(response));
            }
        };

        // Only a WebViewModel performs the upload; with any other view model, or none, nothing is
        // sent.
        if (viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).uploadFiles(fileList, uploadCallback);
        }
    }

    public static MultipartBody.Part createTextPart(String name, String value) {
        return MultipartBody.Part.createFormData(name, value);
    }

    public void uploadVideo() {
        // Assigned before the parts below are created, because createFilePart gives the current
        // uploadCallback to each ProgressRequestBody.
        uploadCallback = new UploadCallback<List<FileModel>>() {
            @Override
            public void onProgress(int progress) {
                postToMain(() -> showProgress(progress));
            }

            private void showProgress(int progress) {
                showLoadingDialog(ViewUtils.INSTANCE.getStringById(R.string.base_uploading) + "(" + progress + "%)");
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissLoadingDialog();
                callback.respond(ResultModel.Companion.failStr(String.valueOf(code), errorMsg));
            }

            @Override
            public void onSuccess(List<FileModel> response) {
                dismissLoadingDialog();
                Map<String, Object> map = new HashMap<>();
                for (FileModel fileModel : response) {
                    // Entries are sorted by URL: one containing ".mp4" goes under "video", and
                    // otherwise one containing ".jpg" goes under "image". Other files are dropped,
                    // and a later match replaces an earlier one under the same key.
                    if (fileModel.getFileUrl().lastIndexOf(".mp4") != -1) {
                        map.put("video", fileModel.getFileUrl());
                    } else {
                        if (fileModel.getFileUrl().lastIndexOf(".jpg") != -1) {
                            map.put("image", fileModel.getFileUrl());
                        }
                    }
                }
                callback.respond(ResultModel.Companion.success(map));
            }
        };

        List<MultipartBody.Part> fileList = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            // Frame and video both default to video/mp4, which is used only when getMimeType
            // returns an empty type for the name.
            fileList.add(createFilePartFromPath("file", filePaths.get(i), "video/mp4"));
        }
        fileList.add(createTextPart("bizId", "1"));
        if (viewModel instanceof WebViewModel) {
            ((WebViewModel) viewModel).uploadFiles(fileList, uploadCallback);
        }
    }


    public void dismissLoadingDialog() {
        // Clearing the field lets a later showLoadingDialog build a new dialog, and a second
        // dismiss call does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /***
     * Create file Part
     */
    public MultipartBody.Part createFilePart(String fileKey, File file, String def) {
        String mimeType = ImageLoader.INSTANCE.getMimeType(file.getName());
        // The type comes from the file name, or from def when that lookup is empty; for example,
        // an empty lookup for x.mp4 with def video/mp4 gives video/mp4.
        MediaType mediaType = MediaType.parse(StringHelper.isEmpty(mimeType) ? def : mimeType);
        // Wrapping the file lets upload progress reach the uploadCallback held at this moment.
        ProgressRequestBody requestFile = new ProgressRequestBody(mediaType, file, uploadCallback);
        // The part's filename is the file's own name.
        return MultipartBody.Part.createFormData(fileKey, file.getName(), requestFile);
    }

    /***
     * Create file Part by path
     */
    public MultipartBody.Part createFilePartFromPath(String fileKey, String filePath, String def) {
        File file = new File(filePath);
        return createFilePart(fileKey, file, def);
    }

}
