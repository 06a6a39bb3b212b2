/*
 * Shows a paged list read as XML from a web endpoint, in one of two modes set by the "c_in_type"
 * extra: "1" lists commissioned videos with upload, delete, remark and generate actions, and any
 * other value lists invitation copy records that open in an embedded WebView. Each network request
 * goes through load_Thread on a worker thread, which posts the reply string to load_handler; the
 * message's what code picks the refresh or result method that runs on the UI thread. Those methods
 * parse the XML into NBWTSPAdapter rows and set endOfList, which the scroll listener checks,
 * together with m_cur_page and m_cur_listitemcount, before fetching the next page of 20. A
 * full-screen loading overlay is shown and hidden through closeloadshowpar, and pull-to-refresh
 * reloads page 1 through pull_mHandler.
 */
package com.ixvevio.dzqj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.MD5;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.ixvevio.dzqj.tools.VideoView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements both pull listener interfaces so that PullRefreshLayout calls onPullOut, onPullIn and
 * onSnapToTop below. Most state sits in fields shared by UI callbacks, while worker threads read
 * only values captured as finals when they start.
 */
public class ListmainNBWTSP extends LanBaseActivity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener {
	/**
	 * What codes for pull_mHandler only: MSG_LOADING starts a reload, and MSG_LOADED is sent one
	 * second later to reset the pull header.
	 */
	private static final int MSG_LOADING = 0x1;
    private static final int MSG_LOADED = 0x2;
   
    private View mProgress;
    private View mActionImage;
    private TextView mActionText;
    private TextView mTimeText;
    private PullRefreshLayout mPullLayout;

    private Animation mRotateUpAnimation;
    private Animation mRotateDownAnimation;
	                    
	ListView       mListView;
	Button btn_frameviewshow_share,btn_frameviewshow_queren;
	WebView wv_framewebview;
    
	/**
	 * Message code for load_handler that only hides the loading overlay; 99 stays apart from the
	 * request codes 1, 2, 3, 4, 8 and 9 that load_Thread uses as message what values.
	 */
	private final int MSG_LOADBK=99;
	/**
	 * Request code passed to startActivityForResult when a row's upload button opens Listmp4Loc;
	 * onActivityResult acts only on this code.
	 */
	private final int REQUEST_CODE_PICK_VIDEO=1006;
	FrameLayout flay_usermonerylist_nodata;
	TextView txttitle_framewebview,txt_usermonerylist_nodata;
	/**
	 * c_cur_tmp_glid is set when a copy record's button is tapped and read later by the WebView
	 * overlay's confirm button, so the confirm applies to the record opened last.
	 */
	String c_cur_vediopath,c_cur_tmp_glid="";//等待上传的路径及当前的广联ID号
	RelativeLayout rlay_usermonerylist_footer;

	private boolean isPaused = false;
	/**
	 * Read once in onInit and used only in onPrepared to fit the video to the screen; nothing in
	 * this class updates them afterwards.
	 */
	private int c_screen_w = 0;//屏幕宽、高
	private int c_screen_h = 0;
	private View viewshowFramelayout = null;//视频
	private View loadshowFramelayout = null;//等待层
	private View webviewFramelayout = null;//浏览器

