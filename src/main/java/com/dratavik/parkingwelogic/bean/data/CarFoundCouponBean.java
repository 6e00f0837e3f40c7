/*
 * Holds one entry of CarFoundBean's coupon list: id, title, comments, start and end dates,
 * remaining count, picture and a got value, all as strings. It is Parcelable so it can travel
 * inside that list; the parcel constructor, readFromParcel and writeToParcel pass the eight
 * strings in one fixed order.
 */
package com.dratavik.parkingwelogic.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CarFoundCouponBean implements Parcelable {

    /**
     * Leaves all eight fields null until the setters fill them.
     */
    public CarFoundCouponBean() {
        super();
    }

    /**
     * Used by CREATOR; the field values come only from the parcel.
     */
    public CarFoundCouponBean(Parcel source) {
        super();
        readFromParcel(source);
    }

    /**
     * 优惠券id
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String comments;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 剩余的优惠券数量
     */
    private String currentNum;
    /**
     * 产品图片
     */
    private String pic;
    /**
     * 是否领取过
     */
    private String got;

    /**
     * Order must match writeToParcel exactly, id first and got last; reading shifted by one would
     * put each value into the next field.
     */
    private void readFromParcel(Parcel source) {
        id = source.readString();
        title = source.readString();
        comments = source.readString();
        startDate = source.readString();
        endDate = source.readString();
        currentNum = source.readString();
        pic = source.readString();
        got = source.readString();
    }

    /**
     * Returns the got string as stored, not a boolean; it is null until set.
     */
    public String isGot() {
        return got;
    }

    public void setGot(String got) {
        this.got = got;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the comments
     */
    public String getComments() {
        return comments;
    }

    /**
     * @param comments
     *            the comments to set
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the currentNum
     */
    public String getCurrentNum() {
        return currentNum;
    }

    /**
     * @param currentNum
     *            the currentNum to set
     */
    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * Android finds this field by the name CREATOR when CarFoundBean's coupon list is read back
     * through readArrayList.
     */
    public static final Parcelable.Creator<CarFoundCouponBean> CREATOR = new Parcelable.Creator<CarFoundCouponBean>() {
        @Override
        public CarFoundCouponBean createFromParcel(Parcel source) {
            return new CarFoundCouponBean(source);
        }

        @Override
        public CarFoundCouponBean[] newArray(int size) {
            return new CarFoundCouponBean[size];
        }

    };

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight strings in the order readFromParcel reads them; writeString accepts
        // null, which reads back as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(comments);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(currentNum);
        dest.writeString(pic);
        dest.writeString(got);

    }

}
