package com.ixvevio.dzqj;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.Window;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.ixvevio.imgselect.utils.ImageSelector;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
	
   private String c_afferent_type="";
   private String c_afferent_value="";
   private static boolean isExit = false;
   private static boolean hasTask = false;
   Timer tExit = new Timer();
   TimerTask task = new TimerTask() { 
      @Override 
      public void run() { 
          // Clears the exit flag once the timer fires.
          isExit = false; 
          hasTask = true; 
          } 
   };


   
   
   private class ViewPagerTask implements Runnable {
       @Override
       public void run() {
           // currentItem alternates between 0 and 1.
           currentItem = (currentItem + 1) % 2;
           Message msg_need = load_handler.obtainMessage(1);
           msg_need.what=22;
           load_handler.sendMessage(msg_need);
       }
   }
   
   
   UMLinkListener umlinkAdapter =  new UMLinkListener(){

       @Override
       public void onLink(String path, HashMap<String, String> params) {
           // An empty map does nothing.
           if (!params.isEmpty()) {
               String c_lb="";
               String c_soutag="";
               String c_souid="";
               String c_soutype="";
               String c_sousort="";
               String c_sousortxl="";
               String c_soulana="";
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
               // "1" opens a search, but only if at least one filter is non-empty. "10" opens by
               // id and needs c_souid.
               if (c_lb.equalsIgnoreCase("1")){
            	   if (c_soutag.length()>0||c_soutype.length()>0||c_sousort.length()>0||c_sousortxl.length()>0||c_soulana.length()>0) {
                     Intent intent = new Intent();
                     intent.setClass(Hlqjmain.this, ListmainSou.class);
                     Bundle bundle = new Bundle();
                     bundle.putString("c_in_tag",c_soutag);
                     bundle.putString("c_in_showtag", c_soutag);
					   bundle.putString("c_in_type",c_soutype);
					   bundle.putString("c_in_sort",c_sousort);
					   bundle.putString("c_in_sortxl",c_sousortxl);
					   bundle.putString("c_in_cynum","");
					   bundle.putString("c_in_title","");
					   bundle.putString("c_in_lana",c_soulana);
					   bundle.putInt("c_in_fs", 2); //开始搜索
                     intent.putExtras(bundle);
                     startActivity(intent);
                   }
               }else if(c_lb.equalsIgnoreCase("10")){
            	   //打开请柬
            	   if(c_souid.length()>0){
                       pubapplication myapp = (pubapplication) Hlqjmain.this.getApplication();
                   	   myapp.showpubToast("正在打开请柬，请稍等...");
                   	   load_Thread(25,c_souid,"");
            	   }
               }
           }
       }

       @Override
       public void onInstall(HashMap<String, String> params, Uri uri) {
           String c_zchy="";
           String c_hyts="";
           String c_umeng_tjuser="";
           String c_pub_cur_user= ((pubapplication) Hlqjmain.this.getApplication()).c_pub_cur_user;
           String tmp_link = uri != null ? uri.toString() : "";
           // Lower-casing makes the key lookups below case-insensitive, but every extracted value
           // is lower-cased too.
           tmp_link=tmp_link.toLowerCase();
           if (tmp_link!=null && !tmp_link.isEmpty()) {
        	   String tmp_pos="";
        	   String tmp_c="";
        	   //获取推荐用户ID
        	   if (tmp_link.indexOf("c_tjuser=")>0){
        		   SharedPreferences umeng_ulink_data=Hlqjmain.this.getSharedPreferences("app_umeng_ulink", 0);
        		   // A referrer is recorded only when no user is signed in.
        		   if (c_pub_cur_user.length()==0){
		        		   // 9 is the length of "c_tjuser=". For "...?c_tjuser=ab12&x=1" the value
		        		   // is "ab12"; with no following "&" the rest of the link is taken.
		        		   tmp_pos=tmp_link.substring(tmp_link.indexOf("c_tjuser=")+9);
		        		   if (tmp_pos.indexOf("&")>=0){
		        			   tmp_c=tmp_pos.substring(0,tmp_pos.indexOf("&"));
		        		   }else{
		        			   tmp_c=tmp_pos;
		        		   }
		        		   if (tmp_c.equalsIgnoreCase("null")||tmp_c.equalsIgnoreCase("undefined")){
		        			 tmp_c="";
		        		   }else{
				        		   //判断本地是否记录过userid
				        		   c_umeng_tjuser=umeng_ulink_data.getString("c_umeng_tjuser", "");
				        		   // The first stored referrer wins; later links never overwrite
				        		   // it.
				        		   if (c_umeng_tjuser.length()==0){
				        			   android.content.SharedPreferences.Editor editor = umeng_ulink_data.edit();
				        			   editor.putString("c_umeng_tjuser", tmp_c);
				        			   editor.commit();
				        			   c_umeng_tjuser=tmp_c;
				        		   }
		        		   }
        		   }
        	   }
           	   if (tmp_link.indexOf("c_hyts=")>0){
       		   SharedPreferences umeng_ulink_data=Hlqjmain.this.getSharedPreferences("app_umeng_ulink", 0);
    		   //判断本地是否记录过ts
    		   c_hyts=umeng_ulink_data.getString("c_umeng_hyts", "");
    		   // Like the referrer, this value is stored once and then kept.
    		   if (c_hyts.length()==0){
    		   		// 7 is the length of "c_hyts=".
    		   		tmp_pos=tmp_link.substring(tmp_link.indexOf("c_hyts=")+7);//注意，此处需要+7
    		   		if (tmp_pos.indexOf("&")>=0){
    		   			tmp_c=tmp_pos.substring(0,tmp_pos.indexOf("&"));
    		   		}else{
    		   			tmp_c=tmp_pos;
    		   		}
    		   		if (tmp_c.equalsIgnoreCase("null")||tmp_c.equalsIgnoreCase("undefined")){
    		   			tmp_c="";
       		   		}else{
    		   			c_hyts=tmp_c;
    		   			android.content.SharedPreferences.Editor editor = umeng_ulink_data.edit();
    		   			editor.putString("c_umeng_hyts", tmp_c);
    		   			editor.commit();
       		   		}
    		   }
           	   }
        	   //获取注册会员
        	   if (c_pub_cur_user.length()==0){
        		   if (tmp_link.indexOf("c_zchy=")>0){
                       // 7 is the length of "c_zchy=".
                       tmp_pos=tmp_link.substring(tmp_link.indexOf("c_zchy=")+7);//注意，此处需要+7
                       if (tmp_pos.indexOf("&")>=0){tmp_c=tmp_pos.substring(0,tmp_pos.indexOf("&"));}else{tmp_c=tmp_pos;}
                       if (tmp_c.equalsIgnoreCase("null")||tmp_c.equalsIgnoreCase("undefined")){
                           tmp_c="";
                       }else{
                           // The id must be 4 to 20 characters and pass ischkreguserid. The stored
                           // referrer, possibly empty, goes along with it.
                           if (tmp_c.length()>=4&&tmp_c.length()<=20&&((pubapplication) Hlqjmain.this.getApplication()).ischkreguserid(tmp_c)){
                        	   c_zchy=tmp_c;
                        	   load_Thread(26,c_zchy,c_umeng_tjuser);
                           }
                       }
        		   }
        	   }
               // The same listener is passed, so the link's parameters reach onLink.
               MobclickLink.handleUMLinkURI(Hlqjmain.this,uri, umlinkAdapter);
           }
           // This flag is set even when the install link is empty.
           SharedPreferences umeng_ulink_data=Hlqjmain.this.getSharedPreferences("app_umeng_ulink", 0);
           android.content.SharedPreferences.Editor editor = umeng_ulink_data.edit();
           editor.putBoolean("c_umeng_getparams", true);
           editor.commit();
       }

       @Override
       public void onError(String reason) {
       }
   } ;
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.hlqjmain);
        // Above API level 10 only. The VM policy ends the process when a leaked SQLite object is
        // found.
        if(android.os.Build.VERSION.SDK_INT>10){
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
        }
        Bundle bundle = Hlqjmain.this.getIntent().getExtras();
        if (bundle != null){
      	   c_afferent_type=bundle.getString("c_in_type");
      	   c_afferent_value=bundle.getString("c_in_value");
        }
         onInit();
         onpageinit();
         // With no extras both fields keep their "" defaults, so the jump still runs. An extras
         // bundle that lacks either key yields null and skips it.
         if (c_afferent_type!=null&&c_afferent_value!=null){
         	onGoInJump();
         }
		 new Handler().postDelayed(new Runnable() {
			 @Override
			 public void run() {
				 chkcreatemp4error();
			 }
		 }, 2000);
         //开始自动滚动图片
         Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(new ViewPagerTask(), 0,5,TimeUnit.SECONDS);
        ImageSelector.preload(this);
    }
	
}
