/* Stand-in for the bafenyi BFYMethod: no update, ads on, unless a test says otherwise. */
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    private static Enum.ShowUpdateType updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
    private static boolean showAdState = true;

    public interface UpdateListener {
        void onUpdateType(Enum.ShowUpdateType type);
    }

    public static void getUpdateType(boolean flag1, boolean flag2, UpdateListener listener) {
        listener.onUpdateType(updateType);
    }

    public static boolean isShowAdState() {
        return showAdState;
    }

    public static void setUpdateType(Enum.ShowUpdateType type) {
        updateType = type;
    }

    public static void setShowAdState(boolean state) {
        showAdState = state;
    }
}
