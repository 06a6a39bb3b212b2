package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 吉日日历: a plain screen, since the code calls none of its members.
 */
public class GoodCalView extends LanBaseActivity {
}
