/*
 * Holds one car park's listing data: distance, name, total and left counts, address, price and its
 * description, photo, indoor flag, apart value with unit, and a list of Entrance entries. All
 * values other than the entrances are strings, with plain getters and setters.
 */
package com.dratavik.parkingwelogic.bean.data;

import java.util.ArrayList;

public class CarPort {

    private String distance;
    private String name;
    private String total;
    private String left;
    private String addr;
    private String price;
    private String pricedesc;
    private String photo;
    private String isIndoor;
    private String apart;
    private String apartUnit;
    /**
     * Null unless set through the full constructor or setEntrances.
     */
    private ArrayList<Entrance>  entrances;

    /**
     * Leaves every field null, the entrance list included, so getEntrances returns null until it
     * is set.
     */
    public CarPort(){

    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this car port.
     */
    public ArrayList<Entrance> getEntrances() {
        return entrances;
    }

    /**
     * Stores the given reference; later changes to that list show here.
     */
    public void setEntrances(ArrayList<Entrance> entrances) {
        this.entrances = entrances;
    }

    /**
     * Arguments are assigned in field declaration order, so a call lists all eleven strings before
     * the entrance list.
     */
    public CarPort(String distance, String name, String total, String left, String addr, String price, String pricedesc, String photo, String isIndoor, String apart, String apartUnit, ArrayList<Entrance> entrances) {
        this.distance = distance;
        this.name = name;
        this.total = total;
        this.left = left;
        this.addr = addr;
        this.price = price;
        this.pricedesc = pricedesc;
        this.photo = photo;
        this.isIndoor = isIndoor;
        this.apart = apart;
        this.apartUnit = apartUnit;
        this.entrances = entrances;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * left and total are both strings; no code here checks that left stays within total.
     */
    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPricedesc() {
        return pricedesc;
    }

    public void setPricedesc(String pricedesc) {
        this.pricedesc = pricedesc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIsIndoor() {
        return isIndoor;
    }

    public void setIsIndoor(String isIndoor) {
        this.isIndoor = isIndoor;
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
}
