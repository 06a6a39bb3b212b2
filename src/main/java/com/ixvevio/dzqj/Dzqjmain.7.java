/*
 * Main activity screen that, on every resume, starts background loads, shows a one-time
 * announcement dialog and reports the session to Umeng analytics. load_Thread runs each numbered
 * request on its own worker thread and posts a Message to load_handler whose what is the request
 * number; asynchronous callbacks re-post under 20, 3 or 90, so the handler receives them as it
 * would the matching synchronous requests. Cross-screen state lives on the pubapplication object,
 * whose flags such as c_cur_auyouset and c_cur_useradset are set to 1 before a load and put back
 * to 0 on failure, so a later onResume retries. datajishuan fills datecaladapter with dated
 * entries, the back key needs two presses to exit, and pull-to-refresh is guarded by mInLoading.
 */
package com.ixvevio.dzqj;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Dzqjmain extends LanBaseActivity implements
        PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
    /**
     * Static, so it is shared by every instance: true after the first back press, and a second
     * press while it is true exits the app.
     */
    private static boolean isExit = false;
    /**
     * Read in onKeyDown: while true, the first back press does not schedule task on tExit.
     */
    private static boolean hasTask = false;
    /**
     * Timer on which onKeyDown schedules task to run 2000 ms after the first back press.
     */
    Timer tExit;
    TimerTask task;
    /**
     * Passed to MobclickLink.handleUMLinkURI in onNewIntent whenever the new intent carries a data
     * Uri.
     */
    UMLinkListener umlinkAdapter;
    private PullRefreshLayout mPullLayout;
    private Handler pull_mHandler;
    private Handler load_handler;
    /**
     * True from onSnapToTop until pull_dataloaded, so repeated pulls during a refresh send only
     * one request.
     */
    private boolean mInLoading;
    private CJAdapterHL adapter_hl;
    /**
     * Written by worker threads in cases 20, 23 and 25 of load_Thread; each result is also copied
     * into its Message bundle.
     */
    private String cur_tmp_returnxml;
    /**
     * Passed as the fourth argument of readwebhlqjdata in requests 90 and 91.
     */
    private String c_tmp_hl_one = "1,2,3";
    /**
     * Replaced by datajishuan with the name of the entry that comes after the list is already
     * full.
     */
    private String c_tmp_cur_tag = "元旦";
    /**
     * Stays -1 until datajishuan sees a date whose dateDiff result is 10 or less; after that it
     * holds the most recent such value.
     */
    private long i_tmp_day = -1;
    /**
     * i_tmp_cur_m and i_tmp_cur_d hold the month and day after the entry that stopped the list in
     * datajishuan.
     */
    private int i_tmp_cur_m = 0;
    private int i_tmp_cur_d = 0;
    /**
     * While false, onResume loads or parses the holiday data on every resume.
     */
    private boolean c_tmp_cur_hlqjflag = false;
    DateCalAdapter datecaladapter;

    /**
     * 获取日期显示信息
     *
     * @param icount  列表需要的节点数
     * @param n_year  日期的年
     * @param n_month 日期的月
     * @param n_day   日期的日
     * @param i       当前节点在列表中的位置
     * @param c_mc    节点名称
     * @return 已达到节点数时为true，否则加入列表并返回false
     */
    private boolean datajishuan(int icount, int n_year, int n_month, int n_day, int i, String c_mc) {
        // Zero-pads month and day to match the "yyyy-MM-dd" pattern given to dateDiff, e.g. 2024,
        // 1, 5 gives "2024-01-05".
        String c_tmp_cur_date = n_year + "-" + (n_month < 10 ? "0" + n_month : n_month + "") + "-" + (n_day < 10 ? "0" + n_day : n_day + "");
        // Day count between today's date from GetNowDate(1) and this date, kept as the days column
        // of the entry.
        long i_days = ((pubapplication) getApplication()).dateDiff(((pubapplication) getApplication()).GetNowDate(1), c_tmp_cur_date, "yyyy-MM-dd");
        // Runs before the icount check, so an entry that ends the list can still update i_tmp_day.
        if (i_days <= 10) i_tmp_day = i_days;
        String tmp_cur_week = ((pubapplication) getApplication()).dateToWeek(c_tmp_cur_date);
        // Once i reaches icount the list is full: this entry is not added, and its name and the
        // following day are remembered instead.
        if (i >= icount) {
            c_tmp_cur_tag = c_mc;
            // Day 31 rolls over to day 1 of the next month, e.g. 1/31 gives 2/1; any other day
            // just adds one, e.g. 5/12 gives 5/13.
            if (n_day == 31) {
                i_tmp_cur_m = n_month + 1;
                i_tmp_cur_d = 1;
            } else {
                i_tmp_cur_m = n_month;
                i_tmp_cur_d = n_day + 1;
            }
            return true;
        }
        // Adds a type-1 row with the name, a "M月D日" label (e.g. "1月5日"), the padded date, the day
        // count as text and the weekday.
        datecaladapter.addDateList(1, c_mc, n_month + "月" + n_day + "日",
                c_tmp_cur_date, i_days + "", tmp_cur_week);
        return false;
    }

    /**
     * Runs request tmp_lb off the UI thread; tmp_id and tmp_tjuser are read only by request 25
     * (tmp_id) and request 26 (both).
     */
    private void load_Thread(final int tmp_lb, final String tmp_id, final String tmp_tjuser) {
        // With no network nothing starts; the else branch only shows a toast.
        if (((pubapplication) getApplication()).isNetworkAvailable()) {
            //开线程执行操作
            new Thread(new Runnable() {
                public void run() {
                    // Gives this worker thread a Looper, so code on it that needs one can run;
                    // loop() at the end then blocks the thread on its queue.
                    Looper.prepare();
                    Message mes = new Message();
                    // The handler tells requests apart by what, which is the request number.
                    mes.what = tmp_lb;
                    Bundle bundle = new Bundle();
                    switch (tmp_lb) {
                        case 3:// 获取用户设置
                            ((pubapplication) getApplication())
                                    .readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user);
                            bundle.putString("msg_a", "");
                            mes.setData(bundle);
                            break;
                        case 20:// 获取设置
                            // An empty result gets one more identical call; whatever the second
                            // call returns is sent, even if it is empty too.
                            cur_tmp_returnxml = ((pubapplication) getApplication())
                                    .readwebauyousetdata();
                            if (cur_tmp_returnxml.length() < 1) {
                                cur_tmp_returnxml = ((pubapplication) getApplication())
                                        .readwebauyousetdata();
                            }
                            bundle.putString("msg_a", cur_tmp_returnxml);
                            mes.setData(bundle);

                            break;
                        case 25:// 获取缓存数据
                            // tmp_id is the third argument; the other filters are fixed.
                            cur_tmp_returnxml = ((pubapplication) getApplication())
                                    .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, tmp_id, "", "",
                                            "", "", "", "", "", "", "", "", "", "20", "1", "1");
                            bundle.putString("msg_a", cur_tmp_returnxml);
                            mes.setData(bundle);
                            break;
                        case 26:// 用户不存在时注册临时用户
                            // Registers a placeholder account with tmp_id only when checkuserid
                            // reports 0 for it, and tmp_tjuser is passed as the referrer argument.
                            // No bundle is set, so the message sent below has no data.
                            if (((pubapplication) getApplication())
                                    .checkuserid("1", tmp_id) == 0) {
                                ((pubapplication) getApplication())
                                        .userregdata(tmp_id, "654321",
                                                "匿名用户", "", tmp_tjuser, "9000", "",
                                                "女", "", "", "", "", "", "1");
                            }
                            break;
                        // Asynchronous: the Message sent after the switch for 27 has no data, and
                        // the result comes back in a separate Message with what 20.
                        case 27:// 读取Auyou配置
                            ((pubapplication) getApplication())
                                    .readwebauyousetdata(1, new pubfunc.OkHttpUrlCallback() {
                                        // First attempt (mode 1) failed: tries once more with mode
                                        // 2; a second failure sends nothing.
                                        @Override
                                        public String onFailure(IOException e) {
                                            ((pubapplication) getApplication())
                                                    .readwebauyousetdata(2, new pubfunc.OkHttpUrlCallback() {
                                                        @Override
                                                        public String onResponse(String response) {
                                                            Message mes = new Message();
                                                            mes.what = 20;
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("msg_a", response);
                                                            mes.setData(bundle);
                                                            load_handler.sendMessage(mes);

                                                            return null;
                                                        }

                                                        @Override
                                                        public String onFailure(IOException e) {
                                                            return null;
                                                        }
                                                    });
                                            return null;
                                        }

                                        @Override
                                        public String onResponse(String response) {
                                            Message mes = new Message();
                                            // Sent as 20 so the handler treats the result like the
                                            // synchronous request 20.
                                            mes.what = 20;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("msg_a", response);
                                            mes.setData(bundle);
                                            load_handler.sendMessage(mes);
                                            return null;
                                        }
                                    });
                            break;
                        // Asynchronous; the result is sent as what 3, the same code used for the
                        // synchronous user-settings request.
                        case 28:// 获取网络我的设置
                            ((pubapplication) getApplication())
                                    .readwebuseraddata("18", ((pubapplication) getApplication()).c_pub_cur_user, new pubfunc.OkHttpUrlCallback() {
                                        @Override
                                        public String onFailure(IOException e) {
                                            ((pubapplication) getApplication()).c_cur_useradset = 0;
                                            return null;
                                        }

                                        @Override
                                        public String onResponse(String response) {
                                            // The flag is also reset when the response cannot be
                                            // parsed, but the raw response is still sent.
                                            if (!((pubapplication) getApplication()).webuseraddatatoxml(response)) {
                                                ((pubapplication) getApplication()).c_cur_useradset = 0;
                                            }
                                            Message mes = new Message();
                                            mes.what = 3;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("msg_a", response);
                                            mes.setData(bundle);
                                            load_handler.sendMessage(mes);
                                            return null;
                                        }
                                    });
                            break;
                        case 23:// 获取同步数据
                            cur_tmp_returnxml = ((pubapplication) getApplication())
                                    .readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user, "", "1", "", "",
                                            "", "", "100", "1", "");
                            // Empty result: retries once with "1" as the last argument.
                            if (cur_tmp_returnxml.length() < 1) {
                                cur_tmp_returnxml = ((pubapplication) getApplication())
                                        .readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user, "", "1", "", "",
                                                "", "", "100", "1", "1");
                            }
                            bundle.putString("msg_a", cur_tmp_returnxml);
                            mes.setData(bundle);
                            break;
                        case 35:// 获取最新alioss，过期时重新读取
                            // No stored expiry means no credentials yet, so they are fetched at
                            // once.
                            if (((pubapplication) getApplication()).alioss_curExpir.length() == 0) {
                                ((pubapplication) getApplication()).readaliyunsts();
                            } else {
                                long l_curExpir = 0;
                                try {
                                    // The expiry is taken as epoch seconds; if it cannot be parsed
                                    // it stays 0, which is always in the past, so the credentials
                                    // are fetched again.
                                    l_curExpir = Long.parseLong(((pubapplication) getApplication()).alioss_curExpir);
                                } catch (Exception ignored) {

                                }
                                long l_nowExpir = System.currentTimeMillis() / 1000;
                                // E.g. expiry 1700000000 and now 1700000100: the expiry is older,
                                // so readaliyunsts runs again.
                                if (l_curExpir < l_nowExpir) {
                                    ((pubapplication) getApplication()).readaliyunsts();
                                }
                            }
                            break;
                        case 90:// 获取节日数据(优先使用缓存)
                            String c_hlxml;
                            // Only when the application-wide cache is empty does this fetch, retry
                            // once on an empty result and store the result, so an empty answer
                            // leaves the cache empty and the next call fetches again.
                            if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length() == 0) {
                                // Language 2 sends "2"; any other language sends "1".
                                String lanid = ((pubapplication) getApplication()).c_cur_language == 2 ? "2" : "1";
                                c_hlxml = ((pubapplication) getApplication())
                                        .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0",
                                                "", "", "", "", lanid, "", "", "0", "", "20", "1", "1");
                                if (c_hlxml.length() < 1) {
                                    c_hlxml = ((pubapplication) getApplication())
                                            .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0",
                                                    "", "", "", "", lanid, "", "", "0", "", "20", "1", "1");
                                }
                                ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = c_hlxml;
                            } else {
                                // A filled cache is reused with no network call.
                                c_hlxml = ((pubapplication) getApplication()).c_cur_tmp_webhlallxml;
                            }
                            bundle.putString("msg_a", c_hlxml);
                            mes.setData(bundle);
                            break;
                        case 91:// 异步读取节日数据并缓存
                            // Same query as request 90, but asynchronous: mode 1 first, then mode
                            // 2 if it fails.
                            String lanid = ((pubapplication) getApplication()).c_cur_language == 2 ? "2" : "1";
                            ((pubapplication) getApplication())
                                    .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0", "", "", "", "",
                                            lanid, "", "", "0", "", "20", "1", "1", 1, new pubfunc.OkHttpUrlCallback() {
                                                @Override
                                                public String onFailure(IOException e) {
                                                    String lanid = ((pubapplication) getApplication()).c_cur_language == 2 ? "2" : "1";
                                                    ((pubapplication) getApplication())
                                                            .readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user, "", c_tmp_hl_one, "0", "", "", "", "",
                                                                    lanid, "", "", "0", "", "20", "1", "1", 2, new pubfunc.OkHttpUrlCallback() {
                                                                        @Override
                                                                        public String onResponse(String response) {
                                                                            ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = response;
                                                                            Message mes = new Message();
                                                                            // Both success paths fill the cache and re-post as
                                                                            // 90, so the handler receives the holiday data the
                                                                            // same way as from the cached path.
                                                                            mes.what = 90;
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putString("msg_a", response);
                                                                            mes.setData(bundle);
                                                                            load_handler.sendMessage(mes);
                                                                            return null;
                                                                        }

                                                                        @Override
                                                                        public String onFailure(IOException e) {
                                                                            return null;
                                                                        }
                                                                    });
                                                    return null;
                                                }

                                                @Override
                                                public String onResponse(String response) {
                                                    ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = response;
                                                    Message mes = new Message();
                                                    mes.what = 90;
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("msg_a", response);
                                                    mes.setData(bundle);
                                                    load_handler.sendMessage(mes);
                                                    return null;
                                                }
                                            });
                            break;
                    }
                    // Sent for every request number, including the asynchronous ones whose real
                    // result comes in a later Message.
                    load_handler.sendMessage(mes);
                    Looper.loop();
                }
            }).start();
        } else {
            // Putting the config flag back to 0 for request 20 lets a later onResume try again
            // once the network returns.
            if (tmp_lb == 20) {
                ((pubapplication) getApplication()).c_cur_auyouset = 0;
            }
            ((pubapplication) getApplication()).showpubToast(getResources()
                    .getString(R.string.net_message));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // 1000 is the request code checked for the tag selection screen; its choice arrives
        // through the "SelectTagText" preferences, not through the result intent.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            SharedPreferences tagtextdata = getSharedPreferences("SelectTagText", 0);
            // Both keys default to null; the code needs tag_type to be stored before it calls
            // equalsIgnoreCase on it.
            String c_tag_type = tagtextdata.getString("tag_type", null);
            String c_tag_text = tagtextdata.getString("tag_text", null);
            String c_tag_text_one = "";
            String c_tag_text_two = "";
            // The chosen text goes into only one of the two slots, the keyword or the category;
            // the other stays empty.
            if (c_tag_type.equalsIgnoreCase("1")) // 1=搜索，其他=分类
            {
                c_tag_text_one = c_tag_text;
            } else {
                c_tag_text_two = c_tag_text;
            }
            Intent intent_music = new Intent();
            intent_music.setClass(Dzqjmain.this, ListmainSou.class);
            Bundle bundle = new Bundle();
            // c_in_tag and c_in_showtag both get the category; they are empty when the choice was
            // a search.
            bundle.putString("c_in_tag", c_tag_text_two); // 标签分类
            bundle.putString("c_in_showtag", c_tag_text_two);
            bundle.putString("c_in_soukey", c_tag_text_one); // 搜索关键字
            bundle.putString("c_in_type", "");
            bundle.putString("c_in_sort", "");
            bundle.putString("c_in_sortxl", "");
            bundle.putString("c_in_cynum", "");
            // The title is the raw selected text in both cases.
            bundle.putString("c_in_title", c_tag_text); // 列表标题
            bundle.putString("c_in_lana", "");
            bundle.putInt("c_in_fs", 1);
            intent_music.putExtras(bundle);
            startActivity(intent_music);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        // TOP_SHOW_HEIGHT is static, so this height applies to every PullRefreshLayout.
        PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(
                R.dimen.photo_thum_120);
        // The flag is set to 1 before the load starts, so later resumes do not start it twice;
        // failure paths put it back to 0.
        if (((pubapplication) getApplication()).c_cur_auyouset == 0) // 尚未读取Auyou配置时读取
        {
            ((pubapplication) getApplication()).c_cur_auyouset = 1;
            load_Thread(27, "", "");
            // 读取umeng的ulink
            readumengulink();
        }
        // Same guard for the user settings request 28, whose failure callbacks reset the flag.
        if (((pubapplication) getApplication()).c_cur_useradset == 0) {
            ((pubapplication) getApplication()).c_cur_useradset = 1;
            load_Thread(28, "", "");
        }
        // Runs on every resume so credentials that expired while paused are refreshed.
        load_Thread(35, "", "");
        if (!c_tmp_cur_hlqjflag) {
            // An empty cache means an asynchronous fetch whose result reaches the handler as 90; a
            // filled cache is parsed here at once into adapter_hl.
            if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length() == 0) {
                load_Thread(91, "", "");
            } else {
                webhlqjdatatoxml(((pubapplication) getApplication()).c_cur_tmp_webhlallxml, "20", adapter_hl);
            }
        }
        // 弹窗通知
        if (((pubapplication) getApplication()).c_pub_cur_user.length() > 1
                && ((pubapplication) getApplication()).c_cur_tz_userlist
                .length() > 0) {
            // The && binds tighter than ||, so it shows when the list is a level 1 to 6 that
            // equals the user's VIP level, or when the list contains the user id in lower case.
            // E.g. list "abc,def" and user "DEF": ",abc,def," contains ",def,".
            if ((((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("1")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("2")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("3")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("4")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("5")
                    || ((pubapplication) getApplication()).c_cur_tz_userlist
                    .equalsIgnoreCase("6"))
                    && ((pubapplication) getApplication()).c_pub_cur_uservip
                    .equalsIgnoreCase(((pubapplication) getApplication()).c_cur_tz_userlist) || (","
                    + ((pubapplication) getApplication()).c_cur_tz_userlist
                    + ",").indexOf(
                    ","
                            + ((pubapplication) getApplication()).c_pub_cur_user
                            .toLowerCase() + ",") >= 0) {
                ((pubapplication) getApplication()).showpubDialog(
                        Dzqjmain.this, "通告",
                        ((pubapplication) getApplication()).c_cur_tz_usertext);
                ((pubapplication) getApplication()).c_cur_tz_userlist = ""; // 弹窗通知一次后，取消之前的设置
            }
        }
        super.onResume();
        // Umeng session tracking; it is paired with MobclickAgent.onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press: sets the flag and shows the quit toast; a second press while the flag
            // is still true finishes and calls exitmain.
            if (isExit == false) {
                isExit = true; // 准备退出
                ((pubapplication) getApplication()).showpubToast(getResources()
                        .getString(R.string.quit_message));
                if (!hasTask) {
                    // task runs on tExit after 2000 ms.
                    tExit.schedule(task, 2000); // 2秒后执行task
                }
            } else {
                finish();
                ((pubapplication) getApplication()).exitmain();
            }
        }
        // false tells the caller that the key event was not handled here.
        return false;
    }

    /**
     * 数据请求完毕后
     */
    private void pull_dataloaded() {
        // Does nothing unless a refresh is running, so calling it more than once is harmless.
        if (mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
        }
    }

    @Override
    public void onSnapToTop() {
        // Pulling to the top again during a refresh does not send another request.
        if (!mInLoading) {

            mInLoading = true;
            mPullLayout.setEnableStopInActionView(true);
            // pull_mHandler starts the refresh with message 1; pull_dataloaded must run afterwards
            // to clear mInLoading and hide the header.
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
        Uri uri = intent.getData();
        // Only an intent with a data Uri is handed to the Umeng link handler; other new intents
        // are ignored.
        if (uri != null) {
            MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
        }
    }

}
