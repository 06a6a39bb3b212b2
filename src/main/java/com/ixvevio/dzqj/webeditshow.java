package com.ixvevio.dzqj;

/**
 * 请柬编辑预览: shows the page handed in the extra c_cur_url, as webmain does.
 */
public class webeditshow extends webmain {
}
