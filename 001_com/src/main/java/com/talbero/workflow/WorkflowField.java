/*
 * Holds the metafield ids that domain query predicates, orderings and value object rows of the
 * workflow module use to name entity fields. Each id is made once from its field name by
 * MetafieldIdFactory.valueOf when the interface is initialized.
 */
package com.talbero.workflow;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the workflow and business rule entities.
 */
public interface WorkflowField {
	/**
	 * Fields of ResourceGroup; RESGRP_NAME is the predicate field of ResourceGroup.findByName.
	 */
	public static final MetafieldId RESGRP_DESCRIPTION = MetafieldIdFactory.valueOf("resgrpDescription");
	public static final MetafieldId RESGRP_GKEY = MetafieldIdFactory.valueOf("resgrpGkey");
	public static final MetafieldId RESGRP_NAME = MetafieldIdFactory.valueOf("resgrpName");
	public static final MetafieldId RESGRP_SCOPE_GKEY = MetafieldIdFactory.valueOf("resgrpScopeGkey");
	public static final MetafieldId RESGRP_SCOPE_LEVEL = MetafieldIdFactory.valueOf("resgrpScopeLevel");

	/**
	 * Fields of Resource, the rule or process content a group holds.
	 */
	public static final MetafieldId RES_CONTENT = MetafieldIdFactory.valueOf("resContent");
	public static final MetafieldId RES_GKEY = MetafieldIdFactory.valueOf("resGkey");
	public static final MetafieldId RES_NAME = MetafieldIdFactory.valueOf("resName");
	public static final MetafieldId RES_TYPE = MetafieldIdFactory.valueOf("resType");

	/**
	 * Fields of WorkflowProcessInstance. WPI_RESOURCE_GROUP is compared with a group's gkey, and
	 * WPI_CREATED orders instances newest first.
	 */
	public static final MetafieldId WPI_CREATED = MetafieldIdFactory.valueOf("wpiCreated");
	public static final MetafieldId WPI_ENTITY_GKEY = MetafieldIdFactory.valueOf("wpiEntityGkey");
	public static final MetafieldId WPI_ENTITY_TYPE = MetafieldIdFactory.valueOf("wpiEntityType");
	public static final MetafieldId WPI_GKEY = MetafieldIdFactory.valueOf("wpiGkey");
	public static final MetafieldId WPI_PROCESS_ID = MetafieldIdFactory.valueOf("wpiProcessId");
	public static final MetafieldId WPI_PROCESS_NAME = MetafieldIdFactory.valueOf("wpiProcessName");
	public static final MetafieldId WPI_RESOURCE_GROUP = MetafieldIdFactory.valueOf("wpiResourceGroup");
}
