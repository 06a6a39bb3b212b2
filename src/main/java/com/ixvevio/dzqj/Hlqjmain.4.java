package com.ixvevio.dzqj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;

/**
 * Home activity. onInit lays overlays over the content, reads and updates shared state on the
 * pubapplication object, and binds each entry button to the list activity it opens. It also
 * receives pull-to-refresh actions and state changes.
 */
public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener,
        PullRefreshLayout.OnPullStateListener {
    private View loadshowFramelayout = null;// 内容加载中
    private View loadshowFrameImagelayout = null;// 图片页面
    private View webviewtytkFramelayout = null;// 网页展示图层

    private PullRefreshLayout mPullLayout;
    GridView gview_hlqjmain_tag;
    private TextView mActionText;
    private TextView mTimeText;
    private int tmp_200 = 400;// 首页图片大小
    private int tmp_grid_num = 360;// 首页图片大小
    private String[] txt_gd_items;

    GridView gview_hlqjmain_hl;// 最新好乐
    private CJAdapterHL adapter_hl;

    /**
     * All overlays are added to hlqjmain_RLayout after its own children, so they draw on top of
     * the content, and each starts GONE. Settings are read from share_con when this runs. The
     * click handlers read share_con again at tap time, so changes made later take effect.
     */
    private void onInit() {
        final pubapplication share_con = (pubapplication) this.getApplication();
        // The real screen size is read only while c_pub_cur_displaymetrics still holds 480. After
        // the first read it holds the width, e.g. 1080, so later calls skip this block. On a
        // device that really is 480 pixels wide it is re-read each time, with the same result.
        if (share_con.c_pub_cur_displaymetrics == 480) {
            // 读取屏幕参数
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            share_con.c_pub_cur_displaymetrics = dm.widthPixels;// 宽度
            share_con.c_pub_cur_displaymetrics_h = dm.heightPixels;/* 高度（像素） */
        }
        // The 400 and 360 starting values are replaced here by density-scaled dimension resources,
        // rounded to whole pixels.
        tmp_200 = getResources().getDimensionPixelSize(R.dimen.photo_thum_200);
        tmp_grid_num = getResources().getDimensionPixelSize(
                R.dimen.photo_thum_150);
        RelativeLayout lmain_RLayout = (RelativeLayout) findViewById(R.id.hlqjmain_RLayout);

        // Inflating with a null parent ignores the root layout params in the XML, so the
        // FILL_PARENT size is given explicitly in addView.
        loadshowFramelayout = super.getLayoutInflater().inflate(
                R.layout.loadshow, null);
        lmain_RLayout.addView(loadshowFramelayout, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);

        loadshowFrameImagelayout = super.getLayoutInflater().inflate(
                R.layout.frameimageshow, null);
        lmain_RLayout.addView(loadshowFrameImagelayout,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        loadshowFrameImagelayout.setVisibility(View.GONE);
        onFrameImageInit();

        // If inflating or initialising the web overlay throws, the field is left null and any user
        // of webviewtytkFramelayout has to check for null. If the throw comes from
        // onWebviewTytkInit, the view is already attached to the layout even though the field is
        // null.
        try {
            webviewtytkFramelayout = super.getLayoutInflater().inflate(
                    R.layout.framewebview, null);
            lmain_RLayout.addView(webviewtytkFramelayout,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            webviewtytkFramelayout.setVisibility(View.GONE);
            onWebviewTytkInit();
        } catch (Exception e) {
            webviewtytkFramelayout = null;
        }

        // 读取U盟消息
        readumengulink();
        // checktablecolumn runs only when no user is logged in, i.e. when the user string is
        // empty.
        if (share_con.c_pub_cur_user.length() == 0) {
            // 检查用户数据表是否存在该字段
            share_con.checktablecolumn();
        }
        // 获取网址数据
        if (share_con.c_pub_cur_webmain_m.length() == 0) {
            // 检测连接网络
            share_con.readpingwebserver();
        }
        // c_cur_auyouset lives on the application object, so it works as a once-per-process flag.
        // It is set to 1 before load_Thread(20, ...) so that recreating this activity does not
        // start that load again.
        if (share_con.c_cur_auyouset == 0) {
            share_con.c_cur_auyouset = 1;
            load_Thread(20, "", "");
        }
        // 头部位置
        PullRefreshLayout.TOP_SHOW_HEIGHT = getResources()
                .getDimensionPixelSize(R.dimen.photo_thum_120);
        // TOP_SHOW_HEIGHT, assigned just above, is a static field. It applies to every
        // PullRefreshLayout in the process, not only to this one.
        mPullLayout = (PullRefreshLayout) findViewById(R.id.pull_container_hlqjmain);
        mPullLayout.setOnActionPullListener(this);
        mPullLayout.setOnPullStateChangeListener(this);
        // 隐藏默认的进度条和图标
        findViewById(android.R.id.progress).setVisibility(View.GONE);
        // Both android.R.id.progress and android.R.id.icon must exist in this layout, otherwise
        // findViewById returns null and this line throws.
        findViewById(android.R.id.icon).setVisibility(View.GONE);
        mActionText = (TextView) findViewById(R.id.pull_note);
        mTimeText = (TextView) findViewById(R.id.refresh_time);

        mActionText.setText(R.string.note_pull_wyx_a);
        mTimeText.setText(R.string.note_pull_wyx_b);

        // c_cur_cj_mainxllm must hold at least five comma-separated entries, or this throws
        // ArrayIndexOutOfBoundsException. String.split drops trailing empty pieces, so "1,2,3,4,"
        // yields only four elements and also fails.
        String[] arr_cj_mainxllm = share_con.c_cur_cj_mainxllm.split(",");
        tmp_qh_xl_a = arr_cj_mainxllm[0];
        tmp_qh_xl_b = arr_cj_mainxllm[1];
        tmp_qh_xl_c = arr_cj_mainxllm[2];
        tmp_qh_xl_d = arr_cj_mainxllm[3];
        tmp_qh_xl_e = arr_cj_mainxllm[4];

        img_hlqjmain_tzpic_c = (ImageView) findViewById(R.id.img_hlqjmain_tzpic_c);
        lay_hlqjmain_tz_c = (LinearLayout) findViewById(R.id.lay_hlqjmain_tz_c);
        lay_hlqjmain_tz_c.setVisibility(View.GONE);
        // Flag "0" ignores the tap. Every other flag needs a URL longer than one character, or a
        // toast is shown instead. Flags handled here: 1 web page, 4 in-app page with login and
        // placeholder handling, 2 system browser, 3 market page for the package id in the URL, 6
        // market page for this app, 7 in-app list parsed from the lm= parameter. Any other flag
        // does nothing.
        lay_hlqjmain_tz_c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share_con.c_cur_tz_flag_c.equalsIgnoreCase("0")) {// 浏览网页
                    if (share_con.c_cur_tz_azurl_c.length() > 1) {
                        if (share_con.c_cur_tz_flag_c.equalsIgnoreCase("1")) {
                            // 打开网页
                            callopenweb(share_con.c_cur_tz_azurl_c, 0, 0, "",
                                    "", "", 0);
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("4")) {
                            // 内部浏览器网址
                            String tmp_cur_url = share_con.c_cur_tz_azurl_c;
                            // indexOf(...) > 0 means the marker counts only when it is not at
                            // position 0. Without a logged-in user this opens UserLogin and
                            // returns without opening the page.
                            if (tmp_cur_url.indexOf("?login=yes") > 0
                                    && share_con.c_pub_cur_user.length() == 0) {
                                Intent intent = new Intent();
                                intent.setClass(Hlqjmain.this, UserLogin.class);
                                startActivity(intent);
                                return;
                            }
                            // String.replace substitutes every occurrence of the placeholder with
                            // "c_app=a" followed by the name_lm string.
                            if (tmp_cur_url.indexOf("c_app=xxx") > 0)
                            tmp_cur_url = tmp_cur_url.replace("c_app=xxx",
                                    ("c_app=a" + getResources().getString(
                                            R.string.name_lm)));

                            // The user string is appended raw to the end of the URL, so the URL
                            // has to end where the value belongs; e.g. "...&u=" becomes
                            // "...&u=abc".
                            if (share_con.c_pub_cur_user.length() > 0) {
                                tmp_cur_url += share_con.c_pub_cur_user;
                            }
                            callopenweb(tmp_cur_url, 0, 0, "", "", "", 0);
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("2")) {
                            // 浏览器打开
                            Uri callUri = Uri.parse(share_con.c_cur_tz_azurl_c);
                            Intent it = new Intent(Intent.ACTION_VIEW, callUri);
                            startActivity(it);
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("3")) {
                            try {
                                // 应用市场打开
                                String tmp_hpxljydzfl_apptwo_url = "market://details?id="
                                        + share_con.c_cur_tz_azurl_c;
                                Uri callUri = Uri.parse(tmp_hpxljydzfl_apptwo_url);
                                Intent it = new Intent(Intent.ACTION_VIEW,
                                        callUri);
                                // NEW_TASK starts the market page in its own task. The catch turns
                                // a missing market app into a toast.
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                share_con
                                        .showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("6")) {
                            try {
                                // 评价应用
                                String tmp_hpxljydzfl_apptwo_url = "market://details?id="
                                        + getPackageName();
                                Uri callUri = Uri.parse(tmp_hpxljydzfl_apptwo_url);
                                Intent it = new Intent(Intent.ACTION_VIEW,
                                        callUri);
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(it);
                            } catch (Exception e) {
                                share_con
                                        .showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        } else if (share_con.c_cur_tz_flag_c
                                .equalsIgnoreCase("7")) {
                            // lm=
                            if (share_con.c_cur_tz_azurl_c.indexOf("lm=") >= 0) {
                                // This takes the text after the first "lm=" up to the next "&".
                                // For example "x?lm=hlqj&lmid=12&tag=ab" gives lm "hlqj", lmid
                                // "12" and tag "ab". The search is plain text, so a key that
                                // merely ends in "lm=" or "tag=" also matches. A missing lmid or
                                // tag stays "".
                                String tmp_lm=share_con.c_cur_tz_azurl_c.substring(share_con.c_cur_tz_azurl_c.indexOf("lm=")+3);
                                if(tmp_lm.indexOf("&")>=0){
                                    tmp_lm=tmp_lm.substring(0,tmp_lm.indexOf("&"));
                                }
                                String tmp_lmid="";
                                if(share_con.c_cur_tz_azurl_c.indexOf("lmid=") >= 0) {
                                    tmp_lmid=share_con.c_cur_tz_azurl_c.substring(share_con.c_cur_tz_azurl_c.indexOf("lmid=")+5);
                                    if(tmp_lmid.indexOf("&")>=0){
                                        tmp_lmid=tmp_lmid.substring(0,tmp_lmid.indexOf("&"));
                                    }
                                }
                                String tmp_tag="";
                                if(share_con.c_cur_tz_azurl_c.indexOf("tag=") >= 0) {
                                    tmp_tag=share_con.c_cur_tz_azurl_c.substring(share_con.c_cur_tz_azurl_c.indexOf("tag=")+4);
                                    if(tmp_tag.indexOf("&")>=0){
                                        tmp_tag=tmp_tag.substring(0,tmp_tag.indexOf("&"));
                                    }
                                }
                                // The lm value is compared case-insensitively and mapped to
                                // c_in_tag: hlqj 1, bbxc 2, yqh 3 (the default), dzhk 4, dzxc 5,
                                // cydz 6. An lm other than these, dzsp or qbzx does nothing.
                                if (tmp_lm.equalsIgnoreCase("hlqj")||tmp_lm.equalsIgnoreCase("bbxc")||tmp_lm.equalsIgnoreCase("yqh")||tmp_lm.equalsIgnoreCase("dzhk")||tmp_lm.equalsIgnoreCase("dzxc")||tmp_lm.equalsIgnoreCase("cydz")) {
                                    String tmp_cj_tag="3";
                                    if(tmp_lm.equalsIgnoreCase("hlqj")){
                                        tmp_cj_tag="1";
                                    }else if(tmp_lm.equalsIgnoreCase("bbxc")){
                                        tmp_cj_tag="2";
                                    }else if(tmp_lm.equalsIgnoreCase("dzhk")){
                                        tmp_cj_tag="4";
                                    }else if(tmp_lm.equalsIgnoreCase("dzxc")){
                                        tmp_cj_tag="5";
                                    }else if(tmp_lm.equalsIgnoreCase("cydz")){
                                        tmp_cj_tag="6";
                                    }
                                    Intent intent = new Intent(Hlqjmain.this,
                                            ListmainHL.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", tmp_cj_tag);
                                    bundle.putString("c_in_soutag", tmp_tag);
                                    bundle.putString("c_in_xl", tmp_lmid);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    // REORDER_TO_FRONT brings an existing ListmainHL instance
                                    // forward instead of creating another. That instance then
                                    // receives these extras through onNewIntent rather than
                                    // onCreate.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }else if (tmp_lm.equalsIgnoreCase("dzsp")) {
                                    // 跳转页面
                                    Intent intent = new Intent(Hlqjmain.this,
                                            ListmainDZSP.class);
                                    Bundle bundle = new Bundle();
                                    // For dzsp, lmid becomes c_in_type and the tag value is not
                                    // used.
                                    bundle.putString("c_in_type", tmp_lmid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 1);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } else if (tmp_lm.equalsIgnoreCase("qbzx")) {
                                    Intent intent = new Intent(Hlqjmain.this,
                                            UserMonery.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        share_con.showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });

        txt_hlqjmain_tghint = (TextSwitcher) findViewById(R.id.txt_hlqjmain_tghint);
        txt_hlqjmain_tghint.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The factory is called for each child the switcher needs. Every hint line gets
                // 13sp white text.
                TextView t = new TextView(Hlqjmain.this.getApplication());
                t.setTextSize(13);
                t.setTextColor(getResources().getColor(R.color.white_n));
                return t;
            }
        });
        // 设置文本切换的进入动画(从屏幕底下移入)
        txt_hlqjmain_tghint.setInAnimation(getApplicationContext(),
                R.anim.slide_in_bottom);
        // 设置文本切换的退出动画(从屏幕头部移出)
        txt_hlqjmain_tghint.setOutAnimation(getApplicationContext(),
                R.anim.slide_out_top);
        if (share_con.c_cur_language == 2) {
            share_con.c_cur_main_dthint = share_con.c_cur_main_dthint_en;
        }
        // For language 2 the English text overwrites c_cur_main_dthint on the shared application
        // object, so the other text is gone for the rest of the process. Entries are separated by
        // "@".
        txt_gd_items = share_con.c_cur_main_dthint.split("@");
        // obtainMessage(1) sets what to 1, and the next line replaces it with 21, so the handler
        // only ever sees 21. txt_gd_items is assigned before this is sent.
        Message tmp_msg = load_handler.obtainMessage(1);
        tmp_msg.what = 21;
        load_handler.sendMessage(tmp_msg);

        hlay_hlqjmain_tag = (HorizontalScrollView) findViewById(R.id.hlay_hlqjmain_tag);
        hlay_hlqjmain_tag.setVisibility(View.GONE);
        gview_hlqjmain_tag = (GridView) findViewById(R.id.gview_hlqjmain_tag);

        lay_hlqjmain_ztmb = (LinearLayout) findViewById(R.id.lay_hlqjmain_ztmb);
        lay_hlqjmain_ztmb.setVisibility(View.GONE);
        img_hlqjmain_ztmb_a = (ImageView) findViewById(R.id.img_hlqjmain_ztmb_a);
        img_hlqjmain_ztmb_a.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // An entry is split at its first "_" into the shown tag and the search tag, e.g.
                // "abc_12" gives showtag "abc" and c_in_tag "12". With no "_", or with "_" at
                // position 0, both get the whole entry.
                if (arr_zttaglist.length > 0) {
                    String c_cur_zt_tag = arr_zttaglist[0];
                    String showtag = c_cur_zt_tag;
                    if (c_cur_zt_tag.indexOf("_") > 0) {
                        showtag = c_cur_zt_tag.substring(0,
                                c_cur_zt_tag.indexOf("_"));
                        c_cur_zt_tag = c_cur_zt_tag.substring(c_cur_zt_tag
                                .indexOf("_") + 1);
                    }
                    // 跳转页面
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, ListmainSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_cur_zt_tag);
                    bundle.putString("c_in_showtag", showtag);
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    share_con.showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        img_hlqjmain_ztmb_b = (ImageView) findViewById(R.id.img_hlqjmain_ztmb_b);
        img_hlqjmain_ztmb_b.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (arr_zttaglist.length > 1) {
                    String c_cur_zt_tag = arr_zttaglist[1];
                    String showtag = c_cur_zt_tag;
                    if (c_cur_zt_tag.indexOf("_") > 0) {
                        showtag = c_cur_zt_tag.substring(0,
                                c_cur_zt_tag.indexOf("_"));
                        c_cur_zt_tag = c_cur_zt_tag.substring(c_cur_zt_tag
                                .indexOf("_") + 1);
                    }
                    // 跳转页面
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, ListmainSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_cur_zt_tag);
                    bundle.putString("c_in_showtag", showtag);
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    share_con.showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        img_hlqjmain_ztmb_c = (ImageView) findViewById(R.id.img_hlqjmain_ztmb_c);
        img_hlqjmain_ztmb_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // With the initial two-element arr_zttaglist, this third button always shows the
                // toast until a longer array is assigned.
                if (arr_zttaglist.length > 2) {
                    String c_cur_zt_tag = arr_zttaglist[2];
                    String showtag = c_cur_zt_tag;
                    if (c_cur_zt_tag.indexOf("_") > 0) {
                        showtag = c_cur_zt_tag.substring(0, c_cur_zt_tag.indexOf("_"));
                        c_cur_zt_tag = c_cur_zt_tag
                                .substring(c_cur_zt_tag.indexOf("_") + 1);
                    }
                    // 跳转页面
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, ListmainSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_cur_zt_tag);
                    bundle.putString("c_in_showtag", showtag);
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    share_con.showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });

        // The left and right arrows both open ListmainZT with an empty sort.
        ImageView img_hlqjmain_ztmb_l = (ImageView) findViewById(R.id.img_hlqjmain_ztmb_l);
        img_hlqjmain_ztmb_l.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent();
                intent.setClass(Hlqjmain.this, ListmainZT.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_sort", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ImageView img_hlqjmain_ztmb_r = (ImageView) findViewById(R.id.img_hlqjmain_ztmb_r);
        img_hlqjmain_ztmb_r.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent();
                intent.setClass(Hlqjmain.this, ListmainZT.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_sort", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_foot_hl = (LinearLayout) findViewById(R.id.lay_hlqjmain_foot_hl);
        lay_hlqjmain_foot_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The footer and the "more" link both open ListmainHL with tags "1,2,3".
                Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "1,2,3");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_foot_cy = (LinearLayout) findViewById(R.id.lay_hlqjmain_foot_cy);
        // The cy footer is shown only when c_cur_main_showgn is "0" or contains a "6" anywhere (so
        // "16" also matches), and c_cur_cjcj_isdz is not "0".
        if (share_con.c_cur_main_showgn.equalsIgnoreCase("0") || share_con.c_cur_main_showgn.indexOf("6") >= 0 ) {
            if (share_con.c_cur_cjcj_isdz.equalsIgnoreCase("0")) {
                lay_hlqjmain_foot_cy.setVisibility(View.GONE);// 不显示
            } else {
                lay_hlqjmain_foot_cy.setVisibility(View.VISIBLE);
            }
        } else {
            lay_hlqjmain_foot_cy.setVisibility(View.GONE);// 不显示
        }

        lay_hlqjmain_foot_cy.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String tmp_sortxl = "";
                // c_wcj_sortmenu_tpsj is "|"-separated. From each entry the part after its first
                // "_" is kept and joined with commas, e.g. "a_1|b_2" gives "1,2". Empty entries
                // are skipped. An entry without "_" is kept whole, because indexOf returns -1 and
                // -1 + 1 = 0.
                if (share_con.c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] menuall = share_con.c_wcj_sortmenu_tpsj
                            .split("\\|");

                    for (int i = 0; i < menuall.length; i++) {
                        if (menuall[i].length() > 0) {
                            if (tmp_sortxl.length() == 0) {
                                tmp_sortxl = menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            } else {
                                tmp_sortxl += "," + menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            }
                        }
                    }
                }

                Intent intent = new Intent(Hlqjmain.this,
                        ListmainQY.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", tmp_sortxl);
                bundle.putString("c_in_yszt", "0");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_foot_sp = (LinearLayout) findViewById(R.id.lay_hlqjmain_foot_sp);
        if (share_con.c_cur_cjcj_issp.equalsIgnoreCase("0")) {
            lay_hlqjmain_foot_sp.setVisibility(View.GONE);// 不显示
        } else {
            lay_hlqjmain_foot_sp.setVisibility(View.VISIBLE);
        }
        lay_hlqjmain_foot_sp.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainDZSP.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_value", "");
                bundle.putInt("c_in_fs", 1);
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_hbsj = (LinearLayout) findViewById(R.id.lay_hlqjmain_hbsj);
        lay_hlqjmain_hbsj.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String tmp_sortxl = "";
                // This is the same parsing as the cy footer handler. Both open ListmainQY with
                // identical extras, so keep the two in step.
                if (share_con.c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] menuall = share_con.c_wcj_sortmenu_tpsj
                            .split("\\|");

                    for (int i = 0; i < menuall.length; i++) {
                        if (menuall[i].length() > 0) {
                            if (tmp_sortxl.length() == 0) {
                                tmp_sortxl = menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            } else {
                                tmp_sortxl += "," + menuall[i].substring(menuall[i]
                                        .indexOf("_") + 1);
                            }
                        }
                    }
                }

                Intent intent = new Intent(Hlqjmain.this,
                        ListmainQY.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", tmp_sortxl);
                bundle.putString("c_in_yszt", "0");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_dgxc = (LinearLayout) findViewById(R.id.lay_hlqjmain_dgxc);
        lay_hlqjmain_dgxc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainDGXC.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "");
                bundle.putString("c_in_xl", "");
                bundle.putString("c_in_tj", "");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_xcs = (LinearLayout) findViewById(R.id.lay_hlqjmain_xcs);
        lay_hlqjmain_xcs.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 跳转页面
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainXCS.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "");
                bundle.putString("c_in_xl", "");
                bundle.putString("c_in_tj", "");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_foot_my = (LinearLayout) findViewById(R.id.lay_hlqjmain_foot_my);
        lay_hlqjmain_foot_my.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (share_con.c_pub_cur_user.length() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(Hlqjmain.this, UserLogin.class);
                    startActivity(intent);
                } else {
                    // 打开“我的”
                    Intent intent = new Intent(Hlqjmain.this,
                            UserMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        lay_hlqjmain_hl = (LinearLayout) findViewById(R.id.lay_hlqjmain_hl);
        lay_hlqjmain_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "1");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        img_hlqjmain_bb = (ImageView) findViewById(R.id.img_hlqjmain_bb);
        txt_hlqjmain_bb = (TextView) findViewById(R.id.txt_hlqjmain_bb);
        lay_hlqjmain_bb = (LinearLayout) findViewById(R.id.lay_hlqjmain_bb);
        lay_hlqjmain_bb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The tap does nothing unless c_cur_main_showgn is "0" or contains a "2".
                if (share_con.c_cur_main_showgn.equalsIgnoreCase("0") || share_con.c_cur_main_showgn.indexOf("2") >= 0 ) {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "2");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        lay_hlqjmain_yqh = (LinearLayout) findViewById(R.id.lay_hlqjmain_yqh);
        lay_hlqjmain_yqh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "3");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        lay_hlqjmain_hk = (LinearLayout) findViewById(R.id.lay_hlqjmain_hk);
        lay_hlqjmain_hk.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "4");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        img_hlqjmain_xc = (ImageView) findViewById(R.id.img_hlqjmain_xc);
        txt_hlqjmain_xc = (TextView) findViewById(R.id.txt_hlqjmain_xc);
        LinearLayout lay_hlqjmain_xc = (LinearLayout) findViewById(R.id.lay_hlqjmain_xc);
        lay_hlqjmain_xc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // When showgn is not "0" and has no "5", this opens the current user's own list,
                // passing the user string even if it is empty. Otherwise it opens ListmainHL tag
                // "5".
                if (!share_con.c_cur_main_showgn.equalsIgnoreCase("0") && share_con.c_cur_main_showgn.indexOf("5") < 0 ) {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainMyList.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_sort", "1,2,3,4,5,7");// 获取当前登录用户所有的我的提交
                    bundle.putString("c_in_user", share_con.c_pub_cur_user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "5");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        LinearLayout lay_hlqjmain_xl_a = (LinearLayout) findViewById(R.id.lay_hlqjmain_xl_a);
        img_hlqjmain_xl_a = (ImageView) findViewById(R.id.img_hlqjmain_xl_a);
        txt_hlqjmain_xl_a = (TextView) findViewById(R.id.txt_hlqjmain_xl_a);
        lay_hlqjmain_xl_a.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                // A numeric entry supplies its first character as c_in_tag and the whole value as
                // c_in_xl, e.g. "305" gives tag "3" and xl "305". Any other entry is searched as
                // text across tags "1,2,3,4,5" through c_in_soutag.
                if (share_con.isNum(tmp_qh_xl_a)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_a.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_a);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_a);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_xl_b = (LinearLayout) findViewById(R.id.lay_hlqjmain_xl_b);
        img_hlqjmain_xl_b = (ImageView) findViewById(R.id.img_hlqjmain_xl_b);
        txt_hlqjmain_xl_b = (TextView) findViewById(R.id.txt_hlqjmain_xl_b);
        lay_hlqjmain_xl_b.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                if (share_con.isNum(tmp_qh_xl_b)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_b.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_b);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_b);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_xl_c = (LinearLayout) findViewById(R.id.lay_hlqjmain_xl_c);
        img_hlqjmain_xl_c = (ImageView) findViewById(R.id.img_hlqjmain_xl_c);
        txt_hlqjmain_xl_c = (TextView) findViewById(R.id.txt_hlqjmain_xl_c);
        lay_hlqjmain_xl_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                if (share_con.isNum(tmp_qh_xl_c)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_c.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_c);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_c);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        LinearLayout lay_hlqjmain_xl_d = (LinearLayout) findViewById(R.id.lay_hlqjmain_xl_d);
        img_hlqjmain_xl_d = (ImageView) findViewById(R.id.img_hlqjmain_xl_d);
        txt_hlqjmain_xl_d = (TextView) findViewById(R.id.txt_hlqjmain_xl_d);
        lay_hlqjmain_xl_d.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                if (share_con.isNum(tmp_qh_xl_d)) {
                    bundle.putString("c_in_tag", tmp_qh_xl_d.substring(0, 1));
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", tmp_qh_xl_d);
                } else {
                    bundle.putString("c_in_tag", "1,2,3,4,5");
                    bundle.putString("c_in_soutag", tmp_qh_xl_d);
                    bundle.putString("c_in_xl", "");
                }
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_hlqjmain_xl_e = (LinearLayout) findViewById(R.id.lay_hlqjmain_xl_e);
        lay_hlqjmain_xl_e.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Language 1 always opens tag "6" and ignores tmp_qh_xl_e. Every other language
                // uses the same numeric-or-text rule as buttons a to d.
                if (share_con.c_cur_language == 1) {
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "6");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else {
                    // 打开分类
                    Intent intent = new Intent(Hlqjmain.this,
                            ListmainHL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    if (share_con.isNum(tmp_qh_xl_e)) {
                        bundle.putString("c_in_tag", tmp_qh_xl_e.substring(0, 1));
                        bundle.putString("c_in_soutag", "");
                        bundle.putString("c_in_xl", tmp_qh_xl_e);
                    } else {
                        bundle.putString("c_in_tag", "1,2,3,4,5");
                        bundle.putString("c_in_soutag", tmp_qh_xl_e);
                        bundle.putString("c_in_xl", "");
                    }
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        // 头部的电子会刊
        rlay_hlqjmain_dzhk = (RelativeLayout) findViewById(R.id.rlay_hlqjmain_dzhk);
        TextView txt_hlqjmain_hkhint = (TextView) findViewById(R.id.txt_hlqjmain_hkhint);
        txt_hlqjmain_hkhint.setText(readdatadzhkname()); 
        // The header opens the same list as lay_hlqjmain_hk, tag "4".
        rlay_hlqjmain_dzhk.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this,
                        ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "4");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_hlqjmain_hlmore = (LinearLayout) findViewById(R.id.lay_hlqjmain_hlmore);
        lay_hlqjmain_hlmore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Hlqjmain.this, ListmainHL.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "1");
                bundle.putString("c_in_tag", "1,2,3");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", "");
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        flay_hlqjmain_yqhl = (FrameLayout) findViewById(R.id.flay_hlqjmain_yqhl);
        ImageView img_hlqjmain_yqhl_close = (ImageView) findViewById(R.id.img_hlqjmain_yqhl_close);
        img_hlqjmain_yqhl_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                flay_hlqjmain_yqhl.setVisibility(View.GONE);
            }
        });

        ImageView img_hlqjmain_yqhl = (ImageView) findViewById(R.id.img_hlqjmain_yqhl);
        // The rotate animation is started once here. Closing the frame only hides it.
        img_hlqjmain_yqhl.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.rotate_leftright));
        img_hlqjmain_yqhl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // These are the same login, placeholder and user-append rules as flag 4 of the
                // tz_c handler, but the page opens through callopenwebtwo, so keep the two in
                // step.
                String tmp_yqh_url = share_con.c_cur_yhmhd_url;
                if (tmp_yqh_url.length() > 1) {
                    if (tmp_yqh_url.indexOf("?login=yes") > 0
                            && share_con.c_pub_cur_user.length() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(Hlqjmain.this, UserLogin.class);
                        startActivity(intent);
                        return;
                    }
                    if (tmp_yqh_url.indexOf("c_app=xxx") > 0)
                        tmp_yqh_url = tmp_yqh_url.replace("c_app=xxx",
                                ("c_app=a" + getResources().getString(
                                        R.string.name_lm)));
                    if (share_con.c_pub_cur_user.length() > 0) {
                        tmp_yqh_url += share_con.c_pub_cur_user;
                    }
                    // 打开
                    callopenwebtwo(tmp_yqh_url);
                }
            }
        });

        // 最新好乐
        gview_hlqjmain_hl = (GridView) findViewById(R.id.gview_hlqjmain_hl);
        adapter_hl = new CJAdapterHL(this, gview_hlqjmain_hl, share_con);
        gview_hlqjmain_hl.setAdapter(adapter_hl);
    }
    /**
     * These are filled from c_cur_cj_mainxllm in onInit and read by the xl handlers at tap time.
     */
    private String tmp_qh_xl_a = "";
    private String tmp_qh_xl_b = "";
    private String tmp_qh_xl_c = "";
    private String tmp_qh_xl_d = "";
    private String tmp_qh_xl_e = "";

    ImageView img_hlqjmain_tzpic_c;
    LinearLayout lay_hlqjmain_tz_c;

    TextSwitcher txt_hlqjmain_tghint;
    HorizontalScrollView hlay_hlqjmain_tag;

    ImageView img_hlqjmain_ztmb_a;
    ImageView img_hlqjmain_ztmb_b;
    ImageView img_hlqjmain_ztmb_c;
    LinearLayout lay_hlqjmain_hl;

    LinearLayout lay_hlqjmain_foot_cy;
    LinearLayout lay_hlqjmain_foot_sp;
    LinearLayout lay_hlqjmain_hbsj;
    LinearLayout lay_hlqjmain_xcs;
    LinearLayout lay_hlqjmain_dgxc;
    LinearLayout lay_hlqjmain_bb;
    ImageView img_hlqjmain_bb;
    TextView txt_hlqjmain_bb;
    LinearLayout lay_hlqjmain_hk;
    LinearLayout lay_hlqjmain_yqh;
    ImageView img_hlqjmain_xc;
    TextView txt_hlqjmain_xc;
    FrameLayout flay_hlqjmain_yqhl;
    LinearLayout lay_hlqjmain_ztmb;

    ImageView img_hlqjmain_xl_a;
    ImageView img_hlqjmain_xl_b;
    ImageView img_hlqjmain_xl_c;
    ImageView img_hlqjmain_xl_d;
    TextView txt_hlqjmain_xl_a;
    TextView txt_hlqjmain_xl_b;
    TextView txt_hlqjmain_xl_c;
    TextView txt_hlqjmain_xl_d;

    RelativeLayout rlay_hlqjmain_dzhk;

    /**
     * This starts as two null entries. The ztmb handlers check the length of whatever array is
     * assigned when they are tapped.
     */
    String[] arr_zttaglist = new String[2];
}
