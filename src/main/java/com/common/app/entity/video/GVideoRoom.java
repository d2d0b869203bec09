/*
 * A serializable bean for a video room reply: status and error text, chat, check and image
 * addresses, a check interval, a room name and a JoinParam. Two sets of status codes sit beside
 * the fields, string and int; setters store values as given without checks.
 */
package com.common.app.entity.video;

import java.io.Serializable;

public class GVideoRoom implements Serializable{


    /**
     * These string codes share the type of status, so compare them with equals; the string "0"
     * here and the int STATUS_OFF never compare equal.
     */
    public static final String STATUS_LOGIN_MUST = "1";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_ERROR ="error";
    public static final String STATUS_NORMAL = "0";
    public static final String STATUS_STOP_PLAY="2";

    /**
     * These int codes cannot be compared with status, which holds a string.
     */
    public static final int STATUS_OFF = 0;
    public static final int STATUS_START_NOT_PUBLIC=1;
    public static final int STATUS_START_PUBLIC = 2;


    private String chaturl;
    private String message;
    private String checkurl;
    private String errorcode;
    private String status;
    /**
     * Primitive int, so it reads 0 until set and is never null.
     */
    private int checkinterval;
    private String roomName;
    private String imageurl;

    /**
     * No access modifier, so code in the same package can reach it directly as well as through the
     * getter and setter.
     */
    JoinParam joinparam;

    public JoinParam getJoinparam() {
        return joinparam;
    }

    public void setJoinparam(JoinParam joinparam) {
        this.joinparam = joinparam;
    }

    public String getChaturl() {
        return chaturl;
    }

    public void setChaturl(String chaturl) {
        this.chaturl = chaturl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCheckurl() {
        return checkurl;
    }

    public void setCheckurl(String checkurl) {
        this.checkurl = checkurl;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCheckinterval() {
        return checkinterval;
    }

    public void setCheckinterval(int checkinterval) {
        this.checkinterval = checkinterval;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
