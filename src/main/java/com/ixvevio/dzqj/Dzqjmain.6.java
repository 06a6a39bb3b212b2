/*
 * Shows a calendar-style screen that fills a date adapter with upcoming holidays and solar terms,
 * shows up to three template icons, opens web pages, an editor and update links as new activities,
 * and prompts for app updates. webztmbdatatoxml parses server XML into tag and icon strings on the
 * shared pubapplication object, then reads those same fields back to pick a display mode. Every
 * launcher checks network availability first and shows the net_message toast otherwise. Two
 * launchers bracket startActivity with the loading overlay through closeloadshowpar.
 * readcurdatehint walks days forward and leaves the stopping decision to datajishuan.
 */
package com.ixvevio.dzqj;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.LunarUtil;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.ixvevio.dzqj.tools.SolarUtil;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Registers for PullRefreshLayout pull and pull-state callbacks alongside the calendar and
 * template logic below.
 */
public class Dzqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener {

	DateCalAdapter datecaladapter;
	ImageView img_dzqjmain_ztmb_a,img_dzqjmain_ztmb_b,img_dzqjmain_ztmb_c;
	LinearLayout lay_dzqjmain_ztmb;
	/**
	 * Both arrays start with two empty slots, but webztmbdatatoxml replaces them with split
	 * results of whatever length the stored strings give.
	 */
	String[] arr_zttaglist=new String[2],arr_zticolist=new String[2];
	/**
	 * Starts null, so it must be assigned before closeloadshowpar runs.
	 */
	private View loadshowFramelayout=null;
	/**
	 * Holds the year that readcurdatehint is scanning at the moment, switching to the next year
	 * when the scan crosses into it.
	 */
	private int i_tmp_cur_y=0;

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
				NodeList DateList = rootElement.getElementsByTagName("lists");
				if (DateList.getLength() > 0) {
					for (int i = 0; i < DateList.getLength(); i++) {
						Element rssElement = (Element) DateList.item(i);
						String tmp_c_tag=rssElement.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();
						String tmp_c_showtag=rssElement.getElementsByTagName("c_showtag").item(0).getFirstChild().getNodeValue();
						String tmp_c_lana=rssElement.getElementsByTagName("c_lana").item(0).getFirstChild().getNodeValue();
						String tmp_c_ico=rssElement.getElementsByTagName("c_ico").item(0).getFirstChild().getNodeValue();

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
	private void setmodeGridView(GridView myFootGridView,int inumCol){
		int ifonts=(int) this.getResources().getDimensionPixelSize(R.dimen.photo_thum_139);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(ifonts * inumCol*1.1),LinearLayout.LayoutParams.WRAP_CONTENT);
		myFootGridView.setLayoutParams(params);
		myFootGridView.setColumnWidth(ifonts);
		myFootGridView.setHorizontalSpacing(15);
		myFootGridView.setStretchMode(GridView.NO_STRETCH);
		myFootGridView.setNumColumns(inumCol);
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
}
