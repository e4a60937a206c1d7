/*
 * Declares getter and setter pairs for two int fields and for a PostEntity reference held in post.
 */
package io.realm;

import jp.co.briratia.ninaru.models.entities.PostEntity;

public interface ArticleEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$pastDays();
    public void realmSet$pastDays(int value);
    public PostEntity realmGet$post();
    public void realmSet$post(PostEntity value);
}
