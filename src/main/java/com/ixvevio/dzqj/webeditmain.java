package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 请柬编辑: a plain screen, since the code calls none of its members.
 */
public class webeditmain extends LanBaseActivity {
}
