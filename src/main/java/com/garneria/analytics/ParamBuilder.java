/*
 * Collects request parameters in a key-sorted TreeMap, seeded with game id, timestamp, random
 * number, channel id and fixed system and game type values, then stores a signature under "sign".
 */
package com.garneria.analytics;

import com.garneria.data.ChannelConfig;
import com.garneria.common.utils.CommonUtils;

import java.util.TreeMap;

public class ParamBuilder {
	
	protected TreeMap<String , String> params;
	
	public ParamBuilder(String appkey) {
		params = new TreeMap<String, String>();
		params.put("appid", ChannelConfig.getGameId());
		// Milliseconds divided by 1000 gives whole seconds, e.g. 1700000000123 becomes
		// "1700000000".
		params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
		params.put("randnum", String.valueOf(CommonUtils.randomSixNumber()));
		params.put("pid", ChannelConfig.getChannelId());
		params.put("system", "1");
		params.put("game_type", ChannelConfig.getGameType());
	}
	
	// computes the signature; provided by subclasses
	public String getSignKey() {
		throw null;
	}
	
	
	public ParamBuilder addParam(String key , String value) {
		params.put(key, value);
		return this;
	}
	
	public TreeMap<String, String> getParams() {
		return params;
	}
	
	public ParamBuilder signParams() {
		// A second call replaces the earlier "sign" entry, because TreeMap keeps one value per
		// key.
		params.put("sign", getSignKey());
		return this;
	}
	
}
