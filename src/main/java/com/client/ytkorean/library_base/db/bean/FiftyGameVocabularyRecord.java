/*
 * Holds one cached word as public fields with no logic, so any string not filled in stays null and
 * any number stays 0; readers must allow for both.
 */
package com.client.ytkorean.library_base.db.bean;

import io.reactivex.annotations.NonNull;

/**
 * Row of fiftygamevocabularyrecord, the cached words of a hierarchy.
 */
public class FiftyGameVocabularyRecord {
    @NonNull
    public long id;
    public String vocabularyId;
    public String hiraganaWord;
    public String katakanaWord;
    public String hiraganaFromImg;
    public String katakanaFromImg;
    public String hierarchyId;
    public String rome;
    public String audioUrl;
    public int isLock;
    public int isReviewed;
    public int orderNumber;
    public int itemType;
}
