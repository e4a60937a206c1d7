/*
 * Builds the menu tab from two lists created when the view is made. The setting titles are read
 * once from MenuModel in onCreate, and the recommended apps go into a RecommendAppAdapter that a
 * delivered custom template ad is appended to. A tapped setting row is mapped by its position to a
 * SettingItem. It then opens the due-date picker, opens SettingsWebviewActivity with a URL and the
 * row's title, or hands off to a share or store intent, each followed by a pageview. onCreate must
 * run before onCreateView, because the view reads menuModel and settingItemTitles. The hosting
 * context must implement OnFragmentInteractionListener or attaching fails.
 */
package jp.co.briratia.ninaru.fragments;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.SettingsWebviewActivity;
import jp.co.briratia.ninaru.models.MenuModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAEventName;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.models.enums.RecommendAppItem;
import jp.co.briratia.ninaru.models.enums.SettingItem;
import jp.co.briratia.ninaru.models.enums.SettingsWebviewUrl;
import jp.co.briratia.ninaru.utils.DFPManager;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;
import jp.co.briratia.ninaru.views.adapters.RecommendAppAdapter;

/**
 * The menu tab: the settings (due date, web pages, share, review) and the recommended apps with
 * one custom template ad.
 */
public class MenuFragment extends Fragment {

    private static final String TAG = MenuFragment.class.getName();

    private OnFragmentInteractionListener mListener;
    /**
     * Created in onCreate with the activity; it supplies both the setting titles and the
     * recommended app items.
     */
    private MenuModel menuModel;
    /**
     * The same list backs the setting adapter and the click listener, so the title handed to the
     * web view is the text of the tapped row.
     */
    private List<String> settingItemTitles;
    /**
     * Replaced on every onCreateView. The ad callback reads this field when the ad arrives, so a
     * late ad lands in whichever adapter is current then.
     */
    private RecommendAppAdapter recommendAppAdapter;

    /**
     * The row index is the SettingItem's declaration order, the order of getSettingItemTitles.
     */
    private AdapterView.OnItemClickListener onSettingItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position is used as an index into values(). If the titles list is longer than
            // SettingItem.values(), tapping an extra row throws ArrayIndexOutOfBoundsException.
            SettingItem item = SettingItem.values()[position];
            String title = settingItemTitles.get(position);
            // The cast is needed because the GA helpers take the app's own Application subclass.
            NinaruApplication app = (NinaruApplication) getActivity().getApplication();

