/*
 * Maps settings screens to page addresses, each with an integer key from 0 to 5.
 */
package jp.co.briratia.ninaru.models.enums;

import android.os.Build;

public enum SettingsWebviewUrl {
    FAQ(0, "https://www.company.example/product/app/faq"),
    TERMS(1, "https://www.company.example/product/app/policy"),
    LICENSES(2, "file:///android_asset/html/licenses.html"),
    QUESTIONNAIRE(3, ""),
    CONTACTS(4, "https://www.company.example/product/app/contact"),
    ABOUTAPP(5, "https://www.company.example/product/app/about_app")
    ;
    private final int key;
    private final String url;

    SettingsWebviewUrl(int key, String url) {
        this.key = key;
        this.url = url;
    }

    public int getKey() {
        return this.key;
    }

    /**
     * Appends a fixed query string holding app name, version and build, plus the OS release and
     * device model read at call time. The suffix is added to every base, including the local asset
     * file path.
     */
    public String getUrl() {
        return this.url + "?es-theme-switcher=es-plain&es-app-name=ninaru&es-app-version=5.0&es-build-id=37&es-platform=Android " + Build.VERSION.RELEASE + "&es-device=" + Build.MODEL;
    }
}
