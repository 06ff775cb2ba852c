package com.talbero.framework.web.html.view.lov;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Records, per request, which LOVs have already been written into the page and the JavaScript
 * variable name used for each. The record lives in a request-context attribute, so it ends with
 * the request.
 */
public class LovsOnPageCache {

	// preferably we should have constants like this in one place, an enum would be better
	private static final String LOVS_WRITTEN	= "lovsWritten";

	private LovsOnPageCache() {
		// not allowed to construct
	}

	public static boolean hasLovBeenWritten(WebRequestContext inWebRequestContext, String inLovKey, LovExtraEntry inExtraEntry) {
		Map map = getMapFromRequestContext(inWebRequestContext);
		// A LOV counts as written only if a non-null variable name was stored for it. Storing null
		// leaves it reported as not written.
		return map.get(getLovHash(inLovKey, inExtraEntry)) != null;
	}

	public static void setLovHasBeenWritten(WebRequestContext inWebRequestContext, String inLovKey, LovExtraEntry inExtraEntry, String inJavaScriptVariableUsed) {
		Map map =  getMapFromRequestContext(inWebRequestContext);
		map.put(getLovHash(inLovKey, inExtraEntry), inJavaScriptVariableUsed);
	}

	public static String getLovJavaScriptName(WebRequestContext inWebRequestContext, String inLovKey, LovExtraEntry inExtraEntry) {
		Map map = getMapFromRequestContext(inWebRequestContext);
		return (String) map.get(getLovHash(inLovKey, inExtraEntry));
	}

	/**
	 * @deprecated The extra entry is null! Use only for legacy code.
	 */
	@Deprecated
	public static boolean hasLovBeenWritten(WebRequestContext inWebRequestContext, String inLovKey) {
		Map map = getMapFromRequestContext(inWebRequestContext);
		return map.get(getLovHash(inLovKey, null)) != null;
	}

	/**
	 * @deprecated The extra entry is null! Use only for legacy code.
	 */
	@Deprecated
	public static void setLovHasBeenWritten(WebRequestContext inWebRequestContext, String inLovKey, String inJavaScriptVariableUsed) {
		Map map =  getMapFromRequestContext(inWebRequestContext);
		map.put(getLovHash(inLovKey, null), inJavaScriptVariableUsed);
	}

	/**
	 * @deprecated The extra entry is null! Use only for legacy code.
	 */
	@Deprecated
	public static String getLovJavaScriptName(WebRequestContext inWebRequestContext, String inLovKey) {
		Map map = getMapFromRequestContext(inWebRequestContext);
		return (String) map.get(getLovHash(inLovKey, null));
	}

	/**
	 * The key is the LOV key paired with the extra entry's hash code. With a null extra entry
	 * the key is just the LOV key, so the deprecated overloads share entries with calls
	 * that pass null.
	 */
	private static Object getLovHash(String inLovKey, LovExtraEntry inExtraEntry) {
		if (inExtraEntry != null) {
			return Arrays.asList(inLovKey, inExtraEntry.hashCode());
		} else
			return inLovKey;
	}

	/**
	 * The map is created on first use. An attribute under this name that is not a Map is replaced.
	 */
	private static Map getMapFromRequestContext(WebRequestContext inWebRequestContext) {
		Object lovsWrittenObject = inWebRequestContext.getAttribute(LOVS_WRITTEN);
		if (lovsWrittenObject != null && lovsWrittenObject instanceof Map) {
			return (Map) lovsWrittenObject;
		} else {
			Map lovMap = new HashMap(4);
			inWebRequestContext.setAttribute(LOVS_WRITTEN, lovMap);
			return lovMap;
		}
	}
}
