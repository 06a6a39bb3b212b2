package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 我的卡包: a plain screen, since the code calls none of its members.
 */
public class UserCard extends LanBaseActivity {
}
