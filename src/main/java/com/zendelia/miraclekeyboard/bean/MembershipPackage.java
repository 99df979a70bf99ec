/*
 * Holds one VIP package as parsed from the server, and derives from it the price paid now, the
 * pack kind and the label text. Parcelable lets it pass between screens: the Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them. Prices and counts are boxed
 * and may be null. The helpers treat null as not auto-renew, not a check-in pack, zero days and
 * zero price.
 */
package com.zendelia.miraclekeyboard.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VIP package of VipPriceBean. A Java bean so that isAutoRenew and isClockPack read both as
 * properties and as functions from Kotlin. All day counts are in days; expiryDay -1 means
 * permanent, as in CheckDayEntity. packageType 2 is auto-renew, as in WaitPayData.auto().
 */
public class MembershipPackage implements Parcelable {
    private Integer id;
    private String name;
    private Integer packageType;
    // The package's price: what is paid now, except for auto-renew packs, where it is the price of
    // each renewal; the deposit of a check-in pack.
    private Double paymentPrice;
    // The first period's price of an auto-renew pack (0 for a free trial), for renewFirstDeductDay.
    private Double renewFirstDeductPrice;
    private Double originalPrice;
    private String dayPrice;
    private String buttonMark;
    private String tag;
    private Boolean defaultChoose;
    /**
     * Length of the membership in days. The value -1 is permanent and null is read as 0.
     */
    private Integer expiryDay;
    /**
     * A value above 0 makes this a check-in pack.
     */
    private Integer checkInDay;
    private String checkInDayStr;
    private Integer renewFirstDeductDay;
    private Double renewAmountOfMonth;
    // Local selection state of the package lists.
    private boolean select;

    public MembershipPackage() {
    }

    /**
     * Mirrors writeToParcel field by field. A field added to one method must be added at the same
     * position in the other, or every later field is read wrong.
     */
    protected MembershipPackage(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        // readValue keeps null, so an absent id comes back null and not 0.
        id = (Integer) in.readValue(loader);
        name = in.readString();
        packageType = (Integer) in.readValue(loader);
        paymentPrice = (Double) in.readValue(loader);
        renewFirstDeductPrice = (Double) in.readValue(loader);
        originalPrice = (Double) in.readValue(loader);
        dayPrice = in.readString();
        buttonMark = in.readString();
        tag = in.readString();
        defaultChoose = (Boolean) in.readValue(loader);
        expiryDay = (Integer) in.readValue(loader);
        checkInDay = (Integer) in.readValue(loader);
        checkInDayStr = in.readString();
        renewFirstDeductDay = (Integer) in.readValue(loader);
        renewAmountOfMonth = (Double) in.readValue(loader);
        // select is a primitive, so it is written as the int 1 or 0 and read back by comparing
        // with 0.
        select = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(packageType);
        dest.writeValue(paymentPrice);
        dest.writeValue(renewFirstDeductPrice);
        dest.writeValue(originalPrice);
        dest.writeString(dayPrice);
        dest.writeString(buttonMark);
        dest.writeString(tag);
        dest.writeValue(defaultChoose);
        dest.writeValue(expiryDay);
        dest.writeValue(checkInDay);
        dest.writeString(checkInDayStr);
        dest.writeValue(renewFirstDeductDay);
        dest.writeValue(renewAmountOfMonth);
        dest.writeInt(select ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel and to make arrays of it.
     */
    public static final Creator<MembershipPackage> CREATOR = new Creator<MembershipPackage>() {
        @Override
        public MembershipPackage createFromParcel(Parcel in) {
            return new MembershipPackage(in);
        }

        @Override
        public MembershipPackage[] newArray(int size) {
            return new MembershipPackage[size];
        }
    };

    public Integer getId() { return id; }

    public String getName() { return name; }

    public Integer getPackageType() { return packageType; }

    public Double getPaymentPrice() { return paymentPrice; }

    public Double getOriginalPrice() { return originalPrice; }

    public String getDayPrice() { return dayPrice; }

    public String getButtonMark() { return buttonMark; }

    public String getTag() { return tag; }

    public Boolean getDefaultChoose() { return defaultChoose; }

    public Integer getExpiryDay() { return expiryDay; }

    public Integer getCheckInDay() { return checkInDay; }

    public String getCheckInDayStr() { return checkInDayStr; }

    public Integer getRenewFirstDeductDay() { return renewFirstDeductDay; }

    public Double getRenewAmountOfMonth() { return renewAmountOfMonth; }

    public boolean getSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    // The price paid now.
    public double payPrice() {
        // For example, an auto-renew pack with renewFirstDeductPrice 0.0 and paymentPrice 15.0
        // pays 0.0 now. A non-renew pack with a null paymentPrice also pays 0.0.
        if (isAutoRenew() && renewFirstDeductPrice != null) return renewFirstDeductPrice;
        return paymentPrice == null ? 0.0 : paymentPrice;
    }

    public boolean isAutoRenew() {
        // The null check comes first because the == comparison with an int unboxes packageType.
        return packageType != null && packageType == 2;
    }

    // A check-in pack is one that has check-in days to complete.
    public boolean isClockPack() {
        return checkInDay != null && checkInDay > 0;
    }

    // Auto-renew with a free first period: sign now, pay at the first renewal.
    public boolean signPay() {
        // The comparison uses the exact value 0.0, as payPrice returns it.
        return isAutoRenew() && payPrice() == 0.0;
    }

    // Auto-renew whose first period is paid now.
    public boolean paySign() {
        // signPay and paySign never both hold. An auto-renew pack with a negative payPrice
        // satisfies neither.
        return isAutoRenew() && payPrice() > 0.0;
    }

    public boolean normalPack() {
        // A pack that is both auto-renew and check-in fails this test.
        return !isAutoRenew() && !isClockPack();
    }

    public boolean forever() {
        return expiryDay != null && expiryDay == -1;
    }

    // The original price is shown only when it is above the price paid.
    public boolean originShow() {
        // For example, originalPrice 30.0 against payPrice 19.9 shows the original price. Equal
        // prices or a null originalPrice hide it. For a free-trial renewal, the comparison is
        // against 0.0.
        return originalPrice != null && originalPrice > payPrice();
    }

    // The unit of renewFirstDeductDay and time(): every count here is in days.
    public String renewDayType() {
        return "天";
    }

    public int time() {
        return expiryDay == null ? 0 : expiryDay;
    }

    // The membership length in months when it is whole months, e.g. 90 days gives "3个月会员".
    public String dayToMonth() {
        if (forever()) return "永久会员";
        int day = time();
        // Worked cases: 90 days gives "3个月会员" and 45 days gives "45天会员". A day count of 0 skips
        // the month form and gives "0天会员".
        return day > 0 && day % 30 == 0 ? day / 30 + "个月会员" : day + "天会员";
    }

    // Follows the prepaid price, e.g. "预付9.9" + "元得30天会员".
    public String dayVip() {
        return forever() ? "元得永久会员" : "元得" + time() + "天会员";
    }

    public boolean checkInDayStrShow() {
        // An empty string counts the same as null.
        return checkInDayStr != null && !checkInDayStr.isEmpty();
    }
}
