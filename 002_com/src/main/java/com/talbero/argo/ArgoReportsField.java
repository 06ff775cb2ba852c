/*
 * Declares the metafield ids used for reporting, grouped by key prefix: mapping, repdef, repdes,
 * repent, repfld and repjob. Each constant comes from MetafieldIdFactory.valueOf given the
 * constant name in lower camel case, for example REPDEF_SORT_FIELD1_ORDER from
 * repdefSortField1Order. All of them are built together the first time any field is read. Some
 * keys name another group, such as REPDEF_REPORT_DESIGN and REPDEF_REPORTING_JOB_DEFINITIONS on
 * the definition side and REPJOB_REPORT_DEFINITIONS on the job side.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the reporting entities (definitions, designs, fields, jobs).
 */
public interface ArgoReportsField {
	/**
	 * The two mapping keys use their own prefix, so they stay distinct from REPDEF_GKEY and
	 * REPDEF_ROLE_GKEYS even though the names overlap.
	 */
	public static final MetafieldId MAPPING_REPORT_DEFINITION_GKEY = MetafieldIdFactory.valueOf("mappingReportDefinitionGkey");
	public static final MetafieldId MAPPING_ROLE_GKEY = MetafieldIdFactory.valueOf("mappingRoleGkey");

	public static final MetafieldId REPDEF_CREATED = MetafieldIdFactory.valueOf("repdefCreated");
	public static final MetafieldId REPDEF_CREATOR = MetafieldIdFactory.valueOf("repdefCreator");
	public static final MetafieldId REPDEF_DESCRIPTION = MetafieldIdFactory.valueOf("repdefDescription");
	public static final MetafieldId REPDEF_DISPLAY_TITLE = MetafieldIdFactory.valueOf("repdefDisplayTitle");
	public static final MetafieldId REPDEF_FILTER = MetafieldIdFactory.valueOf("repdefFilter");
	public static final MetafieldId REPDEF_GKEY = MetafieldIdFactory.valueOf("repdefGkey");
	public static final MetafieldId REPDEF_NAME = MetafieldIdFactory.valueOf("repdefName");
	public static final MetafieldId REPDEF_OUTPUT_TYPE = MetafieldIdFactory.valueOf("repdefOutputType");
	public static final MetafieldId REPDEF_REPORTING_JOB_DEFINITIONS = MetafieldIdFactory.valueOf("repdefReportingJobDefinitions");
	public static final MetafieldId REPDEF_REPORT_DESIGN = MetafieldIdFactory.valueOf("repdefReportDesign");
	public static final MetafieldId REPDEF_ROLE_GKEYS = MetafieldIdFactory.valueOf("repdefRoleGkeys");
	/**
	 * Sort settings come as three fixed slots, each a field id paired with an order id of the same
	 * number: SortField1 with SortField1Order, up to 3. Adding a fourth slot needs both a new
	 * field constant and a new order constant.
	 */
	public static final MetafieldId REPDEF_SORT_FIELD1 = MetafieldIdFactory.valueOf("repdefSortField1");
	public static final MetafieldId REPDEF_SORT_FIELD1_ORDER = MetafieldIdFactory.valueOf("repdefSortField1Order");
	public static final MetafieldId REPDEF_SORT_FIELD2 = MetafieldIdFactory.valueOf("repdefSortField2");
	public static final MetafieldId REPDEF_SORT_FIELD2_ORDER = MetafieldIdFactory.valueOf("repdefSortField2Order");
	public static final MetafieldId REPDEF_SORT_FIELD3 = MetafieldIdFactory.valueOf("repdefSortField3");
	public static final MetafieldId REPDEF_SORT_FIELD3_ORDER = MetafieldIdFactory.valueOf("repdefSortField3Order");
	public static final MetafieldId REPDEF_TYPE = MetafieldIdFactory.valueOf("repdefType");
	public static final MetafieldId REPDEF_USER_GKEY = MetafieldIdFactory.valueOf("repdefUserGkey");

	public static final MetafieldId REPDES_DESCRIPTION = MetafieldIdFactory.valueOf("repdesDescription");
	public static final MetafieldId REPDES_ENTITY = MetafieldIdFactory.valueOf("repdesEntity");
	public static final MetafieldId REPDES_FILTER = MetafieldIdFactory.valueOf("repdesFilter");
	public static final MetafieldId REPDES_GKEY = MetafieldIdFactory.valueOf("repdesGkey");
	/**
	 * The maximum and minimum scope levels are two independent ids. No ordering between them is
	 * enforced here.
	 */
	public static final MetafieldId REPDES_MAX_SCOPE_LEVEL = MetafieldIdFactory.valueOf("repdesMaxScopeLevel");
	public static final MetafieldId REPDES_MIN_SCOPE_LEVEL = MetafieldIdFactory.valueOf("repdesMinScopeLevel");
	public static final MetafieldId REPDES_NAME = MetafieldIdFactory.valueOf("repdesName");
	public static final MetafieldId REPDES_TYPE = MetafieldIdFactory.valueOf("repdesType");
	/**
	 * The visibility scope and its gkey are separate ids, so both must be handled when one
	 * changes.
	 */
	public static final MetafieldId REPDES_VISIBILITY_SCOPE = MetafieldIdFactory.valueOf("repdesVisibilityScope");
	public static final MetafieldId REPDES_VISIBILITY_SCOPE_GKEY = MetafieldIdFactory.valueOf("repdesVisibilityScopeGkey");
	public static final MetafieldId REPDES_XML_CONTENT = MetafieldIdFactory.valueOf("repdesXmlContent");

