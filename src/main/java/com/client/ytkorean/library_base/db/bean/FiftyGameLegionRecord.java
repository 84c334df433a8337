/*
 * Holds one cached stage as public fields with no logic, so unset strings stay null and unset
 * numbers stay 0 until filled in.
 */
package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

/**
 * Row of fiftygamelegionrecord, the cached game stages.
 */
public class FiftyGameLegionRecord {
    @NonNull
    public long id;
    public String legionId;
    public String gcId;
    public String name;
    public String backImg;
    public int isLock;
    public String ikon;
    public String unIkon;
    public int status;
    public int exerciseType;
    public int orderNumber;
}
