package com.ixvevio.dzqj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, 
		PullRefreshLayout.OnPullStateListener {
	private String cur_tmp_returnxml;
	ImageView img_hlqjmain_ztmb_a;
	ImageView img_hlqjmain_ztmb_b;
	ImageView img_hlqjmain_ztmb_c;
	LinearLayout lay_hlqjmain_ztmb;
	String[] arr_zttaglist = new String[2];
	String[] arr_zticolist = new String[2];
	private View loadshowFramelayout=null;
	private String c_tmp_hl_one="1,2,3";
	
	/**
	 * Rebuilds both tag lists from a server XML reply and then either shows tags or up to three
	 * images, depending on c_cur_show_mbzt. Any missing tag or empty text node throws; the catch
	 * then stops parsing, and entries appended before that point are kept.
	 */
	private void webztmbdatatoxml(String xmldata){
    	((pubapplication)getApplication()).c_wcj_sortmenu_soutag="";
		((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en="";
    	
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream is = new ByteArrayInputStream(xmldata.getBytes());
			Document doc = db.parse(is);
			Element element=doc.getDocumentElement();
			// A date_count of "0" means the reply has no entries, so nothing is appended.
			if(!element.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")){
				NodeList cdatath=element.getElementsByTagName("lists");
				if (cdatath.getLength()>0){
					for(int i=0;i<cdatath.getLength();i++) {
						Element ercitem=(Element)cdatath.item(i);
						String c_tag=ercitem.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();//标签ID
						String c_showtag=ercitem.getElementsByTagName("c_showtag").item(0).getFirstChild().getNodeValue();//标签名称
						String c_lana=ercitem.getElementsByTagName("c_lana").item(0).getFirstChild().getNodeValue();//语言分类
						String c_image=ercitem.getElementsByTagName("c_ico").item(0).getFirstChild().getNodeValue();//图片
						
						// The server sends "0" for an empty field, so it is mapped to "" before
						// the strings are built.
						if(c_tag.equalsIgnoreCase("0")){c_tag="";}
						if(c_showtag.equalsIgnoreCase("0")){c_showtag="";}
						if(c_image.equalsIgnoreCase("0")){c_image="";}
						// A display name equal to the tag ID is dropped, so the entry holds the ID
						// once.
						if(c_tag.equalsIgnoreCase(c_showtag) || c_showtag.equalsIgnoreCase("0")){c_showtag="";}
						// Each entry is "showtag_tag|". For example, tag "a" with name "B" gives
						// "B_a|", and name "0" gives "a|".
						if(c_showtag.length()>0){c_showtag=c_showtag+"_";}
						// An entry with c_lana "1" goes to the soutag list. Every other value goes
						// to the English list.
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
		// Mode "1" hands off to readshowtag and mode "2" shows images. Both need at least one tag
		// list to be non-empty.
		if(((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("1") && (((pubapplication)getApplication()).c_wcj_sortmenu_soutag.length()>0 || ((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en.length()>0)){
			readshowtag();
		}else if(((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("2") && (((pubapplication)getApplication()).c_wcj_sortmenu_soutag.length()>0 || ((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en.length()>0)){
			// Language 2 reads the English tag list and any other language reads the default list.
			// The image list is shared by both.
			if(((pubapplication)getApplication()).c_cur_language==2){
				arr_zttaglist=((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en.split("\\|");
			}else{
				arr_zttaglist=((pubapplication)getApplication()).c_wcj_sortmenu_soutag.split("\\|");
			}
			arr_zticolist=((pubapplication)getApplication()).c_wcj_sortmenu_tagpic.split("\\|");
			// Indexes 0 to 2 are read below, so at least three entries are required. split drops
			// trailing empty strings, so "a|b|c|" yields three entries.
			if(arr_zticolist.length>2){
				lay_hlqjmain_ztmb.setVisibility(View.VISIBLE);
				// An entry of one character or less hides its slot instead of loading an image.
				if(arr_zticolist[0].length()>1){img_hlqjmain_ztmb_a.setVisibility(View.VISIBLE);Glide.with(this).load(arr_zticolist[0]).into(img_hlqjmain_ztmb_a);}else{img_hlqjmain_ztmb_a.setVisibility(View.GONE);}
				if(arr_zticolist[1].length()>1){img_hlqjmain_ztmb_b.setVisibility(View.VISIBLE);Glide.with(this).load(arr_zticolist[1]).into(img_hlqjmain_ztmb_b);}else{img_hlqjmain_ztmb_b.setVisibility(View.GONE);}
				if(arr_zticolist[2].length()>1){img_hlqjmain_ztmb_c.setVisibility(View.VISIBLE);Glide.with(this).load(arr_zticolist[2]).into(img_hlqjmain_ztmb_c);}else{img_hlqjmain_ztmb_c.setVisibility(View.GONE);}
			}
			
		}
	}
	private void callopenwebtwo(String openurl){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			// Shows the loading overlay before the launch. The closeloadshowpar(false) call after
			// it hides the overlay one second later. loadshowFramelayout starts as null and must
			// be assigned before either call.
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
	private void openwebeditmain(String openurl,String hl_hlid,String hl_hlcjtype,String hl_hlcjsort,String hl_hlcjid,
			String hl_hltitle,String hl_hlcjico,String hl_price,String hl_form,String hl_add,String hl_srr,String hl_cynum,String hl_smurl,String hl_dzurl,String hl_opennum){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			Intent intent=new Intent();
			intent.setClass(Hlqjmain.this,webeditmain.class);
			Bundle bundle=new Bundle();
			bundle.putString("c_cur_url",openurl);
			bundle.putString("c_go_hlid",hl_hlid);
			bundle.putString("c_go_type",hl_hlcjtype);
			bundle.putString("c_go_sort",hl_hlcjsort);
			bundle.putString("c_go_xl",hl_srr);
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
			bundle.putString("c_go_xcs",hl_cynum);
			bundle.putString("c_go_smurl",hl_smurl);
			bundle.putString("c_go_dzurl",hl_dzurl);
			bundle.putString("c_go_cynum",hl_opennum);
			bundle.putInt("c_go_edit",2);
			bundle.putInt("c_go_ismj",0);
			intent.putExtras(bundle);
			startActivity(intent);
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	private void closeloadshowpar(boolean tmp_close){
		if(tmp_close){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			// Handler() binds to the calling thread's looper, so the delayed hide runs on that
			// thread. It must be called from the UI thread.
			final Handler handler = new Handler();
	        handler.postDelayed(new Runnable() {@Override public void run(){
	        	loadshowFramelayout.setVisibility(View.GONE);
	    		}}, 1000);
		}
	}
	private void apkupdatedownhint(String msgstr,String msgtag){
		((pubapplication)getApplication()).c_pub_App_updatemode="2";
		if(msgtag.equalsIgnoreCase("3"))
		{
			// Tag "3" offers only the update button.
			new AlertDialog.Builder(Hlqjmain.this)
    		.setTitle(R.string.hello)
    		.setMessage(msgstr)
        	.setNegativeButton(R.string.update_btn,new DialogInterface.OnClickListener(){
		        @Override
					public void onClick(DialogInterface dialog,int which){
		        	if (((pubapplication)getApplication()).isNetworkAvailable()){
		        		try {
		        			// The download address is updatehttp followed by down_file. Any
		        			// failure to open it, such as having no app to view it, is swallowed.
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
			// Under tag "4", cancelling exits the app through exitmain.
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
			// In every other case, the "next" button only dismisses the dialog.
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
	 * Runs one request on a worker thread and posts the result to load_handler. message.what
	 * carries tmp_lb, and msg_a carries the reply XML where there is one.
	 */
	private void load_Thread(final int tmp_lb,final String tmp_id,final String tmp_tjuser){
		if (((pubapplication)getApplication()).isNetworkAvailable()){
			new Thread(new Runnable() {@Override public void run(){
				// prepare gives this worker thread its own looper. loop() at the end blocks the
				// thread until that looper is quit.
				Looper.prepare();
				final Message message = new Message();
				message.what = tmp_lb;
				final Bundle bundle = new Bundle();
				switch(tmp_lb){
				case 3:((pubapplication)getApplication()).readwebuseraddata("18",((pubapplication)getApplication()).c_pub_cur_user);
				         bundle.putString("msg_a", "");
				         message.setData(bundle);
						break;
				case 20:cur_tmp_returnxml=((pubapplication)getApplication()).readwebauyousetdata();
						 // One retry is made when the first reply is empty.
						 if(cur_tmp_returnxml.length()<1){cur_tmp_returnxml=((pubapplication)getApplication()).readwebauyousetdata();}
				         bundle.putString("msg_a", cur_tmp_returnxml);
				         message.setData(bundle);
						break;
				case 23:cur_tmp_returnxml=((pubapplication)getApplication()).readwebztmbdata(((pubapplication)getApplication()).c_pub_cur_user,"","1","","","","","100","1","");
				         // The retry differs from the first request only in its last argument,
				         // "1".
				         if(cur_tmp_returnxml.length()<1){cur_tmp_returnxml=((pubapplication)getApplication()).readwebztmbdata(((pubapplication)getApplication()).c_pub_cur_user,"","1","","","","","100","1","1");}
				         bundle.putString("msg_a", cur_tmp_returnxml);
				         message.setData(bundle);
						break;
				case 90:String tmp_hlxml;
						// The list is cached in c_cur_tmp_webhlallxml and fetched only while that
						// cache is empty. An empty reply after the retry is stored too, so the
						// next call fetches again.
						if(((pubapplication)getApplication()).c_cur_tmp_webhlallxml.length()==0){
						 String tmp_read="1";
						 // Language 2 requests with "2" in place of "1".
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
				// Registers tmp_id only when checkuserid returns 0. The message sent for this case
				// carries no data.
				case 26:if(((pubapplication)getApplication()).checkuserid("1",tmp_id)==0){
						 ((pubapplication)getApplication()).userregdata(tmp_id,"654321","匿名用户","",tmp_tjuser,"9000","","女","","","","","","1");
						 }
						break;
				}
				load_handler.sendMessage(message);
				Looper.loop();
			}}).start();
		}else{
			// When offline, a settings load (code 20) resets c_cur_auyouset to 0 before the toast.
			if(tmp_lb==20){((pubapplication)getApplication()).c_cur_auyouset=0;}
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
}
