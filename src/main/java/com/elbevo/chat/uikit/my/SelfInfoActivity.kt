/*
 * Shows a user's own profile page. onLayoutReady binds the two buttons and asks the view model to
 * load the profile. When userLiveData emits, the page fills the header images, nickname, intro,
 * tags, album and a one-item video list. The list adapters are created the first time their data
 * is non-empty and are reused on later reloads. Tapping requestAdd opens an edit link and sets
 * pendingRefresh, so onResume reloads the profile when the user comes back.
 */
package com.elbevo.chat.uikit.my

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.util.DisplayUtils
import app.util.ObjectUtils
import app.util.StringUtils
import app.image.ImageRequestOptions
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.ui.VPlayActivity
import com.chat.base.view.SpacesItemDecoration
import com.elbevo.chat.data.model.user.SelfUserModel
import com.elbevo.chat.data.model.user.VideoModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.SelfInfoActivityBinding
import com.elbevo.chat.uikit.my.adapter.PersonAlbumAdapter
import com.elbevo.chat.uikit.my.adapter.PersonVideoAdapter
import com.elbevo.chat.uikit.my.adapter.UserTagsAdapter
import com.netease.nim.uikit.R
import browser.PhotoBrowser
import browser.PhotoBrowser.OnPictureLoadListener
import me.panpf.sketch.SketchImageView
import web.UrlOpener
import app.nim.InitDataStore

class SelfInfoActivity : BaseActivity<SelfInfoActivityBinding, UserInformationViewModel>(), View.OnClickListener {

    /**
     * Read from the launching intent in onPreCreate; onPause and onResume dereference it with !!,
     * so the page expects the intent to carry a "userId" extra.
     */
    var userId: String? = null
    var videoAdapter: PersonVideoAdapter? = null
    var tagsAdapter: UserTagsAdapter? = null
    var albumAdapter: PersonAlbumAdapter? = null

