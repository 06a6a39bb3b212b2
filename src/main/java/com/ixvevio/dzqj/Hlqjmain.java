package com.ixvevio.dzqj;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.dzqj.tools.LanBaseActivity;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives PullRefreshLayout callbacks both as the pull listener and as the pull-state listener.
 */
public class Hlqjmain extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {

    ViewPager mViewPager;
    TextSwitcher txt_hlqjmain_tghint;
    GridView gview_hlqjmain_hl;
    GridView gview_hlqjmain_tag;
    HorizontalScrollView hlay_hlqjmain_tag;

    LinearLayout lay_hlqjmain_hk;
    ImageView img_hlqjmain_bb;
    TextView txt_hlqjmain_bb;
    LinearLayout lay_hlqjmain_bb;
    ImageView img_hlqjmain_xc;
    TextView txt_hlqjmain_xc;
    LinearLayout lay_hlqjmain_xcs;

    LinearLayout lay_hlqjmain_yqh;
    FrameLayout flay_hlqjmain_yqhl;

    ImageView img_page_gallery_one;
    ImageView img_page_gallery_two;

    LinearLayout lay_hlqjmain_dgxc;
    RelativeLayout rlay_hlqjmain_dzhk;
    LinearLayout lay_hlqjmain_hl;
    LinearLayout lay_hlqjmain_hbsj;
    LinearLayout lay_hlqjmain_tz_c;
    ImageView img_hlqjmain_tzpic_c;
    LinearLayout lay_hlqjmain_ztmb;
    ImageView img_hlqjmain_ztmb_a , img_hlqjmain_ztmb_b  , img_hlqjmain_ztmb_c ;
    ImageView img_hlqjmain_xl_a , img_hlqjmain_xl_b , img_hlqjmain_xl_c , img_hlqjmain_xl_d ;
    TextView txt_hlqjmain_xl_a , txt_hlqjmain_xl_b , txt_hlqjmain_xl_c , txt_hlqjmain_xl_d ;

    //底部
    LinearLayout lay_hlqjmain_foot_cy;
    LinearLayout lay_hlqjmain_foot_sp;

    //列表数据
    List<String> m_loc_list_sorttxt= new ArrayList<String>();
    
    private PullRefreshLayout mPullLayout;
    private static final int MSG_LOADING = 1;
    private static final int MSG_LOADED = 2;
    private TextView mActionText, mTimeText;
    private ImageView mPage0, mPage1;

    private String[] txt_gd_items;
    /**
     * Holds exactly two entries; index 2 or higher throws ArrayIndexOutOfBoundsException.
     */
    String[] arr_zttaglist=new String[2];
    String[] arr_zticolist=new String[2];
    
    //加载提示
    private View loadshowFramelayout  = null;
    private View loadshowFrameImagelayout  = null;

    private View webviewtytkFramelayout  = null;
    private WebView mFrametytkWebView = null;
    Button btn_frametytkwebview_quxiao;
    Button btn_frametytkwebview_queren;

    private String c_afferent_type = "";
    private String c_afferent_value = "";


    //参数
    static private boolean isExit = false;
    /**
     * Static, so one value is shared by every instance and outlives a recreated activity until the
     * process ends.
     */
    static private boolean hasTask;

    private String c_tmp_hl_one = "1,2,3";
    private String tmp_qh_xl_a = "";
    private String tmp_qh_xl_b = "";
    private String tmp_qh_xl_c = "";
    private String tmp_qh_xl_d = "";
    private String tmp_qh_xl_e = "";

    private String cur_tmp_returnxml;//下载的信息


    private int txt_gd_i = 0;

    private int currentItem = 1 ;
    private CJAdapterHL adapter_hl;
    
    GridViewTagAdapter grid_adapter;

    private boolean c_tmp_cur_hlqjflag = false;

    private int tmp_200 = 400;
    private int tmp_grid_num = 360;
    
    private boolean mInLoading = false;

    /**
     * The no-argument constructor binds this handler to the looper of the thread building the
     * activity, normally the main thread, so pull_dataloaded runs there.
     */
    private Handler pull_mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            //这里执行加载数据要执行的task
            switch (msg.what){
                // A loading request does no work itself. It only schedules MSG_LOADED 100 ms
                // later, so pull_dataloaded always follows after at least that delay. Two
                // MSG_LOADING messages queue two MSG_LOADED messages.
                case MSG_LOADING:
                    //模拟数据加载
                    sendEmptyMessageDelayed(MSG_LOADED, 100);
                    break;

                // Ends the load cycle that MSG_LOADING started.
                case MSG_LOADED:
                    pull_dataloaded();
                    break;

                default:
                    break;
            }
        }
    };

}
