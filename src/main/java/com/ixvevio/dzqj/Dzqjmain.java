/*
 * Runs the app's home screen and applies server-driven settings to it. Background work hands its
 * results to load_handler as messages with a "msg_a" string, and the main thread acts on them by
 * what-code. Case 20 reads fields on pubapplication to choose which modules, route slots, tags,
 * banners, update prompt and overlay are shown. A Umeng link listener turns deep-link and
 * first-install parameters into navigation, loads or SharedPreferences entries. A scheduled
 * executor flips the two-page banner every five seconds through message 22.
 */
package com.ixvevio.dzqj;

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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as PullRefreshLayout's pull and pull-state listener; pull_mHandler below calls
 * pull_dataloaded after a delay.
 */
public class Dzqjmain extends LanBaseActivity implements
		PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {

	/**
	 * Static, so the value outlives any one instance of this activity; the TimerTask below is the
	 * only shown writer of both flags.
	 */
	private static boolean hasTask;
	private static boolean isExit;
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
  				String tmpxml = msg.getData().getString("msg_a");
  	    		// The "@error@" sentinel sets c_cur_auyouset to 0 and skips all the setup below;
  	    		// any other result, even an empty one, goes on.
  	    		String xml00=((pubapplication) getApplication()).readwebauyousetdatatoxml(tmpxml);
  	    		if (xml00.equalsIgnoreCase("@error@")==true){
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
                	if (xml00.length()>0){
                		if (((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
                			((pubapplication) getApplication()).c_pub_App_updatemode="2";
                		}else if(!((pubapplication) getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
                			apkupdatedownhint(xml00,((pubapplication) getApplication()).c_pub_App_updatemode);//升级提示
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
				String tmpxml25 = msg.getData().getString("msg_a");
  	    		webhlqjiddatatoxml(tmpxml25);
            	break;
            case 90:
                String tmpxml90 = msg.getData().getString("msg_a");
                // The list result is parsed with the fixed argument "20" and fills adapter_hl.
                webhlqjdatatoxml(tmpxml90,"20",adapter_hl);
              	break;
            case 23: // 专题数据
        		String tmpxml23 = msg.getData().getString("msg_a");
        		webztmbdatatoxml(tmpxml23);
              	break;
            case 40: // 从服务器检查账号是否有推广员扩充数据
            	String tmpxml40 = msg.getData().getString("msg_a");
				// c_cur_useradset becomes 1 only when parsing returns true. The same "1"-flag
				// logout as case 3 then follows.
				if (((pubapplication) getApplication()).webuseraddatatoxml(tmpxml40)){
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
        	// Keys are compared without regard to case, but each value is read with the lowercase
        	// key. Unknown keys are ignored, and any variable not matched stays "".
        	for (String key : params.keySet()) {  
        		if(key.equalsIgnoreCase("c_lb")){
        			c_lb=params.get("c_lb");
        		}else if(key.equalsIgnoreCase("c_soutag")){
        			c_soutag=params.get("c_soutag");
        		}else if(key.equalsIgnoreCase("c_soutype")){
        			c_soutype=params.get("c_soutype");
        		}else if(key.equalsIgnoreCase("c_sousort")){
        			c_sousort=params.get("c_sousort");
        		}else if(key.equalsIgnoreCase("c_sousortxl")){
        			c_sousortxl=params.get("c_sousortxl");
        		}else if(key.equalsIgnoreCase("c_souid")){
        			c_souid=params.get("c_souid");
        		}else if(key.equalsIgnoreCase("c_soulana")){
        			c_soulana=params.get("c_soulana");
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
        		String getUri=path.toString().toLowerCase();
        		if (getUri.indexOf("c_tjuser=")>0 && ((pubapplication) getApplication()).c_pub_cur_user.length()==0){
        			// The 9 skips past "c_tjuser=", and the value runs to the next '&'. Example:
        			// "...?c_tjuser=abc&x=1" gives "abc". The first saved referrer wins: a stored
        			// value replaces the parsed one, and otherwise the parsed one is saved.
        			c_tjuser=getUri.substring(getUri.indexOf("c_tjuser=")+9);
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
        		if (getUri.indexOf("c_hyts=")>0){
        			// The 7 skips past "c_hyts=". The value is saved only when none is stored yet,
        			// and "null" or "undefined" is never saved.
        			String c_umeng_hyts=getUri.substring(getUri.indexOf("c_hyts=")+7);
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
	        		if (getUri.indexOf("c_zchy=")>0){
	        			String c_umeng_zhanghao=getUri.substring(getUri.indexOf("c_zchy=")+7);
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
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(new ViewPagerTask(), 0, 5, TimeUnit.SECONDS);
    }


}
