package jp.co.briratia.ninaru.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.realm.RealmResults;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.ArticlesWebviewActivity;
import jp.co.briratia.ninaru.activities.CategoryListActivity;
import jp.co.briratia.ninaru.activities.CategoryPostsActivity;
import jp.co.briratia.ninaru.models.CategoryModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.SearchModel;
import jp.co.briratia.ninaru.models.entities.CategoryEntity;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.utils.NinaruUtil;

/**
 * The search tab: a query field, the suggested keywords of the current week and the top-level
 * categories. A query or a keyword opens the site's search page in the article view.
 */
public class SearchFragment extends Fragment {

    private static final String TAG = SearchFragment.class.getName();

    private OnFragmentInteractionListener mListener;
    private EditText queryEditText;
    private ArrayAdapter<String> keywordAdapter;
    private RealmResults<CategoryEntity> categoryEntities;

    private AdapterView.OnItemClickListener onKeywordClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String keyword = (String) parent.getAdapter().getItem(position);
            openSearch(keyword, GAScreenName.ArticleWebview_ReccomendSearch_);
        }
    };

    private AdapterView.OnItemClickListener onCategoryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CategoryEntity cat = categoryEntities.get(position);

            // A category with posts opens its post list, one without opens its child categories
            // (as in CategoryListActivity).
            Intent intent;
            if (cat.getPosts().size() > 0) {
                intent = new Intent(getActivity(), CategoryPostsActivity.class);
                intent.putExtra(CategoryPostsActivity.EXTRA_CATEGORY_ID, cat.getId());
            } else {
                intent = new Intent(getActivity(), CategoryListActivity.class);
                intent.putExtra(CategoryListActivity.EXTRA_CATEGORY_ID, cat.getId());
            }
            startActivity(intent);
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SearchFragment.
     */
    public static Fragment newInstance() {
        Fragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keywordAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.view_basic_listview_cell, R.id.basic_listview_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        //
        // 検索窓
        //
        queryEditText = (EditText) view.findViewById(R.id.search_query_edit_text);
        queryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        //
        // おすすめキーワード
        //
        ListView keywordListView = (ListView) view.findViewById(R.id.search_keyword_list_view);
        keywordListView.setAdapter(keywordAdapter);
        keywordListView.setOnItemClickListener(onKeywordClickListener);

        //
        // カテゴリー一覧
        //
        categoryEntities = CategoryModel.createInstance(getActivity()).getTopLevelItems();
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.view_basic_listview_cell, R.id.basic_listview_title);
        for (CategoryEntity entity : categoryEntities) {
            categoryAdapter.add(entity.getTitle());
        }
        ListView categoryListView = (ListView) view.findViewById(R.id.search_category_list_view);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(onCategoryClickListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keywords follow the current week, so they are read again on every return. Without a
        // due date (first launch, before the tutorial) there is no week and the list stays empty.
        keywordAdapter.clear();
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            int weeks = ModelLocator.getInstance().getUserModel().getCurrentWeeks();
            keywordAdapter.addAll(SearchModel.createInstance(getActivity()).getSuggestKeywords(weeks));
        }
    }

    /**
     * Searches the query typed in the field. An empty query opens nothing.
     */
    private void search() {
        String query = queryEditText.getText().toString().trim();
        if (query.length() == 0) return;
        openSearch(query, GAScreenName.ArticleWebview_Search_);
    }

    /**
     * Opens the site's search page for the query in the article view, with the pageview of the
     * given screen name plus the query.
     */
    private void openSearch(String query, GAScreenName screenName) {
        Intent intent = new Intent(getActivity(), ArticlesWebviewActivity.class);
        intent.putExtra(ArticlesWebviewActivity.EXTRA_ARTICLE_WEBVIEW_URL, NinaruUtil.getSearchUrl(getActivity(), query));
        startActivity(intent);

        screenName.sendPageviewWithAddition((NinaruApplication) getActivity().getApplication(), query);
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
        public void onSearchFragmentInteraction();
    }
}
