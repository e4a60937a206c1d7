/*
 * Realm model for the encyclopedia's directory nodes, each with a title, an icon name, its parent
 * node's id and an endpoint flag. The hierarchy is stored as a plain integer parent_id rather than
 * a Realm link. A node's children are therefore found by querying for rows whose parent_id equals
 * that node's id. Accessors delegate to realmGet$/realmSet$, which managed proxies override.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.EncyclopediaDirectoryEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class EncyclopediaDirectoryEntity extends RealmObject implements EncyclopediaDirectoryEntityRealmProxyInterface {
    @PrimaryKey
    private int id;
    @Required
    private String title;
    /**
     * A plain int, not a link, so Realm does not check that a row with this id exists; an unknown
     * parent simply matches nothing. It defaults to 0 when unset.
     */
    private int parent_id;
    /**
     * Stored separately from parent_id; nothing here checks it against whether other rows name
     * this node as their parent.
     */
    private boolean is_endpoint;
    /**
     * Stored as a name string rather than a resource id, and required, so it cannot be null.
     */
    @Required
    private String icon_name;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getParent_id() {
        return realmGet$parent_id();
    }

    public void setParent_id(int parent_id) {
        realmSet$parent_id(parent_id);
    }

    public boolean is_endpoint() {
        return realmGet$is_endpoint();
    }

    public void setIs_endpoint(boolean is_endpoint) {
        realmSet$is_endpoint(is_endpoint);
    }

    public String getIcon_name() {
        return realmGet$icon_name();
    }

    public void setIcon_name(String icon_name) {
        realmSet$icon_name(icon_name);
    }

    @Override
    public String realmGet$icon_name() {
        return icon_name;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$is_endpoint() {
        return is_endpoint;
    }

    @Override
    public int realmGet$parent_id() {
        return parent_id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$icon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_endpoint(boolean is_endpoint) {
        this.is_endpoint = is_endpoint;
    }

    @Override
    public void realmSet$parent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
