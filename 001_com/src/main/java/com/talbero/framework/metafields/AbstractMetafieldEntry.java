/*
 * Builds the localization keys for a metafield's long, short, help and description labels out of
 * its field id. It also keeps debug data on how the entry was merged: a text history chained with
 * " -> " and a map from source name to source content. getDetailedDiagnostics renders that map.
 * Subclasses supply the rest of the Metafield contract.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractMetafieldEntry extends DictionaryKeyedEntry implements Metafield, IDetailedDiagnostics {

	public AbstractMetafieldEntry(String inFieldId) {
		super(inFieldId);
	}


	/**
	 * The key is the metafield prefix, then the field id, then the resource type's suffix, so each
	 * label kind of one field gets its own distinct key.
	 */
	private PropertyKey getLabelKey(ResourceTypeEnum inResourceType) {
		String key = ResourceTypeEnum.METAFIELD.getPropertyPrefix() + getFieldId() + inResourceType.getPropertySuffix();
		return PropertyKeyFactory.valueOf(key);
	}

	@Override
	public PropertyKey getLongLabelKey() {
		return getLabelKey(ResourceTypeEnum.METAFIELD_LABEL_LONG);
	}

	@Override
	public PropertyKey getShortLabelKey() {
		return getLabelKey(ResourceTypeEnum.METAFIELD_LABEL_SHORT);
	}

	@Override
	public PropertyKey getHelpKey() {
		return getLabelKey(ResourceTypeEnum.METAFIELD_LABEL_HELP);
	}

	@Override
	public PropertyKey getDescriptionKey() {
		return getLabelKey(ResourceTypeEnum.METAFIELD_LABEL_DESC);
	}

	@Override
	public String getDebugMergeHistory() {
		return _mergeHistory;
	}


	/**
	 * Null or empty input is ignored. The first non-empty value becomes the whole history and
	 * later ones are appended, so "a" then "b" gives "a -> b".
	 */
	public void appendMergeHistory(String inMergeHistory) {
		if (StringUtils.isNotEmpty(inMergeHistory)) {
			_mergeHistory = StringUtils.isNotEmpty(_mergeHistory) ? _mergeHistory + " -> " + inMergeHistory : inMergeHistory;
		}
	}

	public Map<String, Object> getMergeSources() {
		return _debugMergeContents;
	}

	/**
	 * Uses putAll, so a source name that is already present has its earlier content replaced.
	 */
	public void appendMergeSource(Map<String, Object> inSourceMap) {
		_debugMergeContents.putAll(inSourceMap);
	}

	public void appendMergeSource(String inMergeSource, Object inMergeContent) {
		_debugMergeContents.put(inMergeSource, inMergeContent);
	}

	@Override
	public String getDetailedDiagnostics() {
		StringBuilder buf = new StringBuilder();
		// With no recorded sources the result is an empty string; otherwise each source name is
		// followed by its content in debug format.
		if (_debugMergeContents != null && _debugMergeContents.size() > 0) {
			buf.append("\n\n---- XML SOURCES ---- \n");
			for (String key : _debugMergeContents.keySet()) {
				buf.append("\n" + key);
				buf.append(DiagnosticUtils.convertToDebugFormat(_debugMergeContents.get(key)));
				buf.append("\n");
			}

		}
		return buf.toString();
	}


	/**
	 * Stays null until the first non-empty appendMergeHistory call.
	 */
	String _mergeHistory;
	Map<String, Object> _debugMergeContents = new HashMap<String, Object>();

}
