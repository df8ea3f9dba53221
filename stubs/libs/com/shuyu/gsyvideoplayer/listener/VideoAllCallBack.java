// Stand-in for GSYVideoPlayer (not served by any registry): player event callbacks (none are called by this app).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
