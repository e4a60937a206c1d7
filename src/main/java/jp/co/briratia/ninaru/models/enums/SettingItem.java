/*
 * Lists the settings menu entries, each bound to an Android string resource id for its label,
 * which getResourceId returns.
 */
package jp.co.briratia.ninaru.models.enums;

import jp.co.briratia.ninaru.R;

public enum SettingItem {
    DUEDATE(R.string.settingDueDate),
    FAQ(R.string.faq),
    CONTACT(R.string.contact),
    TERMS(R.string.terms),
    ABOUT_APP(R.string.about_app),
    LICENSES(R.string.licenses),
    SHARE(R.string.shareWithFriends),
    REVIEW(R.string.review)
    ;

    private int resourceId;

    SettingItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return this.resourceId;
    }
}
