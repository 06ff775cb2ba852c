/*
 * Checks that every reportable entity registered under the "reportableEntitiesManager" bean agrees
 * with the Hibernate mapping cache and the metafield dictionary. testReportingFieldsValid walks
 * each entity's fields and checks them in two ways. Each qualified metafield id goes through
 * validateMetafieldId, which throws on the first bad path token. Each declared class name goes
 * through assertFieldType, which appends mismatches to a shared StringBuilder instead of failing
 * at once. testIsSyntheticFieldUsedInSorting collects every synthetic field offered for sorting
 * and fails once with the whole list, and setUp fills a static name-to-class map before each test
 * method.
 */
package com.talbero.argo;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.argo.presentation.reports.IReportableEntitiesManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.reference.ReferenceField;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.testng.annotations.BeforeMethod;

@SuppressWarnings({"ValidExternallyBoundObject", "HardcodedFileSeparator"})
public class ReportableEntitiesManagerSaTestSuite extends UlcContextSaTestBase {

	// Declared field types are compared as full class-name strings, so a value from getClassType
	// must match one of these exactly, package included, or assertFieldType reports it as an
	// invalid type.
	private static final String STRING = "java.lang.String";
	private static final String LONG = "java.lang.Long";
	private static final String DOUBLE = "java.lang.Double";
	private static final String BOOLEAN = "java.lang.Boolean";
	private static final String OBJECT = "java.lang.Object";
	private static final String INTEGER = "java.lang.Integer";
	private static final String DATE = "java.util.Date";

	public ReportableEntitiesManagerSaTestSuite(String inString) {
		super(inString);
	}

	// The base setup runs first, then the class map is filled; since put replaces an existing key,
	// running this before every test leaves the same seven entries each time instead of growing
	// the map.
	@Override
	@BeforeMethod
	@SuppressWarnings({"ThreadResistantCallOfSynchronizedMethod"})
	protected void setUp() throws Exception {
		super.setUp();

		DEFINED_FIELD_TYPE_CLASS_MAP.put(STRING, String.class);
		DEFINED_FIELD_TYPE_CLASS_MAP.put(LONG, Long.class);
		DEFINED_FIELD_TYPE_CLASS_MAP.put(DOUBLE, Double.class);
		DEFINED_FIELD_TYPE_CLASS_MAP.put(BOOLEAN, Boolean.class);
		DEFINED_FIELD_TYPE_CLASS_MAP.put(OBJECT, Object.class);
		DEFINED_FIELD_TYPE_CLASS_MAP.put(INTEGER, Integer.class);
		DEFINED_FIELD_TYPE_CLASS_MAP.put(DATE, Date.class);
	}

