package com.ixvevio.dzqj.tools;

import android.app.Activity;

/**
 * The Activity base of the app's screens.
 */
public class LanBaseActivity extends Activity {
}
