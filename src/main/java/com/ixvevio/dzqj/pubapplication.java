/*
 * Holds the state every screen shares and the calls they make to the app's server. onCreate sets
 * the language, the server domain and the video folder, loads the saved user from the local SQLite
 * table and builds the OSS client. Requests start from pubparams, which adds the category number,
 * user, app name, date and two MD5 signatures. postdata then sends them to readdomain(), which is
 * the server-supplied user domain once it is set and the built-in one before that. Replies are XML
 * and are parsed into fields; readwebauyousetdatatoxml sets fields by reflection from the names in
 * SETTINGS.
 */
package com.ixvevio.dzqj;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.ixvevio.dzqj.tools.MD5;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The application object: the state every screen shares, the local rules they use and the
 * requests to the app's server (a form POST to the domain + c_read_pubxml_url for reads or
 * c_save_pubdata_m_url for saves, named by c_lb and signed with c_ac/c_ac2).
 */
public class pubapplication extends Application {

	// 当前用户（""为未登录），登录时保存在本地用户表
	public String c_pub_cur_user = "", c_pub_cur_name = "", c_pub_cur_pic = "", c_pub_cur_rsgy = "";
	public String c_pub_cur_mob = "", c_pub_cur_sex = "", c_pub_cur_uservip = "";
	public String c_pub_user_zxfalg = "0";	// "1"=账号已注销，需退出登录
	public String c_tmp_jfval_flag = "0";
	public int c_pub_cur_displaymetrics = 480;	// 480=尚未测量
	public int c_pub_cur_displaymetrics_h = 800;
	/**
	 * c_cur_useradset becomes 1 only after webuseraddatatoxml has parsed a user reply.
	 */
	public int c_cur_auyouset = 0, c_cur_useradset = 0;
	public int c_cur_language = 1;	// 1中文，2英文
	public boolean c_pub_tmp_boolean = false;

	// 服务器设置（readwebauyousetdatatoxml按名称设置SETTINGS中的字段）
	public String c_cur_cj_mainxllm = "31,41,61,45,62", c_cur_cj_maintag = "0";
	public String c_cur_main_dthint = "请柬、贺卡、视频，一键制作", c_cur_main_dthint_en = "Invitations, cards and videos";
	public String c_cur_main_showgn = "0";
	public String c_cur_cjcj_issp = "1", c_cur_cjcj_isdz = "1", c_cur_cjcj_issj = "1", c_cur_cjcj_isxcs = "1", c_cur_cjcj_isdgxc = "1";
	public String c_cur_dhcd_flag = "", c_cur_show_mbzt = "0";
	public String c_cur_tz_flag_a = "0", c_cur_tz_flag_c = "0", c_cur_tz_flag_e = "0";
	public String c_cur_tz_azurl_a = "", c_cur_tz_azurl_c = "", c_cur_tz_azurl_e = "";
	public String c_cur_tz_pic_a = "", c_cur_tz_pic_c = "", c_cur_tz_pic_e = "";
	public String c_cur_yhmhd_url = "", c_cur_reg_mobflag = "0", c_cur_tz_userlist = "", c_cur_tz_usertext = "";
	public String c_cur_wbyzs_domain = "", c_cur_wcjzs_domain = "", c_cur_mbzs_domain = "";
	public String c_wcj_sortmenu_tpsj = "", c_cur_tytk_flag = "0", c_cur_tytk_url = "";
	public String c_pub_App_updatemode = "2", updatehttp = "", down_file = "";
	public String c_cur_wzshow_domain = "", c_cur_user_domain = "", c_cur_video_domain = "";
	public String c_cur_wcj_domain = "", c_cur_wby_domain = "", c_wyx_admin_coop = "/admin/";
	public int c_cur_infoshowfs = 1;
	/**
	 * This lists the public fields a settings reply may overwrite; an element whose name is not
	 * here is ignored. Reflection sets each listed value as a String, so each entry reached that
	 * way must name a public String field. c_cur_infoshowfs is an int, and it is caught by its own
	 * branch before this list is checked.
	 */
	private static final String[] SETTINGS = {"c_cur_cj_mainxllm", "c_cur_cj_maintag", "c_cur_main_dthint",
			"c_cur_main_dthint_en", "c_cur_main_showgn", "c_cur_cjcj_issp", "c_cur_cjcj_isdz", "c_cur_cjcj_issj",
			"c_cur_cjcj_isxcs", "c_cur_cjcj_isdgxc", "c_cur_dhcd_flag", "c_cur_show_mbzt", "c_cur_tz_flag_a",
			"c_cur_tz_flag_c", "c_cur_tz_flag_e", "c_cur_tz_azurl_a", "c_cur_tz_azurl_c", "c_cur_tz_azurl_e",
			"c_cur_tz_pic_a", "c_cur_tz_pic_c", "c_cur_tz_pic_e", "c_cur_yhmhd_url", "c_cur_reg_mobflag",
			"c_cur_tz_userlist", "c_cur_tz_usertext", "c_cur_wbyzs_domain", "c_cur_wcjzs_domain", "c_cur_mbzs_domain",
			"c_wcj_sortmenu_tpsj", "c_cur_tytk_flag", "c_cur_tytk_url", "c_pub_App_updatemode", "updatehttp",
			"down_file", "c_cur_wzshow_domain", "c_cur_user_domain", "c_cur_video_domain", "c_cur_wcj_domain",
			"c_cur_wby_domain", "c_wyx_admin_coop", "c_cur_infoshowfs"};

