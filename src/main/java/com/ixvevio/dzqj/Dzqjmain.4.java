/*
 * Builds the top carousel of a main screen: a two-page ViewPager with two dot images that show
 * which page is selected. Each page is an inflated image view. A click on either image reads a
 * type flag and a target string from shared fields on the pubapplication instance: the _a pair for
 * page one and the _e pair for page two. The click then opens a topic list, an in-app web page, an
 * external browser, an app-market page or a column list screen. onpageinit looks views up by id,
 * so it must run after a layout containing view_dzqjmain_page, img_page_0 and img_page_1 is set.
 * The dot fields it assigns are read later by the page listener.
 */
package com.ixvevio.dzqj;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import java.util.ArrayList;

//电子企讯主界面

public class Dzqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener{
	
	//顶部轮播相关对象
	ImageView img_page_gallery_one;
	/**
	 * Both carousel images are kept as fields, and each one lives inside its own inflated page
	 * view rather than the activity layout.
	 */
	ImageView img_page_gallery_two;
	/**
	 * Assigned only in onpageinit, so they stay null until that method has run; the page listener
	 * dereferences them without a check.
	 */
	private ImageView mPage0, mPage1;//轮播小圆点
	ViewPager mViewPager; // viewpager多页面展示区用标识
	
	
	
	/**
	 * 页面滑动监听，小圆点的变化
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		/**
		 * Only positions 0 and 1 are handled because the adapter is given exactly two views; any
		 * other position leaves both dots unchanged.
		 */
		@Override
		public void onPageSelected(int arg0) {
			//切换页面时更新小圆点
			switch (arg0) {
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
		mViewPager = (ViewPager) findViewById(R.id.view_dzqjmain_page);
		// The listener is an inner class, so it reads mPage0 and mPage1 of this activity; those
		// two fields are assigned right after this line.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener() );		
		mPage0 = (ImageView) findViewById(R.id.img_page_0);
		mPage1 = (ImageView) findViewById(R.id.img_page_1);
		LayoutInflater mInflater = LayoutInflater.from(this);
		//下面两个是代表viewpager会动的两幅图
		View gallery_one = mInflater.inflate(R.layout.page_gallery_one, null);
		// Both pages are inflated with a null parent, so they are not yet attached to any
		// hierarchy; the adapter receives them later through viewList.
		View gallery_two = mInflater.inflate(R.layout.page_gallery_two, null);
       /**
        * 获取图片控件
        */
       img_page_gallery_one = (ImageView) gallery_one.findViewById(R.id.img_page_gallery_one);
       // Each image id is searched inside its own inflated page, since the pages are not part of
       // the activity layout and findViewById on the activity would not see them.
       img_page_gallery_two = (ImageView) gallery_two.findViewById(R.id.img_page_gallery_two);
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
		                    // system chooses which installed app handles it.
		                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		                    startActivity(intent);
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
		                    startActivity(intent);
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
	
}
