package com.ixvevio.dzqj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * 互联趣剪首页
 *
 */
public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener,PullRefreshLayout.OnPullStateListener{

    HorizontalScrollView hlay_hlqjmain_tag;
    GridView gview_hlqjmain_tag;
    GridView gview_hlqjmain_hl;
    GridViewTagAdapter grid_adapter;
    List<String> m_loc_list_sorttxt = new ArrayList<>();

    // 执行类别--1：打开网址；2：网址后加用户标识再打开；3：启动预定义的界面
    private String c_afferent_type="";
    private String c_afferent_value="";// 传过来的值
    private boolean c_tmp_cur_hlqjflag=false;
    private int	tmp_200 = 400;
    private int	tmp_grid_num =360;

    /**
     * 执行跳转内容
     */
    private void onGoInJump(){
        if((c_afferent_type.equalsIgnoreCase("1")||c_afferent_type.equalsIgnoreCase("2"))&&c_afferent_value.length()>1){
            if(c_afferent_type.equalsIgnoreCase("2"))// 传递用户信息
            {
                c_afferent_value+=((pubapplication) Hlqjmain.this.getApplication()).c_pub_cur_user;// 用户标识
            }
            callopenwebtwo(c_afferent_value);// Url为全网址
        }
        else if(c_afferent_type.equalsIgnoreCase("3")&&c_afferent_value.length()>1)
        {
            if(c_afferent_value.equalsIgnoreCase("usermain"))
            {
                Intent mintent = new Intent(Hlqjmain.this,UserMain.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("usercard"))// 我的卡包
            {
                Intent mintent = new Intent(Hlqjmain.this,UserCard.class);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("usermonery"))// 我的零钱
            {
                Intent mintent = new Intent(Hlqjmain.this,UserMonery.class);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("userpyqhb"))// 朋友圈红包
            {
                Intent mintent = new Intent(Hlqjmain.this,WxpyqAdd.class);
                Bundle bundle = new Bundle();
                bundle.putInt("c_go_lb",3);
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("uservmphb"))// 服务号红包
            {
                Intent mintent = new Intent(Hlqjmain.this,WxpyqAdd.class);
                Bundle bundle = new Bundle();
                bundle.putInt("c_go_lb",1);
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("useradset"))// 广告中心
            {
                Intent mintent = new Intent(Hlqjmain.this,UserAdSet.class);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("listmainxm"))// 小秘模板
            {
                Intent mintent = new Intent(Hlqjmain.this,ListmainMP.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_sort","");
                bundle.putString("c_in_where","");
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("listmaincyq"))// 创友圈
            {
                Intent mintent = new Intent(Hlqjmain.this,ListmainCYQ.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_sort","");
                bundle.putString("c_in_where","");
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
            else if(c_afferent_value.equalsIgnoreCase("useryypj"))// 应用评价
            {
                try {
                    Uri uri = Uri.parse("market://details?id="+getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e) {
                    ((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                }
            }
        }
    }

    /**
     * 读取动态栏目
     */
    private void readshowtag(){
        // 分类栏目
        if(((pubapplication)this.getApplication()).c_wcj_sortmenu_soutag.indexOf("|")>0){
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int tmp_78 = 45;
            if(((pubapplication)this.getApplication()).c_cur_language==2)
            {
                tmp_78 = 80;
            }
            if(((pubapplication)this.getApplication()).c_cur_language==2)
            {
                getsortList(((pubapplication)this.getApplication()).c_wcj_sortmenu_soutag_en, dm.widthPixels, dm.density, tmp_78);// 加载分类
            }
            else
            {
                getsortList(((pubapplication)this.getApplication()).c_wcj_sortmenu_soutag, dm.widthPixels, dm.density, tmp_78);// 加载分类
            }
            setsortGridView(dm.density, tmp_78);// 动态数据赋值
            hlay_hlqjmain_tag.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 获取分类动态数据
     */
    private List<String> getsortList(String _str1,int _max_width,float _density,int _min_width){
        m_loc_list_sorttxt.clear();m_loc_list_sorttxt=null;m_loc_list_sorttxt = new ArrayList<>();
        String[] tmp_txt;
        tmp_txt = _str1.split("\\|");
        int tmp_count = tmp_txt.length;
        int tmax_count = (int) (_max_width/(_min_width*_density));
        if(tmp_count>tmax_count){
            tmp_count = tmax_count-1;
        }
        for(int i=0;i<tmp_count;i++){
            if(tmp_txt[i].length()>0){
                m_loc_list_sorttxt.add(tmp_txt[i]);
            }
        }
        m_loc_list_sorttxt.add(getResources().getString(R.string.sylm_more));// 添加“更多”
        return m_loc_list_sorttxt;
    }
    /**
     * 栏目动态赋值 标签
     */
    private void setsortGridView(float density,int _sortWidthOne) {
        // item数量
        int m_grid_count = m_loc_list_sorttxt.size();
        // 计算gridview布局
        LinearLayout.LayoutParams params = null ;
        params = new LinearLayout.LayoutParams((int) (m_grid_count*_sortWidthOne*density), LinearLayout.LayoutParams.MATCH_PARENT);
        gview_hlqjmain_tag.setLayoutParams(params);
        gview_hlqjmain_tag.setColumnWidth((int) (_sortWidthOne*density));// 每个item宽度
        gview_hlqjmain_tag.setHorizontalSpacing(1);// item之间的间距
        gview_hlqjmain_tag.setStretchMode(GridView.NO_STRETCH);
        gview_hlqjmain_tag.setNumColumns(m_grid_count);// 每行列数
        // 加载适配器
        grid_adapter = new GridViewTagAdapter(this,m_loc_list_sorttxt);
        gview_hlqjmain_tag.setAdapter(grid_adapter);
    }

    /**
     * 检测之前生成的MP4视频是否还未完成
     */
    private void chkcreatemp4error(){
        final SharedPreferences sharedPreferences = getSharedPreferences("tmp_create_mp4", 0);// 获取SharedPreferences对象
        String str_type = sharedPreferences.getString("crea_type", null);
        String str_cjjd = sharedPreferences.getString("crea_cjjd", null);
        if(str_type!=null&&str_type.length()>0)
        {
            if(str_cjjd!=null&&str_cjjd.length()>0){
                Dialog dialog_hint = new AlertDialog.Builder(this).
                        setTitle(R.string.hint_title).
                                setMessage("之前生成mp4视频还没完成，是否继续去生成视频？").
                                setPositiveButton("继续->去查看", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((Dialog) dialog).setCanceledOnTouchOutside(true);
                                        // 进入我的视频管理界面
                                        Intent mintent = new Intent(Hlqjmain.this,ListmainMyList.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("c_in_sort","1,2,3,4,5,7");
                                        bundle.putString("c_in_user",((pubapplication) Hlqjmain.this.getApplication()).c_pub_cur_user);
                                        mintent.putExtras(bundle);
                                        startActivity(mintent);

                                    }
                                }).
                                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((Dialog) dialog).setCanceledOnTouchOutside(true);
                                    }
                                }).
                                create();
                dialog_hint.setCanceledOnTouchOutside(false); //点击其他部分不关闭窗口
                dialog_hint.show();
            }
        }
    }

    /**
     * 解析XML数据填充互联列表，并按条目数调整GridView高度
     *
     */
    private boolean webhlqjdatatoxml(String _str_info,String _domainurl,CJAdapterHL _cjadapterhl){
        boolean resflag=false;
        int tmp_hangount=1;
        int i = 1;// 当前处理到的条目序号
        String strtmp_id="";
        String strtmp_sort="";
        String strtmp_xl="";
        String strtmp_type="";
        String strtmp_sceneid="";// 场景ID
        String strtmp_sceneurl="";// 场景地址
        String strtmp_title="";// 标题
        String strtmp_pic="";// 图片
        String strtmp_price="";// 价格
        String strtmp_dzcount="";// 点赞数
        String strtmp_formset="";// 卡包参数
        String strtmp_addset="";// 广告参数
        String strtmp_xcsset="";// 小程序参数
        String strtmp_smurl="";// 群主图
        String strtmp_dzurl="";// 点赞回调地址
        String strtmp_glid="";// Gallery-ID
        String strtmp_ptnum="";// 发布平台
        String strtmp_cynum="";// 创友圈ID
        int int_proppagew=320;// 页面宽度
        int int_proppageh=486;// 页面高度
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            Document doc = db.parse(new ByteArrayInputStream(_str_info.getBytes()));
            Element item=doc.getDocumentElement();
            String tmp_count = item.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
            if(!tmp_count.equalsIgnoreCase("0")){
                NodeList listsNodes = item.getElementsByTagName("lists");
                if(listsNodes.getLength()>0)
                {
                    int mmax_rows = ((pubapplication)Hlqjmain.this.getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*3;// 每行3个
                    for (i = 0; i < listsNodes.getLength(); i++){
                        Element listsElement = (Element) listsNodes.item(i);
                        strtmp_id = listsElement.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        strtmp_sort = listsElement.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
                        strtmp_xl = listsElement.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
                        strtmp_type = listsElement.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        strtmp_sceneid = listsElement.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
                        strtmp_sceneurl = listsElement.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
                        strtmp_title = listsElement.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
                        strtmp_pic = listsElement.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
                        strtmp_price = listsElement.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
                        strtmp_dzcount = listsElement.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();// 点赞数
                        strtmp_formset = listsElement.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
                        strtmp_addset = listsElement.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
                        strtmp_xcsset = listsElement.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
                        strtmp_smurl = listsElement.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
                        strtmp_dzurl = listsElement.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
                        strtmp_glid = listsElement.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
                        strtmp_ptnum = listsElement.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
                        strtmp_cynum = listsElement.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();// 创友圈ID
                        String tmp_proppagew = listsElement.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();// 页面宽度
                        if(!((pubapplication) this.getApplication()).isNum(tmp_proppagew))
                        {
                            tmp_proppagew = "320";
                        }
                        int_proppagew = Integer.valueOf(tmp_proppagew);
                        String tmp_proppageh = listsElement.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();// 页面高度
                        if(!((pubapplication) this.getApplication()).isNum(tmp_proppageh))
                        {
                            tmp_proppageh = "486";
                        }
                        int_proppageh = Integer.valueOf(tmp_proppageh);
                        if(strtmp_sceneid.equalsIgnoreCase("0"))// 场景ID为0的改为空
                        {
                            strtmp_sceneid = "";
                        }
                        if(strtmp_sceneurl.equalsIgnoreCase("0"))// 场景地址为0的改为空
                        {
                            strtmp_sceneurl = "";
                        }
                        boolean bool_medit = strtmp_sceneurl.toLowerCase().startsWith("http://");
                        if(!bool_medit)
                        {
                            bool_medit = strtmp_sceneurl.toLowerCase().startsWith("https://");
                        }
                        if(!bool_medit)// 相对地址补全域名
                        {
                            if(strtmp_type.equalsIgnoreCase("1")||strtmp_type.equalsIgnoreCase("3")||strtmp_type.equalsIgnoreCase("5")||strtmp_type.equalsIgnoreCase("6"))
                            {
                                if(strtmp_type.equalsIgnoreCase("5")||strtmp_type.equalsIgnoreCase("6")) {
                                    strtmp_sceneurl = ((pubapplication) this.getApplication()).c_cur_wbyzs_domain +"/v/"+ strtmp_sceneurl;
                                }
                                else {
                                    strtmp_sceneurl = ((pubapplication)this.getApplication()).c_cur_wcjzs_domain +"/v/"+ strtmp_sceneurl;
                                }
                            }
                            else {
                                strtmp_sceneurl = ((pubapplication)this.getApplication()).c_cur_mbzs_domain +"/v/"+ strtmp_sceneurl;
                            }
                        }
                        if(strtmp_pic.equalsIgnoreCase("0"))// 图片为0的改为空
                        {
                            strtmp_pic = "";
                        }
                        if(strtmp_title.equalsIgnoreCase("0"))// 标题为0的改为空
                        {
                            strtmp_title = "";
                        }
                        if(strtmp_formset.equalsIgnoreCase("0"))// 卡包参数为0的改为空
                        {
                            strtmp_formset = "";
                        }
                        if(strtmp_smurl.equalsIgnoreCase("0"))// 群主图为0的改为空
                        {
                            strtmp_smurl = "";
                        }
                        if(strtmp_dzurl.equalsIgnoreCase("0"))// 点赞回调地址为0的改为空
                        {
                            strtmp_dzurl = "";
                        }
                        _cjadapterhl.addMainHLListView(16,strtmp_id,strtmp_type,strtmp_sort,strtmp_xl,strtmp_sceneid,strtmp_sceneurl,strtmp_title,strtmp_pic,strtmp_price,strtmp_dzcount,strtmp_formset,strtmp_addset,strtmp_xcsset,strtmp_smurl,strtmp_dzurl,strtmp_glid,strtmp_ptnum,strtmp_cynum,int_proppagew,int_proppageh);
                        if(i>mmax_rows-2)// 达到最大条数跳出
                        {
                            break;
                        }
                        else {
                            c_tmp_cur_hlqjflag = true;
                        }
                    }
                }
                resflag=true;
            }
        } catch (Exception e) {
            resflag=false;
        }
        if(i>1)
        {
            tmp_hangount=3;// 多于一条时按三行计算
        }
        ViewGroup.LayoutParams layoutParams = gview_hlqjmain_hl.getLayoutParams();
        layoutParams.height = tmp_hangount*tmp_200+100;
        gview_hlqjmain_hl.setLayoutParams(layoutParams);
        return resflag;
    }

}
