package com.ixvevio.dzqj;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 网页: fills itself with a WebView that loads the page handed in the extra c_cur_url, with
 * JavaScript on, since the pages are the app's HTML5 invitations. Links stay in the WebView.
 */
public class webmain extends LanBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("c_cur_url"));
	}
}
