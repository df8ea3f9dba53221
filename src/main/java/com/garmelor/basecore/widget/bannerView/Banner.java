/*
 * Carousel view that wraps one ViewPager and drives auto play with a main-thread Handler. The
 * setters only store images, listener and loader; start() turns the stored image list into a fresh
 * PagerAdapter, and startAutoPlay, stopAutoPlay and releaseBanner add or remove the one repeating
 * task on that Handler. Pages are created by the pager as it needs them, each an ImageView filled
 * by the loader and wired to the click listener.
 */
package com.garmelor.basecore.widget.bannerView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garmelor.basecore.R;
import com.garmelor.basecore.widget.bannerView.listener.OnBannerListener;
import com.garmelor.basecore.widget.bannerView.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager with one page per image. Set the images, listener and loader, then
 * start(); while auto play is on it moves to the next page every few seconds, wrapping round.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_MILLIS = 3000;

    private final ViewPager mViewPager;
    /**
     * Main looper, so the task runs where changing the pager is allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mListener;
    private GlideImageLoader mImageLoader;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page: with 3 pages, from index 2 this gives (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            // The task posts itself again even with zero or one page, so a list set later with
            // start() gets auto play without a new call.
            mHandler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * Builds the pages from the images set last and shows the first one.
     */
    public Banner start() {
        // The list is fixed for this adapter; a later setImages has no effect until start() is
        // called again.
        final List<?> images = mImages;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(R.id.banner_image);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The loader is read when the page is made; without one the page stays empty.
                if (mImageLoader != null) {
                    mImageLoader.displayImage(getContext(), images.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after start() still gets
                        // clicks.
                        if (mListener != null) {
                            mListener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps a second call from running two tasks at once and doubling the
        // speed.
        mHandler.removeCallbacks(mAutoPlayTask);
        mHandler.postDelayed(mAutoPlayTask, DELAY_MILLIS);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    /**
     * Stops auto play for good; call when the screen is destroyed.
     */
    public void releaseBanner() {
        // A null token clears every callback and message posted to this Handler.
        mHandler.removeCallbacksAndMessages(null);
    }
}
