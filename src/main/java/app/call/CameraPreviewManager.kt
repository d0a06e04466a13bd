/*
 * Manages the camera and video views of a call screen: the constructor registers a capture-state
 * listener and fixes resolution, frame rate, facing and mirror settings on the supplied
 * CameraVideoManager, and callers then start, stop or release capture. Views are attached to two
 * hosts set from outside: a RelativeLayout for the loading overlay and the remote video, and a
 * FrameLayout for the local preview. The matching setter must run before any method that adds
 * views to that host. Remote video is rendered through the engine held by RtcManager.
 */
package app.call

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.rtc.RtcManager
import app.util.Logger
import com.elbevo.chat.uikit.room.ui.JoinRoomLoadingView
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.capture.video.camera.VideoCapture
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class CameraPreviewManager(
    private val cameraManager: CameraVideoManager
) {
    private val TAG = "CameraUIManager"
    private val INIT_VIDEO_WIDTH = 1280
    private val INIT_VIDEO_HEIGHT = 720
    private val INIT_CAMERA_FPS = 15
    private var parentLayout: RelativeLayout? = null
    private var previewContainer: FrameLayout? = null
    private var localPreview: TextureView? = null

    private var loadingView: JoinRoomLoadingView? = null

    private var remoteView: SurfaceView? = null
    private var remoteCanvas: VideoCanvas? = null
    /**
     * Both steps run at construction, so capture is already configured before startCamera can be
     * called.
     */
    init {
        registerCameraListener()
        applyCameraConfig()
    }

    fun showLoading(context: Context?) {
        // The overlay is built once, sized to fill its parent, and reused by later calls.
        if (loadingView == null) {
            loadingView = JoinRoomLoadingView(context)
            loadingView!!.startProgress()

            val rl =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            loadingView!!.setLayoutParams(rl)
        }
        parentLayout!!.addView(loadingView)
    }

    fun hideLoading() {
        loadingView!!.stopProgress()
        parentLayout!!.removeView(loadingView)
    }

    fun setLoadingText(text: String?) {
        loadingView!!.setUserFace(text)
    }

    fun setParentLayout(layout: RelativeLayout?) {
        parentLayout = layout
    }
     /**
      * Each call creates a fresh TextureView and hands it to the camera manager as its preview
      * target before adding it to the container.
      */
     fun addLocalPreview(context: Context) {
        localPreview = TextureView(context)
         cameraManager.setLocalPreview(localPreview)
        previewContainer!!.addView(localPreview)
    }

    fun showRemoteVideo(context: Context, uid: Int) {
        // Only the first call sets up a remote view; later calls return here whatever uid they
        // pass.
        if (remoteCanvas != null) return
        remoteView = RtcEngine.CreateRendererView(context)
        // Hidden render mode fills the view with the remote stream and crops the edges that don't
        // fit.
        remoteCanvas = VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid)
        RtcManager.getOrCreate()!!
            .getRtcEngine()!!
            .setupRemoteVideo(remoteCanvas)
        parentLayout!!.addView(remoteView)
    }

    fun setPreviewContainer(container: FrameLayout?) {
        previewContainer = container
    }

    private fun applyCameraConfig() {
        cameraManager.setPictureSize(INIT_VIDEO_WIDTH, INIT_VIDEO_HEIGHT) // 配置预览的分辨率
        cameraManager.setFrameRate(INIT_CAMERA_FPS) // 配置预览帧率
        cameraManager.setFacing(0) // 配置前置还是后置摄像头
        cameraManager.setLocalPreviewMirror(0) // 配置预览镜像模式
    }

    private fun registerCameraListener() {
        cameraManager.setCameraStateListener(object :
            VideoCapture.VideoCaptureStateListener {
            override fun onFirstCapturedFrame(width: Int, height: Int) {
                Logger.logDebug(TAG, "-->onFirstCapturedFrame: $width" + "x" + height)
            }

            // A capture error stops capture, so startCamera must be called again to resume.
            override fun onCameraCaptureError(error: Int, message: String) {
                Logger.logDebug(TAG, "-->onCameraCaptureError: error:$error $message")
                cameraManager.stopCapture()
            }

            override fun onCameraClosed() {}
        })
    }
    fun startCamera() {
        cameraManager.startCapture()
    }
    fun stopCamera() {
        cameraManager.stopCapture()
    }
    /**
     * Clearing the listener after stopping means no further capture callbacks reach this object.
     */
    fun releaseCamera() {
        cameraManager.stopCapture()
        cameraManager.setCameraStateListener(null)
    }
}
