package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 请柬列表: a plain screen, since the code calls none of its members.
 */
public class ListmainHL extends LanBaseActivity {
}
