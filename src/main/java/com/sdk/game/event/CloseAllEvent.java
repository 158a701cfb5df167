/*
 * Serializable event carrying a single isAllClose flag, set through the constructor or the setter.
 */
package com.sdk.game.event;

import java.io.Serializable;

public class CloseAllEvent implements Serializable {
    private boolean isAllClose;

    public CloseAllEvent(boolean isAllClose) {
        this.isAllClose = isAllClose;
    }
    public void setAllClose(boolean allClose) {
        isAllClose = allClose;
    }

    public boolean isAllClose() {
        return isAllClose;
    }
}
