/*
 * Holds one week's notification title and text as a Realm row. Getters and setters route through
 * realmGet$/realmSet$, so Realm's generated proxy can serve a managed row from the database.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.NotificationEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Weekly notification text. weeks is the primary key, so there is one row per week.
 */
public class NotificationEntity extends RealmObject implements NotificationEntityRealmProxyInterface {

    /**
     * The week number is also the row's identity, so a second notification for the same week meets
     * the existing row instead of adding one.
     */
    @PrimaryKey
    private int weeks;

    @Required
    private String title;

    @Required
    private String text;

    public NotificationEntity() {}

    public int getWeeks() {
        return realmGet$weeks();
    }

    public void setWeeks(int weeks) {
        realmSet$weeks(weeks);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$weeks() {
        return weeks;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$weeks(int weeks) {
        this.weeks = weeks;
    }
}
