/*
 * Runs the app's home screen and applies server-driven settings to it. Background work hands its
 * results to load_handler as messages with a "msg_a" string, and the main thread acts on them by
 * what-code. Case 20 reads fields on pubapplication to choose which modules, route slots, tags,
 * banners, update prompt and overlay are shown. A Umeng link listener turns deep-link and
 * first-install parameters into navigation, loads or SharedPreferences entries. A scheduled
 * executor flips the two-page banner every five seconds through message 22.
 */
package com.ixvevio.dzqj;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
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
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import android.app.ActivityOptions;
import android.util.DisplayMetrics;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;
import android.widget.Button;
import android.view.LayoutInflater;
import java.util.ArrayList;
import android.view.ViewGroup;
import java.io.ByteArrayInputStream;
import java.util.List;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import com.ixvevio.dzqj.tools.LunarUtil;
import com.ixvevio.dzqj.tools.SolarUtil;
import com.bumptech.glide.Glide;
import java.io.InputStream;
import java.util.Calendar;
import android.os.Looper;
import android.view.KeyEvent;
import com.umeng.analytics.MobclickAgent;
import java.io.IOException;
import android.content.Context;
import android.widget.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import java.util.Vector;

/**
 * Also acts as PullRefreshLayout's pull and pull-state listener; pull_mHandler below calls
 * pull_dataloaded after a delay.
 */