	// Fails at the first broken rule: a repeated display name, an unknown base entity name, a
	// joined entity without prefix or path, an invalid metafield path, or a design-usable field
	// with no class type. Type mismatches are gathered per field and reported once the entity's
	// fields are done.
	public void testReportingFieldsValid() {
		LOGGER.info("testReportingFieldsValid - Checking test problem: just inside testReportingFieldsValid");

		IReportableEntitiesManager repEntMgr = (IReportableEntitiesManager)PortalApplicationContext.getBean("reportableEntitiesManager");
		IReportableEntity[] repEntities = repEntMgr.getAllReportableEntities();

		// A null or empty array fails immediately, so the loop below always has at least one
		// entity.
		if (repEntities == null || repEntities.length == 0) {
			fail("no reporting entities registered");
		}
		LOGGER.info("Checking test problem: iterating");

		StringBuilder errorBuilder = new StringBuilder();
		// Holds the display names seen so far; asserting before adding makes the second entity
		// with a given name fail the test, with that name in the message.
		Set<String> repEntDisplayNames = new HashSet<String>();
		for (IReportableEntity repEntity : repEntities) {
			String displayName = repEntity.getDisplayName();
			assertTrue("Display name '" + displayName + "' is used for more than one reportable entity", !repEntDisplayNames.contains(displayName));
			repEntDisplayNames.add(displayName);

			LOGGER.info("dealing with entity " + displayName);
			String queryBaseEntityName = repEntity.getQueryBaseEntityName();
			// The base entity class resolved here is the anchor for validateMetafieldId; a null
			// result fails before any field of the entity is examined.
			Class queryBaseEntityClass = com.talbero.framework.persistence.HiberCache.entityName2EntityClass(queryBaseEntityName);
			assertNotNull("Check QueryBaseEntity: Class for entity name " + queryBaseEntityName + " does not exist!", queryBaseEntityClass);
			assertNotNull("Display name is null for entity with internal name " + repEntity.getReportingEntityName(), repEntity.getDisplayName());

			// Prefix and path are required only when a joined entity name is present; a null
			// joined name skips both checks and later limits field ownership to the base entity.
			String joinedEntity = repEntity.getJoinedEntityName();
			if (joinedEntity != null) {
				assertNotNull("Check JoinedEntity prefix: JoinedEntityName is set to " + joinedEntity + " but no joinedEntityPrefix is set!", repEntity.getJoinedEntityFieldPrefix());
				assertNotNull("Check JoinedEntity paht: JoinedEntityName is set to " + joinedEntity + " but no PathToJoinedEntity is set!", repEntity.getPathToJoinedEntity());
			}

			LOGGER.info("testReportingFieldsValid - Checking test problem: getting reportable fields");
			LOGGER.info(displayName);
			Map<String, IReportableField> reportableFields = repEntity.getAllReportableFields();
			for (IReportableField reportableField : reportableFields.values()) {
				LOGGER.info("Dealing with reportableField " + reportableField.getExternalTag() + " - " + reportableField.getMetafieldId());
				MetafieldId definedMfId = reportableField.getMetafieldId();
				try {
					// Any exception from the path check becomes a test failure that names the
					// entity and the full qualified id, with the exception message as the detail.
					validateMetafieldId(definedMfId.getQualifiedId(), queryBaseEntityClass, joinedEntity);
				} catch (Exception e) {
					fail(repEntity.getDisplayName() + " (" + definedMfId.getQualifiedId() + "): " + e.getMessage());
				}

				// A class type is mandatory only for fields usable in report design; for other
				// fields a null type makes assertFieldType skip the comparison, while an empty
				// string reaches its invalid-type branch.
				String definedClassType = reportableField.getClassType();
				if (reportableField.getCanUseInReportDesign()) {
					assertNotNull(repEntity.getDisplayName() + ": ClassType for field with name " + reportableField.getExternalTag() + " is null, but needs definition to be usable in reporting", definedClassType);
					assertFalse(repEntity.getDisplayName() + ": ClassType for field with name " + reportableField.getExternalTag() + " is empty string", (definedClassType != null && definedClassType.isEmpty()));
				}

				LOGGER.info("\t" + reportableField.getExternalTag() + "\t" + reportableField.getMetafieldId());

				// Type problems do not fail here; they are appended to errorBuilder and checked
				// after the entity's field loop.
				assertFieldType(repEntity, reportableField, errorBuilder);
			}
			// errorBuilder is shared across entities and never cleared, but because this assertion
			// fails as soon as it is non-empty, a failure lists only the errors of the first
			// entity that had any.
			assertTrue("Following Field Type errors found in " + errorBuilder, errorBuilder.toString().isEmpty());
			LOGGER.info("Reportable entity with display name" + repEntity.getDisplayName() + " checked successfully");
		}
		LOGGER.info("testReportingFieldsValid - Checking test problem: end");
	}

