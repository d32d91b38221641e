// Stand-in for the game SDK plugin's download manager: it runs no downloads; it counts the stops it is asked for.
package com.k9gamesdk.plugin.download;

import com.garneria.bgsdk.interf.IDownloadManager;

public class DownloadManager implements IDownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    /** How many times the host stopped all downloads, for whoever tests the host to read back. */
    public int stopAllCount;

    public static DownloadManager getInstance() {
        return instance;
    }

    @Override
    public void stopAllDownload() {
        stopAllCount++;
    }
}
