// Stand-in for the fenvinor SDK's ADVSInstreamInfoModel (com.fenvinor.android.sdk.model).
// Not the real SDK: the stand-in placer never delivers one; tests may build or subclass it.
package com.fenvinor.android.sdk.model;

public class ADVSInstreamInfoModel {
    private final int position;
    private final String content;
    private final String creativeUrl;

    public ADVSInstreamInfoModel(int position, String content, String creativeUrl) {
        this.position = position;
        this.content = content;
        this.creativeUrl = creativeUrl;
    }

    /** The list index the ad goes to. */
    public int position() {
        return position;
    }

    /** The ad's text. */
    public String content() {
        return content;
    }

    /** The ad's image URL. */
    public String creative_url() {
        return creativeUrl;
    }
}
