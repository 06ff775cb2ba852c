/*
 * Publishes metafield identifiers for diagnostic data, each created once, at interface
 * initialization, from its camel-case string by MetafieldIdFactory.valueOf. The names fall into
 * several unrelated groups, BEAN, CLASS, DEVENT, DO, ENTITY, NODE, PACKAGE, PERSISTENCE and
 * THREAD, which share only the factory call. The interface declares no behaviour; callers read the
 * constants directly.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the diagnostic metafields.
 */
public interface DiagnosticBizMetafield {
	public static final MetafieldId BEAN_ORDER = MetafieldIdFactory.valueOf("beanOrder");
	public static final MetafieldId CLASS_CACHE_CLASS = MetafieldIdFactory.valueOf("classCacheClass");
	public static final MetafieldId CLASS_UID_VERSION = MetafieldIdFactory.valueOf("classUidVersion");
	/**
	 * Constants are ordered by name in character order, where a letter sorts before an underscore,
	 * so DEVENTS_CAPTURE_START_TIME_MILLIS comes ahead of DEVENT_DESC; the two prefixes differ by
	 * one letter and pass different strings.
	 */
	public static final MetafieldId DEVENTS_CAPTURE_START_TIME_MILLIS = MetafieldIdFactory.valueOf("deventsCaptureStartTimeMillis");
	public static final MetafieldId DEVENT_DESC = MetafieldIdFactory.valueOf("deventDesc");
	public static final MetafieldId DEVENT_DURATION = MetafieldIdFactory.valueOf("deventDuration");
	public static final MetafieldId DEVENT_PARENT_SEQUENCE = MetafieldIdFactory.valueOf("deventParentSequence");
	public static final MetafieldId DEVENT_SEQUENCE = MetafieldIdFactory.valueOf("deventSequence");
	public static final MetafieldId DEVENT_SUB_EVENTS_COUNT = MetafieldIdFactory.valueOf("deventSubEventsCount");
	public static final MetafieldId DEVENT_TYPE = MetafieldIdFactory.valueOf("deventType");
	/**
	 * DO_SELF_DIAGNOSIS stands alone between the DEVENT and ENTITY groups because DO sorts after
	 * DE.
	 */
	public static final MetafieldId DO_SELF_DIAGNOSIS = MetafieldIdFactory.valueOf("doSelfDiagnosis");
	/**
	 * The ENTITY group holds ten constants; ENTITY_IS_SUBCLASS and ENTITY_SUBCLASSES pass
	 * different strings, entityIsSubclass and entitySubclasses, and are distinct ids.
	 */
	public static final MetafieldId ENTITY_BUSINESS_KEY = MetafieldIdFactory.valueOf("entityBusinessKey");
	public static final MetafieldId ENTITY_IS_CUSTOM = MetafieldIdFactory.valueOf("entityIsCustom");
	public static final MetafieldId ENTITY_IS_MODEL_EXTENDED = MetafieldIdFactory.valueOf("entityIsModelExtended");
	public static final MetafieldId ENTITY_IS_SUBCLASS = MetafieldIdFactory.valueOf("entityIsSubclass");
	public static final MetafieldId ENTITY_MODEL_EXTENSION_COMPONENT_FIELD = MetafieldIdFactory.valueOf("entityModelExtensionComponentField");
	public static final MetafieldId ENTITY_PARENT_CLASS = MetafieldIdFactory.valueOf("entityParentClass");
	public static final MetafieldId ENTITY_PRIMARY_KEY = MetafieldIdFactory.valueOf("entityPrimaryKey");
	public static final MetafieldId ENTITY_SUBCLASSES = MetafieldIdFactory.valueOf("entitySubclasses");
	public static final MetafieldId ENTITY_SUPPORTS_CODE_EXTENSION = MetafieldIdFactory.valueOf("entitySupportsCodeExtension");
	public static final MetafieldId ENTITY_SUPPORTS_MODEL_EXTENSION = MetafieldIdFactory.valueOf("entitySupportsModelExtension");
	public static final MetafieldId NODE_STATUS = MetafieldIdFactory.valueOf("nodeStatus");
	/**
	 * The six PACKAGE constants run from PACKAGE_DEBUG_INFO to PACKAGE_VERSION;
	 * PACKAGE_SPEC_VERSION and PACKAGE_VERSION are two ids, not aliases of one another.
	 */
	public static final MetafieldId PACKAGE_DEBUG_INFO = MetafieldIdFactory.valueOf("packageDebugInfo");
	public static final MetafieldId PACKAGE_IMPLEMENTATION_TITLE = MetafieldIdFactory.valueOf("packageImplementationTitle");
	public static final MetafieldId PACKAGE_NAME = MetafieldIdFactory.valueOf("packageName");
	public static final MetafieldId PACKAGE_SPEC_VERSION = MetafieldIdFactory.valueOf("packageSpecVersion");
	public static final MetafieldId PACKAGE_VENDOR = MetafieldIdFactory.valueOf("packageVendor");
	public static final MetafieldId PACKAGE_VERSION = MetafieldIdFactory.valueOf("packageVersion");
	public static final MetafieldId PERSISTENCE_CLASS = MetafieldIdFactory.valueOf("persistenceClass");
	public static final MetafieldId PERSISTENCE_TYPE = MetafieldIdFactory.valueOf("persistenceType");
	/**
	 * The THREAD group closes the interface with nine constants; THREAD_LOCK_NAME and
	 * THREAD_LOCK_OWNER_NAME are distinct ids whose strings differ only by the Owner word.
	 */
	public static final MetafieldId THREAD_BLOCKED_COUNT = MetafieldIdFactory.valueOf("threadBlockedCount");
	public static final MetafieldId THREAD_ID = MetafieldIdFactory.valueOf("threadId");
	public static final MetafieldId THREAD_LOCK_NAME = MetafieldIdFactory.valueOf("threadLockName");
	public static final MetafieldId THREAD_LOCK_OWNER_NAME = MetafieldIdFactory.valueOf("threadLockOwnerName");
	public static final MetafieldId THREAD_NAME = MetafieldIdFactory.valueOf("threadName");
	public static final MetafieldId THREAD_PRIORITY = MetafieldIdFactory.valueOf("threadPriority");
	public static final MetafieldId THREAD_SEARCHABLE_STACK = MetafieldIdFactory.valueOf("threadSearchableStack");
	public static final MetafieldId THREAD_STATE = MetafieldIdFactory.valueOf("threadState");
	public static final MetafieldId THREAD_WAIT_COUNT = MetafieldIdFactory.valueOf("threadWaitCount");
}
