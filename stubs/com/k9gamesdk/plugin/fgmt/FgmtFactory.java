// Stand-in for the game SDK plugin's screen factory: every type gives a plain screen from the plugin's own layout.
package com.k9gamesdk.plugin.fgmt;

import com.garneria.bgsdk.plugin.KWSdkFragment;

public class FgmtFactory {
    public static KWSdkFragment getFgmt(int type) {
        return ScreenFgmt.newInstance(type);
    }
}
