// Stand-in for the app's server, which can't be had: answers the app's /pub/readxml and /pub/savedata requests from stubs/server/data.xml and serves an OSS-like object store.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A small HTTP server that plays the app's server for manual runs and tests.
 * Reads and saves work on an in-memory copy of the data file; objects are kept in memory.
 * The README says how the app calls it.
 */
public final class StubServer {

    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
    private static final String XML_TYPE = "text/xml; charset=utf-8";
    private static final String TEXT_TYPE = "text/plain; charset=utf-8";

    private static final String[] HLQJ_FIELDS = {"c_id", "c_sort", "c_xl", "c_type", "c_sceneid",
        "c_sceneurl", "c_title", "c_pic", "c_price", "c_dzcount", "c_formset", "c_addset", "c_xcsset",
        "c_smurl", "c_dzurl", "c_isglid", "c_ptnum", "c_cynum", "c_tag", "c_pagew", "c_pageh"};
    private static final String[] ZTMB_FIELDS = {"c_tag", "c_showtag", "c_lana", "c_ico"};
    private static final String[] WTSP_FIELDS = {"c_id", "c_linkid", "c_uid", "c_adtxt", "c_yjprice",
        "c_zfprice", "c_url", "c_date", "c_flag", "c_type", "c_zzfs", "c_spbb", "c_dzyy", "c_czhy"};
    private static final String[] QJFZ_FIELDS = {"c_id", "c_type", "c_uid", "c_text", "c_price",
        "c_lmid", "c_clzt", "c_cdate", "c_czhy"};
    private static final String[] REGISTER_FIELDS = {"c_uid", "c_pwd", "c_name", "c_pic", "c_tjuser",
        "c_areaid", "c_mob", "c_sex", "c_email", "c_qq", "c_wx", "c_rsgy", "c_birth", "c_regfs"};
    /** c_lb values whose requests must carry a c_ac2. */
    private static final Set<String> AC2_REQUIRED = Set.of("39", "25", "41", "58");
    /** Query parameters that OSS V1 puts into the canonicalized resource. */
    private static final Set<String> SUB_RESOURCES = Set.of("acl", "uploads", "location", "cors",
        "logging", "website", "referer", "lifecycle", "delete", "append", "tagging", "objectMeta",
        "uploadId", "partNumber", "security-token", "position", "img", "style", "styleName",
        "replication", "replicationProgress", "replicationLocation", "cname", "bucketInfo", "comp",
        "qos", "live", "status", "vod", "startTime", "endTime", "symlink", "x-oss-process",
        "response-content-type", "response-content-language", "response-expires",
        "response-cache-control", "response-content-disposition", "response-content-encoding",
        "udf", "restore", "callback", "callback-var", "versionId", "sequential");

    /** One row of a data-file list: its child elements by name, and its owner attribute. */
    private record Row(String owner, Map<String, String> fields) {
        String get(String name) { return fields.getOrDefault(name, ""); }
    }
    private record Sts(String secret, String token, long expiresAt) {}
    private record StoredObject(byte[] data, String contentType, String etag) {}
    private record Reply(String contentType, String body) {}

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();

    private final String webmain;                    // null when the data file has none
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final String rawSettings;                // null unless <settings raw="..">
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<Row> hlqj, ztmb, wtsp, qjfz;
    private final String bucket, uploadfs;
    private final Map<String, Sts> issued = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();