	// Resolves the runtime class behind the field id and compares it with the declared class name,
	// appending at most one message per field; a null declared type adds nothing.
	private static void assertFieldType(IReportableEntity inRepEntity, IReportableField inReportableField, StringBuilder inErrorBuilder) {
		String error = null;
		MetafieldId definedMfId = inReportableField.getMetafieldId();
		String definedClassType = inReportableField.getClassType();

		if (definedClassType != null) {
			String fId = definedMfId.getFieldId();
			// The mapped property class is tried first; the primary-key and synthetic fallbacks
			// are consulted only when it is null.
			Class actualFieldClass = HiberCache.getFieldClass(fId);
			if (actualFieldClass == null) {
				// A primary-key field takes the class returned by its Hibernate type.
				if (HiberCache.isPrimaryKeyField(fId)) {
					actualFieldClass = HiberCache.getFieldType(fId).getReturnedClass();
				}

				// A synthetic field takes the value class of its dictionary metafield; this runs
				// after the primary-key branch, so a field that is both ends with the metafield's
				// value class.
				if (HiberCache.isSyntheticField(fId)) {
					Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(fId));
					actualFieldClass = metafield.getValueClass();
				}
			}

			// check class types
			if (actualFieldClass == null) {
				// If no source yields a class, the field is an error whatever type was declared.
				error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as " + definedClassType + ", but no actual metafieldType was found for " + fId;
			} else if (STRING.equals(definedClassType)) {
				// CNTRY_CODE is exempt from the String type check
				if (!(ReferenceField.CNTRY_CODE.getFieldId()).equals(fId)) {
					// A declared String also accepts any AtomizedEnum subtype, so an atomized enum
					// field declared as java.lang.String passes; the country-code field skips this
					// check altogether.
					boolean isType = String.class.isAssignableFrom(actualFieldClass) || AtomizedEnum.class.isAssignableFrom(actualFieldClass);
					if (!isType) {
						error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.lang.String, but actual metafieldType is " + actualFieldClass;
					}
				}
			} else if (DATE.equals(definedClassType)) {
				boolean isType = Date.class.isAssignableFrom(actualFieldClass);
				if (!isType) {
					error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.util.Date, but actual metafieldType is " + actualFieldClass;
				}
			} else if (LONG.equals(definedClassType)) {
				boolean isType = Long.class.isAssignableFrom(actualFieldClass);
				if (!isType) {
					error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.lang.Long, but actual metafieldType is " + actualFieldClass;
				}
			} else if (DOUBLE.equals(definedClassType)) {
				boolean isType = Double.class.isAssignableFrom(actualFieldClass);
				if (!isType) {
					error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.lang.Double, but actual metafieldType is " + actualFieldClass;
				}
			} else if (BOOLEAN.equals(definedClassType)) {
				boolean isType = Boolean.class.isAssignableFrom(actualFieldClass);
				if (!isType) {
					error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.lang.Boolean, but actual metafieldType is " + actualFieldClass;
				}
			} else if (OBJECT.equals(definedClassType)) {
				// Every resolved class is assignable to Object, so a field declared as
				// java.lang.Object passes whenever its class was found.
				boolean isType = Object.class.isAssignableFrom(actualFieldClass);
				if (!isType) {
					error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.lang.Object, but actual metafieldType is " + actualFieldClass;
				}
			} else if (INTEGER.equals(definedClassType)) {
				boolean isType = Integer.class.isAssignableFrom(actualFieldClass);
				if (!isType) {
					error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as java.lang.Integer, but actual metafieldType is " + actualFieldClass;
				}
			} else {
				// A declared name outside the seven constants, such as "java.math.BigDecimal" or
				// an empty string, always yields an error, even when the actual class matches it.
				error = inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Invalid field type! defined is " + definedClassType + ", metafieldId type is " + actualFieldClass;
			}
		}

