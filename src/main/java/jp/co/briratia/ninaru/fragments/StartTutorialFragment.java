package jp.co.briratia.ninaru.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.briratia.ninaru.R;

/**
 * One page of the start tutorial: an image and a text. Pages are numbered from 1.
 */
public class StartTutorialFragment extends Fragment {

    private static final String TAG = StartTutorialFragment.class.getName();

    private static final String ARG_PAGE = "page";

    /**
     * The image of each page; page N uses index N - 1, as does the text in
     * R.array.start_tutorial_texts.
     */
    private static final int[] PAGE_IMAGES = {
            R.drawable.tutorial_1,
            R.drawable.tutorial_2,
            R.drawable.tutorial_3,
            R.drawable.tutorial_4,
            R.drawable.tutorial_5,
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param page ページ番号 (1〜5)
     * @return A new instance of fragment StartTutorialFragment.
     */
    public static Fragment newInstance(int page) {
        Fragment fragment = new StartTutorialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_tutorial, container, false);

        int index = getArguments().getInt(ARG_PAGE) - 1;

        ImageView image = (ImageView) view.findViewById(R.id.start_tutorial_image);
        image.setImageResource(PAGE_IMAGES[index]);

        TextView text = (TextView) view.findViewById(R.id.start_tutorial_text);
        text.setText(getResources().getStringArray(R.array.start_tutorial_texts)[index]);

        return view;
    }
}
