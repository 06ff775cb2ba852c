/*
 * A JUnit 3 test case that loads the live metafield dictionary and checks it against what the
 * metafield XML is expected to define. It covers value classes, database sizes, primary and
 * business keys, scope attributes, obsoletion, model extension support, and agreement with the
 * entity names that HiberCache knows. testLoaderBizTier fetches the dictionary once from Roastery
 * and passes it to four private helpers in turn. testEntityInHibercacheAgainstMFD compares
 * HiberCache and the dictionary both as whole entity lists and for two single fields.
 */
package com.talbero.framework.metafields;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.metafields.entity.MetafieldEntityUtils;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.log.ApplicationLog;
import com.talbero.framework.util.scope.RegisteredScopeTypeEnum;
import com.talbero.reference.ReferenceField;
import com.talbero.security.SecurityField;
import com.talbero.security.business.authentication.UserAuthenticationProfile;

import java.io.Serializable;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Builds a Test Suite for verifying that metafields.xml file is correct and
 * loads properly into the Metafield Dictionary framework.
 *
 */
public class MetafieldEntityLoaderSaTestSuite extends BaseTestCase {

  /**
   * JUnit 3 keeps this name and runs the public test method that has the same name.
   */
  public MetafieldEntityLoaderSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * TestSuite built from a class collects every public no-argument void method whose name starts
   * with test, which here means testLoaderBizTier and testEntityInHibercacheAgainstMFD.
   */
  public static Test suite() {
    TestSuite suite = new TestSuite(MetafieldEntityLoaderSaTestSuite.class);
    return suite;
  }

  /**
   * Sanity checks that the metafields loaded into the Metafield Dictionary framework are self consistent.
   */
  public void testLoaderBizTier() {

    // test entity loader for biz
    IMetafieldDictionary bizMfd = Roastery.getMetafieldDictionary();
    // All four helpers check the same dictionary instance, and the first failed assertion ends the
    // test, so helpers later in the list do not run after an earlier one fails.
    doTestEntityLoader(bizMfd);
    doTestMetafieldEntity(bizMfd);
    doTestBusinessKey(bizMfd);
    doTestScope(bizMfd);
  }


  /**
   * Checks how field definitions were resolved: String value classes come back as String.class,
   * array value classes as Serializable[].class, and declared db-size values are exact, for
   * example 30 for the user id and 2 for the organization country id.
   */
  private void doTestEntityLoader(IMetafieldDictionary inMfd) {
    Metafield stateCntryfield = inMfd.findMetafield(ReferenceField.STATE_CNTRY);
    assertNotNull(stateCntryfield);
    assertEquals(String.class, stateCntryfield.getValueClass());

    Metafield cntryCodeField = inMfd.findMetafield(ReferenceField.CNTRY_CODE);
    assertNotNull(cntryCodeField);

    // test load of a Java Value Class
    assertEquals(String.class, cntryCodeField.getValueClass());
    // The country code is asserted as a primary key, while the user id further down is asserted as
    // not one, so the flag is checked in both directions.
    assertTrue(cntryCodeField.isPrimaryKey());

    Metafield stateListField = inMfd.findMetafield(ReferenceField.STATE_LIST);
    assertNotNull(stateListField);
    assertEquals(Serializable[].class, stateListField.getValueClass());


    Metafield groupOrgMetafield = inMfd.findMetafield(SecurityField.GRP_ORG_LIST);
    assertNotNull(groupOrgMetafield);
    assertEquals(Serializable[].class, groupOrgMetafield.getValueClass());

    Metafield userField = inMfd.findMetafield(SecurityField.BUSER_UID);
    assertNotNull(userField);
    assertEquals(30, userField.getDbSize());
    assertFalse(userField.isPrimaryKey());

    userField = inMfd.findMetafield(SecurityField.BUSER_FIRST_NAME);
    assertNotNull(userField);
    assertEquals(20, userField.getDbSize());

    userField = inMfd.findMetafield(SecurityField.BUSER_PASSWORD);
    assertNotNull(userField);
    assertEquals(120, userField.getDbSize());

	Metafield orgField = inMfd.findMetafield(SecurityField.ORG_MAIL_CODE);
	assertNotNull(orgField);
	assertEquals(10, orgField.getDbSize());

	Metafield cntryField = inMfd.findMetafield(SecurityField.ORG_COUNTRY_ID);
	assertNotNull(cntryField);
	assertEquals(2, cntryField.getDbSize());
  }

