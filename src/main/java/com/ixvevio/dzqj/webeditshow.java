package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 请柬编辑预览: a plain screen, since the code calls none of its members.
 */
public class webeditshow extends LanBaseActivity {
}
