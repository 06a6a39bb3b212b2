/*
 * Adds a full-screen image overlay to the activity's root layout and keeps it hidden until its
 * visibility is changed. The overlay's close icon hides it again, and its top bar and save button
 * stay hidden. Tapping the central image opens UserUpdate with the current user's fields, read
 * from the application object. dzqj_RLayout must be assigned before onFrameImageInit runs, because
 * the overlay is added to it.
 */
package com.ixvevio.dzqj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

public class Dzqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener{
	/**
	 * Root layout that holds the overlay. It is null until assigned, so onFrameImageInit would
	 * throw if it ran first.
	 */
	RelativeLayout dzqjmain_RLayout;
	/**
	 * Holds the inflated overlay so the close listener can toggle its visibility. It stays null
	 * until onFrameImageInit runs.
	 */
	private View loadshowFrameImagelayout = null;

	/*
	 * Builds the hidden frame-image overlay: a close button, a hint text and an
	 * image that opens the user update screen when tapped.
	 */
	private void onFrameImageInit(){
		loadshowFrameImagelayout = getLayoutInflater().inflate(
				R.layout.frameimageshow, null);
		// Both dimensions are MATCH_PARENT, so the overlay covers the whole root layout.
		dzqjmain_RLayout.addView(loadshowFrameImagelayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		loadshowFrameImagelayout.setVisibility(View.GONE);
		ImageView listbtn = (ImageView) loadshowFrameImagelayout
				.findViewById(R.id.img_close_frameimge);
		listbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadshowFrameImagelayout.setVisibility(View.GONE);
			}
		});
		LinearLayout ll = (LinearLayout) loadshowFrameImagelayout.findViewById(R.id.lay_frameimge_top);
		ll.setVisibility(View.GONE);
		Button rebtn = (Button) loadshowFrameImagelayout.findViewById(R.id.btn_frameimge_save);
		rebtn.setVisibility(View.GONE);
		TextView textView1 = (TextView) loadshowFrameImagelayout.findViewById(R.id.txt_frameimgeshow_dxts);
		textView1.setText("只要填写真实的手机号即可");
		textView1.setVisibility(View.VISIBLE);
		ImageView frameImage = (ImageView) loadshowFrameImagelayout.findViewById(R.id.img_frameimgeshow);
		frameImage.setAdjustViewBounds(true);
		// These layout params replace whatever the layout file gave the image, fixing it to a
		// square whose side is the photo_thum_300 dimension.
		frameImage.setLayoutParams(new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.photo_thum_300),this.getResources().getDimensionPixelSize(R.dimen.photo_thum_300)));
		frameImage.setMinimumHeight(this.getResources().getDimensionPixelSize(R.dimen.photo_thum_300));
		frameImage.setImageResource(R.drawable.smrz);
		frameImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(Dzqjmain.this, UserUpdate.class);
				Bundle bundle = new Bundle();
				// All four user values are read from the application object when the image is
				// tapped, so they reflect the current user at that moment rather than at init.
				bundle.putString("c_userno", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_user);
				bundle.putString("c_username", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_name);
				bundle.putString("c_userpic", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_rsgy);
				// c_lb is always 1 from this overlay.
				bundle.putInt("c_lb", 1);
				intent.putExtras(bundle);
				Dzqjmain.this.startActivity(intent);
			}
		});
	}

}
