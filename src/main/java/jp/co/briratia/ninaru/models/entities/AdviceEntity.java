/*
 * Realm model for daily notices, one row per pregnancy day, each with a text about the baby and
 * one about the mother. The public getters and setters go through the realmGet$/realmSet$ pair
 * rather than the fields. A managed Realm proxy overrides that pair to read and write the
 * database, while the fields hold data only while the object is unmanaged. pastDays is the primary
 * key, so each day has at most one row, and @Required makes both texts non-nullable in the schema.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.AdviceEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class AdviceEntity extends RealmObject implements AdviceEntityRealmProxyInterface {

    /**
     * 妊娠日数を主キーとする
     */
    @PrimaryKey
    private int pastDays;

    /**
     *　お知らせ：胎児
     */
    @Required
    private String babyText;

    /**
     * お知らせ：ママ
     */
    @Required
    private String motherText;

    public int getPastDays() {
        return realmGet$pastDays();
    }

    public void setPastDays(int pastDays) {
        realmSet$pastDays(pastDays);
    }

    public String getBabyText() {
        return realmGet$babyText();
    }

    public void setBabyText(String babyText) {
        realmSet$babyText(babyText);
    }

    public String getMotherText() {
        return realmGet$motherText();
    }

    public void setMotherText(String motherText) {
        realmSet$motherText(motherText);
    }

    @Override
    public String realmGet$babyText() {
        return babyText;
    }

    @Override
    public String realmGet$motherText() {
        return motherText;
    }

    @Override
    public int realmGet$pastDays() {
        return pastDays;
    }

    @Override
    public void realmSet$babyText(String babyText) {
        this.babyText = babyText;
    }

    @Override
    public void realmSet$motherText(String motherText) {
        this.motherText = motherText;
    }

    @Override
    public void realmSet$pastDays(int pastDays) {
        this.pastDays = pastDays;
    }
}