    private StubServer(int port, Path dataFile) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(dataFile.toFile()).getDocumentElement();
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException("cannot read " + dataFile + ": " + e.getMessage(), e);
        }
        Element web = child(root, "webmain");
        webmain = web == null || web.getTextContent().isBlank() ? null : web.getTextContent().trim();
        Element set = child(root, "settings");
        rawSettings = set != null && set.hasAttribute("raw") ? set.getTextContent() : null;
        if (set != null) {
            for (Element e : children(set, null)) settings.put(e.getTagName(), e.getTextContent());
        }
        Element userList = child(root, "users");
        if (userList != null) {
            for (Element u : children(userList, "user")) {
                Map<String, String> attrs = new LinkedHashMap<>();
                for (int i = 0; i < u.getAttributes().getLength(); i++) {
                    Node a = u.getAttributes().item(i);
                    attrs.put(a.getNodeName(), a.getNodeValue());
                }
                users.put(u.getAttribute("c_uid"), attrs);
            }
        }
        hlqj = rows(root, "hlqj", "item");
        ztmb = rows(root, "ztmb", "item");
        wtsp = rows(root, "wtsp", "row");
        qjfz = rows(root, "qjfz", "row");
        Element sts = child(root, "sts");
        bucket = sts == null ? "" : sts.getAttribute("bucket");
        uploadfs = sts == null ? "" : sts.getAttribute("uploadfs");

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = any free port) with the data of the given file. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    /** "http://127.0.0.1:port", without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The fields an account was registered with, or null when there is no such account. */
    public Map<String, String> account(String uid) {
        return users.get(uid);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.xml");
        System.out.println("stub server on " + start(port, data).baseUrl());
    }

    // ---- dispatch -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("POST") && path.startsWith("/pub/")) {
                handleApp(ex, path);
            } else {
                handleStore(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 400, TEXT_TYPE, bytes("failed: " + e));
        } finally {
            ex.close();
        }
    }

    private void handleApp(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        boolean save = path.equals("/pub/savedata");
        if (!save && !path.equals("/pub/readxml")) {
            send(ex, 400, TEXT_TYPE, bytes("unknown path " + path));
            return;
        }
        String refusal = checkSignatures(form, save);
        Reply reply;
        synchronized (this) {
            reply = refusal != null ? null : save ? save(form) : read(form);
        }
        if (refusal == null && reply == null) refusal = "unknown c_lb " + form.get("c_lb");
        if (refusal != null) {
            send(ex, 400, TEXT_TYPE, bytes(refusal));
        } else {
            send(ex, 200, reply.contentType(), bytes(reply.body()));
        }
    }

    /** Returns why the request is refused, or null when its signatures are right. */
    private static String checkSignatures(Map<String, String> form, boolean save) {
        String date = get(form, "c_acdate");
        try {
            if (Math.abs(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date))) > 1) {
                return "c_acdate is not today, yesterday or tomorrow";
            }
        } catch (DateTimeParseException e) {
            return "bad c_acdate";
        }
        String lb = get(form, "c_lb");
        String ac = save ? md5("ixvevio_savepuddata_" + lb + date) : md5("ixvevio_pubdata_" + date);
        if (!ac.equals(get(form, "c_ac"))) return "wrong c_ac";
        String ac2 = get(form, "c_ac2");
        if (ac2.isEmpty()) return AC2_REQUIRED.contains(lb) ? "missing c_ac2" : null;
        String uid = get(form, "c_uid");
        String app = get(form, "c_app");
        String expected = switch (lb) {
            case "39" -> md5("wyx_dzxspbm_" + "39" + uid + app);
            case "25" -> md5("wyx_xjlslist_" + "25" + uid + get(form, "c_flag"));
            case "41" -> md5("wyx_updatespdzmb_" + get(form, "c_bmid") + "~" + app + "~" + uid);
            case "58" -> md5("wyx_xgzt_58" + get(form, "c_glid") + get(form, "c_gxfs") + uid + app);
            default -> md5("wyx_" + lb + uid + app);
        };
        return expected.equals(ac2) ? null : "wrong c_ac2";
    }

    // ---- reads ----------------------------------------------------------------------------

    /** Answers a read, or null for an unknown c_lb. */
    private Reply read(Map<String, String> form) {
        String uid = get(form, "c_uid");
        switch (get(form, "c_lb")) {
            case "0":
                return new Reply(TEXT_TYPE, webmain == null ? baseUrl() : webmain.replace("{base}", baseUrl()));
            case "20":
                return new Reply(XML_TYPE, rawSettings != null ? rawSettings : settingsDocument(get(form, "c_lana")));
            case "18": {
                Map<String, String> user = users.getOrDefault(uid, Map.of());
                return new Reply(XML_TYPE, "<useradset>"
                    + element("c_pub_user_zxfalg", orZero(user.get("zxfalg")))
                    + element("c_tmp_jfval_flag", orZero(user.get("jfval"))) + "</useradset>");
            }
            case "46": {
                String id = get(form, "c_id");
                List<String> sorts = List.of(get(form, "c_sort").split(","));
                String lana = get(form, "c_lana");
                List<Row> kept = new ArrayList<>();
                for (Row r : hlqj) {
                    if ((id.isEmpty() || r.get("c_id").equals(id))
                        && (get(form, "c_sort").isEmpty() || sorts.contains(r.get("c_sort")))
                        && (lana.isEmpty() || r.get("c_lana").equals(lana))) {
                        kept.add(r);
                    }
                }
                return list(kept, HLQJ_FIELDS, form);
            }
            case "23":
                return list(ztmb, ZTMB_FIELDS, form);
            case "1":
                return new Reply(TEXT_TYPE, users.containsKey(uid) ? "1" : "0");
            case "35":
                return new Reply(XML_TYPE, issueSts());
            case "39":
                return list(ownedBy(wtsp, uid), WTSP_FIELDS, form);
            case "25":
                return list(ownedBy(qjfz, uid), QJFZ_FIELDS, form);
            default:
                return null;
        }
    }

    /** The settings in the request's language: in English (c_lana 2) the hint is the English one. */
    private String settingsDocument(String lana) {
        StringBuilder sb = new StringBuilder("<auyouset>");
        settings.forEach((name, text) -> {
            if (lana.equals("2") && name.equals("c_cur_main_dthint")) text = settings.getOrDefault("c_cur_main_dthint_en", text);
            sb.append(element(name, text.replace("{base}", baseUrl())));
        });
        return sb.append("</auyouset>").toString();
    }

    private String issueSts() {
        String keyId = "STS." + randomHex(8);
        Sts sts = new Sts(randomHex(16), randomHex(24), System.currentTimeMillis() / 1000 + 3600);
        issued.put(keyId, sts);
        return "<sts>" + element("c_keyid", keyId) + element("c_keysecret", sts.secret())
            + element("c_token", sts.token()) + element("c_expiration", String.valueOf(sts.expiresAt()))
            + element("c_bucket", bucket) + element("c_uploadfs", uploadfs) + "</sts>";
    }

    private static List<Row> ownedBy(List<Row> rows, String uid) {
        return rows.stream().filter(r -> r.owner().equals(uid)).toList();
    }

    /** One page of rows as the list document; absent or empty fields are sent as "0". */
    private static Reply list(List<Row> rows, String[] fields, Map<String, String> form) {
        int size = positiveOr(form.get("i_num"), 20);
        int page = positiveOr(form.get("page"), 1);
        List<Row> shown = rows.stream().skip((long) (page - 1) * size).limit(size).toList();
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<data>\n");
        sb.append(element("date_count", String.valueOf(shown.size()))).append('\n');
        for (Row r : shown) {
            sb.append("<lists>");
            for (String f : fields) sb.append(element(f, orZero(r.get(f))));
            sb.append("</lists>\n");
        }
        return new Reply(XML_TYPE, sb.append("</data>\n").toString());
    }

    // ---- saves ----------------------------------------------------------------------------

    /** Answers a save ("1" done, "0" not done), or null for an unknown c_lb. */
    private Reply save(Map<String, String> form) {
        String uid = get(form, "c_uid");
        boolean done;
        switch (get(form, "c_lb")) {
            case "2": {
                done = !uid.isEmpty() && !users.containsKey(uid);
                if (done) {
                    Map<String, String> account = new LinkedHashMap<>();
                    for (String f : REGISTER_FIELDS) account.put(f, get(form, f));
                    users.put(uid, account);
                }
                break;
            }
            case "41": {
                Row row = findOwned(wtsp, get(form, "c_bmid"), uid);
                String url = get(form, "c_url");
                String gxfs = get(form, "c_gxfs");
                done = row != null && Set.of("1", "2", "3").contains(gxfs);
                if (done) {
                    switch (gxfs) {
                        case "1" -> row.fields().put("c_url", url);
                        case "2" -> row.fields().put("c_dzyy", url);
                        default -> row.fields().put("c_url", "0");
                    }
                }
                break;
            }
            case "58": {
                Row row = findOwned(qjfz, get(form, "c_glid"), uid);
                done = row != null && get(form, "c_gxfs").equals("1");
                if (done) row.fields().put("c_clzt", "1");
                break;
            }
            case "42": {
                String key = get(form, "c_url");
                done = objects.remove(key.startsWith("/") ? key.substring(1) : key) != null;
                break;
            }
            default:
                return null;
        }
        return new Reply(TEXT_TYPE, done ? "1" : "0");
    }

    private static Row findOwned(List<Row> rows, String id, String uid) {
        for (Row r : rows) {
            if (!id.isEmpty() && r.get("c_id").equals(id) && r.owner().equals(uid)) return r;
        }
        return null;
    }

    // ---- object store ---------------------------------------------------------------------

    private void handleStore(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        int slash = path.indexOf('/');
        String bucketName = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        if (bucket.isEmpty() || !bucketName.equals(bucket)) {
            ossError(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
            return;
        }
        // Requests on the bucket itself are refused here, whereas OSS answers a GET on a bucket
        // with a listing of its objects.
        if (key.isEmpty()) {
            ossError(ex, 403, "AccessDenied", "Only object requests are served here.");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        // Reads are served to anyone, and an Authorization header sent with them goes unchecked,
        // whereas OSS verifies the signature whenever that header is present; a Range header is
        // also ignored here, so the whole object always comes back with 200 where OSS answers 206.
        if (method.equals("GET") || method.equals("HEAD")) {
            StoredObject obj;
            synchronized (this) { obj = objects.get(key); }
            if (obj == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            ex.getResponseHeaders().set("ETag", obj.etag());
            ex.getResponseHeaders().set("x-oss-request-id", requestId());
            if (method.equals("HEAD")) ex.getResponseHeaders().set("Content-Length", String.valueOf(obj.data().length));
            send(ex, 200, obj.contentType(), obj.data());
            return;
        }
        // Only PUT and DELETE write here: POST uploads, multipart starts and appends get 405, a
        // PUT carrying partNumber and uploadId stores its body as the whole object instead of as a
        // part, and a PUT with x-oss-copy-source stores its empty body instead of copying, unlike
        // OSS.
        if (!method.equals("PUT") && !method.equals("DELETE")) {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            return;
        }
        String[] denial;
        synchronized (this) {
            denial = authenticate(ex, bucketName, key);
            if (denial == null && method.equals("PUT")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                // Content-MD5 is only signed, never compared with the body, so an upload that OSS
                // would refuse with InvalidDigest is stored here.
                String etag = "\"" + hex(digest("MD5", body)).toUpperCase() + "\"";
                objects.put(key, new StoredObject(body, type == null ? "application/octet-stream" : type, etag));
                ex.getResponseHeaders().set("ETag", etag);
            } else if (denial == null) {
                objects.remove(key);
            }
        }
        if (denial != null) {
            ossError(ex, 403, denial[0], denial[1]);
            return;
        }
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        send(ex, method.equals("PUT") ? 200 : 204, null, new byte[0]);
    }

    /** Checks the OSS V1 Authorization header; returns {code, message} when refused, else null. */
    private String[] authenticate(HttpExchange ex, String bucketName, String key) {
        var headers = ex.getRequestHeaders();
        String auth = headers.getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return new String[] {"AccessDenied", "Anonymous access is forbidden for this operation."};
        }
        String keyId = auth.substring(4, auth.lastIndexOf(':')).trim();
        String signature = auth.substring(auth.lastIndexOf(':') + 1).trim();
        Sts sts = issued.get(keyId);
        if (sts == null) {
            return new String[] {"InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records."};
        }
        if (sts.expiresAt() < System.currentTimeMillis() / 1000) {
            return new String[] {"AccessDenied", "The security token you provided has expired."};
        }
        if (!sts.token().equals(headers.getFirst("x-oss-security-token"))) {
            return new String[] {"AccessDenied", "The security token you provided is invalid."};
        }
        // The Date header is signed but never compared with the clock, whereas OSS refuses a
        // request whose time is more than 15 minutes off with RequestTimeTooSkewed.
        StringBuilder toSign = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : List.of("Content-MD5", "Content-Type", "Date")) {
            String v = headers.getFirst(h);
            toSign.append(v == null ? "" : v.trim()).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        headers.forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) ossHeaders.put(name.toLowerCase(), String.join(",", values).trim());
        });
        ossHeaders.forEach((name, value) -> toSign.append(name).append(':').append(value).append('\n'));
        toSign.append('/').append(bucketName).append('/').append(key).append(subResources(ex.getRequestURI().getRawQuery()));
        String expected = hmacSha1Base64(sts.secret(), toSign.toString());
        if (!MessageDigest.isEqual(bytes(expected), bytes(signature))) {
            return new String[] {"SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided."};
        }
        return null;
    }

    /** "?name=value&..." of the sub-resources in the query, sorted by name; "" when none. */
    private static String subResources(String rawQuery) {
        Map<String, String> found = new TreeMap<>();
        parseForm(rawQuery, found);
        found.keySet().retainAll(SUB_RESOURCES);
        StringBuilder sb = new StringBuilder();
        found.forEach((name, value) -> sb.append(sb.length() == 0 ? '?' : '&').append(name)
            .append(value.isEmpty() ? "" : "=" + value));
        return sb.toString();
    }

    private void ossError(HttpExchange ex, int status, String code, String message) throws IOException {
        String id = requestId();
        ex.getResponseHeaders().set("x-oss-request-id", id);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>" + element("Code", code)
            + element("Message", message) + element("RequestId", id) + element("HostId", "127.0.0.1")
            + "</Error>\n";
        send(ex, status, "application/xml", bytes(xml));
    }

    // ---- helpers --------------------------------------------------------------------------

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = body.length == 0 || ex.getRequestMethod().equals("HEAD") || status == 204;
        ex.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) ex.getResponseBody().write(body);
    }

    /** Adds the fields of an x-www-form-urlencoded text to the map (later values win). */
    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static List<Row> rows(Element root, String section, String tag) {
        List<Row> out = new ArrayList<>();
        Element sec = child(root, section);
        if (sec == null) return out;
        for (Element e : children(sec, tag)) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Element f : children(e, null)) fields.put(f.getTagName(), f.getTextContent().trim());
            out.add(new Row(e.getAttribute("owner"), fields));
        }
        return out;
    }

    private static Element child(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The child elements of parent, all of them or those with the given name. */
    private static List<Element> children(Element parent, String name) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (name == null || e.getTagName().equals(name))) out.add(e);
        }
        return out;
    }

    private static String element(String name, String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    private static String get(Map<String, String> form, String name) {
        String v = form.get(name);
        return v == null ? "" : v;
    }

    private static String orZero(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    private static int positiveOr(String s, int fallback) {
        try {
            int n = Integer.parseInt(s == null ? "" : s.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String randomHex(int byteCount) {
        byte[] b = new byte[byteCount];
        random.nextBytes(b);
        return hex(b);
    }

    private String requestId() {
        return randomHex(12).toUpperCase();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String hex(byte[] b) {
        return HexFormat.of().formatHex(b);
    }

    static String md5(String s) {
        return hex(digest("MD5", bytes(s)));
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1Base64(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(bytes(secret), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(bytes(data)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
