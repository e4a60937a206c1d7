package jp.co.briratia.ninaru.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.BookmarkModel;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.views.adapters.ArticleAdapter;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

/**
 * The bookmark tab: the bookmarks, newest first. The list is read again each time the tab is shown
 * (onResume, and setUserVisibleHint(true) from the pager when its page becomes current), so a
 * bookmark added in the article view shows up on return.
 */
public class BookmarkFragment extends Fragment {

    private static final String TAG = BookmarkFragment.class.getName();

    private OnFragmentInteractionListener mListener;
    private ArticleAdapter adapter;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArticleItemObject itemObject = (ArticleItemObject) parent.getAdapter().getItem(position);
            itemObject.openLink(getActivity(), GAScreenName.ArticleWebview_Bookmark_);
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment BookmarkFragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new BookmarkFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArticleAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);

        ListView listView = (ListView) view.findViewById(R.id.bookmark_list_view);
        // The message shows instead of the list while there is no bookmark.
        listView.setEmptyView(view.findViewById(R.id.bookmark_empty_text));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    /**
     * Called by MainPagerFragmentAdapter with true when the bookmark page becomes current.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateView();
        }
    }

    /**
     * Reads the bookmarks again. Does nothing before the view exists.
     */
    private void updateView() {
        if (getView() == null) return;
        adapter.setBookmarkEntities(BookmarkModel.getBookmarkEntities());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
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
        public void onBookmarkFragmentInteraction();
    }
}
