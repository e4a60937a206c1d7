package io.realm;

/**
 * Accessor pairs for the article_id and is_read fields of ArticleHistoryEntity.
 */
public interface ArticleHistoryEntityRealmProxyInterface {
    public int realmGet$article_id();
    public void realmSet$article_id(int value);
    public boolean realmGet$is_read();
    public void realmSet$is_read(boolean value);
}
