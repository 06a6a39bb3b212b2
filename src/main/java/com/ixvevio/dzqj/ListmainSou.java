package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 搜索结果列表: a plain screen, since the code calls none of its members.
 */
public class ListmainSou extends LanBaseActivity {
}
