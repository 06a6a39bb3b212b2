package com.ixvevio.dzqj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Dzqjmain extends LanBaseActivity implements
		PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {

	private String c_afferent_type="";//传入类型：1普通URL,2文字替换URL，3辅助跳转页面
	private String c_afferent_value="";//值：对应类型值
	private int tmp_colwidth;
	private int tmp_hlcol;//精品合集中每排显示数量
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
	GridView gview_dzqjmain_tag,gview_dzqjmain_hl;
	HorizontalScrollView hlay_dzqjmain_tag;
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
		int live=(int)(size*c_width*density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(live,LinearLayout.LayoutParams.MATCH_PARENT);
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
						if (c_sceneurl.substring(0,7).toLowerCase().equalsIgnoreCase("http://")
								||c_sceneurl.substring(0,8).toLowerCase().equalsIgnoreCase("https://")){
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
		ViewGroup.LayoutParams linearParams2 = gview_dzqjmain_hl.getLayoutParams();
		linearParams2.height=(int)((float)(tmp_colwidth*480/316+getResources().getDimensionPixelSize(R.dimen.thum_35)+20)*rownum);//精品合集
		gview_dzqjmain_hl.setLayoutParams(linearParams2);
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
						if (c_sceneurl.substring(0,7).toLowerCase().equalsIgnoreCase("http://")
								||c_sceneurl.substring(0,8).toLowerCase().equalsIgnoreCase("https://")){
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
}
