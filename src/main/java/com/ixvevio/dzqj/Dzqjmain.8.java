/*
 * Provides the adapters and helpers behind the main screen. It reads an incoming UMLink deep link
 * or install parameters, keeps two indicator dots in step with a two-page pager, and binds three
 * kinds of cells. CJAdapterHL binds picture cards that open an edit screen. DateCalAdapter binds
 * dated rows with a day count that open a tag search. GridViewTagAdapter binds tag buttons that
 * open either a tag search or a topic list. The adapters read activity fields set elsewhere in the
 * class: c_tmp_listparams for picture size, tmp_hlcol for title length and c_tmp_cur_tag as a
 * fallback tag. ViewPagerTask flips currentItem and leaves the page change itself to load_handler.
 */
package com.ixvevio.dzqj;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.util.List;
import java.util.Vector;

public class Dzqjmain extends LanBaseActivity
		implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {

	/**
	 * Listener handed to both MobclickLink calls in readumengulink; whatever it holds receives the
	 * parsed link and the install parameters.
	 */
	UMLinkListener umlinkAdapter;
	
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
	 * Fallback tag that DateCalAdapter sends, as both tag and shown name, when a row with sort 0
	 * is clicked.
	 */
	private String c_tmp_cur_tag="元旦";
	/**
	 * Applied to every CJAdapterHL picture on each bind, so all picture cells share one size.
	 */
	RelativeLayout.LayoutParams c_tmp_listparams;

	/**
	 * Only ever 0 or 1 after ViewPagerTask runs: starting from 1 it goes 0, 1, 0 and so on.
	 */
	private int currentItem = 1; //记录当前幻灯显示顺序
	
    /**
     * Receives the message with what 22 that ViewPagerTask posts each time it advances the slide.
     */
    private Handler load_handler;

	/**
	 * Indicator dots for the two pager pages; MyOnPageChangeListener swaps their focused and
	 * unfocused images.
	 */
	private ImageView mPage0;
    private ImageView mPage1;  

    /**
     * When this equals 2, CJAdapterHL shows titles up to 11 characters; any other value cuts them
     * at 8.
     */
    private int tmp_hlcol;
    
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
	 * run only changes the index and posts a message; the handler does the work on its own thread.
	 */
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			// 在两页幻灯之间轮换，并通知处理器切换
			currentItem = (currentItem + 1) % 2;
			// The 1 given to obtainMessage is overwritten on the next line, so the handler sees
			// what equal to 22.
			Message message = load_handler.obtainMessage(1);
			message.what = 22;
			load_handler.sendMessage(message);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	    @Override
	    public void onPageSelected(int position) {
		// Only positions 0 and 1 are handled; any other position leaves both dots as they were.
		if (position==0){
	    	mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
		mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
	        } else if(position==1){
	    	 mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
			mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
	        }
	       
	    }
	 
	    @Override
	    public void onPageScrolled(int arg0, float arg1, int arg2) {
	       
	    }
	 
	    @Override
	    public void onPageScrollStateChanged(int arg0) {
	   
	    }
	 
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
	    public CJAdapterHL(Context context,GridView tmp_listViewMainhl,pubapplication tmp_app) {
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
	        final ListViewModel tmp_model = (ListViewModel)mModels_hl.get(position);
	        	// Rows that fail either test fall through with no binding at all.
	        	if (tmp_model.list_model_sort == 16) {
	        		if (tmp_model.list_model_id.length() != 0) {
	            		// A recycled view is assumed to be a listmainviewhkcj cell whose tag is a
	            		// ViewHolder; the cast on getTag depends on that.
	            		if (convertView == null) {
	                		list_holder_hl = new ViewHolder(); 
	                		// Inflate a new view hierarchy from the specified xml resource. 
	                		convertView = mInflater_hl.inflate(R.layout.listmainviewhkcj, null);
	                		list_holder_hl.vh_pic = (ImageView) convertView.findViewById(R.id.img_listmainviewhkcj_pic);
	                		list_holder_hl.vh_title = (TextView) convertView.findViewById(R.id.txt_listmainviewhkcj_name);
	                		list_holder_hl.vh_flay = (FrameLayout) convertView.findViewById(R.id.fLay_listmainviewhkcj_tstb);
	                		list_holder_hl.vh_tstb = (ImageView) convertView.findViewById(R.id.img_listmainviewhkcj_tstb);
	                		list_holder_hl.vh_layprice = (LinearLayout) convertView.findViewById(R.id.lay_listmainviewhkcj_price);
	                		list_holder_hl.vh_txtprice = (TextView) convertView.findViewById(R.id.txt_listmainviewhkcj_price);
	                		list_holder_hl.vh_txtisydt = (TextView) convertView.findViewById(R.id.txt_listmainviewhkcj_isydt);
	                		list_holder_hl.vh_flayxcs = (FrameLayout) convertView.findViewById(R.id.fLay_listmainviewhkcj_xcs);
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
	        final ListViewModel tmp_model = (ListViewModel)mModels_mb.get(position);
	        // convertView is ignored, and each call inflates and looks up a new row, so no holder
	        // is ever reused.
	        list_mbholder = new ViewHolder_mb(); 
	        convertView = mInflater_mb.inflate(R.layout.listmainviewdatecal, null);
	        list_mbholder.vh_layc = (LinearLayout) convertView.findViewById(R.id.lay_listmainviewdatecal_cont);
	        list_mbholder.vh_title = (TextView) convertView.findViewById(R.id.txt_listmainviewdatecal_name);
	        list_mbholder.vh_date = (TextView) convertView.findViewById(R.id.txt_listmainviewdatecal_date);
	        list_mbholder.vh_num = (TextView) convertView.findViewById(R.id.txt_listmainviewdatecal_num);
	        list_mbholder.vh_tint = (TextView) convertView.findViewById(R.id.txt_listmainviewdatecal_tint);
	        list_mbholder.vh_laynum = (LinearLayout) convertView.findViewById(R.id.lay_listmainviewdatecal_num);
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
	    private List<String> mPaths;
	 
	    public GridViewTagAdapter(Context mContext, List<String> paths) {
	    	// Only the application context is kept, and it is used for inflation. Colors and
	    	// strings come from the enclosing activity's getResources.
	    	this.mContext = mContext.getApplicationContext();
	        this.mPaths = paths;
	    }
	 
	    @Override
	    public int getCount() {
	        return mPaths.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	    	 if (position >= this.getCount()) return null;
	        return mPaths.get(position);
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
				list_bgholder.vh_sorttxt = (Button) convertView.findViewById(R.id.btn_sorttxtlistview);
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
			if (mPaths.get(position).length() > 0) {
				String tmp_path = mPaths.get(position);
				// Only an underscore after the first character splits the text. "A_b" shows "A",
				// while "_b" or a string without an underscore shows whole.
				String tmp_show = tmp_path.indexOf("_") > 0 ? tmp_path.substring(0, tmp_path.indexOf("_")) : tmp_path;
				list_bgholder.vh_sorttxt.setText(tmp_show);
			} else {
				list_bgholder.vh_sorttxt.setText("");
			}
			list_bgholder.vh_sorttxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tmp_cur_tag = mPaths.get(position);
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
