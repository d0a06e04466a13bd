package com.elbevo.chat.data.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The settings menu row type comes from the server's key: "btn" is the log-out row, "splitline" a divider. */
public class INSetFuncInfoModelTest {

    private static int typeOf(String key) {
        INSetFuncInfoModel model = new INSetFuncInfoModel();
        model.setKey(key);
        return model.getItemType();
    }

    @Test
    public void keyChoosesTheRowType() {
        assertEquals(INSetFuncInfoModel.LOGOUT, typeOf("btn"));
        assertEquals(INSetFuncInfoModel.VIEW_LINE, typeOf("splitline"));
        // The key match is case-sensitive, and an unknown or null key falls back to an ordinary
        // function row.
        assertEquals(INSetFuncInfoModel.FUNCTION, typeOf("Btn"));
        assertEquals(INSetFuncInfoModel.FUNCTION, typeOf(null));
    }
}
