package com.talbero.argo.portal.reports;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.List;
import java.util.Map;

/**
 * An entity that can be reported on: its names, the joined entity it reaches, and the reportable fields it
 * offers, by external tag.
 */
public interface IReportableEntity extends Comparable {

	String getReportingEntityName();

	String getDisplayName();

	String getQueryBaseEntityName();

	String getJoinedEntityName();

	String getPathToJoinedEntity();

	String getJoinedEntityFieldPrefix();

	String getModuleName();

	void setModuleName(String inModuleName);

	String getDescription();

	/**
	 * @return the field of the external tag
	 */
	MetafieldId translate(String inExternalTag);

	/**
	 * @return the fields of the external tags, in order
	 */
	MetafieldIdList translate(List inExternalTags) throws BizViolation;

	boolean isUseDescriptiveVersion(String inExternalTag);

	Map<String, IReportableField> getAllReportableFields();

	Map<String, IReportableField> getConfigReportableFields();

	boolean hasUpdateableField();

	Map<String, MetafieldId> getUpdateableFields();

	void setMetafieldDictionary(IMetafieldDictionary inMfd);

	boolean isBuiltIn();

	boolean isEnabled();

	List<ValueObject> extractVao();

	Map<String, IReportableField> getReportDesignFields();

	MetafieldIdList getFilterCriteriaFields();

	Map<String, MetafieldId> getSortingFields();

	Map<String, IReportableField> getSortingReportableFields();

	void addReportableField(IReportableField inReportableField);

	/**
	 * @return the reportable field of the metafield, null if the entity has none
	 */
	IReportableField getReportableField(MetafieldId inMfId);

	/**
	 * @return the lov keys of the fields whose lov a report definition may override
	 */
	Map<MetafieldId, LovKey> getOverrideableLovKeys();
}
