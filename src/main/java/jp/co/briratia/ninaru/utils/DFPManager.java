/*
 * Builds ad targeting from the current user's pregnancy state, read through ModelLocator's user
 * model. getRequest attaches trimester, past days, weeks and weekday as custom targeting on a
 * PublisherAdRequest. getURLWithParams appends the same four values as a URL fragment to matching
 * site URLs. When the user has no due date, both return an untargeted request or the URL
 * unchanged.
 */
package jp.co.briratia.ninaru.utils;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import jp.co.briratia.ninaru.models.ModelLocator;

public class DFPManager {
    private static final String TAG = DFPManager.class.getName();

    /**
     * These targeting keys are shared by the ad request and the URL fragment, so both carry the
     * same names.
     */
    private static final String keyTrimester = "ninaru_trimester";
    private static final String keyPastDays = "ninaru_pastdays";
    private static final String keyWeeks = "ninaru_weeks";
    private static final String keyWeekdays = "ninaru_weekdays";
    private static final String valueTrue = "true";
    private static final String keyDebug = "ninaru_debug";

    public static PublisherAdRequest getRequest() {
        PublisherAdRequest request;
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            String trimester = ModelLocator.getInstance().getUserModel().getTrimester();
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            int weeks = ModelLocator.getInstance().getUserModel().getCurrentWeeks();
            // The weekday is derived from pastDays rather than read from the model. For example,
            // 45 past days gives 45 - 6*7 = 3.
            int weekdays = PregnancyCalculator.pastDaysToWeekDays(pastDays);

            request = new PublisherAdRequest.Builder()
                    .addCustomTargeting(keyTrimester, trimester)
                    .addCustomTargeting(keyPastDays, String.valueOf(pastDays))
                    .addCustomTargeting(keyWeeks, String.valueOf(weeks))
                    .addCustomTargeting(keyWeekdays, String.valueOf(weekdays))
                    .build();
        } else {
            // With no due date the request carries no custom targeting.
            request = new PublisherAdRequest.Builder().build();
        }
        return request;
    }

    public static String getURLWithParams(String url) {
        String urlWithParams = url;
        // Only URLs that match isHackUrl and contain no '#' fragment yet are extended, so calling
        // this again on its own output adds nothing.
        if (NinaruUtil.isHackUrl(url) && !NinaruUtil.hasHackAdParams(url) && ModelLocator.getInstance().getUserModel().hasDueDate()) {
            String trimester = ModelLocator.getInstance().getUserModel().getTrimester();
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            int weeks = ModelLocator.getInstance().getUserModel().getCurrentWeeks();
            int weekdays = PregnancyCalculator.pastDaysToWeekDays(pastDays);

            // Example: with trimester T, 143 past days, 20 weeks and 3 weekdays, the URL gains
            // #ninaru_trimester=T&ninaru_weeks=20&ninaru_weekdays=3&ninaru_pastdays=143. The key
            // order here differs from getRequest.
            urlWithParams +="#";
            urlWithParams += keyTrimester + "=" + trimester + "&";
            urlWithParams += keyWeeks + "=" + String.valueOf(weeks)+ "&";
            urlWithParams += keyWeekdays + "=" + String.valueOf(weekdays)+ "&";
            urlWithParams += keyPastDays + "=" + String.valueOf(pastDays);
        }
        return urlWithParams;
    }
}
