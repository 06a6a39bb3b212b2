// Stand-in for Umeng's U-Link SDK, which no registry serves: the listener the app implements.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri uri);

    void onError(String error);
}
