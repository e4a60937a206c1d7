/*
 * Holds one timeline event as a Realm row with a unique id, its month, a category number and its
 * text. Public accessors route through realmGet$/realmSet$, so Realm's generated proxy can serve a
 * managed object from the database; an unmanaged one uses the fields.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.RealmObject;
import io.realm.TimelineEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * An event of the timeline. months is the pregnancy month and category indexes the timeline category arrays.
 */
public class TimelineEntity extends RealmObject implements TimelineEntityRealmProxyInterface {

    /**
     * The only unique field; months and category repeat across events.
     */
    @PrimaryKey
    private int id;

    /**
     * Many events can share a month; a month's events are found by querying on this int.
     */
    private int months;

    /**
     * A plain int with no range check here; a value outside the category arrays fails only where
     * it is used as an index.
     */
    private int category;

    @Required
    private String text;

    public TimelineEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getMonths() {
        return realmGet$months();
    }

    public void setMonths(int months) {
        realmSet$months(months);
    }

    public int getCategory() {
        return realmGet$category();
    }

    public void setCategory(int category) {
        realmSet$category(category);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    @Override
    public int realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$months() {
        return months;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$category(int category) {
        this.category = category;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$months(int months) {
        this.months = months;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
