package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 用户中心: a plain screen, since the code calls none of its members.
 */
public class UserMain extends LanBaseActivity {
}
