/*
 * Drives the ListmainNBWTSP screen under Robolectric against the HTTP server held by the Stub
 * rule, for both list types chosen by the c_in_type extra, "1" and "2". Before each test, logIn
 * applies the server's settings to the shared pubapplication and sets a current user. open then
 * builds the screen and returns only once its loading overlay hides. Helpers read rows through the
 * adapter and render one as a compact string (shown), and read bucket objects back over plain HTTP
 * (stored). Upload and delete tests call withOssCredentials first so app.alioss_oss is a fresh
 * client, and stub.restart swaps the server's data between PAGE_DATA and ROWS_DATA partway through
 * a test.
 */
package com.ixvevio.dzqj;

import static com.ixvevio.dzqj.Screens.loadedPage;
import static com.ixvevio.dzqj.Screens.longTouch;
import static com.ixvevio.dzqj.Screens.message;
import static com.ixvevio.dzqj.Screens.press;
import static com.ixvevio.dzqj.Screens.started;
import static com.ixvevio.dzqj.Screens.stillWaiting;
import static com.ixvevio.dzqj.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The commissioned-video and copy-request list, run against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListmainNBWTSPTest {
    /**
     * With this data each type first shows 20 rows, and after the next page loads type "1" shows
     * 25 rows and type "2" shows 22.
     */
    private static final String PAGE_DATA = "src/test/resources/data/nbwtsp-page.xml";
    /**
     * Holds the zero-price, self-made, accepted and paid rows that rowsShowPriceButtonsIconAndNote
     * checks, and row 5 (ID 806) used for generating.
     */
    private static final String ROWS_DATA = "src/test/resources/data/nbwtsp-rows.xml";

    /**
     * Each test gets its own pubapplication (stub.app) and server (stub.server); the field must be
     * public for JUnit to apply the rule.
     */
    @Rule public Stub stub = new Stub();
    private pubapplication app;

    @Before
    public void logIn() {
        app = stub.app;
        // The settings document is applied before any screen opens, so fields such as
        // c_cur_infoshowfs hold the server's values unless a test overrides them.
        app.readwebauyousetdatatoxml(app.readwebauyousetdata()); // the settings the launcher loads
        // The screen needs a logged-in user, and this user's id appears in the info and admin URLs
        // the tests expect.
        app.c_pub_cur_user = "demo01";
        app.c_pub_cur_name = "小王";
    }

    // ---- driving the screen ---------------------------------------------------------------

    private ListmainNBWTSP open(String type, String user) {
        // setup() takes the activity through create, start and resume, which starts the list load.
        ListmainNBWTSP a = Robolectric.buildActivity(ListmainNBWTSP.class,
                new Intent().putExtra("c_in_type", type).putExtra("c_in_user", user)).setup().get();
        // Blocks until the first page is in the adapter, so callers can read rows straight away.
        waitUntil(() -> !loading(a));
        return a;
    }

    /** Whether the loading overlay (the parent of txt_loadshow_background) shows. */
    private static boolean loading(Activity a) {
        // The overlay is the parent of the background text, so its visibility stands for a load in
        // progress.
        return ((View) a.findViewById(R.id.txt_loadshow_background).getParent()).getVisibility() == View.VISIBLE;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.lview_usermonerylist);
    }

    private static ListViewModel item(Activity a, int position) {
        // Reads through the adapter rather than the visible children, so rows that are not laid
        // out can still be checked.
        return (ListViewModel) list(a).getAdapter().getItem(position);
    }

    private static View row(Activity a, int position) {
        // A null convertView makes the adapter build a fresh row, so each call reflects the item's
        // current data even after a reload.
        return list(a).getAdapter().getView(position, null, list(a));
    }

    private static TextView text(View parent, int id) {
        return parent.findViewById(id);
    }

    private static String textOf(View parent, int id) {
        return text(parent, id).getText().toString();
    }

    private static String textOf(Activity a, int id) {
        return textOf(a.getWindow().getDecorView(), id);
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Map<String, Object> extras(Intent intent) {
        // A TreeMap sorts the keys, so toString gives a fixed order and the tests can compare
        // every extra in one string.
        Map<String, Object> all = new TreeMap<>();
        // The intent is expected to carry extras; getExtras returns null when it has none.
        Bundle b = intent.getExtras();
        for (String key : b.keySet()) all.put(key, b.get(key));
        return all;
    }

    /** A row as shown: price, its colour, the two buttons, the icon, the content and its colour. */
    private static String shown(Activity a, int position) {
        // The result reads "price colour | upload generate | icon | content colour", with "-" for
        // a hidden button, e.g. a red unpaid price with only the upload button shown.
        View r = row(a, position);
        TextView price = text(r, R.id.txt_listmainview_date), content = text(r, R.id.txt_listmainview_content);
        TextView upload = text(r, R.id.txt_listmainview_show), generate = text(r, R.id.txt_listmainview_bm);
        // getCreatedFromResId gives the resource the drawable was loaded from, and its entry name
        // (such as dz_yjdz) is what the tests compare.
        int icon = shadowOf(((ImageView) r.findViewById(R.id.img_listmainview_pic)).getDrawable()).getCreatedFromResId();
        return price.getText() + " " + colour(price) + " | "
                + (upload.getVisibility() == View.VISIBLE ? upload.getText() : "-") + " "
                + (generate.getVisibility() == View.VISIBLE ? generate.getText() : "-") + " | "
                + a.getResources().getResourceEntryName(icon) + " | " + content.getText() + " " + colour(content);
    }

    private static String colour(TextView t) {
        int c = t.getCurrentTextColor();
        // Any colour other than these three prints as hex, so an unexpected colour shows up in the
        // failed assertion.
        return c == Color.RED ? "red" : c == Color.BLACK ? "black" : c == Color.GRAY ? "gray" : Integer.toHexString(c);
    }

    /** The object at key in the stand-in's store, or null when there is none. */
    private byte[] stored(String key) throws Exception {
        // The bucket is a path segment under the server's base URL; the upload test reads its file
        // back through the same layout.
        HttpURLConnection c = (HttpURLConnection) new URL(stub.server.baseUrl() + "/dzqj-video/" + key).openConnection();
        try {
            // The status is checked first because getInputStream throws on an error response such
            // as 404.
            if (c.getResponseCode() == 404) return null;
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            // The finally block releases the connection whether the read succeeds or throws.
            c.disconnect();
        }
    }

    /** Fetches STS credentials as the app does before an upload, and waits for the new OSS client. */
    private void withOssCredentials() {
        // readaliyunsts swaps in a new client later, so the old reference is kept and compared
        // until it changes.
        OSS before = app.alioss_oss;
        app.readaliyunsts();
        waitUntil(() -> app.alioss_oss != before);
    }

    /** Picks a file the screen must refuse (sparse, so a big one costs no disk) and checks the toast. */
    private void pickRefused(ListmainNBWTSP a, View upload, String name, long size, String toast) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (RandomAccessFile sparse = new RandomAccessFile(f, "rw")) {
            // setLength extends the file without writing data, so a file of 104,857,601 bytes (100
            // × 1024 × 1024 + 1) costs little disk.
            sparse.setLength(size);
        }
        // The click starts the picker for a result, and the queued intent is then answered
        // directly.
        upload.performClick();
        // The chosen path is set in the field the picker writes, then RESULT_OK is returned to the
        // screen, which checks the file.
        app.c_cur_loc_mp4url = f.getAbsolutePath();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The refusal comes before any upload, since the overlay never shows.
        assertFalse(loading(a)); // no upload started
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as unsigned, and %032x keeps leading zeros, giving 32
        // lowercase hex digits as the screen's c_aac value needs.
        return String.format("%032x", new BigInteger(1, d));
    }

    // ---- the jobs -------------------------------------------------------------------------

    @Test
    public void withoutAUserTheLoginOpensAndTheScreenCloses() {
        // With no current user the screen sends the user to login instead of showing the list.
        app.c_pub_cur_user = "";
        ListmainNBWTSP a = Robolectric.buildActivity(ListmainNBWTSP.class,
                new Intent().putExtra("c_in_type", "1").putExtra("c_in_user", "")).setup().get();
        started(a, UserLogin.class);
        // The screen finishes itself right after starting login.
        assertTrue(a.isFinishing());
        waitUntil(() -> !loading(a)); // the list's load still runs: let it end within this test
    }

    @Test
    public void bothListsPageOnScrollAndShowTheEmptyView() throws Exception {
        stub.restart(PAGE_DATA);
        // The threads are captured before any screen opens, so threads started by the loads can be
        // told apart later.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Each entry holds the type, the title, the row count after the second page, and the
        // empty-list text.
        String[][] types = {{"1", "委托视频管理", "25", "暂时没有委托定制中的视频"}, {"2", "请柬复制管理", "22", "暂时没有委托请柬复制的记录"}};
        for (String[] t : types) {
            ListmainNBWTSP a = open(t[0], "");
            assertEquals(t[1], textOf(a, R.id.txt_usermonerylist_title));
            // The first page holds 20 rows before any scrolling.
            assertEquals(20, list(a).getAdapter().getCount());
            list(a).setSelection(19); // the last row comes into view: the next page is asked for
            waitUntil(() -> list(a).getAdapter().getCount() == Integer.parseInt(t[2]));
            // The footer shows only while a page loads, so it is hidden again once the count is
            // reached.
            assertEquals(View.GONE, a.findViewById(R.id.rlay_usermonerylist_footer).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.flay_usermonerylist_nodata).getVisibility());

            ListmainNBWTSP empty = open(t[0], "demo03"); // no rows for demo03
            assertEquals(0, list(empty).getAdapter().getCount());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.flay_usermonerylist_nodata).getVisibility());
            assertEquals(t[3], textOf(empty, R.id.txt_usermonerylist_nodata));
        }
        waitUntil(() -> stillWaiting(before).isEmpty());   // each load's worker ended
    }

    @Test
    public void rowsShowPriceButtonsIconAndNote() throws Exception {
        ListmainNBWTSP a = open("1", "");
        // The title starts with a newline, then the member number line, then the video's title.
        assertEquals("\n会员号：demo02\n婚礼请柬视频定制", textOf(row(a, 0), R.id.txt_listmainview_title));
        assertEquals("￥30  black | - - | dz_yjdz | 时间：2026-12-01 12:00:00 gray", shown(a, 0));
        assertEquals("￥20(未付) red | 上传视频 - | dz_hwdz | 时间：2026-12-03 09:30:00 gray", shown(a, 1));
        assertEquals("￥15  black | 上传视频 生成视频 | del_detail | 请加上背景音乐 red", shown(a, 2));
        ListmainNBWTSP copies = open("2", "");
        // Passing row 0's view as convertView checks that a reused view is overwritten, so a free
        // row gets an empty price and not the old one.
        View reused = list(copies).getAdapter().getView(2, row(copies, 0), list(copies)); // row 703 costs nothing
        assertEquals("", textOf(reused, R.id.txt_listmainview_date));

        // The rows switch to the ROWS_DATA set, and the screen opened next loads them.
        stub.restart(ROWS_DATA);
        ListmainNBWTSP b = open("1", "");
        assertEquals("￥0 red | - - | dz_hwdz | 时间：2026-12-07 gray", shown(b, 0)); // zero price
        assertEquals("￥10(未付) red | - - | dz_yjdz | 时间：2026-12-07 gray", shown(b, 1)); // self-made
        // When a row has an operator, an operator line follows the time in the content.
        assertEquals("￥10(未付) red | 上传视频 生成视频 | dz_zzdz | 时间：2026-12-07\n操作者：op01 gray", shown(b, 2));
        assertEquals("￥10(未付) red | - - | dz_yjdz | 时间：2026-12-07 gray", shown(b, 3)); // video accepted
        assertEquals("￥10  black | - - | dz_zzdz | 时间：2026-12-07 gray", shown(b, 4)); // video paid
    }

    @Test
    public void tappingARowWithAVideoOpensItsInfoPage() throws Exception {
        ListmainNBWTSP a = open("1", "");
        ListView list = list(a);
        // Row 502 has no video link, so tapping it starts nothing.
        list.performItemClick(row(a, 1), 1, 1); // no video: nothing opens
        assertNull(shadowOf(a).getNextStartedActivity());

        list.performItemClick(row(a, 0), 0, 0);
        // With the settings as loaded, the info page is the asp page with the id, user and app as
        // query parameters.
        Intent info = started(a, coopwebmain.class);
        String base = stub.server.baseUrl();
        assertEquals("{c_cur_area=, c_cur_areaname=, c_cur_url=" + base + "/spdz/info.asp?c_id=501&c_zid=demo01&c_app=adzqj,"
                + " c_cur_user=demo01, c_cur_username=小王, c_cur_userpic=, c_cur_usersex=, c_cur_wzgrade=,"
                + " c_share=1, c_share_ms=0, c_share_pic=, c_share_sort=0}", extras(info).toString());
        assertEquals(base + "/spdz/info.asp?c_id=501&c_zid=demo01&c_app=adzqj", loadedPage(info));

        // c_cur_infoshowfs 2 switches the address to a static html name built as
        // info_id_user~app.html.
        app.c_cur_infoshowfs = 2;
        list.performItemClick(row(a, 0), 0, 0);
        assertEquals(base + "/spdz/info_501_demo01~adzqj.html",
                started(a, coopwebmain.class).getStringExtra("c_cur_url"));
    }

    @Test
    public void deletingAVideoAfterTwoConfirmationsRemovesItsFileAndLink() throws Exception {
        // Without fresh credentials the putObject below could not reach the server's bucket.
        withOssCredentials();
        String key = "uploadvideo/2026/20261201120000abc.mp4"; // row 501's video
        // The object is stored first, so the deletion has a file to remove and stored can show it
        // is gone.
        app.alioss_oss.putObject(new PutObjectRequest(app.alioss_bucketname, key, "video".getBytes(StandardCharsets.UTF_8)));
        ListmainNBWTSP a = open("1", "");
        // Row 502 is remembered as the upload target, which checks that the long press below still
        // deletes row 501, the row it was made on.
        text(row(a, 1), R.id.txt_listmainview_show).performClick(); // row 502 is the one last chosen for an upload
        started(a, Listmp4Loc.class);

        // Child 0 is the top visible row, position 0, which is row 501.
        longTouch(list(a).getChildAt(0));
        assertNull(shadowOf(a).getNextStartedActivity());   // the long press is not also a tap
        assertTrue(message(dialog()), message(dialog()).contains("《婚礼请柬视频定制》(编号：501)"));
        // The first dialog names the video; accepting it leads to a second, final confirmation.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog confirm = dialog();
        assertEquals("是否确认删除当前视频？删除后无法恢复。", message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        // The confirm dialog stays the latest until the result dialog replaces it.
        waitUntil(() -> dialog() != confirm);
        assertEquals("删除成功！重新去生成及上传即可。", message(dialog()));
        waitUntil(() -> !loading(a)); // the list reloads
        assertEquals("", item(a, 0).list_model_http);
        assertNull(stored(key));
    }

    @Test
    public void aPickedMp4IsUploadedAndLinkedToTheRow() throws Exception {
        withOssCredentials();
        ListmainNBWTSP a = open("1", "");
        View upload = text(row(a, 1), R.id.txt_listmainview_show); // row 502

        // A file not ending in .mp4 is refused before its size is looked at.
        pickRefused(a, upload, "clip.mov", 10, "您选择的文件不是视频MP4，无法更新上传。");
        // The limit is 100 × 1024 × 1024 bytes, so one byte more is refused.
        pickRefused(a, upload, "big.mp4", 100L * 1024 * 1024 + 1, "对不起，上传的视频文件太大，无法上传。请压缩后再上传，建议在100MB以内。");

        byte[] video = "mp4 bytes".getBytes(StandardCharsets.UTF_8);
        // The picker lists files in VIDEO_TEMP_MYPATH, so the video is written there.
        Files.write(new File(app.VIDEO_TEMP_MYPATH, "clip.mp4").toPath(), video);
        upload.performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1006, pick.requestCode);
        assertEquals(Listmp4Loc.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the intent the screen sent, and its list is the content view's
        // only child.
        Listmp4Loc picker = Robolectric.buildActivity(Listmp4Loc.class, pick.intent).setup().get();
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("clip.mp4", files.getAdapter().getItem(0));
        // Tapping item 0 records the file's full path in c_cur_loc_mp4url and finishes the picker
        // with RESULT_OK.
        files.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(app.VIDEO_TEMP_MYPATH + "clip.mp4", app.c_cur_loc_mp4url);

        // the screen plays its raw sound after an upload; Robolectric's player plays only known sources
        Uri sound = Uri.parse("android.resource://" + a.getPackageName() + "/2131492883");
        // MediaInfo gives the sound a 500 ms duration and no preparation delay, so playback after
        // the upload does not fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Returning the picker's result to the screen starts the upload.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitUntil(() -> dialog() != null);
        assertEquals("上传成功！", message(dialog()));
        waitUntil(() -> !loading(a)); // the list reloads
        String name = item(a, 1).list_model_http;
        // The new link is a 17-digit name ending in .mp4.
        assertTrue(name, name.matches("\\d{17}\\.mp4"));
        // The object key puts the name's first four digits in a folder under uploadvideo, as
        // readaliyunuploadpath builds it.
        assertArrayEquals(video, stored("uploadvideo/" + name.substring(0, 4) + "/" + name));
    }

    @Test
    public void aNoteIsSavedAndShownInRed() {
        ListmainNBWTSP a = open("1", "");
        // Child 1 is the second visible row, 502, and a long press on its upload button opens the
        // note dialog.
        View upload = list(a).getChildAt(1).findViewById(R.id.txt_listmainview_show); // row 502
        longTouch(upload);
        assertNull(shadowOf(a).getNextStartedActivityForResult());   // the long press is not also a tap
        // An empty note is refused with a toast and nothing is saved.
        press(dialog(), DialogInterface.BUTTON_POSITIVE); // nothing typed
        assertEquals("对不起，没有输入内容不会去更新备注内容。", ShadowToast.getTextOfLatestToast());

        upload.performLongClick();
        ((EditText) shadowOf(dialog()).getView()).setText("视频需重做");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The note is saved and the list reloads before the row shows the new text.
        waitUntil(() -> textOf(row(a, 1), R.id.txt_listmainview_content).equals("视频需重做"));
        assertEquals(Color.RED, text(row(a, 1), R.id.txt_listmainview_content).getCurrentTextColor());
    }

    @Test
    public void generatingOpensTheEditorOnTheChosenServer() throws Exception {
        stub.restart(ROWS_DATA);
        ListmainNBWTSP a = open("1", "");
        // A tap opens webeditmain on the editor address for row 806, with the extras listed below.
        text(row(a, 5), R.id.txt_listmainview_bm).performClick(); // 普通视频(ID:806)
        assertEquals("{c_cur_url=https://wcj.example.net/v/806, c_go_add=, c_go_cjid=806, c_go_cynum=, c_go_desc=,"
                + " c_go_dzurl=, c_go_edit=1, c_go_flag=1, c_go_form=, c_go_hlid=, c_go_ismj=0, c_go_payflag=1,"
                + " c_go_pic=, c_go_price=0, c_go_smurl=, c_go_sort=, c_go_tag=, c_go_title=委托生成视频, c_go_type=1,"
                + " c_go_xcs=0, c_go_xl=, c_go_yycjid=806}", extras(started(a, webeditmain.class)).toString());
        // Row 803 is marked (W), and its tap opens the other server's address.
        text(row(a, 2), R.id.txt_listmainview_bm).performClick(); // 企业视频(W)(ID:803)
        assertEquals("https://wby.example.net/v/803", started(a, webeditmain.class).getStringExtra("c_cur_url"));

        list(a).setSelection(2);   // row 803 at the top of the list
        // Advancing 100 ms lets the list lay out with row 803 as child 0, which the long press
        // needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        longTouch(list(a).getChildAt(0).findViewById(R.id.txt_listmainview_bm));
        assertNull(shadowOf(a).getNextStartedActivity());   // the long press is not also a tap
        assertEquals("请选择", shadowOf(dialog()).getTitle().toString());
        // The chooser is dismissed so that dialog() returns a fresh one in the loop.
        dialog().dismiss();

        // Choice i of select_qjqh_item maps to urls[i]: choices 1 and 3 add c_fyms=0, and choices
        // 2 and 3 use the other server.
        String[] urls = {"https://wcj.example.net/v/806", "https://wcj.example.net/v/806?c_fyms=0",
                "https://wby.example.net/v/806", "https://wby.example.net/v/806?c_fyms=0"};
        for (int choice = 0; choice < urls.length; choice++) {
            text(row(a, 5), R.id.txt_listmainview_bm).performLongClick();
            assertEquals("请选择", shadowOf(dialog()).getTitle().toString());
            assertArrayEquals(a.getResources().getStringArray(R.array.select_qjqh_item), shadowOf(dialog()).getItems());
            shadowOf(dialog()).clickOnItem(choice);
            Intent editor = started(a, webeditmain.class);
            assertEquals(urls[choice], editor.getStringExtra("c_cur_url"));
            assertEquals("806", editor.getStringExtra("c_go_cjid"));
        }
    }

    @Test
    public void aCopyRequestIsReviewedInTheOverlayAndMarkedDone() throws Exception {
        ListmainNBWTSP a = open("2", "");
        // Row 701 is not yet done, so its button offers a copy.
        assertEquals("请柬复制", textOf(row(a, 0), R.id.txt_listmainview_bm)); // 701, not done
        View overlay = a.findViewById(R.id.txttitle_framewebview);
        text(row(a, 0), R.id.txt_listmainview_bm).performClick();
        // The overlay and page load run from posted main-looper tasks, so the looper is idled
        // before checking.
        idle();
        assertTrue(overlay.isShown());
        assertEquals("当前记录(demo02 -> 34)", ((TextView) overlay).getText().toString());
        // The date comes from GetNowDate(1), the same call the screen uses for c_acdate.
        String date = app.GetNowDate(1);
        WebView web = a.findViewById(R.id.wv_framewebview);
        // c_aac is the MD5 of a fixed prefix joined with the user and the date, so the admin page
        // can check the link.
        assertEquals(stub.server.baseUrl() + "/admin/chkmg.asp?c_app=adzqj&c_auser=demo01&c_lm=qjfz&c_lma=demo02&c_lmb=34"
                + "&c_acdate=" + date + "&c_aac=" + md5("goto_mobadmin_adzqj_demo01_" + date), shadowOf(web).getLastLoadedUrl());
        assertEquals("当前点击记录：请复制婚礼请柬模板", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btn_framewebview_queren).performClick(); // 已复制(更新状态)
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Closing the overlay also clears the web view to about:blank.
        assertFalse(overlay.isShown());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        waitUntil(() -> item(a, 0).list_model_isfs.equals("1"));   // saved, then the list reloaded
        // Once the row is done, its button offers to view the copy.
        assertEquals("查看复制", textOf(row(a, 0), R.id.txt_listmainview_bm));
    }

    @Test
    public void helpTellsEachListsPoints() {
        // Each entry holds the type, the start of the first point, and how many points the help
        // lists.
        String[][] help = {{"1", "1、点击视频列表可查看视频内容", "4"}, {"2", "1、没有处理的复制请柬", "3"}};
        for (String[] h : help) {
            ListmainNBWTSP a = open(h[0], "");
            assertEquals("操作说明", textOf(a, R.id.btn_usermonerylist_rwmx));
            a.findViewById(R.id.btn_usermonerylist_rwmx).performClick();
            String[] points = message(dialog()).split("\n");
            assertEquals("提示", shadowOf(dialog()).getTitle().toString());
            assertTrue(points[0], points[0].startsWith(h[1]));
            assertEquals(Integer.parseInt(h[2]), points.length);
            // The last point is numbered with the count, so no point is missing at the end.
            assertTrue(points[points.length - 1], points[points.length - 1].startsWith(h[2] + "、"));
        }
    }

    @Test
    public void pullingDownReloadsTheListAndClosesTheHeader() throws Exception {
        ListmainNBWTSP a = open("1", "");
        // Three rows come from the server's default data.
        assertEquals(3, list(a).getAdapter().getCount());
        stub.restart(PAGE_DATA); // the rows change on the server meanwhile

        View pull = a.findViewById(R.id.pull_container_usermonerylist);
        // The drag runs four header heights, well past the header's own height.
        int far = 4 * a.getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp, and the moves go from y 20 to far in 40 px steps.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= far; y += 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, far, 0));
        idle();
        TextView note = a.findViewById(R.id.pull_note);
        // On release the header note switches to the loading text.
        assertEquals(a.getString(R.string.note_pull_loading), note.getText().toString());

        // The reload brings the 20 rows of PAGE_DATA's first page.
        waitUntil(() -> !loading(a) && list(a).getAdapter().getCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the header stays open while loading
        // The header stays open at minus its own height while the reload finishes.
        assertEquals(-a.getResources().getDimensionPixelSize(R.dimen.photo_thum_120), pull.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // and closes after 1 s
        assertEquals(0, pull.getScrollY());
        assertEquals(a.getString(R.string.note_pull_down), note.getText().toString());
        String time = ((TextView) a.findViewById(R.id.refresh_time)).getText().toString();
        // A regex is passed as the time argument of note_update_at, so the pattern matches the
        // formatted note with any time in it.
        assertTrue(time, time.matches(a.getString(R.string.note_update_at, "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }
}
