package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 修改资料: a plain screen, since the code calls none of its members.
 */
public class UserUpdate extends LanBaseActivity {
}
