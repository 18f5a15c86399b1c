package com.drabevel.productorigin.Entity;

/**
 * One entry of assets/codes.json: the first EAN-13 prefix of a country, how many prefixes follow
 * it in its range (marge), the country's name, the name of its flag drawable and its centre.
 */
public class CountryCode {

    private int id;
    private String contry_name;
    private int marge;
    private String flag;
    private String latitude;
    private String longitude;

    public CountryCode() {}

    public CountryCode(int id, String contry_name, int marge, String flag, String longitude, String latitude) {
        this.id = id;
        this.contry_name = contry_name;
        this.marge = marge;
        this.flag = flag;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContry_name() {
        return contry_name;
    }

    public void setContry_name(String contry_name) {
        this.contry_name = contry_name;
    }

    public int getMarge() {
        return marge;
    }

    public void setMarge(int marge) {
        this.marge = marge;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
