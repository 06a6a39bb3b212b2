package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 朋友圈: a plain screen, since the code calls none of its members.
 */
public class Pyqmain extends LanBaseActivity {
}
