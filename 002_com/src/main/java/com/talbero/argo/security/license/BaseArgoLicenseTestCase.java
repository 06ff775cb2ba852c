/*
 * Test base class that sets up eight scoped users and authenticated user contexts under two
 * operators and supplies signed license XML for several scopes. It also offers helpers that parse
 * stored licenses to check for a feature. createArgoUsers builds each user and context through
 * createArgoUser, storing them in paired fields. The getters return null until it has run, and
 * deleteArgoUsers deletes the same users, so a test calls create first and delete last. Each
 * helper opens and closes its own Hibernate session rather than sharing one with the caller.
 */
package com.talbero.argo.security.license;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.SecurityStateEnum;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.license.BaseLicenseTestCase;
import com.talbero.security.license.License;
import com.talbero.security.license.LicenseUtil;
import com.talbero.security.license.feature.Feature;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.test.AuthenticationUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class BaseArgoLicenseTestCase extends BaseArgoTestCase {

  /**
   * Persisted users, one per scope position; the suffix digits give operator, complex, facility
   * and yard in order, so Fcy121 sits under OPR1, CPX12, FCY121.
   */
  private ArgoUser _argoUserOpr1;
  private ArgoUser _argoUserFcy111;
  private ArgoUser _argoUserYrd1111;
  private ArgoUser _argoUserOpr2;
  private ArgoUser _argoUserFcy211;
  private ArgoUser _argoUserYrd2111;
  private ArgoUser _argoUserFcy112;
  private ArgoUser _argoUserFcy121;

  /**
   * Authenticated contexts matching the users above field for field, built at the user's most
   * specific scope level.
   */
  private UserContext _argoUCOpr1;
  private UserContext _argoUCFcy111;
  private UserContext _argoUCYrd1111;
  private UserContext _argoUCOpr2;
  private UserContext _argoUCFcy211;
  private UserContext _argoUCYrd2111;
  private UserContext _argoUCFcy112;
  private UserContext _argoUCFcy121;

  /**
   * Facility-level license for OPR1/CPX11/FCY111 granting CORE_FEAT and MOBILE, both never
   * expiring; a signed key element follows the scope names.
   */
  private static final String LIC_FCY111_WITH_MOBILE =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  " <license> " +
                  " <licensee>UnitTesters, Inc.</licensee>" +
                  " <email>info@containers.com</email> " +
                  " <phone>800-221-1212</phone> " +
                  " <product>N4 Marine</product> " +
                  " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                  " <feature name=\"MOBILE\" expires=\"NEVER\" /> " +
                  " <buildNumber>1.8.1</buildNumber> " +
                  " <scopeName1>OPR1</scopeName1> " +
                  " <scopeName2>CPX11</scopeName2> " +
                  " <scopeName3>FCY111</scopeName3> " +
                  " <key>MC0CFFrbiUnCVPYBEJdQaluOId+SzdaiAhUAme0+RuXEWTK4jTdvE0ua1kCOt2g=</key>" +
                  "</license>";
  /**
   * Operator-level license carrying only scopeName1, so it names no complex or facility; grants
   * OPR1_JUNIT_FEAT.
   */
  protected static final String LIC_OPR1 =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  " <license> " +
                  " <licensee>Containers, Inc.</licensee> " +
                  " <email>info@containers.com</email> " +
                  " <phone>800-555-1212</phone> " +
                  " <product>N4 Marine</product> " +
                  " <feature name=\"OPR1_JUNIT_FEAT\" expires=\"NEVER\" /> " +
                  " <scopeName1>OPR1</scopeName1> " +
                  " <buildNumber>1.8.1</buildNumber> " +
                  " <key>MC0CFGoswon65zL1z81ZxccgMgW5WTGNAhUAjls35uoqTaSIdB8WTEj1d49GARs=</key>" +
                  "</license>";
  /**
   * Signed facility license for the same three scope names as the MOBILE variant, but granting
   * only FCY111_JUNIT_FEAT; its key value is split across two string literals.
   */
  protected static final String LIC_FCY111 =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  "<license>" +
                  "  <licensee>UnitTesters, Inc.</licensee>" +
                  "  <email>info@containers.com</email>" +
                  "  <phone>800-221-1212</phone>" +
                  "  <product>N4 Marine</product>" +
                  "  <feature name=\"FCY111_JUNIT_FEAT\" expires=\"NEVER\" />" +
                  "  <scopeName1>OPR1</scopeName1>" +
                  "  <scopeName2>CPX11</scopeName2>" +
                  "  <scopeName3>FCY111</scopeName3>" +
                  "  <buildNumber>1.8.1</buildNumber>" +
                  "  <key>MCwCFG5PlxU7tV5u/qCYgX+pGuhzKL+IAhQTi7ew2B5a2Z/9" +
                  "m8D5HNpAxEDdOQ==</key>" +
                  "</license>";

  /**
   * Same content as LIC_FCY111 but with no key element, for cases that need a license lacking a
   * signature.
   */
  protected static final String UNSIGNED_LIC_FCY111_JUNITFEAT_ONLY =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  "<license>" +
                  "  <licensee>UnitTesters, Inc.</licensee>" +
                  "  <email>info@containers.com</email>" +
                  "  <phone>800-221-1212</phone>" +
                  "  <product>N4 Marine</product>" +
                  "  <feature name=\"FCY111_JUNIT_FEAT\" expires=\"NEVER\" />" +
                  "  <scopeName1>OPR1</scopeName1>" +
                  "  <scopeName2>CPX11</scopeName2>" +
                  "  <scopeName3>FCY111</scopeName3>" +
                  "  <buildNumber>1.8.1</buildNumber>" +
                  "</license>";

  /**
   * Facility license for FCY112 under CPX11 granting CORE_FEAT plus five features that carry
   * explicit expiry values instead of NEVER.
   */
  protected static final String LIC_FCY112 =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  " <license> " +
                  " <licensee>UnitTesters, Inc.</licensee> " +
                  " <email>info@containers.com</email> " +
                  " <phone>800-221-1212</phone> " +
                  " <product>N4 Marine</product> " +
                  " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                  " <feature name=\"EDI\" expires=\"6/30/2009\" /> " +
                  " <feature name=\"RAIL\" expires=\"6/30/2009\" /> " +
                  " <feature name=\"GATE\" expires=\"1/30/2009\" /> " +
                  " <feature name=\"BILLING\" expires=\"6/30/2009\" /> " +
                  " <feature name=\"VESSEL\" expires=\"5/15/2009\" /> " +
                  " <scopeName1>OPR1</scopeName1> " +
                  " <scopeName2>CPX11</scopeName2> " +
                  " <scopeName3>FCY112</scopeName3> " +
                  " <buildNumber>1.8.1</buildNumber> " +
                  " <key>MC0CFAPsTeWFW8j8/UeK+URBdQ5HTNytAhUAjGs65GvznCqNLjuy2aOJv8vIRcE=" +
                  "</key>" +
                  "</license>";
  /**
   * Like LIC_FCY112 but scoped to CPX12/FCY121, and its VESSEL feature has a different expiry
   * value from the one in LIC_FCY112.
   */
  protected static final String LIC_FCY121 =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  "<license>" +
                  "  <licensee>UnitTesters, Inc.</licensee>" +
                  "  <email>info@containers.com</email>" +
                  "  <phone>800-221-1212</phone>" +
                  "  <product>N4 Marine</product>" +
                  "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                  "  <feature name=\"EDI\" expires=\"6/30/2009\" />" +
                  "  <feature name=\"RAIL\" expires=\"6/30/2009\" />" +
                  "  <feature name=\"GATE\" expires=\"1/30/2009\" />" +
                  "  <feature name=\"BILLING\" expires=\"6/30/2009\" />" +
                  "  <feature name=\"VESSEL\" expires=\"5/15/2007\" />" +
                  "  <scopeName1>OPR1</scopeName1>" +
                  "  <scopeName2>CPX12</scopeName2>" +
                  "  <scopeName3>FCY121</scopeName3>" +
                  "  <buildNumber>1.8.1</buildNumber>" +
                  "  <key>MCwCFAvwG3KFOY/2UHdDvzzY0o72M1e5AhRfOCLSwu+zfmnx6k32Vwr" +
                  "dNQxOMA==</key>" +
                  "</license>";
  /**
   * Operator-level license for OPR2 that mixes never-expiring features with OPR2_EXPIRED_FEAT,
   * whose expires attribute holds a date rather than NEVER.
   */
  protected static final String LIC_OPR2 =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  "<license>" +
                  "  <licensee>UnitTesters, Inc.</licensee>" +
                  "  <email>info@containers.com</email>" +
                  "  <phone>800-221-1212</phone>" +
                  "  <product>N4 Marine</product>" +
                  "  <feature name=\"OPR2_JUNIT_FEAT\" expires=\"NEVER\" />" +
                  "  <feature name=\"OPR2_EXPIRED_FEAT\" expires=\"12/15/2007\" />" +
                  "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                  "  <scopeName1>OPR2</scopeName1>" +
                  "  <buildNumber>1.8.1</buildNumber>" +
                  "  <key>MC0CFDv/1ye+gg4iJq2W3CHYjFm8WtRcAhUAow4cRcCkjy3vU3opdJV" +
                  "GNbldQa4=</key>" +
                  "</license>";

  /**
   * Facility license for OPR2/CPX21/FCY211 granting FCY211_JUNIT_FEAT and CORE_FEAT.
   */
  protected static final String LIC_FCY211 =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                  "<license>" +
                  "  <licensee>UnitTesters, Inc.</licensee>" +
                  "  <email>info@containers.com</email>" +
                  "  <phone>800-221-1212</phone>" +
                  "  <product>N4 Marine</product>" +
                  "  <feature name=\"FCY211_JUNIT_FEAT\" expires=\"NEVER\" />" +
                  "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
                  "  <scopeName1>OPR2</scopeName1>" +
                  "  <scopeName2>CPX21</scopeName2>" +
                  "  <scopeName3>FCY211</scopeName3>" +
                  "  <buildNumber>1.8.1</buildNumber>" +
                  "  <key>MC0CFArvh0xkseONqEkDoiLxPyd5nOi7AhUApwFVJNoFOo0XwVis" +
                  "QqK6M/6J92o=</key>" +
                  "</license>";
  /**
   * Names equal to feature name attributes in the XML above; featureExists compares a parsed
   * feature's name with the id's getFeatureId value by exact, case-sensitive equality.
   */
  protected static final String FCY111_JUNIT_FEAT = "FCY111_JUNIT_FEAT";
  protected static final IFeatureId FCY111_JUNIT_FEAT_ID = FeatureIdFactory.valueOf(FCY111_JUNIT_FEAT);

  protected static final String OPR1_JUNIT_FEAT = "OPR1_JUNIT_FEAT";
  protected static final IFeatureId OPR1_JUNIT_FEAT_ID = FeatureIdFactory.valueOf(OPR1_JUNIT_FEAT);

  protected static final String FCY211_JUNIT_FEAT = "FCY211_JUNIT_FEAT";
  protected static final IFeatureId FCY211_JUNIT_FEAT_ID = FeatureIdFactory.valueOf(FCY211_JUNIT_FEAT);

  protected static final String OPR2_JUNIT_FEAT = "OPR2_JUNIT_FEAT";
  protected static final IFeatureId OPR2_JUNIT_FEAT_ID = FeatureIdFactory.valueOf(OPR2_JUNIT_FEAT);


  private static final Logger LOGGER = Logger.getLogger(BaseArgoLicenseTestCase.class);

  /**
   * Lets createArgoUser return the persisted user and its authenticated context together.
   */
  private static class UserContextPair {
    ArgoUser user;
    UserContext userContext;
  }

  /**
   * Runs in two separate sessions: the first finds or creates the user, sets its scope and marks
   * it active; the second resolves scope coordinates and authenticates. The scope level is the
   * most specific non-null argument, checked yard first, so ("OPR1", "CPX11", "FCY111", null)
   * gives FACILITY, and all nulls leave GLOBAL. The key is taken from the user's broadest allowed
   * scope at its most specific level. The user id is passed as both login arguments of
   * getAuthenticatedUserContext and as several arguments of findOrCreateArgoUser.
   */
  private UserContextPair createArgoUser(String inUserId, String inOpr, String inCpx, String inFcy, String inYrd) {
    startHibernateWithGlobalUser();

    ArgoUser argoUser = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, inUserId, "User");
    argoUser.setScope(inOpr, inCpx, inFcy, inYrd);
    argoUser.setBuserActive(SecurityStateEnum.ACTIVE.getKey());
    // Closes the session that saved the user before a second one reads its scope back.
    endHibernate();

    UserContextPair pair = new UserContextPair();
    pair.user = argoUser;
    startHibernateWithGlobalUser();
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
    // Scope coordinates come from the stored user, not from the string arguments, which only pick
    // the scope level.
    ScopeCoordinates sc = argoUser.getBroadestAllowedScope();
    int msl = sc.getMostSpecificScopeLevel();
    Serializable gkey = sc.getScopeLevelCoord(msl);
    ScopeEnum sen = ScopeEnum.GLOBAL;
    if (inYrd != null) {
      sen = ScopeEnum.YARD;
    } else if (inFcy != null) {
      sen = ScopeEnum.FACILITY;
    } else if (inCpx != null) {
      sen = ScopeEnum.COMPLEX;
    } else if (inOpr != null) {
      sen = ScopeEnum.OPERATOR;
    }
    ScopeCoordinates scopeCoords = scoper.getScopeCoordinates(sen, gkey);
    pair.userContext = AuthenticationUtils.getAuthenticatedUserContext(inUserId, inUserId, scopeCoords);
    endHibernate();
    return pair;
  }

  /**
   * Builds the eight users, five under OPR1 and three under OPR2, covering operator, facility and
   * yard levels. Each call opens and closes its own sessions, so the caller must not hold a
   * session open. It overwrites the fields on each run, so running it twice leaves the first set
   * of users unreferenced here.
   */
  protected void createArgoUsers() {
    // org
    UserContextPair pair = createArgoUser("_argoUserOpr1", "OPR1", null, null, null);
    _argoUserOpr1 = pair.user;
    _argoUCOpr1 = pair.userContext;

    pair = createArgoUser("_argoUserFcy111", "OPR1", "CPX11", "FCY111", null);
    _argoUserFcy111 = pair.user;
    _argoUCFcy111 = pair.userContext;

    pair = createArgoUser("_argoUserFcy112", "OPR1", "CPX11", "FCY112", null);
    _argoUserFcy112 = pair.user;
    _argoUCFcy112 = pair.userContext;

    pair = createArgoUser("_argoUserFcy121", "OPR1", "CPX12", "FCY121", null);
    _argoUserFcy121 = pair.user;
    _argoUCFcy121 = pair.userContext;

    // yard
    pair = createArgoUser("_argoUserYrd1111", "OPR1", "CPX11", "FCY111", "YRD1111");
    _argoUserYrd1111 = pair.user;
    _argoUCYrd1111 = pair.userContext;

    // org
    pair = createArgoUser("_argoUserOpr2", "OPR2", null, null, null);
    _argoUserOpr2 = pair.user;
    _argoUCOpr2 = pair.userContext;

    pair = createArgoUser("_argoUserFcy211", "OPR2", "CPX21", "FCY211", null);
    _argoUserFcy211 = pair.user;
    _argoUCFcy211 = pair.userContext;

    // yard
    pair = createArgoUser("_argoUserYrd2111", "OPR2", "CPX21", "FCY211", "YRD2111");
    _argoUserYrd2111 = pair.user;
    _argoUCYrd2111 = pair.userContext;
  }

  /**
   * Deletes all eight users in one session, relying on the fields set by createArgoUsers; run it
   * after createArgoUsers, once the test is done with the users.
   */
  protected void deleteArgoUsers() {
    startHibernateWithGlobalUser();
    _hibernateApi.delete(_argoUserOpr1);
    _hibernateApi.delete(_argoUserFcy111);
    _hibernateApi.delete(_argoUserFcy121);
    _hibernateApi.delete(_argoUserFcy112);
    _hibernateApi.delete(_argoUserYrd1111);
    _hibernateApi.delete(_argoUserOpr2);
    _hibernateApi.delete(_argoUserFcy211);
    _hibernateApi.delete(_argoUserYrd2111);
    endHibernate();
  }

  /**
   * Passes the test name to the superclass constructor.
   */
  public BaseArgoLicenseTestCase(String inS) {
    super(inS);
  }

  /**
   * The user and context accessors below return null until createArgoUsers has run; the setters
   * let a test replace a stored user or context without touching the database.
   */
  public UserContext getArgoUCFcy111() {
    return _argoUCFcy111;
  }

  public void setArgoUCFcy111(UserContext inArgoUCFcy111) {
    _argoUCFcy111 = inArgoUCFcy111;
  }

  public UserContext getArgoUCFcy112() {
    return _argoUCFcy112;
  }

  public void setArgoUCFcy112(UserContext inArgoUCFcy112) {
    _argoUCFcy112 = inArgoUCFcy112;
  }

  public UserContext getArgoUCFcy121() {
    return _argoUCFcy121;
  }

  public void setArgoUCFcy121(UserContext inArgoUCFcy121) {
    _argoUCFcy121 = inArgoUCFcy121;
  }

  public UserContext getArgoUCFcy211() {
    return _argoUCFcy211;
  }

  public void setArgoUCFcy211(UserContext inArgoUCFcy211) {
    _argoUCFcy211 = inArgoUCFcy211;
  }

  public UserContext getArgoUCOpr1() {
    return _argoUCOpr1;
  }

  public void setArgoUCOpr1(UserContext inArgoUCOpr1) {
    _argoUCOpr1 = inArgoUCOpr1;
  }

  public UserContext getArgoUCOpr2() {
    return _argoUCOpr2;
  }

  public void setArgoUCOpr2(UserContext inArgoUCOpr2) {
    _argoUCOpr2 = inArgoUCOpr2;
  }

  public UserContext getArgoUCYrd1111() {
    return _argoUCYrd1111;
  }

  public void setArgoUCYrd1111(UserContext inArgoUCYrd1111) {
    _argoUCYrd1111 = inArgoUCYrd1111;
  }

  public UserContext getArgoUCYrd2111() {
    return _argoUCYrd2111;
  }

  public void setArgoUCYrd2111(UserContext inArgoUCYrd2111) {
    _argoUCYrd2111 = inArgoUCYrd2111;
  }

  public ArgoUser getArgoUserFcy111() {
    return _argoUserFcy111;
  }

  public void setArgoUserFcy111(ArgoUser inArgoUserFcy111) {
    _argoUserFcy111 = inArgoUserFcy111;
  }

  public ArgoUser getArgoUserFcy112() {
    return _argoUserFcy112;
  }

  public void setArgoUserFcy112(ArgoUser inArgoUserFcy112) {
    _argoUserFcy112 = inArgoUserFcy112;
  }

  public ArgoUser getArgoUserFcy121() {
    return _argoUserFcy121;
  }

  public void setArgoUserFcy121(ArgoUser inArgoUserFcy121) {
    _argoUserFcy121 = inArgoUserFcy121;
  }

  public ArgoUser getArgoUserFcy211() {
    return _argoUserFcy211;
  }

  public void setArgoUserFcy211(ArgoUser inArgoUserFcy211) {
    _argoUserFcy211 = inArgoUserFcy211;
  }

  public ArgoUser getArgoUserOpr1() {
    return _argoUserOpr1;
  }

  public void setArgoUserOpr1(ArgoUser inArgoUserOpr1) {
    _argoUserOpr1 = inArgoUserOpr1;
  }

  public ArgoUser getArgoUserOpr2() {
    return _argoUserOpr2;
  }

  public void setArgoUserOpr2(ArgoUser inArgoUserOpr2) {
    _argoUserOpr2 = inArgoUserOpr2;
  }

  public ArgoUser getArgoUserYrd1111() {
    return _argoUserYrd1111;
  }

  public void setArgoUserYrd1111(ArgoUser inArgoUserYrd1111) {
    _argoUserYrd1111 = inArgoUserYrd1111;
  }

  public ArgoUser getArgoUserYrd2111() {
    return _argoUserYrd2111;
  }

  public void setArgoUserYrd2111(ArgoUser inArgoUserYrd2111) {
    _argoUserYrd2111 = inArgoUserYrd2111;
  }


  /**
   * Parses the license XML on every call with a fresh message collector, whose messages are
   * discarded here, then scans the features for one whose name matches the id. A license with no
   * features yields false.
   */
  protected boolean featureExists(DbLicense inDbLicense, IFeatureId inFeature) {
    MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    License license = LicenseUtil.digestLicenseXml(msgCollector, inDbLicense.getLicXml());
    for (Feature f : license.getFeatures()) {
      if (f.getName().equals(inFeature.getFeatureId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Parses each stored license in list order and returns true at the first matching feature, so
   * later licenses are not parsed; an empty list yields false.
   */
  protected boolean featureExistsInList(List<DbLicense> inDbLics,
                                        IFeatureId inFeature) {
    for (DbLicense dbLic : inDbLics) {
      MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
      License license = LicenseUtil.digestLicenseXml(msgCollector, dbLic.getLicXml());
      Collection<Feature> features = license.getFeatures();
      for (Feature f : features) {
        if (f.getName().equals(inFeature.getFeatureId())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Calls the superclass implementation unchanged.
   */
  @Override
  public void startHibernateWithUser(UserContext userContext) {
    super.startHibernateWithUser(userContext);
  }

  @Override
  public void startHibernateWithGlobalUser() {
    super.startHibernateWithGlobalUser();
  }

  /**
   * One helper instance per test object, built with a fixed test name and exposed through the
   * getter below.
   */
  private final BaseLicenseTestCase _baseLicenseTestCase = new BaseLicenseTestCase("baseLicenseTesting");

  public BaseLicenseTestCase getBaseLicenseTestCase() {
    return _baseLicenseTestCase;
  }
}
