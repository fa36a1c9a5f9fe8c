/*
 * Wraps Gson and org.json: objects convert through one shared GsonBuilder set to the yyyy-MM-dd
 * HH:mm:ss date pattern. The readers pull one field from the server envelope and return an empty
 * string when parsing fails or the key is absent.
 */
package com.db.db_person.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {
	static final GsonBuilder GSON_BUILDER = new GsonBuilder();
	static {
		GSON_BUILDER.setDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	public static String toJson(Object obj) {
		return GSON_BUILDER.create().toJson(obj);
	}

	public static <T> T fromJson(String jsonStr,Class<T> classOfT) throws JsonSyntaxException {
		return GSON_BUILDER.create().fromJson(jsonStr, classOfT);
	}

	public static <T> T fromJson(String jsonStr,Type typeOfT) throws JsonSyntaxException {
		return GSON_BUILDER.create().fromJson(jsonStr, typeOfT);
	}

	public static <T> T fromJson(String jsonStr) throws JsonSyntaxException {
		// T is erased at run time, so the token holds only a type variable and Gson builds generic
		// maps and lists rather than a caller's class.
		return GSON_BUILDER.create().fromJson(jsonStr, new TypeToken<T>(){}.getType());
	}
	
	public static String errorCode(String json) {
		String code = "";
		try {
			JSONObject object = new JSONObject(json);
			code = object.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;

	}
	
	public static String GetData(String json) {
		String code = "";
		try {
			JSONObject object = new JSONObject(json);
			code = object.getString("response");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;

	}
	/**
	 * Reads response.body. A missing or non-object response, or a missing body, yields an empty
	 * string; {"response":{"body":"ok"}} gives ok.
	 */
	public static String GetBodyData(String json) {
		String code = "";
		try {
			JSONObject object = new JSONObject(json);
			JSONObject response = object.optJSONObject("response");
			if (response != null) {
				code = response.optString("body");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;

	}
	public static String successCode(String json) {
		String code = "";
		try {
			JSONObject object = new JSONObject(json);
			code = object.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;

	}
}
