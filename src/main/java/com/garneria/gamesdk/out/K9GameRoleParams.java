/*
 * Carries one role report as a Parcelable, with dataType marking it as a creation or a change
 * through the CREATE and CHANGE constants. roleLevel, balance and vip default to "0", partyName to
 * a fixed placeholder, and both time fields to 0. Writing and reading walk the same eleven fields
 * in the same order, and both sides must stay in step.
 */
package com.garneria.gamesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 游戏角色数据上报参数
 */

public class K9GameRoleParams implements Parcelable {

    /**
     * Values for dataType. setDataType stores any int, so these are the only values the class
     * names but not the only ones it accepts.
     */
    public static final int CREATE = 0;// 创建角色上报
    public static final int CHANGE = 1;// 修改角色上报

    private int dataType;//用户行为类型（0创建角色、1修改角色）
    private String serverId; //服务器id

    private String serverName;//服务器名

    private String roleId;//游戏角色id

    private String roleName;//游戏角色名

    private String roleLevel = "0";//游戏角色等级

    private String balance = "0";//玩家余额（游戏币）

    private long roleCreateTime;//角色创建时间

    private long roleLevelUpTime;//角色最后一次升级时间

    private String vip = "0";//游戏角色vip等级(注:无为0)

    /**
     * Sent when the caller never sets a party name; setPartyName(null) replaces it with null.
     */
    private String partyName = "无帮派";//帮派名

    public String getBalance() {
        return balance;
    }

    public int getDataType() {
        return dataType;
    }

    public String getPartyName() {
        return partyName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Debug text labelled K9RoleParams. vip is printed unquoted and both times as raw longs.
        return "K9RoleParams{" +
                "dataType=" + dataType +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", balance='" + balance + '\'' +
                ", roleCreateTime=" + roleCreateTime +
                ", roleLevelUpTime=" + roleLevelUpTime +
                ", vip=" + vip +
                ", partyName='" + partyName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire layout is one int, six strings, two longs, then two strings. The Parcel
        // constructor reads exactly this sequence, so any change here needs the same change there.
        dest.writeInt(this.dataType);
        dest.writeString(this.serverId);
        dest.writeString(this.serverName);
        dest.writeString(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.roleLevel);
        dest.writeString(this.balance);
        dest.writeLong(this.roleCreateTime);
        dest.writeLong(this.roleLevelUpTime);
        dest.writeString(this.vip);
        dest.writeString(this.partyName);
    }

    /**
     * No-argument constructor for building a report through setters.
     */
    public K9GameRoleParams() {
    }

    /**
     * Parceled values overwrite the field initializers, so a null partyName sent over stays null
     * rather than falling back to the placeholder.
     */
    protected K9GameRoleParams(Parcel in) {
        this.dataType = in.readInt();
        this.serverId = in.readString();
        this.serverName = in.readString();
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.roleLevel = in.readString();
        this.balance = in.readString();
        this.roleCreateTime = in.readLong();
        this.roleLevelUpTime = in.readLong();
        this.vip = in.readString();
        this.partyName = in.readString();
    }

    /**
     * Creator that the Android framework finds by this field name to unparcel instances and
     * allocate arrays.
     */
    public static final Parcelable.Creator<K9GameRoleParams> CREATOR = new Parcelable.Creator<K9GameRoleParams>() {
        @Override
        public K9GameRoleParams createFromParcel(Parcel source) {
            return new K9GameRoleParams(source);
        }

        @Override
        public K9GameRoleParams[] newArray(int size) {
            return new K9GameRoleParams[size];
        }
    };
}
