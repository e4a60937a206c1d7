/*
 * Declares a getter and setter pair for each of the three stored fields, which
 * AdviceEntityRealmProxy implements against its row.
 */
package io.realm;

public interface AdviceEntityRealmProxyInterface {
    public int realmGet$pastDays();
    public void realmSet$pastDays(int value);
    public String realmGet$babyText();
    public void realmSet$babyText(String value);
    public String realmGet$motherText();
    public void realmSet$motherText(String value);
}
