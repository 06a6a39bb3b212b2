package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 定制视频列表: a plain screen, since the code calls none of its members.
 */
public class ListmainDZSP extends LanBaseActivity {
}
