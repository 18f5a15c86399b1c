package com.drabevel.productorigin.Entity;

/**
 * One saved scan of the history table: its id, the code, the date and the mode it was read in.
 */
public class Code {

    private int id;
    private String coode;
    private String date;
    private String mode;

    public Code() {}

    public Code(int id, String coode, String date, String mode) {
        this.id = id;
        this.coode = coode;
        this.date = date;
        this.mode = mode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoode() {
        return coode;
    }

    public void setCoode(String coode) {
        this.coode = coode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
