/*
 * Holds one suggested search query and the pregnancy week it belongs to as a Realm row. Getters
 * and setters pass through realmGet$/realmSet$, which Realm's proxy overrides on managed objects.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.RealmObject;
import io.realm.SuggestKeywordEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * A search keyword suggested in a pregnancy week.
 */
public class SuggestKeywordEntity extends RealmObject implements SuggestKeywordEntityRealmProxyInterface {

    /**
     * Unique per keyword, so a single week can hold many keywords.
     */
    @PrimaryKey
    private int id;

    /**
     * Not a key: several rows may share a week, and a week's keywords are found by querying on
     * this field.
     */
    private int weeks;

    @Required
    private String query;

    public SuggestKeywordEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getWeeks() {
        return realmGet$weeks();
    }

    public void setWeeks(int weeks) {
        realmSet$weeks(weeks);
    }

    public String getQuery() {
        return realmGet$query();
    }

    public void setQuery(String query) {
        realmSet$query(query);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$query() {
        return query;
    }

    @Override
    public int realmGet$weeks() {
        return weeks;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$query(String query) {
        this.query = query;
    }

    @Override
    public void realmSet$weeks(int weeks) {
        this.weeks = weeks;
    }
}
