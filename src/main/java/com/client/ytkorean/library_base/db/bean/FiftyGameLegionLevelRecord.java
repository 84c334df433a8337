/*
 * Plain public-field holder with a long id, a name, ints and a String gcId. Callers assign every
 * field directly.
 */
package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

public class FiftyGameLegionLevelRecord {
    @NonNull
    public long id;
    public String name;
    public int legionLevel;
    public int sortOrder;
    public String gcId;
    public int leftIndex;
    public int orderNumber;
}
