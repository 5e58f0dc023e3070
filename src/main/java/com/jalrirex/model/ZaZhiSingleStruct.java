/*
 * Serializable container for four lists of ZaZhiItemStruct: slide, leader, review and news. Each
 * setter stores the list reference it is given and each getter returns that same reference, so
 * changes made through a getter's result show in this object. All four lists are null until their
 * setters run, so readers must handle null.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class ZaZhiSingleStruct implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ZaZhiItemStruct> slide;
    private List<ZaZhiItemStruct> leader;
    private List<ZaZhiItemStruct> review;
    private List<ZaZhiItemStruct> news;

    public List<ZaZhiItemStruct> getSlide() {
        return slide;
    }

    public void setSlide(List<ZaZhiItemStruct> slide) {
        this.slide = slide;
    }

    public List<ZaZhiItemStruct> getLeader() {
        return leader;
    }

    public void setLeader(List<ZaZhiItemStruct> leader) {
        this.leader = leader;
    }

    public List<ZaZhiItemStruct> getReview() {
        return review;
    }

    public void setReview(List<ZaZhiItemStruct> review) {
        this.review = review;
    }

    public List<ZaZhiItemStruct> getNews() {
        return news;
    }

    public void setNews(List<ZaZhiItemStruct> news) {
        this.news = news;
    }

    /**
     * String concatenation calls each list's toString, so the output grows with the list sizes; a
     * list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "ZaZhiStruct [slide=" + slide + ", leader=" + leader
                + ", review=" + review + ", news=" + news + "]";
    }
}
