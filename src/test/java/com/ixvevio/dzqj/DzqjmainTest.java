/*
 * Robolectric tests of the Dzqjmain home screen. Each test starts the screen against the data
 * served by the Stub rule, and restart switches the data file. A test waits with waitUntil for
 * fields of the shared pubapplication that background loads fill, then taps views and checks the
 * started intent, toast or dialog. Expected extras are written as alternating key and value arrays
 * built by list, search, web, coop and editor. Tests that need the settings read again reset
 * c_cur_auyouset to 0 before starting.
 */
package com.ixvevio.dzqj;

import static com.ixvevio.dzqj.Screens.extras;
import static com.ixvevio.dzqj.Screens.loadedPage;
import static com.ixvevio.dzqj.Screens.press;
import static com.ixvevio.dzqj.Screens.started;
import static com.ixvevio.dzqj.Screens.closeQuietly;
import static com.ixvevio.dzqj.Screens.touch;
import static com.ixvevio.dzqj.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import java.time.Duration;
import java.util.Set;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DzqjmainTest {
    /**
     * The expected picture address of invitation 1005 in the featured grid ends with this suffix;
     * invitation 1003, opened by deep link, has none.
     */
    private static final String CROP = "?x-oss-process=image/crop,w_316,h_480,x_92,y_10,r_1";
    /**
     * Both update buttons view this address, in mode 3 and in the other modes.
     */
    private static final String APK = "https://dl.example.net/dzqj.apk";
    /**
     * Extras of the topic list, shared by banner pages with flag 0, the strip's last tag and both
     * topic arrows.
     */
    private static final Object[] TOPICS = {"c_in_sort", "", "c_in_lm", 1};
    private static final String GRID = "src/test/resources/data/hlqj-grid.xml";

    @Rule public Stub stub = new Stub();

    private Dzqjmain start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * setup() drives create, start and resume and makes the window visible; the method is static
     * so launch can reuse it.
     */
    private static Dzqjmain start(Intent intent) {
        return Robolectric.buildActivity(Dzqjmain.class, intent).setup().get();
    }

    /** Starts the screen and waits until the settings of stubs/server/data.xml reached it. */
    private Dzqjmain startWithSettings() {
        Dzqjmain a = start();
        // Serves as the signal that the settings arrived, in place of a fixed wait.
        waitUntil(() -> stub.app.c_wcj_sortmenu_tpsj.length() > 0);
        return a;
    }

    private static int shown(Dzqjmain a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(Dzqjmain a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        // Casts to TextView, so the id must name a TextView or a subclass such as a Button.
        return ((TextView) v).getText().toString();
    }

    private static Intent tap(Activity a, int id, Class<?> screen) {
        return tap(a, a.findViewById(id), screen);
    }

    private static Intent tap(Activity a, View v, Class<?> screen) {
        // performClick runs the listener synchronously; started then gives the intent for the
        // expected screen, ready to pass to extras.
        v.performClick();
        return started(a, screen);
    }

    /** Extras of a ListmainHL list. */
    private static Object[] list(String tag, String soutag, String xl) {
        // Even indexes are keys and odd ones values; c_in_flag and c_in_infs are int values, the
        // rest strings.
        return new Object[] {"c_in_type", "1", "c_in_tag", tag, "c_in_soutag", soutag, "c_in_xl", xl,
            "c_in_flag", 1, "c_in_infs", 1};
    }

    /** Extras of a ListmainSou search started by the screen itself (no type, sort or language). */
    private static Object[] search(String tag, String showtag, String soukey, String title, int fs) {
        // Only c_in_fs is an int: tests pass 1 from the search box, tag strip and topic images,
        // and 4 from the holiday strip.
        return new Object[] {"c_in_tag", tag, "c_in_showtag", showtag, "c_in_soukey", soukey, "c_in_type", "",
            "c_in_sort", "", "c_in_sortxl", "", "c_in_cynum", "", "c_in_title", title, "c_in_lana", "", "c_in_fs", fs};
    }

    private static Object[] web(String url) {
        // The flags are 0 and the share fields empty, so only the page address sets one web extras
        // apart from another.
        return new Object[] {"c_zoom", 0, "c_share", 0, "c_cur_url", url, "c_share_url", "", "c_share_name", "",
            "c_share_text", ""};
    }

    private static Object[] coop(String url) {
        // c_cur_wzgrade is the string "0", while the share flags are ints.
        return new Object[] {"c_cur_url", url, "c_cur_user", "", "c_cur_username", "", "c_cur_userpic", "",
            "c_cur_usersex", "", "c_cur_area", "", "c_cur_areaname", "", "c_cur_wzgrade", "0", "c_share", 0,
            "c_share_pic", "", "c_share_sort", 0, "c_share_ms", 0};
    }

    /** Extras of the editor for an invitation of the stand-in's data, whose addresses follow its id. */
    private static Object[] editor(String id, String type, String sort, String xl, String price, String title,
            String pic, String cynum, String tag) {
        // Base of every address derived from the id: for 1005 the page is scene/1005.html, the
        // other pages are sm/1005.html and dz/1005.html, and c_go_cjid is sc1005.
        String m = "https://mb.example.net/";
        return new Object[] {"c_cur_url", m + "scene/" + id + ".html", "c_go_hlid", id, "c_go_type", type,
            "c_go_sort", sort, "c_go_xl", xl, "c_go_cjid", "sc" + id, "c_go_yycjid", "", "c_go_title", title,
            "c_go_desc", "", "c_go_pic", pic, "c_go_price", price, "c_go_payflag", 0, "c_go_flag", "0",
            "c_go_form", "", "c_go_add", "0", "c_go_xcs", "0", "c_go_smurl", m + "sm/" + id + ".html",
            "c_go_dzurl", m + "dz/" + id + ".html", "c_go_cynum", cynum, "c_go_tag", tag, "c_go_edit", 2,
            "c_go_ismj", 0};
    }

    /** Asserts that the next started intent views the address (browser, market or download). */
    private static void views(Activity a, String uri) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks a
        // later start.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Compares parsed Uri values, so the string must match the intent's data exactly.
        assertEquals(Uri.parse(uri), intent.getData());
    }

    /** The text of the toast shown since the last call. */
    private static String toast() {
        // Runs posted main-looper work first, so a toast shown from a callback is counted.
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        // Cleared after reading, so the next call sees only toasts shown after this one.
        ShadowToast.reset();
        return text;
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due, such as the
        // hint's switch or a pull settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void settingsShowAndHideTheModules() {
        Dzqjmain a = start();
        // The tag strip turning visible marks that the default settings have been applied.
        waitUntil(() -> shown(a, R.id.hlay_dzqjmain_tag) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(a, R.id.ray_dzqjmain_cal));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_bb));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_foot_sp));
        assertEquals(View.GONE, shown(a, R.id.lay_dzqjmain_tz_c));
        assertEquals(View.GONE, shown(a, R.id.flay_dzqjmain_yqhl));
        assertEquals(a.getString(R.string.qjlb_ky), text(a, R.id.txt_dzqjmain_xl_a));
        assertEquals(a.getString(R.string.sylm_xc), text(a, R.id.txt_dzqjmain_xc));
    }

    @Test
    public void otherSettingsShowOtherModules() throws Exception {
        stub.restart("src/test/resources/data/dzqj-settings-b.xml");
        Dzqjmain a = start();
        // Waits on the topic images, the part that settings-b turns on.
        waitUntil(() -> shown(a, R.id.lay_dzqjmain_ztmb) == View.VISIBLE);
        assertEquals(View.GONE, shown(a, R.id.hlay_dzqjmain_tag));
        assertEquals("婚纱", text(a, R.id.txt_dzqjmain_xl_a));
        assertEquals("满月", text(a, R.id.txt_dzqjmain_xl_b));
        assertEquals(a.getString(R.string.qjlb_sbdz), text(a, R.id.txt_dzqjmain_xl_c));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_yqh));
        assertEquals(View.GONE, shown(a, R.id.lay_dzqjmain_bb));
        assertEquals(View.GONE, shown(a, R.id.lay_dzqjmain_hk));
        assertEquals(a.getString(R.string.sylm_my), text(a, R.id.txt_dzqjmain_xc));
        for (int id : new int[] {R.id.lay_dzqjmain_foot_sp, R.id.lay_dzqjmain_foot_cy, R.id.lay_dzqjmain_hbsj,
                R.id.lay_dzqjmain_xcs, R.id.lay_dzqjmain_dgxc}) {
            assertEquals(View.GONE, shown(a, id));
        }
        // INVISIBLE rather than GONE, so the calendar keeps its space in the layout.
        assertEquals(View.INVISIBLE, shown(a, R.id.ray_dzqjmain_cal));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_dzqjmain_tz_c));
        assertEquals(View.VISIBLE, shown(a, R.id.flay_dzqjmain_yqhl));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本2.0", shadowOf(update).getMessage().toString());
        assertEquals("2", stub.app.c_pub_App_updatemode);
    }

    @Test
    public void aBrokenSettingsDocumentLeavesTheScreenAsItWas() throws Exception {
        stub.restart("src/test/resources/data/settings-error.xml");
        Dzqjmain a = start();
        // Nothing on screen changes when the document can't be read, so the wait is on
        // c_cur_auyouset reading 0.
        waitUntil(() -> stub.app.c_cur_auyouset == 0);
        assertEquals(View.GONE, shown(a, R.id.hlay_dzqjmain_tag));
        assertEquals(View.INVISIBLE, shown(a, R.id.ray_dzqjmain_cal));
        assertEquals("0", stub.app.c_cur_main_showgn);
        // Robolectric resets shadow state between tests, so a null latest dialog means this start
        // raised none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tilesFooterAndMoreOpenTheirLists() {
        Dzqjmain a = startWithSettings();
        // Tiles b and d share tag 4 and differ only in xl, 41 against 45.
        extras(tap(a, R.id.lay_dzqjmain_xl_a, ListmainHL.class), list("3", "", "31"));
        extras(tap(a, R.id.lay_dzqjmain_xl_b, ListmainHL.class), list("4", "", "41"));
        extras(tap(a, R.id.lay_dzqjmain_xl_c, ListmainHL.class), list("6", "", "61"));
        extras(tap(a, R.id.lay_dzqjmain_xl_d, ListmainHL.class), list("4", "", "45"));
        extras(tap(a, R.id.lay_dzqjmain_xl_e, ListmainJGG.class), "c_in_type", "1", "c_in_tag", "8",
                "c_in_soutag", "", "c_in_soukey", "九宫", "c_in_title", "九宫格", "c_in_xl", "");
        extras(tap(a, R.id.txt_dzqjmain_lpdz, ListmainLPDZ.class), "c_in_type", "1", "c_in_tag", "6",
                "c_in_soutag", "", "c_in_xl", "", "c_in_flag", 1);
        int[] modules = {R.id.lay_dzqjmain_hl, R.id.lay_dzqjmain_bb, R.id.lay_dzqjmain_yqh, R.id.lay_dzqjmain_hk,
            R.id.lay_dzqjmain_xc};
        // Module tile i opens tag i+1: index 0 (hl) opens tag "1" and index 4 (xc) opens tag "5",
        // all with an empty soutag and xl.
        for (int i = 0; i < modules.length; i++) {
            extras(tap(a, modules[i], ListmainHL.class), list(String.valueOf(i + 1), "", ""));
        }
        // hbsj and the cy footer open the same list with identical extras.
        Object[] qy = {"c_in_type", "", "c_in_tag", "8", "c_in_soutag", "", "c_in_xl", "11,12,13", "c_in_yszt", "0",
            "c_in_flag", 0};
        extras(tap(a, R.id.lay_dzqjmain_hbsj, ListmainQY.class), qy);
        extras(tap(a, R.id.lay_dzqjmain_foot_cy, ListmainQY.class), qy);
        // The shop lists dgxc and xcs share one set of extras.
        Object[] shops = {"c_in_tag", "", "c_in_xl", "", "c_in_tj", "", "c_in_flag", 0};
        extras(tap(a, R.id.lay_dzqjmain_dgxc, ListmainDGXC.class), shops);
        extras(tap(a, R.id.lay_dzqjmain_xcs, ListmainXCS.class), shops);
        // The hl footer differs from hlmore only in c_in_infs, 0 against 1.
        extras(tap(a, R.id.lay_dzqjmain_foot_hl, ListmainHL.class), "c_in_type", "1", "c_in_tag", "1,2,3",
                "c_in_soutag", "", "c_in_xl", "", "c_in_flag", 1, "c_in_infs", 0);
        extras(tap(a, R.id.lay_dzqjmain_hlmore, ListmainHL.class), list("1,2,3", "", ""));
        extras(tap(a, R.id.lay_dzqjmain_foot_sp, ListmainDZSP.class), "c_in_type", "", "c_in_value", "",
                "c_in_fs", 1, "c_in_flag", 0);
        // Without a current user the footer opens login; once c_pub_cur_user is set, the same tap
        // opens UserMain.
        tap(a, R.id.lay_dzqjmain_foot_my, UserLogin.class);
        stub.app.c_pub_cur_user = "demo01";
        tap(a, R.id.lay_dzqjmain_foot_my, UserMain.class);
    }

    @Test
    public void hotTagTilesSearchTheirTextAndXcOpensMyListWithoutModule5() throws Exception {
        stub.restart("src/test/resources/data/dzqj-settings-b.xml");
        Dzqjmain a = start();
        waitUntil(() -> text(a, R.id.txt_dzqjmain_xl_b).equals("满月"));
        // With settings-b, the first two tiles carry no xl and search their own label over tags 1
        // to 5.
        extras(tap(a, R.id.lay_dzqjmain_xl_a, ListmainHL.class), list("1,2,3,4,5", "婚纱", ""));
        extras(tap(a, R.id.lay_dzqjmain_xl_b, ListmainHL.class), list("1,2,3,4,5", "满月", ""));
        stub.app.c_pub_cur_user = "demo01";
        // Once a user is set, xc opens the user's own list with sort 1,2,3,4,5,7.
        extras(tap(a, R.id.lay_dzqjmain_xc, ListmainMyList.class), "c_in_sort", "1,2,3,4,5,7", "c_in_user", "demo01");
        a.findViewById(R.id.lay_dzqjmain_bb).performClick(); // module 2 is off
        // A null next start shows that the click on the disabled module started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bannerAndPromoTapsFollowTheirFlag() throws Exception {
        Dzqjmain a = startWithSettings();
        // Banner pages a and e and promo c go through the same flag cases; side labels each
        // failing assertion.
        String[] sides = {"a", "e", "c"};
        View[] targets = {a.findViewById(R.id.img_page_gallery_one), a.findViewById(R.id.img_page_gallery_two),
            a.findViewById(R.id.lay_dzqjmain_tz_c)};
        for (int i = 0; i < sides.length; i++) {
            String side = sides[i];
            View v = targets[i];
            banner(side, "1", "x");
            v.performClick();
            // Flag 1 with a target that is not an address shows this toast instead of opening a
            // page.
            assertEquals(side, "暂时没有最新活动内容，不能打开！", toast());
            banner(side, "1", "https://act.example.net/p");
            extras(tap(a, v, webmain.class), web("https://act.example.net/p"));
            // Flag 4 needs a user: without one, login opens; with one, the page gets c_app and
            // c_market filled and the user name appended after u=.
            banner(side, "4", "https://act.example.net/p?login=yes&c_app=xxx&c_market=xxx&u=");
            tap(a, v, UserLogin.class);
            stub.app.c_pub_cur_user = "demo01";
            extras(tap(a, v, webmain.class), web("https://act.example.net/p?login=yes&c_app=adzqj&c_market=official&u=demo01"));
            // Cleared so that the next flag case runs without a user again.
            stub.app.c_pub_cur_user = "";
            banner(side, "2", "https://act.example.net/out");
            v.performClick();
            views(a, "https://act.example.net/out");
            // With activity checking on, starting an intent that nothing resolves fails, so the
            // target "out" yields the no-app toast.
            shadowOf(stub.app).checkActivities(true);   // an address that no app opens
            banner(side, "2", "out");
            v.performClick();
            assertEquals(side, "您手机上没有可以打开此链接的应用！", toast());
            // Checking goes off again, so the starts that follow are recorded without needing a
            // resolving app.
            shadowOf(stub.app).checkActivities(false);
            banner(side, "3", "com.example.shop");
            // Flag 3 opens the market page of the target package; flag 6 opens that of this app.
            v.performClick();
            views(a, "market://details?id=com.example.shop");
            banner(side, "6", "me");
            v.performClick();
            views(a, "market://details?id=com.ixvevio.dzqj");
            // Flag 7 parses a go link: lm dzhk opens ListmainHL with lmid as xl and tag as soutag,
            // and lm dzsp opens ListmainDZSP with lmid as type.
            banner(side, "7", "go?lm=dzhk&lmid=41&tag=春节");
            extras(tap(a, v, ListmainHL.class), list("4", "春节", "41"));
            banner(side, "7", "go?lm=dzsp&lmid=3");
            extras(tap(a, v, ListmainDZSP.class), "c_in_type", "3", "c_in_value", "", "c_in_fs", 1, "c_in_flag", 0);
        }
        // Flag 0 opens the topic list on both banner pages.
        banner("a", "0", "");
        extras(tap(a, targets[0], ListmainZT.class), TOPICS);
        banner("e", "0", "");
        extras(tap(a, targets[1], ListmainZT.class), TOPICS);
        // On promo c, lm qbzx opens UserMonery.
        banner("c", "7", "go?lm=qbzx");
        tap(a, targets[2], UserMonery.class);
        // On promo c, flag 0 starts nothing even with an address set.
        banner("c", "0", "https://act.example.net/p");
        targets[2].performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Sets the flag and target of banner page a or e or of promo c, as the settings would. */
    private void banner(String side, String flag, String target) throws Exception {
        // The field names are built from side, so the fields must stay public; an unknown side
        // throws NoSuchFieldException, hence the throws Exception.
        pubapplication.class.getField("c_cur_tz_flag_" + side).set(stub.app, flag);
        pubapplication.class.getField("c_cur_tz_azurl_" + side).set(stub.app, target);
    }

    @Test
    public void hintShowsTheNextLineEveryThreeSeconds() {
        Dzqjmain a = startWithSettings();
        TextSwitcher hint = a.findViewById(R.id.txt_dzqjmain_tghint);
        for (String line : new String[] {"一键生成视频请柬", "节日贺卡随心送", "海量请柬模板，免费制作"}) {
            // One 3000 ms step per line: the hint moves on once every three seconds, in this
            // order.
            idleFor(3000);
            // Robolectric's shadow of the switcher keeps its own shown child, so the real one always
            // fills the second view: look for the line in either view
            assertTrue(line, List.of(text(hint.getChildAt(0)), text(hint.getChildAt(1))).contains(line));
        }
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void onAnEnglishDeviceTheHintIsTheEnglishOne() {
        // The en-rUS qualifier loads the English resources, so the first switch shows an English
        // line.
        TextSwitcher hint = startWithSettings().findViewById(R.id.txt_dzqjmain_tghint);
        idleFor(3000);
        assertTrue(List.of(text(hint.getChildAt(0)), text(hint.getChildAt(1))).contains("Make a video invitation"));
    }

    @Test
    public void bannerTurnsEveryFiveSecondsAndItsDotsFollow() {
        Dzqjmain a = start();
        ViewPager pager = a.findViewById(R.id.view_dzqjmain_page);
        // The 7000 passed to waitUntil leaves room beyond the five-second turn.
        waitUntil(7000, () -> pager.getCurrentItem() == 1);
        assertEquals(R.drawable.page_unfocused, drawable(a, R.id.img_page_0));
        assertEquals(R.drawable.page_focused, drawable(a, R.id.img_page_1));
        // Setting the page by hand swaps the dots back, so they follow any page change, not only
        // the timer's.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.page_focused, drawable(a, R.id.img_page_0));
        assertEquals(R.drawable.page_unfocused, drawable(a, R.id.img_page_1));
    }

    private static int drawable(Activity a, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, which can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchPicksAWordAndOpensItsResults() {
        Dzqjmain a = start();
        a.findViewById(R.id.ray_dzqjmain_sou).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectHLTag.class.getName(), pick.intent.getComponent().getClassName());
        // The search box starts SelectHLTag for a result, with request code 1000.
        assertEquals(1000, pick.requestCode);
        extras(pick.intent, "c_go_lb", "0", "c_go_num", 1, "c_go_value", "");

        SelectHLTag select = Robolectric.buildActivity(SelectHLTag.class, pick.intent).setup().get();
        // The picker's form is the first child of its content root: child 0 is the text field and
        // child 1 the button.
        ViewGroup form = (ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(" 婚礼 ");
        form.getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        SharedPreferences choice = select.getSharedPreferences("SelectTagText", 0);
        // tag_type 1 marks a typed word; the spaces around it are gone in the search that follows.
        assertEquals("1", choice.getString("tag_type", ""));

        // The result carries no data, so the screen takes the choice from the SelectTagText
        // preferences.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // A word searches by key: soukey and title are the word, and tag and showtag are empty.
        extras(started(a, ListmainSou.class), search("", "", "婚礼", "婚礼", 1));
        // tag_type 2 with a category name searches by tag: tag, showtag and title are the name,
        // and soukey is empty.
        choice.edit().putString("tag_type", "2").putString("tag_text", "春节").commit(); // a category
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
        extras(started(a, ListmainSou.class), search("春节", "春节", "", "春节", 1));
    }

    @Test
    public void tagStripOpensItsSearchesAndTheTopicList() {
        Dzqjmain a = start();
        waitUntil(() -> shown(a, R.id.hlay_dzqjmain_tag) == View.VISIBLE);
        GridView strip = a.findViewById(R.id.gview_dzqjmain_tag);
        List<String> labels = new ArrayList<>();
        // Labels are read from the button inside each strip cell, in order.
        for (int i = 0; i < strip.getChildCount(); i++) labels.add(text(button(strip, i)));
        assertEquals(List.of("婚礼", "生日", "乔迁", "节日", "更多"), labels);
        // The second tag, 生日, searches tag sr; the last, 更多, opens the topic list.
        extras(tap(a, button(strip, 1), ListmainSou.class), search("sr", "生日", "", "", 1));
        extras(tap(a, button(strip, 4), ListmainZT.class), TOPICS);
    }

    private static View button(GridView strip, int i) {
        return strip.getChildAt(i).findViewById(R.id.btn_sorttxtlistview);
    }

    @Test
    public void topicImagesOpenTheirSearchAndTheArrowsTheTopicList() throws Exception {
        // The first start loads six topics with icons, so the later count of three proves the
        // icons were replaced rather than added to.
        startWithSettings();   // six topics with their icons
        stub.restart("src/test/resources/data/dzqj-settings-b.xml");
        // Reset so that the new start reads the settings again.
        stub.app.c_cur_auyouset = 0;   // the settings are read again, as in a new process
        Dzqjmain a = start();
        waitUntil(() -> shown(a, R.id.lay_dzqjmain_ztmb) == View.VISIBLE);
        // split takes a regex, so | is escaped; the three icons come from settings-b.
        assertEquals(3, stub.app.c_wcj_sortmenu_tagpic.split("\\|").length);   // the icons of this reply only
        // Images a, b and c search hl, sr and qq with their names as showtag; both arrows open the
        // topic list.
        extras(tap(a, R.id.img_dzqjmain_ztmb_a, ListmainSou.class), search("hl", "婚礼", "", "", 1));
        extras(tap(a, R.id.img_dzqjmain_ztmb_b, ListmainSou.class), search("sr", "生日", "", "", 1));
        extras(tap(a, R.id.img_dzqjmain_ztmb_c, ListmainSou.class), search("qq", "乔迁", "", "", 1));
        extras(tap(a, R.id.img_dzqjmain_ztmb_l, ListmainZT.class), TOPICS);
        extras(tap(a, R.id.img_dzqjmain_ztmb_r, ListmainZT.class), TOPICS);
    }

    @Test
    public void holidayStripListsTheNextFiveAndSearchesThem() {
        Dzqjmain a = start();
        GridView strip = a.findViewById(R.id.gview_dzqjmain_hkyf);
        BaseAdapter days = (BaseAdapter) strip.getAdapter();
        waitUntil(() -> days.getCount() > 0);
        // Six cells: five holidays and a closing 更多节日 cell.
        assertEquals(6, days.getCount());
        List<String> names = new ArrayList<>();
        long last = 0;
        for (int i = 0; i < 5; i++) {
            ListViewModel day = (ListViewModel) days.getItem(i);
            // list_model_isfs holds the number of days from today as a string; the five come in
            // non-decreasing order, and each date is today plus those days.
            long away = Long.parseLong(day.list_model_isfs);
            assertTrue(away >= last);
            assertEquals(LocalDate.now().plusDays(away).toString(), day.list_model_date);
            names.add(day.list_model_title);
            last = away;
        }
        ListViewModel first = (ListViewModel) days.getItem(0);
        long away = Long.parseLong(first.list_model_isfs);
        // The strip shows only when the nearest holiday is at most ten days away: 10 shows it and
        // 11 hides it.
        assertEquals(away <= 10 ? View.VISIBLE : View.GONE, shown(a, R.id.hlay_dzqjmain_hkyf));
        View cell = days.getView(0, null, strip);
        // The count cell reads 今 for today and the number of days otherwise.
        assertEquals(away == 0 ? "今" : first.list_model_isfs, text(cell.findViewById(R.id.txt_listmainviewdatecal_num)));
        // The search drops 节 from the title to form the tag: 中秋节 gives tag 中秋 and showtag 中秋节,
        // with fs 4.
        extras(tap(a, cell.findViewById(R.id.lay_listmainviewdatecal_cont), ListmainSou.class),
                search(first.list_model_title.replace("节", ""), first.list_model_title, "", "", 4));

        assertEquals("更多节日", ((ListViewModel) days.getItem(5)).list_model_title);
        Intent more = tap(a, days.getView(5, null, strip).findViewById(R.id.lay_listmainviewdatecal_cont), ListmainSou.class);
        // The last cell searches the sixth holiday, which must have a name and must not be among
        // the five.
        String sixth = more.getStringExtra("c_in_showtag"); // the holiday after the five shown
        assertFalse(sixth.isEmpty() || names.contains(sixth));
        extras(more, search(sixth.replace("节", ""), sixth, "", "", 4));
        // The calendar tile opens GoodCalView with c_in_lb 1 and its title.
        extras(tap(a, R.id.ray_dzqjmain_cal, GoodCalView.class), "c_in_lb", 1, "c_in_title", "吉日日历");
    }

    @Test
    public void featuredGridShowsTheServersListAndOpensAPicture() throws Exception {
        Dzqjmain a = start();
        GridView grid = a.findViewById(R.id.gview_dzqjmain_hl);
        // Cards exist once the grid's list has been loaded and laid out.
        waitUntil(() -> grid.getChildCount() > 0);
        // the stand-in's Chinese invitations of modules 1-3 come first (4 and 5 follow once settings enabled them)
        String[] ids = {"1001", "1003", "1005"};
        for (int i = 0; i < ids.length; i++) assertEquals(ids[i], ((ListViewModel) grid.getAdapter().getItem(i)).list_model_id);
        View card = grid.getChildAt(2);
        assertEquals("乔迁之喜", text(card.findViewById(R.id.txt_listmainviewhkcj_name)));
        // Tapping the picture of card 2 opens the preview with the full editor extras; its price
        // is "3" and its picture address carries CROP.
        Intent page = tap(a, card.findViewById(R.id.img_listmainviewhkcj_pic), webeditshow.class);
        extras(page, editor("1005", "2", "3", "13", "3", "乔迁之喜", "https://mb.example.net/pic/1005.jpg" + CROP, "1", "乔迁"));
        // loadedPage gives the page the opened preview loads, which must be its c_cur_url.
        assertEquals(page.getStringExtra("c_cur_url"), loadedPage(page));
    }

    @Test
    public void deepLinksSearchAndOpenAnInvitation() throws Exception {
        // A dzqj link with c_lb 1 becomes a search: c_soutag fills tag and showtag, c_soutype
        // fills type, c_sousort sort, c_sousortxl sortxl and c_soulana lana, and fs is 2.
        ActivityController<Dzqjmain> screen = Robolectric.buildActivity(Dzqjmain.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("dzqj://open?c_lb=1&c_soutag=婚礼&c_soutype=2&c_sousort=1&c_sousortxl=11&c_soulana=1"))).setup();
        Dzqjmain a = screen.get();
        extras(started(a, ListmainSou.class), "c_in_tag", "婚礼", "c_in_showtag", "婚礼", "c_in_soukey", "",
                "c_in_type", "2", "c_in_sort", "1", "c_in_sortxl", "11", "c_in_cynum", "", "c_in_title", "",
                "c_in_lana", "1", "c_in_fs", 2);

        // newIntent delivers a second link to the same screen; c_lb 10 opens invitation c_souid
        // after a toast.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dzqj://open?c_lb=10&c_souid=1003")));
        assertEquals("正在打开请柬，请稍等...", toast());
        // peek leaves the intent queued, so started can still take it after the wait.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        extras(started(a, webeditshow.class),
                editor("1003", "1", "2", "12", "0", "生日派对邀请", "https://mb.example.net/pic/1003.jpg", "1", "生日"));

        stub.restart(GRID);   // a key in capitals, and a scene address shorter than "https://"
        stub.app.c_cur_wcjzs_domain = "https://wcj.example.net";
        // C_LB in capitals is still read as c_lb.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dzqj://open?C_LB=10&c_souid=2004")));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // With a short scene address, the page address is built on c_cur_wcjzs_domain.
        assertEquals("https://wcj.example.net/v/q/7", started(a, webeditshow.class).getStringExtra("c_cur_url"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void aShortSceneAddressKeepsTheRestOfTheFeaturedGrid() throws Exception {
        stub.restart(GRID);   // the English invitations: a short scene address, then a full one
        stub.app.c_cur_tmp_webhlallxml = "";
        stub.app.c_cur_wcjzs_domain = "https://wcj.example.net";
        GridView grid = start().findViewById(R.id.gview_dzqjmain_hl);
        // The short-address item is kept and the full one after it still arrives, giving two
        // items.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("https://wcj.example.net/v/q/7", ((ListViewModel) grid.getAdapter().getItem(0)).list_model_http);
    }

    @Test
    public void installLinkStoresTheReferrerOnceAndRegistersTheAccount() {
        SharedPreferences ulink = stub.app.getSharedPreferences("app_umeng_ulink", 0);
        try {
            // The install link comes through a system property, which is JVM-wide, so finally
            // clears it for the other tests.
            System.setProperty("umlink.install", "dzqj://install?c_tjuser=Demo01&c_hyts=7&c_zchy=Newbie01");
            start();
            // The referrer Demo01 is stored lower-cased as demo01, and the getparams flag turns
            // true.
            assertEquals("demo01", ulink.getString("c_umeng_tjuser", ""));
            assertEquals("7", ulink.getString("c_umeng_hyts", ""));
            assertTrue(ulink.getBoolean("c_umeng_getparams", false));
            // Newbie01 is registered as newbie01; the wait polls checkuserid until it returns 1.
            waitUntil(() -> stub.app.checkuserid("1", "newbie01") == 1);
            // 32 characters is the length of a lowMD5 hex string.
            assertEquals(32, stub.server.account("newbie01").get("c_pwd").length());   // no password shared by all such accounts

            // Clearing getparams makes the screen read the link again; the second link's values
            // must not replace the first.
            ulink.edit().putBoolean("c_umeng_getparams", false).commit(); // asked again: the first values stay
            System.setProperty("umlink.install", "dzqj://install?c_tjuser=other&c_hyts=9");
            start();
            assertEquals("demo01", ulink.getString("c_umeng_tjuser", ""));
            assertEquals("7", ulink.getString("c_umeng_hyts", ""));
        } finally {
            System.clearProperty("umlink.install");
        }
    }

    private static Dzqjmain launch(String type, String value) {
        // c_in_type picks the kind of launch and c_in_value its target.
        return start(new Intent(Intent.ACTION_MAIN).putExtra("c_in_type", type).putExtra("c_in_value", value));
    }

    @Test
    public void launchExtrasOpenTheirScreen() {
        stub.app.c_pub_cur_user = "demo01";
        // Type 1 opens coopwebmain on the value as given.
        extras(started(launch("1", "https://act.example.net/a"), coopwebmain.class), coop("https://act.example.net/a"));
        // Type 2 appends the current user to a value ending in u=, so b?u= becomes b?u=demo01.
        extras(started(launch("2", "https://act.example.net/b?u="), coopwebmain.class),
                coop("https://act.example.net/b?u=demo01"));
        // Type 3 picks a screen by name; usermain brings an existing UserMain to the front instead
        // of stacking a new one.
        Intent main = started(launch("3", "usermain"), UserMain.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        started(launch("3", "usermonery"), UserMonery.class);
        // The two hb names open WxpyqAdd with c_go_lb 3 and 1; useryypj opens the app's market
        // page.
        extras(started(launch("3", "userpyqhb"), WxpyqAdd.class), "c_go_lb", 3);
        extras(started(launch("3", "uservmphb"), WxpyqAdd.class), "c_go_lb", 1);
        views(launch("3", "useryypj"), "market://details?id=com.ixvevio.dzqj");
    }

    /** Starts the screen as a new process would, against another data file, until the update prompt shows. */
    private Dzqjmain startForUpdate(String data) throws Exception {
        stub.restart("src/test/resources/data/" + data);
        stub.app.c_cur_auyouset = 0;
        // The latest dialog outlives a start within the same test, so the wait is for a different
        // instance.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Dzqjmain a = start();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("2", stub.app.c_pub_App_updatemode);
        return a;
    }

    @Test
    public void updatePromptFollowsTheServersMode() throws Exception {
        Dzqjmain a = startForUpdate("dzqj-settings-b.xml"); // mode 3: update only
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Mode 3 leaves only the negative button, labelled update_btn, which views the download
        // address.
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(a.getString(R.string.update_btn), text(prompt.getButton(AlertDialog.BUTTON_NEGATIVE)));
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        views(a, APK);

        a = startForUpdate("update-5.xml"); // any other mode: update or later
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("可以升级到2.5", shadowOf(prompt).getMessage().toString());
        // The prompt can't be dismissed by touching outside it.
        assertFalse(shadowOf(prompt).isCancelableOnTouchOutside());
        assertEquals(a.getString(R.string.next_btn), text(prompt.getButton(AlertDialog.BUTTON_NEGATIVE)));
        // Here the positive button updates and the negative one postpones.
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        views(a, APK);

        a = startForUpdate("update-4.xml"); // mode 4: update or quit
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(prompt).isCancelableOnTouchOutside());
        assertEquals(a.getString(R.string.quxiao_btn), text(prompt.getButton(AlertDialog.BUTTON_NEGATIVE)));
        // In mode 4 the negative button, quxiao_btn, kills the process, and ShadowProcess records
        // the kill.
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void userWithoutMobileIsAskedToBindOne() throws Exception {
        stub.restart("src/test/resources/data/mobile-bind.xml");
        pubapplication app = stub.app;
        app.c_pub_cur_user = "demo01";
        app.c_pub_cur_name = "小王";
        app.c_pub_cur_pic = "https://mb.example.net/u/demo01.png";
        app.c_pub_cur_rsgy = "你好";
        app.c_pub_cur_mob = "1380";
        Dzqjmain a = start();
        // The overlay may be absent before the reply arrives, so the wait checks that the view
        // exists before calling isShown.
        waitUntil(() -> a.findViewById(R.id.img_frameimgeshow) != null && a.findViewById(R.id.img_frameimgeshow).isShown());
        assertEquals("只要填写真实的手机号即可", text(a, R.id.txt_frameimgeshow_dxts));
        touch(a.findViewById(R.id.lay_dzqjmain_foot_my));   // the overlay takes the footer's touches
        // A null next start shows that the footer tap reached nothing behind the overlay.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Touching the overlay opens UserUpdate with the current user's fields and c_lb 1.
        touch(a.findViewById(R.id.img_frameimgeshow));
        extras(started(a, UserUpdate.class), "c_userno", "demo01", "c_username", "小王",
                "c_userpic", "https://mb.example.net/u/demo01.png", "c_rsgy", "你好", "c_lb", 1);
        // The close icon hides the overlay.
        touch(a.findViewById(R.id.img_close_frameimge));
        assertFalse(a.findViewById(R.id.img_frameimgeshow).isShown());
    }

    @Test
    public void noticeIsShownOnceToTheUsersItNames() {
        pubapplication app = stub.app;
        app.c_pub_cur_user = "demo01";
        app.c_pub_cur_uservip = "3";
        ActivityController<Dzqjmain> screen = Robolectric.buildActivity(Dzqjmain.class, new Intent(Intent.ACTION_MAIN)).setup();
        // The notice fields are set after the settings arrive, so the next resume is what shows
        // the notice.
        waitUntil(() -> app.c_wcj_sortmenu_tpsj.length() > 0); // the settings came, with no notice
        app.c_cur_tz_userlist = "x01,demo01";
        app.c_cur_tz_usertext = "今晚维护";
        // pause then resume runs the resume check again without recreating the screen.
        screen.pause().resume();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通告", shadowOf(notice).getTitle().toString());
        assertEquals("今晚维护", shadowOf(notice).getMessage().toString());
        // The list is cleared once the notice is shown, so it appears only once per list.
        assertEquals("", app.c_cur_tz_userlist);
        screen.pause().resume();
        // A second resume with the list empty raises no new dialog.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        // An entry matching c_pub_cur_uservip, 3, also names the user.
        app.c_cur_tz_userlist = "3"; // the user's level
        screen.pause().resume();
        assertNotSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", app.c_cur_tz_userlist);
    }

    @Test
    public void backTwiceQuits() {
        Dzqjmain a = start();
        // No clock advance separates the two presses.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.quit_message), toast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        // Quitting also kills the process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void closingTheScreenEndsItsTimersAndWorkers() {
        // Threads alive before the screen starts, so closeQuietly can tell which ones the screen
        // started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<Dzqjmain> c = Robolectric.buildActivity(Dzqjmain.class, new Intent(Intent.ACTION_MAIN)).setup();
        waitUntil(() -> stub.app.c_wcj_sortmenu_tpsj.length() > 0);
        closeQuietly(c, before);
    }

    @Test
    public void pulledHeaderStopsThenHidesAgain() {
        Dzqjmain a = start();
        PullRefreshLayout pull = a.findViewById(R.id.pull_container_dzqjmain);
        assertEquals(a.getString(R.string.note_pull_wyx_a), text(a, R.id.pull_note));
        // h comes from TOP_SHOW_HEIGHT as it stands once the screen is up; the loop steps y by
        // h/4, so h must be at least 4 for the loop to end.
        int h = PullRefreshLayout.TOP_SHOW_HEIGHT, y = 10;
        long t = SystemClock.uptimeMillis();
        // obtain(downTime, eventTime, action, x, y, metaState); one timestamp serves the whole
        // gesture.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (y < 10 + 3 * h) pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y += h / 4, 0));
        // The finger moved more than 3h and the layout follows at half speed, so the pull exceeds
        // the threshold h: with h = 120, y ends at 370, dy is 360 and the pull is 180.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        idleFor(90);
        assertTrue(pull.isPullOut()); // held by onSnapToTop while "loading"
        // The remaining 500 ms let the screen hide the header and the 240 ms settle finish; a
        // scrollY of 0 means no pull.
        idleFor(500);
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void userTheServerMarksIsLoggedOut() {
        stub.app.c_pub_cur_user = "demo02";
        start();
        // The wait ends only when the screen clears c_pub_cur_user for the marked user.
        waitUntil(() -> stub.app.c_pub_cur_user.isEmpty());
    }

    @Test
    public void stsCredentialsAreFetchedOnResumeWhenMissingOrExpired() {
        pubapplication app = stub.app;
        long now = System.currentTimeMillis() / 1000;
        // The expiry is in epoch seconds; ten minutes ahead counts as valid at the first resume.
        app.alioss_curExpir = String.valueOf(now + 600); // still valid
        ActivityController<Dzqjmain> screen = Robolectric.buildActivity(Dzqjmain.class, new Intent(Intent.ACTION_MAIN)).setup();
        // An empty expiry and an old one must each trigger a fetch on the next resume.
        for (String old : new String[] {"", "1700000000"}) {
            app.alioss_curExpir = old;
            screen.pause().resume();
            waitUntil(() -> !app.alioss_curExpir.equals(old));
            // The fetched expiry must lie beyond the valid one set first.
            assertTrue(Long.parseLong(app.alioss_curExpir) > now + 600);
        }
    }
}
