/*
 * A Robolectric test of RealmSupport.importResources. It opens a read-only instance, imports,
 * closes that instance, and checks that a new instance is given afterwards. It then reads the
 * imported rows back through several models and queries: advice, an article and its post, a
 * category tree, and a search keyword.
 */
package jp.co.briratia.ninaru.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.CategoryModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.SearchModel;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.entities.CategoryEntity;

/**
 * RealmSupport.importResources fills the read-only realm from assets/ninaru_datasource.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportResourcesTest {

    @Test
    public void importFillsTheReadonlyRealmFromTheBundledJson() {
        Context context = RuntimeEnvironment.getApplication();
        // This instance stays open across the import, which is why the close below is needed.
        Realm readonly = RealmSupport.getReadonlyInstance(context);

        RealmSupport.importResources(context);
        // importResources closed the Realm it opened: this close is the last.
        readonly.close();
        // Realm keeps an instance per thread until its last close, so after that close a new
        // instance comes back.
        assertNotSame(readonly, RealmSupport.getReadonlyInstance(context));

        // The advice for day 0 comes from the imported JSON.
        assertTrue(ModelLocator.getInstance().getAdviceModel().getAdvice(0).getBabyText().startsWith("JSON"));
        ArticleEntity article = RealmSupport.getReadonlyInstance(context)
                .where(ArticleEntity.class).equalTo("id", 901).findFirst();
        // Article 901 links to post 901 and its URL.
        assertEquals(901, article.getPost().getId());
        assertEquals("https://articles.example/archives/901", article.getPost().getUrl());
        CategoryEntity parent = CategoryModel.createInstance(context).getCategoryEntity(901);
        // Category 901 has one child, 902, which lists post 901.
        assertEquals(1, parent.getChildCategories().size());
        CategoryEntity child = parent.getChildCategories().get(0);
        assertEquals(902, child.getId());
        assertEquals(901, child.getPosts().get(0).getId());
        assertTrue(SearchModel.createInstance(context).getSuggestKeywords(0).contains("JSON キーワード1"));
    }
}
