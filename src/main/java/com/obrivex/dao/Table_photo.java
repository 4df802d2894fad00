package com.obrivex.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "TABLE_PHOTO". Parcelable so photo lists can travel in an Intent under
 * the "PATHES" extra.
 */
public class Table_photo implements Parcelable {

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id. Screens also use -1 as a
     * marker, so null and -1 are kept apart when parcelled.
     */
    private Long id;
    /**
     * The tableid of the survey or report the photo belongs to; null until the record is saved.
     */
    private String mainId;
    /**
     * Full path of the image file.
     */
    private String name;
    private String type;
    /**
     * "0" while not uploaded, "1" once uploaded.
     */
    private String state;

    public Table_photo() {
    }

    public Table_photo(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column positions 0 to 4 as read by readEntity.
     */
    public Table_photo(Long id, String mainId, String name, String type, String state) {
        this.id = id;
        this.mainId = mainId;
        this.name = name;
        this.type = type;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading flag byte records whether id is null, so a null id does not come back as -1
        // or 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(mainId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(state);
    }

    protected Table_photo(Parcel in) {
        // Reads back in the same order writeToParcel wrote.
        id = in.readByte() == 0 ? null : in.readLong();
        mainId = in.readString();
        name = in.readString();
        type = in.readString();
        state = in.readString();
    }

    public static final Creator<Table_photo> CREATOR = new Creator<Table_photo>() {
        @Override
        public Table_photo createFromParcel(Parcel in) {
            return new Table_photo(in);
        }

        @Override
        public Table_photo[] newArray(int size) {
            return new Table_photo[size];
        }
    };

}
