package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 朋友圈海报: a plain screen, since the code calls none of its members.
 */
public class WxpyqAdd extends LanBaseActivity {
}
