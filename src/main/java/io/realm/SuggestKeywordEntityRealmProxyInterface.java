package io.realm;

/**
 * Accessor pairs for the id, weeks and query fields of SuggestKeywordEntity.
 */
public interface SuggestKeywordEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$weeks();
    public void realmSet$weeks(int value);
    public String realmGet$query();
    public void realmSet$query(String value);
}
