/*
 * Shows the posts of one category as an article list. The category is looked up from an id passed
 * in the intent. The category's posts go into an ArticleAdapter, and tapping a row opens that
 * article tagged with the category webview screen name. Each time the screen starts, it sends the
 * same category page view as the category list screen.
 */
package jp.co.briratia.ninaru.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import io.realm.RealmList;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.CategoryModel;
import jp.co.briratia.ninaru.models.entities.CategoryEntity;
import jp.co.briratia.ninaru.models.entities.PostEntity;
import jp.co.briratia.ninaru.models.enums.GAScreenName;
import jp.co.briratia.ninaru.views.adapters.ArticleAdapter;
import jp.co.briratia.ninaru.views.objects.ArticleItemObject;

public class CategoryPostsActivity
        extends
        NinaruBaseActivity
{
    public static final String EXTRA_CATEGORY_ID = "categoryId";

    private static final String TAG = CategoryPostsActivity.class.getName();

    private CategoryEntity categoryEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_posts);

        //
        // カテゴリーID取得
        //
        int categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);

        //
        // カテゴリー取得
        //
        CategoryModel categoryModel = CategoryModel.createInstance(this);
        this.categoryEntity = categoryModel.getCategoryEntity(categoryId);

        //
        // タイトルを設定
        //
        setTitle(categoryEntity.getTitle());

        //
        // 記事一覧を描画
        //
        RealmList<PostEntity> postEntities = categoryEntity.getPosts();
        ArticleAdapter adapter = new ArticleAdapter(this);
        // The posts are set before setAdapter, so no notifyDataSetChanged call is needed.
        adapter.setPostEntities(postEntities);

        ListView listView = (ListView) findViewById(R.id.category_posts_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row is cast to ArticleItemObject; a row of any other type would fail with
                // ClassCastException.
                ArticleItemObject articleItemObject = (ArticleItemObject) parent.getAdapter().getItem(position);
                articleItemObject.openLink(parent.getContext(), GAScreenName.ArticleWebview_Category_);
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Uses the same screen name and title addition as CategoryListActivity, so both screens
        // report the same page.
        GAScreenName.Category_.sendPageviewWithAddition(
                (NinaruApplication) getApplication(), categoryEntity.getTitle());
    }
}