public class Dzqjmain extends LanBaseActivity implements
		PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
	private CJAdapterHL adapter_hl;
	private View loadshowFrameImagelayout=null;							// 自定义布局loadshowFrameImagelayout
	ImageView img_page_gallery_one,img_page_gallery_two; 				// 滚动图1,2
	LinearLayout lay_dzqjmain_tz_c;
	ImageView img_dzqjmain_tzpic_c;
	LinearLayout lay_dzqjmain_foot_sp,lay_dzqjmain_hbsj,lay_dzqjmain_hk,lay_dzqjmain_hl,lay_dzqjmain_xcs,lay_dzqjmain_dgxc,lay_dzqjmain_foot_cy; 
	RelativeLayout ray_dzqjmain_cal;
	ImageView img_dzqjmain_xc;
	LinearLayout lay_dzqjmain_yqh,lay_dzqjmain_bb;
	ImageView img_dzqjmain_bb;
	TextView txt_dzqjmain_xc,txt_dzqjmain_bb;
	ViewPager mViewPager; 												//广告条 
	TextSwitcher txt_dzqjmain_tghint; 									//滚动提示文字 
	TextView txt_dzqjmain_xl_a,txt_dzqjmain_xl_b,txt_dzqjmain_xl_c,txt_dzqjmain_xl_d;//线路
	ImageView img_dzqjmain_xl_a,img_dzqjmain_xl_b,img_dzqjmain_xl_c,img_dzqjmain_xl_d;		//线路logo
	HorizontalScrollView hlay_dzqjmain_hkyf; 							//日历框
	GridView gview_dzqjmain_hkyf; 										//日历
	DateCalAdapter datecaladapter;
	FrameLayout flay_dzqjmain_yqhl;

	private String c_afferent_type = "";		//进入类型，可通过getIntent()传入
	private String c_afferent_value = "";		//进入值，可通过getIntent()传入
	/**
	 * Comma list of enabled module ids, rebuilt by load_handler case 20: "1,2,3,4,5" when all
	 * modules are enabled, otherwise ascending from the digits found in c_cur_main_showgn.
	 */
	private String c_tmp_hl_one="1,2,3";//第一次启用的模块 
	private String tmp_qh_xl_a="", tmp_qh_xl_b="", tmp_qh_xl_c="", tmp_qh_xl_d=""; // 临时线路
	private String[] txt_gd_items; 										//滚动提示内容数组
	/**
	 * Ever-growing counter for the rotating hint; case 21 takes it modulo the item count, so the
	 * index wraps back to 0.
	 */
	private int txt_gd_i=0;
	/**
	 * Starts at -1, so case 1 keeps the calendar strip hidden until this becomes zero or more.
	 */
	private long i_tmp_day=-1;
	private int i_tmp_cur_y = 0; //记录当前显示的年
	private int i_tmp_cur_m = 0; //记录当前显示的月
	private int i_tmp_cur_d = 0; //记录当前显示的日
	/**
	 * Toggled between 0 and 1 by ViewPagerTask (1 becomes 0, 0 becomes 1), then applied to
	 * mViewPager by message 22.
	 */
	private int currentItem = 1; // 当前选中的项
	private final int RETURN_QJTAG_CODE = 1000;

	/* 自动刷新专用handler */
	private boolean mInLoading = false;
	/**
	 * Created with the no-argument Handler constructor, so it runs on the thread that builds the
	 * activity, the main thread. Message 1 only schedules message 2 after 100 ms, and message 2
	 * runs pull_dataloaded.
	 */
	private Handler pull_mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// 延时刷新数据
				sendEmptyMessageDelayed(2, 100*1);
				break;
			case 2:
				pull_dataloaded();
				break;
			}
		};
	};   

	/* 系统参数相关专用handler */
    private Handler load_handler = new Handler() {
        // Every case runs on the main thread, so views may be changed here; payloads arrive in the
        // message Bundle under "msg_a".
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
        		// Case 1 rebuilds the calendar grid and its hint from the current year, month and
        		// day fields. It then shows or hides the strip by i_tmp_day and makes the adapter
        		// redraw.
        		setmodeGridView(gview_dzqjmain_hkyf,6);
        		readcurdatehint(6,i_tmp_cur_y,i_tmp_cur_m,i_tmp_cur_d);
        		if (i_tmp_day>=0){
            		hlay_dzqjmain_hkyf.setVisibility(View.VISIBLE);
        		}else{
        			hlay_dzqjmain_hkyf.setVisibility(View.GONE);
           		}
        		datecaladapter.notifyDataSetChanged();
            	break;
            case 20:
				if (((pubapplication) getApplication()).c_pub_cur_user.length()==0){//检查系统参数是否用户绝对无登录状态
      				((pubapplication) getApplication()).checktablecolumn();
      			}
  	    		// The "@error@" sentinel sets c_cur_auyouset to 0 and skips all the setup below;
  	    		// any other result, even an empty one, goes on.
  	    		String c_updatetext=((pubapplication) getApplication()).readwebauyousetdatatoxml(msg.getData().getString("msg_a"));
  	    		if (c_updatetext.equalsIgnoreCase("@error@")==true){
  	    			((pubapplication) getApplication()).c_cur_auyouset=0;
            	}else{
                	// Precondition: c_cur_cj_mainxllm needs at least four comma-separated route
                	// ids; entries 0 to 3 fill slots a to d.
                	String[] tmp_qh_xl_data=((pubapplication) getApplication()).c_cur_cj_mainxllm.split(",");
            		tmp_qh_xl_a=tmp_qh_xl_data[0];
            		tmp_qh_xl_b=tmp_qh_xl_data[1];
            		tmp_qh_xl_c=tmp_qh_xl_data[2];
            		tmp_qh_xl_d=tmp_qh_xl_data[3];
            		
                	// Each slot's icon and label both come from its route id, through
                	// readxlidtoico and readxlidtoname.
                	img_dzqjmain_xl_a.setImageResource(readxlidtoico(tmp_qh_xl_a));
                	txt_dzqjmain_xl_a.setText(readxlidtoname(tmp_qh_xl_a));
                	img_dzqjmain_xl_b.setImageResource(readxlidtoico(tmp_qh_xl_b));
                	txt_dzqjmain_xl_b.setText(readxlidtoname(tmp_qh_xl_b));
                	img_dzqjmain_xl_c.setImageResource(readxlidtoico(tmp_qh_xl_c));
                	txt_dzqjmain_xl_c.setText(readxlidtoname(tmp_qh_xl_c));
                	img_dzqjmain_xl_d.setImageResource(readxlidtoico(tmp_qh_xl_d));
                	txt_dzqjmain_xl_d.setText(readxlidtoname(tmp_qh_xl_d));
                	
                    //读取专题列表
                    if (!((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("0")){
                    	// Topic data is requested unless c_cur_show_mbzt is "0".
                    	load_Thread(23,"","");
                    }
                	
                    //检查线路是否启用标签
                    String[] tmpmaintag;
                	// The split uses an escaped pipe because split takes a regex. When field 0 is
                	// "1", fields 1 to 4 replace slots a to d with the hot-tag icon and the tag
                	// text. The tmp_qh_xl_* field then holds that text, not a route id. Example:
                	// "1|X|Y" overrides only a and b; c and d keep their route ids.
                	tmpmaintag=((pubapplication) getApplication()).c_cur_cj_maintag.split("\\|");
                	if (tmpmaintag[0].equalsIgnoreCase("1"))
                	{
                    	if (tmpmaintag.length>1) {
                    		img_dzqjmain_xl_a.setImageResource(R.drawable.main_taghot);
                    		txt_dzqjmain_xl_a.setText(tmpmaintag[1]);
                        	tmp_qh_xl_a=tmpmaintag[1];
                    	}
                    	if (tmpmaintag.length>2) {
                    		img_dzqjmain_xl_b.setImageResource(R.drawable.main_taghot);
                    		txt_dzqjmain_xl_b.setText(tmpmaintag[2]);
                        	tmp_qh_xl_b=tmpmaintag[2];
                    	}
                    	if (tmpmaintag.length>3) {
                    		img_dzqjmain_xl_c.setImageResource(R.drawable.main_taghot);
                    		txt_dzqjmain_xl_c.setText(tmpmaintag[3]);
                        	tmp_qh_xl_c=tmpmaintag[3];
                    	}
                    	if (tmpmaintag.length>4) {
                    		img_dzqjmain_xl_d.setImageResource(R.drawable.main_taghot);
                    		txt_dzqjmain_xl_d.setText(tmpmaintag[4]);
                        	tmp_qh_xl_d=tmpmaintag[4];
                    	}
                	}
                	
                    //加载滚动提示内容
                	txt_gd_items = ((pubapplication) getApplication()).c_cur_main_dthint.split("@");
            		
                	// Each feature flag on pubapplication works the same way: "0" hides its layout
                	// and any other value shows it.
                	if (((pubapplication) getApplication()).c_cur_cjcj_issp.equalsIgnoreCase("0")){
                		lay_dzqjmain_foot_sp.setVisibility(View.GONE);
                	}else{
                		lay_dzqjmain_foot_sp.setVisibility(View.VISIBLE);
            		}
                	
                	// "0" means show everything. The module list becomes 1 to 5, and the footer
                	// flag c_cur_cjcj_isdz alone decides lay_dzqjmain_foot_cy.
                	if (((pubapplication) getApplication()).c_cur_main_showgn.equalsIgnoreCase("0")){
                		c_tmp_hl_one="1,2,3,4,5";
                		lay_dzqjmain_hl.setVisibility(View.VISIBLE);
                		lay_dzqjmain_bb.setVisibility(View.VISIBLE);
                		lay_dzqjmain_yqh.setVisibility(View.VISIBLE);
                		lay_dzqjmain_hk.setVisibility(View.VISIBLE);
                		if (((pubapplication) getApplication()).c_cur_cjcj_isdz.equalsIgnoreCase("0")){
                			lay_dzqjmain_foot_cy.setVisibility(View.GONE);
                		}else{
                			lay_dzqjmain_foot_cy.setVisibility(View.VISIBLE);
                		}
                		img_dzqjmain_xc.setImageResource(R.drawable.main_xczz);
                		txt_dzqjmain_xc.setText(getResources().getString(R.string.sylm_xc));
                	}else{
                		// Otherwise each digit 6 to 1 is found with indexOf, so any occurrence
                		// counts, whatever the separators. Ids are prepended from 5 down to 1,
                		// which keeps the list ascending. Example: showgn "2,4" gives "4", then
                		// "2,4".
                		c_tmp_hl_one="";
                		if (((pubapplication) getApplication()).c_cur_main_showgn.indexOf("6")>=0){
                			if (((pubapplication) getApplication()).c_cur_cjcj_isdz.equalsIgnoreCase("0")){
                				lay_dzqjmain_foot_cy.setVisibility(View.GONE);
                    		}else{
                    			lay_dzqjmain_foot_cy.setVisibility(View.VISIBLE);
                    		}
                		}else{
                			lay_dzqjmain_foot_cy.setVisibility(View.GONE);
                		}
                		if (((pubapplication) getApplication()).c_cur_main_showgn.indexOf("5")>=0){
                    		c_tmp_hl_one="5";
                    		img_dzqjmain_xc.setImageResource(R.drawable.main_xczz);
                    		txt_dzqjmain_xc.setText(getResources().getString(R.string.sylm_xc));
                		}else{
                    		// Without module 5 the slot shows the my-page icon and label in place
                    		// of the xc ones.
                    		img_dzqjmain_xc.setImageResource(R.drawable.main_wdqj);
                    		txt_dzqjmain_xc.setText(getResources().getString(R.string.sylm_my));
                		}
                		if (((pubapplication) getApplication()).c_cur_main_showgn.indexOf("4")>=0){
                    		if (c_tmp_hl_one.length()>0){
                    			c_tmp_hl_one="4,"+c_tmp_hl_one;
                    		}else{
                    			c_tmp_hl_one="4";
                    		}
                    		lay_dzqjmain_hk.setVisibility(View.VISIBLE);
                		}else{
                    		lay_dzqjmain_hk.setVisibility(View.GONE);
                		}
                		if (((pubapplication) getApplication()).c_cur_main_showgn.indexOf("3")>=0){
                    		if (c_tmp_hl_one.length()>0){
                    			c_tmp_hl_one="3,"+c_tmp_hl_one;
                    		}else{
                    			c_tmp_hl_one="3";
                    		}
                    		lay_dzqjmain_yqh.setVisibility(View.VISIBLE);
                		}else{
                    		lay_dzqjmain_yqh.setVisibility(View.GONE);
                		}
                		if (((pubapplication) getApplication()).c_cur_main_showgn.indexOf("2")>=0){
                    		if (c_tmp_hl_one.length()>0){
                    			c_tmp_hl_one="2,"+c_tmp_hl_one;
                    		}else{
                    			c_tmp_hl_one="2";
                    		}
                    		lay_dzqjmain_bb.setVisibility(View.VISIBLE);
                		}else{
                    		lay_dzqjmain_bb.setVisibility(View.GONE);
                		}
                		if (((pubapplication) getApplication()).c_cur_main_showgn.indexOf("1")>=0){
                    		if (c_tmp_hl_one.length()>0){
                    			c_tmp_hl_one="1,"+c_tmp_hl_one;
                    		}else{
                    			c_tmp_hl_one="1";
                    		}
                    		lay_dzqjmain_hl.setVisibility(View.VISIBLE);
                		}
                		// When the hk, yqh and bb rows are all hidden, bb comes back as an arrow
                		// image. Its label is INVISIBLE, so the label still takes its layout
                		// space.
                		if (lay_dzqjmain_hk.getVisibility()==View.GONE
                				&&
                			lay_dzqjmain_yqh.getVisibility()==View.GONE
                			&&
                			lay_dzqjmain_bb.getVisibility()==View.GONE
                			){
            				img_dzqjmain_bb.setImageResource(R.drawable.main_arrow);
            				txt_dzqjmain_bb.setVisibility(View.INVISIBLE);
            				lay_dzqjmain_bb.setVisibility(View.VISIBLE);
                		}
                	}
                	if (((pubapplication) getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0")){
                		lay_dzqjmain_hbsj.setVisibility(View.GONE);
                	}else{
                		lay_dzqjmain_hbsj.setVisibility(View.VISIBLE);
            		}
                	if (((pubapplication) getApplication()).c_cur_cjcj_isxcs.equalsIgnoreCase("0")){
                		lay_dzqjmain_xcs.setVisibility(View.GONE);
                	}else{
                		lay_dzqjmain_xcs.setVisibility(View.VISIBLE);
            		}
                	if (((pubapplication) getApplication()).c_cur_cjcj_isdgxc.equalsIgnoreCase("0")){
                		lay_dzqjmain_dgxc.setVisibility(View.GONE);
                	}else{
                		lay_dzqjmain_dgxc.setVisibility(View.VISIBLE);
            		}
                    // indexOf must be greater than 0, so the token only matches after the first
                    // character. This branch only ever shows the calendar row and never hides it.
                    if (((pubapplication) getApplication()).c_cur_dhcd_flag.indexOf("|jrrl|")>0){
                    	ray_dzqjmain_cal.setVisibility(View.VISIBLE);
                    }
                	// A banner is replaced only when its flag is not "0" and its URL is longer
                	// than one character. The old background or drawable is cleared before the
                	// remote image loads.
                	if (!((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")&&((pubapplication) getApplication()).c_cur_tz_pic_a.length()>1){
            			img_page_gallery_one.setBackgroundDrawable(null);
                		ImageManager2.from(Dzqjmain.this).displayImage(
                				img_page_gallery_one,((pubapplication) getApplication()).c_cur_tz_pic_a,-1,0,0,1,1);
                    }
                	if (!((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("0")&&((pubapplication) getApplication()).c_cur_tz_pic_e.length()>1){
                		img_page_gallery_two.setBackgroundDrawable(null);

                		ImageManager2.from(Dzqjmain.this).displayImage(
                		img_page_gallery_two,((pubapplication) getApplication()).c_cur_tz_pic_e,-1,0,0,1,1);
                    }
                	if (!((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")&&((pubapplication) getApplication()).c_cur_tz_pic_c.length()>1){
                		img_dzqjmain_tzpic_c.setImageDrawable(null);
                		
                		ImageManager2.from(Dzqjmain.this).displayImage(
                        		img_dzqjmain_tzpic_c,((pubapplication) getApplication()).c_cur_tz_pic_c,-1,0,0,1,1);
                		
                    	lay_dzqjmain_tz_c.setVisibility(View.VISIBLE);
                    }
                	
                	// The invite frame follows the URL: it shows when c_cur_yhmhd_url is longer
                	// than one character and hides otherwise.
                	if (((pubapplication) getApplication()).c_cur_yhmhd_url.length()>1){
        				flay_dzqjmain_yqhl.setVisibility(View.VISIBLE);
                	}else{
                		flay_dzqjmain_yqhl.setVisibility(View.GONE);
            		}
                	
                	// Update mode "1" is switched to "2" with no prompt. Mode "2" never prompts,
                	// so later passes stay quiet too. Any other mode calls apkupdatedownhint with
                	// the parsed result, but only when that result is non-empty.
                	if (c_updatetext.length()>0){
                		if (((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
                			((pubapplication) getApplication()).c_pub_App_updatemode="2";
                		}else if(!((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
                			apkupdatedownhint(c_updatetext,((pubapplication) getApplication()).c_pub_App_updatemode);//升级提示
                		}
                	}
                	
                	// A logged-in user whose mobile number is shorter than 11 characters, with
                	// registration flag "3", gets the overlay. The null check calls
                	// onFrameImageInit only while the layout field is still unset.
                	if (((pubapplication) getApplication()).c_pub_cur_user.length()>0 && ((pubapplication) getApplication()).c_pub_cur_mob.length()<11 && ((pubapplication) getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")){
                    	if (loadshowFrameImagelayout==null) {
                    		onFrameImageInit();
                    	}
                    	loadshowFrameImagelayout.setVisibility(View.VISIBLE);
                	}
            	}
                break;
            case 21:
            	// Shows the next hint and then posts itself again after 3000 ms, so a single post
            	// of 21 starts an endless loop. Each extra post starts another loop and speeds up
            	// the rotation.
            	txt_dzqjmain_tghint.setText(txt_gd_items[txt_gd_i % txt_gd_items.length]);
            	txt_gd_i++;
            	// obtainMessage(1) only borrows a pooled Message; its what is overwritten to 21 on
            	// the next line.
            	Message msg2= load_handler.obtainMessage(1);
            	msg2.what=21;
            	load_handler.sendMessageDelayed(msg2, 3000);
                break;
            case 3:
            	// Case 3 logs the user out only when c_pub_user_zxfalg is "1".
            	if (((pubapplication) getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
	            	((pubapplication) getApplication()).userlogout();
            	}
            	break;
            case 22: 
                // 设置mViewPager当前的页面为当前选中的页，实现自动播放的效果。  
            	mViewPager.setCurrentItem(currentItem);    
            	break;
            case 25:
  	    		webhlqjiddatatoxml(msg.getData().getString("msg_a"));
            	break;
            case 90:
                // The list result is parsed with the fixed argument "20" and fills adapter_hl.
                webhlqjdatatoxml(msg.getData().getString("msg_a"),"20",adapter_hl);
              	break;
            case 23: // 专题数据
        		webztmbdatatoxml(msg.getData().getString("msg_a"));
              	break;
            case 40: // 从服务器检查账号是否有推广员扩充数据
				// c_cur_useradset becomes 1 only when parsing returns true. The same "1"-flag
				// logout as case 3 then follows.
				if (((pubapplication) getApplication()).webuseraddatatoxml(msg.getData().getString("msg_a"))){
					((pubapplication) getApplication()).c_cur_useradset=1;
				}
				if (((pubapplication) getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
        	    	((pubapplication) getApplication()).userlogout();
            	}
              	break;
            }
        }        
    };

	Timer tExit = new Timer();
	/**
	 * A TimerTask can be scheduled only once; scheduling this instance a second time on tExit
	 * throws IllegalStateException.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};
    
	/* 友盟智能超链监听 */
    UMLinkListener umlinkAdapter = new UMLinkListener() {
        //通过链接唤起时
        @Override
        public void onLink(String path, HashMap<String, String> params) {
        	//检查传入参数
        	String c_soutag="",c_soutype="",c_sousort="",c_sousortxl="",c_souid="",c_lb="",c_soulana="";
        	if(!params.isEmpty()) {  
        	// Keys are compared without regard to case, and each value is read with the key as it
        	// came. Unknown keys are ignored, and any variable not matched stays "".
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
        	}
        	// c_lb "1" opens ListmainSou when any search field is non-empty; c_souid plays no part
        	// there. c_lb "10" shows a toast and loads by c_souid. Any other c_lb does nothing.
        	if (c_lb.equalsIgnoreCase("1")){
        		if (c_soutag.length()>0 || c_soutype.length()>0 || c_sousort.length()>0 || c_sousortxl.length()>0 ||c_soulana.length()>0){
	    			Intent intent = new Intent();
		    		intent.setClass(Dzqjmain.this, ListmainSou.class);
					Bundle bundle=new Bundle();
					// The tag fills both c_in_tag and c_in_showtag. The keyword, count and title
					// are passed as empty, and c_in_fs is fixed at 2.
					bundle.putString("c_in_tag",c_soutag);bundle.putString("c_in_showtag",c_soutag);bundle.putString("c_in_soukey","");
					bundle.putString("c_in_type",c_soutype);bundle.putString("c_in_sort",c_sousort);bundle.putString("c_in_sortxl",c_sousortxl);
					bundle.putString("c_in_cynum","");bundle.putString("c_in_title","");bundle.putString("c_in_lana",c_soulana);bundle.putInt("c_in_fs",2);
					intent.putExtras(bundle);
					startActivity(intent);	
        		}
        	}else if (c_lb.equalsIgnoreCase("10")){
        		if (c_souid.length()>0) {
        			((pubapplication) getApplication()).showpubToast("正在打开请柬，请稍等...");
              		load_Thread(25,c_souid,"");
        		}
        	}
        }
         
        //安装完成后第一次打开
        @Override
        public void onInstall(HashMap<String, String> params, Uri path) {
        	// 检查传入参数
        	String c_tjuser="";
        	// The URI is lowercased first, so the parameter values read from it are lowercase too.
        	// Each key must sit past index 0 to be found.
        	if (path!=null && !path.toString().isEmpty()) {
        		String c_uri=path.toString().toLowerCase();
        		if (c_uri.indexOf("c_tjuser=")>0 && ((pubapplication) getApplication()).c_pub_cur_user.length()==0){
        			// The 9 skips past "c_tjuser=", and the value runs to the next '&'. Example:
        			// "...?c_tjuser=abc&x=1" gives "abc". The first saved referrer wins: a stored
        			// value replaces the parsed one, and otherwise the parsed one is saved.
        			c_tjuser=c_uri.substring(c_uri.indexOf("c_tjuser=")+9);
        	    	if (c_tjuser.indexOf("&")>=0) c_tjuser=c_tjuser.substring(0,c_tjuser.indexOf("&"));
    		    	if (c_tjuser.equalsIgnoreCase("null") || c_tjuser.equalsIgnoreCase("undefined")){
    		    		c_tjuser="";
    		    	}else{
   		    			SharedPreferences sp_umeng_ulink = getSharedPreferences("app_umeng_ulink", MODE_PRIVATE);
    		    		String c_umeng_tjuser=sp_umeng_ulink.getString("c_umeng_tjuser", "");
    		    		if (c_umeng_tjuser.length()>0){
    		    			c_tjuser=c_umeng_tjuser;
    		    		}else{
           		    		SharedPreferences.Editor edit_umeng_ulink = sp_umeng_ulink.edit();
           		    		edit_umeng_ulink.putString("c_umeng_tjuser", c_tjuser);
           		    		edit_umeng_ulink.commit();
    		    		}
    		    	}
        		}
        		if (c_uri.indexOf("c_hyts=")>0){
        			// The 7 skips past "c_hyts=". The value is saved only when none is stored yet,
        			// and "null" or "undefined" is never saved.
        			String c_umeng_hyts=c_uri.substring(c_uri.indexOf("c_hyts=")+7);
        	    	if (c_umeng_hyts.indexOf("&")>=0) c_umeng_hyts=c_umeng_hyts.substring(0,c_umeng_hyts.indexOf("&"));
    		    	if (!c_umeng_hyts.equalsIgnoreCase("null") && !c_umeng_hyts.equalsIgnoreCase("undefined")){
   		    			SharedPreferences sp_umeng_ulink = getSharedPreferences("app_umeng_ulink", MODE_PRIVATE);
    		    		String c_umeng_hyts_tmp=sp_umeng_ulink.getString("c_umeng_hyts", "");
    		    		if (c_umeng_hyts_tmp.length()==0){
    		    			SharedPreferences.Editor edit_umeng_ulink = sp_umeng_ulink.edit();
           		    		edit_umeng_ulink.putString("c_umeng_hyts", c_umeng_hyts);
           		    		edit_umeng_ulink.commit();
    		    		}
    		    	}
        		}
        		
        		// For a guest only, an account of 4 to 20 characters that passes ischkreguserid
        		// goes to load_Thread 26 along with any referrer found above.
        		if (((pubapplication) getApplication()).c_pub_cur_user.length()==0){
	        		if (c_uri.indexOf("c_zchy=")>0){
	        			String c_umeng_zhanghao=c_uri.substring(c_uri.indexOf("c_zchy=")+7);
	        	    	if (c_umeng_zhanghao.indexOf("&")>=0) c_umeng_zhanghao=c_umeng_zhanghao.substring(0,c_umeng_zhanghao.indexOf("&"));
	        	    	if (c_umeng_zhanghao.equalsIgnoreCase("null") || c_umeng_zhanghao.equalsIgnoreCase("undefined")) c_umeng_zhanghao="";
	        	    	if (c_umeng_zhanghao.length()>=4&&c_umeng_zhanghao.length()<=20&&((pubapplication) getApplication()).ischkreguserid(c_umeng_zhanghao)){
	        	    		load_Thread(26,c_umeng_zhanghao,c_tjuser);
	        	    	}
	        		}
        		}
        		// Hands the install URI back to the Umeng SDK with this same listener.
        		MobclickLink.handleUMLinkURI(Dzqjmain.this, path, umlinkAdapter);
        	}
			// Runs whether or not a URI came, so c_umeng_getparams records that the install
			// callback arrived. commit writes synchronously.
			SharedPreferences sp_umeng_ulink = getSharedPreferences("app_umeng_ulink", MODE_PRIVATE);
    		SharedPreferences.Editor edit_umeng_ulink = sp_umeng_ulink.edit();
    		edit_umeng_ulink.putBoolean("c_umeng_getparams", true);
    		edit_umeng_ulink.commit();
        }
         
        @Override
        public void onError(String path) {
        }
    };

	/* 广告条自动翻页任务 */
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// Runs on the executor thread. It only advances currentItem and posts message 22, so
			// every view change happens on the main thread.
			currentItem = (currentItem + 1) % 2;
			Message msg = load_handler.obtainMessage(1);
			msg.what = 22;
			load_handler.sendMessage(msg);
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        // The window feature must be requested before any content is set, so this line comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);	// 去掉标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dzqjmain); 
        getWindow().setNavigationBarColor(getResources().getColor(R.color.red_3));
		// The thread policy logs disk and network access on this thread. The VM policy kills the
		// process when a SQLite object leaks.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
	        .detectDiskReads().detectDiskWrites().detectNetwork()
	        .penaltyLog().build());
		// StrictMode here is used to detect bad code where network
		// processing, etc. is done in the UI thread
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	        .detectLeakedSqlLiteObjects().penaltyLog()
	        .penaltyDeath().build());
	    
        // With no extras both fields keep their "" defaults. An extras bundle that lacks a key
        // makes that field null.
        Bundle b = this.getIntent().getExtras();
		if (b != null) {
			c_afferent_type = b.getString("c_in_type");
			c_afferent_value = b.getString("c_in_value");
	    }
        //实例化各组件
        onInit();
        // onInit runs before onpageinit, and both run before the possible jump below.
        onpageinit();
        
        // With no extras both values are still "", not null, so onGoInJump runs. It is skipped
        // only when an extras bundle lacks either key.
        if (c_afferent_type!=null && c_afferent_value!=null){
        	onGoInJump();
        }
        
        // ViewPager滚动  每5秒滚动一次
        bannerExecutor = Executors.newSingleThreadScheduledExecutor();
        bannerExecutor.scheduleWithFixedDelay(new ViewPagerTask(), 0, 5, TimeUnit.SECONDS);
    }

/*
 * Sets up the app's home screen. onInit reads the screen size and configuration strings held in
 * the shared pubapplication object. It wires every tile, footer button and banner to open a list,
 * search, calendar, login or web screen, passing a Bundle of c_in_* extras, and it builds the two
 * grid adapters. Background work is started through load_Thread with numeric task codes, and the
 * activity posts messages to load_handler. The pull-to-refresh container reports back through the
 * two PullRefreshLayout listener interfaces. Most click branches read flag strings from
 * pubapplication, such as c_cur_main_showgn and c_cur_tz_flag_c, at click time rather than at
 * setup.
 */
/**
 * Main screen activity. onInit finds the views, attaches the click and animation handlers
 * and creates the grid adapters.
 */
 

	/**
	 * Header texts of the pull-to-refresh panel; onInit sets both to fixed string resources.
	 */
	private TextView mActionText;
	private TextView mTimeText;	
	/**
	 * Loading overlay inflated from R.layout.loadshow and laid over the whole root layout; it
	 * stays GONE until something shows it.
	 */
	private View loadshowFramelayout=null;	
	private ScheduledExecutorService bannerExecutor;
	
	/**
	 * Column count of the gview_dzqjmain_hl grid: the screen width divided by the photo_thum_136
	 * dimension, using integer division.
	 */
	private int tmp_hlcol; 
	/**
	 * Pixel width of each grid column after 20 px per column is taken off the screen width; the
	 * worked numbers are at the calculation in onInit.
	 */
	private int tmp_colwidth;
	
	/**
	 * Pull container that calls back into this activity through OnPullListener and
	 * OnPullStateListener.
	 */
	private PullRefreshLayout mPullLayout ;
	
	RelativeLayout dzqjmain_RLayout;
	
	/**
	 * Topic tags for the three topic images. Each click checks the array length before indexing,
	 * so a shorter array makes the later images show a toast instead of opening. An entry in the
	 * form show_tag is split at its first underscore.
	 */
	String[] arr_zttaglist = new String[2];
	
	/**
	 * Layout parameters sized to one grid column width with wrapped height; built once in onInit
	 * after tmp_colwidth is known.
	 */
	RelativeLayout.LayoutParams c_tmp_listparams;
	
	HorizontalScrollView hlay_dzqjmain_tag;
	
	GridView gview_dzqjmain_tag;
	GridView gview_dzqjmain_hl;
	
	LinearLayout lay_dzqjmain_ztmb;
	ImageView img_dzqjmain_ztmb_a;
	ImageView img_dzqjmain_ztmb_b;
	ImageView img_dzqjmain_ztmb_c;
	private String tmp_qh_xl_e="";
	
	/**
	 * Must run after the home layout is set as content, because every findViewById here expects
	 * its views. The order matters: the screen width is settled before the column math at the end,
	 * txt_gd_items is filled before message 21 is queued, and load_Thread(1) is called only after
	 * both grid adapters are attached.
	 */
	private void onInit(){
		
		//1.获取系统尺寸 
		if (((pubapplication) getApplication()).c_pub_cur_displaymetrics==480){
			// 480 is the same fallback width this block writes, so the real metrics are read
			// whenever the stored width still holds it. A device that really is 480 px wide just
			// reads the same value again.
			DisplayMetrics dm;
			dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			((pubapplication) this.getApplication()).c_pub_cur_displaymetrics=dm.widthPixels;     
			((pubapplication) this.getApplication()).c_pub_cur_displaymetrics_h=dm.heightPixels ;	                        			  							
					
			// A zero width or height from getMetrics falls back to 480 x 800. This keeps the
			// column count at the end of onInit from being computed from a zero width.
			if (((pubapplication) getApplication()).c_pub_cur_displaymetrics==0){
				((pubapplication) this.getApplication()).c_pub_cur_displaymetrics=480;
			}
			if (((pubapplication) getApplication()).c_pub_cur_displaymetrics_h==0){
				((pubapplication) this.getApplication()).c_pub_cur_displaymetrics_h=800;
			}
		}	
		
		dzqjmain_RLayout=findViewById(R.id.dzqjmain_RLayout);
		
		// Inflated with a null parent, so the overlay's own root layout params are not applied and
		// the size is given in addView instead. The two FILL_PARENT values make it cover the whole
		// home screen.
		loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow, null);
		dzqjmain_RLayout.addView(loadshowFramelayout, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);		
		loadshowFramelayout.setVisibility(View.GONE);
		readumengulink();			
		// c_cur_auyouset lives in the application object, so task 27 runs once per process even
		// when this activity is recreated. Task 35 runs on every onInit.
		if (((pubapplication) this.getApplication()).c_cur_auyouset==0){
			((pubapplication) this.getApplication()).c_cur_auyouset=1;
			load_Thread(27,"","");
		}
		load_Thread(35,"","");
		//获取设定控件高度，谁的状态高度就是谁
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);		
		// TOP_SHOW_HEIGHT, set just above, is a static field, so it applies to every
		// PullRefreshLayout and not only to this container.
		mPullLayout = findViewById(R.id.pull_container_dzqjmain);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		// Hides the default progress and icon views of the pull header, leaving only the note and
		// time texts.
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		findViewById(android.R.id.icon).setVisibility(View.GONE);
		mActionText = findViewById(R.id.pull_note);
		mTimeText = findViewById(R.id.refresh_time);	
		mActionText.setText(R.string.note_pull_wyx_a);
		mTimeText.setText(R.string.note_pull_wyx_b);
		// c_cur_cj_mainxllm must split into at least five comma-separated parts, or the indexing
		// below throws ArrayIndexOutOfBoundsException. split drops trailing empty parts, so
		// 'a,b,c,d,' yields only four.
		String[] tmp_cur_qhxlmain=((pubapplication) this.getApplication()).c_cur_cj_mainxllm.split(",");
		tmp_qh_xl_a=tmp_cur_qhxlmain[0];
		tmp_qh_xl_b=tmp_cur_qhxlmain[1];
		tmp_qh_xl_c=tmp_cur_qhxlmain[2];
		tmp_qh_xl_d=tmp_cur_qhxlmain[3];
		tmp_qh_xl_e=tmp_cur_qhxlmain[4];
		
		//c应用推广
		img_dzqjmain_tzpic_c = findViewById(R.id.img_dzqjmain_tzpic_c);		
		// The promo banner starts hidden. Its click reads c_cur_tz_flag_c at click time. Flag '0'
		// does nothing. Every other flag needs c_cur_tz_azurl_c to be longer than one character,
		// or a toast is shown.
		lay_dzqjmain_tz_c = findViewById(R.id.lay_dzqjmain_tz_c);
		lay_dzqjmain_tz_c.setVisibility(View.GONE);
		lay_dzqjmain_tz_c.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")){
					 if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.length()>1){					 
						 // Flag '1' opens the stored address unchanged in the in-app web view
						 // through callopenweb.
						 if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("1")){
							 callopenweb(((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c,0,0,"","","",0);
						 }else if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("4")){	
							 // Flag '4': if the address contains '?login=yes' after its first
							 // character and nobody is logged in, it goes to UserLogin instead.
							 // Otherwise the c_app and c_market placeholders are filled from
							 // string resources, and the user id is appended with no separator.
							 // For example, '...&u=' with user 'k9' becomes '...&u=k9'.
							 String tmp_tzurl_c=((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c;
							 if (tmp_tzurl_c.indexOf("?login=yes")>0 && ((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()==0){			
									 Intent intent =  new Intent();  
									 intent.setClass(Dzqjmain.this, UserLogin.class);  
									 startActivity(intent);
								 }else {
									 if (tmp_tzurl_c.indexOf("c_app=xxx")>0){											 
										 tmp_tzurl_c=tmp_tzurl_c.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));											 
									 }	
									 if (tmp_tzurl_c.indexOf("c_market=xxx")>0){											 
										 tmp_tzurl_c=tmp_tzurl_c.replace("c_market=xxx","c_market="+getResources().getString(R.string.umeng_channel));											 
									 }										
									 if (((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()>0){
										 tmp_tzurl_c+=((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user;
									 }										 		
									 callopenweb(tmp_tzurl_c,0,0,"","","",0);
								 }
						 }else if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("2")){	
							// Flag '2' hands the stored address to whichever app handles
							// ACTION_VIEW for it.
							Uri uri = Uri.parse(((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try{
								startActivity(intent);
							}catch(ActivityNotFoundException e){
								((pubapplication) Dzqjmain.this.getApplication()).showpubToast("您手机上没有可以打开此链接的应用！");
							}
						 }else if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("3")){						
							try{
								// Flag '3' treats the stored value as a package id for a market
								// page. NEW_TASK is set, and the catch turns a missing market app
								// into a toast.
								Uri uri = Uri.parse("market://details?id="+ ((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}catch(Exception e){		
								((pubapplication) Dzqjmain.this.getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
							}  
						 }else if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("6")){	
							 try{
								 	// Flag '6' opens the market page of this app's own package,
								 	// with the same catch and toast as flag '3'.
								 	Uri uri = Uri.parse("market://details?id=" + getPackageName());
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
							 }catch(Exception e){		
								 ((pubapplication) Dzqjmain.this.getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
							 }  		
						 }else if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("7")){							 				
							// Flag '7' routes inside the app using key=value fields in the stored
							// value. Each of lm, lmid and tag is taken from just after its key up
							// to the next '&' or the end. For example, 'x?lm=dzsp&lmid=3' gives lm
							// 'dzsp', lmid '3' and tag ''. Without 'lm=' the click does nothing.
							if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.indexOf("lm=")>=0){
								String tmp_cur_lm=((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.substring(((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.indexOf("lm=")+3);
								if (tmp_cur_lm.indexOf("&")>=0){
									tmp_cur_lm=tmp_cur_lm.substring(0,tmp_cur_lm.indexOf("&"));
								}
								String tmp_cur_lmid="";
								if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.indexOf("lmid=")>=0){
									tmp_cur_lmid=((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.substring(((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.indexOf("lmid=")+5);
									if (tmp_cur_lmid.indexOf("&")>=0){
										tmp_cur_lmid=tmp_cur_lmid.substring(0,tmp_cur_lmid.indexOf("&"));
									}
								}	
								String tmp_cur_soutag="";
								if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.indexOf("tag=")>=0){
									tmp_cur_soutag=((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.substring(((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c.indexOf("tag=")+4);
									if (tmp_cur_soutag.indexOf("&")>=0){
										tmp_cur_soutag=tmp_cur_soutag.substring(0,tmp_cur_soutag.indexOf("&"));
									}
								}	
								// These six lm values map to category codes: hlqj 1, bbxc 2, yqh 3
								// (the default), dzhk 4, dzxc 5 and cydz 6. Code 6 opens
								// ListmainLPDZ and the rest open ListmainHL, with lmid as c_in_xl
								// and tag as c_in_soutag.
								if (tmp_cur_lm.equalsIgnoreCase("hlqj") || tmp_cur_lm.equalsIgnoreCase("bbxc") || tmp_cur_lm.equalsIgnoreCase("yqh") || tmp_cur_lm.equalsIgnoreCase("dzhk") || tmp_cur_lm.equalsIgnoreCase("dzxc") || tmp_cur_lm.equalsIgnoreCase("cydz")){
									String cur_id="3";
									if (tmp_cur_lm.equalsIgnoreCase("hlqj")){
										cur_id="1";
									}else if (tmp_cur_lm.equalsIgnoreCase("bbxc")){
										cur_id="2";
									}else if (tmp_cur_lm.equalsIgnoreCase("dzhk")){
										cur_id="4";
									}else if (tmp_cur_lm.equalsIgnoreCase("dzxc")){
										cur_id="5";
									}else if (tmp_cur_lm.equalsIgnoreCase("cydz")){
										cur_id="6";
									}
									Intent intent= null;
									if (cur_id.equalsIgnoreCase("6")){
										intent=new Intent(Dzqjmain.this, ListmainLPDZ.class);	
									}else{
										intent=new Intent(Dzqjmain.this, ListmainHL.class);	
									}
									Bundle bundle = new Bundle();
									bundle.putString("c_in_type", "1");	
									bundle.putString("c_in_tag", cur_id);
									bundle.putString("c_in_soutag", tmp_cur_soutag);
									bundle.putString("c_in_xl",tmp_cur_lmid);	
									bundle.putInt("c_in_flag", 1);	
									bundle.putInt("c_in_infs", 1);	
									intent.putExtras(bundle);
									// REORDER_TO_FRONT brings an existing instance of the target
									// activity forward instead of stacking a new one. That
									// instance receives the new extras through onNewIntent, not
									// onCreate.
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(intent);										
								}else if (tmp_cur_lm.equalsIgnoreCase("dzsp")){									
									Intent intent=new Intent(Dzqjmain.this, ListmainDZSP.class);	
									Bundle bundle = new Bundle();								
									bundle.putString("c_in_type", tmp_cur_lmid);	
									bundle.putString("c_in_value", "");
									bundle.putInt("c_in_fs", 1);	
									bundle.putInt("c_in_flag", 0);	
									intent.putExtras(bundle);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
									startActivity(intent);
								}else if (tmp_cur_lm.equalsIgnoreCase("qbzx")){									
									Intent intent=new Intent(Dzqjmain.this, UserMonery.class);	
									startActivity(intent);
								}
							}
						}
					 }else{
						 ((pubapplication) Dzqjmain.this.getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
					 }
				}
			}
		});
		
		txt_dzqjmain_tghint=findViewById(R.id.txt_dzqjmain_tghint);
		// The factory builds both child views of the switcher, so every hint line uses 13sp white
		// text. The slide animations bring a new line up from the bottom while the old one leaves
		// at the top.
		txt_dzqjmain_tghint.setFactory(new ViewSwitcher.ViewFactory() { 				
			@Override
			public View makeView() {
				TextView t = new TextView(getApplication());
				t.setTextSize(13);
				t.setTextColor(Dzqjmain.this.getResources().getColor(R.color.white_n));				
				return t;	
			}	
		});			
		txt_dzqjmain_tghint.setInAnimation(getApplicationContext(), R.anim.slide_in_bottom);	
		txt_dzqjmain_tghint.setOutAnimation(getApplicationContext(), R.anim.slide_out_top);	
		
		//初始化数据
		if (((pubapplication)getApplication()).c_cur_language==2){
			((pubapplication)getApplication()).c_cur_main_dthint=((pubapplication)getApplication()).c_cur_main_dthint_en;
		}	
		// For language 2 the English hint string has already replaced c_cur_main_dthint in the
		// application object, so the swap also holds for other screens reading that field.
		txt_gd_items = ((pubapplication)getApplication()).c_cur_main_dthint.split("@");			
		// obtainMessage(1) sets what to 1 and the next line overwrites it, so the handler only
		// sees 21. txt_gd_items is filled first, so it is ready when the message is handled.
		Message msg_hint=load_handler.obtainMessage(1);
		msg_hint.what=21;	
		load_handler.sendMessage(msg_hint);		
		
		//初始化数据
		hlay_dzqjmain_tag=findViewById(R.id.hlay_dzqjmain_tag);				
		// The tag strip and the topic block both start GONE, and nothing in onInit makes them
		// visible.
		hlay_dzqjmain_tag.setVisibility(View.GONE);	
		gview_dzqjmain_tag=findViewById(R.id.gview_dzqjmain_tag);			
		
		lay_dzqjmain_ztmb=findViewById(R.id.lay_dzqjmain_ztmb);
		lay_dzqjmain_ztmb.setVisibility(View.GONE);
		img_dzqjmain_ztmb_a=findViewById(R.id.img_dzqjmain_ztmb_a);
		// Opens ListmainSou for the first topic tag. A tag with an underscore after its first
		// character is split at the first one, so 'Spring_12' shows 'Spring' and searches '12'.
		// '_12' or 'abc' is passed whole as both values.
		img_dzqjmain_ztmb_a.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				if (arr_zttaglist.length>0){
					String c_in_tag=arr_zttaglist[0];
					String c_in_showtag=c_in_tag;
					if (c_in_tag.indexOf("_")>0){
						c_in_showtag=c_in_tag.substring(0,c_in_tag.indexOf("_"));
						c_in_tag=c_in_tag.substring(c_in_tag.indexOf("_")+1);
					}						
					Intent intent =  new Intent();  
					intent.setClass(Dzqjmain.this, ListmainSou.class);  
					Bundle bundle = new Bundle();	
					bundle.putString("c_in_tag", c_in_tag);	
					bundle.putString("c_in_showtag", c_in_showtag);	
					bundle.putString("c_in_soukey", "");	
					bundle.putString("c_in_type", "");	
					bundle.putString("c_in_sort", "");	 
					bundle.putString("c_in_sortxl", "");	
					bundle.putString("c_in_cynum", "");	
					bundle.putString("c_in_title", "");	
					bundle.putString("c_in_lana", "");	
					bundle.putInt("c_in_fs", 1);	
					intent.putExtras(bundle); 
					startActivity(intent);  
				}else{
					((pubapplication) Dzqjmain.this.getApplication()).showpubToast("对不起，暂时无法打开专题。");
				}
			}
		});	
		img_dzqjmain_ztmb_b=findViewById(R.id.img_dzqjmain_ztmb_b);
		// Same flow as the first topic image, for the second entry.
		img_dzqjmain_ztmb_b.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				if (arr_zttaglist.length>1){
					String c_in_tag=arr_zttaglist[1];
					String c_in_showtag=c_in_tag;
					if (c_in_tag.indexOf("_")>0){
						c_in_showtag=c_in_tag.substring(0,c_in_tag.indexOf("_"));
						c_in_tag=c_in_tag.substring(c_in_tag.indexOf("_")+1);
					}						
					Intent intent =  new Intent();  
					intent.setClass(Dzqjmain.this, ListmainSou.class);  
					Bundle bundle = new Bundle();	
					bundle.putString("c_in_tag", c_in_tag);	
					bundle.putString("c_in_showtag", c_in_showtag);	
					bundle.putString("c_in_soukey", "");	
					bundle.putString("c_in_type", "");	
					bundle.putString("c_in_sort", "");	 
					bundle.putString("c_in_sortxl", "");	
					bundle.putString("c_in_cynum", "");	
					bundle.putString("c_in_title", "");	
					bundle.putString("c_in_lana", "");	
					bundle.putInt("c_in_fs", 1);	
					intent.putExtras(bundle); 
					startActivity(intent);  
				}else{
					((pubapplication) Dzqjmain.this.getApplication()).showpubToast("对不起，暂时无法打开专题。");
				}
			}
		});	
		img_dzqjmain_ztmb_c=findViewById(R.id.img_dzqjmain_ztmb_c);
		// Needs an array of at least three entries, so with the initial two-slot array this image
		// shows the toast.
		img_dzqjmain_ztmb_c.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				if (arr_zttaglist.length>2){
					String c_in_tag=arr_zttaglist[2];
					String c_in_showtag=c_in_tag;
					if (c_in_tag.indexOf("_")>0){
						c_in_showtag=c_in_tag.substring(0,c_in_tag.indexOf("_"));
						c_in_tag=c_in_tag.substring(c_in_tag.indexOf("_")+1);
					}						
					Intent intent =  new Intent();  
					intent.setClass(Dzqjmain.this, ListmainSou.class);  
					Bundle bundle = new Bundle();	
					bundle.putString("c_in_tag", c_in_tag);	
					bundle.putString("c_in_showtag", c_in_showtag);	
					bundle.putString("c_in_soukey", "");	
					bundle.putString("c_in_type", "");	
					bundle.putString("c_in_sort", "");	 
					bundle.putString("c_in_sortxl", "");	
					bundle.putString("c_in_cynum", "");	
					bundle.putString("c_in_title", "");	
					bundle.putString("c_in_lana", "");	
					bundle.putInt("c_in_fs", 1);	
					intent.putExtras(bundle); 
					startActivity(intent);  
				}else{
					((pubapplication) Dzqjmain.this.getApplication()).showpubToast("对不起，暂时无法打开专题。");
				}
			}
		});	
		
		ImageView img_dzqjmain_ztmb_l=findViewById(R.id.img_dzqjmain_ztmb_l);
		// Both arrow images open the full topic list ListmainZT with c_in_lm 1 and an empty sort.
		img_dzqjmain_ztmb_l.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				Intent intent =  new Intent();  
				intent.setClass(Dzqjmain.this, ListmainZT.class);  
				Bundle bundle = new Bundle();	
				bundle.putString("c_in_sort", "");		
				bundle.putInt("c_in_lm", 1);	
				intent.putExtras(bundle); 
				startActivity(intent);  						
			}
		});	
		ImageView img_dzqjmain_ztmb_r=findViewById(R.id.img_dzqjmain_ztmb_r);
		img_dzqjmain_ztmb_r.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				Intent intent =  new Intent();  
				intent.setClass(Dzqjmain.this, ListmainZT.class);  
				Bundle bundle = new Bundle();	
				bundle.putString("c_in_sort", "");		
				bundle.putInt("c_in_lm", 1);	
				intent.putExtras(bundle); 
				startActivity(intent);  						
			}
		});	
		
		RelativeLayout ray_dzqjmain_sou=findViewById(R.id.ray_dzqjmain_sou);
		// Opens the tag picker SelectHLTag for a result. Request code 1000 identifies the answer
		// when it comes back to this activity. The zoom transition replaces the default one
		// because overridePendingTransition follows the start call.
		ray_dzqjmain_sou.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){			
				Intent intent =  new Intent();  	
				Bundle bundle = new Bundle();		
				intent.setClass(Dzqjmain.this, SelectHLTag.class);  
				bundle.putString("c_go_lb", "0");
				bundle.putInt("c_go_num", 1);
				bundle.putString("c_go_value", ""); 
				intent.putExtras(bundle);
				Dzqjmain.this.startActivityForResult(intent, RETURN_QJTAG_CODE);	 
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);							
			}				
		});
		
		ray_dzqjmain_cal=findViewById(R.id.ray_dzqjmain_cal);	
		// INVISIBLE hides the calendar entry but keeps its space in the layout. The rotation
		// animation is still started on its image.
		ray_dzqjmain_cal.setVisibility(View.INVISIBLE);
		ImageView img_dzqjmain_cal=findViewById(R.id.img_dzqjmain_cal);
		// The same Animation object is also started on img_dzqjmain_yqhl further down, so both
		// images share one animation instance.
		Animation anim =AnimationUtils.loadAnimation(this, R.anim.rotate_leftright);
		img_dzqjmain_cal.startAnimation(anim);
		ray_dzqjmain_cal.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){				
				Intent intent=new Intent(Dzqjmain.this, GoodCalView.class);	
				Bundle bundle = new Bundle();	
				bundle.putInt("c_in_lb", 1);		
				bundle.putString("c_in_title", "吉日日历");		
				intent.putExtras(bundle);
				startActivity(intent);							
			}
		});	
		
		
		
		LinearLayout lay_dzqjmain_foot_hl=findViewById(R.id.lay_dzqjmain_foot_hl);
		// Opens ListmainHL on categories 1, 2 and 3 together, with c_in_infs 0, unlike the tiles.
		// A fade transition is passed through ActivityOptions, which needs API 16 or later.
		lay_dzqjmain_foot_hl.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){				
                Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				bundle.putString("c_in_tag", "1,2,3");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  "");	
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				//增加跳转动画
				ActivityOptions options = ActivityOptions.makeCustomAnimation(Dzqjmain.this, R.anim.fade_in, R.anim.fade_out);        	
    			startActivity(intent,options.toBundle()); 		
			}
		});	
		
		lay_dzqjmain_foot_cy=findViewById(R.id.lay_dzqjmain_foot_cy);		
		// The cy footer shows only when c_cur_main_showgn is '0' or contains '6', and
		// c_cur_cjcj_isdz is not '0'. showgn is matched by substring, so '16' also counts as
		// containing '6'.
		if (((pubapplication) getApplication()).c_cur_main_showgn.equalsIgnoreCase("0") || ((pubapplication) getApplication()).c_cur_main_showgn.indexOf("6")>=0){
			if (((pubapplication) getApplication()).c_cur_cjcj_isdz.equalsIgnoreCase("0")){
				lay_dzqjmain_foot_cy.setVisibility(View.GONE);
			}else{
				lay_dzqjmain_foot_cy.setVisibility(View.VISIBLE);	
			}
		}else{
			lay_dzqjmain_foot_cy.setVisibility(View.GONE);
		}
		lay_dzqjmain_foot_cy.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				String tmp_tpsjword="";	
				// c_wcj_sortmenu_tpsj holds '|'-separated name_code entries. The text after each
				// entry's first underscore is joined with commas, so 'a_7|b_9|' gives '7,9'. The
				// list is built only when an underscore appears after the first character. An
				// entry without one is kept whole, because indexOf -1 plus 1 is 0.
				if (((pubapplication) Dzqjmain.this.getApplication()).c_wcj_sortmenu_tpsj.indexOf("_")>0){
					String[] sortmenuword = ((pubapplication) Dzqjmain.this.getApplication()).c_wcj_sortmenu_tpsj.split("\\|");	
		   			for(int i=0;i<sortmenuword.length;i++){
		   				if (sortmenuword[i].length()>0){
		   					if (tmp_tpsjword.length()==0){
		   						tmp_tpsjword=sortmenuword[i].substring(sortmenuword[i].indexOf("_")+1);
		   					}else{
		   						tmp_tpsjword=tmp_tpsjword+","+sortmenuword[i].substring(sortmenuword[i].indexOf("_")+1);
		   					}
		   				}		   				
		   			}  
				}
				Intent intent;				
				// Opens ListmainQY on category 8 with the joined codes as c_in_xl and c_in_yszt
				// '0'.
				intent=new Intent(Dzqjmain.this, ListmainQY.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "");		
				bundle.putString("c_in_tag", "8");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  tmp_tpsjword);	
				bundle.putString("c_in_yszt","0");	
				bundle.putInt("c_in_flag",0);	
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				//增加跳转动画
				ActivityOptions options = ActivityOptions.makeCustomAnimation(Dzqjmain.this, R.anim.fade_in, R.anim.fade_out);        	
    			startActivity(intent,options.toBundle()); 						
			}
		});	
		
		lay_dzqjmain_foot_sp=findViewById(R.id.lay_dzqjmain_foot_sp);		
		// The sp footer shows unless c_cur_cjcj_issp is '0'; unlike cy, it ignores
		// c_cur_main_showgn.
		if (((pubapplication) getApplication()).c_cur_cjcj_issp.equalsIgnoreCase("0")){
			lay_dzqjmain_foot_sp.setVisibility(View.GONE);
		}else{
			lay_dzqjmain_foot_sp.setVisibility(View.VISIBLE);	
		}		
		lay_dzqjmain_foot_sp.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){				
				Intent intent=new Intent(Dzqjmain.this, ListmainDZSP.class);	
				Bundle bundle = new Bundle();								
				bundle.putString("c_in_type", "");	
				bundle.putString("c_in_value", "");
				bundle.putInt("c_in_fs", 1);	
				bundle.putInt("c_in_flag", 0);	
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				//增加跳转动画
				ActivityOptions options = ActivityOptions.makeCustomAnimation(Dzqjmain.this, R.anim.fade_in, R.anim.fade_out);        	
    			startActivity(intent,options.toBundle());
			}
		});	
		
		lay_dzqjmain_hbsj=findViewById(R.id.lay_dzqjmain_hbsj);
		// Builds the same code list as the cy footer and opens the same ListmainQY screen, without
		// the fade transition.
		lay_dzqjmain_hbsj.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){		
				String tmp_tpsjword="";	
				if (((pubapplication) Dzqjmain.this.getApplication()).c_wcj_sortmenu_tpsj.indexOf("_")>0){
					String[] sortmenuword = ((pubapplication) Dzqjmain.this.getApplication()).c_wcj_sortmenu_tpsj.split("\\|");	
		   			for(int i=0;i<sortmenuword.length;i++){
		   				if (sortmenuword[i].length()>0){
		   					if (tmp_tpsjword.length()==0){
		   						tmp_tpsjword=sortmenuword[i].substring(sortmenuword[i].indexOf("_")+1);
		   					}else{
		   						tmp_tpsjword=tmp_tpsjword+","+sortmenuword[i].substring(sortmenuword[i].indexOf("_")+1);
		   					}
		   				}		   				
		   			}  
				}				
				Intent intent;				
				intent=new Intent(Dzqjmain.this, ListmainQY.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "");		
				bundle.putString("c_in_tag", "8");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  tmp_tpsjword);	
				bundle.putString("c_in_yszt","0");	
				bundle.putInt("c_in_flag",0);	
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
				startActivity(intent);
			}
		});		
		
		lay_dzqjmain_dgxc=findViewById(R.id.lay_dzqjmain_dgxc);
		// Opens ListmainDGXC with empty tag, sub-list and filter values.
		lay_dzqjmain_dgxc.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){	
				Intent intent=new Intent(Dzqjmain.this, ListmainDGXC.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_tag", "");			
				bundle.putString("c_in_xl", "");				
				bundle.putString("c_in_tj", "");	
				bundle.putInt("c_in_flag",0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
				startActivity(intent);
			}
		});
		
		lay_dzqjmain_xcs=findViewById(R.id.lay_dzqjmain_xcs);
		// Opens ListmainXCS with empty tag, sub-list and filter values.
		lay_dzqjmain_xcs.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){	
				Intent intent=new Intent(Dzqjmain.this, ListmainXCS.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_tag", "");			
				bundle.putString("c_in_xl", "");				
				bundle.putString("c_in_tj", "");		
				bundle.putInt("c_in_flag",0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
				startActivity(intent);
			}
		});			

		LinearLayout lay_dzqjmain_foot_my=findViewById(R.id.lay_dzqjmain_foot_my);
		// An empty c_pub_cur_user means nobody is logged in, so this button goes to UserLogin.
		// Otherwise UserMain is brought to front with a fade.
		lay_dzqjmain_foot_my.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){	
				if (((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()==0){			
						 Intent intent =  new Intent();  
						 intent.setClass(Dzqjmain.this, UserLogin.class);  
						 startActivity(intent);
				}else{	
					 Intent intent =  new Intent();  
					 intent.setClass(Dzqjmain.this, UserMain.class); 
					 intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
					 //增加跳转动画
					 ActivityOptions options = ActivityOptions.makeCustomAnimation(Dzqjmain.this, R.anim.fade_in, R.anim.fade_out);        	
					 startActivity(intent,options.toBundle());  
				 }			
			}
		});			
		
		lay_dzqjmain_hl=findViewById(R.id.lay_dzqjmain_hl);
		// The hl, bb, yqh and hk tiles each open ListmainHL on one category, 1, 2, 3 and 4 in that
		// order, with c_in_infs 1.
		lay_dzqjmain_hl.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){				
                Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				bundle.putString("c_in_tag", "1");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  "");	
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});	
		
		img_dzqjmain_bb=findViewById(R.id.img_dzqjmain_bb);
		txt_dzqjmain_bb=findViewById(R.id.txt_dzqjmain_bb);		
		lay_dzqjmain_bb=findViewById(R.id.lay_dzqjmain_bb);
		lay_dzqjmain_bb.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				// The bb tile reacts only when showgn is '0' or contains '2'; otherwise the click
				// does nothing.
				if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_main_showgn.equalsIgnoreCase("0") || ((pubapplication) Dzqjmain.this.getApplication()).c_cur_main_showgn.indexOf("2")>=0){
					Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");		
					bundle.putString("c_in_tag", "2");	
					bundle.putString("c_in_soutag", "");		
					bundle.putString("c_in_xl",  "");	
					bundle.putInt("c_in_flag",1);
					bundle.putInt("c_in_infs",1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
			}
		});	
		
		lay_dzqjmain_yqh=findViewById(R.id.lay_dzqjmain_yqh);
		lay_dzqjmain_yqh.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				bundle.putString("c_in_tag", "3");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  "");	
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});	
		
		lay_dzqjmain_hk=findViewById(R.id.lay_dzqjmain_hk);
		lay_dzqjmain_hk.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				bundle.putString("c_in_tag", "4");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  "");	
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});	
		
		img_dzqjmain_xc=findViewById(R.id.img_dzqjmain_xc);
		txt_dzqjmain_xc=findViewById(R.id.txt_dzqjmain_xc);		
		LinearLayout lay_dzqjmain_xc=findViewById(R.id.lay_dzqjmain_xc);
		lay_dzqjmain_xc.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){						
				 // When showgn is '0' or contains '5', the xc tile opens category 5. Otherwise it
				 // opens the current user's own list over sorts 1,2,3,4,5 and 7, passing
				 // c_pub_cur_user even when it is empty.
				 if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_main_showgn.equalsIgnoreCase("0") || ((pubapplication) Dzqjmain.this.getApplication()).c_cur_main_showgn.indexOf("5")>=0){
					 Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
					 Bundle bundle = new Bundle();							 
					 bundle.putString("c_in_type", "1");		
					 bundle.putString("c_in_tag", "5");	
					 bundle.putString("c_in_soutag", "");		
					 bundle.putString("c_in_xl",  "");	
					 bundle.putInt("c_in_flag",1);	
					 bundle.putInt("c_in_infs",1);	
					 intent.putExtras(bundle);
					 intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
					 startActivity(intent);
				 }else{
					 Intent intent=new Intent(Dzqjmain.this, ListmainMyList.class);	
					 Bundle bundle = new Bundle();							 
					 bundle.putString("c_in_sort", "1,2,3,4,5,7");		
					 bundle.putString("c_in_user", ((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user);	
					 intent.putExtras(bundle);
					 startActivity(intent);
				 }
			}
		});	
		
		//初始化数据
		LinearLayout lay_dzqjmain_xl_a=findViewById(R.id.lay_dzqjmain_xl_a);
		img_dzqjmain_xl_a=findViewById(R.id.img_dzqjmain_xl_a);
		txt_dzqjmain_xl_a=findViewById(R.id.txt_dzqjmain_xl_a);	
		lay_dzqjmain_xl_a.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){						
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				// When isNum accepts the saved value, its first character is the top category:
				// '21' gives c_in_tag '2' and c_in_xl '21'. Any other value becomes a search tag
				// across categories 1 to 5. Tiles b, c and d follow the same rule with their own
				// values.
				if (((pubapplication) Dzqjmain.this.getApplication()).isNum(tmp_qh_xl_a)){
					bundle.putString("c_in_tag", tmp_qh_xl_a.substring(0,1));
					bundle.putString("c_in_soutag", "");
					bundle.putString("c_in_xl",  tmp_qh_xl_a);
				}else{
					bundle.putString("c_in_tag", "1,2,3,4,5");
					bundle.putString("c_in_soutag", tmp_qh_xl_a);
					bundle.putString("c_in_xl",  "");					
				}				
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);						
			}
		});
		LinearLayout lay_dzqjmain_xl_b=findViewById(R.id.lay_dzqjmain_xl_b);
		img_dzqjmain_xl_b=findViewById(R.id.img_dzqjmain_xl_b);
		txt_dzqjmain_xl_b=findViewById(R.id.txt_dzqjmain_xl_b);	
		lay_dzqjmain_xl_b.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){						
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");	
				if (((pubapplication) Dzqjmain.this.getApplication()).isNum(tmp_qh_xl_b)){
					bundle.putString("c_in_tag", tmp_qh_xl_b.substring(0,1));
					bundle.putString("c_in_soutag", "");
					bundle.putString("c_in_xl",  tmp_qh_xl_b);	
				}else{
					bundle.putString("c_in_tag", "1,2,3,4,5");
					bundle.putString("c_in_soutag", tmp_qh_xl_b);
					bundle.putString("c_in_xl",  "");					
				}		
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);							
			}
		});
		LinearLayout lay_dzqjmain_xl_c=findViewById(R.id.lay_dzqjmain_xl_c);
		img_dzqjmain_xl_c=findViewById(R.id.img_dzqjmain_xl_c);
		txt_dzqjmain_xl_c=findViewById(R.id.txt_dzqjmain_xl_c);	
		lay_dzqjmain_xl_c.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){						
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");	
				if (((pubapplication) Dzqjmain.this.getApplication()).isNum(tmp_qh_xl_c)){
					bundle.putString("c_in_tag", tmp_qh_xl_c.substring(0,1));
					bundle.putString("c_in_soutag", "");
					bundle.putString("c_in_xl",  tmp_qh_xl_c);	
				}else{
					bundle.putString("c_in_tag", "1,2,3,4,5");
					bundle.putString("c_in_soutag", tmp_qh_xl_c);
					bundle.putString("c_in_xl",  "");					
				}		
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);							
			}
		});
		LinearLayout lay_dzqjmain_xl_d=findViewById(R.id.lay_dzqjmain_xl_d);
		img_dzqjmain_xl_d=findViewById(R.id.img_dzqjmain_xl_d);
		txt_dzqjmain_xl_d=findViewById(R.id.txt_dzqjmain_xl_d);	
		lay_dzqjmain_xl_d.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){						
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");	
				if (((pubapplication) Dzqjmain.this.getApplication()).isNum(tmp_qh_xl_d)){
					bundle.putString("c_in_tag", tmp_qh_xl_d.substring(0,1));
					bundle.putString("c_in_soutag", "");
					bundle.putString("c_in_xl",  tmp_qh_xl_d);	
				}else{
					bundle.putString("c_in_tag", "1,2,3,4,5");
					bundle.putString("c_in_soutag", tmp_qh_xl_d);
					bundle.putString("c_in_xl",  "");					
				}		
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);							
			}
		});	
		
		LinearLayout lay_dzqjmain_xl_e=findViewById(R.id.lay_dzqjmain_xl_e);
		// Opens ListmainJGG on category 8 with a fixed search key and title, without the reorder
		// flag.
		lay_dzqjmain_xl_e.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){					
				Intent intent =  new Intent();  
				intent.setClass(Dzqjmain.this, ListmainJGG.class);  
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				bundle.putString("c_in_tag", "8");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_soukey", "九宫");	
				bundle.putString("c_in_title", "九宫格");		
				bundle.putString("c_in_xl",  "");	
				intent.putExtras(bundle);   
				startActivity(intent); 	
			}
		});	
		
		TextView txt_dzqjmain_lpdz=findViewById(R.id.txt_dzqjmain_lpdz);	
		txt_dzqjmain_lpdz.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){						
				// Language 1 sends the lpdz text to ListmainLPDZ on category 6. Any other language
				// turns it into a fifth shortcut that uses tmp_qh_xl_e with the same numeric rule
				// as the xl tiles.
				if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_language==1){	
					Intent intent=new Intent(Dzqjmain.this, ListmainLPDZ.class);	
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");		
					bundle.putString("c_in_tag", "6");	
					bundle.putString("c_in_soutag", "");		
					bundle.putString("c_in_xl",  "");	
					bundle.putInt("c_in_flag",1);
					intent.putExtras(bundle);
					startActivity(intent);					
				}else{
					Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
					Bundle bundle = new Bundle();
					bundle.putString("c_in_type", "1");		
					if (((pubapplication) Dzqjmain.this.getApplication()).isNum(tmp_qh_xl_e)){
						bundle.putString("c_in_tag", tmp_qh_xl_e.substring(0,1));
						bundle.putString("c_in_soutag", "");
						bundle.putString("c_in_xl",  tmp_qh_xl_e);	
					}else{
						bundle.putString("c_in_tag", "1,2,3,4,5");
						bundle.putString("c_in_soutag", tmp_qh_xl_e);
						bundle.putString("c_in_xl",  "");					
					}	
					bundle.putInt("c_in_flag",1);
					bundle.putInt("c_in_infs",1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);	
				}
			}
		});
		
		//朋友圈挂件化
		final TextView txt_dzqjmain_pyqwa=findViewById(R.id.txt_dzqjmain_pyqwa);
		//启动闪烁
		((pubapplication) this.getApplication()).startFlick(txt_dzqjmain_pyqwa,300); 					
		// The label is passed to startFlick with 300, and the delayed runnable below calls
		// stopFlick after 5000 ms on this thread's looper. A click needs '|pyqwa|' in
		// c_cur_dhcd_flag after its first character. A match at the very start counts as absent
		// and shows the closed-feature dialog.
		txt_dzqjmain_pyqwa.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_dhcd_flag.indexOf("|pyqwa|")>0){
					Intent intent =  new Intent();  
					intent.setClass(Dzqjmain.this, Pyqmain.class);  
					Bundle bundle = new Bundle();	
					bundle.putInt("c_in_fs", 1);	
					bundle.putString("c_in_tag", "");	
					bundle.putString("c_in_atag", "");	
					bundle.putString("c_in_title", "");	
					bundle.putString("c_in_glid", "");	
					intent.putExtras(bundle); 
					startActivity(intent);	
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else{
					((pubapplication) Dzqjmain.this.getApplication()).showpubDialog(Dzqjmain.this,getResources().getString(R.string.hint_title), "您好，该功能暂时关闭，谢谢。");
				}
		    }
		}); 
		//5s后关闭
		new Handler().postDelayed(new Runnable() {               
		   @Override
		   public void run() {							     	
			   ((pubapplication) Dzqjmain.this.getApplication()).stopFlick(txt_dzqjmain_pyqwa);
		   }
	   },5000); 			
		
		findViewById(R.id.lay_dzqjmain_hlmore).setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				// The more link opens categories 1, 2 and 3 like the hl footer, but with c_in_infs
				// 1 and no fade.
				Intent intent=new Intent(Dzqjmain.this, ListmainHL.class);	
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");		
				bundle.putString("c_in_tag", "1,2,3");	
				bundle.putString("c_in_soutag", "");		
				bundle.putString("c_in_xl",  "");	
				bundle.putInt("c_in_flag",1);
				bundle.putInt("c_in_infs",1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});	
		
		// Closing the yqhl banner only sets it GONE for this screen; the choice is not stored
		// anywhere here.
		flay_dzqjmain_yqhl=findViewById(R.id.flay_dzqjmain_yqhl);
		ImageView img_dzqjmain_yqhl_close=findViewById(R.id.img_dzqjmain_yqhl_close);
		img_dzqjmain_yqhl_close.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				flay_dzqjmain_yqhl.setVisibility(View.GONE);
			}
		});	
		final ImageView img_dzqjmain_yqhl=findViewById(R.id.img_dzqjmain_yqhl);
		img_dzqjmain_yqhl.startAnimation(anim);
		img_dzqjmain_yqhl.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				 // Reads c_cur_yhmhd_url at click time and applies the same login check,
				 // placeholder filling and user id append as promo flag '4'. It then opens the
				 // address through callopenwebtwo instead of callopenweb. An address of one
				 // character or less is ignored.
				 String tmpurl=((pubapplication) Dzqjmain.this.getApplication()).c_cur_yhmhd_url;
				 if (tmpurl.length()>1){	
					 if (tmpurl.indexOf("?login=yes")>0 && ((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()==0){			
						 Intent intent =  new Intent();  
						 intent.setClass(Dzqjmain.this, UserLogin.class);  
						 startActivity(intent);
					 }else{	
						 if (tmpurl.indexOf("c_app=xxx")>0){											 
							 tmpurl=tmpurl.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));											 
						 }	
						 if (tmpurl.indexOf("c_market=xxx")>0){											 
							 tmpurl=tmpurl.replace("c_market=xxx","c_market="+getResources().getString(R.string.umeng_channel));											 
						 }										
						 if (((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()>0){
							 tmpurl+=((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user;
						 }		
						 
						 callopenwebtwo(tmpurl);
					 }
				 }
			}
		});	
		
		// Example: a 1080 px screen with photo_thum_136 at 272 px gives 1080/272 = 3 columns and
		// (1080 - 3*20)/3 = 340 px per column.
		tmp_hlcol=((pubapplication) getApplication()).c_pub_cur_displaymetrics/getResources().getDimensionPixelSize(R.dimen.photo_thum_136);
		tmp_colwidth=(((pubapplication) getApplication()).c_pub_cur_displaymetrics-tmp_hlcol*20)/tmp_hlcol;		
		c_tmp_listparams = new RelativeLayout.LayoutParams(tmp_colwidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		gview_dzqjmain_hl=findViewById(R.id.gview_dzqjmain_hl);	
		gview_dzqjmain_hl.setNumColumns(tmp_hlcol);
		// The column count is set on the grid before the adapter is attached. CJAdapterHL receives
		// the grid and the application object along with the activity.
		adapter_hl=new CJAdapterHL (this,gview_dzqjmain_hl,((pubapplication) getApplication()));	
		gview_dzqjmain_hl.setAdapter(adapter_hl); 
		
		hlay_dzqjmain_hkyf=findViewById(R.id.hlay_dzqjmain_hkyf);	
		gview_dzqjmain_hkyf=findViewById(R.id.gview_dzqjmain_hkyf);	
		// The hkyf grid sits inside a horizontal scroller, and its adapter is built from the
		// activity alone.
		datecaladapter=new DateCalAdapter(this);		
		gview_dzqjmain_hkyf.setAdapter(datecaladapter); 
			
		// Task 1 is the last setup step and starts only after both grid adapters are attached.
		load_Thread(1,"","");
	}

/*
 * Adds a full-screen image overlay to the activity's root layout and keeps it hidden until its
 * visibility is changed. The overlay's close icon hides it again, and its top bar and save button
 * stay hidden. Tapping the central image opens UserUpdate with the current user's fields, read
 * from the application object. dzqj_RLayout must be assigned before onFrameImageInit runs, because
 * the overlay is added to it.
 */


	/*
	 * Builds the hidden frame-image overlay: a close button, a hint text and an
	 * image that opens the user update screen when tapped.
	 */
	private void onFrameImageInit(){
		loadshowFrameImagelayout = getLayoutInflater().inflate(
				R.layout.frameimageshow, null);
		// Both dimensions are MATCH_PARENT, so the overlay covers the whole root layout.
		dzqjmain_RLayout.addView(loadshowFrameImagelayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		loadshowFrameImagelayout.setVisibility(View.GONE);
		ImageView img_close_frameimge = loadshowFrameImagelayout
				.findViewById(R.id.img_close_frameimge);
		img_close_frameimge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadshowFrameImagelayout.setVisibility(View.GONE);
			}
		});
		LinearLayout lay_frameimge_top = loadshowFrameImagelayout.findViewById(R.id.lay_frameimge_top);
		lay_frameimge_top.setVisibility(View.GONE);
		Button btn_frameimge_save = loadshowFrameImagelayout.findViewById(R.id.btn_frameimge_save);
		btn_frameimge_save.setVisibility(View.GONE);
		TextView txt_frameimgeshow_dxts = loadshowFrameImagelayout.findViewById(R.id.txt_frameimgeshow_dxts);
		txt_frameimgeshow_dxts.setText("只要填写真实的手机号即可");
		txt_frameimgeshow_dxts.setVisibility(View.VISIBLE);
		ImageView frameImage = loadshowFrameImagelayout.findViewById(R.id.img_frameimgeshow);
		frameImage.setAdjustViewBounds(true);
		// These layout params replace whatever the layout file gave the image, fixing it to a
		// square whose side is the photo_thum_300 dimension.
		frameImage.setLayoutParams(new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.photo_thum_300),this.getResources().getDimensionPixelSize(R.dimen.photo_thum_300)));
		frameImage.setMinimumHeight(this.getResources().getDimensionPixelSize(R.dimen.photo_thum_300));
		frameImage.setImageResource(R.drawable.smrz);
		frameImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(Dzqjmain.this, UserUpdate.class);
				Bundle bundle = new Bundle();
				// All four user values are read from the application object when the image is
				// tapped, so they reflect the current user at that moment rather than at init.
				bundle.putString("c_userno", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_user);
				bundle.putString("c_username", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_name);
				bundle.putString("c_userpic", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy", ((pubapplication)Dzqjmain.this.getApplication()).c_pub_cur_rsgy);
				// c_lb is always 1 from this overlay.
				bundle.putInt("c_lb", 1);
				intent.putExtras(bundle);
				Dzqjmain.this.startActivity(intent);
			}
		});
	}

