package com.unity3d.player;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value pairs the activity hands to the game's scripts as one JSON object.
 */
public class SDKInfo {
	private final JSONObject json = new JSONObject();

	public void AddContent(String key, Object value){
		try{
			json.put(key, value);
		}
		catch (JSONException e){
			android.util.Log.e("SDKInfo", "AddContent " + key + ": " + e);
		}
	}

	public String GetJson(){
		return json.toString();
	}
}