  /**
   * Entity attributes are looked up by name. Extension and DbMetafield must carry the flexible
   * scope type plus the ids of their scope key and scope level fields, while Organization must
   * return null for all three names, showing that an absent attribute reads as null.
   */
  private void doTestScope(IMetafieldDictionary inMfd) {

    // Flexible scope with scope key and scope level fields
    MetafieldEntity extEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf("Extension"));
    assertEquals(RegisteredScopeTypeEnum.FLEXIBLE_SCOPE, extEntity.getAttribute("REGISTERED_SCOPE"));
    assertEquals(ExtensionField.EXT_SCOPE_GKEY, extEntity.getAttribute("FLEXIBLE_SCOPE_KEY_FIELD_ID"));
    assertEquals(ExtensionField.EXT_SCOPE_LEVEL, extEntity.getAttribute("FLEXIBLE_SCOPE_LEVEL_FIELD_ID"));

    MetafieldEntity extEntity1 = inMfd.getEntityEntry(EntityIdFactory.valueOf("DbMetafield"));
    assertEquals(RegisteredScopeTypeEnum.FLEXIBLE_SCOPE, extEntity1.getAttribute("REGISTERED_SCOPE"));
    assertEquals(ConfigSettingField.MFDO_SCOPE_GKEY, extEntity1.getAttribute("FLEXIBLE_SCOPE_KEY_FIELD_ID"));
    assertEquals(ConfigSettingField.MFDO_SCOPE, extEntity1.getAttribute("FLEXIBLE_SCOPE_LEVEL_FIELD_ID"));

