/*
 * Home screen activity: it builds the main menu, the banner pager, the rotating hint line and a
 * grid of latest items, and it routes every tap to another screen. onCreate runs onInit and
 * onpageinit, jumps to any target named in the launch extras, and then starts the banner timer.
 * Network reads run in load_Thread, which fetches through the application object on a worker
 * thread. The worker posts a Message whose what is the request code and whose "msg_a" extra holds
 * the reply to load_handler on the main thread, and the handler's case for that code applies the
 * reply to the views. Settings, cached replies and login state are shared through public fields of
 * the application object, which both the worker and the handler read and write. Deep links and
 * install parameters reach the screen through umlinkAdapter, which opens a search, an item or a
 * silent registration.
 */
package com.ixvevio.dzqj;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import android.content.SharedPreferences;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import com.ixvevio.imgselect.utils.ImageSelector;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import android.util.DisplayMetrics;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;
import android.view.LayoutInflater;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.util.Calendar;
import android.os.Looper;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import com.umeng.analytics.MobclickAgent;
import java.util.Vector;

/**
 * Both pull-refresh listener interfaces are implemented. Only onSnapToTop does work; the other
 * four callbacks are empty.
 */
public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {

    /**
     * Two-page banner. Case 22 of load_handler moves it to currentItem, and MyOnPageChangeListener
     * updates the two dot indicators.
     */
    ViewPager mViewPager;
    TextSwitcher txt_hlqjmain_tghint;
    GridView gview_hlqjmain_hl;
    GridView gview_hlqjmain_tag;
    HorizontalScrollView hlay_hlqjmain_tag;

    LinearLayout lay_hlqjmain_hk;
    ImageView img_hlqjmain_bb;
    TextView txt_hlqjmain_bb;
    LinearLayout lay_hlqjmain_bb;
    ImageView img_hlqjmain_xc;
    TextView txt_hlqjmain_xc;
    LinearLayout lay_hlqjmain_xcs;

    LinearLayout lay_hlqjmain_yqh;
    FrameLayout flay_hlqjmain_yqhl;

    ImageView img_page_gallery_one;
    ImageView img_page_gallery_two;

    LinearLayout lay_hlqjmain_dgxc;
    RelativeLayout rlay_hlqjmain_dzhk;
    LinearLayout lay_hlqjmain_hl;
    LinearLayout lay_hlqjmain_hbsj;
    LinearLayout lay_hlqjmain_tz_c;
    ImageView img_hlqjmain_tzpic_c;
    LinearLayout lay_hlqjmain_ztmb;
    /**
     * The three topic images are filled from arr_zticolist in webztmbdatatoxml. A tap on each one
     * reads the entry at the same index in arr_zttaglist.
     */
    ImageView img_hlqjmain_ztmb_a , img_hlqjmain_ztmb_b  , img_hlqjmain_ztmb_c ;
    /**
     * The four shortcut slots get their icon and label from tmp_qh_xl_a to tmp_qh_xl_d in case 20.
     * The hot-tag override in the same case can replace them with tag text.
     */
    ImageView img_hlqjmain_xl_a , img_hlqjmain_xl_b , img_hlqjmain_xl_c , img_hlqjmain_xl_d ;
    TextView txt_hlqjmain_xl_a , txt_hlqjmain_xl_b , txt_hlqjmain_xl_c , txt_hlqjmain_xl_d ;

    //底部
    LinearLayout lay_hlqjmain_foot_cy;
    LinearLayout lay_hlqjmain_foot_sp;

    //列表数据
    List<String> m_loc_list_sorttxt= new ArrayList<String>();
    
    private PullRefreshLayout mPullLayout;
    /**
     * Pull-refresh steps. MSG_LOADING posts MSG_LOADED 100 ms later, and MSG_LOADED closes the
     * header.
     */
    private static final int MSG_LOADING = 1;
    private static final int MSG_LOADED = 2;
    private TextView mActionText, mTimeText;
    private ImageView mPage0, mPage1;

    /**
     * Hint lines made by splitting c_cur_main_dthint on "@". Case 21 shows them in turn.
     */
    private String[] txt_gd_items;
    /**
     * Replaced in webztmbdatatoxml by the split tag string of the current language. Each entry is
     * "show_tag" or a bare tag.
     */
    String[] arr_zttaglist=new String[2];
    String[] arr_zticolist=new String[2];
    
    //加载提示
    private View loadshowFramelayout  = null;
    /**
     * Phone-number prompt overlay, set up by onFrameImageInit. Case 20 and onResume show it to
     * logged-in users whose stored mobile number is shorter than 11 characters.
     */
    private View loadshowFrameImagelayout  = null;

    /**
     * Web page overlay for terms shown by case 20. It stays null when inflating it throws in
     * onInit, and case 20 checks for that before using it.
     */
    private View webviewtytkFramelayout  = null;
    private WebView mFrametytkWebView = null;
    Button btn_frametytkwebview_quxiao;
    Button btn_frametytkwebview_queren;

    /**
     * Read from the launch extras "c_in_type" and "c_in_value". onGoInJump uses them to open a
     * page or screen at once.
     */
    private String c_afferent_type = "";
    private String c_afferent_value = "";


    //参数
    static private boolean isExit = false;

    /**
     * Comma list of section codes passed to the grid request in load case 90. Case 20 rebuilds it
     * from c_cur_main_showgn, and the list keeps ascending order.
     */
    private String c_tmp_hl_one = "1,2,3";
    /**
     * Each slot holds either a numeric id (first digit is the section) or free tag text. The
     * shortcut click handlers branch on isNum to build different extras.
     */
    private String tmp_qh_xl_a = "";
    private String tmp_qh_xl_b = "";
    private String tmp_qh_xl_c = "";
    private String tmp_qh_xl_d = "";
    private String tmp_qh_xl_e = "";

    /**
     * Written by worker threads in load_Thread before the reply is posted to the handler.
     */
    private String cur_tmp_returnxml;//下载的信息


    /**
     * Grows by one on each hint tick. The modulo in case 21 keeps the index inside txt_gd_items.
     */
    private int txt_gd_i = 0;

    /**
     * Starts at 1. The first ViewPagerTask run, at delay 0, turns it into (1+1)%2 = 0, so page 0
     * is shown first and the pages alternate after that.
     */
    private int currentItem = 1 ;
    private CJAdapterHL adapter_hl;
    
    GridViewTagAdapter grid_adapter;

    /**
     * Set true once webhlqjdatatoxml has added an item under the item limit. While true, onResume
     * neither requests nor reparses the grid data.
     */
    private boolean c_tmp_cur_hlqjflag = false;

    /**
     * Defaults until onInit replaces them with the photo_thum_200 and photo_thum_150 pixel sizes.
     * They set the grid height and the items-per-screen limit.
     */
    private int tmp_row_height = 400;
    private int tmp_cell_width = 360;
    
    /**
     * Guards the pull refresh. onSnapToTop starts a refresh only when it is false, and
     * pull_dataloaded clears it.
     */
    private boolean mInLoading = false;

    /**
     * Created on the main thread with the activity, so its messages run on the UI thread. The
     * refresh makes no request: it waits 100 ms and then hides the header.
     */
    private Handler pull_mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            //这里执行加载数据要执行的task
            switch (msg.what){
                case MSG_LOADING:
                    //模拟数据加载
                    sendEmptyMessageDelayed(MSG_LOADED, 100);
                    break;

                case MSG_LOADED:
                    pull_dataloaded();
                    break;

                default:
                    break;
            }
        }
    };



	//加载显示数据..............................................
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			String tmp_datavalue_s,tmp_datavalue_a;
			switch (msg.what) {
			// Sent after the worker's readwebuseraddata call. The user is logged out only when the
			// application's c_pub_user_zxfalg is "1".
			case 3: //提示用户被注销，强制重新登录
				if (((pubapplication)getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")) {
					((pubapplication)getApplication()).userlogout();	
				}
				break;
			// Applies the settings reply. The reply is parsed into the application's fields first,
			// and every view change below reads those fields.
			case 20://读取Auyou主站信息
				tmp_datavalue_a = msg.getData().getString("msg_a");
				tmp_datavalue_s = ((pubapplication)getApplication()).readwebauyousetdatatoxml(tmp_datavalue_a);
				// The "@error@" marker sets c_cur_auyouset back to 0. onResume checks for 0, so
				// the settings are requested again on the next resume.
				if (tmp_datavalue_s.equalsIgnoreCase("@error@")) { //数据读取异常，断开主站...................................
					((pubapplication)getApplication()).c_cur_auyouset=0;
					break;
				}
				// c_cur_cj_mainxllm must have at least four comma-separated entries, because
				// indices 0 to 3 are read with no length check.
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
				
				// Any value other than "0" starts request 23. Its reply goes to webztmbdatatoxml,
				// which decides between the tag strip and the three topic images.
				if (!((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("0")) {
					//显示目标主题Tag分类...............................
				   load_Thread(23,"","");
				}

				// Format is "flag|t1|t2|t3|t4". With flag "1", each present tag replaces one slot
				// with the hot-tag icon and the tag text. Example: "1|abc|def" overrides slots a
				// and b and leaves c and d as ids. The replaced slots are no longer numeric, so
				// their taps run a tag search.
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

				// "0" means the preset layout: all four entries are shown and the grid asks for
				// sections 1 to 5. Any other value is read as a set of digits. indexOf matches a
				// digit anywhere, so "245" turns on 2, 4 and 5.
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
					c_tmp_hl_one = "";
					
					// Digit 6 allows the footer entry, which is then shown only when
					// c_cur_cjcj_isdz is not "0". This is the same rule onInit applies.
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("6")>=0){
						  if (((pubapplication)getApplication()).c_cur_cjcj_isdz.equalsIgnoreCase("0")){
							  lay_hlqjmain_foot_cy.setVisibility(View.GONE);
						  }else {lay_hlqjmain_foot_cy.setVisibility(View.VISIBLE);}
					   
					}else {
					   lay_hlqjmain_foot_cy.setVisibility(View.GONE);
					}
					// Without digit 5 this slot turns into the personal list entry. The
					// lay_hlqjmain_xc click handler checks the same condition to choose its
					// target.
					if (((pubapplication)getApplication()).c_cur_main_showgn.indexOf("5")>=0){
						c_tmp_hl_one = "5";
						img_hlqjmain_xc.setImageResource(R.drawable.main_xczz);
						txt_hlqjmain_xc.setText(getResources().getString(R.string.sylm_xc));
					}else {
						img_hlqjmain_xc.setImageResource(R.drawable.main_wdqj);
						txt_hlqjmain_xc.setText(getResources().getString(R.string.sylm_my));
					}

					// Codes are prepended from 5 down to 1, so the result stays ascending. Trace
					// for "245": "5", then "4,5", 3 absent, then "2,4,5", 1 absent.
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
					// Digit 1 can only show this entry. No branch hides it, so it keeps whatever
					// visibility it had before.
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

				// Each cjcj flag hides its entry on "0" and shows it for any other value.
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

				// A banner picture is used only when its flag is not "0" and its URL is longer
				// than one character. The placeholder background from onpageinit is cleared first
				// so the loaded image is not drawn over it.
				if (!((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")) {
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
				
				// The third picture is loaded into the hidden lay_hlqjmain_tz_c strip, which
				// becomes visible only here.
				if (!((pubapplication)getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")) {
					if (((pubapplication)getApplication()).c_cur_tz_pic_c.length() > 1){
						img_hlqjmain_tzpic_c.setImageDrawable(null);
						ImageManager2.from(Hlqjmain.this).displayImage(img_hlqjmain_tzpic_c, 
						((pubapplication)getApplication()).c_cur_tz_pic_c, -1, 0, 0, 1, 1);
						lay_hlqjmain_tz_c.setVisibility(View.VISIBLE);
					}
				}
				// A URL of two or more characters shows the floating frame. The frame's image
				// click opens that URL.
				if (((pubapplication)getApplication()).c_cur_yhmhd_url.length()>1){
					flay_hlqjmain_yqhl.setVisibility(View.VISIBLE);
				}else {flay_hlqjmain_yqhl.setVisibility(View.GONE);}

				// A non-empty result from readwebauyousetdatatoxml is treated as update text. Mode
				// "1" only moves the mode to "2" without a dialog. Mode "2" means the prompt is
				// already done. Any other mode shows apkupdatedownhint, which itself sets "2", so
				// the prompt appears once.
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
					// Mobile numbers shorter than 11 characters count as missing, but only when
					// the registration mode c_cur_reg_mobflag is "3".
					if (((pubapplication)getApplication()).c_pub_cur_mob.length() < 11
						   &&((pubapplication)getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")){
						loadshowFrameImagelayout.setVisibility(View.VISIBLE);
					}
				}

				//显示用户提示
				if (webviewtytkFramelayout != null){
					// The terms page is considered only when its flag is not "0" and its URL has
					// more than one character.
					if (!((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("0") &&
							  ((pubapplication)getApplication()).c_cur_tytk_url.length()>1)	{
						tmp_datavalue_s =  ((pubapplication)getApplication()).c_cur_tytk_url;
						//整理链接，在后面加上标签.........
						if (tmp_datavalue_s.indexOf("?") > 0){
							tmp_datavalue_s = tmp_datavalue_s+"&";
						}else {
							tmp_datavalue_s = tmp_datavalue_s+"?";
						}
						tmp_datavalue_s = tmp_datavalue_s+"c_app=a"+getResources().getString(R.string.name_lm)+
								"&c_uid="+((pubapplication)getApplication()).c_pub_cur_user;
						// Flag "1" shows both buttons every time.
						if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("1")) { // 同意按钮
							btn_frametytkwebview_queren.setText("同意");
							btn_frametytkwebview_quxiao.setText("不同意");
							btn_frametytkwebview_quxiao.setVisibility(View.VISIBLE);
						}else {
							// Flag "2" shows both buttons until the confirm handler has stored "1"
							// under tytk_falg_a. After that the emptied URL stops the page from
							// showing.
							if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("2")) { // 同意按钮
								SharedPreferences SettingsPreferences_tytk = Hlqjmain.this.getSharedPreferences("pub_tytk", 0); 
								String str_tytk_accepted = SettingsPreferences_tytk.getString("tytk_falg_a", "0"); 
								if (str_tytk_accepted.equalsIgnoreCase("0")) {
									btn_frametytkwebview_queren.setText("同意");
									btn_frametytkwebview_quxiao.setText("不同意");
									btn_frametytkwebview_quxiao.setVisibility(View.VISIBLE);
								}else {tmp_datavalue_s="";}
							}else {
								// Flag "3" shows a single confirm button every time.
								if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("3")) { // 确认按钮
									 btn_frametytkwebview_queren.setText("确认关闭");
									 btn_frametytkwebview_quxiao.setVisibility(View.GONE);
								}else {
									// Flag "4" shows the single button until tytk_falg_b holds
									// "1". That key is written by the confirm handler.
									if (((pubapplication)getApplication()).c_cur_tytk_flag.equalsIgnoreCase("4")) { // 确认按钮
										SharedPreferences SettingsPreferences_tytk = Hlqjmain.this.getSharedPreferences("pub_tytk", 0); 
										String str_tytk_accepted = SettingsPreferences_tytk.getString("tytk_falg_b", "0"); 
										if (str_tytk_accepted.equalsIgnoreCase("0")) {
											btn_frametytkwebview_queren.setText("确认关闭");
											btn_frametytkwebview_quxiao.setVisibility(View.GONE);
										}else {tmp_datavalue_s="";}
									}else {
										// Flag "9" clears the whole "pub_tytk" file, so later "2"
										// and "4" prompts appear again, and nothing is shown now.
										// For any other non-zero flag the URL is kept and the page
										// opens with the buttons as they are.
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
						// Every branch that emptied the URL ends here with nothing loaded or
						// shown.
						if (tmp_datavalue_s.length() > 0) {
							mFrametytkWebView.loadUrl(tmp_datavalue_s);
							webviewtytkFramelayout.setVisibility(View.VISIBLE);
						}
					}				
				}

				break;
			case 21://空间无缝滚动 
				txt_hlqjmain_tghint.setText(txt_gd_items[txt_gd_i % txt_gd_items.length]);
				txt_gd_i++;
				// obtainMessage(1) only supplies a pooled message, and its what is replaced with
				// 21 on the next line.
				Message message1 = load_handler.obtainMessage(1);
				message1.what = 21;
				load_handler.sendMessageDelayed(message1, 3000);
				break;
			// currentItem is changed on the banner executor thread. The page itself changes only
			// here, on the main thread.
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
			// The "20" argument fills the _domainurl parameter, and webhlqjdatatoxml does not read
			// that parameter.
			case 90:
				tmp_webdatarss = msg.getData().getString("msg_a");
				webhlqjdatatoxml(tmp_webdatarss,"20",adapter_hl);
				break;
				
			}
		}
	};


   /**
    * Static and set by the first exit task after it runs. It tells onKeyDown that task has been
    * used and cannot be scheduled again.
    */
   private static boolean hasTask = false;
   private ScheduledExecutorService bannerExecutor;
   Timer tExit = new Timer();
   /**
    * Ends the back-press window by resetting isExit.
    */
   TimerTask task = new TimerTask() { 
      @Override 
      public void run() { 
          isExit = false; 
          hasTask = true; 
          } 
   };


   
   
   /**
    * Runs on bannerExecutor every 5 s. It touches no views: it flips currentItem between 0 and 1
    * and posts code 22 so that load_handler moves the pager on the main thread.
    */
   private class ViewPagerTask implements Runnable {
       @Override
       public void run() {
           currentItem = (currentItem + 1) % 2;
           Message msg_need = load_handler.obtainMessage(1);
           msg_need.what=22;
           load_handler.sendMessage(msg_need);
       }
   }
   
   
   /**
    * Receives link results from MobclickLink, both for links opened with the app and for links
    * passed on from onInstall. onError does nothing.
    */
   UMLinkListener umlinkAdapter =  new UMLinkListener(){

       @Override
       public void onLink(String path, HashMap<String, String> params) {
           // Keys are compared without regard to case, and any key not listed is ignored. Missing
           // keys leave their values as "".
           if (!params.isEmpty()) {
               String c_lb="";
               String c_soutag="";
               String c_souid="";
               String c_soutype="";
               String c_sousort="";
               String c_sousortxl="";
               String c_soulana="";
               for (String key : params.keySet()) {
                   if(key.equalsIgnoreCase("c_lb")){
                	   c_lb=params.get(key);
                   }else if(key.equalsIgnoreCase("c_soutag")){
                	   c_soutag=params.get(key);
                   }else if(key.equalsIgnoreCase("c_soutype")){
                	   c_soutype=params.get(key);
                   }else if(key.equalsIgnoreCase("c_sousort")){
                	   c_sousort=params.get(key);
                   }else if(key.equalsIgnoreCase("c_sousortxl")){
                	   c_sousortxl=params.get(key);
                   }else if(key.equalsIgnoreCase("c_souid")){
                	   c_souid=params.get(key);
                   }else if(key.equalsIgnoreCase("c_soulana")){
                	   c_soulana=params.get(key);
                   }
               }
               // Category "1" opens the search screen with c_in_fs 2, but only when at least one
               // search field is non-empty. Category "10" loads an item by id through request 25,
               // and case 25 then opens it in the editor.
               if (c_lb.equalsIgnoreCase("1")){
            	   if (c_soutag.length()>0||c_soutype.length()>0||c_sousort.length()>0||c_sousortxl.length()>0||c_soulana.length()>0) {
                     Intent intent = new Intent();
                     intent.setClass(Hlqjmain.this, ListmainSou.class);
                     Bundle bundle = new Bundle();
                     bundle.putString("c_in_tag",c_soutag);
                     bundle.putString("c_in_showtag", c_soutag);
					   bundle.putString("c_in_type",c_soutype);
					   bundle.putString("c_in_sort",c_sousort);
					   bundle.putString("c_in_sortxl",c_sousortxl);
					   bundle.putString("c_in_cynum","");
					   bundle.putString("c_in_title","");
					   bundle.putString("c_in_lana",c_soulana);
					   bundle.putInt("c_in_fs", 2); //开始搜索
                     intent.putExtras(bundle);
                     startActivity(intent);
                   }
               }else if(c_lb.equalsIgnoreCase("10")){
            	   //打开请柬
            	   if(c_souid.length()>0){
                       pubapplication myapp = (pubapplication) Hlqjmain.this.getApplication();
                   	   myapp.showpubToast("正在打开请柬，请稍等...");
                   	   load_Thread(25,c_souid,"");
            	   }
               }
           }
       }

       @Override
       public void onInstall(HashMap<String, String> params, Uri uri) {
           String c_zchy="";
           String c_hyts="";
           String c_umeng_tjuser="";
           String c_pub_cur_user= ((pubapplication) Hlqjmain.this.getApplication()).c_pub_cur_user;
           String tmp_link = uri != null ? uri.toString() : "";
           tmp_link=tmp_link.toLowerCase();
           if (tmp_link!=null && !tmp_link.isEmpty()) {
        	   String tmp_pos="";
        	   String tmp_c="";
        	   //获取推荐用户ID
        	   if (tmp_link.indexOf("c_tjuser=")>0){
        		   SharedPreferences umeng_ulink_data=Hlqjmain.this.getSharedPreferences("app_umeng_ulink", 0);
        		   if (c_pub_cur_user.length()==0){
		        		   // 9 is the length of "c_tjuser=". The value ends at the next "&" or at
		        		   // the end of the link. Example: "...?c_tjuser=u12&x=1" gives "u12".
		        		   tmp_pos=tmp_link.substring(tmp_link.indexOf("c_tjuser=")+9);
		        		   if (tmp_pos.indexOf("&")>=0){
		        			   tmp_c=tmp_pos.substring(0,tmp_pos.indexOf("&"));
		        		   }else{
		        			   tmp_c=tmp_pos;
		        		   }
		        		   // The literal strings "null" and "undefined" count as no value.
		        		   if (tmp_c.equalsIgnoreCase("null")||tmp_c.equalsIgnoreCase("undefined")){
		        			 tmp_c="";
		        		   }else{
				        		   //判断本地是否记录过userid
				        		   c_umeng_tjuser=umeng_ulink_data.getString("c_umeng_tjuser", "");
				        		   // Only the first referrer is ever stored, and later links do
				        		   // not replace it. The value then goes to request 26 as the
				        		   // referrer of a new registration.
				        		   if (c_umeng_tjuser.length()==0){
				        			   android.content.SharedPreferences.Editor editor = umeng_ulink_data.edit();
				        			   editor.putString("c_umeng_tjuser", tmp_c);
				        			   editor.commit();
				        			   c_umeng_tjuser=tmp_c;
				        		   }
		        		   }
        		   }
        	   }
           	   // The stored value is checked first, so this parameter is also kept only from the
           	   // first link that carries it.
           	   if (tmp_link.indexOf("c_hyts=")>0){
       		   SharedPreferences umeng_ulink_data=Hlqjmain.this.getSharedPreferences("app_umeng_ulink", 0);
    		   //判断本地是否记录过ts
    		   c_hyts=umeng_ulink_data.getString("c_umeng_hyts", "");
    		   if (c_hyts.length()==0){
    		   		// 7 is the length of "c_hyts=".
    		   		tmp_pos=tmp_link.substring(tmp_link.indexOf("c_hyts=")+7);//注意，此处需要+7
    		   		if (tmp_pos.indexOf("&")>=0){
    		   			tmp_c=tmp_pos.substring(0,tmp_pos.indexOf("&"));
    		   		}else{
    		   			tmp_c=tmp_pos;
    		   		}
    		   		if (tmp_c.equalsIgnoreCase("null")||tmp_c.equalsIgnoreCase("undefined")){
    		   			tmp_c="";
       		   		}else{
    		   			c_hyts=tmp_c;
    		   			android.content.SharedPreferences.Editor editor = umeng_ulink_data.edit();
    		   			editor.putString("c_umeng_hyts", tmp_c);
    		   			editor.commit();
       		   		}
    		   }
           	   }
        	   //获取注册会员
        	   if (c_pub_cur_user.length()==0){
        		   if (tmp_link.indexOf("c_zchy=")>0){
                       // 7 is the length of "c_zchy=".
                       tmp_pos=tmp_link.substring(tmp_link.indexOf("c_zchy=")+7);//注意，此处需要+7
                       if (tmp_pos.indexOf("&")>=0){tmp_c=tmp_pos.substring(0,tmp_pos.indexOf("&"));}else{tmp_c=tmp_pos;}
                       if (tmp_c.equalsIgnoreCase("null")||tmp_c.equalsIgnoreCase("undefined")){
                           tmp_c="";
                       }else{
                           // The id must have 4 to 20 characters and pass the application's
                           // ischkreguserid check before request 26 runs.
                           if (tmp_c.length()>=4&&tmp_c.length()<=20&&((pubapplication) Hlqjmain.this.getApplication()).ischkreguserid(tmp_c)){
                        	   c_zchy=tmp_c;
                        	   load_Thread(26,c_zchy,c_umeng_tjuser);
                           }
                       }
        		   }
        	   }
               // Passes the same link to the link handler, so onLink also sees its parameters.
               MobclickLink.handleUMLinkURI(Hlqjmain.this,uri, umlinkAdapter);
           }
           // Set on every call, even when the link was empty. readumengulink checks this flag and
           // stops asking for install parameters once it is set.
           SharedPreferences umeng_ulink_data=Hlqjmain.this.getSharedPreferences("app_umeng_ulink", 0);
           android.content.SharedPreferences.Editor editor = umeng_ulink_data.edit();
           editor.putBoolean("c_umeng_getparams", true);
           editor.commit();
       }

       @Override
       public void onError(String reason) {
       }
   } ;
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.hlqjmain);
        // On API level 11 and up, disk and network access on the main thread is logged. Leaked
        // SQLite objects end the process because of penaltyDeath.
        if(android.os.Build.VERSION.SDK_INT>10){
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
        }
        // getString returns null for a missing key. Then onGoInJump is skipped. With no extras at
        // all, both fields stay "" and onGoInJump matches no branch.
        Bundle bundle = Hlqjmain.this.getIntent().getExtras();
        if (bundle != null){
      	   c_afferent_type=bundle.getString("c_in_type");
      	   c_afferent_value=bundle.getString("c_in_value");
        }
         // onInit posts the first worker request and the first hint message. Both are handled on
         // the main looper only after onCreate returns, so onpageinit has already created the
         // banner views that case 20 fills.
         onInit();
         onpageinit();
         if (c_afferent_type!=null&&c_afferent_value!=null){
         	onGoInJump();
         }
		 // The check for an unfinished video runs 2 s after creation, on the main thread.
		 new Handler().postDelayed(new Runnable() {
			 @Override
			 public void run() {
				 chkcreatemp4error();
			 }
		 }, 2000);
         //开始自动滚动图片
         bannerExecutor = Executors.newSingleThreadScheduledExecutor();
         bannerExecutor.scheduleWithFixedDelay(new ViewPagerTask(), 0,5,TimeUnit.SECONDS);
        ImageSelector.preload(this);
    }



    /**
     * Builds the screen and registers every click handler. Along the way it creates the overlays,
     * starts the link and settings reads, sets up the pull header, hint line, menu entries and
     * item grid, and reads the shortcut ids, which must hold five comma entries.
     */
    private void onInit() {
        final pubapplication share_con = (pubapplication) this.getApplication();
        // 480 is treated as the unset value. The real width and height are read once and stored on
        // the application object, and webhlqjdatatoxml uses the width to limit the grid.
        if (share_con.c_pub_cur_displaymetrics == 480) {
            // 读取屏幕参数
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            share_con.c_pub_cur_displaymetrics = dm.widthPixels;// 宽度
            share_con.c_pub_cur_displaymetrics_h = dm.heightPixels;/* 高度（像素） */
        }
        tmp_row_height = getResources().getDimensionPixelSize(R.dimen.photo_thum_200);
        tmp_cell_width = getResources().getDimensionPixelSize(
                R.dimen.photo_thum_150);
        RelativeLayout lmain_RLayout = findViewById(R.id.hlqjmain_RLayout);

        // Each overlay is added above the whole root layout, hidden, and shown later by visibility
        // changes only.
        loadshowFramelayout = super.getLayoutInflater().inflate(
                R.layout.loadshow, null);
        lmain_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);

        loadshowFrameImagelayout = super.getLayoutInflater().inflate(
                R.layout.frameimageshow, null);
        lmain_RLayout.addView(loadshowFrameImagelayout,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        loadshowFrameImagelayout.setVisibility(View.GONE);
        onFrameImageInit();

        // A failure while inflating or wiring the web view overlay leaves the field null, and case
        // 20 then skips the terms page.
        try {
            webviewtytkFramelayout = super.getLayoutInflater().inflate(
                    R.layout.framewebview, null);
            lmain_RLayout.addView(webviewtytkFramelayout,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            webviewtytkFramelayout.setVisibility(View.GONE);
            onWebviewTytkInit();
        } catch (Exception e) {
            webviewtytkFramelayout = null;
        }

        // 读取U盟消息
        readumengulink();
        if (share_con.c_pub_cur_user.length() == 0) {
            // 检查用户数据表是否存在该字段
            share_con.checktablecolumn();
        }
        // 获取网址数据
        if (share_con.c_pub_cur_webmain_m.length() == 0) {
            // 检测连接网络
            share_con.readpingwebserver();
        }
        // The flag is set to 1 before the request so onResume does not start a second one. Case 20
        // on "@error@" and load_Thread without network set it back to 0.
        if (share_con.c_cur_auyouset == 0) {
            share_con.c_cur_auyouset = 1;
            load_Thread(20, "", "");
        }
        // 头部位置
        PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
                .getDimensionPixelSize(R.dimen.photo_thum_120);
        mPullLayout = findViewById(R.id.pull_container_hlqjmain);
        mPullLayout.setOnActionPullListener(this);
        mPullLayout.setOnPullStateChangeListener(this);
        // 隐藏默认的进度条和图标
        findViewById(android.R.id.progress).setVisibility(View.GONE);
        findViewById(android.R.id.icon).setVisibility(View.GONE);
        mActionText = findViewById(R.id.pull_note);
        mTimeText = findViewById(R.id.refresh_time);

        mActionText.setText(R.string.note_pull_wyx_a);
        mTimeText.setText(R.string.note_pull_wyx_b);

        // Needs at least five comma entries. tmp_qh_xl_e is set only here, because case 20
        // refreshes just the first four.
        String[] arr_cj_mainxllm = share_con.c_cur_cj_mainxllm.split(",");
        tmp_qh_xl_a = arr_cj_mainxllm[0];
        tmp_qh_xl_b = arr_cj_mainxllm[1];
        tmp_qh_xl_c = arr_cj_mainxllm[2];
        tmp_qh_xl_d = arr_cj_mainxllm[3];
        tmp_qh_xl_e = arr_cj_mainxllm[4];

        img_hlqjmain_tzpic_c = findViewById(R.id.img_hlqjmain_tzpic_c);
        lay_hlqjmain_tz_c = findViewById(R.id.lay_hlqjmain_tz_c);
        lay_hlqjmain_tz_c.setVisibility(View.GONE);
        // Actions by c_cur_tz_flag_c: "1" opens the URL in webmain; "4" opens it in webmain after
        // the login check and URL fill-in; "2" hands it to any viewer; "3" opens the market for
        // the package it names; "6" opens the market for this app; "7" opens a list. Any other
        // non-zero value does nothing, and "0" ignores the tap.
        lay_hlqjmain_tz_c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share_con.c_cur_tz_flag_c.equalsIgnoreCase("0")) {// 浏览网页
                    if (share_con.c_cur_tz_azurl_c.length() > 1) {
                        if (share_con.c_cur_tz_flag_c.equalsIgnoreCase("1")) {
                            // 打开网页
                            callopenweb(share_con.c_cur_tz_azurl_c, 0, 0, "",
                                    "", "", 0);
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("4")) {
                            // 内部浏览器网址
                            String tmp_cur_url = share_con.c_cur_tz_azurl_c;
                            // A link that needs login sends a guest to the login screen and stops
                            // there. The user can tap again after logging in.
                            if (tmp_cur_url.indexOf("?login=yes") > 0
                                    && share_con.c_pub_cur_user.length() == 0) {
                                Intent intent = new Intent();
                                intent.setClass(Hlqjmain.this, UserLogin.class);
                                startActivity(intent);
                                return;
                            }
                            // Replaces the "c_app=xxx" placeholder with "c_app=a" plus name_lm.
                            if (tmp_cur_url.indexOf("c_app=xxx") > 0)
                            tmp_cur_url = tmp_cur_url.replace("c_app=xxx",
                                    ("c_app=a" + getResources().getString(
                                            R.string.name_lm)));

                            // The user id is added right at the end of the URL, so it becomes the
                            // value of whatever the URL ends with. Example: "...&u=" plus "abc"
                            // gives "...&u=abc".
                            if (share_con.c_pub_cur_user.length() > 0) {
                                tmp_cur_url += share_con.c_pub_cur_user;
                            }
                            callopenweb(tmp_cur_url, 0, 0, "", "", "", 0);
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("2")) {
                            // 浏览器打开
                            Uri callUri = Uri.parse(share_con.c_cur_tz_azurl_c);
                            // Without an app that can view the link, ActivityNotFoundException is
                            // caught and a toast is shown.
                            Intent it = new Intent(Intent.ACTION_VIEW, callUri);
                            try {
                                startActivity(it);
                            } catch (ActivityNotFoundException e) {
                                share_con.showpubToast("您手机上没有可以打开此链接的应用！");
                            }
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("3")) {
                            try {
                                // 应用市场打开
                                Uri callUri = Uri.parse("market://details?id="
                                        + share_con.c_cur_tz_azurl_c);
                                Intent it = new Intent(Intent.ACTION_VIEW,
                                        callUri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                share_con
                                        .showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("6")) {
                            try {
                                // 评价应用
                                Uri callUri = Uri.parse("market://details?id="
                                        + getPackageName());
                                Intent it = new Intent(Intent.ACTION_VIEW,
                                        callUri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                share_con
                                        .showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("7")) {
                            // lm=
                            if (share_con.c_cur_tz_azurl_c.indexOf("lm=") >= 0) {
                                // Each value is cut from just after its key to the next "&".
                                // Example: "x?lm=dzsp&lmid=7" gives lm "dzsp", lmid "7" and no
                                // tag.
                                String tmp_lm=share_con.c_cur_tz_azurl_c.substring(share_con.c_cur_tz_azurl_c.indexOf("lm=")+3);
                                if(tmp_lm.indexOf("&")>=0){
                                    tmp_lm=tmp_lm.substring(0,tmp_lm.indexOf("&"));
                                }
                                String tmp_lmid="";
                                if(share_con.c_cur_tz_azurl_c.indexOf("lmid=") >= 0) {
                                    tmp_lmid=share_con.c_cur_tz_azurl_c.substring(share_con.c_cur_tz_azurl_c.indexOf("lmid=")+5);
                                    if(tmp_lmid.indexOf("&")>=0){
                                        tmp_lmid=tmp_lmid.substring(0,tmp_lmid.indexOf("&"));
                                    }
                                }
                                String tmp_tag="";
                                if(share_con.c_cur_tz_azurl_c.indexOf("tag=") >= 0) {
                                    tmp_tag=share_con.c_cur_tz_azurl_c.substring(share_con.c_cur_tz_azurl_c.indexOf("tag=")+4);
                                    if(tmp_tag.indexOf("&")>=0){
                                        tmp_tag=tmp_tag.substring(0,tmp_tag.indexOf("&"));
                                    }
                                }
                                // The lm name maps to a section tag: hlqj 1, bbxc 2, yqh 3 (the
                                // default), dzhk 4, dzxc 5, cydz 6. For dzsp, lmid is passed as
                                // the type. qbzx opens UserMonery. Any other name does nothing.
                                if (tmp_lm.equalsIgnoreCase("hlqj")||tmp_lm.equalsIgnoreCase("bbxc")||tmp_lm.equalsIgnoreCase("yqh")||tmp_lm.equalsIgnoreCase("dzhk")||tmp_lm.equalsIgnoreCase("dzxc")||tmp_lm.equalsIgnoreCase("cydz")) {
                                    String tmp_cj_tag="3";
                                    if(tmp_lm.equalsIgnoreCase("hlqj")){
                                        tmp_cj_tag="1";
                                    }else if(tmp_lm.equalsIgnoreCase("bbxc")){
                                        tmp_cj_tag="2";
                                    }else if(tmp_lm.equalsIgnoreCase("dzhk")){
                                        tmp_cj_tag="4";
                                    }else if(tmp_lm.equalsIgnoreCase("dzxc")){
                                        tmp_cj_tag="5";
                                    }else if(tmp_lm.equalsIgnoreCase("cydz")){
                                        tmp_cj_tag="6";
                                    }
                                    Intent intent = new Intent(Hlqjmain.this,
                                            ListmainHL.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", tmp_cj_tag);
                                    bundle.putString("c_in_soutag", tmp_tag);
                                    bundle.putString("c_in_xl", tmp_lmid);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    // REORDER_TO_FRONT brings an existing instance of the list
                                    // screen forward instead of stacking a new one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }else if (tmp_lm.equalsIgnoreCase("dzsp")) {
                                    // 跳转页面
                                    Intent intent = new Intent(Hlqjmain.this,
                                            ListmainDZSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", tmp_lmid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 1);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } else if (tmp_lm.equalsIgnoreCase("qbzx")) {
                                    Intent intent = new Intent(Hlqjmain.this,
                                            UserMonery.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        share_con.showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });

        txt_hlqjmain_tghint = findViewById(R.id.txt_hlqjmain_tghint);
        // The switcher needs a factory that makes both of its child views. Each child is a 13 sp
        // TextView in white_n.
        txt_hlqjmain_tghint.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(Hlqjmain.this.getApplication());
                t.setTextSize(13);
                t.setTextColor(getResources().getColor(R.color.white_n));
                return t;
            }
        });
        // 设置文本切换的进入动画(从屏幕底下移入)
        txt_hlqjmain_tghint.setInAnimation(getApplicationContext(),
                R.anim.slide_in_bottom);
        // 设置文本切换的退出动画(从屏幕头部移出)
        txt_hlqjmain_tghint.setOutAnimation(getApplicationContext(),
                R.anim.slide_out_top);
        // With language 2 the English hint text replaces the Chinese field on the shared
        // application object, so every later read gets the English lines.
        if (share_con.c_cur_language == 2) {
            share_con.c_cur_main_dthint = share_con.c_cur_main_dthint_en;
        }
        txt_gd_items = share_con.c_cur_main_dthint.split("@");
        // Starts the 3 s hint cycle in case 21. It runs until onDestroy removes the handler's
        // messages.
        Message tmp_msg = load_handler.obtainMessage(1);
        tmp_msg.what = 21;
        load_handler.sendMessage(tmp_msg);

        // The tag strip stays hidden until readshowtag fills it.
        hlay_hlqjmain_tag = findViewById(R.id.hlay_hlqjmain_tag);
        hlay_hlqjmain_tag.setVisibility(View.GONE);
        gview_hlqjmain_tag = findViewById(R.id.gview_hlqjmain_tag);

        // The topic row stays hidden until webztmbdatatoxml shows it, in display mode "2".
        lay_hlqjmain_ztmb = findViewById(R.id.lay_hlqjmain_ztmb);
        lay_hlqjmain_ztmb.setVisibility(View.GONE);
        img_hlqjmain_ztmb_a = findViewById(R.id.img_hlqjmain_ztmb_a);
        img_hlqjmain_ztmb_a.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The part before the first "_" is shown and the part after it is searched.
                // "Spring_123" gives show "Spring" and tag "123". A bare "123" is used for both.
                // indexOf must be greater than 0, so a leading "_" is not split.
                if (arr_zttaglist.length > 0) {
                    String c_cur_zt_tag = arr_zttaglist[0];
                    String showtag = c_cur_zt_tag;
                    if (c_cur_zt_tag.indexOf("_") > 0) {
                        showtag = c_cur_zt_tag.substring(0,
                                c_cur_zt_tag.indexOf("_"));
                        c_cur_zt_tag = c_cur_zt_tag.substring(c_cur_zt_tag
                                .indexOf("_") + 1);
                    }
                    // 跳转页面
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, ListmainSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_cur_zt_tag);
                    bundle.putString("c_in_showtag", showtag);
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    share_con.showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        img_hlqjmain_ztmb_b = findViewById(R.id.img_hlqjmain_ztmb_b);
        img_hlqjmain_ztmb_b.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (arr_zttaglist.length > 1) {
                    String c_cur_zt_tag = arr_zttaglist[1];
                    String showtag = c_cur_zt_tag;
                    if (c_cur_zt_tag.indexOf("_") > 0) {
                        showtag = c_cur_zt_tag.substring(0,
                                c_cur_zt_tag.indexOf("_"));
                        c_cur_zt_tag = c_cur_zt_tag.substring(c_cur_zt_tag
                                .indexOf("_") + 1);
                    }
                    // 跳转页面
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, ListmainSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_cur_zt_tag);
                    bundle.putString("c_in_showtag", showtag);
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    share_con.showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        img_hlqjmain_ztmb_c = findViewById(R.id.img_hlqjmain_ztmb_c);
        img_hlqjmain_ztmb_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (arr_zttaglist.length > 2) {
                    String c_cur_zt_tag = arr_zttaglist[2];
                    String showtag = c_cur_zt_tag;
                    if (c_cur_zt_tag.indexOf("_") > 0) {
                        showtag = c_cur_zt_tag.substring(0, c_cur_zt_tag.indexOf("_"));
                        c_cur_zt_tag = c_cur_zt_tag
                                .substring(c_cur_zt_tag.indexOf("_") + 1);
                    }
                    // 跳转页面
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, ListmainSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_cur_zt_tag);
                    bundle.putString("c_in_showtag", showtag);
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    share_con.showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });

        // The left and right arrows both open the full topic list with an empty sort.
        ImageView img_hlqjmain_ztmb_l = findViewById(R.id.img_hlqjmain_ztmb_l);
        img_hlqjmain_ztmb_l.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent();
                intent.setClass(Hlqjmain.this, ListmainZT.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_sort", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView img_hlqjmain_ztmb_r = findViewById(R.id.img_hlqjmain_ztmb_r);
        img_hlqjmain_ztmb_r.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent();
                intent.setClass(Hlqjmain.this, ListmainZT.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_sort", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_foot_hl = findViewById(R.id.lay_hlqjmain_foot_hl);
        lay_hlqjmain_foot_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "1,2,3");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_foot_cy = findViewById(R.id.lay_hlqjmain_foot_cy);
        // Same rule as case 20. The entry is allowed by "0" or by digit 6, and then shown only
        // when c_cur_cjcj_isdz is not "0".
        if (share_con.c_cur_main_showgn.equalsIgnoreCase("0") || share_con.c_cur_main_showgn.indexOf("6") >= 0 ) {
            if (share_con.c_cur_cjcj_isdz.equalsIgnoreCase("0")) {
                lay_hlqjmain_foot_cy.setVisibility(View.GONE);// 不显示
            } else {
                lay_hlqjmain_foot_cy.setVisibility(View.VISIBLE);
            }
        } else {
            lay_hlqjmain_foot_cy.setVisibility(View.GONE);// 不显示
        }

        // Sends a comma list of the text after the first "_" of each "|" entry in
        // c_wcj_sortmenu_tpsj. Example: "a_11|b_12|" gives "11,12". The list is built only when
        // the whole string has a "_" after index 0. An entry without "_" is passed whole, because
        // indexOf -1 plus 1 is 0.
        lay_hlqjmain_foot_cy.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String tmp_sortxl = "";
                if (share_con.c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] menuall = share_con.c_wcj_sortmenu_tpsj
                            .split("\\|");

                    for (int i = 0; i < menuall.length; i++) {
                        if (menuall[i].length() > 0) {
                            if (tmp_sortxl.length() == 0) {
                                tmp_sortxl = menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            } else {
                                tmp_sortxl += "," + menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            }
                        }
                    }
                }

                Intent intent = new Intent(Hlqjmain.this,
                        ListmainQY.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", tmp_sortxl);
                bundle.putString("c_in_yszt", "0");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_foot_sp = findViewById(R.id.lay_hlqjmain_foot_sp);
        if (share_con.c_cur_cjcj_issp.equalsIgnoreCase("0")) {
            lay_hlqjmain_foot_sp.setVisibility(View.GONE);// 不显示
        } else {
            lay_hlqjmain_foot_sp.setVisibility(View.VISIBLE);
        }
        lay_hlqjmain_foot_sp.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainDZSP.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_value", "");
                bundle.putInt("c_in_fs", 1);
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_hbsj = findViewById(R.id.lay_hlqjmain_hbsj);
        // Opens the same list with the same extras as the footer entry above.
        lay_hlqjmain_hbsj.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String tmp_sortxl = "";
                if (share_con.c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] menuall = share_con.c_wcj_sortmenu_tpsj
                            .split("\\|");

                    for (int i = 0; i < menuall.length; i++) {
                        if (menuall[i].length() > 0) {
                            if (tmp_sortxl.length() == 0) {
                                tmp_sortxl = menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            } else {
                                tmp_sortxl += "," + menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            }
                        }
                    }
                }

                Intent intent = new Intent(Hlqjmain.this,
                        ListmainQY.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", tmp_sortxl);
                bundle.putString("c_in_yszt", "0");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_dgxc = findViewById(R.id.lay_hlqjmain_dgxc);
        lay_hlqjmain_dgxc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainDGXC.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "");
                bundle.putString("c_in_xl", "");
                bundle.putString("c_in_tj", "");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_xcs = findViewById(R.id.lay_hlqjmain_xcs);
        lay_hlqjmain_xcs.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainXCS.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "");
                bundle.putString("c_in_xl", "");
                bundle.putString("c_in_tj", "");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_foot_my = findViewById(R.id.lay_hlqjmain_foot_my);
        lay_hlqjmain_foot_my.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // An empty user id means nobody is logged in, and the tap goes to the login
                // screen.
                if (share_con.c_pub_cur_user.length() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, UserLogin.class);
                    startActivity(intent);
                } else {
                    // 打开“我的”
                    Intent intent = new Intent(Hlqjmain.this,
                            UserMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        lay_hlqjmain_hl = findViewById(R.id.lay_hlqjmain_hl);
        lay_hlqjmain_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "1");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        img_hlqjmain_bb = findViewById(R.id.img_hlqjmain_bb);
        txt_hlqjmain_bb = findViewById(R.id.txt_hlqjmain_bb);
        lay_hlqjmain_bb = findViewById(R.id.lay_hlqjmain_bb);
        lay_hlqjmain_bb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Checks the same rule that shows this entry in case 20. In the arrow state of
                // case 20 the check fails and the tap does nothing.
                if (share_con.c_cur_main_showgn.equalsIgnoreCase("0") || share_con.c_cur_main_showgn.indexOf("2") >= 0 ) {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "2");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        lay_hlqjmain_yqh = findViewById(R.id.lay_hlqjmain_yqh);
        lay_hlqjmain_yqh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "3");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_hk = findViewById(R.id.lay_hlqjmain_hk);
        lay_hlqjmain_hk.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "4");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        img_hlqjmain_xc = findViewById(R.id.img_hlqjmain_xc);
        txt_hlqjmain_xc = findViewById(R.id.txt_hlqjmain_xc);
        LinearLayout lay_hlqjmain_xc = findViewById(R.id.lay_hlqjmain_xc);
        lay_hlqjmain_xc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Mirrors case 20. Without the preset layout and without digit 5, the slot is the
                // personal list of all of the user's items, sort "1,2,3,4,5,7". Otherwise it opens
                // section 5.
                if (!share_con.c_cur_main_showgn.equalsIgnoreCase("0") && share_con.c_cur_main_showgn.indexOf("5") < 0 ) {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainMyList.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_sort", "1,2,3,4,5,7");// 获取当前登录用户所有的我的提交
                    bundle.putString("c_in_user", share_con.c_pub_cur_user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "5");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        LinearLayout lay_hlqjmain_xl_a = findViewById(R.id.lay_hlqjmain_xl_a);
        img_hlqjmain_xl_a = findViewById(R.id.img_hlqjmain_xl_a);
        txt_hlqjmain_xl_a = findViewById(R.id.txt_hlqjmain_xl_a);
        lay_hlqjmain_xl_a.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                // A numeric slot value opens its section, taken from the first digit, with the
                // full value as sub-category. "43" gives tag "4" and xl "43". A tag-text slot
                // searches sections 1 to 5 for that tag.
                if (share_con.isNum(tmp_qh_xl_a)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_a.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_a);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_a);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_xl_b = findViewById(R.id.lay_hlqjmain_xl_b);
        img_hlqjmain_xl_b = findViewById(R.id.img_hlqjmain_xl_b);
        txt_hlqjmain_xl_b = findViewById(R.id.txt_hlqjmain_xl_b);
        lay_hlqjmain_xl_b.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                if (share_con.isNum(tmp_qh_xl_b)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_b.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_b);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_b);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_xl_c = findViewById(R.id.lay_hlqjmain_xl_c);
        img_hlqjmain_xl_c = findViewById(R.id.img_hlqjmain_xl_c);
        txt_hlqjmain_xl_c = findViewById(R.id.txt_hlqjmain_xl_c);
        lay_hlqjmain_xl_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                if (share_con.isNum(tmp_qh_xl_c)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_c.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_c);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_c);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_xl_d = findViewById(R.id.lay_hlqjmain_xl_d);
        img_hlqjmain_xl_d = findViewById(R.id.img_hlqjmain_xl_d);
        txt_hlqjmain_xl_d = findViewById(R.id.txt_hlqjmain_xl_d);
        lay_hlqjmain_xl_d.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                if (share_con.isNum(tmp_qh_xl_d)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_d.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_d);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_d);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_hlqjmain_xl_e = findViewById(R.id.lay_hlqjmain_xl_e);
        lay_hlqjmain_xl_e.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // With language 1 this slot always opens section 6. With any other language it
                // acts like the four shortcut slots, using tmp_qh_xl_e.
                if (share_con.c_cur_language == 1) {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "6");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    // 打开分类
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    if (share_con.isNum(tmp_qh_xl_e)) {
                        bundle.putString("c_in_tag", tmp_qh_xl_e.substring(0, 1));
                        bundle.putString("c_in_soutag", "");
                        bundle.putString("c_in_xl", tmp_qh_xl_e);
                    } else {
                        bundle.putString("c_in_tag", "1,2,3,4,5");
                        bundle.putString("c_in_soutag", tmp_qh_xl_e);
                        bundle.putString("c_in_xl", "");
                    }
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        // 头部的电子会刊
        rlay_hlqjmain_dzhk = findViewById(R.id.rlay_hlqjmain_dzhk);
        TextView txt_hlqjmain_hkhint = findViewById(R.id.txt_hlqjmain_hkhint);
        txt_hlqjmain_hkhint.setText(readdatadzhkname()); 
        rlay_hlqjmain_dzhk.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "4");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_hlqjmain_hlmore = findViewById(R.id.lay_hlqjmain_hlmore);
        lay_hlqjmain_hlmore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "1,2,3");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        flay_hlqjmain_yqhl = findViewById(R.id.flay_hlqjmain_yqhl);
        ImageView img_hlqjmain_yqhl_close = findViewById(R.id.img_hlqjmain_yqhl_close);
        img_hlqjmain_yqhl_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                flay_hlqjmain_yqhl.setVisibility(View.GONE);
            }
        });

        ImageView img_hlqjmain_yqhl = findViewById(R.id.img_hlqjmain_yqhl);
        img_hlqjmain_yqhl.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.rotate_leftright));
        // Uses the same login check and URL fill-in as the banner links. The page then opens
        // through callopenwebtwo in coopwebmain, not in webmain.
        img_hlqjmain_yqhl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String tmp_yqh_url = share_con.c_cur_yhmhd_url;
                if (tmp_yqh_url.length() > 1) {
                    if (tmp_yqh_url.indexOf("?login=yes") > 0
                            && share_con.c_pub_cur_user.length() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(Hlqjmain.this, UserLogin.class);
                        startActivity(intent);
                        return;
                    }
                    if (tmp_yqh_url.indexOf("c_app=xxx") > 0)
                        tmp_yqh_url = tmp_yqh_url.replace("c_app=xxx",
                                ("c_app=a" + getResources().getString(
                                        R.string.name_lm)));
                    if (share_con.c_pub_cur_user.length() > 0) {
                        tmp_yqh_url += share_con.c_pub_cur_user;
                    }
                    // 打开
                    callopenwebtwo(tmp_yqh_url);
                }
            }
        });

        // 最新好乐
        gview_hlqjmain_hl = findViewById(R.id.gview_hlqjmain_hl);
        // The grid adapter starts empty. onResume fills it through request 90 or from the cached
        // reply.
        adapter_hl = new CJAdapterHL(this, gview_hlqjmain_hl, share_con);
        gview_hlqjmain_hl.setAdapter(adapter_hl);
    }



	/**
	 * Sets up the phone prompt overlay. The close icon hides it, and the title row and save button
	 * are hidden. The picture is shown cropped, and tapping it opens UserUpdate with the current
	 * user's id, name, picture and c_rsgy, and c_lb 1.
	 */
	private void onFrameImageInit() {
		ImageView imgclose = loadshowFrameImagelayout
				.findViewById(R.id.img_close_frameimge);
		imgclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadshowFrameImagelayout.setVisibility(View.GONE);
			}
		});

		LinearLayout laytitleimge = loadshowFrameImagelayout
				.findViewById(R.id.lay_frameimge_top);
		laytitleimge.setVisibility(View.GONE);

		Button btnsave = loadshowFrameImagelayout
				.findViewById(R.id.btn_frameimge_save);
		btnsave.setVisibility(View.GONE);

		TextView txtdxts = loadshowFrameImagelayout
				.findViewById(R.id.txt_frameimgeshow_dxts);
		txtdxts.setText("只要填写真实的手机号即可");
		txtdxts.setVisibility(View.VISIBLE);

		ImageView showimg = loadshowFrameImagelayout
				.findViewById(R.id.img_frameimgeshow);
		showimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		showimg.setAdjustViewBounds(false);
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		showimg.setLayoutParams(imgParams);
		showimg.setMaxHeight(600);
		showimg.setImageResource(R.drawable.smrz);

		showimg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Hlqjmain.this, UserUpdate.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_userno",
						((pubapplication) getApplication()).c_pub_cur_user);
				bundle.putString("c_username",
						((pubapplication) getApplication()).c_pub_cur_name);
				bundle.putString("c_userpic",
						((pubapplication) getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy",
						((pubapplication) getApplication()).c_pub_cur_rsgy);
				bundle.putInt("c_lb", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Sets up the terms page overlay. Confirm hides the overlay and, for flags "2" and "4", stores
	 * "1" under the key that case 20 checks, so the prompt does not return. Cancel closes the
	 * screen and calls exitmain. JavaScript is turned on for the page.
	 */
	private void onWebviewTytkInit() {
		LinearLayout l_title = webviewtytkFramelayout
				.findViewById(R.id.lay_title_framewebview);
		l_title.setVisibility(View.GONE);
		btn_frametytkwebview_queren = webviewtytkFramelayout
				.findViewById(R.id.btn_framewebview_queren);
		btn_frametytkwebview_queren.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webviewtytkFramelayout.setVisibility(View.GONE);

				if (((pubapplication) getApplication()).c_cur_tytk_flag
						.equalsIgnoreCase("2")) {
					SharedPreferences pu = getSharedPreferences("pub_tytk",
							MODE_PRIVATE);
					SharedPreferences.Editor edit = pu.edit();
					edit.putString("tytk_falg_a", "1");
					edit.commit();
				} else if (((pubapplication) getApplication()).c_cur_tytk_flag
						.equalsIgnoreCase("4")) {
					SharedPreferences pu = getSharedPreferences("pub_tytk",
							MODE_PRIVATE);
					SharedPreferences.Editor edit = pu.edit();
					edit.putString("tytk_falg_b", "1");
					edit.commit();
				}
			}
		});
		btn_frametytkwebview_quxiao = webviewtytkFramelayout
				.findViewById(R.id.btn_framewebview_quxiao);
		btn_frametytkwebview_quxiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				((pubapplication) getApplication()).exitmain();
			}
		});
		mFrametytkWebView = webviewtytkFramelayout
				.findViewById(R.id.wv_framewebview);
		mFrametytkWebView.getSettings().setJavaScriptEnabled(true);
		mFrametytkWebView.getSettings().setBuiltInZoomControls(false);
		mFrametytkWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}




    /**
     * Marks the selected banner page with the focused dot. The pager has two pages, so positions 0
     * and 1 are the only cases.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageSelected(int position)
        {
            switch (position)
            {
                case 0:
                    mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    break;
                case 1:
                    mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }

    }

    /**
     * 初始化
     */
    private void onpageinit()
    {
        mViewPager = findViewById(R.id.view_hlqjmain_page);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mPage0 = findViewById(R.id.img_page_0);
        mPage1 = findViewById(R.id.img_page_1);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.page_gallery_one, null);
        View view2 = inflater.inflate(R.layout.page_gallery_two, null);

        img_page_gallery_one=view1.findViewById(R.id.img_page_gallery_one);
        img_page_gallery_two=view2.findViewById(R.id.img_page_gallery_two);
        img_page_gallery_one.setImageResource(0);
        img_page_gallery_two.setImageResource(0);
        img_page_gallery_one.setBackgroundResource(R.drawable.main_topbg);
        img_page_gallery_two.setBackgroundResource(R.drawable.main_topbg2);
        img_page_gallery_one.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        img_page_gallery_two.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        img_page_gallery_one.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String c_cur_cz_url="";
                if(!((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")) {
                    if(((pubapplication) getApplication()).c_cur_tz_azurl_a.length()>1) {
                        // 1/4: web page, 2: browser, 3/6: app market, 7: open list by lm/lmid/tag
                        if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("1")) {
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_a, 0, 0, "", "", "", 0);
                        }  else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("4")) {
                            c_cur_cz_url = ((pubapplication) getApplication()).c_cur_tz_azurl_a;
                            if(c_cur_cz_url.indexOf("?login=yes")>0) {
                                if(((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                                    Intent mainIntent = new Intent();
                                    mainIntent.setClass(Hlqjmain.this , UserLogin.class);
                                    Hlqjmain.this.startActivity(mainIntent);
                                    return;
                                }
                            }

                            if(c_cur_cz_url.indexOf("c_app=xxx")>0) {
                                c_cur_cz_url=c_cur_cz_url.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));
                            }

                            if(((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_cur_cz_url=c_cur_cz_url+((pubapplication) getApplication()).c_pub_cur_user;
                            }

                            callopenweb(c_cur_cz_url, 0, 0, "", "", "", 0);

                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("2")) {
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_a);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(it);
                            } catch (ActivityNotFoundException e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上没有可以打开此链接的应用！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("3")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_a);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("6")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("7")
                                    && ((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=")>=0){
                                String c_intype ="";
                                String c_inid ="";
                                String c_intag ="";
                                c_intype=((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=")+3);
                                if(c_intype.indexOf("&")>=0){
                                    c_intype=c_intype.substring(0,c_intype.indexOf("&"));
                                }
                                c_inid="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lmid=")>=0){
                                    c_inid=((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lmid=")+5);
                                    if(c_inid.indexOf("&")>=0){
                                        c_inid=c_inid.substring(0,c_inid.indexOf("&"));
                                    }
                                }

                                c_intag="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("tag=")>=0){
                                    c_intag=((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("tag=")+4);
                                    if(c_intag.indexOf("&")>=0){
                                        c_intag=c_intag.substring(0,c_intag.indexOf("&"));
                                    }
                                }

                                if(c_intype.equalsIgnoreCase("hlqj") || c_intype.equalsIgnoreCase("bbxc") || c_intype.equalsIgnoreCase("yqh")
                                         || c_intype.equalsIgnoreCase("dzhk") || c_intype.equalsIgnoreCase("dzxc")|| c_intype.equalsIgnoreCase("cydz")) {

                                    String inType="3";
                                    if(c_intype.equalsIgnoreCase("hlqj")){
                                        inType="1";
                                    }else if(c_intype.equalsIgnoreCase("bbxc")){
                                        inType="2";
                                    }else if(c_intype.equalsIgnoreCase("dzhk")) {
                                        inType = "4";
                                    }else if(c_intype.equalsIgnoreCase("dzxc")) {
                                        inType = "5";
                                    }else if(c_intype.equalsIgnoreCase("cydz")) {
                                        inType = "6";
                                    }
                                    Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", inType);
                                    bundle.putString("c_in_soutag", c_intag);
                                    bundle.putString("c_in_xl", c_inid);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }else if(c_intype.equalsIgnoreCase("dzsp")){
                                    Intent intent = new Intent(Hlqjmain.this , ListmainDZSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", c_inid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 1);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }
                            }
                    } else {
                        ((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });

        img_page_gallery_two.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String c_cur_cz_url="";
                if(!((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("0")) {
                    if(((pubapplication) getApplication()).c_cur_tz_azurl_e.length()>1) {
                        // 1/4: web page, 2: browser, 3/6: app market, 7: open list by lm/lmid/tag
                        if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("1")) {
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_e, 0, 0, "", "", "", 0);
                        }  else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("4")) {
                            c_cur_cz_url = ((pubapplication) getApplication()).c_cur_tz_azurl_e;
                            if(c_cur_cz_url.indexOf("?login=yes")>0) {
                                if(((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                                    Intent mainIntent = new Intent();
                                    mainIntent.setClass(Hlqjmain.this , UserLogin.class);
                                    Hlqjmain.this.startActivity(mainIntent);
                                    return;
                                }
                            }

                            if(c_cur_cz_url.indexOf("c_app=xxx")>0) {
                                c_cur_cz_url=c_cur_cz_url.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));
                            }

                            if(((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_cur_cz_url=c_cur_cz_url+((pubapplication) getApplication()).c_pub_cur_user;
                            }

                            callopenweb(c_cur_cz_url, 0, 0, "", "", "", 0);

                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("2")) {
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_e);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(it);
                            } catch (ActivityNotFoundException e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上没有可以打开此链接的应用！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("3")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_e);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("6")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("7")
                                   && ((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lm=")>=0){
                                String c_intype ="";
                                String c_inid ="";
                                String c_intag ="";
                                c_intype=((pubapplication) getApplication()).c_cur_tz_azurl_e.substring(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lm=")+3);
                                if(c_intype.indexOf("&")>=0){
                                    c_intype=c_intype.substring(0,c_intype.indexOf("&"));
                                }

                                c_inid="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lmid=")>=0){
                                    c_inid=((pubapplication) getApplication()).c_cur_tz_azurl_e.substring(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lmid=")+5);
                                    if(c_inid.indexOf("&")>=0){
                                        c_inid=c_inid.substring(0,c_inid.indexOf("&"));
                                    }
                                }

                                c_intag="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("tag=")>=0){
                                    c_intag=((pubapplication) getApplication()).c_cur_tz_azurl_e.substring(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("tag=")+4);
                                    if(c_intag.indexOf("&")>=0){
                                        c_intag=c_intag.substring(0,c_intag.indexOf("&"));
                                    }
                                }

                                if(c_intype.equalsIgnoreCase("hlqj") || c_intype.equalsIgnoreCase("bbxc") || c_intype.equalsIgnoreCase("yqh") ||
                                        c_intype.equalsIgnoreCase("dzhk") || c_intype.equalsIgnoreCase("dzxc")|| c_intype.equalsIgnoreCase("cydz")) {

                                    String inType="3";
                                    if(c_intype.equalsIgnoreCase("hlqj")){
                                        inType="1";
                                    }else if(c_intype.equalsIgnoreCase("bbxc")){
                                        inType="2";
                                    }else if(c_intype.equalsIgnoreCase("dzhk")) {
                                        inType = "4";
                                    }else if(c_intype.equalsIgnoreCase("dzxc")) {
                                        inType = "5";
                                    }else if(c_intype.equalsIgnoreCase("cydz")) {
                                        inType = "6";
                                    }
                                    Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", inType);
                                    bundle.putString("c_in_soutag", c_intag);
                                    bundle.putString("c_in_xl", c_inid);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }else if(c_intype.equalsIgnoreCase("dzsp")){
                                    Intent intent = new Intent(Hlqjmain.this , ListmainDZSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", c_inid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 1);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }
                            }
                    } else {
                        ((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });

        // The pages go to the adapter in order, so view1 is position 0. Those are the positions
        // that MyOnPageChangeListener and ViewPagerTask use.
        ArrayList<View> pageList = new ArrayList<View>();
        pageList.add(view1);
        pageList.add(view2);

        ArrayList<String> pageTitle = new ArrayList<String>();
        pageTitle.add("tab1");
        pageTitle.add("tab2");

        MyPagerAdapter adapter = new MyPagerAdapter(pageList, pageTitle);
        mViewPager.setAdapter(adapter);

    }

/**
 * 互联趣剪首页
 *
 */


    /**
     * 执行跳转内容
     */
    private void onGoInJump(){
        // Types "1" and "2" carry a full URL of more than one character and open it through
        // callopenwebtwo. Type "2" also adds the current user id at the end.
        if((c_afferent_type.equalsIgnoreCase("1")||c_afferent_type.equalsIgnoreCase("2"))&&c_afferent_value.length()>1){
            if(c_afferent_type.equalsIgnoreCase("2"))// 传递用户信息
            {
                c_afferent_value+=((pubapplication) Hlqjmain.this.getApplication()).c_pub_cur_user;// 用户标识
            }
            callopenwebtwo(c_afferent_value);// Url为全网址
        }
        else if(c_afferent_type.equalsIgnoreCase("3")&&c_afferent_value.length()>1)
        {
            if(c_afferent_value.equalsIgnoreCase("usermain"))
            {
                Intent mintent = new Intent(Hlqjmain.this,UserMain.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("usercard"))// 我的卡包
            {
                Intent mintent = new Intent(Hlqjmain.this,UserCard.class);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("usermonery"))// 我的零钱
            {
                Intent mintent = new Intent(Hlqjmain.this,UserMonery.class);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("userpyqhb"))// 朋友圈红包
            {
                Intent mintent = new Intent(Hlqjmain.this,WxpyqAdd.class);
                Bundle bundle = new Bundle();
                bundle.putInt("c_go_lb",3);
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("uservmphb"))// 服务号红包
            {
                Intent mintent = new Intent(Hlqjmain.this,WxpyqAdd.class);
                Bundle bundle = new Bundle();
                bundle.putInt("c_go_lb",1);
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("useradset"))// 广告中心
            {
                Intent mintent = new Intent(Hlqjmain.this,UserAdSet.class);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("listmainxm"))// 小秘模板
            {
                Intent mintent = new Intent(Hlqjmain.this,ListmainMP.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_sort","");
                bundle.putString("c_in_where","");
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("listmaincyq"))// 创友圈
            {
                Intent mintent = new Intent(Hlqjmain.this,ListmainCYQ.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_sort","");
                bundle.putString("c_in_where","");
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("useryypj"))// 应用评价
            {
                try {
                    Uri uri = Uri.parse("market://details?id="+getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e) {
                    ((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                }
            }
        }
    }

    /**
     * 读取动态栏目
     */
    private void readshowtag(){
        // 分类栏目
        if(((pubapplication)this.getApplication()).c_wcj_sortmenu_soutag.indexOf("|")>0){
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int tmp_item_width = 45;
            if(((pubapplication)this.getApplication()).c_cur_language==2)
            {
                tmp_item_width = 80;
            }
            if(((pubapplication)this.getApplication()).c_cur_language==2)
            {
                getsortList(((pubapplication)this.getApplication()).c_wcj_sortmenu_soutag_en, dm.widthPixels, dm.density, tmp_item_width);// 加载分类
            }
            else
            {
                getsortList(((pubapplication)this.getApplication()).c_wcj_sortmenu_soutag, dm.widthPixels, dm.density, tmp_item_width);// 加载分类
            }
            setsortGridView(dm.density, tmp_item_width);// 动态数据赋值
            hlay_hlqjmain_tag.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 获取分类动态数据
     */
    private List<String> getsortList(String _taglist,int _max_width,float _density,int _min_width){
        // A new list object is made each time. setsortGridView creates a new adapter for it right
        // away.
        m_loc_list_sorttxt.clear();m_loc_list_sorttxt=null;m_loc_list_sorttxt = new ArrayList<>();
        String[] tmp_txt;
        tmp_txt = _taglist.split("\\|");
        int tmp_count = tmp_txt.length;
        int tmax_count = (int) (_max_width/(_min_width*_density));
        if(tmp_count>tmax_count){
            tmp_count = tmax_count-1;
        }
        for(int i=0;i<tmp_count;i++){
            if(tmp_txt[i].length()>0){
                m_loc_list_sorttxt.add(tmp_txt[i]);
            }
        }
        m_loc_list_sorttxt.add(getResources().getString(R.string.sylm_more));// 添加“更多”
        return m_loc_list_sorttxt;
    }
    /**
     * 栏目动态赋值 标签
     */
    private void setsortGridView(float density,int _sortWidthOne) {
        // item数量
        int m_grid_count = m_loc_list_sorttxt.size();
        // 计算gridview布局
        LinearLayout.LayoutParams params = null ;
        // The grid is exactly as wide as its cells and has one column per cell, so it forms a
        // single row inside the horizontal scroll view. Example: 8 cells × 45 dp × 3 = 1080 px.
        params = new LinearLayout.LayoutParams((int) (m_grid_count*_sortWidthOne*density), LinearLayout.LayoutParams.MATCH_PARENT);
        gview_hlqjmain_tag.setLayoutParams(params);
        gview_hlqjmain_tag.setColumnWidth((int) (_sortWidthOne*density));// 每个item宽度
        gview_hlqjmain_tag.setHorizontalSpacing(1);// item之间的间距
        gview_hlqjmain_tag.setStretchMode(GridView.NO_STRETCH);
        gview_hlqjmain_tag.setNumColumns(m_grid_count);// 每行列数
        // 加载适配器
        grid_adapter = new GridViewTagAdapter(this,m_loc_list_sorttxt);
        gview_hlqjmain_tag.setAdapter(grid_adapter);
    }

    /**
     * 检测之前生成的MP4视频是否还未完成
     */
    private void chkcreatemp4error(){
        // Both values in "tmp_create_mp4" must be non-empty before the dialog is shown. Nothing
        // here clears them, so the dialog comes back on each launch until other code clears them.
        final SharedPreferences sharedPreferences = getSharedPreferences("tmp_create_mp4", 0);// 获取SharedPreferences对象
        String str_type = sharedPreferences.getString("crea_type", null);
        String str_cjjd = sharedPreferences.getString("crea_cjjd", null);
        if(str_type!=null&&str_type.length()>0)
        {
            if(str_cjjd!=null&&str_cjjd.length()>0){
                Dialog dialog_hint = new AlertDialog.Builder(this).
                        setTitle(R.string.hint_title).
                                setMessage("之前生成mp4视频还没完成，是否继续去生成视频？").
                                setPositiveButton("继续->去查看", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((Dialog) dialog).setCanceledOnTouchOutside(true);
                                        // 进入我的视频管理界面
                                        Intent mintent = new Intent(Hlqjmain.this,ListmainMyList.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("c_in_sort","1,2,3,4,5,7");
                                        bundle.putString("c_in_user",((pubapplication) Hlqjmain.this.getApplication()).c_pub_cur_user);
                                        mintent.putExtras(bundle);
                                        startActivity(mintent);

                                    }
                                }).
                                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((Dialog) dialog).setCanceledOnTouchOutside(true);
                                    }
                                }).
                                create();
                dialog_hint.setCanceledOnTouchOutside(false); //点击其他部分不关闭窗口
                dialog_hint.show();
            }
        }
    }

    /**
     * 解析XML数据填充互联列表，并按条目数调整GridView高度
     *
     */
    private boolean webhlqjdatatoxml(String _str_info,String _domainurl,CJAdapterHL _cjadapterhl){
        boolean resflag=false;
        int tmp_rowcount=1;
        int i = 1;// 当前处理到的条目序号
        String strtmp_id="";
        String strtmp_sort="";
        String strtmp_xl="";
        String strtmp_type="";
        String strtmp_sceneid="";// 场景ID
        String strtmp_sceneurl="";// 场景地址
        String strtmp_title="";// 标题
        String strtmp_pic="";// 图片
        String strtmp_price="";// 价格
        String strtmp_dzcount="";// 点赞数
        String strtmp_formset="";// 卡包参数
        String strtmp_addset="";// 广告参数
        String strtmp_xcsset="";// 小程序参数
        String strtmp_smurl="";// 群主图
        String strtmp_dzurl="";// 点赞回调地址
        String strtmp_glid="";// Gallery-ID
        String strtmp_ptnum="";// 发布平台
        String strtmp_cynum="";// 创友圈ID
        int int_proppagew=320;// 页面宽度
        int int_proppageh=486;// 页面高度
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            Document doc = db.parse(new ByteArrayInputStream(_str_info.getBytes()));
            Element item=doc.getDocumentElement();
            String tmp_count = item.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
            if(!tmp_count.equalsIgnoreCase("0")){
                NodeList listsNodes = item.getElementsByTagName("lists");
                if(listsNodes.getLength()>0)
                {
                    // Integer division, then three per row. Example: 1080 / 360 = 3, × 3 = 9 items
                    // at most.
                    int mmax_items = ((pubapplication)Hlqjmain.this.getApplication()).c_pub_cur_displaymetrics/tmp_cell_width*3;// 每行3个
                    // Every lists element must carry every tag read below, each with a text child.
                    // A missing one throws and ends the loop.
                    for (i = 0; i < listsNodes.getLength(); i++){
                        Element listsElement = (Element) listsNodes.item(i);
                        strtmp_id = listsElement.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        strtmp_sort = listsElement.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
                        strtmp_xl = listsElement.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
                        strtmp_type = listsElement.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        strtmp_sceneid = listsElement.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
                        strtmp_sceneurl = listsElement.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
                        strtmp_title = listsElement.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
                        strtmp_pic = listsElement.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
                        strtmp_price = listsElement.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
                        strtmp_dzcount = listsElement.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();// 点赞数
                        strtmp_formset = listsElement.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
                        strtmp_addset = listsElement.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
                        strtmp_xcsset = listsElement.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
                        strtmp_smurl = listsElement.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
                        strtmp_dzurl = listsElement.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
                        strtmp_glid = listsElement.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
                        strtmp_ptnum = listsElement.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
                        strtmp_cynum = listsElement.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();// 创友圈ID
                        String tmp_proppagew = listsElement.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();// 页面宽度
                        // A page size that is not numeric falls back to 320 by 486. The adapter
                        // compares the height against 486.
                        if(!((pubapplication) this.getApplication()).isNum(tmp_proppagew))
                        {
                            tmp_proppagew = "320";
                        }
                        int_proppagew = Integer.valueOf(tmp_proppagew);
                        String tmp_proppageh = listsElement.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();// 页面高度
                        if(!((pubapplication) this.getApplication()).isNum(tmp_proppageh))
                        {
                            tmp_proppageh = "486";
                        }
                        int_proppageh = Integer.valueOf(tmp_proppageh);
                        if(strtmp_sceneid.equalsIgnoreCase("0"))// 场景ID为0的改为空
                        {
                            strtmp_sceneid = "";
                        }
                        if(strtmp_sceneurl.equalsIgnoreCase("0"))// 场景地址为0的改为空
                        {
                            strtmp_sceneurl = "";
                        }
                        // Relative scene addresses get a domain and "/v/" by type: 5 and 6 use
                        // c_cur_wbyzs_domain, 1 and 3 use c_cur_wcjzs_domain, and any other type
                        // uses c_cur_mbzs_domain. Example: type 3 with "abc" gives
                        // c_cur_wcjzs_domain + "/v/abc". An address emptied from "0" gets the same
                        // prefix.
                        boolean bool_medit = strtmp_sceneurl.toLowerCase().startsWith("http://");
                        if(!bool_medit)
                        {
                            bool_medit = strtmp_sceneurl.toLowerCase().startsWith("https://");
                        }
                        if(!bool_medit)// 相对地址补全域名
                        {
                            if(strtmp_type.equalsIgnoreCase("1")||strtmp_type.equalsIgnoreCase("3")||strtmp_type.equalsIgnoreCase("5")||strtmp_type.equalsIgnoreCase("6"))
                            {
                                if(strtmp_type.equalsIgnoreCase("5")||strtmp_type.equalsIgnoreCase("6")) {
                                    strtmp_sceneurl = ((pubapplication) this.getApplication()).c_cur_wbyzs_domain +"/v/"+ strtmp_sceneurl;
                                }
                                else {
                                    strtmp_sceneurl = ((pubapplication)this.getApplication()).c_cur_wcjzs_domain +"/v/"+ strtmp_sceneurl;
                                }
                            }
                            else {
                                strtmp_sceneurl = ((pubapplication)this.getApplication()).c_cur_mbzs_domain +"/v/"+ strtmp_sceneurl;
                            }
                        }
                        if(strtmp_pic.equalsIgnoreCase("0"))// 图片为0的改为空
                        {
                            strtmp_pic = "";
                        }
                        if(strtmp_title.equalsIgnoreCase("0"))// 标题为0的改为空
                        {
                            strtmp_title = "";
                        }
                        if(strtmp_formset.equalsIgnoreCase("0"))// 卡包参数为0的改为空
                        {
                            strtmp_formset = "";
                        }
                        if(strtmp_smurl.equalsIgnoreCase("0"))// 群主图为0的改为空
                        {
                            strtmp_smurl = "";
                        }
                        if(strtmp_dzurl.equalsIgnoreCase("0"))// 点赞回调地址为0的改为空
                        {
                            strtmp_dzurl = "";
                        }
                        // The model's field names do not match this data. In order they take the
                        // id, type (lb), sort (isfs), xl (edate), scene id (wxid), scene URL
                        // (http), title, picture, price, likes (count), form set (remark), add set
                        // (sdate), xcs set (yyjf), sm URL (usersex), like URL (pic6), glid (pic7),
                        // ptnum (pic8), cynum (pic9), page width (isms) and page height (isys).
                        _cjadapterhl.addMainHLListView(16,strtmp_id,strtmp_type,strtmp_sort,strtmp_xl,strtmp_sceneid,strtmp_sceneurl,strtmp_title,strtmp_pic,strtmp_price,strtmp_dzcount,strtmp_formset,strtmp_addset,strtmp_xcsset,strtmp_smurl,strtmp_dzurl,strtmp_glid,strtmp_ptnum,strtmp_cynum,int_proppagew,int_proppageh);
                        // The break comes right after the item at index mmax_items - 1 is added.
                        // With a limit of 9, indices 0 to 8 are added, so exactly 9 items.
                        if(i>mmax_items-2)// 达到最大条数跳出
                        {
                            break;
                        }
                        else {
                            c_tmp_cur_hlqjflag = true;
                        }
                    }
                }
                resflag=true;
            }
        } catch (Exception e) {
            resflag=false;
        }
        // i is the loop index when the loop ends: the break index or the item count. It stays 1
        // when nothing was parsed, or 0 when the first item threw. Any value above 1 sizes the
        // grid as three rows. Example: 3 × 400 + 100 = 1300 px.
        if(i>1)
        {
            tmp_rowcount=3;// 多于一条时按三行计算
        }
        ViewGroup.LayoutParams layoutParams = gview_hlqjmain_hl.getLayoutParams();
        layoutParams.height = tmp_rowcount*tmp_row_height+100;
        gview_hlqjmain_hl.setLayoutParams(layoutParams);
        return resflag;
    }



    /**********************************************************************************************************
     ** abstract
     **		解析WEB服务返回的数据（xml形式的字符串），读取第一条记录并打开制作界面
     ************************************************************************************************************
     * */

    private void webhlqjiddatatoxml(String returnXml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new ByteArrayInputStream(returnXml.getBytes()));
            Element root = doc.getDocumentElement();
            NodeList dateCountNodes = root.getElementsByTagName("date_count");
            NodeList listsNodes = root.getElementsByTagName("lists");
            if (dateCountNodes.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {

            } else {
                if (listsNodes.getLength() > 0) {
                    if (dateCountNodes.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {

                    } else {
                        if (listsNodes.getLength() > 0) {
                            Element item = (Element) listsNodes.item(0);

                            String rcodeID = item.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();

                            String c_sort = item.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue(); //c_sort 信纸分类ID

                            String c_xl = item.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue(); //c_xl 小类

                            String type_wc = item.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();  //类型

                            String sceneid = item.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();

                            String sceneurl = item.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();//生成的WAP版地址

                            String c_title = item.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue(); //信纸标题

                            String c_pic = item.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue(); //缩略小图地址

                            String c_price = item.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();  //返回制作价

                            item.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();  //得赞数

                            String c_formset = item.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();  //返回表单卡格式设置

                            String c_addset = item.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue(); //返回描述选项插入功能

                            String c_xcsset = item.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();  //返回模版自定义-信纸设置参数

                            String c_smurl = item.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();

                            String c_dzurl = item.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();

                            item.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();//返回码是否关联

                            item.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();//返回普通发布总数

                            String c_cynum = item.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();

                            String c_pagew = item.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();//返回页宽度
                            if (((pubapplication) getApplication()).isNum(c_pagew)) {
                                Integer.valueOf(c_pagew).intValue();
                            }
                            String c_pageh = item.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();//返回页高度
                            if (((pubapplication) getApplication()).isNum(c_pageh)) {
                                Integer.valueOf(c_pageh).intValue();
                            }
                            if (sceneid.equalsIgnoreCase("0")) {
                                sceneid = "";
                            }
                            if (sceneurl.equalsIgnoreCase("0")) {
                                sceneurl = "";
                            }
                            // 不是完整地址时按类型补上域名
                            if (!sceneurl.toLowerCase().startsWith("http://") && !sceneurl.toLowerCase().startsWith("https://")
                                    ) {
                                if (type_wc.equalsIgnoreCase("1") || type_wc.equalsIgnoreCase("3") || type_wc.equalsIgnoreCase("5") || type_wc.equalsIgnoreCase("6")) {
                                    if (type_wc.equalsIgnoreCase("5") || type_wc.equalsIgnoreCase("6")) {
                                        sceneurl = ((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + sceneurl;
                                    } else {
                                        sceneurl = ((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + sceneurl;
                                    }
                                } else {
                                    sceneurl = ((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + sceneurl;
                                }
                            }

                            String c_pic1 = "";
                            if (c_pic.equalsIgnoreCase("0")) {
                                c_pic1 = "";
                            } else {
                                c_pic1 = c_pic;
                            }
                            String c_title1 = "";
                            if (c_title.equalsIgnoreCase("0")) {
                                c_title1 = "";
                            } else {
                                c_title1 = c_title;
                            }
                            String c_formset1 = "";
                            if (c_formset.equalsIgnoreCase("0")) {
                                c_formset1 = "";
                            } else {
                                c_formset1 = c_formset;
                            }
                            String c_smurl1 = "";
                            if (c_smurl.equalsIgnoreCase("0")) {
                                c_smurl1 = "";
                            } else {
                                c_smurl1 = c_smurl;
                            }
                            String c_dzurl1 = "";
                            if (c_dzurl.equalsIgnoreCase("0")) {
                                c_dzurl1 = "";
                            } else {
                                c_dzurl1 = c_dzurl;
                            }
                            // The arguments are in the same order as in the adapter's click
                            // handler, so both paths open the editor with the same extras.
                            openwebeditmain(sceneurl, rcodeID, type_wc, c_sort, sceneid, c_title1, c_pic1, c_price, c_formset1, c_addset, c_xl,
                                    c_xcsset, c_smurl1, c_dzurl1, c_cynum);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Maps the sub-category ids 61 and 62, 31 to 38 and 41 to 49 to label strings. Any other
     * number gives "". The id must be numeric, because Integer.valueOf throws on anything else,
     * and an empty value returns "".
     */
    private String readxlidtoname(String c_xl) {
        String xlstr = "";
        if (c_xl.length() > 0) {
            int xlid = Integer.valueOf(c_xl).intValue();
            if (xlid == 61) {
                xlstr = getResources().getString(R.string.qjlb_tldz);
            } else if (xlid == 62) {
                xlstr = getResources().getString(R.string.qjlb_sbdz);
            } else if (xlid == 31) {
                xlstr = getResources().getString(R.string.qjlb_ky);
            } else if (xlid == 32) {
                xlstr = getResources().getString(R.string.qjlb_qq);
            } else if (xlid == 33) {
                xlstr = getResources().getString(R.string.qjlb_sx);
            } else if (xlid == 34) {
                xlstr = getResources().getString(R.string.qjlb_pd);
            } else if (xlid == 35) {
                xlstr = getResources().getString(R.string.qjlb_sw);
            } else if (xlid == 36) {
                xlstr = getResources().getString(R.string.qjlb_nh);
            } else if (xlid == 37) {
                xlstr = getResources().getString(R.string.qjlb_sr);
            } else if (xlid == 38) {
                xlstr = getResources().getString(R.string.qjlb_hd);
            } else if (xlid == 41) {
                xlstr = getResources().getString(R.string.qjlb_jrhk);
            } else if (xlid == 42) {
                xlstr = getResources().getString(R.string.qjlb_qrhk);
            } else if (xlid == 43) {
                xlstr = getResources().getString(R.string.qjlb_srhk);
            } else if (xlid == 44) {
                xlstr = getResources().getString(R.string.qjlb_sdhk);
            } else if (xlid == 45) {
                xlstr = getResources().getString(R.string.qjlb_fmhk);
            } else if (xlid == 46) {
                xlstr = getResources().getString(R.string.qjlb_jshk);
            } else if (xlid == 47) {
                xlstr = getResources().getString(R.string.qjlb_yqhk);
            } else if (xlid == 48) {
                xlstr = getResources().getString(R.string.qjlb_znhk);
            } else if (xlid == 49) {
                xlstr = getResources().getString(R.string.qjlb_ethk);
            }
        }
        return xlstr;
    }

    /**
     * Same ids and rules as readxlidtoname, giving icon resources. Unknown ids return 0.
     */
    private int readxlidtoico(String c_xl) {
        int xlico = 0;
        if (c_xl.length() > 0) {
            int xlid = Integer.valueOf(c_xl).intValue();
            if (xlid == 61) {
                xlico = R.drawable.main_cytl;
            } else if (xlid == 62) {
                xlico = R.drawable.main_cysb;
            } else if (xlid == 31) {
                xlico = R.drawable.main_xlky;
            } else if (xlid == 32) {
                xlico = R.drawable.main_xlqq;
            } else if (xlid == 33) {
                xlico = R.drawable.main_xlsx;
            } else if (xlid == 34) {
                xlico = R.drawable.main_xlpd;
            } else if (xlid == 35) {
                xlico = R.drawable.main_xlsw;
            } else if (xlid == 36) {
                xlico = R.drawable.main_xlnh;
            } else if (xlid == 37) {
                xlico = R.drawable.main_xlsr;
            } else if (xlid == 38) {
                xlico = R.drawable.main_xlhd;
            } else if (xlid == 41) {
                xlico = R.drawable.main_hkqt;
            } else if (xlid == 42) {
                xlico = R.drawable.main_hkqr;
            } else if (xlid == 43) {
                xlico = R.drawable.main_hksr;
            } else if (xlid == 44) {
                xlico = R.drawable.main_hksd;
            } else if (xlid == 45) {
                xlico = R.drawable.main_hkfm;
            } else if (xlid == 46) {
                xlico = R.drawable.main_hkjs;
            } else if (xlid == 47) {
                xlico = R.drawable.main_hkyq;
            } else if (xlid == 48) {
                xlico = R.drawable.main_hkzn;
            } else if (xlid == 49) {
                xlico = R.drawable.main_hket;
            }
        }
        return xlico;
    }

    /**
     * Picks the greeting text for the hint header and also decides whether that header is shown.
     * Inside each half of the year the first window that matches wins, so the order of the checks
     * settles overlaps.
     */
    private String readdatadzhkname() {
        String datastr = "";
        Calendar cal = Calendar.getInstance();
        int c_year = cal.get(Calendar.YEAR);
        long i_days = 0;
        // The year is split on the dateDiff result against June 1 of this year. Zero or more runs
        // the checks for dates from January to June 1, and below zero runs the checks for the
        // days after June 1. The children's day text appears for results 0 to 6.
        i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-06-01", "yyyy-MM-dd");
        if (i_days >= 0) {
            if (i_days <= 6 && i_days >= 0) {
                datastr = "儿童节快到了给宝宝们送快乐啦";
            } else {
                i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-01-31", "yyyy-MM-dd");
                if (i_days <= 6 && i_days >= 0) {
                    datastr = "新年新气象  给朋友们拜年了";
                } else {
                    // The Feb 15 window (0 to 3) is checked before the Feb 14 window (0 to 6). In
                    // the days that both cover, the Feb 15 text is shown.
                    i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-02-15", "yyyy-MM-dd");
                    if (i_days <= 3 && i_days >= 0) {
                        datastr = "元宵佳节送上红红火火的祝福";
                    } else {
                        i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-02-14", "yyyy-MM-dd");
                        if (i_days <= 6 && i_days >= 0) {
                            datastr = "情人节  给Ta一个浪漫的惊喜";
                        } else {
                            i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-03-08", "yyyy-MM-dd");
                            if (i_days <= 6 && i_days >= 0) {
                                datastr = "女人节  给她一个浪漫的惊喜";
                            } else {
                                i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-03-14", "yyyy-MM-dd");
                                if (i_days <= 6 && i_days >= 0) {
                                    datastr = "白色情人节  给Ta一个浪漫的惊喜";
                                } else {
                                    i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-04-01", "yyyy-MM-dd");
                                    if (i_days <= 6 && i_days >= 0) {
                                        datastr = "愚人节给好友送上“惊”喜吧";
                                    } else {
                                        i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-04-05", "yyyy-MM-dd");
                                        if (i_days <= 6 && i_days >= 0) {
                                            datastr = "清明节愿我们一切都好";
                                        } else {
                                            i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-05-01", "yyyy-MM-dd");
                                            if (i_days <= 6 && i_days >= 0) {
                                                datastr = "劳动最光荣，大家发起祝福吧";
                                            } else {
                                                i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-05-04", "yyyy-MM-dd");
                                                if (i_days <= 6 && i_days >= 0) {
                                                    datastr = "青年节让我们一起致青春";
                                                } else {
                                                    i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-05-08", "yyyy-MM-dd");
                                                    if (i_days <= 6 && i_days >= 0) {
                                                        datastr = "给母亲大人送上一份祝福吧";
                                                    } else {
                                                        datastr = "";
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Unlike the other windows, this one starts at 1, so the day when the result is 0 gets
            // none of its text.
            i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-06-19", "yyyy-MM-dd");
            if (i_days <= 6 && i_days >= 1) {
                datastr = "给父亲大人送上一份祝福吧";
            } else {
                i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-06-03", "yyyy-MM-dd");
                if (i_days <= 6 && i_days >= 0) {
                    datastr = "端午节欢度佳节送祝福";
                } else {
                    i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-08-01", "yyyy-MM-dd");
                    if (i_days <= 6 && i_days >= 0) {
                        datastr = "建军节让我们和祖国一起欢呼骄傲";
                    } else {
                        i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-08-04", "yyyy-MM-dd");
                        if (i_days <= 6 && i_days >= 0) {
                            datastr = "七夕节大胆向Ta表达爱意吧";
                        } else {
                            i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-09-10", "yyyy-MM-dd");
                            if (i_days <= 6 && i_days >= 0) {
                                datastr = "教师节给老师一份感动和惊喜";
                            } else {
                                i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-09-11", "yyyy-MM-dd");
                                if (i_days <= 6 && i_days >= 0) {
                                    datastr = "中秋节团团圆圆齐祝福";
                                } else {
                                    i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-10-06", "yyyy-MM-dd");
                                    // This window allows 0 to 12 and is checked before the Oct 4
                                    // window, so its text wins on every day the two share.
                                    if (i_days <= 12 && i_days >= 0) {
                                        datastr = "国庆节让我们为祖国欢呼吧";
                                    } else {
                                        i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-10-04", "yyyy-MM-dd");
                                        if (i_days <= 6 && i_days >= 0) {
                                            datastr = "重阳节出游赏秋送祝福";
                                        } else {
                                            i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-10-31", "yyyy-MM-dd");
                                            if (i_days <= 6 && i_days >= 0) {
                                                datastr = "万圣节邀请好友们一起狂欢捣蛋吧";
                                            } else {
                                                i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-11-24", "yyyy-MM-dd");
                                                if (i_days <= 6 && i_days >= 0) {
                                                    datastr = "感恩节让我们表达最真挚的感谢";
                                                } else {
                                                    i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_year + "-12-25", "yyyy-MM-dd");
                                                    if (i_days <= 6 && i_days >= 0) {
                                                        datastr = "圣诞节给亲朋好友们送份祝福吧";
                                                    } else {
                                                        // The last check looks at Jan 1 of the next year, so
                                                        // late December results are measured against the
                                                        // coming year.
                                                        i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), (c_year + 1) + "-01-01", "yyyy-MM-dd");
                                                        if (i_days <= 6 && i_days >= 0) {
                                                            datastr = "元旦新年快到了给亲朋好友送上祝福吧";
                                                        } else {
                                                            datastr = "";
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                        }

                    }
                }

            }
        }
        // When no window matches, the header is hidden and a general text is returned. The
        // visibility is decided by the date checks alone, so English users get the English text
        // with the same visibility.
        if (datastr.length() == 0) {
            rlay_hlqjmain_dzhk.setVisibility(View.GONE);
            datastr = "给亲朋好友们送一份贺卡祝福";
        } else {
            rlay_hlqjmain_dzhk.setVisibility(View.VISIBLE);
        }
        if (((pubapplication) getApplication()).c_cur_language == 2) {
            datastr = "Send a greeting card to friends";
        }
        return datastr;
    }


	
	/**
	 * Rebuilds the topic tag strings on the application object from a request 23 reply, then shows
	 * the tag strip or the topic images. The three strings are emptied first, so a failed parse
	 * leaves them empty and neither view is shown.
	 */
	private void webztmbdatatoxml(String xmldata){
    	((pubapplication)getApplication()).c_wcj_sortmenu_soutag="";
		((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en="";
		((pubapplication)getApplication()).c_wcj_sortmenu_tagpic="";
    	
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new ByteArrayInputStream(xmldata.getBytes()));
			Element element=doc.getDocumentElement();
			if(!element.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")){
				NodeList listsNodes=element.getElementsByTagName("lists");
				if (listsNodes.getLength()>0){
					for(int i=0;i<listsNodes.getLength();i++) {
						Element listsElement=(Element)listsNodes.item(i);
						String c_tag=listsElement.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();//标签ID
						String c_showtag=listsElement.getElementsByTagName("c_showtag").item(0).getFirstChild().getNodeValue();//标签名称
						String c_lana=listsElement.getElementsByTagName("c_lana").item(0).getFirstChild().getNodeValue();//语言分类
						String c_image=listsElement.getElementsByTagName("c_ico").item(0).getFirstChild().getNodeValue();//图片
						
						// "0" means empty. A label equal to its tag is dropped. A remaining label
						// gets a "_". Example: tag "123", label "Spring", c_lana "1" adds
						// "Spring_123|" to the Chinese string, and tag "9" with an equal label
						// adds "9|".
						if(c_tag.equalsIgnoreCase("0")){c_tag="";}
						if(c_showtag.equalsIgnoreCase("0")){c_showtag="";}
						if(c_image.equalsIgnoreCase("0")){c_image="";}
						if(c_tag.equalsIgnoreCase(c_showtag) || c_showtag.equalsIgnoreCase("0")){c_showtag="";}
						if(c_showtag.length()>0){c_showtag=c_showtag+"_";}
						if(c_lana.equalsIgnoreCase("1")){
							((pubapplication)getApplication()).c_wcj_sortmenu_soutag=((pubapplication)getApplication()).c_wcj_sortmenu_soutag+c_showtag+c_tag+"|";
						}else{
							((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en=((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en+c_showtag+c_tag+"|";
						}
						((pubapplication)getApplication()).c_wcj_sortmenu_tagpic=((pubapplication)getApplication()).c_wcj_sortmenu_tagpic+c_image+"|";
					}
				}
			}
		}catch (Exception e){
		}
		// Display mode "1" builds the scrolling tag strip. Mode "2" fills the three topic images.
		// Either mode needs at least one non-empty tag string.
		if(((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("1") && (((pubapplication)getApplication()).c_wcj_sortmenu_soutag.length()>0 || ((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en.length()>0)){
			readshowtag();
		}else if(((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("2") && (((pubapplication)getApplication()).c_wcj_sortmenu_soutag.length()>0 || ((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en.length()>0)){
			if(((pubapplication)getApplication()).c_cur_language==2){
				arr_zttaglist=((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en.split("\\|");
			}else{
				arr_zttaglist=((pubapplication)getApplication()).c_wcj_sortmenu_soutag.split("\\|");
			}
			arr_zticolist=((pubapplication)getApplication()).c_wcj_sortmenu_tagpic.split("\\|");
			// More than two picture entries are needed. Each image is shown and loaded with Glide
			// only when its URL is longer than one character, and hidden otherwise.
			if(arr_zticolist.length>2){
				lay_hlqjmain_ztmb.setVisibility(View.VISIBLE);
				if(arr_zticolist[0].length()>1){img_hlqjmain_ztmb_a.setVisibility(View.VISIBLE);Glide.with(this).load(arr_zticolist[0]).into(img_hlqjmain_ztmb_a);}else{img_hlqjmain_ztmb_a.setVisibility(View.GONE);}
				if(arr_zticolist[1].length()>1){img_hlqjmain_ztmb_b.setVisibility(View.VISIBLE);Glide.with(this).load(arr_zticolist[1]).into(img_hlqjmain_ztmb_b);}else{img_hlqjmain_ztmb_b.setVisibility(View.GONE);}
				if(arr_zticolist[2].length()>1){img_hlqjmain_ztmb_c.setVisibility(View.VISIBLE);Glide.with(this).load(arr_zticolist[2]).into(img_hlqjmain_ztmb_c);}else{img_hlqjmain_ztmb_c.setVisibility(View.GONE);}
			}
			
		}
	}
	/**
	 * Shows the loading overlay and opens the URL in coopwebmain with blank user fields. The
	 * overlay hides 1 s after the start call. Without network only a toast is shown.
	 */
	private void callopenwebtwo(String openurl){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			closeloadshowpar(true);
			Intent intent=new Intent();intent.setClass(Hlqjmain.this,coopwebmain.class);
			Bundle bundle=new Bundle();
			bundle.putString("c_cur_url",openurl);
			bundle.putString("c_cur_user","");
			bundle.putString("c_cur_username","");
			bundle.putString("c_cur_userpic","");
			bundle.putString("c_cur_usersex","");
			bundle.putString("c_cur_area","");
			bundle.putString("c_cur_areaname","");
			bundle.putString("c_cur_wzgrade","0");
			bundle.putInt("c_share",0);
			bundle.putString("c_share_pic","");
			bundle.putInt("c_share_sort",0);
			bundle.putInt("c_share_ms",0);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	/**
	 * Same flow as callopenwebtwo, but the page opens in webmain with zoom, share flag and share
	 * text extras.
	 */
	private void callopenweb(String openurl,int zoom,int titleflag,String shareurl,String sharename,String sharetitle,int action){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			closeloadshowpar(true);
			Intent intent=new Intent();
			intent.setClass(Hlqjmain.this,webmain.class);
			Bundle bundle=new Bundle();
			bundle.putInt("c_zoom",zoom);
			bundle.putInt("c_share",titleflag);
			bundle.putString("c_cur_url",openurl);
			bundle.putString("c_share_url",shareurl);
			bundle.putString("c_share_name",sharename);
			bundle.putString("c_share_text",sharetitle);
			intent.putExtras(bundle);
			startActivity(intent);
			closeloadshowpar(false);
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	/**
	 * Opens an item in webeditmain with c_go_edit 2, no payment flag and no loading overlay.
	 * Without network only a toast is shown.
	 */
	private void openwebeditmain(String openurl,String hl_hlid,String hl_hlcjtype,String hl_hlcjsort,String hl_hlcjid,
			String hl_hltitle,String hl_hlcjico,String hl_price,String hl_form,String hl_add,String hl_xl,String hl_xcs,String hl_smurl,String hl_dzurl,String hl_cynum){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			Intent intent=new Intent();
			intent.setClass(Hlqjmain.this,webeditmain.class);
			Bundle bundle=new Bundle();
			bundle.putString("c_cur_url",openurl);
			bundle.putString("c_go_hlid",hl_hlid);
			bundle.putString("c_go_type",hl_hlcjtype);
			bundle.putString("c_go_sort",hl_hlcjsort);
			bundle.putString("c_go_xl",hl_xl);
			bundle.putString("c_go_cjid",hl_hlcjid);
			bundle.putString("c_go_yycjid","");
			bundle.putString("c_go_title",hl_hltitle);
			bundle.putString("c_go_desc","");
			bundle.putString("c_go_pic",hl_hlcjico);
			bundle.putString("c_go_price",hl_price);
			bundle.putInt("c_go_payflag",0);
			bundle.putString("c_go_flag","0");
			bundle.putString("c_go_form",hl_form);
			bundle.putString("c_go_add",hl_add);
			bundle.putString("c_go_xcs",hl_xcs);
			bundle.putString("c_go_smurl",hl_smurl);
			bundle.putString("c_go_dzurl",hl_dzurl);
			bundle.putString("c_go_cynum",hl_cynum);
			bundle.putInt("c_go_edit",2);
			bundle.putInt("c_go_ismj",0);
			intent.putExtras(bundle);
			startActivity(intent);
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	/**
	 * true shows the overlay at once. false hides it 1000 ms later through a Handler made on the
	 * calling thread, which is the main thread for every caller here.
	 */
	private void closeloadshowpar(boolean tmp_show){
		if(tmp_show){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			final Handler handler = new Handler();
	        handler.postDelayed(new Runnable() {@Override public void run(){
	        	loadshowFramelayout.setVisibility(View.GONE);
	    		}}, 1000);
		}
	}
	/**
	 * Sets the mode to "2" before any dialog opens, so case 20 does not ask again. Tag "3" offers
	 * only the update button. "4" offers update or leaving the app. Any other tag offers update or
	 * a button that just closes the dialog. Update opens updatehttp + down_file in a viewer when
	 * online and ignores any failure to start one.
	 */
	private void apkupdatedownhint(String msgstr,String msgtag){
		((pubapplication)getApplication()).c_pub_App_updatemode="2";
		if(msgtag.equalsIgnoreCase("3"))
		{
			new AlertDialog.Builder(Hlqjmain.this)
    		.setTitle(R.string.hello)
    		.setMessage(msgstr)
        	.setNegativeButton(R.string.update_btn,new DialogInterface.OnClickListener(){
		        @Override
					public void onClick(DialogInterface dialog,int which){
		        	if (((pubapplication)getApplication()).isNetworkAvailable()){
		        		try {
		        			Uri uri=Uri.parse(((pubapplication)getApplication()).updatehttp+((pubapplication)getApplication()).down_file);
			        		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
			        		startActivity(intent);
		        		}catch(Exception e){
							
						}
		        	}else{
		        		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		        	}
	     }}).show();
		}else if(msgtag.equalsIgnoreCase("4"))
		{
			new AlertDialog.Builder(this)
	        .setTitle(R.string.hello)
	        .setMessage(msgstr)
	        .setPositiveButton(R.string.update_btn,new DialogInterface.OnClickListener(){
	            @Override
				public void onClick(DialogInterface dialog,int which){
	            	if (((pubapplication)getApplication()).isNetworkAvailable()){
		        		try {
		        			Uri uri=Uri.parse(((pubapplication)getApplication()).updatehttp+((pubapplication)getApplication()).down_file);
			        		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
			        		startActivity(intent);
		        		}catch(Exception e){
							
						}
		        	}else{
		        		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		        	}
	            }})
	        .setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener(){
	            @Override
				public void onClick(DialogInterface dialog,int which){
	            	((pubapplication)getApplication()).exitmain();
	            }
	        }).create().show();
		}else
		{
			new AlertDialog.Builder(this)
	        .setTitle(R.string.hello)
	        .setMessage(msgstr)
	        .setPositiveButton(R.string.update_btn,new DialogInterface.OnClickListener(){
	            @Override
				public void onClick(DialogInterface dialog,int which){
	            	if (((pubapplication)getApplication()).isNetworkAvailable()){
		        		try {
		        			Uri uri=Uri.parse(((pubapplication)getApplication()).updatehttp+((pubapplication)getApplication()).down_file);
			        		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
			        		startActivity(intent);
		        		}catch(Exception e){
							
						}
		        	}else{
		        		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		        	}
	            }})
	        .setNegativeButton(R.string.next_btn,new DialogInterface.OnClickListener(){
	            @Override
				public void onClick(DialogInterface dialog,int which){
	           }
	        }).create().show();
		}
	}
	/**
	 * Runs one network request off the main thread and posts its reply to load_handler with what
	 * set to the request code. Without network nothing is fetched: code 20 also sets
	 * c_cur_auyouset back to 0 so a later resume retries, and a toast is shown.
	 */
	private void load_Thread(final int tmp_lb,final String tmp_id,final String tmp_tjuser){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			new Thread(new Runnable() {@Override public void run(){
				// prepare gives this worker thread its own looper. It is quit safely before loop()
				// at the end, so loop() runs what is already due and the thread ends.
				Looper.prepare();
				final Message message = new Message();
				message.what = tmp_lb;
				final Bundle bundle = new Bundle();
				switch(tmp_lb){
				case 3:((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
				         bundle.putString("msg_a", "");
				         message.setData(bundle);
						break;
				// An empty reply is tried once more before being sent. An empty string still
				// reaches case 20.
				case 20:cur_tmp_returnxml=((pubapplication)getApplication()).readwebauyousetdata();
						 if(cur_tmp_returnxml.length()<1){cur_tmp_returnxml=((pubapplication)getApplication()).readwebauyousetdata();}
				         bundle.putString("msg_a", cur_tmp_returnxml);
				         message.setData(bundle);
						break;
				case 23:cur_tmp_returnxml=((pubapplication)getApplication()).readwebztmbdata(((pubapplication)getApplication()).c_pub_cur_user,"","1","","","","","100","1","");
				         // The retry differs from the first call only in its last argument, "1".
				         if(cur_tmp_returnxml.length()<1){cur_tmp_returnxml=((pubapplication)getApplication()).readwebztmbdata(((pubapplication)getApplication()).c_pub_cur_user,"","1","","","","","100","1","1");}
				         bundle.putString("msg_a", cur_tmp_returnxml);
				         message.setData(bundle);
						break;
				case 90:String tmp_hlxml;
						// The grid reply is cached on the application object. Only the first
						// request fetches, with the section list from c_tmp_hl_one and language
						// code "2" for English or "1" otherwise, and later requests reuse the
						// cache.
						if(((pubapplication)getApplication()).c_cur_tmp_webhlallxml.length()==0){
						 String tmp_read="1";
						 if(((pubapplication)getApplication()).c_cur_language==2){tmp_read="2";}
						 tmp_hlxml=((pubapplication)getApplication()).readwebhlqjdata("46",((pubapplication)getApplication()).c_pub_cur_user,"",c_tmp_hl_one,"0","","","","",tmp_read,"","0","","20","1","1");
				         if(tmp_hlxml.length()<1){tmp_hlxml=((pubapplication)getApplication()).readwebhlqjdata("46",((pubapplication)getApplication()).c_pub_cur_user,"",c_tmp_hl_one,"0","","","","",tmp_read,"","0","","20","1","1");}
				         ((pubapplication)getApplication()).c_cur_tmp_webhlallxml=tmp_hlxml;
						}else{tmp_hlxml=((pubapplication)getApplication()).c_cur_tmp_webhlallxml;}
				         bundle.putString("msg_a", tmp_hlxml);
				         message.setData(bundle);
						break;
				case 25:cur_tmp_returnxml=((pubapplication)getApplication()).readwebhlqjdata("46",((pubapplication)getApplication()).c_pub_cur_user,tmp_id,"","","","","","","","","","","20","1","1");
						 bundle.putString("msg_a",cur_tmp_returnxml);
					     message.setData(bundle);
						break;
				// When checkuserid returns 0 for the id, the user is registered silently. The
				// password is a random UUID with its dashes removed, so 32 hex characters, and the
				// stored referrer is included. Request 26 sends a message with no data, and the
				// handler has no case for it.
				case 26:if(((pubapplication)getApplication()).checkuserid("1",tmp_id)==0){
						 ((pubapplication)getApplication()).userregdata(tmp_id,UUID.randomUUID().toString().replace("-",""),"匿名用户","",tmp_tjuser,"9000","","女","","","","","","1");
						 }
						break;
				}
				// Sends to load_handler, which belongs to the main thread, so the matching case
				// runs there and not on this worker.
				load_handler.sendMessage(message);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}}).start();
		}else{
			if(tmp_lb==20){((pubapplication)getApplication()).c_cur_auyouset=0;}
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}


	
	@Override
	public void onShow() {
	}
	
	@Override
	public void onPullIn() {
	}
	
	@Override
	public void onPullOut() {
	}

	@Override
	public void onHide() {
	}
	
	/**
	 * On each resume the screen repeats the reads that may be stale, starts the grid load when the
	 * grid is not filled, shows pending notices and checks the phone prompt. super.onResume and
	 * the analytics call come last.
	 */
	@Override
	protected void onResume() {	
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		if(((pubapplication)getApplication()).c_pub_cur_webmain_m.length() == 0){
			((pubapplication)getApplication()).readpingwebserver();
		}
		// When the settings are still unread, or must be read again after an error, the request is
		// restarted and link parameters are read again.
		if(((pubapplication)getApplication()).c_cur_auyouset == 0){
			((pubapplication)getApplication()).c_cur_auyouset = 1;
			load_Thread(20,"","");
			//初始化读取友盟分享参数
			readumengulink();
		}	
		
		// Request 3 runs on every resume while c_cur_useradset is 0.
		if(((pubapplication)getApplication()).c_cur_useradset == 0){
			load_Thread(3,"","");
		}
		//AliyunSts临时参数检查
		if(((pubapplication)getApplication()).alioss_curExpir.length() == 0){
			((pubapplication)getApplication()).readaliyunsts();
		}else{
			// The expiry is in seconds since the epoch. A value that does not parse counts as 0,
			// which means expired, so readaliyunsts runs.
			long aliosscurexpir=0;
			try{aliosscurexpir=Long.parseLong(((pubapplication)getApplication()).alioss_curExpir);}catch (Exception e){aliosscurexpir=0;}
			if(aliosscurexpir < (System.currentTimeMillis() / 1000L)){
				((pubapplication)getApplication()).readaliyunsts();
			}
		}
		// With no cached reply, request 90 fetches one. With a cached reply, it is parsed right
		// here on the main thread. Either way the flag turns true once items are added, and later
		// resumes leave the grid alone.
		if(!c_tmp_cur_hlqjflag){
			//如果为空直接读取信息
			if(((pubapplication)getApplication()).c_cur_tmp_webhlallxml.length() == 0){
				load_Thread(90,"","");	
			}else{
				webhlqjdatatoxml(((pubapplication)getApplication()).c_cur_tmp_webhlallxml,"20",adapter_hl);				
			}
		};

		if(((pubapplication)getApplication()).c_pub_cur_user.length() > 1){			
			//通告用户，判断当前用户是否需要获取
			int tmp_showtz=0;
			if(((pubapplication)getApplication()).c_cur_tz_userlist.length() > 0){
				// A notice matches in three ways: list "3" with score flag "1" or "2"; a list code
				// from "1" to "6" equal to the user's VIP level; or a comma list that contains the
				// lowercased user id. Example: list "u1,u2" and user "U2" give ",u1,u2,"
				// containing ",u2,". After showing, the list is cleared, so the notice appears
				// once.
				if(
					(((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("3") && (((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("2")))
					|| ((((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("2")
					|| ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("3") || ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("4")
					|| ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("5") || ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("6")) && ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase(((pubapplication)getApplication()).c_cur_tz_userlist))
					|| (("," + ((pubapplication)getApplication()).c_cur_tz_userlist+",").indexOf(","+((pubapplication)getApplication()).c_pub_cur_user.toLowerCase()+",") >= 0 )
				)
				{
					tmp_showtz=1;
				}
				if(tmp_showtz==1){
					((pubapplication)getApplication()).showpubDialog(Hlqjmain.this, "通告", ((pubapplication)getApplication()).c_cur_tz_usertext);
					((pubapplication)getApplication()).c_cur_tz_userlist="";
				}
			};
			// Registration mode "3" makes the phone prompt follow the stored mobile number on each
			// resume. A number of 11 or more characters hides it.
			if(((pubapplication)getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")){
				if(((pubapplication)getApplication()).c_pub_cur_mob.length() < 11){
					loadshowFrameImagelayout.setVisibility(View.VISIBLE);
				}else{
					loadshowFrameImagelayout.setVisibility(View.GONE);
				}
			}
		}
		
		super.onResume();	
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
    protected void onDestroy() {
        // The banner task, the hint line that posts itself every 3 s and the exit timer end with
        // the screen.
        bannerExecutor.shutdownNow();
        load_handler.removeCallbacksAndMessages(null);
        tExit.cancel();
        super.onDestroy();
    } 
    
/**
 * The first back press arms a 2 s window and shows a toast. A second press inside the window
 * finishes the screen and calls exitmain. The method returns false for every key.
 */
@Override   
public boolean onKeyDown(int keyCode, KeyEvent event)   
{      
    if(keyCode == KeyEvent.KEYCODE_BACK)   
    {   
        if(!isExit)   
        {   
            isExit = true;   
            ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.quit_message));

            // A TimerTask instance can be scheduled only once, and scheduling it again throws
            // IllegalStateException. The task sets hasTask after it runs, so later presses
            // schedule a new task that ends their own 2 s window.
            if(!hasTask)   
            {   
                tExit.schedule(task, 2000);   
            }else{
                tExit.schedule(new TimerTask(){@Override public void run(){isExit = false;}}, 2000);
            }   
        }else{   
            finish();
            ((pubapplication)getApplication()).exitmain();
        }   
    };  
    return false;   
}   

/**
 * Ends a pull refresh only if one is running. It releases the header and then hides it.
 */
private void pull_dataloaded() {
	if (mInLoading) {
		mInLoading = false;
		mPullLayout.setEnableStopInActionView(false);
		mPullLayout.hideActionView();
	}
}

//下拉
@Override
public void onSnapToTop() {
	if (!mInLoading) {
        mInLoading = true;
        mPullLayout.setEnableStopInActionView(true);
        pull_mHandler.sendEmptyMessage(MSG_LOADING);
    }
}

@Override
protected void onPostResume() {
	super.onPostResume();
}

/**
 * Links that arrive while this screen already exists go straight to the link handler. The new
 * intent is not stored with setIntent, so readumengulink keeps reading the launch intent.
 */
@Override
protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	Uri deeplink = intent.getData();
	if (deeplink != null) {
	    MobclickLink.handleUMLinkURI(this, deeplink, umlinkAdapter);
	};
}

/**
 * Passes the launch link, if any, to the link handler, and asks for install parameters until
 * onInstall has stored c_umeng_getparams.
 */
private void readumengulink(){
	Intent intent = getIntent();
	Uri data = intent.getData();
	if (data != null) {
	    	MobclickLink.handleUMLinkURI(this, data, umlinkAdapter);
	};
	//本地保存一次后不再获取
	SharedPreferences playlanset= getSharedPreferences("app_umeng_ulink", 0);    	
	if(!playlanset.getBoolean("c_umeng_getparams", false)){
			//获取用户此前通过分享口令安装App时传入的参数（无需用户二次输入口令）
			MobclickLink.getInstallParams(this, umlinkAdapter);
	};
}	

	/**
	 * Holds the latest items for the home grid in a Vector of ListViewModel. Items are only
	 * appended by addMainHLListView, and each cell opens its item in the editor.
	 */
	class CJAdapterHL extends BaseAdapter {
		
		private ViewHolder list_holder_hl=null;
		private Context mContext;
		private pubapplication mApp;

		private Vector<ListViewModel> mModels_hl = new Vector<ListViewModel>();
		private LayoutInflater mInflater_hl;
		
		public CJAdapterHL(Context context, GridView listView_hl, pubapplication app) {
			mInflater_hl = LayoutInflater.from(context);
			mContext=context;
			mApp=app;
		};
		/**
		 * Stores each argument in the model field at the same position. The field names do not
		 * describe the stored data; webhlqjdatatoxml shows what each position holds.
		 */
		public void addMainHLListView(int nlist_model_sort,String list_model_id,
				String list_model_lb,String list_model_isfs,String list_model_edate,String list_model_wxid,
				String list_model_http,String list_model_title,String list_model_pic,
				String list_model_price,String list_model_count,String list_model_remark,String list_model_sdate,
				String list_model_yyjf,String list_model_usersex,String list_model_pic6,String list_model_pic7,String list_model_pic8,String list_model_pic9,
				int nlist_model_isms,int nlist_model_isys){
			ListViewModel model_hl = new ListViewModel();
			model_hl.list_model_sort=nlist_model_sort;
			model_hl.list_model_id=list_model_id;
			model_hl.list_model_lb=list_model_lb;
			model_hl.list_model_isfs=list_model_isfs;
			model_hl.list_model_edate=list_model_edate;
			model_hl.list_model_wxid=list_model_wxid;
			model_hl.list_model_http=list_model_http;
			model_hl.list_model_title=list_model_title;
			model_hl.list_model_pic=list_model_pic;
			model_hl.list_model_price=list_model_price;
			model_hl.list_model_count=list_model_count;
			model_hl.list_model_remark=list_model_remark;
			model_hl.list_model_sdate=list_model_sdate;
			model_hl.list_model_yyjf=list_model_yyjf;
			model_hl.list_model_usersex=list_model_usersex;
			model_hl.list_model_pic6=list_model_pic6;
			model_hl.list_model_pic7=list_model_pic7;
			model_hl.list_model_pic8=list_model_pic8;
			model_hl.list_model_pic9=list_model_pic9;
			model_hl.list_model_isms=nlist_model_isms;
			model_hl.list_model_isys=nlist_model_isys;
			mModels_hl.add(model_hl);  
		};
		public void clean()
		{
			mModels_hl.clear();
		}
		/**
		 * Removes by index and shifts later items down by one.
		 */
		public void clear(int a)
		{
			mModels_hl.remove(a);
		}
		@Override
		public int getCount() {
			return mModels_hl.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions at or beyond the count give null instead of an exception.
			if (position >= getCount()) {
				return null;
			}
			return mModels_hl.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			list_holder_hl = null;	
			final ListViewModel model_hl = mModels_hl.get(position);
			// Cells are filled only for models of kind 16 with a non-empty id. Every model added
			// by webhlqjdatatoxml is kind 16.
			if(model_hl.list_model_sort == 16 && model_hl.list_model_id.length() != 0) {
				if(convertView == null)
				{
					list_holder_hl = new ViewHolder();
					convertView = mInflater_hl.inflate(R.layout.listmainviewcj, null);
					list_holder_hl.vh_pic=(convertView.findViewById(R.id.img_listmainviewcj_pic));
					list_holder_hl.vh_title=(convertView.findViewById(R.id.txt_listmainviewcj_name));
					list_holder_hl.vh_flay=(convertView.findViewById(R.id.fLay_listmainviewcj_tstb));
					list_holder_hl.vh_tstb=(convertView.findViewById(R.id.img_listmainviewcj_tstb));
					list_holder_hl.vh_layprice=(convertView.findViewById(R.id.lay_listmainviewcj_price));
					list_holder_hl.vh_txtprice=(convertView.findViewById(R.id.txt_listmainviewcj_price));
					list_holder_hl.vh_txtisydt=(convertView.findViewById(R.id.txt_listmainviewcj_isydt));
					list_holder_hl.vh_flayxcs=(convertView.findViewById(R.id.fLay_listmainviewcj_xcs));			    
					convertView.setTag(list_holder_hl);
				} else {
					list_holder_hl = (ViewHolder) convertView.getTag();
				}
				list_holder_hl.vh_flay.setVisibility(View.VISIBLE);									
				list_holder_hl.vh_title.setText(model_hl.list_model_title);				
				// A price of "0" shows the free label. Anything else is shown as "￥" plus the raw
				// price string.
				if(model_hl.list_model_price.equalsIgnoreCase("0")){
					list_holder_hl.vh_txtprice.setText(getResources().getString(R.string.nav_free));
				}else{
					list_holder_hl.vh_txtprice.setText("￥" + model_hl.list_model_price);
				};
				list_holder_hl.vh_layprice.setVisibility(View.VISIBLE);
				// sdate holds the add set and remark holds the form set. Add set "1" with a form
				// set gives one label, add set "1" alone gives another, a form set alone gives a
				// third, and neither clears the text.
				if(model_hl.list_model_sdate.equalsIgnoreCase("1") && model_hl.list_model_remark.length() > 1){
					list_holder_hl.vh_txtisydt.setText(getResources().getString(R.string.nav_qjylydt));
				}else if(model_hl.list_model_sdate.equalsIgnoreCase("1")){
					list_holder_hl.vh_txtisydt.setText(getResources().getString(R.string.nav_qjydt));
				}else{				
					if(model_hl.list_model_remark.length() > 1){
						list_holder_hl.vh_txtisydt.setText(getResources().getString(R.string.nav_qjyly));
					}else{
						list_holder_hl.vh_txtisydt.setText("");
					}
				}				
				// isys holds the page height. Pages taller than the 486 default get the other
				// corner icon.
				if(model_hl.list_model_isys > 486){
					list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_ico_cy);
				}else{
					list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_yl);
				};
				// yyjf holds the xcs set. It shows the extra frame unless it is empty or "0".
				if(model_hl.list_model_yyjf.equalsIgnoreCase("0") || model_hl.list_model_yyjf.length() <= 0){
					list_holder_hl.vh_flayxcs.setVisibility(View.GONE);
				}else{
					list_holder_hl.vh_flayxcs.setVisibility(View.VISIBLE);
				};
				
				// A picture URL longer than two characters is loaded with Glide. Otherwise the
				// bundled no_pic image is shown.
				if(model_hl.list_model_pic.length() > 2){
					Glide
			    	.with(mContext)
			    	.load(model_hl.list_model_pic)
			    	.into(list_holder_hl.vh_pic
			    	);
				}else{
					list_holder_hl.vh_pic.setImageResource(R.drawable.no_pic); 
				}
				// The listener is set on every bind, so a recycled cell always opens the model it
				// currently shows.
				list_holder_hl.vh_pic.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						openwebeditmain(model_hl.list_model_http,model_hl.list_model_id,model_hl.list_model_lb,model_hl.list_model_isfs,model_hl.list_model_wxid,
								model_hl.list_model_title,model_hl.list_model_pic,
								model_hl.list_model_price,model_hl.list_model_remark,model_hl.list_model_sdate,model_hl.list_model_edate,
								model_hl.list_model_yyjf,model_hl.list_model_usersex,model_hl.list_model_pic6,model_hl.list_model_pic9
						);
					}
				});
			}
			return convertView;
		}

		private final class ViewHolder{
			private ImageView vh_pic;
			private TextView vh_title;
			private FrameLayout vh_flay;
			private ImageView vh_tstb;
			public LinearLayout vh_layprice;
			public TextView vh_txtprice;
			public TextView vh_txtisydt;
			public FrameLayout vh_flayxcs;
		}	

	}
	
	/**
	 * Shows the tag strip built by getsortList. Each cell shows the text before the first "_". A
	 * tap opens a tag search, or the topic list for the "more" entry.
	 */
	private class GridViewTagAdapter extends BaseAdapter {

		private List<String> mTags;
		private Context mContext;
		ViewHolder list_bgholder = null;
		public GridViewTagAdapter(Context context, List<String> tags) {
			mContext = context.getApplicationContext();
			mTags = tags;
		}
		
		@Override
		public int getCount() {
			return mTags.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return mTags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			list_bgholder = null;
			String c_list_txt="";
			if (convertView == null) {
				list_bgholder = new ViewHolder();				
				convertView = LayoutInflater.from(mContext).inflate(R.layout.sorttxtlistview, null);	
				list_bgholder.vh_sorttxt=convertView.findViewById(R.id.btn_sorttxtlistview);
				convertView.setTag(list_bgholder);
			} else {
				list_bgholder = (ViewHolder) convertView.getTag();
			}			

			// Recycled cells keep their old style, so background, color and size are set again on
			// every bind.
			list_bgholder.vh_sorttxt.setBackgroundResource(0);
			list_bgholder.vh_sorttxt.setTextColor(getResources().getColor(R.color.blue_2));
			list_bgholder.vh_sorttxt.setTextSize(13);
			if(mTags.get(position).length() > 0){
				// show only the part before "_"
				c_list_txt=mTags.get(position);
				if(c_list_txt.indexOf("_") > 0){
					c_list_txt=c_list_txt.substring(0,c_list_txt.indexOf("_"));
				}
				list_bgholder.vh_sorttxt.setText(c_list_txt);
			}else{
				list_bgholder.vh_sorttxt.setText("");
			}
			
			list_bgholder.vh_sorttxt.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					String showstrs=mTags.get(position);
					// The "more" cell is found by comparing its text with the sylm_more resource.
					// A real tag with the same text would open the topic list too.
					if(showstrs.equalsIgnoreCase(getResources().getString(R.string.sylm_more))){
						Intent slist = new Intent();
						slist.setClass(Hlqjmain.this, ListmainZT.class);
						Bundle bundle = new Bundle();   
						bundle.putString("c_in_sort", "");	
						slist.putExtras(bundle);
						Hlqjmain.this.startActivity(slist);   						
					}else{
						// Splits at the first "_" after index 0, the same way as the topic images.
						// The part before it is the shown name and the part after it is the
						// searched tag.
						String showtag_dh=showstrs;
						if(showstrs.indexOf("_") > 0){
							showstrs=showstrs.substring(0,showstrs.indexOf("_"));						
							showtag_dh=showtag_dh.substring(showtag_dh.indexOf("_") + 1);						
						}
						Intent slist = new Intent();
						slist.setClass(Hlqjmain.this, ListmainSou.class);
						Bundle bundle = new Bundle();   
						bundle.putString("c_in_tag", showtag_dh);	
						bundle.putString("c_in_showtag", showstrs);
						bundle.putString("c_in_type", "");
						bundle.putString("c_in_sort", "");
						bundle.putString("c_in_sortxl", "");
						bundle.putString("c_in_cynum", "");
						bundle.putString("c_in_title", "");
						bundle.putString("c_in_lana", "");
						bundle.putInt("c_in_fs", 1);
						slist.putExtras(bundle);
						Hlqjmain.this.startActivity(slist);   						
					}
				}
			});	
			return convertView;
		}

		public final class ViewHolder{
			public Button vh_sorttxt;
		}

	}
}
