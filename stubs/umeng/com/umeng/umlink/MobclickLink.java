// Stand-in for Umeng's U-Link SDK, which no registry serves. handleUMLinkURI turns a link's query
// into the parameter map; getInstallParams hands over the install link named by the system
// property "umlink.install" (none set: empty parameters and a null Uri).
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

    private static HashMap<String, String> readparams(Uri uri) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri.isOpaque()) {
            listener.onError(uri.toString());
            return;
        }
        listener.onLink(uri.getPath(), readparams(uri));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        String link = System.getProperty("umlink.install", "");
        Uri uri = link.length() > 0 ? Uri.parse(link) : null;
        listener.onInstall(uri == null ? new HashMap<String, String>() : readparams(uri), uri);
    }
}
