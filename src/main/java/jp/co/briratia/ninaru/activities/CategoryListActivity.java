/*
 * Lists the child categories of one category as plain titles. The category is looked up from an id
 * passed in the intent. Tapping a child opens its posts if it has any; otherwise it opens this
 * same activity again for that child, so the user can go down the category tree one level at a
 * time. Each time the screen starts, it sends a page view tagged with the category title.
 */
package jp.co.briratia.ninaru.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.realm.RealmList;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.CategoryModel;
import jp.co.briratia.ninaru.models.entities.CategoryEntity;
import jp.co.briratia.ninaru.models.enums.GAScreenName;

public class CategoryListActivity
        extends
        NinaruBaseActivity
{
    public static final String EXTRA_CATEGORY_ID = "categoryId";

    private static final String TAG = CategoryListActivity.class.getName();

    private CategoryEntity categoryEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        //
        // カテゴリーID取得
        //
        int categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);

        //
        // カテゴリー取得
        //
        CategoryModel categoryModel = CategoryModel.createInstance(this);
        // The code does not check for null; both setTitle below and onStart dereference this
        // entity.
        this.categoryEntity = categoryModel.getCategoryEntity(categoryId);

        //
        // タイトルを設定
        //
        setTitle(categoryEntity.getTitle());

        //
        // カテゴリー一覧を描画
        //
        ListView listView = (ListView) findViewById(R.id.category_listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.view_basic_listview_cell, R.id.basic_listview_title);

        // Declared final so the click listener can use it. Titles are added in this list's order,
        // so a row position points to the same child here.
        final RealmList<CategoryEntity> categoryEntities = categoryEntity.getChildCategories();
        for(CategoryEntity entity : categoryEntities)
        {
            adapter.add(entity.getTitle());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                CategoryEntity cat = categoryEntities.get(position);

                // A child with at least one post opens its posts. A child with no posts opens
                // another list of its own children.
                if(cat.getPosts().size() > 0)
                {
                    Intent intent = new Intent(getApplicationContext(), CategoryPostsActivity.class);
                    intent.putExtra(CategoryPostsActivity.EXTRA_CATEGORY_ID, cat.getId());
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), CategoryListActivity.class);
                    // Uses CategoryPostsActivity's key. Its value, "categoryId", is the same as
                    // this class's EXTRA_CATEGORY_ID, so the new list still finds the id.
                    intent.putExtra(CategoryPostsActivity.EXTRA_CATEGORY_ID, cat.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The category title is added to the screen name, so each category is reported as its own
        // page.
        GAScreenName.Category_.sendPageviewWithAddition(
                (NinaruApplication) getApplication(), categoryEntity.getTitle());
    }
}
