/*
 * Request parameters made of an int area, a week string and an int is_d. The constructors that
 * take a day turn a day index into the week word, from 0 giving "one" up to 6 giving "seven". The
 * three-argument form also sets is_d, and the one-argument form sets only area, which leaves week
 * null.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class GetWeekCaiPinReq extends BaseReq implements Serializable {
    private static final long serialVersionUID = 1L;
    private int area;
    private String week;
    /**
     * Stays 0 unless it is set by the three-argument constructor or by setIs_d.
     */
    private int is_d;

    public GetWeekCaiPinReq() {
    }

    public GetWeekCaiPinReq(int area) {
        super();
        this.area = area;
    }

    public GetWeekCaiPinReq(int area, int day) {
        super();
        this.area = area;
        // Example: day 3 matches case 3 and sets week to "four"; a day outside 0 to 6, such as 7
        // or -1, falls to default and leaves week null.
        switch (day) {
            case 0:
                this.week = "one";
                break;
            case 1:
                this.week = "two";
                break;
            case 2:
                this.week = "three";
                break;
            case 3:
                this.week = "four";
                break;
            case 4:
                this.week = "five";
                break;
            case 5:
                this.week = "six";
                break;
            case 6:
                this.week = "seven";
                break;

            default:
                break;
        }
    }

    public GetWeekCaiPinReq(int area, int day, int is_d) {
        super();
        this.area = area;
        this.is_d = is_d;
        // Same mapping as the two-argument constructor, but with no default branch; an
        // out-of-range day likewise leaves week null, while area and is_d are still set.
        switch (day) {
            case 0:
                this.week = "one";
                break;
            case 1:
                this.week = "two";
                break;
            case 2:
                this.week = "three";
                break;
            case 3:
                this.week = "four";
                break;
            case 4:
                this.week = "five";
                break;
            case 5:
                this.week = "six";
                break;
            case 6:
                this.week = "seven";
                break;
        }
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getIs_d() {
        return is_d;
    }

    public void setIs_d(int is_d) {
        this.is_d = is_d;
    }

}
