package com.ixvevio.dzqj;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener 
{

	private CJAdapterHL adapter_hl;
	
	ImageView img_page_gallery_one, img_page_gallery_two,img_hlqjmain_tzpic_c;
	
	ImageView img_hlqjmain_bb, img_hlqjmain_xc, img_hlqjmain_xl_a,img_hlqjmain_xl_b,img_hlqjmain_xl_c,img_hlqjmain_xl_d;
	TextView txt_hlqjmain_bb, txt_hlqjmain_xc, txt_hlqjmain_xl_a,txt_hlqjmain_xl_b,txt_hlqjmain_xl_c,txt_hlqjmain_xl_d;
	
	LinearLayout lay_hlqjmain_foot_sp,lay_hlqjmain_foot_cy, lay_hlqjmain_hbsj, lay_hlqjmain_xcs, 
	   lay_hlqjmain_hl, lay_hlqjmain_bb, lay_hlqjmain_yqh, lay_hlqjmain_hk, lay_hlqjmain_dgxc,lay_hlqjmain_tz_c;
	FrameLayout flay_hlqjmain_yqhl;
	
	private View loadshowFrameImagelayout = null;
	private View webviewtytkFramelayout = null;
	private WebView mFrametytkWebView=null;
	Button btn_frametytkwebview_queren,btn_frametytkwebview_quxiao;
	
	
   /**
    * This is only the start value. Case 20 always replaces it, with "1,2,3,4,5" for preset mode or
    * the list built from c_cur_main_showgn.
    */
   private String c_tmp_hl_one = "1,2,3";
	TextSwitcher txt_hlqjmain_tghint; 
	RelativeLayout rlay_hlqjmain_dzhk;
	ViewPager mViewPager;
	
	private String tmp_qh_xl_a ="";
	private String tmp_qh_xl_b ="";
	private String tmp_qh_xl_c ="";
	private String tmp_qh_xl_d ="";

	private int txt_gd_i = 0;	//空间无缝滚动 
	private String[] txt_gd_items;
	private int currentItem = 1;

	//加载显示数据..............................................
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			String tmp_datavalue_s,tmp_datavalue_a;
			switch (msg.what) {
			case 3: //提示用户被注销，强制重新登录
				// Logs out only when the flag is "1"; any other value leaves the session alone.
				if (((pubapplication)getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")) {
					((pubapplication)getApplication()).userlogout();	
				}
				break;
			case 20://读取Auyou主站信息
				tmp_datavalue_a = msg.getData().getString("msg_a");
				tmp_datavalue_s = ((pubapplication)getApplication()).readwebauyousetdatatoxml(tmp_datavalue_a);
				// A failed read sets c_cur_auyouset to 0 and skips all the layout setup below, so
				// the screen keeps its earlier state.
				if (tmp_datavalue_s.equalsIgnoreCase("@error@")) { //数据读取异常，断开主站...................................
					((pubapplication)getApplication()).c_cur_auyouset=0;
					break;
				}
				// c_cur_cj_mainxllm must hold at least four comma-separated ids. Slots a to d take
				// the parts in order.
				String[] tmp_datavalue_m = ((pubapplication)getApplication()).c_cur_cj_mainxllm.split(",");
				tmp_qh_xl_a = tmp_datavalue_m[0];
				tmp_qh_xl_b = tmp_datavalue_m[1];
				tmp_qh_xl_c = tmp_datavalue_m[2];
				tmp_qh_xl_d = tmp_datavalue_m[3];
				//初始化应用相关主界面内容.................................................				
				img_hlqjmain_xl_a.setImageResource(readxlidtoico(tmp_qh_xl_a));
				txt_hlqjmain_xl_a.setText(readxlidtoname(tmp_qh_xl_a));
				img_hlqjmain_xl_b.setImageResource(readxlidtoico(tmp_qh_xl_b));
				txt_hlqjmain_xl_b.setText(readxlidtoname(tmp_qh_xl_b));
				img_hlqjmain_xl_c.setImageResource(readxlidtoico(tmp_qh_xl_c));
				txt_hlqjmain_xl_c.setText(readxlidtoname(tmp_qh_xl_c));
				img_hlqjmain_xl_d.setImageResource(readxlidtoico(tmp_qh_xl_d));
				txt_hlqjmain_xl_d.setText(readxlidtoname(tmp_qh_xl_d));
				
				// The tag list arrives later as case 23.
				if (!((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("0")) {
					//显示目标主题Tag分类...............................
				   load_Thread(23,"","");
				}

				// The "|" is escaped because split takes a regex. A first field of "1" turns on
				// the override. Fields 1 to 4 replace slots a to d, so "1|X|Y" replaces only a and
				// b, and c and d keep their ids.
				String[] tmp_cur_cj_maintag_arr = ((pubapplication)getApplication()).c_cur_cj_maintag.split("\\|");				
				if (tmp_cur_cj_maintag_arr[0].equalsIgnoreCase("1")){
					if (tmp_cur_cj_maintag_arr.length>1){
						img_hlqjmain_xl_a.setImageResource(R.drawable.main_taghot);
						txt_hlqjmain_xl_a.setText(tmp_cur_cj_maintag_arr[1]);
						tmp_qh_xl_a = tmp_cur_cj_maintag_arr[1];
					}
					if (tmp_cur_cj_maintag_arr.length>2){
						img_hlqjmain_xl_b.setImageResource(R.drawable.main_taghot);
						txt_hlqjmain_xl_b.setText(tmp_cur_cj_maintag_arr[2]);
						tmp_qh_xl_b = tmp_cur_cj_maintag_arr[2];
					}
					if (tmp_cur_cj_maintag_arr.length>3){
						img_hlqjmain_xl_c.setImageResource(R.drawable.main_taghot);
						txt_hlqjmain_xl_c.setText(tmp_cur_cj_maintag_arr[3]);
						tmp_qh_xl_c = tmp_cur_cj_maintag_arr[3];
					}
					if (tmp_cur_cj_maintag_arr.length>4){
						img_hlqjmain_xl_d.setImageResource(R.drawable.main_taghot);
						txt_hlqjmain_xl_d.setText(tmp_cur_cj_maintag_arr[4]);
						tmp_qh_xl_d = tmp_cur_cj_maintag_arr[4];
					}
				}
								
				
				//空间无缝滚动 
				txt_gd_items = ((pubapplication)getApplication()).c_cur_main_dthint.split("@");

				if (((pubapplication)getApplication()).c_cur_cjcj_issp.equalsIgnoreCase("0")) {
					lay_hlqjmain_foot_sp.setVisibility(View.GONE);
				}else {lay_hlqjmain_foot_sp.setVisibility(View.VISIBLE);}

				if (((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("0")) { //首页显示预设功能
					c_tmp_hl_one = "1,2,3,4,5";
					lay_hlqjmain_hl.setVisibility(View.VISIBLE);
					lay_hlqjmain_bb.setVisibility(View.VISIBLE);
					lay_hlqjmain_yqh.setVisibility(View.VISIBLE);
					lay_hlqjmain_hk.setVisibility(View.VISIBLE);
					if (((pubapplication)getApplication()).c_cur_cjcj_isdz.equalsIgnoreCase("0")){
						 lay_hlqjmain_foot_cy.setVisibility(View.GONE);
					}else {lay_hlqjmain_foot_cy.setVisibility(View.VISIBLE);}

					img_hlqjmain_xc.setImageResource(R.drawable.main_xczz);
					txt_hlqjmain_xc.setText(getResources().getString(R.string.sylm_xc));
				}else { //首页显示自定义功能
					// The checks run from 5 down to 1 and each one prepends, so the list stays
					// ascending. For example, showgn "135" gives "5", then "3,5", then "1,3,5".
					// indexOf matches the digit anywhere in the string.
					c_tmp_hl_one = "";
					
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("6")>=0){
						  if (((pubapplication)getApplication()).c_cur_cjcj_isdz.equalsIgnoreCase("0")){
							  lay_hlqjmain_foot_cy.setVisibility(View.GONE);
						  }else {lay_hlqjmain_foot_cy.setVisibility(View.VISIBLE);}
					   
					}else {
					   lay_hlqjmain_foot_cy.setVisibility(View.GONE);
					}
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("5")>=0){
						c_tmp_hl_one = "5";
						img_hlqjmain_xc.setImageResource(R.drawable.main_xczz);
						txt_hlqjmain_xc.setText(getResources().getString(R.string.sylm_xc));
					}else {
						img_hlqjmain_xc.setImageResource(R.drawable.main_wdqj);
						txt_hlqjmain_xc.setText(getResources().getString(R.string.sylm_my));
					}

					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("4")>=0){
						if (c_tmp_hl_one.length()>0){
							c_tmp_hl_one = "4,"+c_tmp_hl_one;
						}else {c_tmp_hl_one = "4";}
						lay_hlqjmain_hk.setVisibility(View.VISIBLE);
					}else {
						rlay_hlqjmain_dzhk.setVisibility(View.GONE);
						lay_hlqjmain_hk.setVisibility(View.GONE);
					}
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("3")>=0){
						if (c_tmp_hl_one.length()>0){
							c_tmp_hl_one = "3,"+c_tmp_hl_one;
						}else {c_tmp_hl_one = "3";}
						lay_hlqjmain_yqh.setVisibility(View.VISIBLE);
					}else {
						lay_hlqjmain_yqh.setVisibility(View.GONE);
					}
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("2")>=0){
						if (c_tmp_hl_one.length()>0){
							c_tmp_hl_one = "2,"+c_tmp_hl_one;
						}else {c_tmp_hl_one = "2";}
						lay_hlqjmain_bb.setVisibility(View.VISIBLE);

					}else {
						lay_hlqjmain_bb.setVisibility(View.GONE);
					}
					// There is no else here, so lay_hlqjmain_hl keeps its earlier visibility when
					// "1" is absent.
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("1")>=0){
						if (c_tmp_hl_one.length()>0){
							c_tmp_hl_one = "1,"+c_tmp_hl_one;
						}else {c_tmp_hl_one = "1";}
						lay_hlqjmain_hl.setVisibility(View.VISIBLE);
					}
					//其他功能项都隐藏时，第2项显示为箭头
					if (lay_hlqjmain_hk.getVisibility() == View.GONE
						  &&lay_hlqjmain_yqh.getVisibility() == View.GONE
						  &&lay_hlqjmain_bb.getVisibility() == View.GONE){
						img_hlqjmain_bb.setImageResource(R.drawable.main_arrow);
						txt_hlqjmain_bb.setVisibility(View.INVISIBLE);
						lay_hlqjmain_bb.setVisibility(View.VISIBLE);

					}
				}

				if (((pubapplication)getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0")){
					lay_hlqjmain_hbsj.setVisibility(View.GONE);
				}else {
					lay_hlqjmain_hbsj.setVisibility(View.VISIBLE);}
				
				if (((pubapplication)getApplication()).c_cur_cjcj_isxcs.equalsIgnoreCase("0")){
					lay_hlqjmain_xcs.setVisibility(View.GONE);
				}else {lay_hlqjmain_xcs.setVisibility(View.VISIBLE);}

				if (((pubapplication)getApplication()).c_cur_cjcj_isdgxc.equalsIgnoreCase("0")){
					lay_hlqjmain_dgxc.setVisibility(View.GONE);
				}else {lay_hlqjmain_dgxc.setVisibility(View.VISIBLE);}

				if (!((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")) {
					// A URL must be longer than one character to load. The placeholder background
					// is cleared first so it does not show behind the image.
					if (((pubapplication)getApplication()).c_cur_tz_pic_a.length() > 1){
						img_page_gallery_one.setBackgroundDrawable(null);
						ImageManager2.from(Hlqjmain.this).displayImage(img_page_gallery_one, 
						((pubapplication)getApplication()).c_cur_tz_pic_a, -1, 0, 0, 1, 1);      		
					}
				}

				if (!((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("0")) {
					if (((pubapplication)getApplication()).c_cur_tz_pic_e.length() > 1){
						img_page_gallery_two.setBackgroundDrawable(null);
						ImageManager2.from(Hlqjmain.this).displayImage(img_page_gallery_two, 
						((pubapplication)getApplication()).c_cur_tz_pic_e, -1, 0, 0, 1, 1);      		
					}
				}
				
				if (!((pubapplication)getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")) {
					if (((pubapplication)getApplication()).c_cur_tz_pic_c.length() > 1){
						img_hlqjmain_tzpic_c.setImageDrawable(null);
						ImageManager2.from(Hlqjmain.this).displayImage(img_hlqjmain_tzpic_c, 
						((pubapplication)getApplication()).c_cur_tz_pic_c, -1, 0, 0, 1, 1);
						lay_hlqjmain_tz_c.setVisibility(View.VISIBLE);
					}
				}
				if (((pubapplication)getApplication()).c_cur_yhmhd_url.length()>1){
					flay_hlqjmain_yqhl.setVisibility(View.VISIBLE);
				}else {flay_hlqjmain_yqhl.setVisibility(View.GONE);}

				// Mode "1" is moved to "2" without a prompt, and mode "2" never prompts. Any other
				// mode shows the update hint with the text read above.
				if (tmp_datavalue_s.length() > 0) {
					if (((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")) {
						((pubapplication)getApplication()).c_pub_App_updatemode = "2";
					}else {
						if (!((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")) {
							apkupdatedownhint(tmp_datavalue_s,((pubapplication)getApplication()).c_pub_App_updatemode);//更新提示
						}
					}
				}

				//提醒用户手机设置
				if (((pubapplication)getApplication()).c_pub_cur_user.length() > 0){
					// Shows the phone prompt only for a logged-in user whose stored mobile is
					// shorter than 11 characters and whose reg flag is "3".
					if (((pubapplication)getApplication()).c_pub_cur_mob.length() < 11
						   &&((pubapplication)getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")){
						loadshowFrameImagelayout.setVisibility(View.VISIBLE);
					}
				}

				//显示用户提示
				if (webviewtytkFramelayout != null){
					if (!((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("0") &&
							  ((pubapplication)getApplication()).c_cur_tytk_url.length()>1)	{
						// tmp_datavalue_s is reused for the URL, so the update check above must
						// run first.
						tmp_datavalue_s =  ((pubapplication)getApplication()).c_cur_tytk_url;
						//整理链接，在后面加上标签.........
						if (tmp_datavalue_s.indexOf("?") > 0){
							tmp_datavalue_s = tmp_datavalue_s+"&";
						}else {
							tmp_datavalue_s = tmp_datavalue_s+"?";
						}
						tmp_datavalue_s = tmp_datavalue_s+"c_app=a"+getResources().getString(R.string.name_lm)+
								"&c_uid="+((pubapplication)getApplication()).c_pub_cur_user;
						// Flag 1 always asks for agree or disagree. Flags 2 and 4 show only while
						// their stored flag is still "0". Flag 3 always shows one close button.
						// Flag 9 wipes the "pub_tytk" prefs and shows nothing.
						if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("1")) { // 同意按钮
							btn_frametytkwebview_queren.setText("同意");
							btn_frametytkwebview_quxiao.setText("不同意");
							btn_frametytkwebview_quxiao.setVisibility(View.VISIBLE);
						}else {
							if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("2")) { // 同意按钮
								SharedPreferences SettingsPreferences_tytk = Hlqjmain.this.getSharedPreferences("pub_tytk", 0); 
								String tytk_falg_a = SettingsPreferences_tytk.getString("tytk_falg_a", "0"); 
								if (tytk_falg_a.equalsIgnoreCase("0")) {
									btn_frametytkwebview_queren.setText("同意");
									btn_frametytkwebview_quxiao.setText("不同意");
									btn_frametytkwebview_quxiao.setVisibility(View.VISIBLE);
								}else {tmp_datavalue_s="";}
							}else {
								if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("3")) { // 确认按钮
									 btn_frametytkwebview_queren.setText("确认关闭");
									 btn_frametytkwebview_quxiao.setVisibility(View.GONE);
								}else {
									if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("4")) { // 确认按钮
										SharedPreferences SettingsPreferences_tytk = Hlqjmain.this.getSharedPreferences("pub_tytk", 0); 
										String tytk_falg_a = SettingsPreferences_tytk.getString("tytk_falg_b", "0"); 
										if (tytk_falg_a.equalsIgnoreCase("0")) {
											btn_frametytkwebview_queren.setText("确认关闭");
											btn_frametytkwebview_quxiao.setVisibility(View.GONE);
										}else {tmp_datavalue_s="";}
									}else {
										if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("9")) { // 清除记录
											SharedPreferences pref = Hlqjmain.this.getSharedPreferences("pub_tytk", MODE_PRIVATE);
											SharedPreferences.Editor editor = pref.edit();
											editor.clear();
											editor.commit();
											tmp_datavalue_s="";
										}										
									}
								}															
							}				
						}
						// An empty URL means nothing is shown. Any other flag value loads the page
						// with whatever button labels were set before.
						if (tmp_datavalue_s.length() > 0) {
							mFrametytkWebView.loadUrl(tmp_datavalue_s);
							webviewtytkFramelayout.setVisibility(View.VISIBLE);
						}
					}				
				}

				break;
			case 21://空间无缝滚动 
				// The modulo wraps the index, so with 3 items, txt_gd_i 4 shows item 1. split
				// never returns an empty array here, so the length is at least 1.
				txt_hlqjmain_tghint.setText(txt_gd_items[txt_gd_i % txt_gd_items.length]);
				txt_gd_i++;
				// The what passed to obtainMessage is overwritten with 21. The message posts
				// itself again every 3000 ms, so a second 21 from elsewhere would double the rate.
				Message message1 = load_handler.obtainMessage(1);
				message1.what = 21;
				load_handler.sendMessageDelayed(message1, 3000);
				break;
			case 22:
				mViewPager.setCurrentItem(currentItem);
				break;
			case 23://定制目标主题TAG列表...............
				String tmp_webdatarss = msg.getData().getString("msg_a");
				webztmbdatatoxml(tmp_webdatarss);
				break;
			case 25:
				tmp_webdatarss = msg.getData().getString("msg_a");
				webhlqjiddatatoxml(tmp_webdatarss);
				break;
			case 90:
				tmp_webdatarss = msg.getData().getString("msg_a");
				webhlqjdatatoxml(tmp_webdatarss,"20",adapter_hl);
				break;
				
			}
		}
	};

	
}
