package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 九宫格: a plain screen, since the code calls none of its members.
 */
public class ListmainJGG extends LanBaseActivity {
}
