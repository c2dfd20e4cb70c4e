/*
 * Stores cookies in a private SharedPreferences file, one entry per cookie, keyed by domain, path
 * and name and holding a Set-Cookie style string. add writes or deletes entries. getCookies parses
 * every entry back and deletes any that have expired, and get filters that list by host. One
 * instance per process guards every store method except getURIs with its own monitor.
 */
package com.zenrenor.yuncai;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The HTTP client's cookies, kept in SharedPreferences so that the session outlives a restart.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String FILE_NAME = "cookies";
    private static PersistentCookieStore instance;
    private final SharedPreferences sp;

    private PersistentCookieStore(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PersistentCookieStore getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new PersistentCookieStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Cookies with equal domain, path and name share a key, so a later add replaces the earlier
     * entry.
     */
    private static String key(HttpCookie cookie) {
        return cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A cookie that arrives already expired, for example one sent with max-age 0, deletes the
        // stored entry instead of being saved.
        if (cookie.hasExpired()) {
            sp.edit().remove(key(cookie)).apply();
            return;
        }
        String header = cookie.getName() + "=" + cookie.getValue() + ";domain=" + cookie.getDomain() + ";path=" + cookie.getPath();
        // A negative max-age (a session cookie) gets no expires attribute and stays stored until
        // removed. A max-age of 3600 stores an expires time 3,600,000 ms past now, written in GMT
        // with US day and month names.
        if (cookie.getMaxAge() >= 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE',' dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            header += ";expires=" + format.format(new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000));
        }
        sp.edit().putString(key(cookie), header).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookies = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            // domainMatches is false for a null domain, so a cookie stored without a domain is
            // never returned here.
            if (HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            // The header prefix lets parse read the stored string as a Set-Cookie header, expires
            // included. Each entry holds one cookie, so only the first parsed cookie is taken.
            HttpCookie cookie = HttpCookie.parse("set-cookie:" + entry.getValue()).get(0);
            if (cookie.hasExpired()) {
                sp.edit().remove(entry.getKey()).apply();
            } else {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public List<URI> getURIs() {
        return new ArrayList<>();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean had = sp.contains(key(cookie));
        sp.edit().remove(key(cookie)).apply();
        return had;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !sp.getAll().isEmpty();
        sp.edit().clear().apply();
        return had;
    }
}
