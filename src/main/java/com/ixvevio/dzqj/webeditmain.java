package com.ixvevio.dzqj;

/**
 * 请柬编辑: shows the page handed in the extra c_cur_url, as webmain does.
 */
public class webeditmain extends webmain {
}