	// 专题、精品合集缓存
	public String c_wcj_sortmenu_soutag = "", c_wcj_sortmenu_soutag_en = "", c_wcj_sortmenu_tagpic = "";
	public volatile String c_cur_tmp_webhlallxml = "";

	// 服务器地址（c_pub_webdomain_m取自设置pub_webdomain_m）
	public String c_pub_webdomain_m = "", c_pub_cur_webmain_m = "";
	/**
	 * Both are paths appended to readdomain(). Reads go to the first, and registration and
	 * server-side deletion go to the second.
	 */
	public String c_read_pubxml_url = "/pub/readxml", c_save_pubdata_m_url = "/pub/savedata";
	public String c_moren_webuseragent = "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";

	// 阿里云OSS
	public String alioss_curExpir = "", alioss_curKeyId = "", alioss_bucketname = "", alioss_uploadfs = "";
	/**
	 * Built in onCreate. readaliyunsts replaces it only after fresh credentials have arrived.
	 */
	public OSS alioss_oss;

	// 本地视频
	public String VIDEO_TEMP_MYPATH = "";
	public String c_cur_loc_mp4url;	// Listmp4Loc选中的MP4路径，null为未选

	private static final String DB_NAME = "dzqj.db";
	/**
	 * checktablecolumn adds any of these columns that are missing. readlocuser selects the same
	 * seven, in this order.
	 */
	private static final String[] USER_COLUMNS = {"c_uid", "c_name", "c_pic", "c_rsgy", "c_mob", "c_sex", "c_vip"};
	/**
	 * Posts work to the UI thread, so the toast helpers can be called from any thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		// 设备语言：中文为1，其它为2
		c_cur_language = Locale.getDefault().getLanguage().equals("zh") ? 1 : 2;
		// Sets the domain every request uses until settings supply c_cur_user_domain.
		c_pub_webdomain_m = getResources().getString(R.string.pub_webdomain_m);
		File videodir = new File(getFilesDir(), "video");
		// The folder is ensured on every start; mkdirs does nothing when it already exists. The
		// trailing separator added next lets callers append a bare file name.
		videodir.mkdirs();
		VIDEO_TEMP_MYPATH = videodir.getAbsolutePath() + File.separator;
		// Loads the saved login before any screen reads c_pub_cur_user. readlocuser also adds any
		// missing table columns first.
		readlocuser();
		// null means there is no ready token, so the provider asks the server through readstsdata
		// whenever the SDK wants credentials.
		alioss_oss = newossclient(null);
	}

	/* ---------- 本地规则 ---------- */

