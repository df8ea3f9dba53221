/*
 * Previews one media item that arrives as the parcelable extra "selectedPic". It prefers the
 * item's web path, then shows the path in the photo view or in the video player depending on its
 * type. If the type is neither, it hides both views and shows an error toast. addSections serves
 * as the setup step and finds the views before configuring them. The lifecycle overrides pause and
 * resume the player, and onDestroy releases all players.
 */
package com.garmelor.componentdebt.preview;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.UriUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.util.TextUtil;

public class PreviewActivity extends BaseActivity {
    private PhotoView photoView;
    private StandardGSYVideoPlayer videoView;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_photoview;
    }

    @Override
    protected void addSections() {

        // Null when the screen is opened without the extra, and then both views keep their layout
        // visibility.
        ImageItem imageItem = getIntent().getParcelableExtra("selectedPic");

        photoView = findViewById(R.id.photo_view);
        videoView = findViewById(R.id.video_view);

        if (imageItem != null) {
            config(imageItem);
        }

    }

    private void config(ImageItem imageItem) {
        String path;
        // A non-empty web path wins, and otherwise the local path is used even if it is empty.
        if (!TextUtils.isEmpty(imageItem.webPath)) {
            path = imageItem.webPath;
        } else {
            path = imageItem.localPath;
        }
        if (!TextUtil.check(path, "资源不存在")) {
            return;
        }
        if (UriUtil.isImage(path)) {
            setTitle("图片预览");
            videoView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(photoView);
        } else if (UriUtil.isVideo(path)) {
            setTitle("播放视频");
            photoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // Hides the player's title, back and fullscreen controls, so the screen's own title
            // and back handling stay in charge.
            videoView.getTitleTextView().setVisibility(View.GONE);
            videoView.getBackButton().setVisibility(View.GONE);
            videoView.getFullscreenButton().setVisibility(View.GONE);
            videoView.setUp(path, true, "");
            videoView.startPlayLogic();
        } else {
            photoView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            Toasty.error(PreviewActivity.this, "不支持的格式");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs for image previews too, on the hidden player.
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
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Detaches the player's callbacks before the activity finishes.
        videoView.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
