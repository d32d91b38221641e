package com.garneria.analytics;

import com.garneria.bgsdk.statistics.IStatistics;

/**
 * Base of the third-party trackers: the two config values of its channel and whether its vendor
 * SDK has been set up (by onLaunch).
 */
public abstract class ChannelTracker implements IStatistics {

	protected String appId;
	/** The second config value: the app name, or the secret for GDT and Baidu. */
	protected String appName;
	protected boolean inited;

	public ChannelTracker create(String appId, String appName) {
		this.appId = appId;
		this.appName = appName;
		return this;
	}

}
