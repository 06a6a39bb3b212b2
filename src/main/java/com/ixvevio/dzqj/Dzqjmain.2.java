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
package com.ixvevio.dzqj;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

/**
 * Main screen activity. onInit finds the views, attaches the click and animation handlers
 * and creates the grid adapters.
 */
public class Dzqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener,
PullRefreshLayout.OnPullStateListener{ 

	/**
	 * Header texts of the pull-to-refresh panel; onInit sets both to fixed string resources.
	 */
	private TextView mActionText;
	private TextView mTimeText;
	
	/**
	 * Adapter for gview_dzqjmain_hkyf, created in onInit with only this activity as input.
	 */
	DateCalAdapter datecaladapter;		
	/**
	 * Receives the messages this activity posts, such as what 21 from onInit. It is not assigned
	 * in onInit, so it has to be set before onInit runs, otherwise sendMessage throws
	 * NullPointerException.
	 */
	private Handler load_handler;	
	/**
	 * Loading overlay inflated from R.layout.loadshow and laid over the whole root layout; it
	 * stays GONE until something shows it.
	 */
	private View loadshowFramelayout=null;
	
	/**
	 * Rotating hint lines, split on '@' from c_cur_main_dthint. Empty fields between two '@' stay
	 * as empty entries, while trailing empty fields are dropped by split.
	 */
	private String[] txt_gd_items;
	TextSwitcher txt_dzqjmain_tghint;	
	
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
	FrameLayout flay_dzqjmain_yqhl;
	
	/**
	 * Pull container that calls back into this activity through OnPullListener and
	 * OnPullStateListener.
	 */
	private PullRefreshLayout mPullLayout ;
	
	RelativeLayout dzqjmain_RLayout;
	
	LinearLayout lay_dzqjmain_tz_c;
	ImageView img_dzqjmain_tzpic_c;
	
	/**
	 * Topic tags for the three topic images. Each click checks the array length before indexing,
	 * so a shorter array makes the later images show a toast instead of opening. An entry in the
	 * form show_tag is split at its first underscore.
	 */
	String[] arr_zttaglist = new String[2];
	TextView txt_dzqjmain_xc;
	TextView txt_dzqjmain_bb;
	ImageView img_dzqjmain_bb;

	TextView txt_dzqjmain_xl_a;
	TextView txt_dzqjmain_xl_b;
	TextView txt_dzqjmain_xl_c;
	TextView txt_dzqjmain_xl_d;
	
	ImageView img_dzqjmain_xl_a;
	ImageView img_dzqjmain_xl_b;	
	ImageView img_dzqjmain_xl_c;	
	ImageView img_dzqjmain_xl_d;
	
	ImageView img_dzqjmain_xc;
	
	/**
	 * Layout parameters sized to one grid column width with wrapped height; built once in onInit
	 * after tmp_colwidth is known.
	 */
	RelativeLayout.LayoutParams c_tmp_listparams;
	
	LinearLayout lay_dzqjmain_bb;
	LinearLayout lay_dzqjmain_hl;
	LinearLayout lay_dzqjmain_yqh;
	LinearLayout lay_dzqjmain_hk;
	
	LinearLayout lay_dzqjmain_hbsj;	
	LinearLayout lay_dzqjmain_xcs;
	
	HorizontalScrollView hlay_dzqjmain_tag;	
	
	LinearLayout lay_dzqjmain_foot_cy;
	LinearLayout lay_dzqjmain_foot_sp;	
	LinearLayout lay_dzqjmain_dgxc;
	
	HorizontalScrollView hlay_dzqjmain_hkyf;
	
	GridView gview_dzqjmain_tag;
	GridView gview_dzqjmain_hl;
	GridView gview_dzqjmain_hkyf;
	/**
	 * Adapter of the hl grid, built from the activity, the grid itself and the application object.
	 */
	private CJAdapterHL adapter_hl;
	
	RelativeLayout ray_dzqjmain_cal;
	
	LinearLayout lay_dzqjmain_ztmb;
	ImageView img_dzqjmain_ztmb_a;
	ImageView img_dzqjmain_ztmb_b;
	ImageView img_dzqjmain_ztmb_c;
	
	/**
	 * The five shortcut values taken in order from c_cur_cj_mainxllm. The first four feed the xl
	 * tiles a to d, and the fifth feeds the lpdz text when the language is not 1. A value that
	 * isNum accepts is used as a category code; any other value is used as a search tag.
	 */
	private String tmp_qh_xl_a="";
	private String tmp_qh_xl_b="";
	private String tmp_qh_xl_c="";
	private String tmp_qh_xl_d="";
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
		
		dzqjmain_RLayout=(RelativeLayout)findViewById(R.id.dzqjmain_RLayout);
		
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
		mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_dzqjmain);
		mPullLayout.setOnActionPullListener(this);
		mPullLayout.setOnPullStateChangeListener(this);
		// Hides the default progress and icon views of the pull header, leaving only the note and
		// time texts.
		findViewById(android.R.id.progress).setVisibility(View.GONE);
		findViewById(android.R.id.icon).setVisibility(View.GONE);
		mActionText = (TextView) findViewById(R.id.pull_note);
		mTimeText = (TextView) findViewById(R.id.refresh_time);	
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
		img_dzqjmain_tzpic_c = (ImageView) findViewById(R.id.img_dzqjmain_tzpic_c);		
		// The promo banner starts hidden. Its click reads c_cur_tz_flag_c at click time. Flag '0'
		// does nothing. Every other flag needs c_cur_tz_azurl_c to be longer than one character,
		// or a toast is shown.
		lay_dzqjmain_tz_c = (LinearLayout) findViewById(R.id.lay_dzqjmain_tz_c);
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
							 String tmp_tzurl_one=((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c;
							 if (tmp_tzurl_one.indexOf("?login=yes")>0 && ((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()==0){			
									 Intent intent =  new Intent();  
									 intent.setClass(Dzqjmain.this, UserLogin.class);  
									 startActivity(intent);
								 }else {
									 if (tmp_tzurl_one.indexOf("c_app=xxx")>0){											 
										 tmp_tzurl_one=tmp_tzurl_one.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));											 
									 }	
									 if (tmp_tzurl_one.indexOf("c_market=xxx")>0){											 
										 tmp_tzurl_one=tmp_tzurl_one.replace("c_market=xxx","c_market="+getResources().getString(R.string.umeng_channel));											 
									 }										
									 if (((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user.length()>0){
										 tmp_tzurl_one+=((pubapplication) Dzqjmain.this.getApplication()).c_pub_cur_user;
									 }										 		
									 callopenweb(tmp_tzurl_one,0,0,"","","",0);
								 }
						 }else if (((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("2")){	
							// Flag '2' hands the stored address to whichever app handles
							// ACTION_VIEW for it.
							Uri uri = Uri.parse(((pubapplication) Dzqjmain.this.getApplication()).c_cur_tz_azurl_c);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);						 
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
		
		txt_dzqjmain_tghint=(TextSwitcher)findViewById(R.id.txt_dzqjmain_tghint);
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
		Message handle_main=load_handler.obtainMessage(1);
		handle_main.what=21;	
		load_handler.sendMessage(handle_main);		
		
		//初始化数据
		hlay_dzqjmain_tag=(HorizontalScrollView)findViewById(R.id.hlay_dzqjmain_tag);				
		// The tag strip and the topic block both start GONE, and nothing in onInit makes them
		// visible.
		hlay_dzqjmain_tag.setVisibility(View.GONE);	
		gview_dzqjmain_tag=(GridView)findViewById(R.id.gview_dzqjmain_tag);			
		
		lay_dzqjmain_ztmb=(LinearLayout)findViewById(R.id.lay_dzqjmain_ztmb);
		lay_dzqjmain_ztmb.setVisibility(View.GONE);
		img_dzqjmain_ztmb_a=(ImageView)findViewById(R.id.img_dzqjmain_ztmb_a);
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
		img_dzqjmain_ztmb_b=(ImageView)findViewById(R.id.img_dzqjmain_ztmb_b);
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
		img_dzqjmain_ztmb_c=(ImageView)findViewById(R.id.img_dzqjmain_ztmb_c);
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
		
		ImageView img_dzqjmain_ztmb_l=(ImageView)findViewById(R.id.img_dzqjmain_ztmb_l);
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
		ImageView img_dzqjmain_ztmb_r=(ImageView)findViewById(R.id.img_dzqjmain_ztmb_r);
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
		
		RelativeLayout ray_dzqjmain_sou=(RelativeLayout)findViewById(R.id.ray_dzqjmain_sou);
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
				Dzqjmain.this.startActivityForResult(intent, 1000);	 
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);							
			}				
		});
		
		ray_dzqjmain_cal=(RelativeLayout)findViewById(R.id.ray_dzqjmain_cal);	
		// INVISIBLE hides the calendar entry but keeps its space in the layout. The rotation
		// animation is still started on its image.
		ray_dzqjmain_cal.setVisibility(View.INVISIBLE);
		ImageView img_dzqjmain_cal=(ImageView)findViewById(R.id.img_dzqjmain_cal);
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
		
		
		
		LinearLayout lay_dzqjmain_foot_hl=(LinearLayout)findViewById(R.id.lay_dzqjmain_foot_hl);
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
		
		lay_dzqjmain_foot_cy=(LinearLayout)findViewById(R.id.lay_dzqjmain_foot_cy);		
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
		
		lay_dzqjmain_foot_sp=(LinearLayout)findViewById(R.id.lay_dzqjmain_foot_sp);		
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
		
		lay_dzqjmain_hbsj=(LinearLayout)findViewById(R.id.lay_dzqjmain_hbsj);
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
		
		lay_dzqjmain_dgxc=(LinearLayout)findViewById(R.id.lay_dzqjmain_dgxc);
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
		
		lay_dzqjmain_xcs=(LinearLayout)findViewById(R.id.lay_dzqjmain_xcs);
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

		LinearLayout lay_dzqjmain_foot_my=(LinearLayout)findViewById(R.id.lay_dzqjmain_foot_my);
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
		
		lay_dzqjmain_hl=(LinearLayout)findViewById(R.id.lay_dzqjmain_hl);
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
		
		img_dzqjmain_bb=(ImageView)findViewById(R.id.img_dzqjmain_bb);
		txt_dzqjmain_bb=(TextView)findViewById(R.id.txt_dzqjmain_bb);		
		lay_dzqjmain_bb=(LinearLayout)findViewById(R.id.lay_dzqjmain_bb);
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
		
		lay_dzqjmain_yqh=(LinearLayout)findViewById(R.id.lay_dzqjmain_yqh);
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
		
		lay_dzqjmain_hk=(LinearLayout)findViewById(R.id.lay_dzqjmain_hk);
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
		
		img_dzqjmain_xc=(ImageView)findViewById(R.id.img_dzqjmain_xc);
		txt_dzqjmain_xc=(TextView)findViewById(R.id.txt_dzqjmain_xc);		
		LinearLayout lay_dzqjmain_xc=(LinearLayout)findViewById(R.id.lay_dzqjmain_xc);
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
		LinearLayout lay_dzqjmain_xl_a=(LinearLayout)findViewById(R.id.lay_dzqjmain_xl_a);
		img_dzqjmain_xl_a=(ImageView)findViewById(R.id.img_dzqjmain_xl_a);
		txt_dzqjmain_xl_a=(TextView)findViewById(R.id.txt_dzqjmain_xl_a);	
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
		LinearLayout lay_dzqjmain_xl_b=(LinearLayout)findViewById(R.id.lay_dzqjmain_xl_b);
		img_dzqjmain_xl_b=(ImageView)findViewById(R.id.img_dzqjmain_xl_b);
		txt_dzqjmain_xl_b=(TextView)findViewById(R.id.txt_dzqjmain_xl_b);	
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
		LinearLayout lay_dzqjmain_xl_c=(LinearLayout)findViewById(R.id.lay_dzqjmain_xl_c);
		img_dzqjmain_xl_c=(ImageView)findViewById(R.id.img_dzqjmain_xl_c);
		txt_dzqjmain_xl_c=(TextView)findViewById(R.id.txt_dzqjmain_xl_c);	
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
		LinearLayout lay_dzqjmain_xl_d=(LinearLayout)findViewById(R.id.lay_dzqjmain_xl_d);
		img_dzqjmain_xl_d=(ImageView)findViewById(R.id.img_dzqjmain_xl_d);
		txt_dzqjmain_xl_d=(TextView)findViewById(R.id.txt_dzqjmain_xl_d);	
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
		
		LinearLayout lay_dzqjmain_xl_e=(LinearLayout)findViewById(R.id.lay_dzqjmain_xl_e);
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
		
		TextView txt_dzqjmain_lpdz=(TextView)findViewById(R.id.txt_dzqjmain_lpdz);	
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
		final TextView txt_dzqjmain_pyqwa=(TextView)findViewById(R.id.txt_dzqjmain_pyqwa);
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
		
		((TextView)findViewById(R.id.lay_dzqjmain_hlmore)).setOnClickListener(new OnClickListener(){                            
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
		flay_dzqjmain_yqhl=(FrameLayout)findViewById(R.id.flay_dzqjmain_yqhl);
		ImageView img_dzqjmain_yqhl_close=(ImageView)findViewById(R.id.img_dzqjmain_yqhl_close);
		img_dzqjmain_yqhl_close.setOnClickListener(new OnClickListener(){                            
			@Override
			public void onClick(View v){
				flay_dzqjmain_yqhl.setVisibility(View.GONE);
			}
		});	
		final ImageView img_dzqjmain_yqhl=(ImageView)findViewById(R.id.img_dzqjmain_yqhl);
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
		
		gview_dzqjmain_hl=(GridView)findViewById(R.id.gview_dzqjmain_hl);	
		gview_dzqjmain_hl.setNumColumns(tmp_hlcol);
		// The column count is set on the grid before the adapter is attached. CJAdapterHL receives
		// the grid and the application object along with the activity.
		adapter_hl=new CJAdapterHL (this,gview_dzqjmain_hl,((pubapplication) getApplication()));	
		gview_dzqjmain_hl.setAdapter(adapter_hl); 
		
		hlay_dzqjmain_hkyf=(HorizontalScrollView)findViewById(R.id.hlay_dzqjmain_hkyf);	
		gview_dzqjmain_hkyf=(GridView)findViewById(R.id.gview_dzqjmain_hkyf);	
		// The hkyf grid sits inside a horizontal scroller, and its adapter is built from the
		// activity alone.
		datecaladapter=new DateCalAdapter(this);		
		gview_dzqjmain_hkyf.setAdapter(datecaladapter); 
			
		// Task 1 is the last setup step and starts only after both grid adapters are attached.
		load_Thread(1,"","");
	}
	
}
