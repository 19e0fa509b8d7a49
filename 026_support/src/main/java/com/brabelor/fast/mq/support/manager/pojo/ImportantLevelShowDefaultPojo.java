/*
 * Holds one set of display settings keyed by an importance level: notice style and position, a
 * transparency value, font family, size, type and colour, a close mode, a show length and a sort
 * order. Each value is a plain field with a getter and setter that store what they are given, with
 * no range checks, on top of BasePojo.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * @desc: - 重要级别展示方式默认设置表
 */
public class ImportantLevelShowDefaultPojo extends BasePojo {


    private static final long serialVersionUID = -1;
    /**
     * Text settings default to "", so callers reading a fresh object get empty strings, not null.
     */
    private String c_IMPORTANT_LEVEL = "";
    private String c_NOTICE_STYLE = "";
    private String c_NOTICE_POS = "";
    /**
     * Numeric settings are doubles starting at 0, so an unset transparency, font size or show
     * length reads as 0.0. Nothing here limits them to a range.
     */
    private double n_TRANSPARENT = 0;
    private String c_FONT_FAMILY = "";
    private double n_FONT_SIZE = 0;
    private String c_FONT_TYPE = "";
    private String c_FONT_COLOR = "";
    private String c_CLOSE_MODE = "";
    private double n_SHOW_LENGTH = 0;
    /**
     * n_ORDER also starts at 0, so objects whose order was never set all share the same value.
     */
    private double n_ORDER = 0;


    public String getC_IMPORTANT_LEVEL() {
        return c_IMPORTANT_LEVEL;
    }

    public void setC_IMPORTANT_LEVEL(String C_IMPORTANT_LEVEL) {
        this.c_IMPORTANT_LEVEL = C_IMPORTANT_LEVEL;
    }

    public String getC_NOTICE_STYLE() {
        return c_NOTICE_STYLE;
    }

    public void setC_NOTICE_STYLE(String C_NOTICE_STYLE) {
        this.c_NOTICE_STYLE = C_NOTICE_STYLE;
    }

    public String getC_NOTICE_POS() {
        return c_NOTICE_POS;
    }

    public void setC_NOTICE_POS(String C_NOTICE_POS) {
        this.c_NOTICE_POS = C_NOTICE_POS;
    }

    public double getN_TRANSPARENT() {
        return n_TRANSPARENT;
    }

    public void setN_TRANSPARENT(double N_TRANSPARENT) {
        this.n_TRANSPARENT = N_TRANSPARENT;
    }

    public String getC_FONT_FAMILY() {
        return c_FONT_FAMILY;
    }

    public void setC_FONT_FAMILY(String C_FONT_FAMILY) {
        this.c_FONT_FAMILY = C_FONT_FAMILY;
    }

    public double getN_FONT_SIZE() {
        return n_FONT_SIZE;
    }

    public void setN_FONT_SIZE(double N_FONT_SIZE) {
        this.n_FONT_SIZE = N_FONT_SIZE;
    }

    public String getC_FONT_TYPE() {
        return c_FONT_TYPE;
    }

    public void setC_FONT_TYPE(String C_FONT_TYPE) {
        this.c_FONT_TYPE = C_FONT_TYPE;
    }

    public String getC_FONT_COLOR() {
        return c_FONT_COLOR;
    }

    public void setC_FONT_COLOR(String C_FONT_COLOR) {
        this.c_FONT_COLOR = C_FONT_COLOR;
    }

    public String getC_CLOSE_MODE() {
        return c_CLOSE_MODE;
    }

    public void setC_CLOSE_MODE(String C_CLOSE_MODE) {
        this.c_CLOSE_MODE = C_CLOSE_MODE;
    }

    public double getN_SHOW_LENGTH() {
        return n_SHOW_LENGTH;
    }

    public void setN_SHOW_LENGTH(double N_SHOW_LENGTH) {
        this.n_SHOW_LENGTH = N_SHOW_LENGTH;
    }

    public double getN_ORDER() {
        return n_ORDER;
    }

    public void setN_ORDER(double N_ORDER) {
        this.n_ORDER = N_ORDER;
    }
}
