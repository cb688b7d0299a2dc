package it.mef.sogei.isa.a2019.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

	/**
	 * Dates are written with milliseconds and a numeric zone offset, and only strings in this form
	 * parse back.
	 */
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	public static String objToJson(Object oggetto) {
		return GSON.toJson(oggetto);
	}

	public static <T> T jsonToObj(String json, Class<T> classe) {
		return GSON.fromJson(json, classe);
	}
}
