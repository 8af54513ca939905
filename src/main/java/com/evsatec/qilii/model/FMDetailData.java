/*
 * A LitePal entity for one track: LitePalSupport maps each private field to a column, so these
 * field names are the column names that queries such as the "isFavourite = ?" filter use. Only
 * isFavourite has a setter; the other fields are set by whatever builds the object, such as
 * LitePal reading a row.
 */
package com.evsatec.qilii.model;

import org.litepal.crud.LitePalSupport;

/**
 * One FM track. time is the duration in seconds; isFavourite is 1 for a favourite, else 0.
 */
public class FMDetailData extends LitePalSupport {
    private String name;
    private String author;
    private String description;
    private String mp3Url;
    private String mp3TimeStr;
    private int time;
    private String pictureUrl;
    private String avator;
    /**
     * An int rather than a boolean, so the favourites query matches the string "1"; setting it
     * changes only this object until it is saved.
     */
    private int isFavourite;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public String getMp3TimeStr() {
        return mp3TimeStr;
    }

    public int getTime() {
        return time;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getAvator() {
        return avator;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }
}
