package com.ixvevio.dzqj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import java.util.ArrayList;

/**
 * Activity whose header is a two-page ViewPager of tappable banner images, each opening whatever
 * target the application object currently holds for it.
 */
public class Hlqjmain extends LanBaseActivity  implements
        PullRefreshLayout.OnPullListener,
        PullRefreshLayout.OnPullStateListener{
     /**
      * Page indicators: the one matching the selected pager position shows page_focused and the
      * other shows page_unfocused.
      */
     private ImageView mPage0, mPage1;
    ViewPager mViewPager;
    ImageView img_page_gallery_one;
    ImageView img_page_gallery_two;


    /**
     * Assumes exactly two pages. Any other position leaves both indicators as they were.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageSelected(int position)
        {
            switch (position)
            {
                case 0:
                    mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    break;
                case 1:
                    mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }

    }

    /**
     * 初始化
     */
    private void onpageinit()
    {
        // The indicator views are looked up before the adapter is set at the end of this method,
        // so they are non-null whenever this listener runs.
        mViewPager = (ViewPager)findViewById(R.id.view_hlqjmain_page);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mPage0 = (ImageView)findViewById(R.id.img_page_0);
        mPage1 = (ImageView)findViewById(R.id.img_page_1);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The page layouts are inflated without a parent, so the layout params of each image are
        // set by hand below.
        View view1 = inflater.inflate(R.layout.page_gallery_one, null);
        View view2 = inflater.inflate(R.layout.page_gallery_two, null);

        img_page_gallery_one=(ImageView) view1.findViewById(R.id.img_page_gallery_one);
        img_page_gallery_two=(ImageView) view2.findViewById(R.id.img_page_gallery_two);
        // Clears any foreground image so only the background drawable set next is shown.
        img_page_gallery_one.setImageResource(0);
        img_page_gallery_two.setImageResource(0);
        img_page_gallery_one.setBackgroundResource(R.drawable.main_topbg);
        img_page_gallery_two.setBackgroundResource(R.drawable.main_topbg2);
        img_page_gallery_one.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        img_page_gallery_two.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // Tap handler for the first banner, driven by c_cur_tz_flag_a and c_cur_tz_azurl_a. The
        // second banner's handler is the same code on the _e fields, so any change must be made in
        // both.
        img_page_gallery_one.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String c_cur_cz_url="";
                // Flag "0" turns the banner off: a tap does nothing and shows no toast.
                if(!((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")) {
                    // A target of zero or one character counts as no content, and the toast below
                    // is shown instead.
                    if(((pubapplication) getApplication()).c_cur_tz_azurl_a.length()>1) {
                        // 1/4: web page, 2: browser, 3/6: app market, 7: open list by lm/lmid/tag
                        if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("1")) {
                            // Opens the URL exactly as configured, with no login check and no user
                            // value added.
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_a, 0, 0, "", "", "", 0);
                        }  else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("4")) {
                            c_cur_cz_url = ((pubapplication) getApplication()).c_cur_tz_azurl_a;
                            // The check uses > 0, so "?login=yes" only counts when something comes
                            // before it. With no signed-in user, the login screen opens and the
                            // page is not opened on this tap.
                            if(c_cur_cz_url.indexOf("?login=yes")>0) {
                                if(((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                                    Intent mainIntent = new Intent();
                                    mainIntent.setClass(Hlqjmain.this , UserLogin.class);
                                    Hlqjmain.this.startActivity(mainIntent);
                                    return;
                                }
                            }

                            // Replaces every "c_app=xxx" with "c_app=a" followed by the name_lm
                            // string. For example, if name_lm were "x", the result would be
                            // "c_app=ax".
                            if(c_cur_cz_url.indexOf("c_app=xxx")>0) {
                                c_cur_cz_url=c_cur_cz_url.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));
                            }

                            // The user value is added to the very end with no separator, so the
                            // configured URL must end where that value belongs, for example with
                            // "uid=".
                            if(((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_cur_cz_url=c_cur_cz_url+((pubapplication) getApplication()).c_pub_cur_user;
                            }

                            callopenweb(c_cur_cz_url, 0, 0, "", "", "", 0);

                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("2")) {
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_a);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("3")) {
                            try {
                                // Here the configured target is a package id, not a URL. The catch
                                // covers devices that have no app able to handle market links.
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_a);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("6")) {
                            try {
                                // Opens this app's own market page. The configured target is
                                // ignored apart from the length check above.
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("7")
                                    && ((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=")>=0){
                                String c_intype ="";
                                String c_inid ="";
                                String c_intag ="";
                                // Each key takes the text after its first occurrence, up to the
                                // next '&' or the end of the string. The match is plain indexOf,
                                // so "tag=" also matches inside a longer key such as "soutag=".
                                // Example: "list?lm=dzsp&lmid=12&tag=new" gives lm "dzsp", lmid
                                // "12" and tag "new".
                                c_intype=((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=")+3);
                                if(c_intype.indexOf("&")>=0){
                                    c_intype=c_intype.substring(0,c_intype.indexOf("&"));
                                }
                                // If a key is absent, its value stays empty and is passed on as
                                // "".
                                c_inid="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lmid=")>=0){
                                    c_inid=((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lmid=")+5);
                                    if(c_inid.indexOf("&")>=0){
                                        c_inid=c_inid.substring(0,c_inid.indexOf("&"));
                                    }
                                }

                                c_intag="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("tag=")>=0){
                                    c_intag=((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("tag=")+4);
                                    if(c_intag.indexOf("&")>=0){
                                        c_intag=c_intag.substring(0,c_intag.indexOf("&"));
                                    }
                                }

                                // Only these lm values and "dzsp" open a list. Any other lm value
                                // is ignored without a message.
                                if(c_intype.equalsIgnoreCase("hlqj") || c_intype.equalsIgnoreCase("bbxc") || c_intype.equalsIgnoreCase("yqh")
                                         || c_intype.equalsIgnoreCase("dzhk") || c_intype.equalsIgnoreCase("dzxc")|| c_intype.equalsIgnoreCase("cydz")) {

                                    // Maps lm to a list tag: hlqj 1, bbxc 2, yqh 3, dzhk 4, dzxc
                                    // 5, cydz 6. "3" is the starting value because yqh has no
                                    // branch of its own.
                                    String inType="3";
                                    if(c_intype.equalsIgnoreCase("hlqj")){
                                        inType="1";
                                    }else if(c_intype.equalsIgnoreCase("bbxc")){
                                        inType="2";
                                    }else if(c_intype.equalsIgnoreCase("dzhk")) {
                                        inType = "4";
                                    }else if(c_intype.equalsIgnoreCase("dzxc")) {
                                        inType = "5";
                                    }else if(c_intype.equalsIgnoreCase("cydz")) {
                                        inType = "6";
                                    }
                                    Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                                    Bundle bundle = new Bundle();
                                    // c_in_type is always "1" for these lists. The lm choice
                                    // travels in c_in_tag, lmid in c_in_xl, and tag in
                                    // c_in_soutag.
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", inType);
                                    bundle.putString("c_in_soutag", c_intag);
                                    bundle.putString("c_in_xl", c_inid);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    // If a ListmainHL is already in the task, it is brought
                                    // forward instead of a new one being stacked. In that case the
                                    // new extras reach it as a new intent.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }else if(c_intype.equalsIgnoreCase("dzsp")){
                                    Intent intent = new Intent(Hlqjmain.this , ListmainDZSP.class);
                                    Bundle bundle = new Bundle();
                                    // For dzsp, lmid is passed as c_in_type and any tag is not
                                    // used.
                                    bundle.putString("c_in_type", c_inid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 1);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }
                            }
                    } else {
                        ((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });

        // Same dispatch as the first banner, reading c_cur_tz_flag_e and c_cur_tz_azurl_e.
        img_page_gallery_two.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String c_cur_cz_url="";
                if(!((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("0")) {
                    if(((pubapplication) getApplication()).c_cur_tz_azurl_e.length()>1) {
                        // 1/4: web page, 2: browser, 3/6: app market, 7: open list by lm/lmid/tag
                        if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("1")) {
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_e, 0, 0, "", "", "", 0);
                        }  else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("4")) {
                            c_cur_cz_url = ((pubapplication) getApplication()).c_cur_tz_azurl_e;
                            // As for the first banner, "?login=yes" must not be at the start. A
                            // missing user sends the tap to the login screen and stops there.
                            if(c_cur_cz_url.indexOf("?login=yes")>0) {
                                if(((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                                    Intent mainIntent = new Intent();
                                    mainIntent.setClass(Hlqjmain.this , UserLogin.class);
                                    Hlqjmain.this.startActivity(mainIntent);
                                    return;
                                }
                            }

                            if(c_cur_cz_url.indexOf("c_app=xxx")>0) {
                                c_cur_cz_url=c_cur_cz_url.replace("c_app=xxx","c_app=a"+getResources().getString(R.string.name_lm));
                            }

                            // The user value is appended with no separator, the same as for the
                            // first banner.
                            if(((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_cur_cz_url=c_cur_cz_url+((pubapplication) getApplication()).c_pub_cur_user;
                            }

                            callopenweb(c_cur_cz_url, 0, 0, "", "", "", 0);

                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("2")) {
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_e);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("3")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_e);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("6")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        }else if(((pubapplication) getApplication()).c_cur_tz_flag_e.equalsIgnoreCase("7")
                                   && ((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lm=")>=0){
                                String c_intype ="";
                                String c_inid ="";
                                String c_intag ="";
                                // Parses lm, lmid and tag the same way as the first banner, using
                                // the first match of each key up to the next '&'.
                                c_intype=((pubapplication) getApplication()).c_cur_tz_azurl_e.substring(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lm=")+3);
                                if(c_intype.indexOf("&")>=0){
                                    c_intype=c_intype.substring(0,c_intype.indexOf("&"));
                                }

                                c_inid="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lmid=")>=0){
                                    c_inid=((pubapplication) getApplication()).c_cur_tz_azurl_e.substring(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("lmid=")+5);
                                    if(c_inid.indexOf("&")>=0){
                                        c_inid=c_inid.substring(0,c_inid.indexOf("&"));
                                    }
                                }

                                c_intag="";
                                if(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("tag=")>=0){
                                    c_intag=((pubapplication) getApplication()).c_cur_tz_azurl_e.substring(((pubapplication) getApplication()).c_cur_tz_azurl_e.indexOf("tag=")+4);
                                    if(c_intag.indexOf("&")>=0){
                                        c_intag=c_intag.substring(0,c_intag.indexOf("&"));
                                    }
                                }

                                if(c_intype.equalsIgnoreCase("hlqj") || c_intype.equalsIgnoreCase("bbxc") || c_intype.equalsIgnoreCase("yqh") ||
                                        c_intype.equalsIgnoreCase("dzhk") || c_intype.equalsIgnoreCase("dzxc")|| c_intype.equalsIgnoreCase("cydz")) {

                                    String inType="3";
                                    if(c_intype.equalsIgnoreCase("hlqj")){
                                        inType="1";
                                    }else if(c_intype.equalsIgnoreCase("bbxc")){
                                        inType="2";
                                    }else if(c_intype.equalsIgnoreCase("dzhk")) {
                                        inType = "4";
                                    }else if(c_intype.equalsIgnoreCase("dzxc")) {
                                        inType = "5";
                                    }else if(c_intype.equalsIgnoreCase("cydz")) {
                                        inType = "6";
                                    }
                                    Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", inType);
                                    bundle.putString("c_in_soutag", c_intag);
                                    bundle.putString("c_in_xl", c_inid);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }else if(c_intype.equalsIgnoreCase("dzsp")){
                                    Intent intent = new Intent(Hlqjmain.this , ListmainDZSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", c_inid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 1);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    Hlqjmain.this.startActivity(intent);
                                }
                            }
                    } else {
                        ((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });

        // List order sets pager positions. view1 is position 0 and lights mPage0, and view2 is
        // position 1 and lights mPage1.
        ArrayList<View> pageList = new ArrayList<View>();
        pageList.add(view1);
        pageList.add(view2);

        // The titles are parallel to pageList and must keep the same count and order.
        ArrayList<String> pageTitle = new ArrayList<String>();
        pageTitle.add("tab1");
        pageTitle.add("tab2");

        MyPagerAdapter adapter = new MyPagerAdapter(pageList, pageTitle);
        mViewPager.setAdapter(adapter);

    }

}
