package com.ixvevio.dzqj;

import com.ixvevio.dzqj.tools.LanBaseActivity;

/**
 * 小秘模板: a plain screen, since the code calls none of its members.
 */
public class ListmainMP extends LanBaseActivity {
}
