/*
 * Holds the parameters of one purchase and carries them between components as a Parcelable. The
 * caller fills it through setters. balance, roleLevel and vip start as "0" and buyNum as 1, so
 * unset values still carry a default. writeToParcel and the Parcel constructor must keep the same
 * twelve fields in the same order and with the same types, because the Parcel format has no field
 * names.
 */
package com.garneria.gamesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单次购买参数
 */
public class K9GamePayParams implements Parcelable {

    private String gameOrderId;//CP订单号
    private String productName;// 商品名称
    private int price;//商品价格
    /**
     * Quantity, 1 unless set. The setter stores any int, including zero or negatives, without
     * checking.
     */
    private int buyNum = 1;


    /**
     * 玩家余额（游戏币）
     */
    private String balance = "0";
    /**
     * 服务器id
     */
    private String serverId;
    /**
     * 服务器名
     */
    private String serverName;
    /**
     * 角色id
     */
    private String roleId;
    /**
     * 角色名
     */
    private String roleName;
    /**
     * 角色等级（默认0）
     */
    private String roleLevel = "0";
    /**
     * vip等级（默认0）
     */
    private String vip = "0";
    /**
     * 透传字段
     */
    private String extension;


    public String getBalance() {
        return balance;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * @return 透传信息
     */
    public String getExtension() {
        return extension;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    /**
     * @return 价格
     */
    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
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

    /**
     * No-argument constructor for callers that build the params through setters before passing
     * them on.
     */
    public K9GamePayParams() {
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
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
        // Debug text labelled K9PayParams. Unlike the other strings, vip is printed without
        // quotes, and null fields print as null.
        return "K9PayParams{" +
                "gameOrderId='" + gameOrderId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", buyNum=" + buyNum +
                ", balance='" + balance + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", vip=" + vip +
                ", extension='" + extension + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fixes the wire layout: two strings, two ints, then eight strings,
        // exactly as the Parcel constructor reads them. Adding a field on only one side shifts
        // every later read.
        dest.writeString(this.gameOrderId);
        dest.writeString(this.productName);
        dest.writeInt(this.price);
        dest.writeInt(this.buyNum);
        dest.writeString(this.balance);
        dest.writeString(this.serverId);
        dest.writeString(this.serverName);
        dest.writeString(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.roleLevel);
        dest.writeString(this.vip);
        dest.writeString(this.extension);
    }

    /**
     * Reads back in write order, replacing the field defaults with whatever was parceled. A null
     * string comes back as null, so a balance explicitly set to null stays null rather than
     * reverting to "0".
     */
    protected K9GamePayParams(Parcel in) {
        this.gameOrderId = in.readString();
        this.productName = in.readString();
        this.price = in.readInt();
        this.buyNum = in.readInt();
        this.balance = in.readString();
        this.serverId = in.readString();
        this.serverName = in.readString();
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.roleLevel = in.readString();
        this.vip = in.readString();
        this.extension = in.readString();
    }

    /**
     * Creator that the Android framework looks up by this exact field name to rebuild instances
     * from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<K9GamePayParams> CREATOR = new Parcelable.Creator<K9GamePayParams>() {
        @Override
        public K9GamePayParams createFromParcel(Parcel source) {
            return new K9GamePayParams(source);
        }

        @Override
        public K9GamePayParams[] newArray(int size) {
            return new K9GamePayParams[size];
        }
    };
}
