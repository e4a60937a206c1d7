/*
 * Stores one encyclopedia link as a Realm row holding an int id, the id of its directory, a title
 * and a URL. Each public getter and setter goes through a realmGet$/realmSet$ pair. Realm's
 * generated proxy overrides that pair on a managed object, so values are read from and written to
 * the database; on an unmanaged instance the pair uses the plain fields below.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.EncyclopediaLinkEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * A link listed under an encyclopedia directory. encyclopedia_directory_id is a plain int, not a link.
 */
public class EncyclopediaLinkEntity extends RealmObject implements EncyclopediaLinkEntityRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one row per id, so two links cannot share one.
     */
    @PrimaryKey
    private int id;

    /**
     * Nothing ties this value to an existing directory row, so it may name a directory that is
     * absent; a directory's links are found by querying on it.
     */
    private int encyclopedia_directory_id;

    @Required
    private String title;

    @Required
    private String url;

    public EncyclopediaLinkEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getEncyclopedia_directory_id() {
        return realmGet$encyclopedia_directory_id();
    }

    public void setEncyclopedia_directory_id(int encyclopedia_directory_id) {
        realmSet$encyclopedia_directory_id(encyclopedia_directory_id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public int realmGet$encyclopedia_directory_id() {
        return encyclopedia_directory_id;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$encyclopedia_directory_id(int encyclopedia_directory_id) {
        this.encyclopedia_directory_id = encyclopedia_directory_id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