    // No scope attributes
    MetafieldEntity orgEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf("Organization"));
    assertNull(orgEntity.getAttribute("REGISTERED_SCOPE"));
    assertNull(orgEntity.getAttribute("FLEXIBLE_SCOPE_KEY_FIELD_ID"));
    assertNull(orgEntity.getAttribute("FLEXIBLE_SCOPE_LEVEL_FIELD_ID"));
  }

  /**
   * The primary business key is expected to be the org code for Organization and null for an
   * entity that declares none.
   */
  private void doTestBusinessKey(IMetafieldDictionary inMfd) {
    MetafieldEntity orgEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf("Organization"));
    assertEquals(SecurityField.ORG_CODE, orgEntity.getPrimaryBusinessKey());

    // AuthenticationHistory entity does not have a business key
    MetafieldEntity authEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf("AuthenticationHistory"));
    assertEquals(null, authEntity.getPrimaryBusinessKey());
  }

  /**
   * Asserts both the model extension flag and the dynamic component field of the named entity;
   * passing false with null expects an entity with no model extension component at all.
   */
  private void checkModelExtensionSupport(IMetafieldDictionary inMfd, String inEntity,
                                          boolean inSupportModelExtensions, MetafieldId inComponentFieldId) {
    MetafieldEntity queryEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf(inEntity));
    assertEquals(inEntity + "does not have correct model extension support", inSupportModelExtensions,
                 queryEntity.supportsModelExtensions());
    assertEquals(inComponentFieldId, queryEntity.getModelExtensionDynamicComponent());
  }


  /**
   * Checks entity-level metadata. getPrimaryId must return the gkey field, getEntityFields must
   * leave that key out, and for RefState exactly three fields must remain.
   */
  private void doTestMetafieldEntity(IMetafieldDictionary inMfd) {
    MetafieldEntity stateEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf("RefState"));
    assertTrue(ReferenceField.STATE_GKEY.equals(stateEntity.getPrimaryId()));

    MetafieldIdList stateMfds = stateEntity.getEntityFields();
    assertFalse(stateMfds.contains(ReferenceField.STATE_GKEY));

    // Entity fields exclude the primary key
    assertTrue(stateMfds.getSize() == 3);
    assertTrue(stateMfds.contains(ReferenceField.STATE_CODE));
    assertTrue(stateMfds.contains(ReferenceField.STATE_NAME));
    assertTrue(stateMfds.contains(ReferenceField.STATE_CNTRY));

    // Logs the whole entity through its toString, which helps diagnose a failure in the size check
    // just above.
    LOGGER.info(stateEntity);

    MetafieldEntity queryEntity = inMfd.getEntityEntry(EntityIdFactory.valueOf("SimpleSavedQuery"));
    assertFalse(queryEntity.supportsCodeExtensions());

    assertFalse(queryEntity.supportsModelExtensions());

    assertTrue(SimpleSavedQueryField.QUERY_GKEY.equals(queryEntity.getPrimaryId()));
    MetafieldIdList mfds = queryEntity.getEntityFields();
    assertFalse(mfds.contains(SimpleSavedQueryField.QUERY_GKEY));

    // The two snapshot entities must not support model extensions, while Organization and OrgGroup
    // must support them through the shared CUSTOM_FLEX_FIELDS component.
    checkModelExtensionSupport(inMfd, "ModelExtensionSnapshot", false, null);
    checkModelExtensionSupport(inMfd, "ModelExtensionSnapshotItem", false, null);
    checkModelExtensionSupport(inMfd, "Organization", true, DynamicExtensionConsts.CUSTOM_FLEX_FIELDS);
    checkModelExtensionSupport(inMfd, "OrgGroup", true, DynamicExtensionConsts.CUSTOM_FLEX_FIELDS);

    MetafieldEntity entityEntry = inMfd.getEntityEntry(EntityIdFactory.valueOf("RefCountry"));
    // RefCountry tracks obsoletion with its own life-cycle field, while BaseUser uses the
    // framework-wide LIFE_CYCLE_STATE field, so the obsoletable field is checked separately for
    // each entity.
    assertTrue(entityEntry.isObsoletable());
    assertTrue(entityEntry.supportsModelExtensions());
    assertEquals(ReferenceField.CNTRY_LIFE_CYCLE_STATE, entityEntry.getObsoletableField());

    MetafieldEntity userEntry = inMfd.getEntityEntry(EntityIdFactory.valueOf("BaseUser"));
    assertTrue(userEntry.isObsoletable());
    assertEquals(FrameworkBizMetafield.LIFE_CYCLE_STATE, userEntry.getObsoletableField());

    // Subclass
    assertEquals(MetafieldEntityUtils.getEffectiveSubclass("RefCountry", inMfd), "RefCountry");

    // UserOption is not obsoletable
    MetafieldEntity optionEntry = inMfd.getEntityEntry(EntityIdFactory.valueOf("UserOption"));
    assertTrue(!optionEntry.isObsoletable());
    assertEquals(null, optionEntry.getObsoletableField());

  }

  /**
   * Compares the entity names in HiberCache with the entities in the MFD.
   */
  public void testEntityInHibercacheAgainstMFD() {
    // Every Hibernate entity name must appear in the dictionary, but the dictionary may hold more
    // entities. That is why the size is checked with >= before the containment loop.
    List<String> hiberEntityNames = HiberCache.getAllEntityNames();
    IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
    List<EntityId> entityIds = mfd.getAllEntityIds();
    assertTrue(entityIds.size() >= HiberCache.getAllEntityNames().size());
    for (String hiberEntity : hiberEntityNames) {
      assertTrue(hiberEntity + " is missing from the metafield dictionary",
                 entityIds.contains(EntityIdFactory.valueOf(hiberEntity)));
    }

    MetafieldId mfId = SecurityField.USRAUTH_LAST_FAILED_LOGIN;
    // getEntityClassForField maps a field id to its mapped class. Each field is checked from both
    // sides: HiberCache must give the expected class, and the dictionary must give the matching
    // entity name for the same field.
    Class field = HiberCache.getEntityClassForField(mfId.getFieldId());
    Metafield metafield = mfd.findMetafield(SecurityField.USRAUTH_LAST_FAILED_LOGIN);
    assertNotNull(metafield);
    assertEquals("UserAuthenticationProfile", metafield.getEntityName());
    assertEquals(UserAuthenticationProfile.class, field);

    mfId = FrameworkBizMetafield.APPLOG_DB_LOG_TIME_FORMATTED;
    field = HiberCache.getEntityClassForField(mfId.getFieldId());
    metafield = mfd.findMetafield(FrameworkBizMetafield.APPLOG_DB_LOG_TIME_FORMATTED);
    assertNotNull(metafield);
    assertEquals("ApplicationLog", metafield.getEntityName());
    assertEquals(ApplicationLog.class, field);
  }

	/**
	 * Runs the test case.
	 *
	 * @param args  arguments; these are ignored
	 */
	public static void main (String args[]) {
		// Runs both test methods through JUnit's console runner, which prints the results to
		// standard output.
		TestRunner.run (suite());
	}

	/**
	 * Declared after the methods that use it, but as a static field it is set when the class is
	 * initialized, before any test method runs.
	 */
	private static final Logger LOGGER = Logger.getLogger( MetafieldEntityLoaderSaTestSuite.class );
}
