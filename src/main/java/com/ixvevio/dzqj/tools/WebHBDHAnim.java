/*
 * Reads a poster's image and slot counts from one WebView and passes them to another. `sync`
 * checks the source view, then after a delay `doSync` runs a script in the source page that calls
 * `getPosterImageCounts`. The script checks the counts, rounds them down and returns them as JSON.
 * The Java side parses them and calls `setPosterAnimationImageCounts` in the target page on the
 * target view's thread. Each failure point it catches reports false, and success reports true,
 * through `finish` to the optional callback.
 */
package com.ixvevio.dzqj.tools;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 海报动画数量同步工具类。
 *
 * 从源 WebView 读取图片数量，再注入到目标 WebView。
 */
public final class WebHBDHAnim {

    private static final String TAG = "WebHBDHAnim";

    /**
     * Only static methods are used, so no instances are made.
     */
    private WebHBDHAnim() {}

    /**
     * 延迟后将海报动画数量从源 WebView 同步到目标 WebView。
     */
    public static void sync(final WebView sourceWebView,
                            final WebView targetWebView,
                            final long delayMillis,
                            final ValueCallback<Boolean> callback) {
        if (sourceWebView == null) {
            finish(callback, false);
            return;
        }
        // `doSync` runs on the source view's message queue after `delayMillis`. An exception
        // thrown while it starts the script is logged and reported as false.
        sourceWebView.postDelayed(() -> {
            try {
                doSync(sourceWebView, targetWebView, callback);
            } catch (Exception e) {
                Log.e(TAG, "WebView 执行异常: " + e.getMessage());
                finish(callback, false);
            }
        }, delayMillis);
    }

    private static void doSync(final WebView sourceWebView,
                               final WebView targetWebView,
                               final ValueCallback<Boolean> callback) {
        // The views are checked again because they may have been released during the delay. A null
        // context counts as released.
        if (sourceWebView == null || sourceWebView.getContext() == null
                || targetWebView == null || targetWebView.getContext() == null) {
            Log.e(TAG, "WebView 已被销毁或释放");
            finish(callback, false);
            return;
        }

        // 从源 WebView 读取图片数量
        sourceWebView.evaluateJavascript(
                "(function() {" +
                        "  if (typeof getPosterImageCounts !== 'function') {" +
                        "    throw new Error('海报页数量接口尚未加载');" +
                        "  }" +
                        "  var counts = getPosterImageCounts();" +
                        "  if (!counts ||" +
                        "      !Number.isFinite(counts.imageCount) ||" +
                        "      !Number.isFinite(counts.slotCount) ||" +
                        "      counts.imageCount < 0 || counts.slotCount < 1) {" +
                        "    throw new Error('海报图片区域尚未准备完成');" +
                        "  }" +
                        "  return JSON.stringify({" +
                        "    imageCount: Math.floor(counts.imageCount)," +
                        "    slotCount: Math.floor(counts.slotCount)" +
                        "  });" +
                        "})();",
                imagesJson -> {
                    // The script throws instead of returning counts that are not ready, so an
                    // empty, "null" or "undefined" result means the counts could not be read.
                    if (imagesJson == null || imagesJson.trim().isEmpty()
                            || "null".equals(imagesJson)
                            || "undefined".equals(imagesJson)) {
                        Log.e(TAG, "读取图片数量失败，请确认海报已准备完成");
                        finish(callback, false);
                        return;
                    }

                    int imageCount;
                    int slotCount;
                    try {
                        String json = imagesJson.trim();
                        // 兼容 evaluateJavascript 返回的双层引用字符串
                        if (json.startsWith("\"")) {
                            // The result is the JSON encoding of the string the script returned.
                            // For example, `"{\"imageCount\":3,\"slotCount\":5}"` is unquoted by
                            // `nextValue` to `{"imageCount":3,"slotCount":5}`, which `JSONObject`
                            // can then parse.
                            json = (String) new JSONTokener(json).nextValue();
                        }

                        JSONObject counts = new JSONObject(json);
                        // `getInt` throws if either key is missing, and the catch below turns that
                        // into a false result.
                        imageCount = counts.getInt("imageCount");
                        slotCount = counts.getInt("slotCount");
                    } catch (Exception e) {
                        Log.e(TAG, "解析数量失败：" + e.getMessage());
                        finish(callback, false);
                        return;
                    }

                    // 注入数量到目标 WebView（txdh.html 所在页面）
                    String js = "(function() {" +
                            "  try {" +
                            "    setPosterAnimationImageCounts(" + imageCount + "," + slotCount + ");" +
                            "    return true;" +
                            "  } catch (e) {" +
                            "    console.error('setPosterAnimationImageCounts 失败: ' + e.message);" +
                            "    return false;" +
                            "  }" +
                            "})();";

                    if (targetWebView == null || targetWebView.getContext() == null) {
                        finish(callback, false);
                        return;
                    }
                    // The script is run through the target view's own queue.
                    targetWebView.post(() -> {
                        try {
                            targetWebView.evaluateJavascript(js, res -> {
                                // The injected script returns the JSON value `true` only when the
                                // setter does not throw. Any other result, such as "false" or
                                // "null", counts as failure.
                                boolean success = "true".equals(res);
                                if (success) {
                                    Log.d(TAG, "数量同步成功：imageCount=" + imageCount + ", slotCount=" + slotCount);
                                } else {
                                    Log.e(TAG, "同步失败，请确认目标页面是 txdh.html，result=" + res);
                                }
                                finish(callback, success);
                            });
                        } catch (Exception e) {
                            Log.e(TAG, "目标 WebView 执行失败: " + e.getMessage());
                            finish(callback, false);
                        }
                    });
                });
    }

    /**
     * A null callback is allowed, and the result is then dropped.
     */
    private static void finish(ValueCallback<Boolean> callback, boolean success) {
        if (callback != null) {
            callback.onReceiveValue(success);
        }
    }
}
