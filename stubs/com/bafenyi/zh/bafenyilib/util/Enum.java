/* Stand-in for the bafenyi Enum holder. */
package com.bafenyi.zh.bafenyilib.util;

public final class Enum {

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormalUpdate, ShowUpdateTypeForceUpdate
    }
}