    // Set when the edit page is opened so the info is reloaded on return
    var pendingRefresh = false

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return com.elbevo.chat.R.layout.self_info_activity
    }

    override fun createViewModel(): UserInformationViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(UserInformationViewModel::class.java)
    }

    /**
     * The early return keeps reloads from adding a second SpacesItemDecoration or replacing the
     * adapter; later calls only refresh the data through setList.
     */
    fun initVideoAdapter() {
        if (videoAdapter != null) {
            return
        }
        binding!!.thirdEmptyViewRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = PersonVideoAdapter()
        videoAdapter = adapter
        // videoFace is non-null here because updateVideoList only adds a VideoModel when videoFace
        // is not blank.
        adapter.setOnItemClickListener { _, _, position ->
            val videoModel = videoAdapter!!.data[position]
            playVideo(videoModel.videoFace!!)
        }
        binding!!.thirdEmptyViewRecyclerView.addItemDecoration(
            SpacesItemDecoration(DisplayUtils.dpToPx(this, 5f), DisplayUtils.dpToPx(this, 5f))
        )
        binding!!.thirdEmptyViewRecyclerView.adapter = videoAdapter
    }

    fun initAlbumAdapter() {
        if (albumAdapter != null) {
            return
        }
        binding!!.secondEmptyViewRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = PersonAlbumAdapter()
        albumAdapter = adapter
        // Passes the adapter's current URL list and the tapped index, so the browser opens on the
        // tapped picture.
        adapter.setOnItemClickListener { _, _, position -> showAlbumPreview(albumAdapter!!.data, position) }
        binding!!.secondEmptyViewRecyclerView.addItemDecoration(
            SpacesItemDecoration(DisplayUtils.dpToPx(this, 5f), DisplayUtils.dpToPx(this, 5f))
        )
        binding!!.secondEmptyViewRecyclerView.adapter = albumAdapter
    }

    /**
     * Called only when tagList is non-empty; the layout manager comes from the view model rather
     * than being built here.
     */
    fun initTagsAdapter() {
        if (tagsAdapter != null) {
            return
        }
        val layoutManager = viewModel!!.createFlexLayoutManager(this)
        binding!!.firstEmptyViewRecyclerView.setLayoutManager(layoutManager)
        tagsAdapter = UserTagsAdapter(this, R.color.white)
        binding!!.firstEmptyViewRecyclerView.setAdapter(tagsAdapter)
    }

    fun playVideo(videoUrl: String) {
        VPlayActivity.launchVideo(this, videoUrl)
    }

    fun showAlbumPreview(albums: List<String?>, initialPosition: Int) {
        // Returns for a null or empty list, so the browser never opens with no pictures.
        if (!ObjectUtils.isNotEmpty(albums) || albums.isEmpty()) {
            return
        }
        val images = ArrayList<BrowseLargerImageModel>()
        // Each URL, including a null entry, becomes one BrowseLargerImageModel, so image indexes
        // match adapter positions one to one.
        for (url in albums) {
            images.add(
                BrowseLargerImageModel(
                    5, url
                )
            )
        }
        if (images.size <= 0) {
            return
        }
        // The browser starts at the tapped position given to setPosition; it gets the album
        // RecyclerView and the img_icon id of its item views.
        PhotoBrowser(this)
            .setStartIndex(0)
            .setImageList(images)
            .setPictureType(BigPictureConfig.defaultType)
            .setSaveEnabled(true)
            .setPosition(initialPosition, 0)
            .setRecyclerView(binding!!.secondEmptyViewRecyclerView, com.elbevo.chat.R.id.img_icon)
            .setOnPictureLoadListener(AlbumImageLoader(images))
            .start(-1)
    }

    /**
     * Listeners are bound before the first load, so the buttons work while the loading dialog is
     * shown.
     */
    override fun onLayoutReady() {
        bindClickListeners()
        loadUserInfo()
    }

    override fun onPreCreate() {
        userId = intent.getStringExtra("userId")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The dialog opened by loadUserInfo is dismissed before the empty check, so it also closes
        // when an empty profile arrives.
        viewModel!!.userLiveData.observe(this) { personInfo ->
            dismissDialog()
            if (ObjectUtils.isEmpty(personInfo)) {
                return@observe
            }
            bindImages(personInfo)
            bindUserInfo(personInfo)
        }
        // Failed loads also close the dialog and show the server message.
        viewModel!!.errorLiveData.observe(this) { errorItem ->
            dismissDialog()
            showToast(errorItem.errorMessage)
        }
    }

    override fun onClick(v: View) {
        // infoAdd closes the page; requestAdd opens the profile-edit link from the init config.
        if (v === binding!!.infoAdd) {
            finish()
        } else if (v === binding!!.requestAdd) {
            // Does nothing if the init data has not been loaded yet or has no edit link.
            val info = InitDataStore.getInstance().initModel ?: return
            if (ObjectUtils.isNotEmpty(info) && ObjectUtils.isNotEmpty(info.initConfig)) {
                val config = info.initConfig!!
                if (ObjectUtils.isNotEmpty(config.userInfoEdit)) {
                    // Set before leaving the page, so the next onResume reloads the edited
                    // profile.
                    pendingRefresh = true
                    UrlOpener.open(this, info.initConfig!!.userInfoEdit, null)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val params = HashMap<String, Any>()
        params["toUserId"] = userId!!
        trackPageForward("P00023", params)
    }

    override fun onResume() {
        super.onResume()
        val params = HashMap<String, Any>()
        params["toUserId"] = userId!!
        trackPageLoad("P00023", params)
        // The flag is false on first show, so the first load comes only from onLayoutReady.
        // Clearing it before reloading means one trip to the edit page causes one reload.
        if (pendingRefresh) {
            pendingRefresh = false
            loadUserInfo()
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null);
    }

    /**
     * Each call shows the loading dialog; both observers in observeViewModel dismiss it when a
     * result or an error arrives.
     */
    fun loadUserInfo() {
        showLoadingDialog()
        viewModel!!.loadUserInfo(userId)
    }

    fun bindImages(personInfo: SelfUserModel) {
        val options = ImageRequestOptions()
            .placeholder(com.elbevo.chat.R.mipmap.ic_user_img_def)
            .error(com.elbevo.chat.R.mipmap.ic_user_img_def)
        // The large header prefers the poster and falls back to the face. For example, a poster of
        // "   " is blank, so face is loaded there as well as in barAdd.
        if (StringUtils.isNotBlank(personInfo.poster)) {
            ImageLoader.loadUrlWith(binding!!.groupAdd, personInfo.poster, options)
        } else {
            ImageLoader.loadUrlWith(binding!!.groupAdd, personInfo.face, options)
        }
        ImageLoader.loadUrlWith(
            binding!!.barAdd, personInfo.face,
            ImageRequestOptions.defaultOptions().placeholder(R.mipmap.ic_face_default_holder).error(R.mipmap.ic_face_default_holder)
        )
    }

    fun bindClickListeners() {
        binding!!.infoAdd.setOnClickListener(this)
        binding!!.requestAdd.setOnClickListener(this)
    }

    fun bindUserInfo(personInfo: SelfUserModel) {
        binding!!.infoSubhead.text = personInfo.nickName
        // A blank intro leaves groupTitle unchanged, so its current text stays after a reload.
        if (!StringUtils.isBlank(personInfo.selfIntroduction)) {
            binding!!.groupTitle.text = personInfo.selfIntroduction
        }
        updateVideoList(personInfo)
        // When tagList is empty, the tag list is not touched, and the adapter is not created.
        if (ObjectUtils.isNotEmpty(personInfo.tagList)) {
            initTagsAdapter()
            tagsAdapter!!.setList(personInfo.tagList)
        }
        // Either the album list or its empty-state view is shown, never both.
        if (ObjectUtils.isNotEmpty(personInfo.album)) {
            initAlbumAdapter()
            albumAdapter!!.setList(personInfo.album)
            binding!!.secondEmptyViewRecyclerView.setVisibility(View.VISIBLE)
            binding!!.secondEmptyView.setVisibility(View.GONE)
        } else {
            binding!!.secondEmptyViewRecyclerView.setVisibility(View.GONE)
            binding!!.secondEmptyView.setVisibility(View.VISIBLE)
        }
    }

    fun updateVideoList(personInfo: SelfUserModel) {
        // The shared list is cleared on every bind, so a reload replaces the entry instead of
        // adding a second one. It holds at most one model, built from videoFace and its cover.
        viewModel!!.videoList.clear()
        if (StringUtils.isNotBlank(personInfo.videoFace)) {
            val model = VideoModel()
            model.videoFace = personInfo.videoFace
            model.videoFaceCover = personInfo.videoFaceCover
            viewModel!!.videoList.add(model)
        }
        // The video title and list are shown or hidden together.
        if (ObjectUtils.isNotEmpty(viewModel!!.videoList)) {
            initVideoAdapter()
            binding!!.thirdEmptyViewRecyclerView.setVisibility(View.VISIBLE)
            binding!!.requestTitle.setVisibility(View.VISIBLE)
            videoAdapter!!.setList(viewModel!!.videoList)
        } else {
            binding!!.requestTitle.setVisibility(View.GONE)
            binding!!.thirdEmptyViewRecyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * Loads the URL for each browser position from the same list given to setImageList, so
     * position n shows album entry n.
     */
    class AlbumImageLoader(private val images: List<BrowseLargerImageModel>) : OnPictureLoadListener {
        override fun loadPicture(photoView: SketchImageView?, position: Int) {
            photoView?.displayImage(images[position].imageUrl)
        }
    }
}
