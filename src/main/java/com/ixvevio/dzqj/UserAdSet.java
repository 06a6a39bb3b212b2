package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 广告中心: a plain screen, since the code calls none of its members.
 */
public class UserAdSet extends LanBaseActivity {
}