	/**
	 * Both are overwritten from the launching intent's extras in onCreate and then defaulted when
	 * empty; c_afferent_user is sent as c_uid in every list request and stored in every row.
	 */
	private String c_afferent_type = "1",c_afferent_user = "";//传进来的类型，1-待定制的视频管理，2-查看复制，用户ID
	/**
	 * Only cleared in load_Thread; each worker keeps its reply in a local variable of the same
	 * name, so threads do not share a reply buffer.
	 */
	private String cur_tmp_returnxml = "";//数据返回值
	NBWTSPAdapter adapter;
	/**
	 * Number of the last page requested; each first-page refresh sets it back to 1 along with
	 * m_cur_listitem and m_cur_listitemcount.
	 */
	private int m_cur_page = 1;//分页用
	/**
	 * Holds the lastItem value that last started a page load, so repeated onScroll calls at the
	 * same scroll position do not request the same page twice.
	 */
	private int m_cur_listitem =0;//用于判断循环分页的当前位置变量       
	/**
	 * Row count at which the next page is requested; it grows by 20 per page because every list
	 * request asks for 20 rows.
	 */
	private int m_cur_listitemcount =20;//用于判断循环分页的当前循环条目数量      
	MediaController mMediaCtrl;
	private VideoView mVideoView;
	/**
	 * Id of the row whose upload or remark button was used last; it is set before the picker opens
	 * or the remark dialog shows, and updatewtsp sends it as c_bmid.
	 */
	private String c_tmp_cur_spid = "";
	/**
	 * True from onSnapToTop until pull_dataloaded runs; while it is set, the pull callbacks leave
	 * the header text and arrow animation alone.
	 */
	private boolean mInLoading = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds content, which is why it
		// comes before super.onCreate and the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
  		setContentView(R.layout.usermonerylist);
  		// The thread policy only logs disk and network use on the main thread; the VM policy's
  		// penaltyDeath ends the process when a leaked SQLite object is detected.
  		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build()); 
  	  	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
  	  	
  		// With no logged-in user, the login screen is started and this activity is asked to
  		// finish.
  		if(((pubapplication)getApplication()).c_pub_cur_user.length()==0){
    		Intent intent = new Intent();
    		intent.setClass(ListmainNBWTSP.this, UserLogin.class);
    		startActivity(intent);
    		finish();
    	}
  		// Extras replace the defaults "1" and ""; the two checks below put a default back when an
  		// extra is empty.
  		Bundle bunde = this.getIntent().getExtras();
        if(bunde!=null){
        	c_afferent_type=bunde.getString("c_in_type");
        	c_afferent_user=bunde.getString("c_in_user");
        }
        if(c_afferent_type.length()==0) c_afferent_type="1";//没有传入类型时，默认为查看待定制视频
        if(c_afferent_user.length()==0) c_afferent_user=((pubapplication) getApplication()).c_pub_cur_user;//用户ID没有的话就是本身的
        
  		onInit();
	}
    //初始化                 
    private void onInit() { 	
    	// Raw display size in pixels at the time of creation, taken from the deprecated Display
    	// getters.
    	c_screen_w = getWindowManager().getDefaultDisplay().getWidth();
        c_screen_h = getWindowManager().getDefaultDisplay().getHeight();
        
        RelativeLayout rlay=(RelativeLayout)this.findViewById(R.id.usermonerylist_RLayout);
		// The loading overlay is inflated once and laid over the whole screen, hidden until
		// closeloadshowpar(true) shows it; both modes use it, so it is built before any
		// load_Thread call.
		loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow, null);
		rlay.addView(loadshowFramelayout,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		
		c_cur_vediopath = ((pubapplication) getApplication()).VIDEO_TEMP_MYPATH;//保存地址
		
		// The footer is shown by the scroll listener while a further page loads and hidden again
		// by the next-page refresh methods.
		rlay_usermonerylist_footer=(RelativeLayout)this.findViewById(R.id.rlay_usermonerylist_footer);//分页变量
		rlay_usermonerylist_footer.setVisibility(View.GONE);
		
		//下拉框参数赋值
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
        
        //向上滑动的动画
        mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
        //向下滑动的动画
        mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
    
        // The four views found below belong to the pull header; the pull callbacks and
        // pull_dataloaded swap their text, arrow animation and progress visibility.
        mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_usermonerylist);
    	mPullLayout.setOnActionPullListener(this);
        mPullLayout.setOnPullStateChangeListener(this);
        
        mProgress = findViewById(android.R.id.progress);
        mActionImage = findViewById(android.R.id.icon);
        mActionText = (TextView) findViewById(R.id.pull_note);
        mTimeText = (TextView) findViewById(R.id.refresh_time);
        
        mActionText.setText(R.string.note_pull_down);
        
        
        TextView txttitle = (TextView) findViewById(R.id.txt_usermonerylist_title);//标题
        
        flay_usermonerylist_nodata=(FrameLayout)this.findViewById(R.id.flay_usermonerylist_nodata);
        flay_usermonerylist_nodata.setVisibility(View.GONE);
        txt_usermonerylist_nodata=(TextView)findViewById(R.id.txt_usermonerylist_nodata);
        TextView txttxlhint = (TextView) findViewById(R.id.txt_usermonerylist_txlhint);
		// The hint bar is shown every time the screen opens; the delete icon hides it, and nothing
		// records that choice.
		final FrameLayout flay_txlhint = (FrameLayout) findViewById(R.id.flay_usermonerylist_txlhint);
		flay_txlhint.setVisibility(View.VISIBLE);
		ImageView bth_del = (ImageView)findViewById(R.id.img_usermonerylist_txlhintdel);
		bth_del.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			flay_txlhint.setVisibility(View.GONE);}});
		
		ImageView bth_return = (ImageView)findViewById(R.id.img_usermonerylist_return);
		bth_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();}});
		
		
		Button bth_rwmx = (Button)findViewById(R.id.btn_usermonerylist_rwmx);
		bth_rwmx.setText("操作说明");
		// The help text depends on the mode: mode "1" explains the video actions, and any other
		// mode explains the copy records.
		bth_rwmx.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			if(c_afferent_type.equalsIgnoreCase("1")){//查当前用户委托生成列表
				((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),
						"1、点击视频列表可查看视频内容，以确认视频是否正确。\n"
						+ "2、长按生成视频按钮可切换服务器，当无法打开请柬时切换试试，有可能是企业类的委托，如：eqiyingxiao -> waibou\n"
						+ "3、长按上传视频按钮可编辑备注内容，当有些视频无法制作或要告之客户时可添加备注提示客户，同时备注内容内部也可以看到，以访重复操作。\n"
						+ "4、长按视频列表可删除当前委托视频，修改视频状态，重新去生成视频及上传。");
        	}else{
        		((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),
						"1、没有处理的复制请柬，前面的图标和按钮不一样，注意识别。\n"
						+ "2、点击进去后会自动查询出当前会员的请柬记录，里面红色的请柬ID表示要复制的请柬。\n"
						+ "3、如果已经复制则不需要再进行复制操作。");
        	}
		}});

		mListView = (ListView)this.findViewById(R.id.lview_usermonerylist);
		adapter = new NBWTSPAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(new OnScrollListener(){
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
            {
            	// lastItem is one past the last visible row, so it equals the number of rows
            	// loaded when the list is scrolled to the end.
            	int lastItem = firstVisibleItem + visibleItemCount;
            	if(lastItem > 0 && totalItemCount > 0) { 
                    // Example: with 20 rows loaded and the list scrolled so that rows 13 to 20 are
                    // visible, lastItem is 20, equal to m_cur_listitemcount, so page 2 is
                    // requested and the threshold moves to 40. endOfList, set when the last reply
                    // did not report 20 rows, stops further requests.
                    if(lastItem == m_cur_listitemcount && !endOfList && m_cur_listitem != lastItem){
                    	m_cur_listitem = lastItem;
                    	rlay_usermonerylist_footer.setVisibility(View.VISIBLE);
                    	m_cur_listitemcount += 20;
			    		m_cur_page += 1;
			    		// Mode 1 appends with code 2 and copy mode with code 4; tmp_load is 0
			    		// here, so only the footer shows, not the full loading overlay.
			    		if(c_afferent_type.equalsIgnoreCase("1")){
			    			load_Thread(2,0,String.valueOf(m_cur_page),"") ;
			    		}else{
			    			load_Thread(4,0,String.valueOf(m_cur_page),"") ;
			    		}
                    }

                }
            }
            public void onScrollStateChanged(AbsListView view, int scrollState) {}});
		
		// Mode 1 adds the video overlay and its MediaController; the copy branch below adds the
		// WebView overlay instead. So viewshowFramelayout, mVideoView and mMediaCtrl stay null in
		// copy mode, and wv_framewebview stays null in mode 1.
		if(c_afferent_type.equalsIgnoreCase("1")){//待定制的视频管理
			rlay=(RelativeLayout)this.findViewById(R.id.usermonerylist_RLayout);
			viewshowFramelayout=super.getLayoutInflater().inflate(R.layout.frameviewshow, null);
			rlay.addView(viewshowFramelayout,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			viewshowFramelayout.setVisibility(View.GONE);
			// onDZVideoInit must run before the MediaController lines because it is what assigns
			// mVideoView.
			onDZVideoInit();
			// Called only in mode 1 because the background tap handler it installs reads
			// viewshowFramelayout and mVideoView.
			onLoadShowInit();
			txttitle.setText("委托视频管理");
			txt_usermonerylist_nodata.setText("暂时没有委托定制中的视频");
			
			txttxlhint.setText("提示：长按“生成视频”按钮可切换Waibou的请柬，不明白点右上角操作说明");
					
			 // 初始化进度条，提示缓冲进度
            mMediaCtrl = new MediaController(this, false);
            mMediaCtrl.setAnchorView(mVideoView);
            // 设置mVideoView的MediaController，并关联MediaController
            mMediaCtrl.setMediaPlayer(mVideoView);
            mVideoView.setMediaController(mMediaCtrl);
			
			//列表点击事件
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long rowid)
				{if(position != adapter.getCount()){//点击的不是footview
					ListViewModel entry = (ListViewModel) adapter.getItem(position);
					// Rows whose video field is one character or shorter have nothing to open, so
					// taps on them do nothing.
					if(entry.list_model_http.length()>1){
						if(((pubapplication)getApplication()).isNetworkAvailable()){//有网络
							// The overlay shows while the next activity starts and
							// closeloadshowpar(false) hides it one second later.
							closeloadshowpar(true);
							//调用浏览器请柬
				    		Intent intent = new Intent();
				    		intent.setClass(ListmainNBWTSP.this, coopwebmain.class);
				    		Bundle b = new Bundle();
				    		String c_tmp_go_cznr1="";
				    		// Example with domain D, id 88, user 5 and name_lm value X: the first
				    		// form gives D/spdz/info.asp?c_id=88&c_zid=5&c_app=aX and the second
				    		// gives D/spdz/info_88_5~aX.html. Either form falls back to
				    		// c_pub_webdomain_m when c_cur_wzshow_domain is empty.
				    		if(((pubapplication)getApplication()).c_cur_infoshowfs==1){
				    			c_tmp_go_cznr1=((pubapplication)getApplication()).c_cur_wzshow_domain;
				    			if (c_tmp_go_cznr1.length()==0) c_tmp_go_cznr1=((pubapplication)getApplication()).c_pub_webdomain_m;
				    			c_tmp_go_cznr1+="/spdz/info.asp?c_id="+entry.list_model_id;
				    			if(c_afferent_user.length()!=0) c_tmp_go_cznr1+="&c_zid="+c_afferent_user;
								c_tmp_go_cznr1+="&c_app=a"+getResources().getString(R.string.name_lm);
				    		}else{
				    			c_tmp_go_cznr1=((pubapplication)getApplication()).c_cur_wzshow_domain;
				    			if (c_tmp_go_cznr1.length()==0) c_tmp_go_cznr1=((pubapplication)getApplication()).c_pub_webdomain_m;
				    			c_tmp_go_cznr1+="/spdz/info_"+entry.list_model_id;
				    			if(c_afferent_user.length()!=0) c_tmp_go_cznr1+="_"+c_afferent_user;
								c_tmp_go_cznr1+="~a"+getResources().getString(R.string.name_lm)+".html";
				    		}
				    		// Extras for coopwebmain; only the URL and the current user's id,
				    		// name, picture and sex carry data, while area and grade are blank and
				    		// the share keys get fixed values.
				    		b.putString("c_cur_url",c_tmp_go_cznr1);
				    		b.putString("c_cur_user",((pubapplication) getApplication()).c_pub_cur_user);//当前用户会员号
				    		b.putString("c_cur_username",((pubapplication) getApplication()).c_pub_cur_name);//当前用户的昵称
				    		b.putString("c_cur_userpic",((pubapplication) getApplication()).c_pub_cur_pic);//当前用户的头像
				    		b.putString("c_cur_usersex",((pubapplication) getApplication()).c_pub_cur_sex);//当前用户的性别
				    		b.putString("c_cur_area","");//跳转页面URL的所属地区编号
				    		b.putString("c_cur_areaname","");//跳转页面URL的所属地区名称
				    		b.putString("c_cur_wzgrade","");//跳转页面所属URL对应的权限值，取最后表示是否有管理权限
				    		b.putInt("c_share",1);//是否允许分享 1
				    		b.putString("c_share_pic","");//分享商品信息预览图
				    		b.putInt("c_share_sort",0);//分享商品信息预览图所属类型：0-常规，1-大，2-中
				    		b.putInt("c_share_ms",0);//要分享预览的图片，类型是图片1个的，是否查看的1号预览图，0-不是，1-是
				    		intent.putExtras(b);
				    		startActivity(intent);
				    		closeloadshowpar(false);
				    	}else{
				    		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));//无网络
				    	}//有网络
					}//http有数据
			    }
				}});	
            
            mListView.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
        		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long rowid){
        			ListViewModel entry = (ListViewModel) adapter.getItem(position);
        			// Returning false for rows without an id or a video URL leaves the long press
        			// unconsumed, so no dialog appears for them.
        			if(entry.list_model_id.length()<=0) return false;
        			if(entry.list_model_http.length()<=1) return false;
        			final ListViewModel modelinfo = entry;			
        			Dialog dialog = null;
					AlertDialog.Builder builder = new AlertDialog.Builder(ListmainNBWTSP.this);
					// Deletion asks twice; only the second dialog's confirm starts load_Thread
					// code 8, passing the row id as tmp_page and the video URL as tmp_remark, the
					// order in which delspdzlistselect takes them.
					dialog = builder.setTitle(R.string.hint_title)
					.setMessage("是否要删除当前委托视频《"+modelinfo.list_model_title+"》(编号："+modelinfo.list_model_id+")，然后重新生成上传视频(是/否)？")
					.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which) {
								Dialog dialogConfirm = null;
								AlertDialog.Builder builder = new AlertDialog.Builder(ListmainNBWTSP.this);
								dialogConfirm = builder.setTitle(R.string.hint_warning)
								.setMessage("是否确认删除当前视频？删除后无法恢复。")
								.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {
										load_Thread(8,1,modelinfo.list_model_id,modelinfo.list_model_http);
									}
								}).setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which) {}
								}).create();
				    			dialogConfirm.show();
				    			dialogConfirm.setCanceledOnTouchOutside(false);}
					}).setNegativeButton(R.string.no_btn,new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which) {}
					}).create();
				    dialog.show();
				    dialog.setCanceledOnTouchOutside(false);
		       		return true;
		       }});
            // Loads the first page of mode 1 with the overlay shown; code 1 also clears endOfList.
            load_Thread(1,1,"1","");//刚打开显示待定制的MP4
            
		}else{//查看复制记录
			rlay=(RelativeLayout)this.findViewById(R.id.usermonerylist_RLayout);
			webviewFramelayout=super.getLayoutInflater().inflate(R.layout.framewebview, null);
			rlay.addView(webviewFramelayout,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			webviewFramelayout.setVisibility(View.GONE);
			// Must run before any row can be tapped, because copy rows load their page into
			// wv_framewebview and set txttitle_framewebview.
			onLoadWVInit();
			txttitle.setText("请柬复制管理");
			txt_usermonerylist_nodata.setText("暂时没有委托请柬复制的记录");
			txttxlhint.setText("提示：查看复制会查询出当前会员的请柬记录，红字表示对应ID");
			//查处复制数据
			load_Thread(3,1,"1","") ;
		}
    }     
    /**
     * Wires the video overlay: both close controls rewind, stop, hide and leave fullscreen, the
     * completion listener stops and shows the close button, and the prepared listener starts
     * playback and scales it to the screen.
     */
    @SuppressLint("HandlerLeak")
	private void onDZVideoInit(){
        TextView txt_no = (TextView)viewshowFramelayout.findViewById(R.id.txt_no_frameviewshow);
    	txt_no.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
    		// Closing rewinds and stops before hiding, so the next time the overlay opens playback
    		// starts from the beginning.
    		isPaused = false;
    	 	mVideoView.seekTo(0);
	    	mVideoView.stopPlayback();
    		viewshowFramelayout.setVisibility(View.GONE);
    		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏
    	}});
    	TextView txt_hint = (TextView)viewshowFramelayout.findViewById(R.id.txt_frameviewshow_hint);
    	txt_hint.setText(getResources().getString(R.string.my_dzsphint));
    	ImageButton img_play = (ImageButton)viewshowFramelayout.findViewById(R.id.img_frameviewshow_play);
    	img_play.setVisibility(View.GONE);
    	
        btn_frameviewshow_queren = (Button)viewshowFramelayout.findViewById(R.id.btn_frameviewshow_queren);
    	btn_frameviewshow_queren.setText(getResources().getString(R.string.close_btn));
    	btn_frameviewshow_queren.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
    		isPaused = false;
    	 	mVideoView.seekTo(0);
	    	mVideoView.stopPlayback();
    		viewshowFramelayout.setVisibility(View.GONE);
    		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏
    	}});
    	
    	mVideoView = (VideoView) viewshowFramelayout.findViewById(R.id.vdo_viewshow);
		mVideoView.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
			public void onCompletion(MediaPlayer mp) {
				// At the end of playback the overlay stays open; only playback stops, the loading
				// overlay is hidden and the close button is made visible.
				if(mVideoView!=null){
					mVideoView.seekTo(0);
	    	 		mVideoView.stopPlayback();
	    	 		isPaused = false;	
	    	 		closeloadshowpar(false);
	    	 		btn_frameviewshow_queren.setVisibility(View.VISIBLE);
	    		}
			}
		});
		
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				// Playback starts only if the overlay is still visible when preparation ends, so
				// closing it while buffering keeps the video from starting.
				if(viewshowFramelayout.getVisibility()==View.VISIBLE){
					closeloadshowpar(false);
					if(mVideoView!=null){
						mVideoView.start();
						if(mVideoView.getVideoWidth() > 0 && mVideoView.getVideoHeight() > 0){
							//设置视频显示宽、高
							int tmp_videoWidth=mVideoView.getVideoWidth();
							int tmp_videoHeight=mVideoView.getVideoHeight();
							int tmp_vw=0,tmp_vh=0;
							// Landscape example: on a 1920x1080 screen a 1280x720 video gets
							// height 1080 and width 1080/720*1280 = 1920. Portrait example: on a
							// 1080x1920 screen the same video gets width 1080 and height
							// 1080/1280*720 = 607 after truncation. When the video is larger than
							// the screen on that axis, the screen size is used unscaled.
							if(c_screen_w > c_screen_h){
								tmp_vh=c_screen_h;
								if(c_screen_w > tmp_videoWidth){
									tmp_vw=(int)((double)c_screen_h/tmp_videoHeight*tmp_videoWidth);
								}else tmp_vw=c_screen_w;
							}else{
								tmp_vw=c_screen_w;
								if(c_screen_h>tmp_videoHeight){
									tmp_vh=(int)((double)c_screen_w/tmp_videoWidth*tmp_videoHeight);
								}else tmp_vh=c_screen_h;
							}
							mVideoView.setVideoScale(tmp_vw, tmp_vh);
						}
					}
				}
			}
		});
		
    }
    /**
     * Sets up the WebView overlay used in copy mode: title, a confirm button that marks the record
     * handled, a cancel button, a WebViewClient that keeps navigation inside the view and a
     * WebChromeClient that turns JavaScript dialogs into native ones.
     */
    private void onLoadWVInit(){
    	//浏览器
        ImageView bth_del = (ImageView)webviewFramelayout.findViewById(R.id.bth_del_framewebview);//显示详情
		bth_del.setVisibility(View.GONE);
		
		txttitle_framewebview = (TextView)webviewFramelayout.findViewById(R.id.txttitle_framewebview);//标题
		txttitle_framewebview.setText("请柬记录");
		
		Button btn_queren = (Button)webviewFramelayout.findViewById(R.id.btn_framewebview_queren);//确认
       	btn_queren.setText("已复制(更新状态)");
       	btn_queren.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
       		Dialog dialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(ListmainNBWTSP.this);
			dialog = builder.setTitle(R.string.hint_title)
			.setMessage("您当前确认已经复制过请柬记录了？\n提示：主要是更新后台处理状态，是否确认？")
			.setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					// The glid is copied into a final local before the worker starts, so a later
					// row tap cannot change which record this confirm updates.
					final String glid = c_cur_tmp_glid;
					// The reload is posted back with runOnUiThread only after updateqjfz returns,
					// so the refreshed list already reflects the new status; the overlay itself
					// closes at once.
					new Thread(new Runnable() {public void run() {//网络请求不在界面线程，完成后再重新加载
					updateqjfz(glid);
					runOnUiThread(new Runnable() {public void run() {load_Thread(3,1,"1","") ;}});
					}}).start();
		    		// Loading about:blank clears the old record's page before hiding, so the next
		    		// open does not first show the previous page.
		    		wv_framewebview.loadUrl("about:blank");
		    		webviewFramelayout.setVisibility(View.GONE);
				}
			}).setNegativeButton(R.string.quxiao_btn,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {}
			}).create();
		    dialog.show();
		    dialog.setCanceledOnTouchOutside(false);
       	}});	
		Button btn_quxiao = (Button)webviewFramelayout.findViewById(R.id.btn_framewebview_quxiao);
		btn_quxiao.setVisibility(View.VISIBLE);
		btn_quxiao.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			wv_framewebview.loadUrl("about:blank");
    		webviewFramelayout.setVisibility(View.GONE);
    	}});
		
        wv_framewebview = (WebView) webviewFramelayout.findViewById(R.id.wv_framewebview);
      	
      	wv_framewebview.setWebViewClient(new WebViewClient() {//调用拦截  （当需要从一个网页跳转到另一个网页时，我们希望目标网页仍然在当前WebView中显示，而不是打开系统浏览器。,要对WebView进行以下配置）
            // Keeps every link inside this WebView by loading it here and returning true; empty
            // URLs and about:blank are dropped without loading.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	if(url != null && url.length() != 0 && !url.equalsIgnoreCase("about:blank"))
					wv_framewebview.loadUrl(url);
            	return true;
            }
            // 页面加载失败时触发
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            	// Local error page shown in place of the failed one; the asset base URL lets the
            	// gonggao.png background load from the app's assets. autoRefresh is an empty
            	// function, so tapping the page does nothing.
            	final String pubtmpstr="<!DOCTYPE HTML >"
					+ "<html><head>"
					+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
					+ "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width; initial-scale=1.0; minimum-scale=1.0; maximum-scale=1.0\">"
					+ "<title>network error</title>"
					+ "</head>"
					+ "<style>"
					+ ".wl{ width:280px; height:277px; margin:0 auto; background:url(file:///android_asset/gonggao.png) no-repeat; margin-top:100px; position:relative;}"
					+ ".gg{position:absolute;left: 61px;top: 76px;width: 165px;height: 77px; text-align:center; padding-top:5px;}"
					+ ".gg h2{ font-size:14px; padding-bottom:5px; margin:0;}"
					+ ".gg .shezhi{font-style: normal; font-size:12px;line-height:20px;color:#009900; border-bottom:#009900 solid 1px;}"
					+ "</style>"
					+ "<script languate=\"javascript\">function autoRefresh(){}</script>"
					+ "<body style=\"background:#fff;\">"
					+ "<div class=\"wl\" onclick=\"javascript:autoRefresh();\">"	
					+ "<div class=\"gg\">"
					+ "<h2>网络已断开</h2>"
					+ "<em class=\"shezhi\">请连接网络后，点击刷新</em>"
					+ "</div></div>"
					+ "</body></html>";
            	view.loadDataWithBaseURL("file:///android_asset/", pubtmpstr, "text/html; charset=UTF-8", null, null);
            }
            
			@Override
			public void onPageStarted(WebView view, String url,Bitmap favicon) {
				// Each page start shows the loading overlay and each finish hides it one second
				// later.
				ListmainNBWTSP.this.closeloadshowpar(true);
				super.onPageStarted(view, url, favicon);
				// Network images are blocked while the page loads and unblocked in onPageFinished,
				// so text appears before pictures are fetched.
				view.getSettings().setBlockNetworkImage(true);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				ListmainNBWTSP.this.closeloadshowpar(false);
				view.getSettings().setBlockNetworkImage(false);//页面加载完后再显示网络图片
				super.onPageFinished(view, url);				
			}
        });
        
      	wv_framewebview.setWebChromeClient(new WebChromeClient(){//调用拦截
            // Page alerts become native dialogs; setCancelable(false) leaves OK as the only way
            // out, and OK confirms the JsResult so the page's script can continue.
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            { new AlertDialog.Builder(ListmainNBWTSP.this)
                        .setTitle(R.string.hint_title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                    return true;};
            // Page confirms become native dialogs: OK confirms the JsResult and the neutral button
            // cancels it.
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle(R.string.hint_title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();}})
                        .setNeutralButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();}})
                        .create()
                        .show();
                return true;};
        }); 
      	// JavaScript, DOM storage and geolocation are turned on, and mixed content is always
      	// allowed, so HTTP resources load inside HTTPS pages.
      	wv_framewebview.getSettings().setJavaScriptEnabled(true);    
      	wv_framewebview.getSettings().setBuiltInZoomControls(true);
      	wv_framewebview.getSettings().setDomStorageEnabled(true);
      	wv_framewebview.getSettings().setGeolocationEnabled(true);
      	wv_framewebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      	wv_framewebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
      	// Falls back to c_moren_webuseragent when the WebView reports an empty agent, then appends
      	// a fixed token followed by R.string.version.
      	String c_cur_useragent = wv_framewebview.getSettings().getUserAgentString();
      	if(c_cur_useragent.length()==0) c_cur_useragent = ((pubapplication) getApplication()).c_moren_webuseragent;
      	c_cur_useragent+=" wyxokokok/"+getResources().getString(R.string.version);
      	wv_framewebview.getSettings().setUserAgentString(c_cur_useragent);
    }  
    /**
     * Makes a tap on the loading overlay's background close the video overlay and the loading
     * overlay together; while the video overlay is hidden, the tap does nothing.
     */
    private void onLoadShowInit() {
    	final TextView txt_background=(TextView)loadshowFramelayout.findViewById(R.id.txt_loadshow_background);//背景
		txt_background.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			if(viewshowFramelayout.getVisibility()==View.VISIBLE){
				isPaused = false;
	    	 	mVideoView.seekTo(0);
		    	mVideoView.stopPlayback();
	    		viewshowFramelayout.setVisibility(View.GONE);
	    		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏
	    		loadshowFramelayout.setVisibility(View.GONE);
			}
    	}});

    }
    /**
     * Replaces the list with the first page of commissions: clears rows, resets the three paging
     * counters, parses the reply and shows the empty notice when parsing adds nothing.
     */
    private void refreshwtsplistview(String xml_a) {
    	flay_usermonerylist_nodata.setVisibility(View.GONE);
		adapter.clean();    			
		m_cur_page = 1;
		m_cur_listitem =0;       
		m_cur_listitemcount =20;
		// "20" is the page size; webwtspdatatoxml compares the reply's date_count with it and sets
		// c_pub_tmp_boolean, which is copied into endOfList on the next line.
		if(!webwtspdatatoxml(xml_a,"20",adapter)){
			flay_usermonerylist_nodata.setVisibility(View.VISIBLE);
		}
		endOfList=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();		
		// The overlay is hidden at once and MSG_LOADBK then runs closeloadshowpar(false), which
		// hides it again after one second.
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg=new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
    }
    /**
     * Appends a further page of commissions; the parser's result is ignored, so an empty page adds
     * no rows and does not show the empty notice.
     */
    private void refreshwtspnextlistview(String xml_a) {
		webwtspdatatoxml(xml_a,"20",adapter);
		endOfList=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		rlay_usermonerylist_footer.setVisibility(View.GONE);
    	
    }
    /**
     * Same first-page reset as refreshwtsplistview, but parses the reply as copy records into rows
     * of sort 16.
     */
    private void refreshqjfzlistview(String xml_a) {
    	flay_usermonerylist_nodata.setVisibility(View.GONE);
		adapter.clean();    			
		m_cur_page = 1;
		m_cur_listitem =0;       
		m_cur_listitemcount =20;
		if(!webqjfzdatatoxml(xml_a,"20",adapter)){
			flay_usermonerylist_nodata.setVisibility(View.VISIBLE);
		}
		endOfList=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();		
		loadshowFramelayout.setVisibility(View.GONE);
		Message msg=new Message();
		msg.what = MSG_LOADBK;
		load_handler.sendMessage(msg);
    }
    /**
     * Appends a further page of copy records and hides the footer that the scroll listener showed.
     */
    private void refreshqjfznextlistview(String xml_a) {
		webqjfzdatatoxml(xml_a,"20",adapter);
		endOfList=((pubapplication)getApplication()).c_pub_tmp_boolean;
		adapter.notifyDataSetChanged();
		rlay_usermonerylist_footer.setVisibility(View.GONE);
    	
    }

	/**
	 * tmp_lb picks the request and is reused as the message what code; tmp_load 1 shows the
	 * overlay first. tmp_page holds the page number for codes 1 to 4, the row id for code 8 and
	 * the local file path for code 9; tmp_remark is read only by code 8, as the video URL.
	 */
	private void load_Thread(final int tmp_lb,final int tmp_load,final String tmp_page,final String tmp_remark) {
    	if(((pubapplication)getApplication()).isNetworkAvailable()){//有网络
    		cur_tmp_returnxml="";
    		if(tmp_load==1) closeloadshowpar(true);
    		// Code 1 is a first-page reload, so endOfList is cleared to allow paging again; for
    		// code 3 the refresh method sets it from the reply instead.
    		if(tmp_lb==1) endOfList=false;
       		new Thread(new Runnable() {
				public void run() {
		    		// The worker gets its own Looper; after the result is posted, quitSafely
		    		// followed by loop handles any messages already queued on it and then lets the
		    		// thread end.
		    		Looper.prepare();
		    		String cur_tmp_returnxml;//每个线程用自己的返回内容
		    		Message msg = new Message();
					msg.what=tmp_lb;
					Bundle b = new Bundle();
					switch(tmp_lb){
						case 1:case 2://请求待定制列表
							// Request "39" is the commission list and "25" below the copy list;
							// each is retried once with c_randomize "1" when the first reply is
							// empty.
							cur_tmp_returnxml=readwebuserdata("39",c_afferent_user,"20",tmp_page,0,"");
							if(cur_tmp_returnxml.length()<1){
								cur_tmp_returnxml=readwebuserdata("39",c_afferent_user,"20",tmp_page,0,"1");
							}
							b.putString("msg_a", cur_tmp_returnxml);
							msg.setData(b);
							break;
						case 3://请求复制表
						case 4:
							cur_tmp_returnxml=readwebuserdata("25",c_afferent_user,"20",tmp_page,0,"");
							if(cur_tmp_returnxml.length()<1){
								cur_tmp_returnxml=readwebuserdata("25",c_afferent_user,"20",tmp_page,0,"1");
							}
							b.putString("msg_a", cur_tmp_returnxml);
							msg.setData(b);
							break;		
						case 8://当前请柬删除记录
							// tmp_page is the row id and tmp_remark the video URL; the reply is
							// "1" on success, otherwise empty or an exception message.
							cur_tmp_returnxml=delspdzlistselect(tmp_page,tmp_remark);
							b.putString("msg_a", cur_tmp_returnxml);
							msg.setData(b);
							break;
						case 9://视频文件上传
							// tmp_page is the local file path here; readaliyunuploadpath builds
							// the object key and the file is sent with the OSS SDK's putObject.
							String tmp_savepath=((pubapplication) getApplication()).readaliyunuploadpath("","","0",tmp_page,12,"","");
							PutObjectRequest tmp_put = new PutObjectRequest(((pubapplication) getApplication()).alioss_bucketname, tmp_savepath, tmp_page);
							String result_a ="";
                            try{
			            		PutObjectResult putResult = ((pubapplication) getApplication()).alioss_oss.putObject(tmp_put);
			            		if(putResult.getStatusCode()==200){//上传成功	            		
			            			// On status 200 only the part after the last slash is kept, so
			            			// a key a/b/c.mp4 becomes c.mp4; a key with no slash past
			            			// index 0 is kept whole. Any other status or an exception
			            			// leaves the result empty.
			            			if(tmp_savepath.lastIndexOf("/")>0) tmp_savepath = tmp_savepath.substring(tmp_savepath.lastIndexOf("/")+1);
			           				result_a=tmp_savepath;
			           			}
			            	} catch (Exception e) {
			            		((pubapplication) getApplication()).showpubToast("上传错误提示："+e.getMessage().toString());
			            	}
			            	b.putString("msg_a",result_a);
							msg.setData(b);
							break;		
					}		
					// The message is posted even when the reply is empty; each handler case
					// decides how an empty string is treated.
					load_handler.sendMessage(msg);
					Looper.myLooper().quitSafely();//处理完已到的消息后结束线程
					Looper.loop();}
			}).start();
    	}else{
    		((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));//无网络
    	}
    }
       
    @SuppressLint("HandlerLeak")
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://委托定制的列表
					// An empty msg_a from a failed request makes the XML parse fail, so the list
					// is cleared and the empty-state notice shows.
					refreshwtsplistview(msg.getData().getString("msg_a"));
					break;
				case 2://加载更多
					refreshwtspnextlistview(msg.getData().getString("msg_a"));
					break;
				case 3://复制记录的列表
					refreshqjfzlistview(msg.getData().getString("msg_a"));
					break;	
				case 4://加载更多
					refreshqjfznextlistview(msg.getData().getString("msg_a"));
					break;
				case 8://当前请柬删除记录
					closeloadshowpar(false);
					String tmp_delresult = msg.getData().getString("msg_a");
					// Only "1" counts as success and triggers a first-page reload; an empty string
					// or exception text is shown in the failure dialog.
					if(tmp_delresult.equalsIgnoreCase("1")){
						((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),"删除成功！重新去生成及上传即可。");
						load_Thread(1,1,"1","");//删除成功后自动重新加载待定制的MP4
					}else ((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),"删除失败！错误："+tmp_delresult);
					break;			
				case 9://当前视频文件上传
					closeloadshowpar(false);
					String tmp_upfilename = msg.getData().getString("msg_a");
					// A non-empty file name means the OSS upload worked; updatewtsp("1", name)
					// then records it against c_tmp_cur_spid on a worker, and the tone and dialog
					// run back on the UI thread.
					if(tmp_upfilename.length()>0){
						new Thread(new Runnable() {public void run() {//网络请求不在界面线程
						final boolean is_success=updatewtsp("1",tmp_upfilename);
						runOnUiThread(new Runnable() {public void run() {
						readrawmusic();//播放提示音
						if(is_success){
							((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),"上传成功！");
							load_Thread(1,1,"1","");//上传成功后自动重新加载待定制的MP4
						}else ((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),"上传失败1！建议您APP全部关闭再打开试试或重启一下手机。");
						}});
						}}).start();
					}else((pubapplication)getApplication()).showpubDialog(ListmainNBWTSP.this,getResources().getString(R.string.hint_title),"上传失败！建议您APP全部关闭再打开试试或重启一下手机。");
					break;
				case MSG_LOADBK:
					closeloadshowpar(false);
					break;
			}
		}
	};
	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case REQUEST_CODE_PICK_VIDEO: 
				if(resultCode == Activity.RESULT_OK) {
					String tmp_wpath =((pubapplication) getApplication()).c_cur_loc_mp4url;
					if(tmp_wpath != null){
						// Extension check example: a path ending in .MP4 gives ".MP4", lowercased
						// to ".mp4", where "mp4" sits at index 1, so the file is accepted.
						String tmp_showfn=tmp_wpath.substring(tmp_wpath.lastIndexOf("."));
						tmp_showfn=tmp_showfn.toLowerCase();
						if(tmp_showfn.indexOf("mp4")>0){
							File file = new File(tmp_wpath);
							// 104857600 bytes is 100 × 1024 × 1024, the 100 MB limit the toast
							// names; smaller files go to load_Thread code 9 with the overlay
							// shown.
							if(((pubapplication) getApplication()).getFileSize(file)>104857600){//大于100M文件
								((pubapplication)getApplication()).showpubToast("对不起，上传的视频文件太大，无法上传。请压缩后再上传，建议在100MB以内。");
							}else{
								load_Thread(9,1,tmp_wpath,"");
							}
						}else{
							((pubapplication)getApplication()).showpubToast("您选择的文件不是视频MP4，无法更新上传。");
						}
					}				
				}	
				break;
		}
	}
    /**
     * Plays the raw resource tishiyin once through RingtoneManager as a completion sound after an
     * upload.
     */
    private void readrawmusic() {
        Uri path = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.tishiyin);
        Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), path);
        rt.play();
    }
    /**
     * Posts a type "41" update for c_tmp_cur_spid: c_tmp_type "1" records an uploaded file name
     * and "2" sends a remark, both in c_url. Returns true only when the server's reply is "1"; any
     * exception gives false. It does network work, and every call shown runs on a worker thread.
     */
    private boolean updatewtsp(String c_tmp_type,String spdz_mp4_http){
		boolean isyes=false;
    	try {
        	// c_ac hashes a fixed prefix with GetNowDate(1), and c_ac2 hashes the row id, app code
        	// and current user; c_acdate sends the same date so the server can rebuild c_ac.
        	String tmpKey = "ixvevio_savepuddata_41"+((pubapplication) getApplication()).GetNowDate(1);
        	String verifyKey = MD5.lowMD5(tmpKey);
    		String verifyKeyB = "wyx_updatespdzmb_"+c_tmp_cur_spid+"~a"+getResources().getString(R.string.name_lm)+"~"+((pubapplication) getApplication()).c_pub_cur_user;
    		verifyKeyB = MD5.lowMD5(verifyKeyB);
    		Map<String, String> params = new HashMap<String, String>();
			params.put("c_lb", "41");
			params.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
			params.put("c_url",spdz_mp4_http);
			params.put("c_bmid",c_tmp_cur_spid);
			params.put("c_gxfs",c_tmp_type);
			params.put("c_app", "a"+getResources().getString(R.string.name_lm));
			params.put("c_sjc", ""+System.currentTimeMillis());
	    	params.put("c_ac", verifyKey);
	    	params.put("c_ac2", verifyKeyB);
	    	params.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
			
			// Requests go to the user's domain when set, otherwise to c_pub_webdomain_m, followed
			// by the shared save path.
			String c_tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;//user_domain
	        if (c_tmp_domain.length() == 0) c_tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
	        String URL_PATH = c_tmp_domain+((pubapplication) getApplication()).c_save_pubdata_m_url;	
			String result = pubfunc.sendPostRequest(URL_PATH, params, "utf-8", 6);
			if(result.equalsIgnoreCase("1")){
				isyes=true;
			}else isyes=false;		
		} catch (Exception e) { isyes=false;}
    	return isyes;
    }
    /**
     * Deletes a row's stored video and then marks the row on the server with c_gxfs "3". Returns
     * "1" on success, "" when the id or URL is missing or the server replies otherwise, and the
     * exception message if one is thrown.
     */
    private String delspdzlistselect(String c_spid,String c_delimg_url){
    	String tmp_result="";
    	if(c_spid.length()>0&&c_delimg_url.length()>1){
    		// A full URL has c_cur_video_domain removed and gets the uploadvideo/ prefix; a bare
    		// name gets a folder from its first four characters, so ab12x.mp4 becomes
    		// uploadvideo/ab12/ab12x.mp4.
    		if(c_delimg_url.substring(0, 7).toLowerCase().equalsIgnoreCase("http://")||c_delimg_url.substring(0, 8).toLowerCase().equalsIgnoreCase("https://")){
    			c_delimg_url="uploadvideo/"+c_delimg_url.replaceAll(((pubapplication) getApplication()).c_cur_video_domain,"");
    		}else c_delimg_url="uploadvideo/"+c_delimg_url.substring(0, 4)+"/"+c_delimg_url;
    		// The SDK delete is used when alioss_uploadfs is "1" and an OSS key id is set;
    		// otherwise the older delete is used. The file is removed before the server update,
    		// whatever that update returns.
    		if(((pubapplication) getApplication()).alioss_uploadfs.equalsIgnoreCase("1")&&((pubapplication) getApplication()).alioss_curKeyId.length()>0){//sdk方式
    			((pubapplication) getApplication()).deluserfilesdk(c_delimg_url,1);//发送检测文件删除客户端
    		}else ((pubapplication) getApplication()).deluserphotofile(c_delimg_url);//传统方式

    		   	
    		try {
            	String tmpKey = "ixvevio_savepuddata_41"+((pubapplication) getApplication()).GetNowDate(1);
            	String verifyKey = MD5.lowMD5(tmpKey);
        		String verifyKeyB = "wyx_updatespdzmb_"+c_spid+"~a"+getResources().getString(R.string.name_lm)+"~"+((pubapplication) getApplication()).c_pub_cur_user;
        		verifyKeyB = MD5.lowMD5(verifyKeyB);
        		Map<String, String> params = new HashMap<String, String>();
    			params.put("c_lb", "41");
    			params.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
    			params.put("c_url",c_delimg_url);
    			params.put("c_bmid",c_spid);
    			params.put("c_gxfs","3");
    			params.put("c_app", "a"+getResources().getString(R.string.name_lm));
    	    	params.put("c_ac", verifyKey);
    	    	params.put("c_ac2", verifyKeyB);
    	    	params.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
    			
    			String c_tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;//user_domain
    	        if (c_tmp_domain.length() == 0) c_tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
    	        String URL_PATH = c_tmp_domain+((pubapplication) getApplication()).c_save_pubdata_m_url;	
    			String result = pubfunc.sendPostRequest(URL_PATH, params, "utf-8", 6);
    			if(result.equalsIgnoreCase("1")){
    				tmp_result="1";
    			}
    		} catch (Exception e) { tmp_result=e.getMessage().toString();}			
    	}
    	return tmp_result;
    }  
    /**
     * Marks copy record c_tmp_glid as handled with type "58" and c_gxfs "1"; true only when the
     * server's reply is "1", false on any other reply or an exception.
     */
    private boolean updateqjfz(String c_tmp_glid){
		boolean isyes=false;
    	try {
        	String tmpKey = "ixvevio_savepuddata_58"+((pubapplication) getApplication()).GetNowDate(1);
        	String verifyKey = MD5.lowMD5(tmpKey);
    		String verifyKeyB = "wyx_xgzt_58"+c_tmp_glid+"1"+((pubapplication) getApplication()).c_pub_cur_user+"a"+getResources().getString(R.string.name_lm);
    		verifyKeyB = MD5.lowMD5(verifyKeyB);
    		Map<String, String> params = new HashMap<String, String>();
			params.put("c_lb", "58");
			params.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
			params.put("c_glid",c_tmp_glid);//广联ID号
			params.put("c_gxfs","1");//当前更新类型：1-已查看，2-编辑备注
			params.put("c_app", "a"+getResources().getString(R.string.name_lm));
			params.put("c_sjc", ""+System.currentTimeMillis());
	    	params.put("c_ac", verifyKey);
	    	params.put("c_ac2", verifyKeyB);
	    	params.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
			
			String c_tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;//user_domain
	        if (c_tmp_domain.length() == 0) c_tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
	        String URL_PATH = c_tmp_domain+((pubapplication) getApplication()).c_save_pubdata_m_url;	
			String result = pubfunc.sendPostRequest(URL_PATH, params, "utf-8", 6);
			if(result.equalsIgnoreCase("1")){
				isyes=true;
			}else isyes=false;		
		} catch (Exception e) { isyes=false;}
    	return isyes;
    }    
    /**
     * Builds and posts a list request of trmp_lb for trmp_uid, page tmp_pageid of tmp_pagesize
     * rows. Type "25" adds c_lm and a c_ac2 hashed from type, user and flag; "39" hashes type,
     * user and app code; other types send an empty c_ac2. Returns "" on "http_error_400" or any
     * exception.
     */
    private String readwebuserdata(String trmp_lb,String trmp_uid,String tmp_pagesize,String tmp_pageid,int trmp_hint,String tmp_randomize) {
		String result = "";
		String verifyKey = "",verifyKeyb="",c_flag="99";
		try {
        	String tmpKey = "ixvevio_pubdata_"+((pubapplication) getApplication()).GetNowDate(1);
        	verifyKey = MD5.lowMD5(tmpKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("c_lb", trmp_lb);//类别号
			params.put("c_uid", trmp_uid);//用户ID号
        	params.put("c_flag", c_flag);
			if(trmp_lb.equalsIgnoreCase("25")){
				tmpKey = "wyx_xjlslist_"+trmp_lb+trmp_uid+c_flag;
            	verifyKeyb = MD5.lowMD5(tmpKey);
				params.put("c_lm", "34");//处理栏目号
			}else if(trmp_lb.equalsIgnoreCase("39")){
				tmpKey = "wyx_dzxspbm_"+trmp_lb+trmp_uid+"a"+getResources().getString(R.string.name_lm);
            	verifyKeyb = MD5.lowMD5(tmpKey);
			}else  verifyKeyb = "";
			params.put("i_num", tmp_pagesize);//查找条数
			params.put("page", tmp_pageid);//页码
			params.put("c_app", "a"+getResources().getString(R.string.name_lm));//应用类型
			params.put("c_sjc", ""+System.currentTimeMillis());//当前时间
	    	params.put("c_ac", verifyKey);
	    	params.put("c_ac2", verifyKeyb);
	    	params.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
	    	params.put("c_randomize",tmp_randomize);//随机生成项
			
			String c_tmp_domain = ((pubapplication) getApplication()).c_cur_user_domain;//user_domain
	        if (c_tmp_domain.length() == 0) c_tmp_domain = ((pubapplication) getApplication()).c_pub_webdomain_m;
	        String URL_PATH = c_tmp_domain+((pubapplication) getApplication()).c_read_pubxml_url;			
			String formString = pubfunc.sendPostRequest(URL_PATH, params, "utf-8", 6);
			if(formString.equalsIgnoreCase("http_error_400")){
				result = "";
				// Every call in this class passes trmp_hint 0, so no failure toast is shown from
				// here.
				if(trmp_hint==1)
					 ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_loaderror));//加载失败
			}else{
				result = formString;
			}
		} catch (Exception e) { result = "";}
		return result;
	}
   /**
    * Parses a commission list reply into sort-15 rows. Returns true only when date_count is not
    * "0" and at least one lists element is added; rows added before an exception stay in the
    * adapter, and the method then returns false.
    */
   private boolean webwtspdatatoxml(String xml_a,final String c_cur_date_count,NBWTSPAdapter modelxjadapter){
    	boolean isyes=false;
	    try{
			Element root=null;
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
			// Entity references are not expanded into the parsed tree.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder=factory.newDocumentBuilder();
			// getBytes uses the default charset, which is UTF-8 on Android.
			Document document=builder.parse(new ByteArrayInputStream(xml_a.getBytes()));
			root=document.getDocumentElement();
			
			// date_count is required: if the tag or its text is missing, the exception jumps to
			// the outer catch, and c_pub_tmp_boolean keeps its old value.
			String date_count_a=root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
			if(!date_count_a.equalsIgnoreCase("0")){
				NodeList rows = root.getElementsByTagName("lists");
				if(rows.getLength()>0){
					for (int i = 0; i < rows.getLength(); i++) { 
                        Element row = (Element) rows.item(i);                     
                        // Every listed tag must exist with text in each row; a missing one ends
                        // parsing at that row.
                        String cur_c_id = row.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        String cur_c_linkid = row.getElementsByTagName("c_linkid").item(0).getFirstChild().getNodeValue();
                        String cur_c_uid = row.getElementsByTagName("c_uid").item(0).getFirstChild().getNodeValue();
                   
                        String cur_c_adtxt = row.getElementsByTagName("c_adtxt").item(0).getFirstChild().getNodeValue();
                        String cur_c_yjprice = row.getElementsByTagName("c_yjprice").item(0).getFirstChild().getNodeValue();
                        String cur_c_zfprice = row.getElementsByTagName("c_zfprice").item(0).getFirstChild().getNodeValue();
                        
                        String cur_c_url = row.getElementsByTagName("c_url").item(0).getFirstChild().getNodeValue();
                        String cur_c_date = row.getElementsByTagName("c_date").item(0).getFirstChild().getNodeValue();
                        String cur_c_flag = row.getElementsByTagName("c_flag").item(0).getFirstChild().getNodeValue();
                        String cur_c_type = row.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        
                        String cur_c_zzfs = row.getElementsByTagName("c_zzfs").item(0).getFirstChild().getNodeValue();
                        String cur_c_spbb = row.getElementsByTagName("c_spbb").item(0).getFirstChild().getNodeValue();
                        
                        String cur_c_dzyy = row.getElementsByTagName("c_dzyy").item(0).getFirstChild().getNodeValue();
                        String cur_c_czhy = row.getElementsByTagName("c_czhy").item(0).getFirstChild().getNodeValue();
                        // Values without ".mp4" are turned into a full URL. Example:
                        // wyx_ab12cd34ef56 becomes ab12cd34ef56, its last three characters f56 and
                        // the three before them 34e swap to give ab12cdf5634e, and the URL is
                        // c_cur_video_domain + ab12/ab12cdf5634e.mp4. Values shorter than five
                        // characters become empty.
                        if(cur_c_url.length()>1&&cur_c_url.indexOf(".mp4")<=0){
                        	if(cur_c_url.length()>=5){
                        		String tmp_url=cur_c_url.replace("wyx_", "");
                        		String c_lit=tmp_url.substring(tmp_url.length()-3, tmp_url.length());
                        		String c_bit=tmp_url.substring(tmp_url.length()-6,tmp_url.length()-3);
                        		tmp_url=tmp_url.substring(0, tmp_url.length()-6)+c_lit+c_bit;
                        		
                        		cur_c_url=((pubapplication) getApplication()).c_cur_video_domain+tmp_url.substring(0, 4)+"/"+tmp_url+".mp4";
                        	}else cur_c_url="";
                        }//视频路径处理
                        // The server sends "0" for an empty value, so "0" is turned into "" for
                        // these four fields.
                        if(cur_c_uid.equalsIgnoreCase("0")) cur_c_uid="";
                        if(cur_c_url.equalsIgnoreCase("0")) cur_c_url="";
                        if(cur_c_dzyy.equalsIgnoreCase("0")) cur_c_dzyy="";
                        if(cur_c_czhy.equalsIgnoreCase("0")) cur_c_czhy="";
	                    
                        // Argument order maps c_linkid to lb, c_adtxt to title, c_yjprice to
                        // monery, c_zfprice to kyjf, c_flag to isfs, c_zzfs to istj, c_spbb to
                        // pic9, c_dzyy to yyjf, c_uid to areaname and c_czhy to wxid.
                        modelxjadapter.addDZCSPBMListView(15,cur_c_id,cur_c_linkid,c_afferent_user,cur_c_adtxt,cur_c_url,cur_c_yjprice,cur_c_zfprice,cur_c_date,cur_c_flag,cur_c_type,cur_c_zzfs,cur_c_spbb,cur_c_dzyy,cur_c_uid,cur_c_czhy);				   	
					}
					isyes=true;
				}else isyes=false;		
				
			}else isyes=false;
			try{
				// A reply whose date_count is anything but the requested "20", for example "7",
				// marks the end of the list; exactly "20" lets the scroll listener ask for another
				// page.
				if(!c_cur_date_count.equalsIgnoreCase(date_count_a))
					((pubapplication)getApplication()).c_pub_tmp_boolean=true;
				else ((pubapplication)getApplication()).c_pub_tmp_boolean=false;
			}catch(Exception e){}
		}catch (Exception e){	}
		return isyes;
    }
    /**
     * Parses a copy-record reply into sort-16 rows, with the same date_count, end-of-list and
     * partial-add rules as webwtspdatatoxml.
     */
    private boolean webqjfzdatatoxml(String xml_a,final String c_cur_date_count,NBWTSPAdapter modelxjadapter){
    	boolean isyes=false;
	    try{
			Element root=null;
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder=factory.newDocumentBuilder();
			Document document=builder.parse(new ByteArrayInputStream(xml_a.getBytes()));
			root=document.getDocumentElement();
			
			String date_count_a=root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
			if(!date_count_a.equalsIgnoreCase("0")){//数据条数不为0
				NodeList rows = root.getElementsByTagName("lists");
				if(rows.getLength()>0){
					for (int i = 0; i < rows.getLength(); i++) { 
                        Element row = (Element) rows.item(i);                     
                        String cur_c_id = row.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        String cur_c_type = row.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        String cur_c_uid = row.getElementsByTagName("c_uid").item(0).getFirstChild().getNodeValue();
                   
                        String cur_c_text = row.getElementsByTagName("c_text").item(0).getFirstChild().getNodeValue();
                        String cur_c_price = row.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
                        String cur_c_lmid = row.getElementsByTagName("c_lmid").item(0).getFirstChild().getNodeValue();
                        
                        String cur_c_clzt = row.getElementsByTagName("c_clzt").item(0).getFirstChild().getNodeValue();
                        String cur_c_cdate = row.getElementsByTagName("c_cdate").item(0).getFirstChild().getNodeValue();
                        String cur_c_czhy = row.getElementsByTagName("c_czhy").item(0).getFirstChild().getNodeValue();
                        if(cur_c_uid.equalsIgnoreCase("0")) cur_c_uid="";
                        if(cur_c_czhy.equalsIgnoreCase("0")) cur_c_czhy="";
	                    
                        // Maps c_type to lb, c_text to title, c_price to monery, c_lmid to hlid,
                        // c_clzt to isfs, c_cdate to date, c_uid to areaname and c_czhy to wxid.
                        modelxjadapter.addQJFZListView(16, cur_c_id, cur_c_type, c_afferent_user, cur_c_text, cur_c_price, cur_c_lmid, cur_c_clzt, cur_c_cdate, cur_c_uid, cur_c_czhy);				   	
					}
					isyes=true;
				}else isyes=false;		
				
			}else isyes=false;
			
			try{
				if(!c_cur_date_count.equalsIgnoreCase(date_count_a))
					((pubapplication)getApplication()).c_pub_tmp_boolean=true;
				else ((pubapplication)getApplication()).c_pub_tmp_boolean=false;
			}catch(Exception e){}
		}catch (Exception e){	}
		return isyes;
    }
	/**
	 * Set from c_pub_tmp_boolean after each page is parsed and cleared by load_Thread code 1;
	 * while true, scrolling requests no further pages.
	 */
	private boolean endOfList = false;
    @SuppressLint("InflateParams")
	private class NBWTSPAdapter extends BaseAdapter {
    	private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
    	private LayoutInflater mInflater;
    	private Context mContext;
    	/**
    	 * Reset at the start of each getView; the click listeners capture entry rather than the
    	 * holder, so a recycled row acts on the data it was bound to last.
    	 */
    	private ViewHolder list_holder =null;   
    	private SpannableStringBuilder tmp_builder;
    	private String tmp_info="";
    	private ForegroundColorSpan tmp_redSpan;
        
        public NBWTSPAdapter(Context context) {
        	mInflater=LayoutInflater.from(context);
        	mContext=context;
			tmp_redSpan=new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));
        }
        
        public void clean() {
            mModels.clear();
        }
 
        public void clear(final int position) {
        	mModels.remove(position);
        }
        
        public int getCount() {
            return mModels.size();
        }
 
        /**
         * Returns null for positions at or past the end, which the item click guard relies on.
         */
        public Object getItem(int position) {
        	if(position>=getCount()){
        		return null;
        	}else return mModels.get(position);
        }
 
        public long getItemId(int position) {
            return position;
        }
    	/**
    	 * Integer.valueOf throws on non-numeric type text, which ends parsing in
    	 * webwtspdatatoxml's catch before this row is added.
    	 */
    	public void addDZCSPBMListView(int list_model_sort,String list_model_id,String list_model_lb,String list_model_user,String list_model_title,String list_model_http,String list_model_monery,String list_model_kyjf,String list_model_date,String list_model_isfs,String list_model_type,String list_model_istj,String list_model_pic9,String list_model_yyjf,String list_model_areaname,String list_model_wxid) {
			ListViewModel entry = new ListViewModel();
			entry.list_model_sort = list_model_sort;
			entry.list_model_id = list_model_id;
			entry.list_model_lb = list_model_lb;
			entry.list_model_user = list_model_user;
			entry.list_model_title = list_model_title;
			entry.list_model_monery = list_model_monery;
			entry.list_model_kyjf = list_model_kyjf;
			entry.list_model_http = list_model_http;
			entry.list_model_date = list_model_date;
			entry.list_model_isfs = list_model_isfs;
			entry.list_model_lmlb = Integer.valueOf(list_model_type);
			entry.list_model_istj = list_model_istj;
			entry.list_model_pic9 = list_model_pic9;
			entry.list_model_yyjf = list_model_yyjf;
			entry.list_model_areaname = list_model_areaname;
			entry.list_model_wxid = list_model_wxid;
			mModels.add(entry); 
		}
    	public void addQJFZListView(int list_model_sort,String list_model_id,String list_model_lb,String list_model_user,String list_model_title,String list_model_monery,String list_model_hlid,String list_model_isfs,String list_model_date,String list_model_areaname,String list_model_wxid) {
			ListViewModel entry = new ListViewModel(); 
			entry.list_model_sort = list_model_sort;
			entry.list_model_id = list_model_id;
			entry.list_model_lb = list_model_lb;
			entry.list_model_user = list_model_user;
			entry.list_model_title = list_model_title;
			entry.list_model_monery = list_model_monery;
			entry.list_model_hlid = list_model_hlid;
			entry.list_model_isfs = list_model_isfs;
			entry.list_model_date = list_model_date;
			entry.list_model_areaname = list_model_areaname;
			entry.list_model_wxid = list_model_wxid;
			mModels.add(entry); 
		}
        
        @SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
        	list_holder=null;
        	final ListViewModel entry = mModels.get(position);
        	switch(entry.list_model_sort){
	        	case 16:
	        		if(entry.list_model_id.length()!=0){
	        			if (convertView == null) {
	        				list_holder = new ViewHolder();    
	        				convertView = mInflater.inflate(R.layout.listmainview, null);
	        				list_holder.vh_pic=(ImageView)convertView.findViewById(R.id.img_listmainview_pic);
	        				list_holder.vh_title = (TextView) convertView.findViewById(R.id.txt_listmainview_title);
	        				list_holder.vh_content = (TextView) convertView.findViewById(R.id.txt_listmainview_content);
	        				list_holder.vh_date = (TextView) convertView.findViewById(R.id.txt_listmainview_date);
	        				
	        				list_holder.vh_btnshow = (TextView) convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm = (TextView) convertView.findViewById(R.id.txt_listmainview_bm);
							list_holder.vh_laytext = (LinearLayout) convertView.findViewById(R.id.Lay_listmainview_text);
							
	        				convertView.setTag(list_holder);
		        		} else {
		        			list_holder = (ViewHolder) convertView.getTag();
		        		}
	        			
	        			list_holder.vh_btnshow.setVisibility(View.GONE);
	        			list_holder.vh_laytext.setBackgroundColor(Color.TRANSPARENT);	      
	        			list_holder.vh_btnbm.setText("请柬复制");
	        			list_holder.vh_btnbm.setVisibility(View.VISIBLE);
	        			// isfs here holds c_clzt: "1" gets the view-copy label and the taken icon;
	        			// otherwise the button colour depends on whether the title contains the
	        			// official-account marker after index 0.
	        			if(entry.list_model_isfs.equalsIgnoreCase("1")){	        			
	        				list_holder.vh_btnbm.setText("查看复制");
	        				list_holder.vh_btnbm.setBackgroundResource(R.drawable.btn_selector_c01);
	        				list_holder.vh_pic.setImageResource(R.drawable.dz_yjdz);
	        				
	        			}else{
	        				if(entry.list_model_title.indexOf("公众号")>0){
	        					list_holder.vh_btnbm.setBackgroundResource(R.drawable.btn_selector_c02);
	        				}else list_holder.vh_btnbm.setBackgroundResource(R.drawable.btn_selector_c11);
	        				list_holder.vh_pic.setImageResource(R.drawable.dz_hwdz);
	        			}
	    
	        			list_holder.vh_title.setText(entry.list_model_title);
						list_holder.vh_title.setTextSize(14);
						
						// Price shows only when monery is non-empty and not "0"; otherwise the
						// date view is blanked, so a recycled row does not keep an old price.
						if(!entry.list_model_monery.equalsIgnoreCase("0")&&entry.list_model_monery.length()>0){
							list_holder.vh_date.setText("￥"+entry.list_model_monery+" ");
							list_holder.vh_date.setTypeface(null);
							list_holder.vh_date.setTextColor(Color.BLACK);
						}else list_holder.vh_date.setText("");
						if(entry.list_model_wxid.length()>1) list_holder.vh_content.setText("时间："+entry.list_model_date+"\n操作者："+entry.list_model_wxid);
						else list_holder.vh_content.setText("时间："+entry.list_model_date);
						list_holder.vh_content.setTextColor(Color.GRAY);
						
						list_holder.vh_btnbm.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				// Only a logged-in user can open a record; the row id becomes
			    				// c_cur_tmp_glid for the confirm button in the WebView overlay.
			    				if(((pubapplication) getApplication()).c_pub_cur_user.length()>0){
			    					c_cur_tmp_glid = entry.list_model_id;
			    					//调用浏览器
						    		String tmpKey = "goto_mobadmin_a"+getResources().getString(R.string.name_lm)+"_"+((pubapplication) getApplication()).c_pub_cur_user+"_"+((pubapplication) getApplication()).GetNowDate(1);
						    		tmpKey = MD5.lowMD5(tmpKey);	
						    		String c_cur_weburl=((pubapplication) getApplication()).c_pub_cur_webmain_m;
									if(c_cur_weburl.length()==0) c_cur_weburl=((pubapplication) getApplication()).c_pub_webdomain_m;
									c_cur_weburl+=((pubapplication) getApplication()).c_wyx_admin_coop+"chkmg.asp?c_app=a"+getResources().getString(R.string.name_lm)+"&c_auser="+((pubapplication) getApplication()).c_pub_cur_user+"&c_lm=qjfz&c_lma="+entry.list_model_areaname+"&c_lmb="+entry.list_model_hlid+"&c_acdate="+((pubapplication) getApplication()).GetNowDate(1)+"&c_aac="+tmpKey;
						    		    
				    		    	wv_framewebview.loadUrl(c_cur_weburl);
	    	 		        		txttitle_framewebview.setText("当前记录("+entry.list_model_areaname+" -> "+entry.list_model_hlid+")");
	    	 		        		
	    	 		        		webviewFramelayout.setVisibility(View.VISIBLE);
	    	 		        		((pubapplication)getApplication()).showpubToast("当前点击记录："+entry.list_model_title,5000);
	    	 		        		
			    				}else((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.user_nologin_hint));	        			
			    		}});
	        			
	        		}	        		
	        		break;
	        	case 15:
	        		if(entry.list_model_id.length()!=0){
	        			if (convertView == null) {
	        				list_holder = new ViewHolder();    
	        				convertView = mInflater.inflate(R.layout.listmainview, null);
	        				list_holder.vh_pic=(ImageView)convertView.findViewById(R.id.img_listmainview_pic);
	        				list_holder.vh_title = (TextView) convertView.findViewById(R.id.txt_listmainview_title);
	        				list_holder.vh_content = (TextView) convertView.findViewById(R.id.txt_listmainview_content);
	        				list_holder.vh_date = (TextView) convertView.findViewById(R.id.txt_listmainview_date);
	        				
	        				list_holder.vh_btnshow = (TextView) convertView.findViewById(R.id.txt_listmainview_show);
							list_holder.vh_btnbm = (TextView) convertView.findViewById(R.id.txt_listmainview_bm);
							list_holder.vh_laytext = (LinearLayout) convertView.findViewById(R.id.Lay_listmainview_text);
							
	        				convertView.setTag(list_holder);
		        		} else {
		        			list_holder = (ViewHolder) convertView.getTag();
		        		}
	        			
	        			// Upload and generate buttons are shown first and then hidden by the rules
	        			// below, so every bind starts from the same state.
	        			list_holder.vh_btnbm.setVisibility(View.GONE);
	        			list_holder.vh_laytext.setBackgroundColor(Color.TRANSPARENT);	        			
	        			list_holder.vh_btnshow.setText("上传视频");
	        			list_holder.vh_btnshow.setVisibility(View.VISIBLE);		//默认以上传方式，进行图标和文字处理    			
	        			list_holder.vh_btnbm.setText("生成视频");
	        			list_holder.vh_btnbm.setVisibility(View.VISIBLE);	
	        			
	        			// Example: a row with a video URL and kyjf "15" hides both buttons, as
	        			// does a row with a video URL and isfs "1", or isfs "1" with istj "2". A
	        			// row with no video URL, isfs "2" and kyjf "0" keeps them.
	        			if(entry.list_model_http.length()>1&(entry.list_model_isfs.equalsIgnoreCase("1")||(!entry.list_model_kyjf.equalsIgnoreCase("0")&entry.list_model_kyjf.length()>0))){
	        				list_holder.vh_btnshow.setVisibility(View.GONE);
	        				list_holder.vh_btnbm.setVisibility(View.GONE);
	        			}else{//已定制完成且已经审核或者已被接单
	        				if(entry.list_model_isfs.equalsIgnoreCase("1")&entry.list_model_istj.equalsIgnoreCase("2")){
	        					list_holder.vh_btnshow.setVisibility(View.GONE);
		        				list_holder.vh_btnbm.setVisibility(View.GONE);	        					
	        				}
	        			}
	        			// Icon by state: isfs "1" gets the taken icon; "2" gets the in-progress
	        			// icon when a video URL exists and the other icon when none does.
	        			if(entry.list_model_isfs.equalsIgnoreCase("1")){	        			
	        				list_holder.vh_pic.setImageResource(R.drawable.dz_yjdz);//已接单显示图标变化
	        			}else if(entry.list_model_isfs.equalsIgnoreCase("2")){//委托发送
	        				if(entry.list_model_http.length()>1)	        				
	        					list_holder.vh_pic.setImageResource(R.drawable.dz_zzdz);//制作中且未接单变化
	        				else list_holder.vh_pic.setImageResource(R.drawable.dz_hwdz);
	        			}
	        			// areaname holds the member id from c_uid, shown above the title.
	        			list_holder.vh_title.setText("\n会员号："+entry.list_model_areaname+"\n"+entry.list_model_title);
						list_holder.vh_title.setTextSize(14);
						if(!entry.list_model_kyjf.equalsIgnoreCase("0")&&entry.list_model_kyjf.length()>0){
							list_holder.vh_date.setText("￥"+entry.list_model_monery+" ");
							list_holder.vh_date.setTypeface(null);
							list_holder.vh_date.setTextColor(Color.BLACK);
						}else{//未处理
							// When both prices are "0", a red zero price shows and both buttons
							// are hidden; a non-zero unpaid price is marked unpaid in red and
							// keeps them.
							if(entry.list_model_monery.equalsIgnoreCase("0")&&entry.list_model_kyjf.equalsIgnoreCase("0")){
								list_holder.vh_date.setText("￥"+entry.list_model_monery);
								list_holder.vh_date.setTextColor(Color.RED);
								list_holder.vh_btnshow.setVisibility(View.GONE);
								list_holder.vh_btnbm.setVisibility(View.GONE);
							}else{
								list_holder.vh_date.setText("￥"+entry.list_model_monery+"(未付)");
								list_holder.vh_date.setTextColor(Color.RED);
							}
						}
						// yyjf holds the c_dzyy remark: when present it replaces the time line in
						// red and the icon switches to del_detail.
						if(entry.list_model_yyjf.length()>0){
							list_holder.vh_pic.setImageResource(R.drawable.del_detail);
							list_holder.vh_content.setText(entry.list_model_yyjf);
							list_holder.vh_content.setTextColor(Color.RED);
						}else{
							if(entry.list_model_wxid.length()>1) list_holder.vh_content.setText("时间："+entry.list_model_date+"\n操作者："+entry.list_model_wxid);
							else list_holder.vh_content.setText("时间："+entry.list_model_date);
							list_holder.vh_content.setTextColor(Color.GRAY);
						}
						// The generate button stays only when the title contains an "(ID:" marker
						// after index 0 and no earlier rule hid it.
						if(entry.list_model_title.indexOf("(ID:")>0&list_holder.vh_btnbm.getVisibility()==View.VISIBLE){
							//是否进入编辑
						}else list_holder.vh_btnbm.setVisibility(View.GONE);
						
						list_holder.vh_btnbm.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				String tmp_listtitle = entry.list_model_title;		
			    				String c_cur_wcj_domain=((pubapplication)getApplication()).c_cur_wcj_domain;
			    				// A title containing "(W)" switches the target from
			    				// c_cur_wcj_domain to c_cur_wby_domain.
			    				if(tmp_listtitle.indexOf("(W)")>0) c_cur_wcj_domain=((pubapplication)getApplication()).c_cur_wby_domain;
	    					    // Example: a title ending in Invite(ID:12345) yields 12345; only a
	    					    // numeric id opens webeditmain at the domain plus /v/12345.
	    					    if (tmp_listtitle.indexOf("(ID:")>0) {							
	    						   tmp_listtitle = tmp_listtitle.substring(tmp_listtitle.indexOf("(ID:") + 4);
	    						   tmp_listtitle = tmp_listtitle.substring(0, tmp_listtitle.indexOf(")"));
	    					    }
	    					    if (((pubapplication)getApplication()).isNum(tmp_listtitle)){
	    					    	String tmp_url=c_cur_wcj_domain+"/v/"+tmp_listtitle;
	    					    	Intent intent = new Intent();
					        		intent.setClass(ListmainNBWTSP.this, webeditmain.class);
					        		Bundle b = new Bundle();
					        		b.putString("c_cur_url", tmp_url);//要显示的URL地址
					        		b.putString("c_go_hlid","");//栏目回复类型，空表示单个消息，其他表示哪个类型栏目的更新
					        		b.putString("c_go_type","1");//消息类型
					        		b.putString("c_go_sort","");//消息时间
					        		b.putString("c_go_xl","");//消息ID，也是日期的实时编号14
					        		b.putString("c_go_cjid",tmp_listtitle);//创建ID，用于情景模式的短连接
					        		b.putString("c_go_yycjid",tmp_listtitle);//原创建ID，用于情景模式，刚生成时未变更时的使用
					        		b.putString("c_go_title","委托生成视频");//标题
					        		b.putString("c_go_desc","");//描述
					        		b.putString("c_go_pic","");//地图编号
					        		b.putString("c_go_price","0");//价格
					        		b.putInt("c_go_payflag",1);//作品是否测试使用，0表示正常使用，1表示只是给注册用户测试使用
					        		b.putString("c_go_flag", "1");//是否在栏目里提示，1表示正常提示
					        		b.putString("c_go_form", "");//是否有表单，空表示没有
					        		b.putString("c_go_add", "");//留言定位类型，编辑时更新内部提醒
					        		b.putString("c_go_xcs","0");//1-县城定位信息，2-全局定位信息
					        		b.putString("c_go_smurl", "");//上一页传下来的缩略图
					        		b.putString("c_go_dzurl", "");//定制版的所需路径
					        		b.putString("c_go_cynum", "");//草稿ID
					        		b.putString("c_go_tag", "");//数据库中是否已经设置了标签，将该值在线克隆时初始化值使用
					        		b.putInt("c_go_edit", 1);//是否编辑器进入，0是，1不是
					        		b.putInt("c_go_ismj", 0);//是否已经在编辑器中制作完成，0未完成，1完成
					        		
					        		intent.putExtras(b);
					        		startActivity(intent);				    					    	
	    					    }
			    			}});
						
						list_holder.vh_btnbm.setOnLongClickListener(new View.OnLongClickListener() {  
							public boolean onLongClick(View v) {  
									final String[] tmpcjarray=getResources().getStringArray(R.array.select_qjqh_item);
				    				Dialog dialog = null;
									AlertDialog.Builder builder = new AlertDialog.Builder(ListmainNBWTSP.this);
									// Menu choice 0 keeps the default domain, 1 appends ?c_fyms=0,
									// 2 switches to c_cur_wby_domain, and 3 does both; the id is
									// extracted as in the tap handler.
									dialog = builder.setIcon(android.R.drawable.ic_menu_more).setTitle(getResources().getString(R.string.hint_select)).setItems(tmpcjarray, new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog, int which) {
											String tmp_fyms="";		
						    				String c_cur_wcj_domain=((pubapplication)getApplication()).c_cur_wcj_domain;
						    				switch(which){
							    				case 0://站内
							    					break;
							    				case 1://强制
							    					tmp_fyms="?c_fyms=0";
							    					break;
							    				case 2://宝石
							    					c_cur_wcj_domain=((pubapplication)getApplication()).c_cur_wby_domain;
							    					break;
							    				case 3://宝石+强制
							    					c_cur_wcj_domain=((pubapplication)getApplication()).c_cur_wby_domain;
							    					tmp_fyms="?c_fyms=0";
							    					break;
							    			}
						    				String tmp_listtitle = entry.list_model_title;	
											if (tmp_listtitle.indexOf("(ID:")>0) {							
												   tmp_listtitle = tmp_listtitle.substring(tmp_listtitle.indexOf("(ID:") + 4);
												   tmp_listtitle = tmp_listtitle.substring(0, tmp_listtitle.indexOf(")"));
											}
											if (((pubapplication)getApplication()).isNum(tmp_listtitle)){
									    		String tmp_url=c_cur_wcj_domain+"/v/"+tmp_listtitle+tmp_fyms;
									    		Intent intent = new Intent();
									    		intent.setClass(ListmainNBWTSP.this, webeditmain.class);
									    		Bundle b = new Bundle();
									    		b.putString("c_cur_url", tmp_url);//要显示的URL地址
									    		b.putString("c_go_hlid","");//栏目回复类型，空表示单个消息，其他表示哪个类型栏目的更新
									    		b.putString("c_go_type","1");//消息类型
									    		b.putString("c_go_sort","");//消息时间
									    		b.putString("c_go_xl","");//消息ID，也是日期的实时编号14
									    		b.putString("c_go_cjid",tmp_listtitle);//创建ID，用于情景模式的短连接
									    		b.putString("c_go_yycjid",tmp_listtitle);//原创建ID，用于情景模式，刚生成时未变更时的使用
									    		b.putString("c_go_title","委托生成视频");//标题
									    		b.putString("c_go_desc","");//描述
									    		b.putString("c_go_pic","");//地图编号
									    		b.putString("c_go_price","0");//价格
									    		b.putInt("c_go_payflag",1);//作品是否测试使用，0表示正常使用，1表示只是给注册用户测试使用
									    		b.putString("c_go_flag", "1");//是否在栏目里提示，1表示正常提示
									    		b.putString("c_go_form", "");//是否有表单，空表示没有
									    		b.putString("c_go_add", "");//留言定位类型，编辑时更新内部提醒
									    		b.putString("c_go_xcs","0");//1-县城定位信息，2-全局定位信息
									    		b.putString("c_go_smurl", "");//上一页传下来的缩略图
									    		b.putString("c_go_dzurl", "");//定制版的所需路径
									    		b.putString("c_go_cynum", "");//草稿ID
									    		b.putString("c_go_tag", "");//数据库中是否已经设置了标签，将该值在线克隆时初始化值使用
									    		b.putInt("c_go_edit", 1);//是否编辑器进入，0是，1不是
									    		b.putInt("c_go_ismj", 0);//是否已经在编辑器中制作完成，0未完成，1完成
									    		
									    		intent.putExtras(b);
									    		startActivity(intent);
											}
										}
									}).create();
									dialog.show();
									dialog.setCanceledOnTouchOutside(false);
							 return true;
							}			
						});
						
						list_holder.vh_btnshow.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				// The row id is stored before the picker opens, because
			    				// onActivityResult and the later updatewtsp call have no other way
			    				// to know which row the file is for.
			    				c_tmp_cur_spid = entry.list_model_id;
			    				Intent intent = new Intent();
				        		intent.setClass(ListmainNBWTSP.this, Listmp4Loc.class);
				        		startActivityForResult(intent,REQUEST_CODE_PICK_VIDEO);
			    			}
						});	
						list_holder.vh_btnshow.setOnLongClickListener(new View.OnLongClickListener() {  
							public boolean onLongClick(View v) {
								// Stores the row id and asks for a remark; an empty remark shows a
								// toast, and a non-empty one is sent as updatewtsp("2", remark) on
								// a worker, with the list reloaded on success.
								c_tmp_cur_spid = entry.list_model_id;
								final EditText editText=new EditText(ListmainNBWTSP.this);
								AlertDialog.Builder inputDialog =new AlertDialog.Builder(ListmainNBWTSP.this);
								inputDialog.setTitle("请输入备注内容（输入的内容您和客户都可以看到）：").setView(editText);
								inputDialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int w) {
										if(editText.getText().toString().length()>0){
											final String remark = editText.getText().toString();
											new Thread(new Runnable() {public void run() {//网络请求不在界面线程
											final boolean isyes = updatewtsp("2",remark);//备注
											runOnUiThread(new Runnable() {public void run() {
											if(isyes){
												load_Thread(1,1,"1","");//加载重新加载备注更新内容
											}else ((pubapplication) getApplication()).showpubToast("对不起，编辑备注失败。");
											}});
											}}).start();
										}else ((pubapplication) getApplication()).showpubToast("对不起，没有输入内容不会去更新备注内容。");
									}
								}).show();
										
								return true;
							}
						});	
	        		}	        		
	        		break;
        	}
        	return convertView;
        }
       
        public final class ViewHolder {
        	public TextView vh_title;//标题
        	public TextView vh_content;//内容
        	public TextView vh_date;//金额
        	public ImageView vh_pic;//图标
        	public TextView vh_btnshow;//上传
        	public TextView vh_btnbm;
        	public LinearLayout vh_laytext;
        }
	}
    @Override protected void onResume() {
    	// Resets the static header height each time the screen returns, since another screen using
    	// PullRefreshLayout may have changed it.
    	PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
    	//视图从隐藏到显示执行
        super.onResume();
        // MobclickAgent.onResume and onPause are paired with the activity's own lifecycle calls
        // for analytics.
        MobclickAgent.onResume(this);
        
    }
    @Override protected void onPause() {
    	//视图从显示到隐藏时执行
        super.onPause();
        MobclickAgent.onPause(this);    
    }
    @Override protected void onDestroy() {
    	//视图完全结束时执行
    	super.onDestroy();
    }
    /**
     * Ends a pull refresh: clears mInLoading, hides the header and restores the arrow, choosing
     * the text by whether the layout is still pulled out, and stamps GetNowDate(2) as the update
     * time.
     */
    private void pull_dataloaded() {
        if(mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
            
            mActionImage.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            if (mPullLayout.isPullOut()) {
                mActionText.setText(R.string.note_pull_refresh);
                mActionImage.clearAnimation();
                mActionImage.startAnimation(mRotateUpAnimation);
            } else {
                mActionText.setText(R.string.note_pull_down);
            }
            mTimeText.setText(
                    getString(R.string.note_update_at, ((pubapplication) getApplication()).GetNowDate(2)));
        }
    }
    private Handler pull_mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_LOADING://加载数据
            	if(c_afferent_type.equalsIgnoreCase("1")){//查当前用户委托生成列表
        			load_Thread(1,1,"1","") ;
            	}else{//查当前用户复制列表
            		load_Thread(3,1,"1","") ;
            	}
            	// MSG_LOADED is sent one second after the reload starts, not when the reply
            	// arrives, so the header may close before the list changes.
            	sendEmptyMessageDelayed(MSG_LOADED, 1000);
                break;

            case MSG_LOADED:

                pull_dataloaded();
                break;
            }
        }
    };
    public void onPullOut() {
        if (!mInLoading) {
            mActionText.setText(R.string.note_pull_refresh);
            mActionImage.clearAnimation();
            mActionImage.startAnimation(mRotateUpAnimation);
        }
    }

    public void onPullIn() {
        if (!mInLoading) {
            mActionText.setText(R.string.note_pull_down);
            mActionImage.clearAnimation();
            mActionImage.startAnimation(mRotateDownAnimation);
        }
    }
    /**
     * Runs once per pull: the mInLoading guard keeps repeated snaps from starting a second reload
     * before pull_dataloaded clears it.
     */
    public void onSnapToTop() {
        if (!mInLoading) {
            mInLoading = true;
            mPullLayout.setEnableStopInActionView(true);
            
            mActionImage.clearAnimation();
            mActionImage.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mActionText.setText(R.string.note_pull_loading);
            
            pull_mHandler.sendEmptyMessage(MSG_LOADING);
        }
    }
    public void onHide() {}
    public void onShow() {}
	/**
	 * true shows the overlay at once; false hides it after a one-second delay through a new
	 * Handler on the calling thread, which is the UI thread in every call shown.
	 */
	private void closeloadshowpar(boolean flag) {
    	if(flag){
    		loadshowFramelayout.setVisibility(View.VISIBLE);
    	}else{
    		new Handler().postDelayed(new Runnable(){
                public void run() {
                    loadshowFramelayout.setVisibility(View.GONE);
                }
        	}, 1000);
    	}
    }
}
