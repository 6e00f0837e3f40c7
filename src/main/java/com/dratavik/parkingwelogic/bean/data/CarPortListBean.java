/*
 * Holds one row of a car park list: address, longitude and latitude, distance, name, price text,
 * remain and allremain counts, an int rate, apart with unit, and a float price. It has only the
 * full constructor, so every instance is built with all twelve values at once and changed later
 * through setters.
 */
package com.dratavik.parkingwelogic.bean.data;

public class CarPortListBean {

    private String 	adress;
    private String 	lng;
    private String 	lat;
    private String 	distance;
    private String  name;
    private String 	price;
    private String 	remain;
    private String 	allremain;
    /**
     * One of two non-string fields, with price_number.
     */
    private int 	rate;
    private String	apart;
    private String 	apartUnit;
    /**
     * Kept next to the string price; nothing in this class derives one from the other, so the two
     * stay in step only if callers set both.
     */
    private float price_number;

    /**
     * Parameter order follows field order; lng comes before lat, so swapping them would put a
     * longitude into lat without any error.
     */
    public CarPortListBean(String adress, String lng, String lat, String distance, String name, String price, String remain, String allremain, int rate, String apart, String apartUnit, float price_number) {
        this.adress = adress;
        this.lng = lng;
        this.lat = lat;
        this.distance = distance;
        this.name = name;
        this.price = price;
        this.remain = remain;
        this.allremain = allremain;
        this.rate = rate;
        this.apart = apart;
        this.apartUnit = apartUnit;
        this.price_number = price_number;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    /**
     * Coordinates are returned as the strings they were given; no parsing or range check happens
     * here.
     */
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getAllremain() {
        return allremain;
    }

    public void setAllremain(String allremain) {
        this.allremain = allremain;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getApart() {
        return apart;
    }

    public void setApart(String apart) {
        this.apart = apart;
    }

    public String getApartUnit() {
        return apartUnit;
    }

    public void setApartUnit(String apartUnit) {
        this.apartUnit = apartUnit;
    }

    public float getPrice_number() {
        return price_number;
    }

    public void setPrice_number(float price_number) {
        this.price_number = price_number;
    }
}
