/*
 * Tests the UI platform component type registry inside a request context. One test checks the
 * registered attributes of two framework component types. The other builds the type-registry table
 * model through the Spring-managed table manager and checks that the schema extension row received
 * its menu label and diagnostics text.
 */
package com.talbero.platform.ulc;

import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.platform.presentation.table.PlatformComponentTypeRegistrySharedUiTableManager;
import com.talbero.platform.presentation.types.IPlatformComponentUIAttributes;
import com.talbero.platform.presentation.types.IUiPlatformComponentTypeRegistry;
import com.talbero.platform.util.FrameworkPlatformComponentTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PlatformUIRegistryContextSaTestSuite extends UlcContextSaTestBase {
	public PlatformUIRegistryContextSaTestSuite(String inName) {
		super(inName);
	}

	public void testUiPlatformComponentTypeRegistry() {
		// Arguments run type, variform, controller, node. Code extensions are opened by a variform
		// with no controller, while config settings use a controller bean with no variform.
		doTestBizFacadeRegistry(FrameworkPlatformComponentTypeEnum.CODE_EXTENSION.name(), "FORM_CODE_EXTENSIONS", null, "NODE_CODE_EXTENSIONS");
		doTestBizFacadeRegistry(FrameworkPlatformComponentTypeEnum.CONFIG_SETTINGS.name(), null, "showConfigSettingUpdateCommand", "NODE_CARINA_CONFIG_SETTINGS");
	}

	public void doTestBizFacadeRegistry(String inType, String inVariform, String inController, String inNodeName) {
		IUiPlatformComponentTypeRegistry platformComponentTypeRegistry = (IUiPlatformComponentTypeRegistry) getRequestContext().getBean("uiPlatformComponentTypeRegistry");
		// A null result means the type has no registered UI attributes, and the next assertion
		// then fails.
		IPlatformComponentUIAttributes attributes = platformComponentTypeRegistry.getAttributes(inType);
		assertNotNull(attributes);
		assertEquals(inNodeName, attributes.getNodeId());
		assertEquals(inController, attributes.getFormControllerBeanName());
		assertEquals(inVariform, attributes.getFormVariformId());
	}

	public void testTypeRegistryAddingUIAttributes() {
		PlatformComponentTypeRegistrySharedUiTableManager manager = (PlatformComponentTypeRegistrySharedUiTableManager) getRequestContext().getBean("platformComponentTypeRegistrySharedUiTableManager");
		try {
			List<ValueHolder> model = manager.createCustomModel(null);
			assertNotNull(model);
			// Rows are keyed by their primary key, which in this model is the component type name.
			Map<Serializable,ValueHolder> map = EntityCollectionUtils.convertValueHoldersToMap(model);
			ValueHolder schemaExtVH = map.get(FrameworkPlatformComponentTypeEnum.SCHEMA_EXTENSION.name());
			// The menu label comes from the text of the navigation node named in the type's UI
			// attributes.
			assertEquals("Schema Extension Modification Registry",schemaExtVH.getFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_MENU_ITEM));
			assert (String)schemaExtVH.getFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_U_I_DIAGNOSTICS ) != null;
			// Relies on the attributes' toString format, which contains " controller = " followed
			// by the controller bean name.
			assertTrue( ((String)schemaExtVH.getFieldValue(PlatformBizMetafield.PLATCOMP_TYPE_U_I_DIAGNOSTICS )).contains("controller = modificationRegistryShowEditCommand"));
		} catch (BizViolation inBizViolation) {
			// A BizViolation raised while building the model becomes a test failure carrying its
			// text.
			fail(inBizViolation.toString());
		}
	}
}
