package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 相册书列表: a plain screen, since the code calls none of its members.
 */
public class ListmainXCS extends LanBaseActivity {
}
