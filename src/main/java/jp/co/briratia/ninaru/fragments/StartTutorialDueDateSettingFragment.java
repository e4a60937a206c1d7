package jp.co.briratia.ninaru.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.GAEventName;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

/**
 * The last page of the start tutorial: the due date is chosen and saved here. Saving posts
 * DueDateChangedEvent (through UserModel) and closes StartTutorialActivity.
 */
public class StartTutorialDueDateSettingFragment extends Fragment {

    private static final String TAG = StartTutorialDueDateSettingFragment.class.getName();

    private DatePicker datePicker;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment StartTutorialDueDateSettingFragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new StartTutorialDueDateSettingFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_tutorial_due_date_setting, container, false);

        // Offers today up to 38 weeks ahead, starting at 7 months ahead.
        datePicker = (DatePicker) view.findViewById(R.id.start_tutorial_due_date_picker);
        datePicker.setMinDate(PregnancyCalculator.minDueDateCal().getTimeInMillis());
        datePicker.setMaxDate(PregnancyCalculator.maxDueDateCal().getTimeInMillis());
        Calendar initCal = PregnancyCalculator.initDueDateCal();
        datePicker.updateDate(initCal.get(Calendar.YEAR), initCal.get(Calendar.MONTH), initCal.get(Calendar.DAY_OF_MONTH));

        view.findViewById(R.id.start_tutorial_due_date_set_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDueDate();
            }
        });

        return view;
    }

    /**
     * Saves the picked date. A date outside the allowed range is refused with a toast.
     */
    private void setDueDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        if (!PregnancyCalculator.checkDueDateRange(cal)) {
            Toast.makeText(getActivity(), R.string.due_date_out_of_range, Toast.LENGTH_LONG).show();
            return;
        }

        ModelLocator.getInstance().getUserModel().setDueDate(cal.getTime());
        GAEventName.DueDate_SetOnStarter.sendEvent((NinaruApplication) getActivity().getApplication());
        // Tapping the button does not move window focus, so the tutorial is closed here.
        getActivity().finish();
    }
}
