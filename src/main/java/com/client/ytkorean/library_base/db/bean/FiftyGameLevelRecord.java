/*
 * Plain public-field holder with a long id, text fields, and int flags and counters such as stars
 * and isLock. It has no constructors or methods, so callers set each field themselves.
 */
package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

public class FiftyGameLevelRecord {
    @NonNull
    public long id;
    public String videoUrl;
    public int type;
    public String name;
    public String title;
    public int score;
    public int stars;
    public int unlocked;
    public String levelId;
    public int status;
    public String subTitle;
    public int isLock;
    public int orderNumber;
}
