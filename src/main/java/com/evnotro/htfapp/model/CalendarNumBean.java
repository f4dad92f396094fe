package com.evnotro.htfapp.model;

/**
 * One cell of the check-in calendar: the day number shown ("-1" for an empty cell before the first
 * day), its date in the server's day format, and whether the user studied that day.
 */
public class CalendarNumBean {
    private String num;
    private String date;
    /**
     * record is never set by the constructor, so every cell starts as not studied until
     * setRecord(true) is called.
     */
    private boolean record;

    public CalendarNumBean(String num, String date) {
        this.num = num;
        this.date = date;
    }

    public String getNum() {
        return num;
    }

    public String getDate() {
        return date;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }
}
