/*
 * Write-only holder for eight location strings: each field has a final setter and none has a
 * getter, so nothing in this class reads the values back. Every field starts null and stays null
 * until its setter runs, and setters store the argument as given, with no check for null or empty
 * strings.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

public final class CityDetail {
    private String code;
    private String name;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    private String zipCode;

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
