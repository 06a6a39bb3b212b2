/*
 * Calls pubapplication and pubfunc directly, with no screen, against the Stub rule's server. The
 * tests cover the date and number helpers and the parsing of the settings and user-ad XML
 * documents into fields. They also cover account registration, paged list queries, the OSS
 * credential fetch with an upload and deletion, and a POST whose signature the server refuses.
 * Each test reads the application from stub.app.
 */
package com.ixvevio.dzqj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PubapplicationTest {
    @Rule public Stub stub = new Stub();

    @Test
    public void dateAndNumberRules() {
        pubapplication app = stub.app;
        // dateDiff gives the second date minus the first in days; across a leap-year end of
        // February, three days apart counts 3 because the 29th is included.
        assertEquals(3, app.dateDiff("2024-02-27", "2024-03-01", "yyyy-MM-dd"));
        assertEquals(2, app.dateDiff("2025-12-31", "2026-01-02", "yyyy-MM-dd"));
        // Reversing the order gives a negative count.
        assertEquals(-2, app.dateDiff("2026-01-02", "2025-12-31", "yyyy-MM-dd"));
        assertEquals(0, app.dateDiff(app.GetNowDate(1), app.GetNowDate(1), "yyyy-MM-dd"));
        // Only strings made entirely of digits count as numbers, so the empty string does not.
        assertFalse(app.isNum(""));
        assertTrue(app.isNum("12"));
        assertFalse(app.isNum("1a"));
    }

    @Test
    public void settingsDocumentSetsTheFields() {
        pubapplication app = stub.app;
        String update = app.readwebauyousetdatatoxml("<auyouset><c_cur_main_showgn>135</c_cur_main_showgn>"
                + "<c_cur_cj_mainxllm>32,42,62,46,61</c_cur_cj_mainxllm><c_cur_infoshowfs>2</c_cur_infoshowfs>"
                + "<c_pub_App_updatetext>有新版本</c_pub_App_updatetext><c_pub_cur_user>x</c_pub_cur_user></auyouset>");
        // The call returns the c_pub_App_updatetext value from the document.
        assertEquals("有新版本", update);
        assertEquals("135", app.c_cur_main_showgn);
        assertEquals("32,42,62,46,61", app.c_cur_cj_mainxllm);
        assertEquals(2, app.c_cur_infoshowfs);
        // c_pub_cur_user is not set from the document, so it stays empty.
        assertEquals("", app.c_pub_cur_user);
        // A document without update text returns the empty string.
        assertEquals("", app.readwebauyousetdatatoxml("<auyouset><c_cur_show_mbzt>2</c_cur_show_mbzt></auyouset>"));

        assertEquals("@error@", app.readwebauyousetdatatoxml(""));
        assertEquals("@error@", app.readwebauyousetdatatoxml("<data><c_cur_main_showgn>1</c_cur_main_showgn></data>"));
        assertEquals("135", app.c_cur_main_showgn);
    }

    @Test
    public void userAdDocumentSetsTheLogoutFlag() {
        pubapplication app = stub.app;
        // The call returns true when fields were read, and it sets c_cur_useradset to 1.
        assertTrue(app.webuseraddatatoxml(
                "<useradset><c_pub_user_zxfalg>1</c_pub_user_zxfalg><c_tmp_jfval_flag>2</c_tmp_jfval_flag></useradset>"));
        assertEquals("1", app.c_pub_user_zxfalg);
        assertEquals("2", app.c_tmp_jfval_flag);
        assertEquals(1, app.c_cur_useradset);
        app.c_cur_useradset = 0;
        // An empty useradset element returns false and leaves the flag at 0.
        assertFalse(app.webuseraddatatoxml("<useradset/>"));
        assertEquals(0, app.c_cur_useradset);

        // readwebuseraddata fetches the user-ad document from the server and applies the same
        // fields.
        app.readwebuseraddata("18", "demo02");
        assertEquals("1", app.c_pub_user_zxfalg);
    }

    @Test
    public void registeredAccountIsFound() {
        pubapplication app = stub.app;
        // checkuserid gives 0 before registration and 1 after, and userregdata returns "1" on
        // success.
        assertEquals(0, app.checkuserid("1", "guest2026"));
        assertEquals("1", app.userregdata("guest2026", "654321", "匿名用户", "", "demo01", "9000", "", "女",
                "", "", "", "", "", "1"));
        assertEquals(1, app.checkuserid("1", "guest2026"));
    }

    @Test
    public void listIsFilteredAndPaged() {
        pubapplication app = stub.app;
        // The page size 2 and page number 1 near the end split the three matching rows, so page 1
        // holds two.
        String page1 = app.readwebhlqjdata("46", "", "", "1,2,3", "0", "", "", "", "", "1", "", "", "0", "", "2", "1", "1");
        assertTrue(page1, page1.contains("<date_count>2</date_count>"));
        assertTrue(page1.contains("<c_id>1001</c_id>") && page1.contains("<c_id>1003</c_id>"));
        String page2 = app.readwebhlqjdata("46", "", "", "1,2,3", "0", "", "", "", "", "1", "", "0", "", "2", "2", "1");
        assertTrue(page2, page2.contains("<date_count>1</date_count>") && page2.contains("<c_id>1005</c_id>"));
        String byId = app.readwebhlqjdata("46", "", "1006", "", "", "", "", "", "", "", "", "", "", "20", "1", "1");
        assertTrue(byId.contains("<date_count>1</date_count>") && byId.contains("新春贺卡"));
    }

    private int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only the status code is read, and the connection is released in finally.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void uploadThenDeleteThroughTheOssSdk() throws Exception {
        pubapplication app = stub.app;
        OSS before = app.alioss_oss;
        app.readaliyunsts();
        // The client is replaced later, so the test polls up to 100 times at 50 ms, about 5 s.
        for (int i = 0; i < 100 && app.alioss_oss == before; i++) Thread.sleep(50);
        assertNotSame(before, app.alioss_oss);
        assertEquals("dzqj-video", app.alioss_bucketname);
        // The expiry is in seconds since the epoch and must lie in the future.
        assertTrue(Long.parseLong(app.alioss_curExpir) > System.currentTimeMillis() / 1000);

        // The key takes the form uploadvideo/, a four-digit folder, then a 17-digit name ending in
        // .mp4.
        String key = app.readaliyunuploadpath("", "", "0", "/sdcard/a.mp4", 12, "", "");
        assertTrue(key, key.matches("uploadvideo/\\d{4}/\\d{17}\\.mp4"));
        String url = stub.server.baseUrl() + "/dzqj-video/" + key;
        assertEquals(200, app.alioss_oss.putObject(new PutObjectRequest(app.alioss_bucketname, key,
                "video".getBytes(StandardCharsets.UTF_8))).getStatusCode());
        assertEquals(200, status(url));
        // Deleting through the SDK makes the same URL answer 404.
        app.deluserfilesdk(key, 1);
        assertEquals(404, status(url));
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_lb", "46");
        params.put("c_acdate", stub.app.GetNowDate(1));
        // This c_ac does not match the request's signature, so the server answers 400, which
        // sendPostRequest reports as "http_error_400".
        params.put("c_ac", "0123456789abcdef0123456789abcdef");
        assertEquals("http_error_400", pubfunc.sendPostRequest(stub.server.baseUrl() + stub.app.c_read_pubxml_url,
                params, "utf-8", 6));
    }
}
