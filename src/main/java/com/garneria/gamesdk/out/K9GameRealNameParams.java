/*
 * Value holder for a user's real-name status, age, id and gender, returned by
 * K9GameSdk.getRealNameInfo and made Parcelable. A freshly built instance has realName false, age
 * 0, usid null and gender 0. This empty state is what getRealNameInfo returns when the plugin call
 * fails or gives null.
 */
package com.garneria.gamesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 实名信息
 * 功能：调用getRealNameInfo返回此数据类型
 */

public class K9GameRealNameParams implements Parcelable {
    /**
     * 用户是否已实名
     */
    private boolean realName;
    /**
     * 用户年龄
     */
    private int age;
    /**
     * 用户唯一id
     */
    private String usid;
    /**
     * 用户性别
     */
    private int gender;

    public K9GameRealNameParams() {
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getUsid() {
        return usid;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.realName ? (byte) 1 : (byte) 0);
        dest.writeInt(this.age);
        dest.writeString(this.usid);
        dest.writeInt(this.gender);
    }

    /**
     * Must read byte, int, string, int, in the same order writeToParcel writes them; any mismatch
     * misreads every later field.
     */
    protected K9GameRealNameParams(Parcel in) {
        this.realName = in.readByte() != 0;
        this.age = in.readInt();
        this.usid = in.readString();
        this.gender = in.readInt();
    }

    /**
     * Creator that the framework finds by this field name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<K9GameRealNameParams> CREATOR = new Parcelable.Creator<K9GameRealNameParams>() {
        @Override
        public K9GameRealNameParams createFromParcel(Parcel source) {
            return new K9GameRealNameParams(source);
        }

        @Override
        public K9GameRealNameParams[] newArray(int size) {
            return new K9GameRealNameParams[size];
        }
    };
}