		// Each message starts with a newline, so the final assertion lists one error per line
		// after its prefix.
		if (error != null) {
			inErrorBuilder.append("\n").append(error);
		}
	}

	@SuppressWarnings({"UnusedDeclaration"})
	private void assertFieldSTypeS(IReportableEntity inRepEntity, IReportableField inReportableField) {
		MetafieldId definedMfId = inReportableField.getMetafieldId();
		String definedClassType = inReportableField.getClassType();

		if (definedClassType != null) {
			String mfId = definedMfId.getFieldId();
			Class actualFieldClass = HiberCache.getFieldClass(mfId);
			if (actualFieldClass == null) {
				if (HiberCache.isPrimaryKeyField(mfId)) {
					actualFieldClass = HiberCache.getFieldType(mfId).getReturnedClass();
				}

				if (HiberCache.isSyntheticField(mfId)) {
					Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(mfId));
					actualFieldClass = metafield.getValueClass();
				}
			}

			for (String classType : DEFINED_FIELD_TYPES) {

				// CNTRY_CODE and atomized enums are exempt from the type check
				if (!(ReferenceField.CNTRY_CODE.getFieldId()).equals(mfId) && !AtomizedEnum.class.isAssignableFrom(actualFieldClass)) {
					//noinspection SuspiciousMethodCalls
					boolean isType = DEFINED_FIELD_TYPE_CLASS_MAP.get(classType).isAssignableFrom(actualFieldClass);
					assertTrue(inRepEntity.getDisplayName() + " - " + inReportableField.getExternalTag() + ": Field type is defined as " + classType + ", but actual metafieldType is " + actualFieldClass, isType);
				}
			}

		}
	}

	// Collects every sortable field whose dictionary metafield is synthetic, across all entities,
	// and fails once with the full list, so a single run shows every offending external tag.
	public void testIsSyntheticFieldUsedInSorting() {
		// Sets the application package's logger to INFO so the timer reports below, logged at INFO
		// through this class's logger, are emitted.
		LogUtils.pushLogLevel("com.talbero.argo", Level.INFO);
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ct.report(" Test testIsSyntheticFieldUsedInSorting started...");
		try {
			IReportableEntitiesManager repEntMgr = (IReportableEntitiesManager) PortalApplicationContext.getBean("reportableEntitiesManager");
			IReportableEntity[] repEntities = repEntMgr.getAllReportableEntities();

			StringBuilder sb = new StringBuilder();
			for (IReportableEntity repEntity : repEntities) {
				Map<String, IReportableField> sortableFields = repEntity.getSortingReportableFields();
				for (IReportableField mfId : sortableFields.values()) {
					Metafield mf = Roastery.getMetafieldDictionary().findMetafield(mfId.getMetafieldId());
					// Sortable fields with no metafield in the dictionary are skipped rather than
					// reported.
					if (mf == null) {
						continue;
					}
					String externalTagOfSyntheticField = mf.isSyntheticField() ? mfId.getExternalTag() : null;
					if (externalTagOfSyntheticField != null) {
						String error = "External tag :" + externalTagOfSyntheticField +
								" of Reportable Entity [ " + repEntity.getDisplayName() +
								" ], is synthetic field and cannot be used in sorting...";
						sb.append(error).append("\n");
					}
				}
			}
			assertTrue("Found following synthetic fields in sorting...\n" + sb, sb.toString().isEmpty());
		} finally {
			// The finishing report sits in finally so it is logged even when the assertion fails.
			ct.report(" Test testIsSyntheticFieldUsedInSorting finished...");
		}
	}

	// Walks a dot-separated metafield path from left to right and throws at the first token that
	// does not fit; returning normally means every token resolved and linked. For "A.B", A must
	// belong to the base query entity (or the joined entity), and B must belong to the type that
	// A's field points to.
	private static void validateMetafieldId(String inMfIdString, Class inQueryBaseEntityClass, String inJoinedEntityName) throws Exception {
		// entered MfIdstring cannot be null
		if (inMfIdString == null) {
			throw new Exception("Entered MetafieldIdString is null!");
		}

		// Tokens are split on dots; consecutive dots produce no empty token.
		StringTokenizer tokenizer = new StringTokenizer(inMfIdString, ".");

		// Holds the previous token's metafield; it is null only for the first token, which selects
		// the base-entity branch below.
		Metafield leftNodeMf = null;
		while (tokenizer.hasMoreTokens()) {
			String singleMfIdString = tokenizer.nextToken();
			// Every token must resolve in the dictionary on its own.
			Metafield singleMf = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(singleMfIdString));
			if (singleMf == null) {
				throw new Exception("MetafieldId part for field " + inMfIdString + " is not valid! Invalid field component is " + singleMfIdString);
			}
			boolean isSyntheticField = HiberCache.isSyntheticField(singleMf.getFieldId());
			if (leftNodeMf != null) {

				// The left token's mapped class and Hibernate type describe what the right token
				// has to belong to.
				Class expectedClassType = HiberCache.getFieldClass(leftNodeMf.getFieldId());
				Type fieldType = HiberCache.getFieldType(leftNodeMf.getFieldId());
				// The right token's owning class comes from the entity name of its dictionary
				// metafield; a synthetic field with no class there falls back to its own entity
				// name.
				Class fieldClass = HiberCache.entityName2EntityClass(Roastery.getMetafieldDictionary().findMetafield(singleMf.getMetafieldId()).getEntityName());

				if (fieldClass == null && isSyntheticField) {
					fieldClass = HiberCache.entityName2EntityClass(singleMf.getEntityName());
				}
				// For a component type, membership is decided by property name; otherwise the two
				// classes pass if either is assignable to the other, so a subclass in either
				// direction is accepted.
				boolean isComponentType = fieldType.isComponentType();

				if (fieldClass == null) {
					throw new Exception("No class found for field " + inMfIdString + ", subMetafieldId " + singleMfIdString);
				}
				// The right token's field id must equal one of the component's property names
				// exactly.
				if (isComponentType) {
					ComponentType compType = (ComponentType) fieldType;
					String[] subnames = compType.getPropertyNames();
					boolean propertyExists = false;
					for (String compProperty : subnames) {
						if (compProperty.equals(singleMf.getFieldId())) {
							propertyExists = true;
							break;
						}
					}
					if (!propertyExists) {
						throw new Exception("MetafieldId for field " + inMfIdString + " is not valid! Right field node ('" + singleMfIdString + "') is not found in the component " + expectedClassType);
					}

				} else if (!expectedClassType.isAssignableFrom(fieldClass) && !fieldClass.isAssignableFrom(expectedClassType)) {
					// if actual class is not the expected class and expected class is not subclass of actual class, something is not OK.
					throw new Exception("MetafieldId for field " + inMfIdString + " is not valid! Right field node ('" + singleMfIdString + "') is part of " +
							"entity of type " + fieldClass + ", but left field node references entity type " + expectedClassType);
				}
			} else if (inQueryBaseEntityClass != null) {
				// For the first token, the owning class is the field's mapped entity, or for a
				// synthetic field with an entity name, that entity's class.
				Class idEntityClass = HiberCache.getEntityClassForField(singleMf.getFieldId());
				if (isSyntheticField && singleMf.getEntityName() != null) {
					idEntityClass = HiberCache.entityName2EntityClass(singleMf.getEntityName());
				}
				// The field passes if its entity is the base entity or a supertype of it;
				// otherwise, with a joined entity, its entity must be the joined class or a
				// supertype of it.
				if (!idEntityClass.isAssignableFrom(inQueryBaseEntityClass)) {
					if (inJoinedEntityName != null) {
						Class joinedEntityClass = HiberCache.entityName2EntityClass(inJoinedEntityName);
						if (!idEntityClass.isAssignableFrom(joinedEntityClass)) {
							throw new Exception("Field is not part of baseQueryEntity or JoinedEntity; " +
									"BaseQueryEntity is " + inQueryBaseEntityClass + ", JoinedEntity is " + joinedEntityClass + ", " +
									"but field " + singleMfIdString + " belongs to entity " + idEntityClass);

						}
					} else {
						// Without a joined entity, a field whose entity is a subclass of the base
						// entity is still accepted.
						if (!inQueryBaseEntityClass.isAssignableFrom(idEntityClass)) {
							throw new Exception("Field is not part of baseQueryEntity; BaseQueryEntity is " + inQueryBaseEntityClass + ", " +
									"but field " + singleMfIdString + " belongs to entity " + idEntityClass);
						}
					}
				}
			}
			// The current token becomes the left node for the next, so each link is checked only
			// against its immediate predecessor.
			leftNodeMf = singleMf;
		}
	}

	private static final Set<String> DEFINED_FIELD_TYPES = Sets.newHashSet(STRING, LONG, DOUBLE, BOOLEAN, OBJECT, INTEGER, DATE);
	// The seven accepted class names paired with their classes, filled in setUp from the same
	// constants.
	private static final Map<String, Class<?>> DEFINED_FIELD_TYPE_CLASS_MAP = Maps.newHashMap();

	private static final Logger LOGGER = Logger.getLogger(ReportableEntitiesManagerSaTestSuite.class);
}
