/*
 * Shows a one-column list of the .mp4 files in the app's private video folder. The chosen file's
 * full path goes back to the caller through the shared application object, not through the result
 * Intent, and the result code is then set to RESULT_OK.
 */
package com.ixvevio.dzqj;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 本地MP4视频: lists the .mp4 files in VIDEO_TEMP_MYPATH; a tap on one sets c_cur_loc_mp4url to
 * its path and finishes with RESULT_OK.
 */
public class Listmp4Loc extends LanBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final pubapplication app = (pubapplication) getApplication();
		final List<String> names = new ArrayList<String>();
		// File.list() returns null when the folder is missing or can't be read. The null check
		// then leaves names empty, so the screen shows an empty list.
		String[] files = new File(app.VIDEO_TEMP_MYPATH).list();
		if (files != null) {
			// The names are sorted before filtering, so rows appear in name order. The suffix test
			// ignores case, so clip.MP4 is listed as well.
			Arrays.sort(files);
			for (String name : files) {
				if (name.toLowerCase().endsWith(".mp4")) names.add(name);
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		setContentView(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// names is the same list the adapter shows, so position picks the tapped file.
				// VIDEO_TEMP_MYPATH already ends with a separator, so plain concatenation gives a
				// full path.
				app.c_cur_loc_mp4url = app.VIDEO_TEMP_MYPATH + names.get(position);
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