            // There is no default branch, so a SettingItem not listed here is tapped silently.
            switch (item) {
                case DUEDATE:
                    showDueDateDialog();
                    GAScreenName.Settings_DueDate.sendPageview(app);
                    break;
                case FAQ:
                    openSettingsWebview(SettingsWebviewUrl.FAQ, title);
                    GAScreenName.Settings_Faq.sendPageview(app);
                    break;
                case CONTACT:
                    openSettingsWebview(SettingsWebviewUrl.CONTACTS, title);
                    GAScreenName.Settings_Contact.sendPageview(app);
                    break;
                case TERMS:
                    openSettingsWebview(SettingsWebviewUrl.TERMS, title);
                    GAScreenName.Settings_Terms.sendPageview(app);
                    break;
                case ABOUT_APP:
                    openSettingsWebview(SettingsWebviewUrl.ABOUTAPP, title);
                    GAScreenName.Settings_AboutApp.sendPageview(app);
                    break;
                case LICENSES:
                    openSettingsWebview(SettingsWebviewUrl.LICENSES, title);
                    GAScreenName.Settings_Licenses.sendPageview(app);
                    break;
                // Braces give each of the two intent cases its own local intent variable.
                case SHARE: {
                    // 友達に教える: 一言とストアのリンク
                    Intent intent = new Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, getString(R.string.menu_share_text)
                                    + "\n" + getString(R.string.menu_share_store_url) + getActivity().getPackageName());
                    startActivity(intent);
                    GAScreenName.Settings_Share.sendPageview(app);
                    break;
                }
                // Relies on an app that handles market: URIs; startActivity throws
                // ActivityNotFoundException when none does.
                case REVIEW: {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    startActivity(intent);
                    GAScreenName.Settings_Review.sendPageview(app);
                    break;
                }
            }
        }
    };

    private AdapterView.OnItemClickListener onRecommendAppClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list holds both app entries and, once delivered, the ad; any other item type is
            // ignored.
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof RecommendAppItem) {
                RecommendAppItem app = (RecommendAppItem) item;
                startActivity(new Intent(Intent.ACTION_VIEW, app.getUri()));
                // The pageview name is the RecommendApps_ prefix with the app's title appended.
                GAScreenName.RecommendApps_.sendPageviewWithAddition(
                        (NinaruApplication) getActivity().getApplication(), app.getTitle());
            } else if (item instanceof NativeCustomTemplateAd) {
                // The ad opens its own link; the click is reported through its "Title" asset.
                ((NativeCustomTemplateAd) item).performClick("Title");
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MenuFragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new MenuFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuModel = MenuModel.createInstance(getActivity());
        // Read once per fragment instance. The order of this list defines how rows map to
        // SettingItem values.
        settingItemTitles = menuModel.getSettingItemTitles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        //
        // 設定一覧
        //
        ArrayAdapter<String> settingAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.view_basic_listview_cell, R.id.basic_listview_title, settingItemTitles);
        ListView settingListView = (ListView) view.findViewById(R.id.menu_setting_list_view);
        settingListView.setAdapter(settingAdapter);
        settingListView.setOnItemClickListener(onSettingItemClickListener);

        //
        // おすすめアプリ
        //
        // A new adapter per view, because setCustomTemplateAd appends: the ad requested below is
        // then the only one in the list.
        recommendAppAdapter = new RecommendAppAdapter(getActivity(), menuModel.getRecommendAppItems());
        ListView recommendListView = (ListView) view.findViewById(R.id.menu_recommend_app_list_view);
        recommendListView.setAdapter(recommendAppAdapter);
        recommendListView.setOnItemClickListener(onRecommendAppClickListener);

        // Called only after recommendAppAdapter is assigned, so the load callback always finds an
        // adapter.
        requestDFP();
        return view;
    }

    /**
     * The due-date dialog offers the same range as the tutorial. A date outside it is refused with
     * a toast and the stored date stays.
     */
    private void showDueDateDialog() {
        // Starts from the default date used in the tutorial and moves to the stored due date when
        // one exists.
        Calendar initCal = PregnancyCalculator.initDueDateCal();
        Date dueDate = ModelLocator.getInstance().getUserModel().getDueDate();
        if (dueDate != null) {
            initCal.setTime(dueDate);
        }

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // clear() zeroes the time fields left by getInstance(), so the stored date is
                // midnight local time of the picked day. Without it the saved date would carry the
                // current time of day.
                cal.clear();
                // The month arrives zero-based from the picker and Calendar.set expects the same,
                // so it is passed unchanged.
                cal.set(year, month, dayOfMonth);

                // A refused date leaves the stored due date as it was and sends no event.
                if (PregnancyCalculator.checkDueDateRange(cal)) {
                    ModelLocator.getInstance().getUserModel().setDueDate(cal.getTime());
                    GAEventName.DueDate_ChangeOnSettings.sendEvent((NinaruApplication) getActivity().getApplication());
                } else {
                    Toast.makeText(getActivity(), R.string.due_date_out_of_range, Toast.LENGTH_LONG).show();
                }
            }
        }, initCal.get(Calendar.YEAR), initCal.get(Calendar.MONTH), initCal.get(Calendar.DAY_OF_MONTH));

        // The picker bounds stop most out-of-range picks before onDateSet, and checkDueDateRange
        // still decides what is saved.
        dialog.getDatePicker().setMinDate(PregnancyCalculator.minDueDateCal().getTimeInMillis());
        dialog.getDatePicker().setMaxDate(PregnancyCalculator.maxDueDateCal().getTimeInMillis());
        dialog.show();
    }

    private void openSettingsWebview(SettingsWebviewUrl url, String title) {
        Intent intent = new Intent(getActivity(), SettingsWebviewActivity.class);
        // The enum supplies the page URL and the row supplies the screen title.
        intent.putExtra(SettingsWebviewActivity.EXTRA_SETTINGS_WEBVIEW_URL, url.getUrl());
        intent.putExtra(SettingsWebviewActivity.EXTRA_SETTINGS_WEBVIEW_TITLE, title);
        startActivity(intent);
    }

    /**
     * Puts one custom template ad into the recommended apps, as MainFragment does for the new
     * articles. The impression is recorded by hand as soon as the ad is delivered.
     */
    private void requestDFP() {
        // Uses the same ad unit as the main infeed, with the custom template id from resources.
        AdLoader adLoader = new AdLoader.Builder(getActivity(), getString(R.string.dfp_ad_unit_id_main_infeed))
                .forCustomTemplateAd(getString(R.string.dfp_custom_template_id),
                        new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                            @Override
                            public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                                Log.d(TAG, "onCustomTemplateAdLoaded");
                                // The ad is appended after the app items, and notifyDataSetChanged
                                // makes the list show it.
                                recommendAppAdapter.setCustomTemplateAd(ad);
                                recommendAppAdapter.notifyDataSetChanged();
                                Log.d(TAG, "recordImpression");
                                // The impression is counted as soon as the ad is delivered,
                                // whether or not its row has scrolled into view.
                                ad.recordImpression();
                            }
                        }, new NativeCustomTemplateAd.OnCustomClickListener() {
                            @Override
                            public void onCustomClick(NativeCustomTemplateAd ad, String assetName) {
                                Log.d(TAG, "onCustomClick");
                            }
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // A failed load is only logged, and the list keeps showing the
                                // apps without an ad.
                                Log.d(TAG, "onAdFailedToLoad errorCode:" + Integer.toString(errorCode));
                            }
                        }
                ).build();

        adLoader.loadAd(DFPManager.getRequest());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context of the wrong type is rethrown as a ClassCastException whose message names
            // that context.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        public void onMenuFragmentInteraction();
    }
}
