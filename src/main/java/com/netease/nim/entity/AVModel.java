/*
 * Carries a flat set of string values for one item, most of them mirrored as a "from" and a "to"
 * variant, plus two unpaired ones, read and written only through plain getters and setters. No
 * setter checks its input, so every field is null until set and may be set back to null or to any
 * text. The class is Serializable, so the whole field set is written out and restored together.
 */
package com.netease.nim.entity;

import java.io.Serializable;

public class AVModel implements Serializable {
    /**
     * The from-prefixed fields pair one-for-one, in the same order, with the to-prefixed fields
     * below: fromMsg with toMsg, fromTip with toTip, and so on.
     */
    private String fromMsg;
    private String fromTip;
    private String fromCallDesc;
    /**
     * Colour is kept as raw text, and nothing here parses or checks its format.
     */
    private String fromColour;
    private String fromCallIconUrl;
    private String fromIconUrl;
    private String toMsg;
    private String toTip;
    private String toCallDesc;
    private String toColour;
    private String toCallIconUrl;
    private String toIconUrl;
    /**
     * msg and desc belong to neither side of the from/to pair.
     */
    private String msg;
    private String desc;

    /**
     * Each getter returns the stored reference as is, which is null if its setter was never
     * called.
     */
    public String getFromMsg() {
        return fromMsg;
    }

    public void setFromMsg(String fromMsg) {
        this.fromMsg = fromMsg;
    }

    public String getFromTip() {
        return fromTip;
    }

    public void setFromTip(String fromTip) {
        this.fromTip = fromTip;
    }

    public String getFromCallDesc() {
        return fromCallDesc;
    }

    public void setFromCallDesc(String fromCallDesc) {
        this.fromCallDesc = fromCallDesc;
    }

    public String getFromColour() {
        return fromColour;
    }

    public void setFromColour(String fromColour) {
        this.fromColour = fromColour;
    }

    public String getFromCallIconUrl() {
        return fromCallIconUrl;
    }

    public void setFromCallIconUrl(String fromCallIconUrl) {
        this.fromCallIconUrl = fromCallIconUrl;
    }

    public String getFromIconUrl() {
        return fromIconUrl;
    }

    public void setFromIconUrl(String fromIconUrl) {
        this.fromIconUrl = fromIconUrl;
    }

    public String getToMsg() {
        return toMsg;
    }

    public void setToMsg(String toMsg) {
        this.toMsg = toMsg;
    }

    public String getToTip() {
        return toTip;
    }

    public void setToTip(String toTip) {
        this.toTip = toTip;
    }

    public String getToCallDesc() {
        return toCallDesc;
    }

    public void setToCallDesc(String toCallDesc) {
        this.toCallDesc = toCallDesc;
    }

    public String getToColour() {
        return toColour;
    }

    public void setToColour(String toColour) {
        this.toColour = toColour;
    }

    public String getToCallIconUrl() {
        return toCallIconUrl;
    }

    public void setToCallIconUrl(String toCallIconUrl) {
        this.toCallIconUrl = toCallIconUrl;
    }

    public String getToIconUrl() {
        return toIconUrl;
    }

    public void setToIconUrl(String toIconUrl) {
        this.toIconUrl = toIconUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
