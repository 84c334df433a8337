/*
 * Plain data holder with a long id, text fields and int level and orderNumber. It has no
 * constructors or methods, so callers assign every public field directly.
 */
package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

public class FiftyGameHierarchyRecord {
    @NonNull
    public long id;
    public String name;
    public String path;
    public String parentName;
    public int level;
    public String hierarchyId;
    public String hierarchyName;
    public String hierarchyIcon;
    public int orderNumber;
}