/*
 * Builds the top carousel of a main screen: a two-page ViewPager with two dot images that show
 * which page is selected. Each page is an inflated image view. A click on either image reads a
 * type flag and a target string from shared fields on the pubapplication instance: the _a pair for
 * page one and the _e pair for page two. The click then opens a topic list, an in-app web page, an
 * external browser, an app-market page or a column list screen. onpageinit looks views up by id,
 * so it must run after a layout containing view_dzqjmain_page, img_page_0 and img_page_1 is set.
 * The dot fields it assigns are read later by the page listener.
 */
	//电子企讯主界面

	/**
	 * Assigned only in onpageinit, so they stay null until that method has run; the page listener
	 * dereferences them without a check.
	 */
	private ImageView mPage0, mPage1; // viewpager多页面展示区用标识
	
	
	
	/**
	 * 页面滑动监听，小圆点的变化
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		/**
		 * Only positions 0 and 1 are handled because the adapter is given exactly two views; any
		 * other position leaves both dots unchanged.
		 */
		@Override
		public void onPageSelected(int position) {
			//切换页面时更新小圆点
			switch (position) {
			// Exactly one dot shows the focused drawable: position 0 marks mPage0 focused and
			// mPage1 unfocused, and position 1 does the reverse.
			case 0:
				  mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
	              mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));  
				break;
			case 1:
				mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));  
	            mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));  
			default:
				break;
			} 
		}
		
	}
	
	/**
	 * 页面轮播设置
	 */
	private void onpageinit(){
		//初始轮播相关属性
		mViewPager = findViewById(R.id.view_dzqjmain_page);
		// The listener is an inner class, so it reads mPage0 and mPage1 of this activity; those
		// two fields are assigned right after this line.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener() );		
		mPage0 = findViewById(R.id.img_page_0);
		mPage1 = findViewById(R.id.img_page_1);
		LayoutInflater mInflater = LayoutInflater.from(this);
		//下面两个是代表viewpager会动的两幅图
		View gallery_one = mInflater.inflate(R.layout.page_gallery_one, null);
		// Both pages are inflated with a null parent, so they are not yet attached to any
		// hierarchy; the adapter receives them later through viewList.
		View gallery_two = mInflater.inflate(R.layout.page_gallery_two, null);
       /**
        * 获取图片控件
        */
       img_page_gallery_one = gallery_one.findViewById(R.id.img_page_gallery_one);
       // Each image id is searched inside its own inflated page, since the pages are not part of
       // the activity layout and findViewById on the activity would not see them.
       img_page_gallery_two = gallery_two.findViewById(R.id.img_page_gallery_two);
       //动态修改图片并设置样式
		img_page_gallery_one.setImageResource(0);
		img_page_gallery_two.setImageResource(0);
		img_page_gallery_one.setBackgroundResource(R.drawable.main_topbg);
		img_page_gallery_two.setBackgroundResource(R.drawable.main_topbg2);
		// Both images get the same size rule: full parent width, with the height taken from
		// content.
		img_page_gallery_one.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		img_page_gallery_two.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		//轮播广告点击事件相关操作
		img_page_gallery_one.setOnClickListener(new View.OnClickListener() {
			// Dispatch order: flag "0" opens the topic list without looking at the target. Any
			// other flag needs a target longer than one character, otherwise a toast reports no
			// current content. Then flags 1, 2, 3, 4, 6 and 7 each pick a destination, and any
			// other flag does nothing on click.
			public void onClick(View v) {
                //轮播广告参数通过pubapplication公共类传值 
				if(!((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")){
					//有最新广告，则打开广告内容，否则提示
					if (((pubapplication)getApplication()).c_cur_tz_azurl_a.length()>1) {
		                //判断类型
		                if (((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("1")) {
		                	//打开内置浏览器
		                	callopenweb(((pubapplication)getApplication()).c_cur_tz_azurl_a,0,0,"","","",0);
		                }else if (((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("4")) {
		                	//打开指定页面，需要登录而未登录时转到登录界面
		                	String url;
		                	// For flag 4 the target is handled as a URL that may require a
		                	// logged-in user and may carry placeholder parameters to fill in
		                	// before it is opened in-app.
		                	url=((pubapplication)getApplication()).c_cur_tz_azurl_a;
		                	// The test uses >0, so "?login=yes" at index 0 does not count. When
		                	// login is required and c_pub_cur_user is empty, the login screen
		                	// opens and return ends the click without opening the page.
		                	if (url.indexOf("?login=yes")>0) {
								//需要转回登录界面
		                		if (((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
		                			Intent intent=new Intent();
									intent.setClass(Dzqjmain.this,UserLogin.class);
									startActivity(intent);
									return;
								}
							}
		                	
		              		// Placeholders come from string resources: "c_app=xxx" becomes
		              		// "c_app=a" followed by name_lm, and "c_market=xxx" becomes
		              		// "c_market=" plus umeng_channel. A placeholder at index 0 is left as
		              		// it is because of the >0 test.
		              		if (url.indexOf("c_app=xxx")>0) {
								//地址包含指定应用标识
		              			url=url.replace("c_app=xxx", "c_app=a"+getResources().getString(R.string.name_lm));
							}
		              		if (url.indexOf("c_market=xxx")>0) {
								//地址包含指定渠道标识
		              			url=url.replace("c_market=xxx", "c_market="+getResources().getString(R.string.umeng_channel));
							}
		              		// The user string is appended raw to the very end of the URL. It only
		              		// forms a parameter when the target ends with one awaiting a value,
		              		// e.g. "...&uid=" plus "abc" gives "...&uid=abc".
		              		if (((pubapplication)getApplication()).c_pub_cur_user.length()>0) {
								url=url+((pubapplication)getApplication()).c_pub_cur_user;
							}
		              		callopenweb(url,0,0,"","","",0);
		                	
		                } else if (((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("2")) {
		                	// 打开外部浏览器
		                    Uri uri = Uri.parse(((pubapplication)getApplication()).c_cur_tz_azurl_a);
		                    // The target is parsed unchanged into an ACTION_VIEW intent, so the
		                    // system chooses which installed app handles it; with none, a toast says so.
		                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		                    try {
		                    	startActivity(intent);
		                    } catch (ActivityNotFoundException e) {
		                    	((pubapplication)getApplication()).showpubToast("您手机上没有可以打开此链接的应用！");
		                    }
		                } else if (((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("3")) {
		                	// 打开指定应用市场
		                    try {
		                    	// The target is used as the package id in a market URI. When no
		                    	// app can handle that URI, startActivity throws and the catch
		                    	// shows a toast instead of ending the activity.
		                    	Uri uri = Uri.parse("market://details?id="+((pubapplication)getApplication()).c_cur_tz_azurl_a);
	                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	                            startActivity(intent);
		                    } catch (Exception e) {
		                    	((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
							}
		                }
		                else if (((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("6")) {
		                	// 打开指定应用市场评价
		                    try {
		                    	// Flag 6 ignores the target's content and opens this app's own
		                    	// market page through getPackageName(); the target still has to
		                    	// pass the length check above.
		                    	Uri uri = Uri.parse("market://details?id=" + getPackageName());

		                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		                        startActivity(intent);
		                    } catch (Exception e) {
		                        ((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
		                    }
		                	
		                	
		                }
		                else if (((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("7")) {
							//广告点击后跳转不同栏目界面
		                	String c_lm="",c_xl="", c_tag="";
		                	// Parsing trace: the target "list?lm=hlqj&lmid=12&tag=ab" gives c_lm
		                	// "hlqj", the text after "lm=" up to the first "&", then c_xl "12" and
		                	// c_tag "ab". A value with no "&" after it runs to the end of the
		                	// string. lmid and tag are read only when "lm=" is present; without it
		                	// the click does nothing.
		                	if (((pubapplication)getApplication()).c_cur_tz_azurl_a.indexOf("lm=")>=0) {
								//取栏目标识
		                		c_lm=((pubapplication)getApplication()).c_cur_tz_azurl_a.substring(((pubapplication)getApplication()).c_cur_tz_azurl_a.indexOf("lm=")+3);
								if (c_lm.indexOf("&")>=0) {
									c_lm=c_lm.substring(0,c_lm.indexOf("&"));
								}
								if (((pubapplication)getApplication()).c_cur_tz_azurl_a.indexOf("lmid=")>=0) {
									//取栏目序号
									c_xl=((pubapplication)getApplication()).c_cur_tz_azurl_a.substring(((pubapplication)getApplication()).c_cur_tz_azurl_a.indexOf("lmid=")+5);
									if (c_xl.indexOf("&")>=0) {
										c_xl=c_xl.substring(0,c_xl.indexOf("&"));
									}
								}
								if (((pubapplication)getApplication()).c_cur_tz_azurl_a.indexOf("tag=")>=0) {
									//取标签
									c_tag=((pubapplication)getApplication()).c_cur_tz_azurl_a.substring(((pubapplication)getApplication()).c_cur_tz_azurl_a.indexOf("tag=")+4);
									if (c_tag.indexOf("&")>=0) {
										c_tag=c_tag.substring(0,c_tag.indexOf("&"));
									}
								}
								// Six column keys lead to the list screens in this branch, "dzsp"
								// leads to ListmainDZSP in the next branch, and any other key,
								// including an empty one, does nothing.
								if (c_lm.equalsIgnoreCase("hlqj") || c_lm.equalsIgnoreCase("bbxc")||c_lm.equalsIgnoreCase("yqh")||c_lm.equalsIgnoreCase("dzhk")||c_lm.equalsIgnoreCase("dzxc")||c_lm.equalsIgnoreCase("cydz")) {
									String lx="";
									// Mapping: hlqj→1, bbxc→2, dzhk→4, dzxc→5, cydz→6. "yqh" has
									// no branch of its own and reaches the else, giving 3.
									if (c_lm.equalsIgnoreCase("hlqj")) {
										lx="1";
									}else if (c_lm.equalsIgnoreCase("bbxc")) {
										lx="2";
									}else if (c_lm.equalsIgnoreCase("dzhk")) {
										lx="4";
									}else if (c_lm.equalsIgnoreCase("dzxc")) {
										lx="5";
									}else if (c_lm.equalsIgnoreCase("cydz")) {
										lx="6";
									}else {
										lx="3";
									}
									Intent intent=null;
			        				// Code 6 opens ListmainLPDZ and every other code opens
			        				// ListmainHL. Both get the same extras: lx as c_in_tag, the
			        				// parsed tag and lmid, a fixed type "1" and both int flags set
			        				// to 1.
			        				if (lx.equalsIgnoreCase("6")) {
			        					intent=new Intent(Dzqjmain.this,ListmainLPDZ.class);
			        				}else {
			        					intent=new Intent(Dzqjmain.this,ListmainHL.class);
			        				}
									Bundle bundle = new Bundle();
									bundle.putString("c_in_type", "1");
									bundle.putString("c_in_tag", lx);
									bundle.putString("c_in_soutag", c_tag);
									bundle.putString("c_in_xl", c_xl);
									bundle.putInt("c_in_flag", 1);
									bundle.putInt("c_in_infs", 1);
									intent.putExtras(bundle);
			        				//已有界面移到前台
			        				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
									// With the reorder flag, an existing instance of the list
									// activity is brought forward instead of a new one being
									// stacked. That instance receives these extras through
									// onNewIntent rather than through its original intent.
									startActivity(intent);
								}else if (c_lm.equalsIgnoreCase("dzsp")) {
									Intent intent=new Intent(Dzqjmain.this,ListmainDZSP.class);
									Bundle bundle = new Bundle();
									// For dzsp the lmid value is passed as c_in_type, and it is an
									// empty string when the target had no "lmid=".
									bundle.putString("c_in_type", c_xl);
									bundle.putString("c_in_value", "");
									bundle.putInt("c_in_fs", 1);
									bundle.putInt("c_in_flag", 0);
									intent.putExtras(bundle);
			        				//已有界面移到前台
			        				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
									startActivity(intent);
								}
							}
		                }
					}else {
						((pubapplication)getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
					}
				}else {
					//打开专题列表
					Intent intent=new Intent();
					// Reached only for flag "0"; opens the topic list with an empty sort and
					// c_in_lm 1, whatever the target holds.
					intent.setClass(Dzqjmain.this,ListmainZT.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_sort", "");
					bundle.putInt("c_in_lm", 1);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
		// Same dispatch as the first image but reading the _e flag and target fields, so each page
		// can lead somewhere different. A change to one listener must be copied into the other to
		// keep the two pages consistent.
		img_page_gallery_two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                //轮播广告参数通过pubapplication公共类传值 
				if(!((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("0")){
					//有最新广告，则打开广告内容，否则提示
					if (((pubapplication)getApplication()).c_cur_tz_azurl_e.length()>1) {
		                //判断类型
		                if (((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("1")) {
		                	//打开内置浏览器
		                	callopenweb(((pubapplication)getApplication()).c_cur_tz_azurl_e,0,0,"","","",0);
		                }else if (((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("4")) {
		                	//打开指定页面，需要登录而未登录时转到登录界面
		                	String url;
		                	url=((pubapplication)getApplication()).c_cur_tz_azurl_e;
		                	// Same login rule as page one: the page is skipped in favour of the
		                	// login screen when no user is set.
		                	if (url.indexOf("?login=yes")>0) {
								//需要转回登录界面
		                		if (((pubapplication)getApplication()).c_pub_cur_user.length()==0) {
		                			Intent intent=new Intent();
									intent.setClass(Dzqjmain.this,UserLogin.class);
									startActivity(intent);
									return;
								}
							}
		                	
		              		if (url.indexOf("c_app=xxx")>0) {
								//地址包含指定应用标识
		              			url=url.replace("c_app=xxx", "c_app=a"+getResources().getString(R.string.name_lm));
							}
		              		if (url.indexOf("c_market=xxx")>0) {
								//地址包含指定渠道标识
		              			url=url.replace("c_market=xxx", "c_market="+getResources().getString(R.string.umeng_channel));
							}
		              		if (((pubapplication)getApplication()).c_pub_cur_user.length()>0) {
								url=url+((pubapplication)getApplication()).c_pub_cur_user;
							}
		              		callopenweb(url,0,0,"","","",0);
		                	
		                } else if (((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("2")) {
		                	// 打开外部浏览器
		                    Uri uri = Uri.parse(((pubapplication)getApplication()).c_cur_tz_azurl_e);
		                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		                    try {
		                    	startActivity(intent);
		                    } catch (ActivityNotFoundException e) {
		                    	((pubapplication)getApplication()).showpubToast("您手机上没有可以打开此链接的应用！");
		                    }
		                } else if (((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("3")) {
		                	// 打开指定应用市场
		                    try {
		                    	// As on page one, the _e target is taken as a package id for the
		                    	// market, and a missing market app ends in a toast.
		                    	Uri uri = Uri.parse("market://details?id="+((pubapplication)getApplication()).c_cur_tz_azurl_e);
	                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	                            startActivity(intent);
		                    } catch (Exception e) {
		                    	((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
							}
		                }
		                else if (((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("6")) {
		                	// 打开指定应用市场评价
		                    try {
		                    	Uri uri = Uri.parse("market://details?id=" + getPackageName());

		                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		                        startActivity(intent);
		                    } catch (Exception e) {
		                        ((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
		                    }
		                }
		                else if (((pubapplication)getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("7")) {
							//广告点击后跳转不同栏目界面
		                	String c_lm="",c_xl="", c_tag="";
		                	// Same lm, lmid and tag parsing as page one, applied to
		                	// c_cur_tz_azurl_e.
		                	if (((pubapplication)getApplication()).c_cur_tz_azurl_e.indexOf("lm=")>=0) {
								//取栏目标识
		                		c_lm=((pubapplication)getApplication()).c_cur_tz_azurl_e.substring(((pubapplication)getApplication()).c_cur_tz_azurl_e.indexOf("lm=")+3);
								if (c_lm.indexOf("&")>=0) {
									c_lm=c_lm.substring(0,c_lm.indexOf("&"));
								}
								if (((pubapplication)getApplication()).c_cur_tz_azurl_e.indexOf("lmid=")>=0) {
									//取栏目序号
									c_xl=((pubapplication)getApplication()).c_cur_tz_azurl_e.substring(((pubapplication)getApplication()).c_cur_tz_azurl_e.indexOf("lmid=")+5);
									if (c_xl.indexOf("&")>=0) {
										c_xl=c_xl.substring(0,c_xl.indexOf("&"));
									}
								}
								if (((pubapplication)getApplication()).c_cur_tz_azurl_e.indexOf("tag=")>=0) {
									//取标签
									c_tag=((pubapplication)getApplication()).c_cur_tz_azurl_e.substring(((pubapplication)getApplication()).c_cur_tz_azurl_e.indexOf("tag=")+4);
									if (c_tag.indexOf("&")>=0) {
										c_tag=c_tag.substring(0,c_tag.indexOf("&"));
									}
								}
								// The same column keys and codes as page one, so both pages reach
								// identical screens for identical targets.
								if (c_lm.equalsIgnoreCase("hlqj") || c_lm.equalsIgnoreCase("bbxc")||c_lm.equalsIgnoreCase("yqh")||c_lm.equalsIgnoreCase("dzhk")||c_lm.equalsIgnoreCase("dzxc")||c_lm.equalsIgnoreCase("cydz")) {
									String lx="";
									if (c_lm.equalsIgnoreCase("hlqj")) {
										lx="1";
									}else if (c_lm.equalsIgnoreCase("bbxc")) {
										lx="2";
									}else if (c_lm.equalsIgnoreCase("dzhk")) {
										lx="4";
									}else if (c_lm.equalsIgnoreCase("dzxc")) {
										lx="5";
									}else if (c_lm.equalsIgnoreCase("cydz")) {
										lx="6";
									}else {
										lx="3";
									}
									Intent intent=null;
			        				if (lx.equalsIgnoreCase("6")) {
			        					intent=new Intent(Dzqjmain.this,ListmainLPDZ.class);
			        				}else {
			        					intent=new Intent(Dzqjmain.this,ListmainHL.class);
			        				}
									Bundle bundle = new Bundle();
									bundle.putString("c_in_type", "1");
									bundle.putString("c_in_tag", lx);
									bundle.putString("c_in_soutag", c_tag);
									bundle.putString("c_in_xl", c_xl);
									bundle.putInt("c_in_flag", 1);
									bundle.putInt("c_in_infs", 1);
									intent.putExtras(bundle);
			        				//已有界面移到前台
			        				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
									startActivity(intent);
								}else if (c_lm.equalsIgnoreCase("dzsp")) {
									Intent intent=new Intent(Dzqjmain.this,ListmainDZSP.class);
									Bundle bundle = new Bundle();
									bundle.putString("c_in_type", c_xl);
									bundle.putString("c_in_value", "");
									bundle.putInt("c_in_fs", 1);
									bundle.putInt("c_in_flag", 0);
									intent.putExtras(bundle);
			        				//已有界面移到前台
			        				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
									startActivity(intent);
								}
							}
		                }
					}else {
						((pubapplication)getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
					}
				}else {
					//打开专题列表
					Intent intent=new Intent();
					intent.setClass(Dzqjmain.this,ListmainZT.class);
					Bundle bundle = new Bundle();
					bundle.putString("c_in_sort", "");
					bundle.putInt("c_in_lm", 1);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
       /**
        * 把两个view放入一个ArrayList数组中
        */
        ArrayList<View> viewList = new ArrayList<View>();  
        // List order sets page order: gallery_one is position 0 and gallery_two is position 1,
        // matching the dot handling in onPageSelected.
        viewList.add(gallery_one);
        viewList.add(gallery_two);
 
       
       /**
        * 把两个标题放入一个ArrayList数组中
        */
       ArrayList<String> titleList = new ArrayList<String>();  
       // Two titles are paired by index with the two views; they are fixed text and do not depend
       // on the ads.
       titleList.add("tab1");  
       titleList.add("tab2");  
       
       
       // The adapter is bound last, so both pages already have their backgrounds, sizes and click
       // listeners when the ViewPager first shows them.
       MyPagerAdapter myPagerAdapter = new MyPagerAdapter(viewList, titleList);  
       mViewPager.setAdapter(myPagerAdapter);//为viewpager绑定适配器
		  
		
	}

//精品合集中每排显示数量
	private boolean c_tmp_cur_hlqjflag=false;//专辑数据开关

	private void onGoInJump() {//调用传入的值跳转
		if((c_afferent_type.equalsIgnoreCase("1")||c_afferent_type.equalsIgnoreCase("2"))&&(c_afferent_value.length()>1)){
			if(c_afferent_type.equalsIgnoreCase("2")){
				c_afferent_value+=((pubapplication)getApplication()).c_pub_cur_user;
			}
			callopenwebtwo(c_afferent_value);
		}else if(c_afferent_type.equalsIgnoreCase("3")&&(c_afferent_value.length()>1)){
			if(c_afferent_value.equalsIgnoreCase("usermain")){
				Intent my_intent = new Intent(Dzqjmain.this, UserMain.class);
				my_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(my_intent);
			}else if(c_afferent_value.equalsIgnoreCase("usermonery")){
				Intent my_intent = new Intent(Dzqjmain.this, UserMonery.class);
				startActivity(my_intent);
			}else if(c_afferent_value.equalsIgnoreCase("userpyqhb")){
				Intent my_intent = new Intent(Dzqjmain.this, WxpyqAdd.class);
				Bundle my_bundle = new Bundle();
				my_bundle.putInt("c_go_lb", 3);
				my_intent.putExtras(my_bundle);
				startActivity(my_intent);
			}else if(c_afferent_value.equalsIgnoreCase("uservmphb")){
				Intent my_intent = new Intent(Dzqjmain.this, WxpyqAdd.class);
				Bundle my_bundle = new Bundle();
				my_bundle.putInt("c_go_lb", 1);
				my_intent.putExtras(my_bundle);
				startActivity(my_intent);
			}else if(c_afferent_value.equalsIgnoreCase("useryypj")){
				try{
					Uri uri = Uri.parse("market://details?id="+getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
					goToMarket .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(goToMarket); }catch (Exception e){
						((pubapplication)getApplication()).showpubToast("\u60a8\u624b\u673a\u4e0a\u8fd8\u6ca1\u6709\u5b89\u88c5\u5e94\u7528\u5e02\u573a\uff0c\u65e0\u6cd5\u8bc4\u4ef7\uff01");
					}
			}
		}
	}

	/**
	 * 第一屏导航菜单
	 */
	private void readshowtag(){//读取显示导航
		if(((pubapplication)getApplication()).c_wcj_sortmenu_soutag.indexOf("|")>0){
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int c_var_scrwidth = dm.widthPixels;//屏幕宽
			//每项宽度间距
			int c_pindex=45;
			if(((pubapplication)getApplication()).c_cur_language==2)
			{c_pindex=80;}
			if(((pubapplication)getApplication()).c_cur_language==2)
			{getsortList(((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en,c_var_scrwidth,dm.density,c_pindex);
			}else{getsortList(((pubapplication)getApplication()).c_wcj_sortmenu_soutag,c_var_scrwidth,dm.density,c_pindex);}
			setsortGridView(dm.density,c_pindex);//创建导航菜单
			hlay_dzqjmain_tag.setVisibility(View.VISIBLE);
		}
	}

	GridViewTagAdapter grid_adapter;
	List<String> m_loc_list_sorttxt = new ArrayList<String>();// 首页分类后的数据集合
	//分类名称
	private List<String> getsortList(String c_txtlist,int vw,float density,int c_pindex) {
		m_loc_list_sorttxt.clear();m_loc_list_sorttxt=null;
		m_loc_list_sorttxt = new ArrayList<String>();
		final String[] c_pstr = c_txtlist.split("\\|");
		int c_var_len=c_pstr.length;//列数
		int c_end=(int)(vw/(c_pindex*density));//最大数量
		if(c_var_len>c_end){c_var_len=c_end-1;}
		for (int b=0;b<c_var_len;b++) {
			if(c_pstr[b].length()>0){
				m_loc_list_sorttxt.add(c_pstr[b]);
			}
		}
		String more=getResources().getString(R.string.sylm_more);
		m_loc_list_sorttxt.add(more);
		return m_loc_list_sorttxt;
	}

	private void setsortGridView(float density,int c_width) {//确定布局的属性
		int size = m_loc_list_sorttxt.size();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(size*c_width*density),LinearLayout.LayoutParams.MATCH_PARENT);
		gview_dzqjmain_tag.setLayoutParams(params);
		// 设置列宽
		int columnWidth =(int) (c_width * density);
		gview_dzqjmain_tag.setColumnWidth(columnWidth);
		// 设置水平间距
		gview_dzqjmain_tag.setHorizontalSpacing(1);
		// 设置GridView的拉伸模式为不拉伸
		gview_dzqjmain_tag.setStretchMode(android.widget.GridView.NO_STRETCH);
		//设置GridView应该展示的列数
		gview_dzqjmain_tag.setNumColumns(size);
		//声明一个新的适配器来填充这些数据
		grid_adapter=new GridViewTagAdapter(this,m_loc_list_sorttxt);
		//为GridView视图控制设置适配器
		gview_dzqjmain_tag.setAdapter(grid_adapter);
	}

	private boolean webhlqjdatatoxml(String strXml,String iswhere,CJAdapterHL m_hladapter) {//解析精品合集xml数据
		Element elements_xd,elements_l;NodeList nodeList;
		boolean brevalue=false;
		String c_id,c_sort,c_xl,c_type,c_sceneid,c_sceneurl,c_title,c_pic
		,c_price,c_zltxt,c_formset,c_addset,c_xcsset,c_smurl,c_dzurl,c_isglid,c_ptnum,c_cynum,c_tag,c_tmp_txt;
		int c_pagew=320,c_pageh=486;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new ByteArrayInputStream( strXml.getBytes()));
			elements_xd = doc.getDocumentElement();
			String c_var_count=elements_xd.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
			if(!c_var_count.equalsIgnoreCase("0")){
				nodeList = elements_xd.getElementsByTagName("lists");
				if(nodeList.getLength()>0){
					// 遍历xml节点中的数据
					for (int i = 0; i < nodeList.getLength(); i++) {
						elements_l = (Element) nodeList.item(i);
						c_id=elements_l.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
						c_sort=elements_l.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
						c_xl=elements_l.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
						c_type=elements_l.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
						c_sceneid=elements_l.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
						c_sceneurl=elements_l.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
						c_title=elements_l.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
						c_pic=elements_l.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
						c_price=elements_l.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
						c_zltxt=elements_l.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
						c_formset=elements_l.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
						c_addset=elements_l.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
						c_xcsset=elements_l.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
						c_smurl=elements_l.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
						c_dzurl=elements_l.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
						c_isglid=elements_l.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
						c_ptnum=elements_l.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
						c_cynum=elements_l.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
						c_tag=elements_l.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();
						c_tmp_txt=elements_l.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
						if(!((pubapplication)getApplication()).isNum(c_tmp_txt)){c_pagew=320;}else{c_pagew=Integer.valueOf(c_tmp_txt);}
						c_tmp_txt=elements_l.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
						if(!((pubapplication)getApplication()).isNum(c_tmp_txt)){c_pageh=486;}else{c_pageh=Integer.valueOf(c_tmp_txt);}
						if(c_sceneid.equalsIgnoreCase("0")){c_sceneid="";}
						if(c_sceneurl.equalsIgnoreCase("0")){c_sceneurl="";}
						if (c_sceneurl.toLowerCase().startsWith("http://")
								||c_sceneurl.toLowerCase().startsWith("https://")){
						}else if(c_type.equalsIgnoreCase("1")||c_type.equalsIgnoreCase("3")||c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
							if(c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
								c_sceneurl=((pubapplication)getApplication()).c_cur_wbyzs_domain+"/v/"+c_sceneurl;}else
							{c_sceneurl=((pubapplication)getApplication()).c_cur_wcjzs_domain+"/v/"+c_sceneurl;}
						}else{
							c_sceneurl=((pubapplication)getApplication()).c_cur_mbzs_domain+"/v/"+c_sceneurl;
						}
						if(c_pic.equalsIgnoreCase("0")){c_pic="";}
						if(c_title.equalsIgnoreCase("0")){c_title="";}
						if(c_formset.equalsIgnoreCase("0")){c_formset="";}
						if(c_smurl.equalsIgnoreCase("0")){c_smurl="";}
						if(c_dzurl.equalsIgnoreCase("0")){c_dzurl="";}
						if(c_tag.equalsIgnoreCase("0")){c_tag="";}
						if(c_isglid.length()<2){
							if(c_pic.indexOf("?x-oss-process=")<=0){
								c_pic=c_pic+"?x-oss-process=image/crop,w_316,h_480,x_92,y_10,r_1";
							}
						}
						m_hladapter.addMainHLListView(16, c_id, c_type, c_sort,c_xl,
								c_sceneid,c_sceneurl,c_title, c_pic,c_price,c_zltxt,c_formset,
								c_addset,c_xcsset,c_smurl,c_dzurl,c_isglid,
								c_ptnum,c_cynum,c_tag,c_pagew,c_pageh);
						if(i>4){break;}//最多读取6条
						c_tmp_cur_hlqjflag=true;
					}
				}
				brevalue=true;
			}
		} catch (Exception e) {}
		int rownum=6/tmp_hlcol;//行数
		ViewGroup.LayoutParams hl_params = gview_dzqjmain_hl.getLayoutParams();
		hl_params.height=(int)((float)(tmp_colwidth*480/316+getResources().getDimensionPixelSize(R.dimen.thum_35)+20)*rownum);//精品合集
		gview_dzqjmain_hl.setLayoutParams(hl_params);
		return brevalue;
	}

	private void webhlqjiddatatoxml(String strXml) {//根据ID精品合集数据
		Element elements_xd,elements_l;NodeList nodeList;
		String c_id,c_sort,c_xl,c_type,c_sceneid,c_sceneurl,c_title,c_pic
		,c_price,c_zltxt,c_formset,c_addset,c_xcsset,c_smurl,c_dzurl,c_isglid,c_ptnum,c_cynum,c_tag,c_tmp_txt;
		int c_pagew,c_pageh;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new ByteArrayInputStream( strXml.getBytes()));
			elements_xd = doc.getDocumentElement();
			String c_var_count=elements_xd.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
			if(!c_var_count.equalsIgnoreCase("0")){
				nodeList = elements_xd.getElementsByTagName("lists");
				if(nodeList.getLength()>0){
					if(nodeList.getLength()>0){
						// 读取第一条数据
						elements_l = (Element) nodeList.item(0);
						c_id=elements_l.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
						c_sort=elements_l.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
						c_xl=elements_l.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
						c_type=elements_l.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
						c_sceneid=elements_l.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
						c_sceneurl=elements_l.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
						c_title=elements_l.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
						c_pic=elements_l.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
						c_price=elements_l.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
						c_zltxt=elements_l.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
						c_formset=elements_l.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
						c_addset=elements_l.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
						c_xcsset=elements_l.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
						c_smurl=elements_l.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
						c_dzurl=elements_l.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
						c_isglid=elements_l.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
						c_ptnum=elements_l.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
						c_cynum=elements_l.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
						c_tag=elements_l.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();
						c_tmp_txt=elements_l.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
						if(!((pubapplication)getApplication()).isNum(c_tmp_txt)){c_pagew=320;}else{c_pagew=Integer.valueOf(c_tmp_txt);}
						c_tmp_txt=elements_l.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
						if(!((pubapplication)getApplication()).isNum(c_tmp_txt)){c_pageh=486;}else{c_pageh=Integer.valueOf(c_tmp_txt);}
						if(c_sceneid.equalsIgnoreCase("0")){c_sceneid="";}
						if(c_sceneurl.equalsIgnoreCase("0")){c_sceneurl="";}
						if (c_sceneurl.toLowerCase().startsWith("http://")
								||c_sceneurl.toLowerCase().startsWith("https://")){
						}else if(c_type.equalsIgnoreCase("1")||c_type.equalsIgnoreCase("3")||c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
							if(c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
								c_sceneurl=((pubapplication)getApplication()).c_cur_wbyzs_domain+"/v/"+c_sceneurl;}else
							{c_sceneurl=((pubapplication)getApplication()).c_cur_wcjzs_domain+"/v/"+c_sceneurl;}
						}else{
							c_sceneurl=((pubapplication)getApplication()).c_cur_mbzs_domain+"/v/"+c_sceneurl;
						}
						if(c_pic.equalsIgnoreCase("0")){c_pic="";}
						if(c_title.equalsIgnoreCase("0")){c_title="";}
						if(c_formset.equalsIgnoreCase("0")){c_formset="";}
						if(c_smurl.equalsIgnoreCase("0")){c_smurl="";}
						if(c_dzurl.equalsIgnoreCase("0")){c_dzurl="";}
						if(c_tag.equalsIgnoreCase("0")){c_tag="";}
						openwebeditmain(c_sceneurl,c_id,c_type, c_sort,c_sceneid,
								c_title, c_pic,c_price,c_formset,c_addset,c_xl,c_xcsset,c_smurl,
								c_dzurl,c_cynum,c_tag);
					}
				}
			}
		}catch (Exception e) {}
	}
	private String readxlidtoname(String readxl){//编号转分类名称
		String readvalue="";
		if(readxl.length()>0){
			int c_var_xl=Integer.valueOf(readxl);
			if(c_var_xl==31){readvalue=getResources().getString(R.string.qjlb_ky);}
			else if(c_var_xl==32){readvalue=getResources().getString(R.string.qjlb_qq);}
			else if(c_var_xl==33){readvalue=getResources().getString(R.string.qjlb_sx);}
			else if(c_var_xl==34){readvalue=getResources().getString(R.string.qjlb_pd);}
			else if(c_var_xl==35){readvalue=getResources().getString(R.string.qjlb_sw);}
			else if(c_var_xl==36){readvalue=getResources().getString(R.string.qjlb_nh);}
			else if(c_var_xl==37){readvalue=getResources().getString(R.string.qjlb_sr);}
			else if(c_var_xl==38){readvalue=getResources().getString(R.string.qjlb_hd);}
			else if(c_var_xl==41){readvalue=getResources().getString(R.string.qjlb_jrhk);}
			else if(c_var_xl==42){readvalue=getResources().getString(R.string.qjlb_qrhk);}
			else if(c_var_xl==43){readvalue=getResources().getString(R.string.qjlb_srhk);}
			else if(c_var_xl==44){readvalue=getResources().getString(R.string.qjlb_sdhk);}
			else if(c_var_xl==45){readvalue=getResources().getString(R.string.qjlb_fmhk);}
			else if(c_var_xl==46){readvalue=getResources().getString(R.string.qjlb_jshk);}
			else if(c_var_xl==47){readvalue=getResources().getString(R.string.qjlb_yqhk);}
			else if(c_var_xl==48){readvalue=getResources().getString(R.string.qjlb_znhk);}
			else if(c_var_xl==49){readvalue=getResources().getString(R.string.qjlb_ethk);}
			else if(c_var_xl==61){readvalue=getResources().getString(R.string.qjlb_tldz);}
			else if(c_var_xl==62){readvalue=getResources().getString(R.string.qjlb_sbdz);}
		}
		return  readvalue;
	}

/*
 * Shows a calendar-style screen that fills a date adapter with upcoming holidays and solar terms,
 * shows up to three template icons, opens web pages, an editor and update links as new activities,
 * and prompts for app updates. webztmbdatatoxml parses server XML into tag and icon strings on the
 * shared pubapplication object, then reads those same fields back to pick a display mode. Every
 * launcher checks network availability first and shows the net_message toast otherwise. Two
 * launchers bracket startActivity with the loading overlay through closeloadshowpar.
 * readcurdatehint walks days forward and leaves the stopping decision to datajishuan.
 */
/**
 * Registers for PullRefreshLayout pull and pull-state callbacks alongside the calendar and
 * template logic below.
 */

	/**
	 * Both arrays start with two empty slots, but webztmbdatatoxml replaces them with split
	 * results of whatever length the stored strings give.
	 */
	String[] arr_zticolist=new String[2];

	/**
	 * Maps a numeric id string to a drawable resource: "35" gives main_xlsw, while "" or an
	 * unlisted number such as "50" gives 0. A non-numeric string makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private int readxlidtoico(String sxlid){
		int r_int=0;
		if(sxlid.length()>0){
			int suxlid=Integer.valueOf(sxlid);
			switch (suxlid) {
			case 31:
				r_int=R.drawable.main_xlky;
				break;
			case 32:
				r_int=R.drawable.main_xlqq;
				break;
			case 33:
				r_int=R.drawable.main_xlsx;
				break;
			case 34:
				r_int=R.drawable.main_xlpd;
				break;
			case 35:
				r_int=R.drawable.main_xlsw;
				break;
			case 36:
				r_int=R.drawable.main_xlnh;
				break;
			case 37:
				r_int=R.drawable.main_xlsr;
				break;
			case 38:
				r_int=R.drawable.main_xlhd;
				break;
			case 41:
				r_int=R.drawable.main_hkqt;
				break;
			case 42:
				r_int=R.drawable.main_hkqr;
				break;
			case 43:
				r_int=R.drawable.main_hksr;
				break;
			case 44:
				r_int=R.drawable.main_hksd;
				break;
			case 45:
				r_int=R.drawable.main_hkfm;
				break;
			case 46:
				r_int=R.drawable.main_hkjs;
				break;
			case 47:
				r_int=R.drawable.main_hkyq;
				break;
			case 48:
				r_int=R.drawable.main_hkzn;
				break;
			case 49:
				r_int=R.drawable.main_hket;
				break;
			case 61:
				r_int=R.drawable.main_cytl;
				break;
			case 62:
				r_int=R.drawable.main_cysb;
				break;
			default:
				break;
			}
		}
		return r_int;
	}
	
	//parse the template tag list and show it by the current template mode
    private void webztmbdatatoxml(String str_xml_z){
    	((pubapplication) getApplication()).c_wcj_sortmenu_soutag="";
    	((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en="";
    	((pubapplication) getApplication()).c_wcj_sortmenu_tagpic="";
		// Expects a root with a date_count element and repeated lists elements, each holding
		// c_tag, c_showtag, c_lana and c_ico text. Any exception, such as a missing element, is
		// swallowed and keeps whatever entries were appended before it.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docubuidler = null;
		Document docXML = null;
		try {
			InputStream inputStream= new ByteArrayInputStream(str_xml_z.getBytes());
			docubuidler = factory.newDocumentBuilder();
			docXML = docubuidler.parse(inputStream);
			Element rootElement = docXML.getDocumentElement();
			String str_date_count=rootElement.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
			if(!str_date_count.equalsIgnoreCase("0")){
				NodeList nodeList = rootElement.getElementsByTagName("lists");
				if (nodeList.getLength() > 0) {
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element elements_l = (Element) nodeList.item(i);
						String tmp_c_tag=elements_l.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();
						String tmp_c_showtag=elements_l.getElementsByTagName("c_showtag").item(0).getFirstChild().getNodeValue();
						String tmp_c_lana=elements_l.getElementsByTagName("c_lana").item(0).getFirstChild().getNodeValue();
						String tmp_c_ico=elements_l.getElementsByTagName("c_ico").item(0).getFirstChild().getNodeValue();

						// A value of "0" means the field is absent, so it becomes empty before the
						// entry is built.
						if(tmp_c_tag.equalsIgnoreCase("0"))tmp_c_tag="";
						if(tmp_c_showtag.equalsIgnoreCase("0"))tmp_c_showtag="";
						if(tmp_c_ico.equalsIgnoreCase("0"))tmp_c_ico="";

						// A show tag equal to the tag is dropped, and any other show tag gets a
						// "_" separator. For example, tag "A" with show tag "B" yields "B_A|", and
						// tag "A" with show tag "A" yields "A|".
						if(tmp_c_tag.equalsIgnoreCase(tmp_c_showtag)||tmp_c_showtag.equalsIgnoreCase("0"))tmp_c_showtag="";
						if(tmp_c_showtag.length()>0)tmp_c_showtag=tmp_c_showtag+"_";

						// c_lana "1" sends the entry to the soutag list and any other value to
						// soutag_en. Each entry also appends its icon, possibly empty, to tagpic,
						// so icon positions line up with entry order.
						if(tmp_c_lana.equalsIgnoreCase("1")){
							((pubapplication) getApplication()).c_wcj_sortmenu_soutag=((pubapplication) getApplication()).c_wcj_sortmenu_soutag+tmp_c_showtag+tmp_c_tag+"|";
						}else{
							((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en=((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en+tmp_c_showtag+tmp_c_tag+"|";
						}

						((pubapplication) getApplication()).c_wcj_sortmenu_tagpic=((pubapplication) getApplication()).c_wcj_sortmenu_tagpic+tmp_c_ico+"|";
					}
				}
			}
		} catch (Exception e) {
		}
		// Mode "1" hands off to readshowtag, and mode "2" shows the icon panel. Either mode needs
		// at least one tag collected in some language, and any other mode leaves the UI untouched.
		if(((pubapplication) getApplication()).c_cur_show_mbzt.equalsIgnoreCase("1")&&
				(((pubapplication) getApplication()).c_wcj_sortmenu_soutag.length()>0 ||
						((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.length()>0)){
			readshowtag();
		}else if(((pubapplication) getApplication()).c_cur_show_mbzt.equalsIgnoreCase("2")&&
				(((pubapplication) getApplication()).c_wcj_sortmenu_soutag.length()>0 ||
						((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.length()>0)){
			// Language 2 selects the English tag list and any other value selects soutag.
			if(((pubapplication) getApplication()).c_cur_language==2){
				arr_zttaglist=((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.split("\\|");
			}else{
				arr_zttaglist=((pubapplication) getApplication()).c_wcj_sortmenu_soutag.split("\\|");
			}
			// String.split drops trailing empty pieces. "u1||u3|" gives three items and shows the
			// panel with the middle image hidden, while "u1|||" gives one item and the panel stays
			// as it was.
			arr_zticolist=((pubapplication) getApplication()).c_wcj_sortmenu_tagpic.split("\\|");
			if(arr_zticolist.length>2){
				lay_dzqjmain_ztmb.setVisibility(View.VISIBLE);
				// An entry must be longer than one character to count as an image source for
				// Glide. Shorter entries hide their view, and a load failure is ignored.
				if(arr_zticolist[0].length()>1){
					img_dzqjmain_ztmb_a.setVisibility(View.VISIBLE);
					try{
					Glide.with(this).load(arr_zticolist[0]).into(img_dzqjmain_ztmb_a);
					}catch(Exception e){}
				}else{
					img_dzqjmain_ztmb_a.setVisibility(View.GONE);
				}
				if(arr_zticolist[1].length()>1){
					img_dzqjmain_ztmb_b.setVisibility(View.VISIBLE);
					try{
					Glide.with(this).load(arr_zticolist[1]).into(img_dzqjmain_ztmb_b);
					}catch(Exception e){}
				}else{
					img_dzqjmain_ztmb_b.setVisibility(View.GONE);
				}
				if(arr_zticolist[2].length()>1){
					img_dzqjmain_ztmb_c.setVisibility(View.VISIBLE);
					try{
					Glide.with(this).load(arr_zticolist[2]).into(img_dzqjmain_ztmb_c);
					}catch(Exception e){}
				}else{
					img_dzqjmain_ztmb_c.setVisibility(View.GONE);
				}
			}
		}
    }

    /**
     * Opens coopwebmain for the url with blank user and area fields, grade "0" and sharing turned
     * off.
     */
    private void callopenwebtwo(String url) {
			if (((pubapplication) getApplication()).isNetworkAvailable()) {
				// Shows the overlay before starting the activity. closeloadshowpar(false) then
				// hides it one second later.
				closeloadshowpar(true);
				Intent intent = new Intent();
				intent.setClass(Dzqjmain.this, coopwebmain.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_cur_url",url);
				
				bundle.putString("c_cur_user", "");
				bundle.putString("c_cur_username", "");
				bundle.putString("c_cur_userpic", "");
				bundle.putString("c_cur_usersex", "");
				bundle.putString("c_cur_area", "");
				bundle.putString("c_cur_areaname", "");
				bundle.putString("c_cur_wzgrade", "0");
				//share
				bundle.putInt("c_share", 0);
				bundle.putString("c_share_pic", "");
				bundle.putInt("c_share_sort", 0);
				bundle.putInt("c_share_ms", 0);
				
				intent.putExtras(bundle);
				startActivity(intent);
				closeloadshowpar(false);
				}else {
					((pubapplication) getApplication()).showpubToast(getResources()
							.getString(R.string.net_message));
				}
    	
    }

	/**
	 * Passes zoom, share flag and share url, name and text to webmain under fixed bundle keys.
	 */
	private void callopenweb(String url,int zoomint,int share,String share_url,String share_name,String share_text,int audio){
		if(((pubapplication) getApplication()).isNetworkAvailable()){
		closeloadshowpar(true);
		Intent intent = new Intent();
		intent.setClass(Dzqjmain.this, webmain.class);
		Bundle bundle = new Bundle();
		bundle.putInt("c_zoom", zoomint);
		bundle.putInt("c_share", share);
		bundle.putString("c_cur_url", url);
		bundle.putString("c_share_url", share_url);
		bundle.putString("c_share_name", share_name);
		bundle.putString("c_share_text", share_text);

		intent.putExtras(bundle);
		startActivity(intent);
		closeloadshowpar(false);
		}else{
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * Forwards every argument to webeditshow under a c_go_ key. It fixes yycjid and desc to empty,
	 * payflag to 0, flag to "0", edit mode to 2 and ismj to 0, and does not touch the loading
	 * overlay.
	 */
	private void openwebeditmain(String url,String hlid,String type,String sort,String cjid,String title,String pic,String price,String form,String add,String xl,String xcs,String sm_url,String dz_url,String cynum,String tag){
		if (((pubapplication) getApplication()).isNetworkAvailable()) {
			Intent intent = new Intent();
			intent.setClass(Dzqjmain.this, webeditshow.class);
			Bundle bundle = new Bundle();
			bundle.putString("c_cur_url", url);
			bundle.putString("c_go_hlid", hlid);
			bundle.putString("c_go_type", type);
			bundle.putString("c_go_sort", sort);
			bundle.putString("c_go_xl", xl);
			bundle.putString("c_go_cjid",cjid);
			bundle.putString("c_go_yycjid", "");
			bundle.putString("c_go_title", title);
			bundle.putString("c_go_desc", "");
			bundle.putString("c_go_pic", pic);
			bundle.putString("c_go_price", price);
			bundle.putInt("c_go_payflag", 0);
			bundle.putString("c_go_flag", "0");
			bundle.putString("c_go_form", form);
			bundle.putString("c_go_add", add);
			bundle.putString("c_go_xcs", xcs);
			bundle.putString("c_go_smurl", sm_url);
			bundle.putString("c_go_dzurl", dz_url);
			bundle.putString("c_go_cynum", cynum);
			bundle.putString("c_go_tag", tag);
			bundle.putInt("c_go_edit", 2);
			bundle.putInt("c_go_ismj", 0);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			((pubapplication) getApplication()).showpubToast(getResources()
					.getString(R.string.net_message));
		}
	}

	/**
	 * true shows the overlay at once. false posts the hide to a Handler on the calling thread's
	 * Looper, so it runs 1000 ms later on that thread.
	 */
	private void closeloadshowpar(boolean state){
		if(state){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}

	/**
	 * Marks update mode "2", then picks the dialog by tmp_istip. In every variant the update
	 * button opens updatehttp plus down_file with ACTION_VIEW, only when the network is up, and
	 * ignores launch errors.
	 */
	private void apkupdatedownhint(String tmp_expmessage,String tmp_istip){
		((pubapplication) getApplication()).c_pub_App_updatemode="2";
		// "3" shows a single update button.
		if(tmp_istip.equalsIgnoreCase("3")){
			new AlertDialog.Builder(Dzqjmain.this)   
			.setTitle(R.string.hello)                
			.setMessage(tmp_expmessage)  
			.setNegativeButton(R.string.update_btn,new DialogInterface.OnClickListener(){
				@Override  
				public void onClick(DialogInterface dialog, int which) { 
					if (((pubapplication) getApplication()).isNetworkAvailable()) {
						try{
							Uri uri = Uri.parse(((pubapplication) getApplication()).updatehttp+((pubapplication) getApplication()).down_file);
							Intent intent =new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}catch(Exception e){		
						}
					}else {
						((pubapplication) getApplication()).showpubToast(
								getResources().getString(R.string.net_message));
					}
				}	
			}).show();
		}else if(tmp_istip.equalsIgnoreCase("4")){
			// "4" pairs update with a cancel button that calls exitmain. Touching outside is
			// disabled, so the user must pick one of the two buttons.
			Dialog noticedialog = new AlertDialog.Builder(Dzqjmain.this)
			.setTitle(R.string.hello)
			.setMessage(tmp_expmessage)
			.setPositiveButton(R.string.update_btn,new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (((pubapplication) getApplication()).isNetworkAvailable()) {
						try{
							Uri uri = Uri.parse(((pubapplication) getApplication()).updatehttp+((pubapplication) getApplication()).down_file);
							Intent intent =new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}catch(Exception e){
						}
					}else {
						((pubapplication) getApplication()).showpubToast(
								getResources().getString(R.string.net_message));
					}
				}
			})
			.setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					//取消按钮
					((pubapplication) getApplication()).exitmain();
				}
			}).create();
			noticedialog.show();
			noticedialog.setCanceledOnTouchOutside(false);
		}else {
			// Any other value offers update or the next button. The next button only dismisses the
			// dialog, and touching outside is disabled.
			Dialog noticedialog = new AlertDialog.Builder(Dzqjmain.this)
			.setTitle(R.string.hello)
			.setMessage(tmp_expmessage)
			.setPositiveButton(R.string.update_btn,new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (((pubapplication) getApplication()).isNetworkAvailable()) {
						try{
							Uri uri = Uri.parse(((pubapplication) getApplication()).updatehttp+((pubapplication) getApplication()).down_file);
							Intent intent =new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intent);
						}catch(Exception e){
						}
					}else {
						((pubapplication) getApplication()).showpubToast(
								getResources().getString(R.string.net_message));
					}
				}
			})
			.setNegativeButton(R.string.next_btn,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			}).create();
			noticedialog.show();
			noticedialog.setCanceledOnTouchOutside(false);
		}
	}


	/**
	 * Sizes the grid to hold inumCol fixed columns plus 10% slack. If photo_thum_139 resolves to
	 * 100 px and inumCol is 4, the width is (int)(100*4*1.1) = 440 px, each column is 100 px and
	 * the spacing is 15 px.
	 */
	private void setmodeGridView(GridView gview,int inumCol){
		int icolwidth=this.getResources().getDimensionPixelSize(R.dimen.photo_thum_139);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(icolwidth * inumCol*1.1),LinearLayout.LayoutParams.WRAP_CONTENT);
		gview.setLayoutParams(params);
		gview.setColumnWidth(icolwidth);
		gview.setHorizontalSpacing(15);
		gview.setStretchMode(GridView.NO_STRETCH);
		gview.setNumColumns(inumCol);
	}

	//walk the days from the given date on and hand every holiday or solar term to datajishuan until it reports full
	private int readcurdatehint(int inum,int iyear,int imonth,int iday){
		// A zero year, month or day is replaced by today's value, with Calendar.MONTH shifted to
		// 1-based.
		Calendar cal=Calendar.getInstance();
		if(iyear==0){
			iyear=cal.get(Calendar.YEAR);
		}
		if(imonth==0){
			imonth=cal.get(Calendar.MONTH)+1;
		}
		int icurday=iday==0?cal.get(Calendar.DAY_OF_MONTH):iday;
		this.i_tmp_cur_y=iyear;
		// icount numbers every hit in order across both years and is passed to datajishuan. Its
		// final value is returned, including the hit that reported full.
		int icount=0;
		boolean bln_full=false;
		int icurmonth=imonth;
		thisyear:
		while(icurmonth<=12){
			// Every month is walked to day 31, so dates such as 2/31 are also sent to the
			// utilities. Starting on 3/20 covers 3/20 to 3/31, then 4/1 onward.
			for(;icurday<=31;icurday++){
				// One day can yield up to four entries, checked in a fixed order: MQFQ holiday,
				// solar holiday, lunar label, then solar term.
				String str_mqfq=SolarUtil.getMQFQHoliday(iyear,icurmonth,icurday);
				if(str_mqfq.length()>0){
					icount++;
					bln_full=datajishuan(inum,iyear,icurmonth,icurday,icount,str_mqfq);
					if(bln_full){
						break thisyear;
					}
				}
				String str_solar=SolarUtil.getSolarHoliday(iyear,icurmonth,icurday);
				if(str_solar.length()>0){
					icount++;
					bln_full=datajishuan(inum,iyear,icurmonth,icurday,icount,str_solar);
					if(bln_full){
						break thisyear;
					}
				}
				String[] arr_lunar=LunarUtil.solarToLunar(iyear,icurmonth,icurday);
				// Only a three-element result is used, and its third element is the label.
				if(arr_lunar.length==3){
					String str_lunar=arr_lunar[2];
					//skip the \u5143\u5bb5\u8282 hit on the day 2/31
					if(str_lunar.length()>0&&(!str_lunar.equalsIgnoreCase("\u5143\u5bb5\u8282")||icurmonth!=2||icurday!=31)){
						icount++;
						bln_full=datajishuan(inum,iyear,icurmonth,icurday,icount,str_lunar);
						if(bln_full){
							break thisyear;
						}
					}
				}
				// The month is passed 0-based here, unlike the other three lookups.
				String str_term=LunarUtil.getTermString(iyear,icurmonth-1,icurday);
				if(str_term.length()>0){
					icount++;
					bln_full=datajishuan(inum,iyear,icurmonth,icurday,icount,str_term);
					if(bln_full){
						break thisyear;
					}
				}
			}
			icurmonth++;
			icurday=1;
		}
		//late in the year: go on into the first months of the next year
		if(!bln_full&&imonth>8){
			// Updates i_tmp_cur_y so it reflects the year being scanned.
			int inextyear=iyear+1;
			this.i_tmp_cur_y=inextyear;
			nextyear:
			for(int inextmonth=1;inextmonth<=imonth-6;inextmonth++){
				for(int inextday=1;inextday<=31;inextday++){
					String str_mqfq=SolarUtil.getMQFQHoliday(inextyear,inextmonth,inextday);
					if(str_mqfq.length()>0){
						icount++;
						if(datajishuan(inum,inextyear,inextmonth,inextday,icount,str_mqfq)){
							break nextyear;
						}
					}
					String str_solar=SolarUtil.getSolarHoliday(inextyear,inextmonth,inextday);
					if(str_solar.length()>0){
						icount++;
						if(datajishuan(inum,inextyear,inextmonth,inextday,icount,str_solar)){
							break nextyear;
						}
					}
					String[] arr_lunar=LunarUtil.solarToLunar(inextyear,inextmonth,inextday);
					if(arr_lunar.length==3){
						String str_lunar=arr_lunar[2];
						// Unlike the current-year loop, this loop accepts any non-empty lunar
						// label with no day exclusion.
						if(str_lunar.length()>0){
							icount++;
							if(datajishuan(inum,inextyear,inextmonth,inextday,icount,str_lunar)){
								break nextyear;
							}
						}
					}
					String str_term=LunarUtil.getTermString(inextyear,inextmonth-1,inextday);
					if(str_term.length()>0){
						icount++;
						if(datajishuan(inum,inextyear,inextmonth,inextday,icount,str_term)){
							break nextyear;
						}
					}
				}
			}
		}
		// When more than two entries are requested, an extra item with flag "0" and no date is
		// inserted at position 0 of the adapter after the scan.
		if(inum>2){
			datecaladapter.addDateList(0,"\u66f4\u591a\u8282\u65e5","","","0","");
		}
		return icount;
	}

/*
 * Main activity screen that, on every resume, starts background loads, shows a one-time
 * announcement dialog and reports the session to Umeng analytics. load_Thread runs each numbered
 * request on its own worker thread and posts a Message to load_handler whose what is the request
 * number; asynchronous callbacks re-post under 20, 3 or 90, so the handler receives them as it
 * would the matching synchronous requests. Cross-screen state lives on the pubapplication object,
 * whose flags such as c_cur_auyouset and c_cur_useradset are set to 1 before a load and put back
 * to 0 on failure, so a later onResume retries. datajishuan fills datecaladapter with dated
 * entries, the back key needs two presses to exit, and pull-to-refresh is guarded by mInLoading.
 */

    /**
     * Static, so it is shared by every instance: true after the first back press, and a second
     * press while it is true exits the app.
     */
    private static boolean isExit = false;
    /**
     * Read in onKeyDown: while true, the first back press schedules a new task instead of task.
     */
    private static boolean hasTask = false;
    /**
     * Written by worker threads in cases 20, 23 and 25 of load_Thread; each result is also copied
     * into its Message bundle.
     */
    private String cur_tmp_returnxml;
    /**
     * Replaced by datajishuan with the name of the entry that comes after the list is already
     * full.
     */
    private String c_tmp_cur_tag = "元旦";

    /**
     * 获取日期显示信息
     *
     * @param inum    列表需要的节点数
     * @param n_year  日期的年
     * @param n_month 日期的月
     * @param n_day   日期的日
     * @param icount  当前节点在列表中的位置
     * @param c_mc    节点名称
     * @return 已达到节点数时为true，否则加入列表并返回false
     */
    private boolean datajishuan(int inum, int n_year, int n_month, int n_day, int icount, String c_mc) {
        // Zero-pads month and day to match the "yyyy-MM-dd" pattern given to dateDiff, e.g. 2024,
        // 1, 5 gives "2024-01-05".
        String c_tmp_cur_date = n_year + "-" + (n_month < 10 ? "0" + n_month : n_month + "") + "-" + (n_day < 10 ? "0" + n_day : n_day + "");
        // Day count between today's date from GetNowDate(1) and this date, kept as the days column
        // of the entry.
        long i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_tmp_cur_date, "yyyy-MM-dd");
        // Runs before the inum check, so an entry that ends the list can still update i_tmp_day.
        if (i_days <= 10) i_tmp_day = i_days;
        String tmp_cur_week = ((pubapplication) getApplication()).dateToWeek(c_tmp_cur_date);
        // Once icount reaches inum the list is full: this entry is not added, and its name and the
        // following day are remembered instead.
        if (icount >= inum) {
            c_tmp_cur_tag = c_mc;
            // Day 31 rolls over to day 1 of the next month, e.g. 1/31 gives 2/1; any other day
            // just adds one, e.g. 5/12 gives 5/13.
            if (n_day == 31) {
                i_tmp_cur_m = n_month + 1;
                i_tmp_cur_d = 1;
            } else {
                i_tmp_cur_m = n_month;
                i_tmp_cur_d = n_day + 1;
            }
            return true;
        }
        // Adds a type-1 row with the name, a "M月D日" label (e.g. "1月5日"), the padded date, the day
        // count as text and the weekday.
        datecaladapter.addDateList(1, c_mc, n_month + "月" + n_day + "日",
                c_tmp_cur_date, i_days + "", tmp_cur_week);
        return false;
    }

    /**
     * Runs request tmp_lb off the UI thread; tmp_id and tmp_tjuser are read only by request 25
     * (tmp_id) and request 26 (both).
     */
    private void load_Thread(final int tmp_lb, final String tmp_id, final String tmp_tjuser) {
        // With no network nothing starts; the else branch only shows a toast.
        if (((pubapplication) getApplication()).isNetworkAvailable()) {
            //开线程执行操作
            new Thread(new Runnable() {
                public void run() {
                    // Gives this worker thread a Looper, so code on it that needs one can run;
                    // it is quit safely before loop() at the end, so the thread then ends.
                    Looper.prepare();
                    Message mes = new Message();
                    // The handler tells requests apart by what, which is the request number.
                    mes.what = tmp_lb;
                    Bundle bundle = new Bundle();
                    switch (tmp_lb) {
                        case 3:// 获取用户设置
                            ((pubapplication) getApplication())
                                    .readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user);
                            bundle.putString("msg_a", "");
                            mes.setData(bundle);
                            break;
                        case 20:// 获取设置
                            // An empty result gets one more identical call; whatever the second
                            // call returns is sent, even if it is empty too.
                            cur_tmp_returnxml = ((pubapplication) getApplication())
                                    .readwebauyousetdata();
                            if (cur_tmp_returnxml.length() < 1) {
                                cur_tmp_returnxml = ((pubapplication) getApplication())
                                        .readwebauyousetdata();
                            }
                            bundle.putString("msg_a", cur_tmp_returnxml);
                            mes.setData(bundle);

                            break;
                        case 25:// 获取缓存数据
                            // tmp_id is the third argument; the other filters are fixed.
                            cur_tmp_returnxml = ((pubapplication) getApplication())
                                    .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, tmp_id, "", "",
                                            "", "", "", "", "", "", "", "", "", "20", "1", "1");
                            bundle.putString("msg_a", cur_tmp_returnxml);
                            mes.setData(bundle);
                            break;
                        case 26:// 用户不存在时注册临时用户
                            // Registers a placeholder account with tmp_id only when checkuserid
                            // reports 0 for it, and tmp_tjuser is passed as the referrer argument.
                            // No bundle is set, so the message sent below has no data.
                            if (((pubapplication) getApplication())
                                    .checkuserid("1", tmp_id) == 0) {
                                ((pubapplication) getApplication())
                                        .userregdata(tmp_id, UUID.randomUUID().toString().replace("-", ""),
                                                "匿名用户", "", tmp_tjuser, "9000", "",
                                                "女", "", "", "", "", "", "1");
                            }
                            break;
                        // Asynchronous: the Message sent after the switch for 27 has no data, and
                        // the result comes back in a separate Message with what 20.
                        case 27:// 读取Auyou配置
                            ((pubapplication) getApplication())
                                    .readwebauyousetdata(1, new pubfunc.OkHttpUrlCallback() {
                                        // First attempt (mode 1) failed: tries once more with mode
                                        // 2; a second failure sends nothing and lets a later
                                        // onResume read the settings again.
                                        @Override
                                        public String onFailure(IOException e) {
                                            ((pubapplication) getApplication())
                                                    .readwebauyousetdata(2, new pubfunc.OkHttpUrlCallback() {
                                                        @Override
                                                        public String onResponse(String response) {
                                                            Message mes = new Message();
                                                            mes.what = 20;
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("msg_a", response);
                                                            mes.setData(bundle);
                                                            load_handler.sendMessage(mes);

                                                            return null;
                                                        }

                                                        @Override
                                                        public String onFailure(IOException e) {
                                                            ((pubapplication) getApplication()).c_cur_auyouset = 0;
                                                            return null;
                                                        }
                                                    });
                                            return null;
                                        }

                                        @Override
                                        public String onResponse(String response) {
                                            Message mes = new Message();
                                            // Sent as 20 so the handler treats the result like the
                                            // synchronous request 20.
                                            mes.what = 20;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("msg_a", response);
                                            mes.setData(bundle);
                                            load_handler.sendMessage(mes);
                                            return null;
                                        }
                                    });
                            break;
                        // Asynchronous; the result is sent as what 3, the same code used for the
                        // synchronous user-settings request.
                        case 28:// 获取网络我的设置
                            ((pubapplication) getApplication())
                                    .readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user, new pubfunc.OkHttpUrlCallback() {
                                        @Override
                                        public String onFailure(IOException e) {
                                            ((pubapplication) getApplication()).c_cur_useradset = 0;
                                            return null;
                                        }

                                        @Override
                                        public String onResponse(String response) {
                                            // The flag is also reset when the response cannot be
                                            // parsed, but the raw response is still sent.
                                            if (!((pubapplication) getApplication()).webuseraddatatoxml(response)) {
                                                ((pubapplication) getApplication()).c_cur_useradset = 0;
                                            }
                                            Message mes = new Message();
                                            mes.what = 3;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("msg_a", response);
                                            mes.setData(bundle);
                                            load_handler.sendMessage(mes);
                                            return null;
                                        }
                                    });
                            break;
                        case 23:// 获取同步数据
                            cur_tmp_returnxml = ((pubapplication) getApplication())
                                    .readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user, "", "1", "", "",
                                            "", "", "100", "1", "");
                            // Empty result: retries once with "1" as the last argument.
                            if (cur_tmp_returnxml.length() < 1) {
                                cur_tmp_returnxml = ((pubapplication) getApplication())
                                        .readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user, "", "1", "", "",
                                                "", "", "100", "1", "1");
                            }
                            bundle.putString("msg_a", cur_tmp_returnxml);
                            mes.setData(bundle);
                            break;
                        case 35:// 获取最新alioss，过期时重新读取
                            // No stored expiry means no credentials yet, so they are fetched at
                            // once.
                            if (((pubapplication) getApplication()).alioss_curExpir.length() == 0) {
                                ((pubapplication) getApplication()).readaliyunsts();
                            } else {
                                long l_curExpir = 0;
                                try {
                                    // The expiry is taken as epoch seconds; if it cannot be parsed
                                    // it stays 0, which is always in the past, so the credentials
                                    // are fetched again.
                                    l_curExpir = Long.parseLong(((pubapplication) getApplication()).alioss_curExpir);
                                } catch (Exception ignored) {

                                }
                                long l_nowExpir = System.currentTimeMillis() / 1000;
                                // E.g. expiry 1700000000 and now 1700000100: the expiry is older,
                                // so readaliyunsts runs again.
                                if (l_curExpir < l_nowExpir) {
                                    ((pubapplication) getApplication()).readaliyunsts();
                                }
                            }
                            break;
                        case 90:// 获取节日数据(优先使用缓存)
                            String c_hlxml;
                            // Only when the application-wide cache is empty does this fetch, retry
                            // once on an empty result and store the result, so an empty answer
                            // leaves the cache empty and the next call fetches again.
                            if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length() == 0) {
                                // Language 2 sends "2"; any other language sends "1".
                                String lanid = ((pubapplication) getApplication()).c_cur_language == 2 ? "2" : "1";
                                c_hlxml = ((pubapplication) getApplication())
                                        .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0",
                                                "", "", "", "", lanid, "", "", "0", "", "20", "1", "1");
                                if (c_hlxml.length() < 1) {
                                    c_hlxml = ((pubapplication) getApplication())
                                            .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0",
                                                    "", "", "", "", lanid, "", "", "0", "", "20", "1", "1");
                                }
                                ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = c_hlxml;
                            } else {
                                // A filled cache is reused with no network call.
                                c_hlxml = ((pubapplication) getApplication()).c_cur_tmp_webhlallxml;
                            }
                            bundle.putString("msg_a", c_hlxml);
                            mes.setData(bundle);
                            break;
                        case 91:// 异步读取节日数据并缓存
                            // Same query as request 90, but asynchronous: mode 1 first, then mode
                            // 2 if it fails.
                            String lanid = ((pubapplication) getApplication()).c_cur_language == 2 ? "2" : "1";
                            ((pubapplication) getApplication())
                                    .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0", "", "", "", "",
                                            lanid, "", "", "0", "", "20", "1", "1", 1, new pubfunc.OkHttpUrlCallback() {
                                                @Override
                                                public String onFailure(IOException e) {
                                                    String lanid = ((pubapplication) getApplication()).c_cur_language == 2 ? "2" : "1";
                                                    ((pubapplication) getApplication())
                                                            .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0", "", "", "", "",
                                                                    lanid, "", "", "0", "", "20", "1", "1", 2, new pubfunc.OkHttpUrlCallback() {
                                                                        @Override
                                                                        public String onResponse(String response) {
                                                                            ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = response;
                                                                            Message mes = new Message();
                                                                            // Both success paths fill the cache and re-post as
                                                                            // 90, so the handler receives the holiday data the
                                                                            // same way as from the cached path.
                                                                            mes.what = 90;
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putString("msg_a", response);
                                                                            mes.setData(bundle);
                                                                            load_handler.sendMessage(mes);
                                                                            return null;
                                                                        }

                                                                        @Override
                                                                        public String onFailure(IOException e) {
                                                                            return null;
                                                                        }
                                                                    });
                                                    return null;
                                                }

                                                @Override
                                                public String onResponse(String response) {
                                                    ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = response;
                                                    Message mes = new Message();
                                                    mes.what = 90;
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("msg_a", response);
                                                    mes.setData(bundle);
                                                    load_handler.sendMessage(mes);
                                                    return null;
                                                }
                                            });
                            break;
                    }
                    // Sent for every request number, including the asynchronous ones whose real
                    // result comes in a later Message.
                    load_handler.sendMessage(mes);
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }).start();
        } else {
            // Putting the config flag back to 0 for request 20 lets a later onResume try again
            // once the network returns.
            if (tmp_lb == 20) {
                ((pubapplication) getApplication()).c_cur_auyouset = 0;
            }
            ((pubapplication) getApplication()).showpubToast(getResources()
                    .getString(R.string.net_message));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // 1000 is the request code checked for the tag selection screen; its choice arrives
        // through the "SelectTagText" preferences, not through the result intent.
        if (requestCode == RETURN_QJTAG_CODE && resultCode == RESULT_OK) {
            SharedPreferences tagtextdata = getSharedPreferences("SelectTagText", 0);
            // Both keys default to null; the code needs tag_type to be stored before it calls
            // equalsIgnoreCase on it.
            String c_tag_type = tagtextdata.getString("tag_type", null);
            String c_tag_text = tagtextdata.getString("tag_text", null);
            String c_tag_keyword = "";
            String c_tag_category = "";
            // The chosen text goes into only one of the two slots, the keyword or the category;
            // the other stays empty.
            if (c_tag_type.equalsIgnoreCase("1")) // 1=搜索，其他=分类
            {
                c_tag_keyword = c_tag_text;
            } else {
                c_tag_category = c_tag_text;
            }
            Intent intent_sou = new Intent();
            intent_sou.setClass(Dzqjmain.this, ListmainSou.class);
            Bundle bundle = new Bundle();
            // c_in_tag and c_in_showtag both get the category; they are empty when the choice was
            // a search.
            bundle.putString("c_in_tag", c_tag_category); // 标签分类
            bundle.putString("c_in_showtag", c_tag_category);
            bundle.putString("c_in_soukey", c_tag_keyword); // 搜索关键字
            bundle.putString("c_in_type", "");
            bundle.putString("c_in_sort", "");
            bundle.putString("c_in_sortxl", "");
            bundle.putString("c_in_cynum", "");
            // The title is the raw selected text in both cases.
            bundle.putString("c_in_title", c_tag_text); // 列表标题
            bundle.putString("c_in_lana", "");
            bundle.putInt("c_in_fs", 1);
            intent_sou.putExtras(bundle);
            startActivity(intent_sou);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        // TOP_SHOW_HEIGHT is static, so this height applies to every PullRefreshLayout.
        PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
                R.dimen.photo_thum_120);
        // The flag is set to 1 before the load starts, so later resumes do not start it twice;
        // failure paths put it back to 0.
        if (((pubapplication) getApplication()).c_cur_auyouset == 0) // 尚未读取Auyou配置时读取
        {
            ((pubapplication) getApplication()).c_cur_auyouset = 1;
            load_Thread(27, "", "");
            // 读取umeng的ulink
            readumengulink();
        }
        // Same guard for the user settings request 28, whose failure callbacks reset the flag.
        if (((pubapplication) getApplication()).c_cur_useradset == 0) {
            ((pubapplication) getApplication()).c_cur_useradset = 1;
            load_Thread(28, "", "");
        }
        // Runs on every resume so credentials that expired while paused are refreshed.
        load_Thread(35, "", "");
        if (!c_tmp_cur_hlqjflag) {
            // An empty cache means an asynchronous fetch whose result reaches the handler as 90; a
            // filled cache is parsed here at once into adapter_hl.
            if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length() == 0) {
                load_Thread(91, "", "");
            } else {
                webhlqjdatatoxml(((pubapplication) getApplication()).c_cur_tmp_webhlallxml, "20", adapter_hl);
            }
        }
        // 弹窗通知
        if (((pubapplication) getApplication()).c_pub_cur_user.length() > 1
                && ((pubapplication) getApplication()).c_cur_tz_userlist
                .length() > 0) {
            // The && binds tighter than ||, so it shows when the list is a level 1 to 6 that
            // equals the user's VIP level, or when the list contains the user id in lower case.
            // E.g. list "abc,def" and user "DEF": ",abc,def," contains ",def,".
            if ((((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("1")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("2")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("3")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("4")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("5")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("6"))
                    && ((pubapplication) getApplication()).c_pub_cur_uservip
                    .equalsIgnoreCase(((pubapplication) getApplication()).c_cur_tz_userlist) || (","
                    + ((pubapplication) getApplication()).c_cur_tz_userlist
                    + ",").indexOf(
                    ","
                            + ((pubapplication) getApplication()).c_pub_cur_user
                            .toLowerCase() + ",") >= 0) {
                ((pubapplication) getApplication()).showpubDialog(
                        Dzqjmain.this, "通告",
                        ((pubapplication) getApplication()).c_cur_tz_usertext);
                ((pubapplication) getApplication()).c_cur_tz_userlist = ""; // 弹窗通知一次后，取消之前的设置
            }
        }
        super.onResume();
        // Umeng session tracking; it is paired with MobclickAgent.onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The banner task, the hint line that posts itself every 3 s and the exit timer end with
        // the screen.
        bannerExecutor.shutdownNow();
        load_handler.removeCallbacksAndMessages(null);
        tExit.cancel();
        super.onDestroy();

    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press: sets the flag and shows the quit toast; a second press while the flag
            // is still true finishes and calls exitmain.
            if (isExit == false) {
                isExit = true; // 准备退出
                ((pubapplication) getApplication()).showpubToast(getResources()
                        .getString(R.string.quit_message));
                if (!hasTask) {
                    // task runs on tExit after 2000 ms.
                    tExit.schedule(task, 2000); // 2秒后执行task
                } else {
                    // task can be scheduled only once, so a later press gets a new one.
                    tExit.schedule(new TimerTask() { @Override public void run() { isExit = false; } }, 2000);
                }
            } else {
                finish();
                ((pubapplication) getApplication()).exitmain();
            }
        }
        // false tells the caller that the key event was not handled here.
        return false;
    }

    /**
     * 数据请求完毕后
     */
    private void pull_dataloaded() {
        // Does nothing unless a refresh is running, so calling it more than once is harmless.
        if (mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
        }
    }

    @Override
    public void onSnapToTop() {
        // Pulling to the top again during a refresh does not send another request.
        if (!mInLoading) {

            mInLoading = true;
            mPullLayout.setEnableStopInActionView(true);
            // pull_mHandler starts the refresh with message 1; pull_dataloaded must run afterwards
            // to clear mInLoading and hide the header.
            pull_mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // Only an intent with a data Uri is handed to the Umeng link handler; other new intents
        // are ignored.
        if (uri != null) {
            MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
        }
    }

/*
 * Provides the adapters and helpers behind the main screen. It reads an incoming UMLink deep link
 * or install parameters, keeps two indicator dots in step with a two-page pager, and binds three
 * kinds of cells. CJAdapterHL binds picture cards that open an edit screen. DateCalAdapter binds
 * dated rows with a day count that open a tag search. GridViewTagAdapter binds tag buttons that
 * open either a tag search or a topic list. The adapters read activity fields set elsewhere in the
 * class: c_tmp_listparams for picture size, tmp_hlcol for title length and c_tmp_cur_tag as a
 * fallback tag. ViewPagerTask flips currentItem and leaves the page change itself to load_handler.
 */

	
	/**
	 * The launch link is handled first, then the install parameters are requested only while the
	 * stored flag is still false.
	 */
	private void readumengulink() { //读取友盟出来的链接
		Intent tmp_intent = getIntent();
	    Uri tmp_uri = tmp_intent.getData();
	    // A launch without a data URI, for example from the launcher icon, skips link handling but
	    // still reaches the install-parameter check.
	    if (tmp_uri != null) {
	        MobclickLink.handleUMLinkURI(this, tmp_uri, umlinkAdapter);
	    }
	    // The flag defaults to false, so a fresh install always asks; this method only reads it,
	    // so the request repeats on every call until something stores true.
	    if (!getSharedPreferences("app_umeng_ulink", MODE_PRIVATE).getBoolean("c_umeng_getparams", false)) {
	    	MobclickLink.getInstallParams(this, umlinkAdapter);
	    }
	}
    
	/**
	 * The four pull callbacks are required by the two PullRefreshLayout interfaces and are all
	 * empty, so pull events cause no action here.
	 */
	@Override
	public void onPullIn() {
	}

	@Override
	public void onPullOut() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
	}

	/**
	 * Binds only models whose sort is 16 and whose id is non-empty; for any other row getView
	 * returns convertView exactly as it was passed in.
	 */
	class CJAdapterHL extends BaseAdapter {
	    /**
	     * Copies every argument into a new ListViewModel and appends it. The list is not refreshed
	     * here, so the caller must call notifyDataSetChanged afterwards.
	     */
	    public void addMainHLListView(int list_model_sort,String list_model_id,
				  String list_model_lb,	String list_model_isfs, String list_model_edate, 
				  String list_model_wxid,String list_model_http,String list_model_title,
	    		  String list_model_pic,String list_model_price,String list_model_count,
	    		  String list_model_remark,String list_model_sdate,String list_model_yyjf,
	    		  String list_model_usersex,String list_model_pic6,String list_model_pic7,
	    		  String list_model_pic8,String list_model_pic9,String list_model_tag,
	    		  int list_model_isms,int list_model_isys) {
	        ListViewModel tmp_model = new ListViewModel();
	        tmp_model.list_model_sort = list_model_sort;
	        tmp_model.list_model_id = list_model_id;
	        tmp_model.list_model_lb = list_model_lb;
	        tmp_model.list_model_isfs = list_model_isfs;
	        tmp_model.list_model_edate = list_model_edate;
	        tmp_model.list_model_wxid = list_model_wxid;
	        tmp_model.list_model_http = list_model_http;
	        tmp_model.list_model_title = list_model_title;
	        tmp_model.list_model_pic = list_model_pic;
	        tmp_model.list_model_price = list_model_price;
	        tmp_model.list_model_count = list_model_count;
	        tmp_model.list_model_remark = list_model_remark;
	        tmp_model.list_model_sdate = list_model_sdate;
	        tmp_model.list_model_yyjf = list_model_yyjf;        
	        tmp_model.list_model_usersex = list_model_usersex; 
	        tmp_model.list_model_pic6 = list_model_pic6;        
	        tmp_model.list_model_pic7 = list_model_pic7; 
	        tmp_model.list_model_pic8 = list_model_pic8; 
	        tmp_model.list_model_pic9 = list_model_pic9;        
	        tmp_model.list_model_tag = list_model_tag;
	        tmp_model.list_model_isms = list_model_isms;  
	        tmp_model.list_model_isys = list_model_isys;
	        mModels_hl.add(tmp_model);
	    }

	    public void clean() {
	        mModels_hl.clear();
	    }

	    /**
	     * Removing by index shifts every later row down by one position.
	     */
	    public void clear(int position) {
	        mModels_hl.remove(position);
	    }

	    private Vector<ListViewModel> mModels_hl = new Vector<ListViewModel>();
	    private final class ViewHolder  {
	        private ImageView vh_pic;
	        private TextView vh_title;
	        private FrameLayout vh_flay;
	        private ImageView vh_tstb;
	        public LinearLayout vh_layprice;
	        public TextView vh_txtprice;
	        public TextView vh_txtisydt;
	        public FrameLayout vh_flayxcs;
	    }
	    private LayoutInflater mInflater_hl;
	    private Context mContext;
	    private pubapplication mApp;
	    /**
	     * Reset at the start of each getView and then filled from a new or recycled cell, so it
	     * never carries over between rows.
	     */
	    private ViewHolder list_holder_hl = null;

	    /**
	     * Shared by all picture loads: a placeholder shows while loading, no_pic shows on failure,
	     * and only the final decoded image is kept on disk.
	     */
	    RequestOptions g_img_options = new RequestOptions()
				.placeholder(R.drawable.plugin_camera_choose_back)//加载成功之前占位图
				.error(R.drawable.no_pic)//加载错误之后的错误图
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);//只缓存最终的图片
	    
	    /**
	     * The grid argument is accepted but not stored; only the context and the application
	     * object are kept.
	     */
	    public CJAdapterHL(Context context,GridView tmp_gridViewMainhl,pubapplication tmp_app) {
	        // 根据context上下文加载布局
	        mInflater_hl = LayoutInflater.from(context);
	        mContext = context;
	        mApp = tmp_app;
	    }

	    @Override
	    public int getCount() {
	        // How many items are in the data set represented by this Adapter. 
	        return mModels_hl.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // Get the data item associated with the specified position in the data set. 
	        if (position >= this.getCount()) return null;
	        return mModels_hl.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        // Get the row id associated with the specified position in the list. 
	        return position;
	    }

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        // Get a View that displays the data at the specified position in the data set. 
	        list_holder_hl = null;
	        final ListViewModel tmp_model = mModels_hl.get(position);
	        	// Rows that fail either test fall through with no binding at all.
	        	if (tmp_model.list_model_sort == 16) {
	        		if (tmp_model.list_model_id.length() != 0) {
	            		// A recycled view is assumed to be a listmainviewhkcj cell whose tag is a
	            		// ViewHolder; the cast on getTag depends on that.
	            		if (convertView == null) {
	                		list_holder_hl = new ViewHolder(); 
	                		// Inflate a new view hierarchy from the specified xml resource. 
	                		convertView = mInflater_hl.inflate(R.layout.listmainviewhkcj, null);
	                		list_holder_hl.vh_pic = convertView.findViewById(R.id.img_listmainviewhkcj_pic);
	                		list_holder_hl.vh_title = convertView.findViewById(R.id.txt_listmainviewhkcj_name);
	                		list_holder_hl.vh_flay = convertView.findViewById(R.id.fLay_listmainviewhkcj_tstb);
	                		list_holder_hl.vh_tstb = convertView.findViewById(R.id.img_listmainviewhkcj_tstb);
	                		list_holder_hl.vh_layprice = convertView.findViewById(R.id.lay_listmainviewhkcj_price);
	                		list_holder_hl.vh_txtprice = convertView.findViewById(R.id.txt_listmainviewhkcj_price);
	                		list_holder_hl.vh_txtisydt = convertView.findViewById(R.id.txt_listmainviewhkcj_isydt);
	                		list_holder_hl.vh_flayxcs = convertView.findViewById(R.id.fLay_listmainviewhkcj_xcs);
	                		convertView.setTag(list_holder_hl);        
	                 } else {
	                		list_holder_hl = (ViewHolder) convertView.getTag();
	                 }
	                 list_holder_hl.vh_pic.setLayoutParams(c_tmp_listparams);
	                 // Any URL of three or more characters goes to Glide. Shorter values,
	                 // including empty ones, show no_pic directly.
	                 if (tmp_model.list_model_pic.length() > 2)
	                	 Glide.with(mContext)
	                	 .load(tmp_model.list_model_pic)
	                	 .apply(g_img_options)
	                	 .into(list_holder_hl.vh_pic);
	                 else
	                	list_holder_hl.vh_pic.setImageResource(R.drawable.no_pic);
	                 list_holder_hl.vh_flay.setVisibility(View.VISIBLE);
	                // Example: a 14-character title becomes its first 11 characters plus "..."
	                // when tmp_hlcol is 2, otherwise its first 8 plus "...". A 10-character title
	                // is shown whole only when tmp_hlcol is 2.
	                if (tmp_model.list_model_title.length() > 8) {
	                	if (tmp_hlcol == 2) {
	                		if (tmp_model.list_model_title.length() > 11) {
	                			list_holder_hl.vh_title.setText(tmp_model.list_model_title.substring(0, 11) + "...");
	                		} else {
	                			list_holder_hl.vh_title.setText(tmp_model.list_model_title);
	                		}
	                	} else {
	                		list_holder_hl.vh_title.setText(tmp_model.list_model_title.substring(0, 8) + "...");
	                	}
	                } else {
	                	list_holder_hl.vh_title.setText(tmp_model.list_model_title);
	                }
	                // The badge depends only on whether list_model_isys exceeds 486.
	                if (tmp_model.list_model_isys > 486) {
	     			   list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_ico_cy);
	     		    } else {
	     		    	list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_yl);
	     		   }
	                // The listener is replaced on every bind so that a recycled cell opens the
	                // model now shown in it. pic7, pic8 and count are stored but not passed on.
	                list_holder_hl.vh_pic.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {	
	                    	openwebeditmain(tmp_model.list_model_http,tmp_model.list_model_id,
	                   		 tmp_model.list_model_lb,tmp_model.list_model_isfs,
	                   		 tmp_model.list_model_wxid,tmp_model.list_model_title, tmp_model.list_model_pic,
	                   		 tmp_model.list_model_price, tmp_model.list_model_remark,tmp_model.list_model_sdate,
	                   		 tmp_model.list_model_edate, tmp_model.list_model_yyjf,
	                   		 tmp_model.list_model_usersex,tmp_model.list_model_pic6,
	                   		 tmp_model.list_model_pic9,tmp_model.list_model_tag);
	                    }
	                 });
	          }
	        }
	        
	        return convertView;
	    }
	}
	
	/**
	 * Lists dated entries with a countdown. Clicking a row opens ListmainSou filtered by that
	 * row's tag, with c_in_fs set to 4.
	 */
	public class DateCalAdapter extends BaseAdapter {
	    /**
	     * Only these six fields are filled; the other ListViewModel fields keep their defaults.
	     */
	    public void addDateList(int list_model_sort, String list_model_title,String list_model_sdate,
								String list_model_date, String list_model_isfs, String list_model_istj) {
	        ListViewModel tmp_model = new ListViewModel();
	        tmp_model.list_model_sort = list_model_sort;
	        tmp_model.list_model_title = list_model_title;
	        tmp_model.list_model_sdate = list_model_sdate;
	        tmp_model.list_model_date = list_model_date;
	        tmp_model.list_model_isfs = list_model_isfs;
	        tmp_model.list_model_istj = list_model_istj;
	        mModels_mb.add(tmp_model);
	    }

	    public void clean() {
	        mModels_mb.clear();
	    }

	    public void clear(int position) {
	        mModels_mb.remove(position);
	    }

	    private Vector<ListViewModel> mModels_mb = new Vector<ListViewModel>();
	    public final class ViewHolder_mb  {
	        private LinearLayout vh_layc;
	        private TextView vh_title;
	        private TextView vh_date;
	        private LinearLayout vh_laynum;
	        private TextView vh_num;
	        private TextView vh_tint;
	    }
	    private LayoutInflater mInflater_mb;
	    private Context mContext_mb;
	    ViewHolder_mb list_mbholder = null;

	    public DateCalAdapter(Context context) {
	        // 根据context上下文加载布局
	        mInflater_mb = LayoutInflater.from(context);
	        mContext_mb = context;
	    }

	    @Override
	    public int getCount() {
	        // How many items are in the data set represented by this Adapter. 
	        return mModels_mb.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // Get the data item associated with the specified position in the data set. 
	        if (position >= this.getCount()) return null;
	        return mModels_mb.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        // Get the row id associated with the specified position in the list. 
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // Get a View that displays the data at the specified position in the data set. 
	        list_mbholder = null;
	        final ListViewModel tmp_model = mModels_mb.get(position);
	        // convertView is ignored, and each call inflates and looks up a new row, so no holder
	        // is ever reused.
	        list_mbholder = new ViewHolder_mb(); 
	        convertView = mInflater_mb.inflate(R.layout.listmainviewdatecal, null);
	        list_mbholder.vh_layc = convertView.findViewById(R.id.lay_listmainviewdatecal_cont);
	        list_mbholder.vh_title = convertView.findViewById(R.id.txt_listmainviewdatecal_name);
	        list_mbholder.vh_date = convertView.findViewById(R.id.txt_listmainviewdatecal_date);
	        list_mbholder.vh_num = convertView.findViewById(R.id.txt_listmainviewdatecal_num);
	        list_mbholder.vh_tint = convertView.findViewById(R.id.txt_listmainviewdatecal_tint);
	        list_mbholder.vh_laynum = convertView.findViewById(R.id.lay_listmainviewdatecal_num);
	        // Rows with sort 0 hide the day-count block. Their click also uses c_tmp_cur_tag
	        // instead of the row title.
	        if(tmp_model.list_model_sort == 0) {
	        	list_mbholder.vh_laynum.setVisibility(View.GONE);
	        } else {
	        	list_mbholder.vh_laynum.setVisibility(View.VISIBLE);
	        }
	        list_mbholder.vh_title.setText(tmp_model.list_model_title);
	        list_mbholder.vh_date.setText(tmp_model.list_model_sdate + " " + tmp_model.list_model_istj);
	        // A day count of "0" shows 今 over 天. Otherwise the count is shown with 天后, so "5"
	        // shows 5 over 天后.
	        if (tmp_model.list_model_isfs.equalsIgnoreCase("0")) {
	        	list_mbholder.vh_num.setText("今");
	        	list_mbholder.vh_tint.setText("天");
	        } else {
	        	list_mbholder.vh_num.setText(tmp_model.list_model_isfs);
	        	list_mbholder.vh_tint.setText("天后");
	        }
	        list_mbholder.vh_layc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tmp_cur_tag, tmp_tag_name;
					if (tmp_model.list_model_sort == 0) {
						tmp_cur_tag = c_tmp_cur_tag;
						tmp_tag_name = c_tmp_cur_tag;
					} else {
						tmp_cur_tag = tmp_model.list_model_title;
						tmp_tag_name = tmp_model.list_model_title;
					}
			      	// Every 节 is removed from the tag that is sent, while c_in_showtag keeps the
			      	// full name. A title ending in 节 is searched without it but displayed with it.
			      	tmp_cur_tag = tmp_cur_tag.replace("节", "");
					Intent intent=new Intent();
					intent.setClass(Dzqjmain.this, ListmainSou.class);
					// All search fields except the two tag values are sent empty. The 4 in c_in_fs
					// is what separates this entry point from the tag buttons, which send 1.
					Bundle bundle = new Bundle();
					bundle.putString("c_in_tag", tmp_cur_tag);
					bundle.putString("c_in_showtag", tmp_tag_name);
					bundle.putString("c_in_soukey", "" );
					bundle.putString("c_in_type", "");	
					bundle.putString("c_in_sort", "");
					bundle.putString("c_in_sortxl", "");
					bundle.putString("c_in_cynum", "");
					bundle.putString("c_in_title", "");
					bundle.putString("c_in_lana", "");
					bundle.putInt("c_in_fs", 4);
			    	intent.putExtras(bundle);		
					startActivity(intent);				
					}
				});
	        return convertView;
	    }
	}
	
	/**
	 * Each string is either a plain tag or "shown name_tag". The resource string sylm_more opens
	 * the topic list instead of a search.
	 */
	private class GridViewTagAdapter extends BaseAdapter {
	    ViewHolder list_bgholder = null;
	    private Context mContext;
	    private List<String> mTags;
	 
	    public GridViewTagAdapter(Context mContext, List<String> tags) {
	    	// Only the application context is kept, and it is used for inflation. Colors and
	    	// strings come from the enclosing activity's getResources.
	    	this.mContext = mContext.getApplicationContext();
	        this.mTags = tags;
	    }
	 
	    @Override
	    public int getCount() {
	        return mTags.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	    	 if (position >= this.getCount()) return null;
	        return mTags.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	 
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	    	list_bgholder = null;
	       if (convertView == null) {
	    	   list_bgholder = new ViewHolder();
                LayoutInflater mInflater = LayoutInflater.from(mContext);
				convertView = mInflater.inflate(R.layout.sorttxtlistview, null);
				list_bgholder.vh_sorttxt = convertView.findViewById(R.id.btn_sorttxtlistview);
	            convertView.setTag(list_bgholder);
          } else {
	            list_bgholder = (ViewHolder) convertView.getTag();
	          }
	        
	        // Background, color and size are reset on every bind, so a recycled button never keeps
	        // earlier styling.
	        list_bgholder.vh_sorttxt.setBackgroundResource(0);
	        list_bgholder.vh_sorttxt.setTextColor(getResources().getColor(R.color.blue_2));
			list_bgholder.vh_sorttxt.setTextSize(13);
			// 标签格式为“显示名_标签”，按钮只显示“_”前的部分
			if (mTags.get(position).length() > 0) {
				String tmp_tag = mTags.get(position);
				// Only an underscore after the first character splits the text. "A_b" shows "A",
				// while "_b" or a string without an underscore shows whole.
				String tmp_show = tmp_tag.indexOf("_") > 0 ? tmp_tag.substring(0, tmp_tag.indexOf("_")) : tmp_tag;
				list_bgholder.vh_sorttxt.setText(tmp_show);
			} else {
				list_bgholder.vh_sorttxt.setText("");
			}
			list_bgholder.vh_sorttxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tmp_cur_tag = mTags.get(position);
					// The comparison ignores case and runs before any splitting, so the more entry
					// must match the resource string exactly apart from case.
					if (tmp_cur_tag.equalsIgnoreCase(getResources().getString(R.string.sylm_more))) {
						Intent intent=new Intent();
						intent.setClass(Dzqjmain.this, ListmainZT.class);
						Bundle bundle = new Bundle();
						bundle.putString("c_in_sort", "");
						bundle.putInt("c_in_lm", 1);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						String tmp_tag_name;
						// Only the first underscore splits the entry. "N_a_b" is shown as "N" and
						// searched as "a_b", while a string without an underscore is used for
						// both.
						if (tmp_cur_tag.indexOf("_") > 0) {
							tmp_tag_name = tmp_cur_tag.substring(0, tmp_cur_tag.indexOf("_"));
							tmp_cur_tag = tmp_cur_tag.substring(tmp_cur_tag.indexOf("_") + 1);
						} else {
							tmp_tag_name = tmp_cur_tag;
						}
						Intent intent=new Intent();
						intent.setClass(Dzqjmain.this, ListmainSou.class);
						Bundle bundle = new Bundle();
						bundle.putString("c_in_tag", tmp_cur_tag);
						bundle.putString("c_in_showtag", tmp_tag_name);
						bundle.putString("c_in_soukey", "" );
						bundle.putString("c_in_type", "");
						bundle.putString("c_in_sort", "");
						bundle.putString("c_in_sortxl", "");
						bundle.putString("c_in_cynum", "");
						bundle.putString("c_in_title", "");
						bundle.putString("c_in_lana", "");
						// The value 1 marks this as a tag-button search, as opposed to the 4 sent
						// from DateCalAdapter.
						bundle.putInt("c_in_fs", 1);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});
	 
	        return convertView;
	    }
	    public final class ViewHolder  {
	        public Button vh_sorttxt;
	    }
	}
}
