/*
 * Holds the data for one list row. Adapters read and write its public fields directly. Every
 * String field starts as "", so an unset one reads as empty text rather than null, and the int
 * fields start at 0.
 */
package com.ixvevio.dzqj;

/**
 * One row of a list screen; each adapter fills the fields its rows use.
 */
public class ListViewModel {
	public int list_model_sort;			// 行类型
	public int list_model_isms, list_model_isys;	// 页面宽、高
	public String list_model_id = "", list_model_lb = "", list_model_isfs = "", list_model_edate = "";
	public String list_model_wxid = "", list_model_http = "", list_model_title = "", list_model_pic = "";
	public String list_model_price = "", list_model_count = "", list_model_remark = "", list_model_sdate = "";
	public String list_model_yyjf = "", list_model_usersex = "", list_model_pic6 = "", list_model_pic7 = "";
	public String list_model_pic8 = "", list_model_pic9 = "", list_model_tag = "", list_model_date = "";
	public String list_model_istj = "", list_model_user = "", list_model_monery = "", list_model_kyjf = "";
	public String list_model_areaname = "", list_model_hlid = "";
	public int list_model_lmlb;			// 类型号
}
