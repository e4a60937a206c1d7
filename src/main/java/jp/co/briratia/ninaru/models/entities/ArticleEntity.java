/*
 * Realm model that ties an article id and a count of pregnancy days to a PostEntity. Accessors go
 * through realmGet$/realmSet$, so a managed copy reads the database instead of the plain fields.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.ArticleEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ArticleEntity extends RealmObject implements ArticleEntityRealmProxyInterface {

    @PrimaryKey
    private int id;

    private int pastDays;

    /**
     * A link to another Realm object, which Realm allows to be null, so callers of getPost should
     * handle a missing post.
     */
    private PostEntity post;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ArticleEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getPastDays() {
        return realmGet$pastDays();
    }

    public void setPastDays(int pastDays) {
        realmSet$pastDays(pastDays);
    }

    public PostEntity getPost() {
        return realmGet$post();
    }

    public void setPost(PostEntity post) {
        realmSet$post(post);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$pastDays() {
        return pastDays;
    }

    @Override
    public PostEntity realmGet$post() {
        return post;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$pastDays(int pastDays) {
        this.pastDays = pastDays;
    }

    @Override
    public void realmSet$post(PostEntity post) {
        this.post = post;
    }
}
