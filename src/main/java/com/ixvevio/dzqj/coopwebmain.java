package com.ixvevio.dzqj;

/**
 * 合作网页: shows the page handed in the extra c_cur_url, as webmain does.
 */
public class coopwebmain extends webmain {
}
