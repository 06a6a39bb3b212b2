/*
 * Wraps Glide so a screen can load a URL into an ImageView with one call: from(context) makes a
 * manager bound to that context, and displayImage turns its placeholder and size arguments into
 * RequestOptions before starting the load.
 */
package com.ixvevio.dzqj;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads remote images into views, through Glide (its memory and disk caches).
 */
public class ImageManager2 {
	private final Context context;

	private ImageManager2(Context context) {
		this.context = context;
	}

	public static ImageManager2 from(Context context) {
		return new ImageManager2(context);
	}

	// resId为占位图（-1为无），width/height大于0时按该尺寸加载；其余两个参数此版本不用
	public void displayImage(ImageView view, String url, int resId, int width, int height, int x, int y) {
		RequestOptions options = new RequestOptions();
		if (resId >= 0) options = options.placeholder(resId);
		// Both sizes must be positive to force a size. A zero or negative value in either one
		// leaves Glide to choose the size itself.
		if (width > 0 && height > 0) options = options.override(width, height);
		Glide.with(context).load(url).apply(options).into(view);
	}
}
