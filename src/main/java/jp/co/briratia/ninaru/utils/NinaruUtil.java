/*
 * String helpers for URLs and streams. Anchored regular expressions decide whether a URL is on the
 * site matched by REGEX_HACK_URL, whether it is an article page, whether it already has a
 * fragment, and whether it uses the ninarubookmark scheme. getLoadUrlFilter passes matching URLs
 * without a fragment through DFPManager.getURLWithParams to add targeting data.
 */
package jp.co.briratia.ninaru.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.briratia.ninaru.R;

public class NinaruUtil {

    private static final String TAG = NinaruUtil.class.getName();

    /**
     * String.matches requires the whole string to match, so these patterns end in .* where a
     * prefix test is meant. REGEX_HACK_ROOT is used with replaceFirst instead, which removes only
     * the matched prefix.
     */
    private static final String REGEX_HACK_URL = "^https?://articles\\.example/.*$";
    /**
     * Article paths start with archives or a run of digits, so paths like /archives/x or /123
     * match and /about does not.
     */
    private static final String REGEX_HACK_ARTICLE_URL = "^https?://articles\\.example/(archives|\\d+)/?.*$";
    private static final String REGEX_HACK_ROOT = "^https?://articles\\.example";
    /**
     * Any '#' after the site root counts as existing ad parameters.
     */
    private static final String REGEX_HACK_AD_PARAMS = "^(https?://articles\\.example/.*)(#.*)$";
    private static final String REGEX_NINARUBOOKMARK = "^ninarubookmark://.*";

    public static boolean isHackUrl(String url) {
        return url.matches(REGEX_HACK_URL);
    }

    public static boolean isHackArticleUrl(String url) {
        return url.matches(REGEX_HACK_ARTICLE_URL);
    }

    public static boolean hasHackAdParams(String url) {
        return url.matches(REGEX_HACK_AD_PARAMS);
    }

    public static String getLoadUrlFilter(String url) {
        String filtered = url;
        if (NinaruUtil.isHackUrl(url) && !hasHackAdParams(url)) {
            filtered = DFPManager.getURLWithParams(url);
        }
        return filtered;
    }

    /**
     * Strips the scheme and host, so a matching URL ending in /123/ yields /123/. A URL that does
     * not match gives an empty string.
     */
    public static String getPathByHackUrl(String url) {
        String path = "";
        if (NinaruUtil.isHackUrl(url)) {
            path =  url.replaceFirst(REGEX_HACK_ROOT, "");
        }
        return path;
    }

    public static boolean isNinarubookmark(String url) {
        return url.matches(REGEX_NINARUBOOKMARK);
    }

    /**
     * readLine drops line terminators and none are added back, so multi-line input is joined into
     * one line. Decoding uses the platform default charset.
     */
    public static String convertStreamToString(InputStream is)
            throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    public static String getSearchUrl(Context context, String query) {
        // The query is appended directly to the search_url string resource.
        return context.getString(R.string.search_url) + query;
    }
}
