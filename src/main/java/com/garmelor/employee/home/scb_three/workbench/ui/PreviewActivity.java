/*
 * Previews the ImageItem passed as the "selectedPic" intent extra, as a picture or as a video.
 * addSections finds the PhotoView and the video player and hands the item to config. config picks
 * the item's web path over its local path, checks it with TextUtil.check, and then uses UriUtil to
 * show the matching view and hide the other. Any other format hides both views and shows an error
 * toast. The lifecycle overrides pause, resume and release the player along with the activity.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.UriUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.util.TextUtil;

public class PreviewActivity extends BaseActivity {

	private PhotoView photoView;

	/**
	 * Found in addSections and then used without null checks by onPause, onResume and
	 * onBackPressed.
	 */
	private StandardGSYVideoPlayer videoView;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_photoview;
	}

	@Override
	protected void addSections() {

		ImageItem selectedPic = getIntent().getParcelableExtra("selectedPic");

		photoView = findViewById(R.id.photo_view);
		videoView = findViewById(R.id.video_view);

		// A missing extra skips config, so neither view is shown or hidden here.
		if (null != selectedPic) {
			config(selectedPic);
		}
	}

	private void config(ImageItem imageItem) {

		String uri;
		// A non-empty webPath wins; otherwise localPath goes to the check below as it is.
		if (!TextUtils.isEmpty(imageItem.webPath)) {
			uri = imageItem.webPath;
		} else {
			uri = imageItem.localPath;
		}

		// When the check fails, the method returns before any view or title changes.
		if (!TextUtil.check(uri, "资源不存在")){
			return;
		}

		if (UriUtil.isImage(uri)) {
			setTitle("图片预览");
			videoView.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			Glide.with(this)
					.load(uri)
					.into(photoView);
		} else if (UriUtil.isVideo(uri)) {
			setTitle("播放视频");
			photoView.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			// Hides the player's own title, back and fullscreen controls, so the activity's title
			// bar carries the title.
			videoView.getTitleTextView().setVisibility(View.GONE);
			videoView.getBackButton().setVisibility(View.GONE);
			videoView.getFullscreenButton().setVisibility(View.GONE);
			videoView.setUp(uri, true, "");
			videoView.startPlayLogic();
		} else {
			photoView.setVisibility(View.GONE);
			videoView.setVisibility(View.GONE);
			Toasty.error(this, "不支持的格式");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.onVideoPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoView.onVideoResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// releaseAllVideos is a static call that releases every video GSYVideoManager holds, not
		// only this screen's.
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onBackPressed() {
		// Clears the player's callbacks before the activity finishes.
		videoView.setVideoAllCallBack(null);
		super.onBackPressed();
	}

}
