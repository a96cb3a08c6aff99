/*
 * Reads and writes WebView cookies for vivo-hosted pages. updateCookies and writeCookies first
 * check with isVivoUrl that the URL is http or https and that its host ends in .vivo.com.cn or
 * .vivo.com. They then assemble a map of device, account and build values and hand it to
 * setCookies, which stores each entry as its own cookie with path /. parseCookies splits a stored
 * cookie header into name/value pairs, and getAccountInfo and getUserInfo pick named fields from
 * it. The class keeps no state of its own; everything lives in the process-wide CookieManager.
 */
package com.vivo.unionsdk.j;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.unionsdk.l;
import com.vivo.unionsdk.utils.MiitHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CookieHelpers {

    /**
     * Returns false for a null context, a non-vivo URL, or a URL with no stored cookies. Otherwise
     * it rewrites the cookies and returns true, even when neither account cookie was found; both
     * values then stay empty strings.
     */
    public static boolean updateCookies(Context context, String url) {
        if (context == null || !isVivoUrl(url)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        // 解析账号信息cookie
        String vivoToken = "";
        String openId = "";
        String[] pairs = cookies.split(";");
        for (String pair : pairs) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            // A pair whose value itself contains '=' splits into more than two parts and is
            // skipped, as is a name with no value. kv[1] is kept untrimmed.
            String[] kv = pair.split("=");
            if (kv.length != 2) {
                continue;
            }
            if (TextUtils.equals(kv[0].trim(), "vivo_account_cookie_iqoo_vivotoken")) {
                vivoToken = kv[1];
            } else if (TextUtils.equals(kv[0].trim(), "vivo_account_cookie_iqoo_openid")) {
                openId = kv[1];
            }
        }
        String cookieAttachSite = ".vivo.com.cn";
        if (!url.contains(cookieAttachSite)) {
            cookieAttachSite = url;
        }
        setCookies(cookieAttachSite, buildCookieMap(context, vivoToken, openId));
        return true;
    }

    /**
     * Device fields and the other values are put in first, so vvc_s is derived by b.驶 from a map
     * that already holds every other entry. A field added after that line is left out of that
     * computation.
     */
    private static HashMap buildCookieMap(Context context, String vivoToken, String openId) {
        HashMap cookiesMap = new HashMap();
        putDeviceInfo(cookiesMap, context);
        cookiesMap.put("vvc_u", l.始(com.vivo.unionsdk.utils.d.始()));
        cookiesMap.put("vvc_model", l.始(com.vivo.unionsdk.utils.d.驶()));
        cookiesMap.put("vvc_openid", l.始(openId));
        cookiesMap.put("vvc_r", l.始(vivoToken));
        cookiesMap.put("vvc_elapsedtime", l.始(String.valueOf(SystemClock.elapsedRealtime())));
        cookiesMap.put("vvc_s", b.驶(context, cookiesMap));
        return cookiesMap;
    }

    /**
     * Writes the full cookie set to .vivo.com.cn. When updateCookies succeeds it has already
     * written the account-based map, so the local map here starts empty and receives only the
     * build and app fields below. When it fails, a map without account values is built instead and
     * written together with those fields.
     */
    public static void writeCookies(Context context, String url) {
        if (context == null || !isVivoUrl(url)) {
            return;
        }
        HashMap cookiesMap = new HashMap();
        if (!updateCookies(context, url)) { //update失败
            cookiesMap = buildCookieMap(context, null, null);
        }
        cookiesMap.put("vvc_av", String.valueOf(Build.VERSION.SDK_INT));// 将int转换为String
        cookiesMap.put("vvc_an", Build.VERSION.RELEASE);
        cookiesMap.put("vvc_pn", context.getPackageName());
        cookiesMap.put("vvc_origin", String.valueOf(0));
        cookiesMap.put("vvc_sdkversion", com.vivo.unionsdk.utils.e.驶(context));
        cookiesMap.put("vvc_channel_info", com.vivo.unionsdk.a.a.驶().始());
        cookiesMap.put("vvc_is_vivo", com.vivo.unionsdk.utils.e.驶() ? "1" : "0");
        setCookies(".vivo.com.cn", cookiesMap);
    }

    /**
     * On Android 10 (Q) and later, adds three identifier fields from d.始. They are written as
     * empty strings when that call returns null. vvc_imei is added on every API level.
     */
    private static void putDeviceInfo(HashMap cookiesMap, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MiitHelper.b minfo = com.vivo.unionsdk.utils.d.始(context);
            if (minfo != null) {
                cookiesMap.put("vvc_aaid", l.始(minfo.式()));
                cookiesMap.put("vvc_oaid", l.始(minfo.驶()));
                cookiesMap.put("vvc_vaid", l.始(minfo.始()));
            } else {
                cookiesMap.put("vvc_aaid", "");
                cookiesMap.put("vvc_oaid", "");
                cookiesMap.put("vvc_vaid", "");
            }
        }
        cookiesMap.put("vvc_imei", l.始(com.vivo.unionsdk.utils.d.驶(context)));
    }

    /**
     * Does nothing for a null URL or a null or empty map. Each entry becomes its own setCookie
     * call of the form name=value;path=/;, so a null value is written as the text null.
     */
    private static void setCookies(String url, Map cookieMap) {
        if (url == null || cookieMap == null || cookieMap.size() <= 0) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        Set<Map.Entry<String, String>> set = cookieMap.entrySet();
        for (Map.Entry<String, String> entry : set) {
            String cookie = entry.getKey() + "=" + entry.getValue() +";path=/;";
            cookieManager.setCookie(url, cookie);
        }
    }

    /**
     * Accepts only http or https URLs whose parsed host ends with .vivo.com.cn or .vivo.com. The
     * leading dot means a bare vivo.com host does not match.
     */
    private static boolean isVivoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }
        String[] vivoHosts = new String[] {
                ".vivo.com.cn",
                ".vivo.com",
        };
        String realUrl = url.replaceAll("[\\\\@]", "/");
        URL u;
        try {
            u = new URL(realUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        String realHost = u.getHost();
        com.vivo.unionsdk.utils.i.始("CookieHelpers", "[+]real url host is: " + realHost);
        for (String host : vivoHosts) {
            if (realHost.endsWith(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From Lollipop on, removal runs asynchronously with no callback, and flush persists the
     * result. Older versions use the synchronous removeAllCookie call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Returns an empty map, never null, when no cookies exist for the URL. The same pair-skipping
     * rules as in updateCookies apply, and a repeated name keeps its last value.
     */
    private static Map parseCookies(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        Map cookieMap = new HashMap();
        if (TextUtils.isEmpty(cookies)) {
            return cookieMap;
        }
        String[] pairs = cookies.split(";");
        for (String pair : pairs) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            String[] kv = pair.split("=");
            if (kv.length != 2) {
                continue;
            }
            cookieMap.put(kv[0].trim(), kv[1]);
        }
        return cookieMap;
    }

    /**
     * Any absent cookie gives a null field in the returned object.
     */
    public static com.vivo.unionsdk.d.b getAccountInfo(String url) {
        Map map = parseCookies(url);
        String openId = (String) map.get("vivo_account_cookie_iqoo_openid");
        String subOpenId = (String) map.get("vvf_subopenid");
        String vivoToken = (String) map.get("vivo_account_cookie_iqoo_vivotoken");
        return new com.vivo.unionsdk.d.b(openId, subOpenId, vivoToken);
    }

    /**
     * 获取用户信息
     */
    public static com.vivo.sdkplugin.a.d getUserInfo(String url) {
        // The vvf_subopenid cookie is passed to 驶 and the vivo_account_cookie_iqoo_openid cookie
        // to 始. Any absent cookie reaches its setter as null.
        Map map = parseCookies(url);
        String vivoToken = (String) map.get("vivo_account_cookie_iqoo_vivotoken");
        String openToken = (String) map.get("vvf_opentoken");
        String openId = (String) map.get("vvf_subopenid");
        String mobile = (String) map.get("vvf_phone");
        String subOpenId = (String) map.get("vivo_account_cookie_iqoo_openid");
        com.vivo.unionsdk.utils.i.始("CookieHelpers", "openid:" + openId + "  phone:" + mobile);
        com.vivo.sdkplugin.a.d result = new com.vivo.sdkplugin.a.d();
        result.藟(mobile);
        result.驶(openId);
        result.藛(openToken);
        result.士(vivoToken);
        result.始(subOpenId);
        return result;
    }

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
