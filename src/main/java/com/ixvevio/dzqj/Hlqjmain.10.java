package com.ixvevio.dzqj;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umlink.MobclickLink;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener   {
	
	private ImageView mPage0;
	private ImageView mPage1;
	private View loadshowFrameImagelayout=null;
	private int currentItem = 1;	
	private CJAdapterHL adapter_hl;
	
	private boolean c_tmp_cur_hlqjflag=false;	
	private boolean mInLoading = false;
	private PullRefreshLayout mPullLayout;

	// 1: pull-down started, 2: pull-down finished
	private Handler pull_mHandler = new Handler() {
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	            case 1:
	            	sendEmptyMessageDelayed(2, 100);
	                break;
			case 2:
				pull_dataloaded();
				break;	                
	            }
	            super.handleMessage(msg);
	        }
	};
	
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
	
	@Override
	protected void onResume() {	
		// The static pull header height is set from resources on each resume, before any pull
		// gesture reads it.
		PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		// An empty server address triggers a new lookup.
		if(((pubapplication)getApplication()).c_pub_cur_webmain_m.length() == 0){
			((pubapplication)getApplication()).readpingwebserver();
		}
		// Setting the flag to 1 before the load means the settings load and link reading run only
		// while the application field is still 0, not on every resume.
		if(((pubapplication)getApplication()).c_cur_auyouset == 0){
			((pubapplication)getApplication()).c_cur_auyouset = 1;
			load_Thread(20,"","");
			//初始化读取友盟分享参数
			readumengulink();
		}	
		
		if(((pubapplication)getApplication()).c_cur_useradset == 0){
			load_Thread(3,"","");
		}
		//AliyunSts临时参数检查
		if(((pubapplication)getApplication()).alioss_curExpir.length() == 0){
			((pubapplication)getApplication()).readaliyunsts();
		}else{
			long aliosscurexpir=0;
			// alioss_curExpir holds an expiry in epoch seconds, so it is compared with the current
			// time divided by 1000. A value that does not parse becomes 0, which is always in the
			// past, so a bad value simply forces a new readaliyunsts().
			try{aliosscurexpir=Long.parseLong(((pubapplication)getApplication()).alioss_curExpir);}catch (Exception e){aliosscurexpir=0;}
			if(aliosscurexpir < (System.currentTimeMillis() / 1000L)){
				((pubapplication)getApplication()).readaliyunsts();
			}
		}
		// When the cached list XML is empty it is fetched from the network; otherwise the cached
		// text is parsed again into adapter_hl.
		if(!c_tmp_cur_hlqjflag){
			//如果为空直接读取信息
			if(((pubapplication)getApplication()).c_cur_tmp_webhlallxml.length() == 0){
				load_Thread(90,"","");	
			}else{
				webhlqjdatatoxml(((pubapplication)getApplication()).c_cur_tmp_webhlallxml,"20",adapter_hl);				
			}
		};

		// Notices and the mobile check apply only when the stored user name is longer than one
		// character.
		if(((pubapplication)getApplication()).c_pub_cur_user.length() > 1){			
			//通告用户，判断当前用户是否需要获取
			int nblreuserlist=0;
			if(((pubapplication)getApplication()).c_cur_tz_userlist.length() > 0){
				// The notice is shown if any of three rules match. First, the list is "3" and
				// c_tmp_jfval_flag is "1" or "2". Second, the list is a single level "1" to "6"
				// equal to the user's VIP value. Third, the list names the user. For the name
				// rule, both sides are wrapped in commas so only whole entries match: "ab,cd"
				// becomes ",ab,cd,", which contains ",cd," but not ",c,". Only the user name is
				// lowercased, so entries in the list must already be lowercase.
				if(
					(((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("3") && (((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_tmp_jfval_flag.equalsIgnoreCase("2")))
					|| ((((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("1") || ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("2")
					|| ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("3") || ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("4")
					|| ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("5") || ((pubapplication)getApplication()).c_cur_tz_userlist.equalsIgnoreCase("6")) && ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase(((pubapplication)getApplication()).c_cur_tz_userlist))
					|| (("," + ((pubapplication)getApplication()).c_cur_tz_userlist+",").indexOf(","+((pubapplication)getApplication()).c_pub_cur_user.toLowerCase()+",") >= 0 )
				)
				{
					nblreuserlist=1;
				}
				if(nblreuserlist==1){
					((pubapplication)getApplication()).showpubDialog(Hlqjmain.this, "通告", ((pubapplication)getApplication()).c_cur_tz_usertext);
					((pubapplication)getApplication()).c_cur_tz_userlist="";
				}
			};
			// Only when c_cur_reg_mobflag is "3", a stored mobile shorter than 11 characters shows
			// the frame and a full-length one hides it. loadshowFrameImagelayout starts as null
			// and must be set before this runs.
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
        super.onDestroy();
    }
	
	/**
	 * These flags are static, so they outlive this activity instance.
	 */
	private static boolean isExit=false;   
    private static boolean hasTask=false;   
    Timer tExit = new Timer();   
    // resets the "press back again to quit" state after the delay
    TimerTask task = new TimerTask() {   
        @Override   
        public void run() {   
        isExit = false;   
        hasTask = true;   
        }   
    }; 
    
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
            // IllegalStateException. The task sets hasTask after it runs, which stops a second
            // schedule.
            if(!hasTask)   
            {   
                tExit.schedule(task, 2000);   
            }   
        }else{   
            finish();
            ((pubapplication)getApplication()).exitmain();
        }   
    };  
    return false;   
}   

private void pull_dataloaded() {
	// Only a refresh that is actually in progress closes the header, so a stray message 2 does
	// nothing.
	if (mInLoading) {
		mInLoading = false;
		mPullLayout.setEnableStopInActionView(false);
		mPullLayout.hideActionView();
	}
}

//下拉
@Override
public void onSnapToTop() {
	// mInLoading blocks a second refresh while one is still running.
	if (!mInLoading) {
        mInLoading = true;
        mPullLayout.setEnableStopInActionView(true);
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
	// A link that arrives while the activity is running comes in here; getIntent() still returns
	// the launch intent.
	Uri deeplink = intent.getData();
	if (deeplink != null) {
	    MobclickLink.handleUMLinkURI(this, deeplink, umlinkAdapter);
	};
}

private void readumengulink(){
	Intent intent = getIntent();
	Uri data = intent.getData();
	if (data != null) {
	    	MobclickLink.handleUMLinkURI(this, data, umlinkAdapter);
	};
	//本地保存一次后不再获取
	SharedPreferences playlanset= getSharedPreferences("app_umeng_ulink", 0);    	
	// Install parameters are requested only while the "c_umeng_getparams" preference is false.
	if(!playlanset.getBoolean("c_umeng_getparams", false)){
			//获取用户此前通过分享口令安装App时传入的参数（无需用户二次输入口令）
			MobclickLink.getInstallParams(this, umlinkAdapter);
	};
}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Only positions 0 and 1 have indicators; other positions change nothing.
			if (position == 0) {
				mPage0.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
				mPage1.setImageDrawable(getResources().getDrawable(
						R.drawable.page_unfocused));
			} else if (position == 1) {
				mPage1.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
				mPage0.setImageDrawable(getResources().getDrawable(
						R.drawable.page_unfocused));
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

	}

	//实现轮换的线程
	private class ViewPagerTask implements Runnable {
		public void run() {
			// This toggles between the two pages: 1 becomes 0 and 0 becomes 1.
			currentItem = (currentItem + 1) % 2;
			Message msg = load_handler.obtainMessage(1);
			// The handler switches on what, so 22 replaces the 1 given to obtainMessage.
			msg.what=22;
			load_handler.sendMessage(msg);
		}
	}	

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
		 * This removes by index, so later rows shift down by one.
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
			// The holder is a shared field, so it is reset on every call and must be reassigned
			// before use.
			list_holder_hl = null;	
			final ListViewModel model_hl = mModels_hl.get(position);
			// Only rows with sort 16 and a non-empty id are bound; any other row returns
			// convertView unchanged.
			if(model_hl.list_model_sort == 16 && model_hl.list_model_id.length() != 0) {
				if(convertView == null)
				{
					list_holder_hl = new ViewHolder();
					convertView = mInflater_hl.inflate(R.layout.listmainviewcj, null);
					list_holder_hl.vh_pic=((ImageView)convertView.findViewById(R.id.img_listmainviewcj_pic));
					list_holder_hl.vh_title=((TextView)convertView.findViewById(R.id.txt_listmainviewcj_name));
					list_holder_hl.vh_flay=((FrameLayout)convertView.findViewById(R.id.fLay_listmainviewcj_tstb));
					list_holder_hl.vh_tstb=((ImageView)convertView.findViewById(R.id.img_listmainviewcj_tstb));
					list_holder_hl.vh_layprice=((LinearLayout)convertView.findViewById(R.id.lay_listmainviewcj_price));
					list_holder_hl.vh_txtprice=((TextView)convertView.findViewById(R.id.txt_listmainviewcj_price));
					list_holder_hl.vh_txtisydt=((TextView)convertView.findViewById(R.id.txt_listmainviewcj_isydt));
					list_holder_hl.vh_flayxcs=((FrameLayout)convertView.findViewById(R.id.fLay_listmainviewcj_xcs));			    
					convertView.setTag(list_holder_hl);
				} else {
					list_holder_hl = (ViewHolder) convertView.getTag();
				}
				list_holder_hl.vh_flay.setVisibility(View.VISIBLE);									
				list_holder_hl.vh_title.setText(model_hl.list_model_title);				
				// A price of exactly "0" shows the free label; anything else is prefixed with the
				// yuan sign, for example "25" becomes "￥25".
				if(model_hl.list_model_price.equalsIgnoreCase("0")){
					list_holder_hl.vh_txtprice.setText(getResources().getString(R.string.nav_free));
				}else{
					list_holder_hl.vh_txtprice.setText("￥" + model_hl.list_model_price);
				};
				list_holder_hl.vh_layprice.setVisibility(View.VISIBLE);
				// sdate "1" together with a remark longer than one character gets the combined
				// label, sdate "1" alone gets its own label, and a remark alone gets the third
				// label.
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
				if(model_hl.list_model_isys > 486){
					list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_ico_cy);
				}else{
					list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_yl);
				};
				// The extra frame is hidden when yyjf is empty or "0".
				if(model_hl.list_model_yyjf.equalsIgnoreCase("0") || model_hl.list_model_yyjf.length() <= 0){
					list_holder_hl.vh_flayxcs.setVisibility(View.GONE);
				}else{
					list_holder_hl.vh_flayxcs.setVisibility(View.VISIBLE);
				};
				
				// Picture paths of two characters or fewer fall back to the local placeholder
				// image.
				if(model_hl.list_model_pic.length() > 2){
					Glide
			    	.with(mContext)
			    	.load(model_hl.list_model_pic)
			    	.into(list_holder_hl.vh_pic
			    	);
				}else{
					list_holder_hl.vh_pic.setImageResource(R.drawable.no_pic); 
				}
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
	
	private class GridViewTagAdapter extends BaseAdapter {

		private List<String> mPaths;
		private Context mContext;
		ViewHolder list_bgholder = null;
		public GridViewTagAdapter(Context context, List<String> paths) {
			// The application context is kept so the adapter does not hold on to the activity.
			mContext = context.getApplicationContext();
			mPaths = paths;
		}
		
		@Override
		public int getCount() {
			return mPaths.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return mPaths.get(position);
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
				list_bgholder.vh_sorttxt=(Button)convertView.findViewById(R.id.btn_sorttxtlistview);
				convertView.setTag(list_bgholder);
			} else {
				list_bgholder = (ViewHolder) convertView.getTag();
			}			

			// Background, color and size are reset each time because recycled buttons keep earlier
			// state.
			list_bgholder.vh_sorttxt.setBackgroundResource(0);
			list_bgholder.vh_sorttxt.setTextColor(getResources().getColor(R.color.blue_2));
			list_bgholder.vh_sorttxt.setTextSize(13);
			if(mPaths.get(position).length() > 0){
				// show only the part before "_"
				c_list_txt=mPaths.get(position);
				// The check is indexOf > 0, so a leading "_" keeps the whole text: "_abc" shows
				// "_abc".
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
					String showstrs=mPaths.get(position);
					// The "more" entry opens the topic list with an empty sort.
					if(showstrs.equalsIgnoreCase(getResources().getString(R.string.sylm_more))){
						Intent slist = new Intent();
						slist.setClass(Hlqjmain.this, ListmainZT.class);
						Bundle bundle = new Bundle();   
						bundle.putString("c_in_sort", "");	
						slist.putExtras(bundle);
						Hlqjmain.this.startActivity(slist);   						
					}else{
						String showtag_dh=showstrs;
						// Only the first "_" splits the entry: "a_b_c" shows "a" and searches tag
						// "b_c". Without "_", both values are the whole text.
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
