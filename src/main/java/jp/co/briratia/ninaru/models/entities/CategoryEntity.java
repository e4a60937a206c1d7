/*
 * Realm model for a category hierarchy: each category has a title, a top-level flag, a list of
 * child categories of the same type and a list of posts. Children are held as links, so the
 * hierarchy can be walked from the rows flagged top level down through getChildCategories. Field
 * defaults give an unmanaged instance an empty title and empty lists instead of null. As in the
 * other entities, accessors go through realmGet$/realmSet$ so that managed proxies read from the
 * database.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.CategoryEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class CategoryEntity extends RealmObject implements CategoryEntityRealmProxyInterface {
    @PrimaryKey
    private int id;
    @Required
    private String title = "";
    /**
     * Defaults to false, so only rows that are explicitly flagged count as top level.
     */
    private boolean isTopLevel = false;

    /**
     * Holds links, not copies; nothing here stops one category from appearing in several parents'
     * lists, so a strict tree is not enforced.
     */
    private RealmList<CategoryEntity> childCategories = new RealmList<>();

    private RealmList<PostEntity> posts = new RealmList<>();

    public CategoryEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public boolean isTopLevel() {
        return realmGet$isTopLevel();
    }

    /**
     * The setter name drops the "is" prefix but still writes the isTopLevel field.
     */
    public void setTopLevel(boolean topLevel) {
        realmSet$isTopLevel(topLevel);
    }

    public RealmList<CategoryEntity> getChildCategories() {
        return realmGet$childCategories();
    }

    public void setChildCategories(RealmList<CategoryEntity> childCategories) {
        realmSet$childCategories(childCategories);
    }

    public RealmList<PostEntity> getPosts() {
        return realmGet$posts();
    }

    public void setPosts(RealmList<PostEntity> posts) {
        realmSet$posts(posts);
    }

    @Override
    public RealmList realmGet$childCategories() {
        return childCategories;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isTopLevel() {
        return isTopLevel;
    }

    @Override
    public RealmList realmGet$posts() {
        return posts;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$childCategories(RealmList childCategories) {
        this.childCategories = childCategories;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isTopLevel(boolean isTopLevel) {
        this.isTopLevel = isTopLevel;
    }

    @Override
    public void realmSet$posts(RealmList posts) {
        this.posts = posts;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
