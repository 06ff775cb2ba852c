/*
 * JUnit tests for ColorProvider against a Groovy library extension. Most tests install the
 * extension from a sample file in the system user context's scope and check the extension's color.
 * They then delete the extension and clear the extensions cache, and check the built-in color with
 * the same ColorProvider instance. That second call proves getColors picks its source on every
 * call instead of remembering the first result. The expected hex constants must match the sample
 * extension's maps and ContainerColorByUtils respectively. tearDown removes the extension so no
 * test inherits another's.
 */
package com.talbero.argo.external;

import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.RestowTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.atoms.WiMoveStageEnum;
import com.talbero.argo.util.ContainerColorByUtils;
import com.talbero.extension.ExtensionTestUtils;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.test.TestFileUtils;
import com.talbero.framework.util.message.MessageCollectorFake;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class ColorProviderSaTestSuite extends TestCase {

  /**
   * Passed as the extension type on install.
   */
  private final String EXT_TYPE = "LIBRARY";
  /**
   * Must equal the name ColorProvider looks up; otherwise getColors never finds the installed
   * extension and every extension assertion fails.
   */
  private final String LIBRARY_EXT_NAME = "ColorProviderCodeExtension";
  /**
   * Classpath-style path read by TestFileUtils; the expected *_EXT_COLOR values come from this
   * sample's maps.
   */
  private final String EXT_PATH = "/extension/ColorProviderCodeExtensionSample.groovy";

  /**
   * Supplies both the context for the color lookups and the scope coordinate the extension is
   * installed into, so the lookup sees the installed library.
   */
  private final UserContext _testUserContext = UserContextUtils.getSystemUserContext();
  private final MessageCollectorFake _messageCollector = new MessageCollectorFake();

  /**
   * Both bay constants hold the same value, so the vessel profile test expects the same string
   * before and after deletion.
   */
  private final String CUR_EXT_BAY_COLOR = "#ff8c00";
  private final String CUR_DEF_BAY_COLOR = "#ff8c00";

  private final String BAS_20_EXT_COLOR = "#add8e6";
  private final String BAS_20_DEF_COLOR = "#c0c9f0";
  private final String NOM_40_EXT_COLOR = "#006400";
  private final String NOM_40_DEF_COLOR = "#008000";
  private final String NOM_10_EXT_COLOR = "#ffb6c1";
  private final String NOM_10_DEF_COLOR = "#f000e0";
  private final String CATEGORY_EXT_COLOR = "#b8860b";
  private final String CATEGORY_DEF_COLOR = "#607df0";
  private final String RES_CATEGORY_EXT_COLOR = "#b8860b";
  private final String RES_CATEGORY_DEF_COLOR = "#b0966a";
  private final String POD_EXT_COLOR = "#ffa500";
  /**
   * Equals ColorProvider's pod default, which getPodColor returns when the extension's pod map
   * lacks the requested id.
   */
  private final String POD_DEF_COLOR = "#666666";
  private final String MOVE_STAGE_EXT_COLOR = "#bebebe";
  private final String MOVE_STAGE_DEF_COLOR = "#b0b0b0";

  /**
   * USOAK is expected to be present in the sample's pod map and LOAK absent, which drives the two
   * branches of getPodColor.
   */
  private final String POD_ID1 = "USOAK";
  private final String POD_ID2 = "LOAK";

  @Override
  @Before
  public void setUp() throws Exception {
    super.setUp();
    // Initialises the framework cache before each test, when needed, so extension install and
    // lookup can run.
    FrameworkTestUtils.initCacheIfNeeded();
  }

  @Override
  @After
  public void tearDown() throws Exception {
    super.tearDown();
    // Runs even when a test fails before its own deleteExtension, and is the only cleanup for
    // testNullExtensionMapColorProvider, which never deletes its inline extension.
    deleteExtension();
  }

  private void deleteExtension() {
    ExtensionTestUtils.deleteExtension(LIBRARY_EXT_NAME);
  }

  /**
   * Uses create-or-update, so loading again replaces an existing extension of the same name
   * instead of failing.
   */
  private void loadCodeExtension(UserContext inUserContext, ScopeCoordinates inScopeCoordinates) {
    String groovy = TestFileUtils.getFileContentsAsString(EXT_PATH);

    ExtensionTestUtils.createOrUpdateExtension(
        inUserContext, EXT_TYPE, ExtensionLanguageEnum.GROOVY, LIBRARY_EXT_NAME, groovy, inScopeCoordinates
    );
  }

  public void testVesselProfileColorProvider() {

    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    String vesselProfileColor = colorProvider.getVesselProfileColor(_testUserContext, _messageCollector, IColorProvider.CURRENT_BAY_COLOR);
    assertEquals(CUR_EXT_BAY_COLOR, vesselProfileColor);

    deleteExtension();
    // The cache is cleared after deletion so the following lookup finds no extension and getColors
    // falls back to ContainerColorByUtils.
    ExtensionTestUtils.clearExtensionsCache();
    vesselProfileColor = colorProvider.getVesselProfileColor(_testUserContext, _messageCollector, IColorProvider.CURRENT_BAY_COLOR);
    assertEquals(CUR_DEF_BAY_COLOR, vesselProfileColor);
  }

  public void testBasicLengthColorProvider() {

    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    // BASIC20's key must be present in the sample's basicLength map and in the built-in one, since
    // each source yields a different expected color.
    String basicLengthColor = colorProvider.getBasicLengthColor(_testUserContext, _messageCollector, EquipBasicLengthEnum.BASIC20);
    assertEquals(BAS_20_EXT_COLOR, basicLengthColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    basicLengthColor = colorProvider.getBasicLengthColor(_testUserContext, _messageCollector, EquipBasicLengthEnum.BASIC20);
    assertEquals(BAS_20_DEF_COLOR, basicLengthColor);
  }

  public void testNominalLengthColorProvider() {
    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    String nomLengthColor = colorProvider.getNomLengthColor(_testUserContext, _messageCollector, EquipNominalLengthEnum.NOM40);
    assertEquals(NOM_40_EXT_COLOR, nomLengthColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    nomLengthColor = colorProvider.getNomLengthColor(_testUserContext, _messageCollector, EquipNominalLengthEnum.NOM40);
    assertEquals(NOM_40_DEF_COLOR, nomLengthColor);
  }

  public void testNominalHeightColorProvider() {
    UserContextUtils.getSystemUserContext();
    new MessageCollectorFake();
    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    String nomHeightColor = colorProvider.getNomHeightColor(_testUserContext, _messageCollector, EquipNominalHeightEnum.NOM10);
    assertEquals(NOM_10_EXT_COLOR, nomHeightColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    nomHeightColor = colorProvider.getNomHeightColor(_testUserContext, _messageCollector, EquipNominalHeightEnum.NOM10);
    assertEquals(NOM_10_DEF_COLOR, nomHeightColor);
  }

  public void testCategoryColorProvider() {
    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    // IMPORT is not THROUGH, so the category map is read by the IMPORT key and the NONE restow
    // type has no effect.
    String categoryColor = colorProvider.getCategoryColor(_testUserContext, _messageCollector, UnitCategoryEnum.IMPORT, RestowTypeEnum.NONE);
    assertEquals(CATEGORY_EXT_COLOR, categoryColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    categoryColor = colorProvider.getCategoryColor(_testUserContext, _messageCollector, UnitCategoryEnum.IMPORT, RestowTypeEnum.NONE);
    assertEquals(CATEGORY_DEF_COLOR, categoryColor);
  }

  public void testRestowCategoryColorProvider() {
    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    // THROUGH sends the lookup to the through map keyed by SHIFT; in the sample extension this
    // happens to give the same value as the IMPORT category color.
    String restowCategoryColor = colorProvider.getCategoryColor(_testUserContext, _messageCollector, UnitCategoryEnum.THROUGH, RestowTypeEnum.SHIFT);
    assertEquals(RES_CATEGORY_EXT_COLOR, restowCategoryColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    restowCategoryColor = colorProvider.getCategoryColor(_testUserContext, _messageCollector, UnitCategoryEnum.THROUGH, RestowTypeEnum.SHIFT);
    assertEquals(RES_CATEGORY_DEF_COLOR, restowCategoryColor);
  }

  public void testNullExtensionMapColorProvider() {
    // An extension that gives a category map but no vessel profile or THROUGH map: the defaults apply.
    String groovy = "class ColorProviderCodeExtension implements com.talbero.argo.external.IColorProviderBase {\n"
        + "  Map<String, String> getColors(com.talbero.framework.portal.UserContext inUc,\n"
        + "      com.talbero.framework.util.message.MessageCollector inMc, String inColor) {\n"
        + "    return inColor == '" + IColorProvider.CATEGORY + "' ? ['IMPRT': '" + CATEGORY_EXT_COLOR + "'] : null\n"
        + "  }\n}\n";
    // Installs the inline source directly instead of the sample file. The vessel profile call gets
    // null from the extension and falls through to ContainerColorByUtils. The THROUGH call finds a
    // non-empty category map but a null through map, so it returns the default.
    ExtensionTestUtils.createOrUpdateExtension(_testUserContext, EXT_TYPE, ExtensionLanguageEnum.GROOVY, LIBRARY_EXT_NAME, groovy,
        _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    assertEquals(CUR_DEF_BAY_COLOR, colorProvider.getVesselProfileColor(_testUserContext, _messageCollector, IColorProvider.CURRENT_BAY_COLOR));
    // "#666666" is ColorProvider's category default.
    assertEquals("#666666", colorProvider.getCategoryColor(_testUserContext, _messageCollector, UnitCategoryEnum.THROUGH, RestowTypeEnum.SHIFT));
  }

  public void testPodColorProvider() {
    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    String podColor = colorProvider.getPodColor(_testUserContext, _messageCollector, POD_ID1);
    assertEquals(POD_EXT_COLOR, podColor);
    // LOAK will return default color from extension
    podColor = colorProvider.getPodColor(_testUserContext, _messageCollector, POD_ID2);
    assertEquals(POD_DEF_COLOR, podColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    // After deletion the flag is false, so getPodColor delegates; the expected value is computed
    // by the same ContainerColorByUtils method.
    podColor = colorProvider.getPodColor(_testUserContext, _messageCollector, "USOAK");
    assertEquals(ContainerColorByUtils.getPodColor("USOAK"), podColor);
  }

  public void testMoveStageColorProvider() {
    loadCodeExtension(_testUserContext, _testUserContext.getScopeCoordinate());
    ColorProvider colorProvider = new ColorProvider(new ContainerColorByUtils());
    // PLANNED's key must be in both the sample's moveStage map and the built-in one.
    String moveStageColor = colorProvider.getMoveStageColor(_testUserContext, _messageCollector, WiMoveStageEnum.PLANNED);
    assertEquals(MOVE_STAGE_EXT_COLOR, moveStageColor);

    deleteExtension();
    ExtensionTestUtils.clearExtensionsCache();
    moveStageColor = colorProvider.getMoveStageColor(_testUserContext, _messageCollector, WiMoveStageEnum.PLANNED);
    assertEquals(MOVE_STAGE_DEF_COLOR, moveStageColor);
  }
}
