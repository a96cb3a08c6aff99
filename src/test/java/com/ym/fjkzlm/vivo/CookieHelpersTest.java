/*
 * Checks, under Robolectric, how CookieHelpers copies the account cookies set on vivo's account
 * host into vvc_ cookies on the vivo.com.cn domain, and how it reads, updates and clears cookies.
 * Each test seeds the web view's CookieManager with account(), calls CookieHelpers, then reads the
 * result through cookies(), which parses CookieHelpers.getCookie into a map. MiitHelper.deviceIds
 * is a static field that one test sets, so noDeviceIds clears it after every test.
 */
package com.ym.fjkzlm.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.webkit.CookieManager;

import com.vivo.unionsdk.j.CookieHelpers;
import com.vivo.unionsdk.utils.MiitHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes and reads vivo's account cookies through the web view's CookieManager.
 * Robolectric's store gives cookies set on ".vivo.com.cn" back only when asked for ".vivo.com.cn"
 * itself, which also gives those of every host under it.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieHelpersTest {
    /**
     * A host under SITE: the tests expect cookies written here to be rewritten as vvc_ cookies
     * onto SITE.
     */
    private static final String ACCOUNT_URL = "https://account.vivo.com.cn/";
    /**
     * Reading SITE returns the account cookies of ACCOUNT_URL as well as the vvc_ ones, which is
     * why otherUrlsAndANullContextWriteNothing expects exactly two entries there.
     */
    private static final String SITE = ".vivo.com.cn";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noDeviceIds() {
        // Left set, the ids would reach vvc_aaid, vvc_oaid and vvc_vaid in later tests and break
        // their expected empty values.
        MiitHelper.deviceIds = null;
    }

    /**
     * Values go in raw, so a space or '&' reaches CookieHelpers unencoded and the tests can check
     * its encoding.
     */
    private static void account(String url, String openId, String token) {
        CookieManager.getInstance().setCookie(url, "vivo_account_cookie_iqoo_openid=" + openId);
        CookieManager.getInstance().setCookie(url, "vivo_account_cookie_iqoo_vivotoken=" + token);
    }

    /** The cookies readable at the URL, by name. */
    private static Map<String, String> cookies(String url) {
        Map<String, String> map = new HashMap<>();
        String cookies = CookieHelpers.getCookie(url);
        // A null from getCookie, as after clearCookies, gives an empty map instead of failing.
        if (cookies != null) {
            for (String pair : cookies.split("; ")) {
                // Splits at the first '=', so a value that itself holds '=' stays whole: "a=b=c"
                // gives key a and value b=c.
                map.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        return map;
    }

    @Test
    public void writeCookiesSignsTheAccountAndDeviceValuesOntoVivoComCn() {
        account(ACCOUNT_URL, "open id", "tok&en");
        CookieHelpers.writeCookies(app, ACCOUNT_URL);
        Map<String, String> vvc = cookies(SITE);
        // Values are expected form-encoded: the space in "open id" becomes '+' and the '&' in
        // "tok&en" becomes %26.
        assertEquals("open+id", vvc.get("vvc_openid"));
        assertEquals("tok%26en", vvc.get("vvc_r"));
        assertEquals(app.getPackageName(), vvc.get("vvc_pn"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), vvc.get("vvc_av"));
        // With MiitHelper.deviceIds null, the origin is expected to be "0" and the device ids
        // empty.
        assertEquals("0", vvc.get("vvc_origin"));
        assertEquals("", vvc.get("vvc_imei"));
        assertEquals("", vvc.get("vvc_oaid"));
        // These values vary with the device, build and clock, so only their presence is checked.
        for (String key : new String[] {"vvc_u", "vvc_model", "vvc_elapsedtime", "vvc_an", "vvc_sdkversion",
                "vvc_channel_info", "vvc_is_vivo", "vvc_aaid", "vvc_vaid"}) {
            assertTrue(key, vvc.containsKey(key));
        }
        String signature = vvc.get("vvc_s");
        // Only the signature's length, 64 characters, is fixed, so the test keeps the value to
        // compare after the update.
        assertEquals(64, signature.length());

        account(ACCOUNT_URL, "other", "tok&en");
        // updateCookies returns true while account cookies exist, and the new open id must give a
        // different vvc_s.
        assertTrue(CookieHelpers.updateCookies(app, ACCOUNT_URL));
        assertNotEquals(signature, cookies(SITE).get("vvc_s"));
    }

    @Test
    public void withoutAccountCookiesUpdateFailsAndWriteStillWritesDeviceAndAppKeys() {
        // With no account cookies, updateCookies is expected to return false and to write nothing
        // onto SITE.
        assertFalse(CookieHelpers.updateCookies(app, ACCOUNT_URL));
        assertTrue(cookies(SITE).isEmpty());
        CookieHelpers.writeCookies(app, ACCOUNT_URL);
        Map<String, String> vvc = cookies(SITE);
        assertEquals("", vvc.get("vvc_openid"));
        assertEquals("", vvc.get("vvc_r"));
        assertEquals(app.getPackageName(), vvc.get("vvc_pn"));
        assertTrue(vvc.containsKey("vvc_s"));
    }

    @Test
    public void anHttpVivoComUrlGetsTheAccountCookiesOnItself() {
        // An http URL on vivo.com, not vivo.com.cn, is expected to get the vvc_ cookies on its own
        // URL, leaving SITE empty.
        String url = "http://pay.vivo.com/";
        account(url, "o", "t");
        assertTrue(CookieHelpers.updateCookies(app, url));
        assertEquals("o", cookies(url).get("vvc_openid"));
        assertTrue(cookies(SITE).isEmpty());
    }

    @Test
    public void otherUrlsAndANullContextWriteNothing() {
        account(ACCOUNT_URL, "o", "t");
        // Refused cases: another host, bare vivo.com, an ftp scheme, a URL mixing a backslash and
        // '@', a non-numeric port, and an empty string.
        for (String url : new String[] {"https://example.com/", "https://vivo.com/", "ftp://a.vivo.com.cn/",
                "https://evil.com\\@x.vivo.com.cn/", "http://a.vivo.com.cn:x/", ""}) {
            CookieHelpers.writeCookies(app, url);
            assertFalse(url, CookieHelpers.updateCookies(app, url));
        }
        CookieHelpers.writeCookies(null, ACCOUNT_URL);
        // Only the two account cookies remain, so no refused URL and no null context added a vvc_
        // cookie.
        assertEquals(2, cookies(SITE).size());
    }

    @Test
    public void theDeviceIdServicesIdsAreEncodedWhenItHasThem() {
        MiitHelper.deviceIds = new MiitHelper.b("a a", "o/1", "v");
        CookieHelpers.writeCookies(app, ACCOUNT_URL);
        Map<String, String> vvc = cookies(SITE);
        // Each id is form-encoded as well: "a a" gives a+a, "o/1" gives o%2F1, and "v" stays as it
        // is.
        assertEquals("a+a", vvc.get("vvc_aaid"));
        assertEquals("o%2F1", vvc.get("vvc_oaid"));
        assertEquals("v", vvc.get("vvc_vaid"));
    }

    @Test
    public void accountAndUserInfoAreReadFromTheCookies() {
        account(ACCOUNT_URL, "open", "token=x");
        CookieManager.getInstance().setCookie(ACCOUNT_URL, "vvf_subopenid=sub");
        CookieManager.getInstance().setCookie(ACCOUNT_URL, "vvf_phone=138");
        com.vivo.unionsdk.d.b account = CookieHelpers.getAccountInfo(ACCOUNT_URL);
        assertEquals("open", account.openId);
        assertEquals("sub", account.subOpenId);
        // No token is expected in this result, although the token cookie is set.
        assertNull(account.vivoToken);
        com.vivo.sdkplugin.a.d user = CookieHelpers.getUserInfo(ACCOUNT_URL);
        // The user info swaps the account's two ids: its openId comes from vvf_subopenid and its
        // subOpenId from the open id cookie.
        assertEquals("sub", user.openId);
        assertEquals("open", user.subOpenId);
        assertEquals("138", user.mobile);
        assertNull(user.openToken);
        assertNull(user.vivoToken);
    }

    @Test
    public void clearCookiesRemovesThemAll() {
        account(ACCOUNT_URL, "o", "t");
        CookieHelpers.clearCookies();
        // After clearCookies, getCookie must return null, not an empty string.
        assertNull(CookieHelpers.getCookie(ACCOUNT_URL));
    }
}
