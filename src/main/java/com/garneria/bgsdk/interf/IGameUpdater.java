package com.garneria.bgsdk.interf;

/**
 * The plugin's game updater (com.k9gamesdk.plugin.download.GameUpdater), as KWSdkDownloadService hands it out.
 */
public interface IGameUpdater {
}
