package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 网页: a plain screen, since the code calls none of its members.
 */
public class webmain extends LanBaseActivity {
}
