package com.netease.nim.entity;

import java.io.Serializable;

/**
 * Local-only extras of a message, stored as JSON under the message's localExtension
 * "localExpInfo" key (the translated text).
 */
public class LocalExpInfo implements Serializable {
    /**
     * The field name is the JSON key stored on the message; renaming it stops stored translations
     * from being read.
     */
    private String translationMsg;

    public String getTranslationMsg() {
        return translationMsg;
    }

    public void setTranslationMsg(String translationMsg) {
        this.translationMsg = translationMsg;
    }
}
