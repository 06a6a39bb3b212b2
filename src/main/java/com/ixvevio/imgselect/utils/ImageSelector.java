/*
 * Reads the paths of the device's images, newest first, on a background thread into a static list
 * that the picker uses. It does nothing when image-read permission has not been granted.
 */
package com.ixvevio.imgselect.utils;

import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;

/**
 * The image picker module's entry: preload reads the device's images ahead of the picker.
 */
public class ImageSelector {

	// 设备上的图片（最新的在前），选择图片时直接使用
	private static final List<String> images = new ArrayList<String>();

	// 预先读取图片到缓存；没有读取权限时什么也不做
	public static void preload(Context context) {
		// The application context, so the thread holds on to no screen.
		final Context app = context.getApplicationContext();
		// From API 33 on, images are read under READ_MEDIA_IMAGES; earlier versions use
		// READ_EXTERNAL_STORAGE.
		String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		if (app.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) return;
		new Thread(new Runnable() {
			public void run() {
				Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] {MediaStore.Images.Media.DATA}, null, null,
						MediaStore.Images.Media.DATE_ADDED + " DESC");
				if (cursor == null) return;
				List<String> found = new ArrayList<String>();
				try {
					while (cursor.moveToNext()) found.add(cursor.getString(0));
				} finally {
					cursor.close();
				}
				// The new list is built outside the lock and then swapped in whole under it, so
				// readers that lock images never see it half filled.
				synchronized (images) {
					images.clear();
					images.addAll(found);
				}
			}
		}).start();
	}
}