	/**
	 * The repent ids include three joined-entity keys: entity, path and prefix. Each is its own
	 * id.
	 */
	public static final MetafieldId REPENT_BASE_ENTITY = MetafieldIdFactory.valueOf("repentBaseEntity");
	public static final MetafieldId REPENT_DESCRIPTION = MetafieldIdFactory.valueOf("repentDescription");
	public static final MetafieldId REPENT_DISPLAY_NAME = MetafieldIdFactory.valueOf("repentDisplayName");
	/**
	 * REPENT_IS_BUILT_IN and REPENT_IS_ENABLED have twins under repfld further down.
	 * repentIsEnabled and repfldIsEnabled are different keys, so the twins are different ids.
	 */
	public static final MetafieldId REPENT_IS_BUILT_IN = MetafieldIdFactory.valueOf("repentIsBuiltIn");
	public static final MetafieldId REPENT_IS_ENABLED = MetafieldIdFactory.valueOf("repentIsEnabled");
	public static final MetafieldId REPENT_JOINED_ENTITY = MetafieldIdFactory.valueOf("repentJoinedEntity");
	public static final MetafieldId REPENT_JOINED_ENTITY_PATH = MetafieldIdFactory.valueOf("repentJoinedEntityPath");
	public static final MetafieldId REPENT_JOINED_ENTITY_PREFIX = MetafieldIdFactory.valueOf("repentJoinedEntityPrefix");
	public static final MetafieldId REPENT_NAME = MetafieldIdFactory.valueOf("repentName");
	public static final MetafieldId REPENT_REPORTABLE_FIELD_SET = MetafieldIdFactory.valueOf("repentReportableFieldSet");

	/**
	 * The four repfld CAN_USE keys cover updating, design, filter and sort. Each is a separate
	 * flag id rather than one combined setting.
	 */
	public static final MetafieldId REPFLD_CAN_USE_FOR_UPDATING = MetafieldIdFactory.valueOf("repfldCanUseForUpdating");
	public static final MetafieldId REPFLD_CAN_USE_IN_DESIGN = MetafieldIdFactory.valueOf("repfldCanUseInDesign");
	public static final MetafieldId REPFLD_CAN_USE_IN_FILTER = MetafieldIdFactory.valueOf("repfldCanUseInFilter");
	public static final MetafieldId REPFLD_CAN_USE_IN_SORT = MetafieldIdFactory.valueOf("repfldCanUseInSort");
	public static final MetafieldId REPFLD_CLASS_TYPE = MetafieldIdFactory.valueOf("repfldClassType");
	public static final MetafieldId REPFLD_DESCRIPTION = MetafieldIdFactory.valueOf("repfldDescription");
	public static final MetafieldId REPFLD_EXTERNAL_TAG = MetafieldIdFactory.valueOf("repfldExternalTag");
	public static final MetafieldId REPFLD_FINDER_METHOD = MetafieldIdFactory.valueOf("repfldFinderMethod");
	public static final MetafieldId REPFLD_IS_BUILT_IN = MetafieldIdFactory.valueOf("repfldIsBuiltIn");
	public static final MetafieldId REPFLD_IS_ENABLED = MetafieldIdFactory.valueOf("repfldIsEnabled");
	/**
	 * This constant is itself an ordinary MetafieldId, built from the key repfldMetafieldId like
	 * the others.
	 */
	public static final MetafieldId REPFLD_METAFIELD_ID = MetafieldIdFactory.valueOf("repfldMetafieldId");
	public static final MetafieldId REPFLD_REPORTABLE_ENTITY = MetafieldIdFactory.valueOf("repfldReportableEntity");
	public static final MetafieldId REPFLD_UPDATE_METHOD = MetafieldIdFactory.valueOf("repfldUpdateMethod");
	public static final MetafieldId REPFLD_USE_DESCRIPTIVE_VERSION = MetafieldIdFactory.valueOf("repfldUseDescriptiveVersion");

	/**
	 * The repjob ids add user, language and report definitions to the complex, facility, operator
	 * and yard set that also appears in ArgoJobField under the agrvjob prefix.
	 */
	public static final MetafieldId REPJOB_COMPLEX = MetafieldIdFactory.valueOf("repjobComplex");
	public static final MetafieldId REPJOB_FACILITY = MetafieldIdFactory.valueOf("repjobFacility");
	public static final MetafieldId REPJOB_LANGUAGE = MetafieldIdFactory.valueOf("repjobLanguage");
	public static final MetafieldId REPJOB_OPERATOR = MetafieldIdFactory.valueOf("repjobOperator");
	public static final MetafieldId REPJOB_REPORT_DEFINITIONS = MetafieldIdFactory.valueOf("repjobReportDefinitions");
	public static final MetafieldId REPJOB_USER = MetafieldIdFactory.valueOf("repjobUser");
	public static final MetafieldId REPJOB_YARD = MetafieldIdFactory.valueOf("repjobYard");
}
