/*
 * Holds one navigation entry and lets Android components pass it to each other through Parcelable.
 * The entry has an int id and int flags, name, title and port text, and a nested AndroidEntity
 * with four icon links. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order. The nested entity is written and restored
 * through its own writeToParcel and constructor. The static CREATOR fields are what Android uses
 * to rebuild instances and arrays from a Parcel.
 */
package com.jalrirex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NatigationStruct implements Parcelable {
    /**
     * id : 2121
     * name : home_02
     * title : 首页
     * port : 1
     * is_page : 0
     * is_ct : 0
     * is_fix : 1
     * is_com : 5
     * android : {"icon_off_1080":"http://static.example/icon_off_1080.png","icon_off_720":"http://static.example/icon_off_720.png","icon_on_1080":"http://static.example/icon_on_1080.png","icon_on_720":"http://static.example/icon_on_720.png"}
     */
    private int id;
    private String name;
    private String title;
    private String port;
    private int is_page;
    private int is_ct;
    private int is_fix;
    private int is_com;
    private AndroidEntity android;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getIs_page() {
        return is_page;
    }

    public void setIs_page(int is_page) {
        this.is_page = is_page;
    }

    public int getIs_ct() {
        return is_ct;
    }

    public void setIs_ct(int is_ct) {
        this.is_ct = is_ct;
    }

    public int getIs_fix() {
        return is_fix;
    }

    public void setIs_fix(int is_fix) {
        this.is_fix = is_fix;
    }

    public int getIs_com() {
        return is_com;
    }

    public void setIs_com(int is_com) {
        this.is_com = is_com;
    }

    public AndroidEntity getAndroid() {
        return android;
    }

    public void setAndroid(AndroidEntity android) {
        this.android = android;
    }

    /**
     * Nested Parcelable with four icon link strings. Its code writes them as on_720, on_1080,
     * off_720, off_1080, which differs from the order in the sample comment; only the order in
     * code matters.
     */
    public static class AndroidEntity implements Parcelable {
        /**
         * icon_off_1080 : http://static.example/icon_off_1080.png
         * icon_off_720 : http://static.example/icon_off_720.png
         * icon_on_1080 : http://static.example/icon_on_1080.png
         * icon_on_720 : http://static.example/icon_on_720.png
         */
        private String icon_on_720;
        private String icon_on_1080;
        private String icon_off_720;
        private String icon_off_1080;

        public String getIcon_on_720() {
            return icon_on_720;
        }

        public void setIcon_on_720(String icon_on_720) {
            this.icon_on_720 = icon_on_720;
        }

        public String getIcon_on_1080() {
            return icon_on_1080;
        }

        public void setIcon_on_1080(String icon_on_1080) {
            this.icon_on_1080 = icon_on_1080;
        }

        public String getIcon_off_720() {
            return icon_off_720;
        }

        public void setIcon_off_720(String icon_off_720) {
            this.icon_off_720 = icon_off_720;
        }

        public String getIcon_off_1080() {
            return icon_off_1080;
        }

        public void setIcon_off_1080(String icon_off_1080) {
            this.icon_off_1080 = icon_off_1080;
        }

        /**
         * Returns 0 because the parcel carries only strings and ints, no file descriptors; the
         * outer class does the same.
         */
        @Override public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in a fixed sequence that the Parcel constructor reads back one
         * by one. Adding, removing or reordering a field in only one of the two methods shifts
         * every later value into the wrong field. writeString accepts null, and null comes back as
         * null.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon_on_720);
            dest.writeString(this.icon_on_1080);
            dest.writeString(this.icon_off_720);
            dest.writeString(this.icon_off_1080);
        }

        public AndroidEntity() {
        }

        protected AndroidEntity(Parcel in) {
            this.icon_on_720 = in.readString();
            this.icon_on_1080 = in.readString();
            this.icon_off_720 = in.readString();
            this.icon_off_1080 = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to unparcel AndroidEntity;
         * newArray supplies a typed array for parcelled arrays.
         */
        public static final Creator<AndroidEntity> CREATOR = new Creator<AndroidEntity>() {
            @Override public AndroidEntity createFromParcel(Parcel source) {return new AndroidEntity(source);}

            @Override public AndroidEntity[] newArray(int size) {return new AndroidEntity[size];}
        };
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The ints go through writeInt and the three strings through writeString, matching the
        // readInt and readString calls in the Parcel constructor position for position.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.port);
        dest.writeInt(this.is_page);
        dest.writeInt(this.is_ct);
        dest.writeInt(this.is_fix);
        dest.writeInt(this.is_com);
        // writeParcelable records the class name before the entity's own data and accepts null, so
        // a missing android entity comes back as null.
        dest.writeParcelable(this.android, flags);
    }

    public NatigationStruct() {
    }

    protected NatigationStruct(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.port = in.readString();
        this.is_page = in.readInt();
        this.is_ct = in.readInt();
        this.is_fix = in.readInt();
        this.is_com = in.readInt();
        // The class loader lets readParcelable resolve the AndroidEntity class name that
        // writeParcelable stored.
        this.android = in.readParcelable(AndroidEntity.class.getClassLoader());
    }

    /**
     * Does for the outer type what AndroidEntity.CREATOR does for the nested one; without it
     * Android cannot rebuild a NatigationStruct from a Parcel.
     */
    public static final Creator<NatigationStruct> CREATOR = new Creator<NatigationStruct>() {
        @Override public NatigationStruct createFromParcel(Parcel source) {return new NatigationStruct(source);}

        @Override public NatigationStruct[] newArray(int size) {return new NatigationStruct[size];}
    };
}
