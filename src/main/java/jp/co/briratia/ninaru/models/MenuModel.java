/*
 * Supplies menu contents. Setting titles are resolved from string resources through the Context
 * kept at construction, and the recommended-app list is passed on from RecommendAppItem.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.briratia.ninaru.models.enums.RecommendAppItem;
import jp.co.briratia.ninaru.models.enums.SettingItem;

/**
 * メニューモデル
 */
public class MenuModel {
    private static final String TAG = MenuModel.class.getName();
    private Context mContext;

    private MenuModel(Context context) {
        mContext = context;
    }

    public static MenuModel createInstance(Context context) {
        return new MenuModel(context);
    }

    public List<String> getSettingItemTitles(){
        List<String> titles = new ArrayList<>();
        // values() returns the constants in declaration order, so the title list follows
        // SettingItem's order and each index lines up with the enum ordinal.
        List<SettingItem> settingItems = Arrays.asList(SettingItem.values());
        for( SettingItem settingItem: settingItems){
            titles.add(mContext.getResources().getString(settingItem.getResourceId()));
        }
        return titles;
    }

    public List<RecommendAppItem> getRecommendAppItems(){
        return RecommendAppItem.getList();
    }

}
