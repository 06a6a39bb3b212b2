package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 用户登录: a plain screen, since the code calls none of its members.
 */
public class UserLogin extends LanBaseActivity {
}
