package com.garneria.bgsdk.interf;

/**
 * The plugin's download manager (com.k9gamesdk.plugin.download.DownloadManager), as KWSdkDownloadService calls it.
 */
public interface IDownloadManager {
    void stopAllDownload();
}
