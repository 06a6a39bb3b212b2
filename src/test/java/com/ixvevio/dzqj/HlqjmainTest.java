/*
 * Robolectric tests that start the Hlqjmain home screen against a stub server and check how its
 * settings reply, timers, taps, prompts and links drive the app. The Stub rule supplies the
 * application object (stub.app) and the server, and stub.restart(path) must run before a start so
 * that start receives that settings document. startLoaded blocks until the settings were applied.
 * Taps are checked through next(), which idles the main looper and consumes the next started
 * intent. The assertion helpers then compare that intent's class, flags, action, data and extras.
 * Preferences and app fields persist within a test, so the order of steps in each test matters.
 */
package com.ixvevio.dzqj;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
import static android.os.Looper.getMainLooper;
import static com.ixvevio.dzqj.Screens.extras;
import static com.ixvevio.dzqj.Screens.loadedPage;
import static com.ixvevio.dzqj.Screens.message;
import static com.ixvevio.dzqj.Screens.started;
import static com.ixvevio.dzqj.Screens.closeQuietly;
import static com.ixvevio.dzqj.Screens.touch;
import static com.ixvevio.dzqj.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import com.ixvevio.dzqj.tools.PullRefreshLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HlqjmainTest {
    /**
     * Serves the settings and user data the screen fetches, and exposes the application whose
     * fields the tests set and read; restart switches the served document.
     */
    @Rule public Stub stub = new Stub();
    /**
     * Holds the settings files written by serveSettings; JUnit deletes them after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The alternate settings document that several tests load in place of the default one.
     */
    private static final String SETTINGS_B = "src/test/resources/data/hlqj-settings-b.xml";

    // ---- helpers ----

    private Hlqjmain start() {
        return start(new Intent());
    }

    private Hlqjmain start(Intent intent) {
        // setup() runs the lifecycle through create, start and resume, so the screen has already
        // sent its requests when this returns.
        return Robolectric.buildActivity(Hlqjmain.class, intent).setup().get();
    }

    /** Starts the screen as in a new process and runs it until the server's settings were applied. */
    private ActivityController<Hlqjmain> startLoaded() {
        // Zeroing this flag and blanking the terms address marks the settings as not yet applied.
        // The wait below can then end only once this start's own reply has filled the address in
        // again, not on a value left by an earlier start.
        stub.app.c_cur_auyouset = 0;
        stub.app.c_cur_tytk_url = "";   // every settings document served here carries a terms page
        ActivityController<Hlqjmain> c = Robolectric.buildActivity(Hlqjmain.class, new Intent()).setup();
        // Blocks until the reply is in; callers may assert on settings-driven views right after.
        waitUntil(() -> stub.app.c_cur_tytk_url.length() > 0);
        return c;
    }

    /** Serves a settings document with these name/value pairs (and the terms page address). */
    private void serveSettings(String... pairs) throws Exception {
        // The terms address is always included because startLoaded waits on it. The {base} part
        // ends up as the stub server's base address, as the terms page assertions show.
        StringBuilder xml = new StringBuilder("<stub><settings><c_cur_tytk_url>{base}/tytk.html</c_cur_tytk_url>");
        // Pairs are read two at a time as element name and text, so ("a","1","b","2") appends
        // <a>1</a><b>2</b>; an odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            xml.append('<').append(pairs[i]).append('>').append(pairs[i + 1]).append("</").append(pairs[i]).append('>');
        }
        Path file = folder.newFile().toPath();
        Files.writeString(file, xml.append("</settings></stub>"));
        // Each call serves a fresh file, so settings from an earlier call in the same test are not
        // carried over except the terms address.
        stub.restart(file.toString());
    }

    private static int shown(Hlqjmain a, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE; a missing id throws a NullPointerException.
        return a.findViewById(id).getVisibility();
    }

    private static void click(Hlqjmain a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Hlqjmain a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static int icon(Hlqjmain a, int id) {
        // Searches from the decor view rather than the content view, then reads the drawable's
        // source resource.
        return icon(a.getWindow().getDecorView(), id);
    }

    private static int icon(View root, int id) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, so icons are
        // compared by resource rather than by pixels.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent open(Hlqjmain a, int id, Class<?> screen) {
        // Clicks first; the started intent is then looked up for the given screen class by
        // Screens.started.
        a.findViewById(id).performClick();
        return started(a, screen);
    }

    /** The next screen started by any activity (null for none). */
    private static Intent next() {
        // Starts posted to the main looper only happen after it idles. getNextStartedActivity
        // removes the intent it returns, so each call sees a later one.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent of(Class<?> screen, Intent intent) {
        // A null intent compares the class name with null and fails, so of() also asserts that
        // something was started.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static Intent reordered(Intent intent) {
        // Compares the whole flag set, so any extra flag besides reorder-to-front fails.
        assertEquals(FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
        return intent;
    }

    /** A ListmainHL start with the category list extras. */
    private static void hl(Intent intent, String tag, String soutag, String xl) {
        // Category lists are always started with type "1" and flag 1; only tag, search tag and
        // subcategory vary.
        extras(reordered(intent), "c_in_type", "1", "c_in_tag", tag, "c_in_soutag", soutag, "c_in_xl", xl, "c_in_flag", 1);
    }

    private static void view(Intent intent, String url, int flags) {
        // Action, data string and flags are compared exactly; flags 0 means no flag was set.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals(flags, intent.getFlags());
    }

    private static void web(Intent intent, String url) {
        // The in-app web page opens with zoom and share off and blank share fields.
        extras(intent, "c_zoom", 0, "c_share", 0, "c_cur_url", url, "c_share_url", "", "c_share_name", "", "c_share_text", "");
    }

    private static void coop(Intent intent, String url) {
        // The campaign page opens with blank user fields, grade "0" and sharing off; only the
        // address varies.
        extras(intent, "c_cur_url", url, "c_cur_user", "", "c_cur_username", "", "c_cur_userpic", "", "c_cur_usersex", "",
                "c_cur_area", "", "c_cur_areaname", "", "c_cur_wzgrade", "0", "c_share", 0, "c_share_pic", "",
                "c_share_sort", 0, "c_share_ms", 0);
    }

    private static AlertDialog dialog() {
        // Idles first so a dialog posted by the start exists. getLatestAlertDialog returns the
        // last one created, which may belong to an earlier start in the same test.
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean killed() {
        // Checks whether the test's own process was killed after posted work ran.
        shadowOf(getMainLooper()).idle();
        return ShadowProcess.wasKilled(Process.myPid());
    }

    // ---- settings (J1) ----

    @Test
    public void settingsShowTheModulesRouteSlotsAndNoPromo() {
        Hlqjmain a = start();
        // The tag strip only becomes visible once the settings are applied, so this wait stands in
        // for startLoaded.
        waitUntil(() -> shown(a, R.id.hlay_hlqjmain_tag) == View.VISIBLE);
        // With the default settings every one of these nine module tiles is shown.
        for (int id : new int[] {R.id.lay_hlqjmain_hl, R.id.lay_hlqjmain_bb, R.id.lay_hlqjmain_yqh, R.id.lay_hlqjmain_hk,
                R.id.lay_hlqjmain_foot_cy, R.id.lay_hlqjmain_foot_sp, R.id.lay_hlqjmain_hbsj, R.id.lay_hlqjmain_xcs,
                R.id.lay_hlqjmain_dgxc}) {
            assertEquals(View.VISIBLE, shown(a, id));
        }
        // The promo strip, the invite button and the topic pictures stay hidden by default.
        assertEquals(View.GONE, shown(a, R.id.lay_hlqjmain_tz_c));
        assertEquals(View.GONE, shown(a, R.id.flay_hlqjmain_yqhl));
        assertEquals(View.GONE, shown(a, R.id.lay_hlqjmain_ztmb));
        // 31,41,61,45 from c_cur_cj_mainxllm
        assertEquals(a.getString(R.string.qjlb_ky), text(a, R.id.txt_hlqjmain_xl_a));
        assertEquals(a.getString(R.string.qjlb_jrhk), text(a, R.id.txt_hlqjmain_xl_b));
        assertEquals(a.getString(R.string.qjlb_tldz), text(a, R.id.txt_hlqjmain_xl_c));
        assertEquals(a.getString(R.string.qjlb_fmhk), text(a, R.id.txt_hlqjmain_xl_d));
        assertEquals(R.drawable.main_hkqt, icon(a, R.id.img_hlqjmain_xl_b));
        assertEquals(R.drawable.main_cytl, icon(a, R.id.img_hlqjmain_xl_c));
        assertEquals(a.getString(R.string.sylm_xc), text(a, R.id.txt_hlqjmain_xc));
        // the banner has no picture of its own (c_cur_tz_pic_a "0")
        assertEquals(R.drawable.main_topbg, shadowOf(a.img_page_gallery_one.getBackground()).getCreatedFromResId());
        // Default settings raise no update prompt or notice.
        assertNull(dialog());
    }

    @Test
    public void otherSettingsHideModulesAndShowHotTagsBannerPromoAndInvite() throws Exception {
        // Switched before the start so the screen's first request already gets the alternate
        // document.
        stub.restart(SETTINGS_B);
        Hlqjmain a = start();
        // The promo strip appears only under the alternate settings, so it marks them as applied.
        waitUntil(() -> shown(a, R.id.lay_hlqjmain_tz_c) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(a, R.id.lay_hlqjmain_hl));
        assertEquals(View.VISIBLE, shown(a, R.id.lay_hlqjmain_yqh));
        // All these modules are switched off by the alternate document, the holiday header
        // included.
        for (int id : new int[] {R.id.lay_hlqjmain_bb, R.id.lay_hlqjmain_hk, R.id.rlay_hlqjmain_dzhk, R.id.lay_hlqjmain_foot_cy,
                R.id.lay_hlqjmain_foot_sp, R.id.lay_hlqjmain_hbsj, R.id.lay_hlqjmain_xcs, R.id.lay_hlqjmain_dgxc}) {
            assertEquals(View.GONE, shown(a, id));
        }
        assertEquals(a.getString(R.string.sylm_my), text(a, R.id.txt_hlqjmain_xc));
        assertEquals(R.drawable.main_wdqj, icon(a, R.id.img_hlqjmain_xc));
        // hot tags "1|婚纱|满月" replace slots a and b; c and d keep 62 and 46
        assertEquals("婚纱", text(a, R.id.txt_hlqjmain_xl_a));
        assertEquals("满月", text(a, R.id.txt_hlqjmain_xl_b));
        assertEquals(R.drawable.main_taghot, icon(a, R.id.img_hlqjmain_xl_b));
        assertEquals(a.getString(R.string.qjlb_sbdz), text(a, R.id.txt_hlqjmain_xl_c));
        assertEquals(R.drawable.main_cysb, icon(a, R.id.img_hlqjmain_xl_c));
        assertEquals(a.getString(R.string.qjlb_jshk), text(a, R.id.txt_hlqjmain_xl_d));
        // banner 1 loads its picture in place of the background; banner 2 (flag 0) keeps its own
        assertNull(a.img_page_gallery_one.getBackground());
        assertEquals(R.drawable.main_topbg2, shadowOf(a.img_page_gallery_two.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, shown(a, R.id.flay_hlqjmain_yqhl));
        assertNull(dialog());
    }

    @Test
    public void aBrokenSettingsDocumentLeavesTheScreenAsItWas() throws Exception {
        // A document the screen cannot use; the waits below rely on nothing from it being applied.
        stub.restart("src/test/resources/data/settings-error.xml");
        Hlqjmain a = start();
        waitUntil(() -> stub.app.c_cur_auyouset == 0);
        // The screen keeps its built-in state: no tag strip, no promo strip and slot a still
        // showing its default label.
        assertEquals(View.GONE, shown(a, R.id.hlay_hlqjmain_tag));
        assertEquals(View.GONE, shown(a, R.id.lay_hlqjmain_tz_c));
        assertEquals(a.getString(R.string.qjlb_ky), text(a, R.id.txt_hlqjmain_xl_a));
        assertNull(dialog());
    }

    @Test
    public void hintLineMovesToTheNextLineEveryThreeSeconds() {
        Hlqjmain a = startLoaded().get();   // showed the built-in line while the settings were loading
        // Each step advances the looper clock by three seconds and expects the next line in this
        // order; the message lists both views when it fails.
        for (String line : new String[] {"一键生成视频请柬", "节日贺卡随心送", "海量请柬模板，免费制作"}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Both child views are searched because which one holds the new line is not fixed.
            assertTrue(hints(a).toString(), hints(a).contains(line));
        }
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void onAnEnglishDeviceTheHintIsTheEnglishOne() {
        Hlqjmain a = startLoaded().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(hints(a).toString(), hints(a).contains("Make a video invitation"));
    }

    /** The lines in the hint switcher's two views (under Robolectric it keeps writing the same one). */
    private static List<String> hints(Hlqjmain a) {
        // Read through the activity's field, whose two children are the switcher's alternating
        // text views.
        TextSwitcher switcher = a.txt_hlqjmain_tghint;
        return List.of(text(switcher.getChildAt(0)), text(switcher.getChildAt(1)));
    }

    @Test
    public void bannerPagerFlipsEveryFiveSecondsAndMovesTheDots() throws Exception {
        Hlqjmain a = start();
        assertEquals(0, a.mViewPager.getCurrentItem());
        // Up to 400 rounds of 20 milliseconds, about eight seconds of real time, idling the looper
        // each round so the posted page change runs; the loop ends as soon as page 1 shows.
        for (int i = 0; i < 400 && a.mViewPager.getCurrentItem() != 1; i++) {   // the flip task runs on real time
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, a.mViewPager.getCurrentItem());
        // The dot of the shown page switches to the focused drawable and the previous dot to the
        // unfocused one.
        assertEquals(R.drawable.page_focused, icon(a, R.id.img_page_1));
        assertEquals(R.drawable.page_unfocused, icon(a, R.id.img_page_0));
    }

    // ---- taps (J6, J7, J9, J10, J12, J19) ----

    @Test
    public void tilesAndMoreOpenTheirLists() {
        Hlqjmain a = startLoaded().get();
        // Each tile opens the category list with its own tag, "1" to "5"; "more" and the footer
        // open "1,2,3".
        hl(open(a, R.id.lay_hlqjmain_hl, ListmainHL.class), "1", "", "");
        hl(open(a, R.id.lay_hlqjmain_bb, ListmainHL.class), "2", "", "");
        hl(open(a, R.id.lay_hlqjmain_yqh, ListmainHL.class), "3", "", "");
        hl(open(a, R.id.lay_hlqjmain_hk, ListmainHL.class), "4", "", "");
        hl(open(a, R.id.lay_hlqjmain_xc, ListmainHL.class), "5", "", "");
        hl(open(a, R.id.lay_hlqjmain_hlmore, ListmainHL.class), "1,2,3", "", "");
        hl(open(a, R.id.lay_hlqjmain_foot_hl, ListmainHL.class), "1,2,3", "", "");
        // modules without 2 and 5: bb does nothing and xc opens the user's own works
        stub.app.c_cur_main_showgn = "13";
        stub.app.c_pub_cur_user = "demo01";
        // With module 2 missing from the list, tapping bb starts nothing.
        click(a, R.id.lay_hlqjmain_bb);
        assertNull(next());
        // With module 5 missing, xc opens the signed-in user's own works with the sorts
        // "1,2,3,4,5,7".
        extras(open(a, R.id.lay_hlqjmain_xc, ListmainMyList.class), "c_in_sort", "1,2,3,4,5,7", "c_in_user", "demo01");
    }

    @Test
    public void routeSlotsOpenTheirCategoryOrSearchTheirHotTag() throws Exception {
        stub.restart(SETTINGS_B);
        Hlqjmain a = startLoaded().get();
        // A hot tag slot searches its word across tags "1,2,3,4,5" instead of opening a category.
        hl(open(a, R.id.lay_hlqjmain_xl_a, ListmainHL.class), "1,2,3,4,5", "婚纱", "");
        // Slot c keeps category 62, which goes into the subcategory extra of list 6.
        hl(open(a, R.id.lay_hlqjmain_xl_c, ListmainHL.class), "6", "", "62");
        hl(open(a, R.id.lay_hlqjmain_xl_e, ListmainHL.class), "6", "", "");   // Chinese: always list 6
        // Language 2 makes slot e pass subcategory 62 as well.
        stub.app.c_cur_language = 2;
        hl(open(a, R.id.lay_hlqjmain_xl_e, ListmainHL.class), "6", "", "62");
    }

    @Test
    public void footerAndFeatureTilesOpenTheirScreens() {
        Hlqjmain a = startLoaded().get();
        for (int id : new int[] {R.id.lay_hlqjmain_foot_cy, R.id.lay_hlqjmain_hbsj}) {   // ids from c_wcj_sortmenu_tpsj
            extras(reordered(open(a, id, ListmainQY.class)), "c_in_type", "", "c_in_tag", "8", "c_in_soutag", "",
                    "c_in_xl", "11,12,13", "c_in_yszt", "0", "c_in_flag", 0);
        }
        // The video tile opens its list with an empty type and fs 1.
        extras(reordered(open(a, R.id.lay_hlqjmain_foot_sp, ListmainDZSP.class)), "c_in_type", "", "c_in_value", "",
                "c_in_fs", 1, "c_in_flag", 0);
        extras(reordered(open(a, R.id.lay_hlqjmain_dgxc, ListmainDGXC.class)), "c_in_tag", "", "c_in_xl", "", "c_in_tj", "",
                "c_in_flag", 0);
        extras(reordered(open(a, R.id.lay_hlqjmain_xcs, ListmainXCS.class)), "c_in_tag", "", "c_in_xl", "", "c_in_tj", "",
                "c_in_flag", 0);
        // Without a signed-in user the footer's my button opens login; once a user is set it
        // brings UserMain to the front.
        extras(open(a, R.id.lay_hlqjmain_foot_my, UserLogin.class));
        stub.app.c_pub_cur_user = "demo01";
        extras(reordered(open(a, R.id.lay_hlqjmain_foot_my, UserMain.class)));
    }

    @Test
    public void bannersAndPromoActOnTheirFlag() {
        Hlqjmain a = startLoaded().get();
        pubapplication app = stub.app;
        // Each setter writes one target's flag and address fields, so flags() can run the same
        // flag table on either banner and the promo strip.
        BiConsumer<String, String> one = (flag, url) -> { app.c_cur_tz_flag_a = flag; app.c_cur_tz_azurl_a = url; };
        BiConsumer<String, String> promo = (flag, url) -> { app.c_cur_tz_flag_c = flag; app.c_cur_tz_azurl_c = url; };
        flags(a.img_page_gallery_one, one, "hlqj", "1");
        // The second banner reads the e fields and maps lm "dzxc" to tag "5".
        flags(a.img_page_gallery_two, (flag, url) -> { app.c_cur_tz_flag_e = flag; app.c_cur_tz_azurl_e = url; }, "dzxc", "5");
        View strip = a.findViewById(R.id.lay_hlqjmain_tz_c);
        flags(strip, promo, "cydz", "6");
        // the promo strip also opens the wallet; the banners know no qbzx
        extras(of(UserMonery.class, tap(strip, promo, "7", "x?lm=qbzx")));
        // Banner one with flag 7 and lm qbzx starts nothing, unlike the promo strip above.
        assertNull(tap(a.img_page_gallery_one, one, "7", "x?lm=qbzx"));
    }

    /** Sets a banner's or the promo's flag and target, taps it and returns what it started. */
    private static Intent tap(View target, BiConsumer<String, String> set, String flag, String url) {
        // The fields are set just before the click because the screen reads them at tap time.
        set.accept(flag, url);
        target.performClick();
        return next();
    }

    private void flags(View target, BiConsumer<String, String> set, String lm, String tag) {
        // Starts signed out so flag 4 first sends the user to login.
        stub.app.c_pub_cur_user = "";
        // The login page's query carries a placeholder app code and an empty user; signed in,
        // "?login=yes&c_app=xxx&u=" is opened as "?login=yes&c_app=adzqj&u=demo01".
        String page = "https://act.example.net/p", login = page + "?login=yes&c_app=xxx&u=";
        // Flag 0 makes the banner inert.
        assertNull(tap(target, set, "0", page));
        // Cleared so the toast read next can only come from this tap.
        ShadowToast.reset();
        // Flag 1 with a target that is not an address shows the no-content toast and starts
        // nothing.
        assertNull(tap(target, set, "1", "x"));
        assertEquals("暂时没有最新活动内容，不能打开！", ShadowToast.getTextOfLatestToast());
        web(of(webmain.class, tap(target, set, "1", page)), page);
        extras(of(UserLogin.class, tap(target, set, "4", login)));
        stub.app.c_pub_cur_user = "demo01";
        web(of(webmain.class, tap(target, set, "4", login)), page + "?login=yes&c_app=adzqj&u=demo01");
        // Flag 2 hands the address to an outside app with ACTION_VIEW and no flags.
        view(tap(target, set, "2", page), page, 0);
        shadowOf(stub.app).checkActivities(true);   // an address that no app opens
        // When no app resolves the address, nothing starts and a toast says no app can open the
        // link.
        assertNull(tap(target, set, "2", "page"));
        assertEquals("您手机上没有可以打开此链接的应用！", ShadowToast.getTextOfLatestToast());
        // Resolution checks are turned off again so later taps start normally.
        shadowOf(stub.app).checkActivities(false);
        // Flag 3 treats the target as a package name and opens its market page in a new task.
        view(tap(target, set, "3", "com.example.other"), "market://details?id=com.example.other", FLAG_ACTIVITY_NEW_TASK);
        // Flag 6 ignores the target and always opens this app's own market page.
        view(tap(target, set, "6", "xx"), "market://details?id=com.ixvevio.dzqj", FLAG_ACTIVITY_NEW_TASK);
        // Flag 7 reads lm, lmid and tag from the query: "x?lm=hlqj&lmid=12&tag=ab" opens the
        // category list with tag "1", search tag "ab" and subcategory "12".
        hl(of(ListmainHL.class, tap(target, set, "7", "x?lm=" + lm + "&lmid=12&tag=ab")), tag, "ab", "12");
        // lm "dzsp" opens the video list with lmid as its type, here "5".
        extras(reordered(of(ListmainDZSP.class, tap(target, set, "7", "x?lm=dzsp&lmid=5&tag=ab"))), "c_in_type", "5",
                "c_in_value", "", "c_in_fs", 1, "c_in_flag", 0);
    }

    @Test
    public void inviteButtonOpensTheCampaignAndCloses() throws Exception {
        stub.restart(SETTINGS_B);
        Hlqjmain a = startLoaded().get();
        // Without login=yes in the campaign address it opens at once, with the app code set and an
        // empty user.
        coop(open(a, R.id.img_hlqjmain_yqhl, coopwebmain.class), "https://act.example.net/yq?c_app=adzqj&u=");
        stub.app.c_cur_yhmhd_url = "https://act.example.net/yq?login=yes&u=";
        // A campaign address asking for login sends a signed-out user to login.
        extras(open(a, R.id.img_hlqjmain_yqhl, UserLogin.class));
        stub.app.c_pub_cur_user = "demo01";
        // Signed in, the user id is appended after "u=".
        coop(open(a, R.id.img_hlqjmain_yqhl, coopwebmain.class), "https://act.example.net/yq?login=yes&u=demo01");
        // The close button hides the whole invite frame.
        click(a, R.id.img_hlqjmain_yqhl_close);
        assertEquals(View.GONE, shown(a, R.id.flay_hlqjmain_yqhl));
    }

    // ---- overlays and prompts (J14, J15, J16, J17, J20) ----

    @Test
    public void termsOverlayFollowsItsFlag() throws Exception {
        // Stores the answers: flag 2 under tytk_falg_a and flag 4 under tytk_falg_b; it persists
        // across the starts in this test.
        SharedPreferences answers = stub.app.getSharedPreferences("pub_tytk", 0);
        // 2: agree or disagree until agreed
        Hlqjmain a = terms("2");
        assertTrue(termsShown(a));
        assertEquals("同意", text(a, R.id.btn_framewebview_queren));
        assertEquals("不同意", text(a, R.id.btn_framewebview_quxiao));
        // The terms address gets the app code and the current user, here empty, appended.
        assertEquals(stub.server.baseUrl() + "/tytk.html?c_app=adzqj&c_uid=",
                termsPage(a));
        touch(a.findViewById(R.id.lay_hlqjmain_foot_my));   // the overlay takes the footer's touches
        assertNull(next());
        // Agreeing hides the overlay and records "1", so the next start with flag 2 skips it.
        touch(a.findViewById(R.id.btn_framewebview_queren));
        assertFalse(termsShown(a));
        assertEquals("1", answers.getString("tytk_falg_a", ""));
        assertFalse(termsShown(terms("2")));
        // 4: one close button until closed once
        a = terms("4");
        assertEquals("确认关闭", text(a, R.id.btn_framewebview_queren));
        assertEquals(View.GONE, shown(a, R.id.btn_framewebview_quxiao));
        // One close with flag 4 records "1" under its own key, and the overlay is not shown again.
        touch(a.findViewById(R.id.btn_framewebview_queren));
        assertEquals("1", answers.getString("tytk_falg_b", ""));
        assertFalse(termsShown(terms("4")));
        // 3: one close button every time
        a = terms("3");
        assertEquals("确认关闭", text(a, R.id.btn_framewebview_queren));
        touch(a.findViewById(R.id.btn_framewebview_queren));
        assertFalse(termsShown(a));
        // Flag 3 records nothing, so a new start shows the overlay again.
        assertTrue(termsShown(terms("3")));
        // 9: forgets the answers and shows nothing
        assertFalse(termsShown(terms("9")));
        // Flag 9 wipes every stored answer.
        assertTrue(answers.getAll().isEmpty());
        // 1: asks every time; disagreeing quits
        stub.app.c_pub_cur_user = "demo01";
        a = terms("1");
        assertEquals("同意", text(a, R.id.btn_framewebview_queren));
        // With a user signed in, the user id follows c_uid.
        assertEquals(stub.server.baseUrl() + "/tytk.html?c_app=adzqj&c_uid=demo01",
                termsPage(a));
        assertFalse(killed());
        // Disagreeing with flag 1 finishes the screen and kills the process.
        touch(a.findViewById(R.id.btn_framewebview_quxiao));
        assertTrue(a.isFinishing());
        assertTrue(killed());
    }

    private Hlqjmain terms(String flag) throws Exception {
        // Each call restarts the stub with only this flag plus the terms page, then starts a fresh
        // screen on it.
        serveSettings("c_cur_tytk_flag", flag);
        return startLoaded().get();
    }

    private static boolean termsShown(Hlqjmain a) {
        return a.findViewById(R.id.wv_framewebview).isShown();
    }

    private static String termsPage(Hlqjmain a) {
        return shadowOf((WebView) a.findViewById(R.id.wv_framewebview)).getLastLoadedUrl();
    }

    @Test
    public void updatePromptFollowsItsMode() throws Exception {
        // 3: update only
        AlertDialog d = updatePrompt("3");
        // After mode 3 is applied, the app's update mode field reads "2".
        assertEquals("2", stub.app.c_pub_App_updatemode);
        // Mode 3 hides the positive button, leaving a single update button.
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The download address is updatehttp followed by down_file.
        view(next(), "https://dl.example.net/dzqj.apk", 0);
        // another mode: update or later
        d = updatePrompt("5");
        assertEquals(stub.app.getString(R.string.next_btn),
                d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        view(next(), "https://dl.example.net/dzqj.apk", 0);
        assertFalse(killed());
        // 4: update or quit
        d = updatePrompt("4");
        assertEquals(stub.app.getString(R.string.update_btn),
                d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // In mode 4 the negative button quits the app by killing the process.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(killed());
    }

    /** Opens the screen with an update text and this mode; the prompt shown. */
    private AlertDialog updatePrompt(String mode) throws Exception {
        // Serves the mode with a text that names it, so each prompt can be matched to its own
        // start.
        serveSettings("c_pub_App_updatemode", mode, "c_pub_App_updatetext", "版本" + mode,
                "updatehttp", "https://dl.example.net/", "down_file", "dzqj.apk");
        startLoaded();
        AlertDialog d = dialog();
        // The prompt shows the update text as its message under the hello title.
        assertEquals("版本" + mode, message(d));
        assertEquals(stub.app.getString(R.string.hello), shadowOf(d).getTitle().toString());
        return d;
    }

    @Test
    public void bindMobilePictureShowsForAShortMobileUntilItIsComplete() throws Exception {
        // Mobile flag 3 makes the screen ask for a full mobile number.
        serveSettings("c_cur_reg_mobflag", "3");
        pubapplication app = stub.app;
        app.c_pub_cur_user = "demo01";
        app.c_pub_cur_name = "小王";
        // A three-digit mobile counts as short, so the bind picture is shown.
        app.c_pub_cur_mob = "138";
        ActivityController<Hlqjmain> c = startLoaded();
        View picture = c.get().findViewById(R.id.img_frameimgeshow);
        assertTrue(picture.isShown());
        touch(picture);
        // Touching the picture opens the profile editor for the current user with c_lb 1.
        extras(of(UserUpdate.class, next()), "c_userno", "demo01", "c_username", "小王", "c_userpic", "", "c_rsgy", "",
                "c_lb", 1);
        app.c_pub_cur_mob = "13800001111";
        // An eleven-digit mobile and a pause and resume hide the picture again.
        c.pause().resume();
        assertFalse(picture.isShown());
    }

    @Test
    public void noticeShowsOnceForTheUsersItNames() {
        pubapplication app = stub.app;
        app.c_pub_cur_user = "demo03";
        ActivityController<Hlqjmain> c = startLoaded();
        waitUntil(() -> app.c_cur_useradset == 1);   // demo03's user data: jfval 0
        // List "3" shows nothing while c_tmp_jfval_flag is unset, and does show once it is "2".
        assertFalse(notice(c, "3", "甲"));
        app.c_tmp_jfval_flag = "2";
        assertTrue(notice(c, "3", "乙"));
        app.c_tmp_jfval_flag = "0";
        app.c_pub_cur_uservip = "5";
        // List "5" shows for a user whose vip value is "5".
        assertTrue(notice(c, "5", "丙"));
        // Entries are matched whole: "demo0" does not match demo03, but an entry equal to it does.
        assertFalse(notice(c, "ab,demo0", "丁"));
        assertTrue(notice(c, "ab,demo03", "戊"));
    }

    /** Resumes the screen with this notice; whether it showed it (the list is cleared when it did). */
    private boolean notice(ActivityController<Hlqjmain> c, String list, String text) {
        // The list and text are read when the screen resumes, so they are set before the pause and
        // resume.
        stub.app.c_cur_tz_userlist = list;
        stub.app.c_cur_tz_usertext = text;
        c.pause().resume();
        AlertDialog d = dialog();
        // The message is compared because dialog() may return an older dialog; only one with this
        // text counts as shown.
        boolean shown = d != null && d.isShowing() && text.equals(message(d));
        // The screen empties the list exactly when it shows the notice, so the notice is shown
        // once.
        assertEquals(shown, stub.app.c_cur_tz_userlist.isEmpty());
        if (shown) {
            assertEquals("通告", shadowOf(d).getTitle().toString());
            // Dismissed so a later check does not find this dialog still showing.
            d.dismiss();
        }
        return shown;
    }

    @Test
    public void unfinishedVideoPromptOpensMyList() {
        SharedPreferences mp4 = stub.app.getSharedPreferences("tmp_create_mp4", 0);
        stub.app.c_pub_cur_user = "demo01";
        // A stored create type with no progress value must not raise the prompt.
        mp4.edit().putString("crea_type", "1").commit();
        start();
        // Two seconds of looper time pass the delay before the check, yet no dialog appears.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(dialog());   // no progress stored
        mp4.edit().putString("crea_cjjd", "40").commit();
        start();
        // With progress stored the prompt is still delayed; it only appears after the clock
        // advances.
        assertNull(dialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog d = dialog();
        assertEquals("之前生成mp4视频还没完成，是否继续去生成视频？", message(d));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Continuing opens the user's own works with the sorts "1,2,3,4,5,7".
        extras(of(ListmainMyList.class, next()), "c_in_sort", "1,2,3,4,5,7", "c_in_user", "demo01");
    }

    // ---- lists (J11, J13, J18) ----

    @Test
    public void holidayHeaderShowsOnlyInAGreetingWindowAndOpensTheCards() {
        Hlqjmain a = start();
        // The expectation is computed for the real current date, so this test checks whichever
        // case today falls in.
        boolean window = inGreetingWindow(LocalDate.now());
        assertEquals(window ? View.VISIBLE : View.GONE, shown(a, R.id.rlay_hlqjmain_dzhk));
        // Inside a window the hint text differs from the default greeting.
        assertEquals(window, !"给亲朋好友们送一份贺卡祝福".equals(text(a, R.id.txt_hlqjmain_hkhint)));
        // The header opens the card list, tag "4".
        hl(open(a, R.id.rlay_hlqjmain_dzhk, ListmainHL.class), "4", "", "");
    }

    /** The screen's greeting windows {month, day, from, to}: days before that date (month 13 = next January). */
    private static boolean inGreetingWindow(LocalDate today) {
        // Dates before June 1 use the first table, others the second. Each row {month, day, from,
        // to} matches when the days from today to that date lie from from to to inclusive.
        int[][] windows = today.isBefore(LocalDate.of(today.getYear(), 6, 1))
                ? new int[][] {{6, 1, 1, 6}, {1, 31, 0, 6}, {2, 15, 0, 3}, {2, 14, 0, 6}, {3, 8, 0, 6}, {3, 14, 0, 6},
                        {4, 1, 0, 6}, {4, 5, 0, 6}, {5, 1, 0, 6}, {5, 4, 0, 6}, {5, 8, 0, 6}}
                : new int[][] {{6, 19, 1, 6}, {6, 3, 0, 6}, {8, 1, 0, 6}, {8, 4, 0, 6}, {9, 10, 0, 6}, {9, 11, 0, 6},
                        {10, 6, 0, 12}, {10, 4, 0, 6}, {10, 31, 0, 6}, {11, 24, 0, 6}, {12, 25, 0, 6}, {13, 1, 0, 6}};
        for (int[] w : windows) {
            // Month 13 comes out as plusMonths(12), January of the next year. On March 5, row {3,
            // 8, 0, 6} gives March 8, three days ahead, so it matches.
            LocalDate day = LocalDate.of(today.getYear(), 1, 1).plusMonths(w[0] - 1).withDayOfMonth(w[1]);
            // Dates already passed give a negative count and never match.
            long before = ChronoUnit.DAYS.between(today, day);
            if (before >= w[2] && before <= w[3]) return true;
        }
        return false;
    }

    @Test
    public void featuredGridShowsPricesAndBadgesAndATapOpensTheEditor() throws Exception {
        // This document serves a three-card featured list.
        stub.restart("src/test/resources/data/hlqj-grid.xml");
        // The editor address is built from this domain plus the card's page path.
        stub.app.c_cur_wbyzs_domain = "https://wby.example.net";
        Hlqjmain a = start();
        GridView grid = a.gview_hlqjmain_hl;
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        View free = card(grid, 0), priced = card(grid, 1), plain = card(grid, 2);
        assertEquals("请柬甲", text(free, R.id.txt_listmainviewcj_name));
        // A zero price shows the free label and a set price shows as ￥ plus the amount, here ￥6.
        assertEquals(a.getString(R.string.nav_free), text(free, R.id.txt_listmainviewcj_price));
        assertEquals("￥6", text(priced, R.id.txt_listmainviewcj_price));
        assertEquals(a.getString(R.string.nav_qjylydt), text(free, R.id.txt_listmainviewcj_isydt));
        assertEquals(a.getString(R.string.nav_qjydt), text(priced, R.id.txt_listmainviewcj_isydt));
        assertEquals(a.getString(R.string.nav_qjyly), text(plain, R.id.txt_listmainviewcj_isydt));
        // Only the free card shows its feature frame.
        assertEquals(View.VISIBLE, free.findViewById(R.id.fLay_listmainviewcj_xcs).getVisibility());
        assertEquals(View.GONE, priced.findViewById(R.id.fLay_listmainviewcj_xcs).getVisibility());
        assertEquals(R.drawable.wcj_ico_cy, icon(free, R.id.img_listmainviewcj_tstb));
        assertEquals(R.drawable.wcj_yl, icon(priced, R.id.img_listmainviewcj_tstb));
        // A card with no picture gets the no_pic placeholder.
        assertEquals(R.drawable.no_pic, icon(plain, R.id.img_listmainviewcj_pic));
        free.findViewById(R.id.img_listmainviewcj_pic).performClick();
        // Tapping the picture opens the editor with the page it loads and every c_go_ field copied
        // from the card, such as id 2001 and scene sc2001.
        Intent page = of(webeditmain.class, next());
        assertEquals("https://wby.example.net/v/s/2001.html", loadedPage(page));
        extras(page, "c_cur_url", "https://wby.example.net/v/s/2001.html", "c_go_hlid", "2001",
                "c_go_type", "5", "c_go_sort", "1", "c_go_xl", "11", "c_go_cjid", "sc2001", "c_go_yycjid", "",
                "c_go_title", "请柬甲", "c_go_desc", "", "c_go_pic", "https://mb.example.net/pic/2001.jpg", "c_go_price", "0",
                "c_go_payflag", 0, "c_go_flag", "0", "c_go_form", "name|date", "c_go_add", "1", "c_go_xcs", "x1",
                "c_go_smurl", "", "c_go_dzurl", "", "c_go_cynum", "7", "c_go_edit", 2, "c_go_ismj", 0);
    }

    private static View card(GridView grid, int position) {
        // A fresh view is built for that position by passing a null convertView.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void topicsOpenSearchesAndTheTopicList() throws Exception {
        Hlqjmain a = start();
        waitUntil(() -> shown(a, R.id.hlay_hlqjmain_tag) == View.VISIBLE);
        // mode 1: a strip of the Chinese tags and "more"
        assertEquals(5, a.gview_hlqjmain_tag.getAdapter().getCount());
        TextView first = tag(a, 0);
        assertEquals("婚礼", first.getText().toString());
        first.performClick();
        // A tag searches by its code, "hl", and shows its word, with fs 1.
        search(of(ListmainSou.class, next()), "hl", "婚礼");
        // The last item, "more", opens the topic list with an empty sort.
        tag(a, 4).performClick();
        extras(of(ListmainZT.class, next()), "c_in_sort", "");
        extras(open(a, R.id.img_hlqjmain_ztmb_l, ListmainZT.class), "c_in_sort", "");
        extras(open(a, R.id.img_hlqjmain_ztmb_r, ListmainZT.class), "c_in_sort", "");
        // mode 2: three topic pictures
        stub.restart(SETTINGS_B);
        Hlqjmain b = startLoaded().get();
        waitUntil(() -> shown(b, R.id.lay_hlqjmain_ztmb) == View.VISIBLE);
        // The picture list holds only this reply's three icons, none kept from the earlier start.
        assertEquals(3, stub.app.c_wcj_sortmenu_tagpic.split("\\|").length);   // the icons of this reply only
        // Topic pictures a and c search their own tag codes, "hl" and "qq".
        search(open(b, R.id.img_hlqjmain_ztmb_a, ListmainSou.class), "hl", "婚礼");
        search(open(b, R.id.img_hlqjmain_ztmb_c, ListmainSou.class), "qq", "乔迁");
    }

    private static TextView tag(Hlqjmain a, int position) {
        View item = a.gview_hlqjmain_tag.getAdapter().getView(position, null, a.gview_hlqjmain_tag);
        // The tag's label and click target is this button inside the item.
        return item.findViewById(R.id.btn_sorttxtlistview);
    }

    private static void search(Intent intent, String tag, String showtag) {
        // A search started from the screen carries fs 1; deep links use 2.
        extras(intent, "c_in_tag", tag, "c_in_showtag", showtag, "c_in_type", "", "c_in_sort", "", "c_in_sortxl", "",
                "c_in_cynum", "", "c_in_title", "", "c_in_lana", "", "c_in_fs", 1);
    }

    // ---- links and launch extras (J2, J3, J4, J5) ----

    @Test
    public void deepLinksOpenASearchOrAnInvitation() throws Exception {
        // The search word is percent-encoded in the link and arrives decoded in the extras.
        ActivityController<Hlqjmain> c = Robolectric.buildActivity(Hlqjmain.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("dzqj://open?c_lb=1&c_sousort=1&c_soutag=" + Uri.encode("婚礼")))).setup();
        // c_sousort fills c_in_sort and fs becomes 2 for a link.
        extras(of(ListmainSou.class, next()), "c_in_tag", "婚礼", "c_in_showtag", "婚礼", "c_in_type", "", "c_in_sort", "1",
                "c_in_sortxl", "", "c_in_cynum", "", "c_in_title", "", "c_in_lana", "", "c_in_fs", 2);
        // A link with c_lb 10 opens the scene named by c_souid, fetched from the server first.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dzqj://open?c_lb=10&c_souid=1006")));
        // peekNextStartedActivity leaves the intent queued, so next() can still take it below.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // A waiting toast shows while the scene is being fetched.
        assertEquals("正在打开请柬，请稍等...", ShadowToast.getTextOfLatestToast());
        extras(of(webeditmain.class, next()), "c_cur_url", "https://mb.example.net/scene/1006.html", "c_go_hlid", "1006",
                "c_go_type", "6", "c_go_sort", "4", "c_go_xl", "31", "c_go_cjid", "sc1006", "c_go_yycjid", "",
                "c_go_title", "新春贺卡", "c_go_desc", "", "c_go_pic", "https://mb.example.net/pic/1006.jpg",
                "c_go_price", "0", "c_go_payflag", 0, "c_go_flag", "0", "c_go_form", "", "c_go_add", "0", "c_go_xcs", "0",
                "c_go_smurl", "https://mb.example.net/sm/1006.html", "c_go_dzurl", "https://mb.example.net/dz/1006.html",
                "c_go_cynum", "3", "c_go_edit", 2, "c_go_ismj", 0);
        stub.restart("src/test/resources/data/hlqj-grid.xml");   // a scene address shorter than "https://"
        stub.app.c_cur_wcjzs_domain = "https://wcj.example.net";
        // The parameter name is matched without regard to case.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dzqj://open?C_LB=10&c_souid=2004")));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("https://wcj.example.net/v/q/7", of(webeditmain.class, next()).getStringExtra("c_cur_url"));
    }

    @Test
    public void installLinkStoresItsReferrerOnceAndRegistersTheAccount() {
        // Stores the referral values taken from the install link.
        SharedPreferences ulink = stub.app.getSharedPreferences("app_umeng_ulink", 0);
        install("dzqj://install?c_tjuser=demo01&c_hyts=9&c_zchy=guest2026");
        assertEquals("demo01", ulink.getString("c_umeng_tjuser", ""));
        assertEquals("9", ulink.getString("c_umeng_hyts", ""));
        // The getparams flag records that the link's values were stored.
        assertTrue(ulink.getBoolean("c_umeng_getparams", false));
        // c_zchy names an account the screen registers on the server; it exists once the check
        // returns 1.
        waitUntil(() -> stub.app.checkuserid("1", "guest2026") == 1);
        assertEquals(32, stub.server.account("guest2026").get("c_pwd").length());   // no password shared by all such accounts
        // Even with the flag reset, a second link with other values leaves the stored referrer and
        // count unchanged.
        ulink.edit().putBoolean("c_umeng_getparams", false).commit();
        install("dzqj://install?c_tjuser=demo03&c_hyts=4");
        assertEquals("demo01", ulink.getString("c_umeng_tjuser", ""));
        assertEquals("9", ulink.getString("c_umeng_hyts", ""));
    }

    private void install(String link) {
        // The install link is handed to the start through this system property and cleared in
        // finally, so later tests start without it.
        System.setProperty("umlink.install", link);
        try {
            start();
        } finally {
            System.clearProperty("umlink.install");
        }
    }

    @Test
    public void launchExtrasOpenTheirScreen() {
        stub.app.c_pub_cur_user = "demo01";
        // Type 1 opens the campaign page with its address unchanged; type 2 appends the user id.
        coop(of(coopwebmain.class, launch("1", "https://coop.example.net/a?u=")), "https://coop.example.net/a?u=");
        coop(of(coopwebmain.class, launch("2", "https://coop.example.net/a?u=")), "https://coop.example.net/a?u=demo01");
        // Type 3 takes a screen name as value; only usermain is brought to the front.
        extras(reordered(of(UserMain.class, launch("3", "usermain"))));
        extras(of(UserCard.class, launch("3", "usercard")));
        extras(of(UserMonery.class, launch("3", "usermonery")));
        extras(of(UserAdSet.class, launch("3", "useradset")));
        // Both poster values open the same screen, told apart by c_go_lb 3 and 1.
        extras(of(WxpyqAdd.class, launch("3", "userpyqhb")), "c_go_lb", 3);
        extras(of(WxpyqAdd.class, launch("3", "uservmphb")), "c_go_lb", 1);
        extras(of(ListmainMP.class, launch("3", "listmainxm")), "c_in_type", "1", "c_in_sort", "", "c_in_where", "");
        extras(of(ListmainCYQ.class, launch("3", "listmaincyq")), "c_in_type", "1", "c_in_sort", "", "c_in_where", "");
        // useryypj opens the app's own market page in a new task.
        view(launch("3", "useryypj"), "market://details?id=com.ixvevio.dzqj", FLAG_ACTIVITY_NEW_TASK);
    }

    private Intent launch(String type, String value) {
        // Each call starts a separate screen with just these two extras.
        start(new Intent().putExtra("c_in_type", type).putExtra("c_in_value", value));
        return next();
    }

    // ---- housekeeping (J21, J22, J23, J24) ----

    @Test
    public void backTwiceQuits() {
        Hlqjmain a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back shows the quit toast and leaves the screen open.
        a.dispatchKeyEvent(back);
        shadowOf(getMainLooper()).idle();
        assertEquals(a.getString(R.string.quit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second back right after finishes and kills the process.
        a.dispatchKeyEvent(back);
        assertTrue(a.isFinishing());
        assertTrue(killed());
    }

    @Test
    public void closingTheScreenEndsItsTimersAndWorkers() {
        // Live threads are recorded before the start and passed with the loaded controller to
        // closeQuietly.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        closeQuietly(startLoaded(), before);
    }

    @Test
    public void pullHeaderClosesAgainAfterARelease() {
        Hlqjmain a = start();
        PullRefreshLayout pull = a.findViewById(R.id.pull_container_hlqjmain);
        long t = SystemClock.uptimeMillis();
        // The finger goes down near the top and then moves down to 60, 160, 260, 360 and 460, five
        // moves in all.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 100) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(pull.isPullOut());
        // Released at the last position; the header is still open after one idle and closes after
        // a second of looper time.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
        shadowOf(getMainLooper()).idle();
        assertTrue(pull.getScrollY() < 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void aCancelledAccountIsLoggedOut() {
        // The server treats this user as cancelled, so the screen clears the signed-in user.
        stub.app.c_pub_cur_user = "demo02";
        start();
        waitUntil(() -> stub.app.c_pub_cur_user.isEmpty());
    }

    @Test
    public void serverPingFillsTheMainWebAddress() {
        // Empty before the start; the reply to the screen's ping fills in the server's base
        // address.
        assertEquals("", stub.app.c_pub_cur_webmain_m);
        start();
        waitUntil(() -> stub.server.baseUrl().equals(stub.app.c_pub_cur_webmain_m));
    }

    @Test
    public void imagePreloadReadsTheDeviceImagesOnlyWithThePermission() {
        // Registered under the media authority, so the screen's image store queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // Reset because the counter is static and outlives earlier tests.
        Media.queries.set(0);
        // This first start has no image permission and must not query.
        start();
        shadowOf(stub.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        start();
        waitUntil(() -> Media.queries.get() > 0);
        // Only the second start, made after the permission was granted, queries, and it queries
        // exactly once.
        assertEquals(1, Media.queries.get());   // only the start with the permission
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Media.uri);
    }

    /** The device's image store, holding one picture. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test reads counts
         * through the class. The counter is atomic and the address volatile so values set on the
         * query's thread are seen by the test thread.
         */
        static final AtomicInteger queries = new AtomicInteger();
        static volatile Uri uri;

        @Override
        public Cursor query(Uri u, String[] projection, String selection, String[] args, String order) {
            // Records the last queried address so the test can check it was the external images
            // address.
            uri = u;
            queries.incrementAndGet();
            // The cursor takes the caller's projection. MatrixCursor rejects a row whose length
            // differs, so the single path value requires a one-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/DCIM/a.jpg"});
            return cursor;
        }

        /**
         * Only queries are served; the other operations do nothing and return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues values) { return null; }
        @Override public int delete(Uri u, String selection, String[] args) { return 0; }
        @Override public int update(Uri u, ContentValues values, String selection, String[] args) { return 0; }
    }
}
