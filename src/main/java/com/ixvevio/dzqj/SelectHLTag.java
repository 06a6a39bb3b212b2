package com.ixvevio.dzqj;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 选择搜索词: the user enters a search word; it is stored as tag_type "1" and tag_text in the
 * SharedPreferences "SelectTagText", and the screen finishes with RESULT_OK.
 */
public class SelectHLTag extends LanBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText edit = new EditText(this);
		edit.setHint(R.string.sou_hint);
		edit.setSingleLine();
		Button btn = new Button(this);
		btn.setText(R.string.sou_btn);
		LinearLayout lay = new LinearLayout(this);
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.addView(edit);
		lay.addView(btn);
		setContentView(lay);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = edit.getText().toString().trim();
				if (text.length() == 0) return;
				getSharedPreferences("SelectTagText", MODE_PRIVATE).edit()
						.putString("tag_type", "1").putString("tag_text", text).commit();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
