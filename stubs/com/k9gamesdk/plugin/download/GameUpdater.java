// Stand-in for the game SDK plugin's game updater, which the host makes once and hands out.
package com.k9gamesdk.plugin.download;

import com.garneria.bgsdk.interf.IGameUpdater;

public class GameUpdater implements IGameUpdater {
}
