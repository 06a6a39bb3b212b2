package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 电子相册列表: a plain screen, since the code calls none of its members.
 */
public class ListmainDGXC extends LanBaseActivity {
}
