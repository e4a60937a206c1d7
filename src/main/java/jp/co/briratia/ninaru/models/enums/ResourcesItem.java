/*
 * Ties each downloadable resource kind to a numeric id, a string object name and the Realm entity
 * class that stores it. realmClear uses getClassOfEntity to delete every stored row of that class
 * in one transaction on the default Realm. The ids skip 5 and 6. Three constants share
 * CategoryEntity, so clearing any one of them empties the rows of the other two as well.
 */
package jp.co.briratia.ninaru.models.enums;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.entities.AdviceEntity;
import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.models.entities.CategoryEntity;
import jp.co.briratia.ninaru.models.entities.NotificationEntity;
import jp.co.briratia.ninaru.models.entities.PostEntity;
import jp.co.briratia.ninaru.models.entities.SuggestKeywordEntity;
import jp.co.briratia.ninaru.models.entities.TimelineEntity;

public enum ResourcesItem {
    ADVICE(1, "advices"),
    NOTIFICATION(2, "notifications"),
    POST(3, "posts"),
    ARTICLE(4, "articles"),
    TIMELINE(7, "timeline"),
    CATEGORY(8, "category"),
    CATEGORY_LIST_CATEGORY(9, "category_list_category"),
    CATEGORY_LIST_POST(10, "category_list_post"),
    SUGGEST_KEYWORD(11, "suggest_keyword");

    private final int id;

    private final String objName;

    ResourcesItem(int id, String objName) {
        this.id = id;
        this.objName = objName;
    }

    public int getId() {
        return this.id;
    }

    public String getObjName() {
        return this.objName;
    }

    /**
     * Opens its own default Realm instance and closes it at the end. The caller needs no Realm of
     * its own, but must not already be inside a write transaction on that thread.
     */
    public void realmClear() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Class classEntity = this.getClassOfEntity();
        // findAll followed by deleteAllFromRealm removes every row of the class, and an empty
        // table leaves nothing to delete.
        realm.where(classEntity).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns a raw Class chosen by switch. Every current constant has a case, so a new constant
     * added without a case here would get null.
     */
    public Class getClassOfEntity() {
        Class classEntity = null;
        switch (this) {
            case ADVICE:
                classEntity = AdviceEntity.class;
                break;
            case NOTIFICATION:
                classEntity = NotificationEntity.class;
                break;
            case POST:
                classEntity = PostEntity.class;
                break;
            case ARTICLE:
                classEntity = ArticleEntity.class;
                break;
            case TIMELINE:
                classEntity = TimelineEntity.class;
                break;
            case CATEGORY:
                classEntity = CategoryEntity.class;
                break;
            // Both category list kinds map to the same table as CATEGORY.
            case CATEGORY_LIST_CATEGORY:
                classEntity = CategoryEntity.class;
                break;
            case CATEGORY_LIST_POST:
                classEntity = CategoryEntity.class;
                break;
            case SUGGEST_KEYWORD:
                classEntity = SuggestKeywordEntity.class;
                break;
        }
        return classEntity;
    }
}
