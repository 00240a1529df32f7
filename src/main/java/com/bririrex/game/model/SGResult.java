/*
 * The result handed to the game's callbacks: a code, a message and data. succ and unknown are
 * shared instances.
 */
package com.bririrex.game.model;

public class SGResult {
    public static final SGResult succ = withCode(0);
    public static final SGResult unknown = withCode(-1);
    private int code;
    private String msg;
    private String data;

    public static SGResult withCode(int code) {
        SGResult result = new SGResult();
        result.code = code;
        return result;
    }

    public void setCodeMsg(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