	// 1: yyyy-MM-dd，其它: yyyy-MM-dd HH:mm:ss
	public String GetNowDate(int fs) {
		// Uses the device's default time zone. Any fs other than 1 gives the full timestamp.
		String pattern = fs == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	// 两个日期相差的整天数（to - from）
	public long dateDiff(String from, String to, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// UTC keeps a daylight-saving change from turning a 24-hour span into 23 hours.
			// Integer division truncates toward zero, so a 36-hour gap gives 1 and a reversed
			// order gives a negative count. Text that can't be parsed gives 0, the same as two
			// equal dates.
			return (format.parse(to).getTime() - format.parse(from).getTime()) / 86400000L;
		} catch (ParseException e) {
			return 0;
		}
	}

	public String dateToWeek(String date) {
		try {
			// Parses yyyy-MM-dd and formats the result as the full Chinese weekday name, such as
			// 星期一. A malformed date gives "".
			return new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return "";
		}
	}

	public boolean isNum(String s) {
		// The regex rejects signs, spaces and the empty string. Integer.valueOf then rejects digit
		// strings above 2147483647, so "2147483648" is false, while "007" is true.
		if (!s.matches("[0-9]+")) return false;
		try {
			Integer.valueOf(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// 自动注册的账号只能是字母、数字和下划线
	public boolean ischkreguserid(String userid) {
		// The + needs at least one character, so "" is rejected.
		return userid.matches("[A-Za-z0-9_]+");
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public long getFileSize(File file) {
		// File.length() returns 0 for a file that does not exist.
		return file.length();
	}

	public void showpubToast(final String text) {
		// Posting to mainHandler lets worker threads show a toast without touching the UI
		// themselves.
		mainHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(pubapplication.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 指定显示时长（毫秒），到时前重复显示
	public void showpubToast(final String text, int duration) {
		// The same toast is shown again every 3000 ms until the deadline passes, and then it is
		// cancelled. For duration 7000 it is shown at 0, 3 and 6 seconds and cancelled at the
		// 9-second check. A duration of 0 or less cancels it on the first run without showing it.
		final long end = SystemClock.uptimeMillis() + duration;
		final Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		mainHandler.post(new Runnable() {
			public void run() {
				if (SystemClock.uptimeMillis() < end) {
					toast.show();
					mainHandler.postDelayed(this, 3000);
				} else {
					toast.cancel();
				}
			}
		});
	}

	/**
	 * The caller's context is used rather than this Application, because a dialog needs a window
	 * token that an Activity context carries.
	 */
	public void showpubDialog(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	// 闪烁（period毫秒一次）
	public void startFlick(View view, int period) {
		// Fades from opaque to transparent over period ms. REVERSE then fades it back, repeating
		// until stopFlick clears it, so one full blink takes 2 × period.
		Animation flick = new AlphaAnimation(1, 0);
		flick.setDuration(period);
		flick.setRepeatCount(Animation.INFINITE);
		flick.setRepeatMode(Animation.REVERSE);
		view.startAnimation(flick);
	}

	public void stopFlick(View view) {
		view.clearAnimation();
	}

	public void exitmain() {
		// Ends the process at once. Activities get no further callbacks and all fields here are
		// lost, but the local user table stays on disk.
		Process.killProcess(Process.myPid());
	}

	/* ---------- 本地用户表 ---------- */

	private SQLiteDatabase opendb() {
		SQLiteDatabase db = openOrCreateDatabase(DB_NAME, MODE_PRIVATE, null);
		// The table starts with only c_uid. The other columns come from checktablecolumn, so
		// anything reading them must run that first, as readlocuser does. Each caller closes the
		// database it opens.
		db.execSQL("CREATE TABLE IF NOT EXISTS userinfo (c_uid TEXT)");
		return db;
	}

	// 检查用户数据表是否存在该字段，没有就添加
	public void checktablecolumn() {
		SQLiteDatabase db = opendb();
		try {
			List<String> columns = new ArrayList<String>();
			// In table_info, column 1 of each row holds the column name.
			Cursor cursor = db.rawQuery("PRAGMA table_info(userinfo)", null);
			try {
				while (cursor.moveToNext()) columns.add(cursor.getString(1));
			} finally {
				cursor.close();
			}
			for (String column : USER_COLUMNS) {
				// New columns get DEFAULT '', so rows that already exist read "" in them rather
				// than null.
				if (!columns.contains(column)) db.execSQL("ALTER TABLE userinfo ADD COLUMN " + column + " TEXT DEFAULT ''");
			}
		} finally {
			db.close();
		}
	}

	private void readlocuser() {
		checktablecolumn();
		SQLiteDatabase db = opendb();
		try {
			// Takes one row with a non-empty c_uid. The query does not fix which row comes first
			// when several are stored. With no matching row, the fields stay "".
			Cursor cursor = db.rawQuery("SELECT c_uid,c_name,c_pic,c_rsgy,c_mob,c_sex,c_vip FROM userinfo WHERE c_uid<>? LIMIT 1", new String[] {""});
			try {
				if (cursor.moveToFirst()) {
					c_pub_cur_user = cursor.getString(0);
					c_pub_cur_name = cursor.getString(1);
					c_pub_cur_pic = cursor.getString(2);
					c_pub_cur_rsgy = cursor.getString(3);
					c_pub_cur_mob = cursor.getString(4);
					c_pub_cur_sex = cursor.getString(5);
					c_pub_cur_uservip = cursor.getString(6);
				}
			} finally {
				cursor.close();
			}
		} finally {
			db.close();
		}
	}

	public void userlogout() {
		SQLiteDatabase db = opendb();
		try {
			// Only the current user's row is deleted. The in-memory fields are then cleared, and
			// c_pub_user_zxfalg is reset so the next login starts from "0".
			db.delete("userinfo", "c_uid=?", new String[] {c_pub_cur_user});
		} finally {
			db.close();
		}
		c_pub_cur_user = c_pub_cur_name = c_pub_cur_pic = c_pub_cur_rsgy = "";
		c_pub_cur_mob = c_pub_cur_sex = c_pub_cur_uservip = "";
		c_pub_user_zxfalg = "0";
	}

	/* ---------- 服务器请求 ---------- */

	private String readdomain() {
		// Until settings fill c_cur_user_domain, requests go to the built-in pub_webdomain_m. The
		// OSS client built in onCreate takes whichever domain applies at that moment.
		return c_cur_user_domain.length() > 0 ? c_cur_user_domain : c_pub_webdomain_m;
	}

	// 每个请求都带的参数：类别号、用户、应用、日期和签名
	private Map<String, String> pubparams(String lb, String uid, boolean save) {
		// The app name is "a" followed by the name_lm resource string.
		String app = "a" + getResources().getString(R.string.name_lm);
		String date = GetNowDate(1);
		Map<String, String> params = new HashMap<String, String>();
		params.put("c_lb", lb);
		params.put("c_uid", uid);
		params.put("c_app", app);
		params.put("c_sjc", "" + System.currentTimeMillis());
		// For reads, c_ac covers only the day. For saves, it covers the category plus the day.
		// c_ac2 covers category, user and app, so changing any of these changes the signatures.
		// c_acdate sends the day and c_sjc the milliseconds.
		params.put("c_ac", MD5.lowMD5(save ? "ixvevio_savepuddata_" + lb + date : "ixvevio_pubdata_" + date));
		params.put("c_ac2", MD5.lowMD5("wyx_" + lb + uid + app));
		params.put("c_acdate", date);
		return params;
	}

	// 同步请求，失败时返回""
	private String postdata(String path, Map<String, String> params) {
		try {
			// Timeouts are fixed at 6 seconds. A network IOException and an HTTP error both come
			// back as "", the same value an empty reply gives. The marker check ignores case.
			String result = pubfunc.sendPostRequest(readdomain() + path, params, "utf-8", 6);
			return result.equalsIgnoreCase("http_error_400") ? "" : result;
		} catch (IOException e) {
			return "";
		}
	}

	// 异步请求，HTTP错误也作为onFailure
	private void postdata(Map<String, String> params, final pubfunc.OkHttpUrlCallback callback) {
		// This overload always posts to the read path. The callback runs on OkHttp's background
		// thread, not the UI thread.
		pubfunc.newPostCall(readdomain() + c_read_pubxml_url, params, "utf-8", 6).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				callback.onFailure(e);
			}

			public void onResponse(Call call, Response response) throws IOException {
				try {
					// A non-2xx status reaches onFailure as, for example, "http_error_500". The
					// finally block closes the response after the callback returns.
					if (response.isSuccessful()) callback.onResponse(response.body().string());
					else callback.onFailure(new IOException("http_error_" + response.code()));
				} finally {
					response.close();
				}
			}
		});
	}

	private Map<String, String> settingparams(int mode) {
		// Settings are category 20, requested for the current user.
		Map<String, String> params = pubparams("20", c_pub_cur_user, false);
		params.put("c_lana", "" + c_cur_language);
		// Only mode 2 sends "1"; any other mode sends "".
		params.put("c_randomize", mode == 2 ? "1" : "");
		return params;
	}

	// 读取App设置
	public String readwebauyousetdata() {
		return postdata(c_read_pubxml_url, settingparams(1));
	}

	// mode 1首次，mode 2为失败后的重试
	public void readwebauyousetdata(int mode, pubfunc.OkHttpUrlCallback callback) {
		postdata(settingparams(mode), callback);
	}

	// 把设置写入字段；文档有误时返回"@error@"，否则返回升级提示（没有时为""）
	public String readwebauyousetdatatoxml(String xml) {
		try {
			Element root = xmlroot(xml);
			// The root element must be auyouset. Any parse or reflection error returns "@error@",
			// but fields set before the error keep their new values.
			if (!root.getNodeName().equals("auyouset")) return "@error@";
			String updatetext = "";
			for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node.getNodeType() != Node.ELEMENT_NODE) continue;
				// The text is trimmed before use, so whitespace around a value is never stored.
				String name = node.getNodeName(), value = node.getTextContent().trim();
				if (name.equals("c_pub_App_updatetext")) {
					updatetext = value;
				} else if (name.equals("c_cur_infoshowfs")) {
					// A value that isn't numeric leaves the old c_cur_infoshowfs in place.
					if (isNum(value)) c_cur_infoshowfs = Integer.parseInt(value);
				} else if (Arrays.asList(SETTINGS).contains(name)) {
					// A name that is listed but has no matching public field throws here, and the
					// catch returns "@error@".
					getClass().getField(name).set(this, value);
				}
			}
			return updatetext;
		} catch (Exception e) {
			return "@error@";
		}
	}

	// 解析XML文本，返回根元素
	private static Element xmlroot(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	// 第一个name元素的内容（没有时抛出异常）
	private static String tagtext(Element root, String name) {
		// item(0) is null when the tag is absent, so getTextContent throws. Every caller catches
		// Exception and treats that as a bad reply.
		return root.getElementsByTagName(name).item(0).getTextContent();
	}

	// 读取用户扩展数据（同步），并写入字段
	public String readwebuseraddata(String lb, String uid) {
		String xml = postdata(c_read_pubxml_url, pubparams(lb, uid, false));
		// The fields change only if the reply parses. The raw XML, or "" on failure, is returned
		// either way.
		webuseraddatatoxml(xml);
		return xml;
	}

	public void readwebuseraddata(String lb, String uid, pubfunc.OkHttpUrlCallback callback) {
		postdata(pubparams(lb, uid, false), callback);
	}

	public boolean webuseraddatatoxml(String xml) {
		try {
			Element root = xmlroot(xml);
			// Both tags must be present. c_pub_user_zxfalg is written before the second tag is
			// read, so a reply that has only the first tag still changes it before returning
			// false.
			c_pub_user_zxfalg = tagtext(root, "c_pub_user_zxfalg").trim();
			c_tmp_jfval_flag = tagtext(root, "c_tmp_jfval_flag").trim();
			c_cur_useradset = 1;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Adds the list filters to the common parameters. Each one is sent whether it is empty or not.
	 */
	private Map<String, String> hlqjparams(String lb, String uid, String id, String sort, String flag, String xl,
			String type, String tag, String showtag, String lana, String cynum, String title, String istj, String key,
			String inum, String page, String order) {
		Map<String, String> params = pubparams(lb, uid, false);
		params.put("c_id", id);
		params.put("c_sort", sort);
		params.put("c_flag", flag);
		params.put("c_xl", xl);
		params.put("c_type", type);
		params.put("c_tag", tag);
		params.put("c_showtag", showtag);
		params.put("c_lana", lana);
		params.put("c_cynum", cynum);
		params.put("c_title", title);
		params.put("c_istj", istj);
		params.put("c_key", key);
		params.put("i_num", inum);
		params.put("page", page);
		params.put("c_order", order);
		return params;
	}

	// 请柬列表（按编号、栏目列表、语言筛选，分页）
	public String readwebhlqjdata(String lb, String uid, String id, String sort, String flag, String xl, String type,
			String tag, String showtag, String lana, String cynum, String title, String istj, String key, String inum,
			String page, String order) {
		return postdata(c_read_pubxml_url, hlqjparams(lb, uid, id, sort, flag, xl, type, tag, showtag, lana, cynum,
				title, istj, key, inum, page, order));
	}

	// 不带标题条件的写法
	public String readwebhlqjdata(String lb, String uid, String id, String sort, String flag, String xl, String type,
			String tag, String showtag, String lana, String cynum, String istj, String key, String inum, String page,
			String order) {
		// Sends an empty title, so no title filter applies.
		return readwebhlqjdata(lb, uid, id, sort, flag, xl, type, tag, showtag, lana, cynum, "", istj, key, inum,
				page, order);
	}

	public void readwebhlqjdata(String lb, String uid, String id, String sort, String flag, String xl, String type,
			String tag, String showtag, String lana, String cynum, String title, String istj, String key, String inum,
			String page, String order, int mode, pubfunc.OkHttpUrlCallback callback) {
		Map<String, String> params = hlqjparams(lb, uid, id, sort, flag, xl, type, tag, showtag, lana, cynum, title,
				istj, key, inum, page, order);
		// Added after hlqjparams, so mode 2 asks for "1" and any other mode sends "".
		params.put("c_randomize", mode == 2 ? "1" : "");
		postdata(params, callback);
	}

	// 专题标签列表
	public String readwebztmbdata(String uid, String tag, String flag, String sort, String xl, String type, String key,
			String inum, String page, String randomize) {
		Map<String, String> params = pubparams("23", uid, false);
		params.put("c_tag", tag);
		params.put("c_flag", flag);
		params.put("c_sort", sort);
		params.put("c_xl", xl);
		params.put("c_type", type);
		params.put("c_key", key);
		params.put("i_num", inum);
		params.put("page", page);
		// randomize is passed through as given. The other calls derive it from a mode number
		// instead.
		params.put("c_randomize", randomize);
		return postdata(c_read_pubxml_url, params);
	}

	// 账号数量：0为不存在，-1为无法查询
	public int checkuserid(String lb, String uid) {
		// The trimmed reply must be a plain int, so " 2 " gives 2. A failure ("") or any other
		// text gives -1.
		String result = postdata(c_read_pubxml_url, pubparams(lb, uid, false)).trim();
		return isNum(result) ? Integer.parseInt(result) : -1;
	}

	public String userregdata(String uid, String pwd, String name, String pic, String tjuser, String areaid, String mob,
			String sex, String email, String qq, String wx, String rsgy, String birth, String regfs) {
		// Registration is category 2. It uses the save signature and posts to the save path.
		Map<String, String> params = pubparams("2", uid, true);
		params.put("c_pwd", pwd);
		params.put("c_name", name);
		params.put("c_pic", pic);
		params.put("c_tjuser", tjuser);
		params.put("c_areaid", areaid);
		params.put("c_mob", mob);
		params.put("c_sex", sex);
		params.put("c_email", email);
		params.put("c_qq", qq);
		params.put("c_wx", wx);
		params.put("c_rsgy", rsgy);
		params.put("c_birth", birth);
		params.put("c_regfs", regfs);
		return postdata(c_save_pubdata_m_url, params);
	}

	// 查询可用的主站地址（异步）
	public void readpingwebserver() {
		new Thread(new Runnable() {
			public void run() {
				// This runs on its own thread because postdata blocks. Only a reply starting with
				// "http" replaces c_pub_cur_webmain_m, so a failure ("") keeps the old value.
				String address = postdata(c_read_pubxml_url, pubparams("0", c_pub_cur_user, false)).trim();
				if (address.startsWith("http")) c_pub_cur_webmain_m = address;
			}
		}).start();
	}

	/* ---------- 阿里云OSS ---------- */

	// 向服务器取STS临时凭证
	private OSSFederationToken readstsdata() {
		try {
			// Credentials are category 35. All six tags must be present.
			Element root = xmlroot(postdata(c_read_pubxml_url, pubparams("35", c_pub_cur_user, false)));
			String keyid = tagtext(root, "c_keyid");
			String secret = tagtext(root, "c_keysecret");
			String token = tagtext(root, "c_token");
			String expiration = tagtext(root, "c_expiration");
			// The bucket, upload mode, key id and expiry are stored before the expiration is
			// parsed. A non-numeric expiration still returns null but leaves these fields changed.
			alioss_bucketname = tagtext(root, "c_bucket");
			alioss_uploadfs = tagtext(root, "c_uploadfs");
			alioss_curKeyId = keyid;
			alioss_curExpir = expiration;
			return new OSSFederationToken(keyid, secret, token, Long.parseLong(expiration));
		} catch (Exception e) {
			return null;
		}
	}

	// 对象存储在服务器上（路径方式带bucket）；first为刚取得的凭证，先用它，之后（或为null时）向服务器取
	private OSS newossclient(final OSSFederationToken first) {
		ClientConfiguration conf = new ClientConfiguration();
		// Path-style addressing puts the bucket in the path instead of the host name, since the
		// endpoint is readdomain().
		conf.setPathStyleAccessEnable(true);
		return new OSSClient(this, readdomain(), new OSSFederationCredentialProvider() {
			private OSSFederationToken given = first;

			@Override
			public OSSFederationToken getFederationToken() {
				// A ready token is handed out once, then cleared so it is not reused. Every later
				// request asks the server, and a failed fetch gives the SDK null.
				OSSFederationToken token = given != null ? given : readstsdata();
				given = null;
				return token;
			}
		}, conf);
	}

	// 刷新STS凭证和OSS客户端（异步）
	public void readaliyunsts() {
		new Thread(new Runnable() {
			public void run() {
				OSSFederationToken token = readstsdata();
				// The client is replaced only when new credentials arrived. On failure the old
				// client stays.
				if (token != null) alioss_oss = newossclient(token);
			}
		}).start();
	}

	// 新上传文件的对象路径：uploadvideo/年/时间+随机数.扩展名（类别12为视频，App只上传视频，其余参数视频不用）
	public String readaliyunuploadpath(String a, String b, String c, String localpath, int lb, String f, String g) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		// For "/x/clip.MP4" the extension is ".mp4". A path with no dot, or with its only dot at
		// index 0, gets no extension.
		String ext = localpath.lastIndexOf(".") > 0 ? localpath.substring(localpath.lastIndexOf(".")).toLowerCase() : "";
		// The name is the 14-digit time plus a 3-digit random number from 000 to 999. The folder
		// is the first four digits of the time, which are the year.
		String name = time + String.format(Locale.CHINA, "%03d", (int) (Math.random() * 1000)) + ext;
		return "uploadvideo/" + time.substring(0, 4) + "/" + name;
	}

	// SDK方式删除对象
	public void deluserfilesdk(String key, int fs) {
		try {
			// This runs on the calling thread. Failures are only printed, so the caller gets no
			// signal.
			alioss_oss.deleteObject(new DeleteObjectRequest(alioss_bucketname, key));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请服务器删除对象
	public void deluserphotofile(String key) {
		// Deletion is category 42 and uses the save signature. The reply is not read.
		Map<String, String> params = pubparams("42", c_pub_cur_user, true);
		params.put("c_url", key);
		postdata(c_save_pubdata_m_url, params);
	}
}
