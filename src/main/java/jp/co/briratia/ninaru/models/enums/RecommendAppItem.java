/*
 * Holds the display data for a recommended app: a title, subtitle, drawable icon id and store URI
 * string. Also supplies a fixed list of two such entries built in code.
 */
package jp.co.briratia.ninaru.models.enums;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.briratia.ninaru.R;

public class RecommendAppItem {

    private String title;

    private String subtitle;

    private int iconId;

    private String uri;

    public RecommendAppItem(String title, String subtitle, int iconId, String uri) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconId = iconId;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * The stored string is parsed again on every call, and nothing is cached.
     */
    public Uri getUri() {
        return Uri.parse(this.uri);
    }

    /**
     * Builds a new list on each call with entries in the order added, so a caller can modify it
     * without affecting later calls.
     */
    public static List<RecommendAppItem> getList() {
        List<RecommendAppItem> list = new ArrayList<>();
        list.add(new RecommendAppItem("パパninaru",
                "妊娠中の妻を支えるパパ専用アプリ",
                R.drawable.appicon_papaninaru,
                "market://details?id=com.example.partnerapp"));
        list.add(new RecommendAppItem("手作り離乳食",
                "初期・中期・後期のレシピが700以上の無料アプリ",
                R.drawable.appicon_babyfood,
                "market://details?id=com.example.weaningapp"));
        return list;
    }
}
