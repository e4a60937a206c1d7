package jp.co.briratia.ninaru.models;

/**
 * お気に入りモデル
 */
public class FavoriteModel {
}
