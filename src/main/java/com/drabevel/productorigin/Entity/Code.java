package com.drabevel.productorigin.Entity;

/**
 * One saved scan of the history table: its id, the code, the date and the mode it was read in.
 */
public class Code {

    private int id;
    private String code;
    private String date;
    private String mode;

    public Code() {}

    public Code(int id, String code, String date, String mode) {
        this.id = id;
        this.code = code;
        this.date = date;
        this.mode = mode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
