package com.ixvevio.dzqj;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

public class Hlqjmain extends LanBaseActivity implements
		PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
	Button btn_frametytkwebview_queren, btn_frametytkwebview_quxiao;
	private View webviewtytkFramelayout = null;
	private WebView mFrametytkWebView = null;
	private View loadshowFrameImagelayout = null;

	/**
	 * loadshowFrameImagelayout starts as null and must be assigned before this runs.
	 */
	private void onFrameImageInit() {
		ImageView imgclose = (ImageView) loadshowFrameImagelayout
				.findViewById(R.id.img_close_frameimge);
		imgclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadshowFrameImagelayout.setVisibility(View.GONE);
			}
		});

		LinearLayout laytitleimge = (LinearLayout) loadshowFrameImagelayout
				.findViewById(R.id.lay_frameimge_top);
		laytitleimge.setVisibility(View.GONE);

		Button btnsave = (Button) loadshowFrameImagelayout
				.findViewById(R.id.btn_frameimge_save);
		btnsave.setVisibility(View.GONE);

		TextView txtdxts = (TextView) loadshowFrameImagelayout
				.findViewById(R.id.txt_frameimgeshow_dxts);
		txtdxts.setText("只要填写真实的手机号即可");
		txtdxts.setVisibility(View.VISIBLE);

		ImageView showimg = (ImageView) loadshowFrameImagelayout
				.findViewById(R.id.img_frameimgeshow);
		showimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		showimg.setAdjustViewBounds(false);
		// Sets wrap-content in both directions on the image's layout params before the 600 height
		// cap is applied.
		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		showimg.setLayoutParams(linearParams);
		showimg.setMaxHeight(600);
		showimg.setImageResource(R.drawable.smrz);

		// Tapping the picture opens UserUpdate with the current user's number, name, picture and
		// rsgy, and c_lb set to 1.
		showimg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Hlqjmain.this, UserUpdate.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_userno",
						((pubapplication) getApplication()).c_pub_cur_user);
				bundle.putString("c_username",
						((pubapplication) getApplication()).c_pub_cur_name);
				bundle.putString("c_userpic",
						((pubapplication) getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy",
						((pubapplication) getApplication()).c_pub_cur_rsgy);
				bundle.putInt("c_lb", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * webviewtytkFramelayout starts as null and must be assigned before this runs.
	 */
	private void onWebviewTytkInit() {
		LinearLayout l_title = (LinearLayout) webviewtytkFramelayout
				.findViewById(R.id.lay_title_framewebview);
		l_title.setVisibility(View.GONE);
		btn_frametytkwebview_queren = (Button) webviewtytkFramelayout
				.findViewById(R.id.btn_framewebview_queren);
		btn_frametytkwebview_queren.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webviewtytkFramelayout.setVisibility(View.GONE);

				// Only flags "2" and "4" record acceptance, in keys tytk_falg_a and tytk_falg_b of
				// "pub_tytk". Any other flag value just hides the overlay and stores nothing. The
				// flag must be non-null here.
				if (((pubapplication) getApplication()).c_cur_tytk_flag
						.equalsIgnoreCase("2")) {
					SharedPreferences pu = getSharedPreferences("pub_tytk",
							MODE_PRIVATE);
					SharedPreferences.Editor edit = pu.edit();
					// Code that reads this preference must use the same key spelling.
					edit.putString("tytk_falg_a", "1");
					edit.commit();
				} else if (((pubapplication) getApplication()).c_cur_tytk_flag
						.equalsIgnoreCase("4")) {
					SharedPreferences pu = getSharedPreferences("pub_tytk",
							MODE_PRIVATE);
					SharedPreferences.Editor edit = pu.edit();
					edit.putString("tytk_falg_b", "1");
					edit.commit();
				}
			}
		});
		btn_frametytkwebview_quxiao = (Button) webviewtytkFramelayout
				.findViewById(R.id.btn_framewebview_quxiao);
		// Declining finishes this activity and then calls exitmain on the application.
		btn_frametytkwebview_quxiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				((pubapplication) getApplication()).exitmain();
			}
		});
		mFrametytkWebView = (WebView) webviewtytkFramelayout
				.findViewById(R.id.wv_framewebview);
		// Pages shown in this overlay may run JavaScript.
		mFrametytkWebView.getSettings().setJavaScriptEnabled(true);
		mFrametytkWebView.getSettings().setBuiltInZoomControls(false);
		mFrametytkWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}
}
