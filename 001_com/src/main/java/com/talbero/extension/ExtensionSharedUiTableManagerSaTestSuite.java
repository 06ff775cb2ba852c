/*
 * Tests that the extension code table manager's custom row data provider replaces a child
 * extension's dependency key with the parent extension's name. Two rows are built by hand: a
 * parent with primary key 1 and no dependency, and a child with key 2 whose dependency is 1. A
 * mocked admin facade hands back those rows for any query. The mocks must be put in replay before
 * the manager is built and the provider is applied to the mocked query. The test then reads the
 * child's dependency back as a string and expects "Extension1".
 */
package com.talbero.extension;

import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.extension.presentation.ExtensionCodeSharedUiTableManager;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.ExtensionGuiMetafield;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.easymock.EasyMock;
import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Test;

public class ExtensionSharedUiTableManagerSaTestSuite extends EasyMockSupport {

    @Test
    public void testCustomRowDataProvider() {
        // Every mock below comes from this one instance, so its replayAll later switches them all
        // to replay at once.
        EasyMockSupport easyMockSupport = new EasyMockSupport();
        // Build a list of two parent-child Extensions
        List<ValueHolder> valueHolderList = new ArrayList<>();
        ValueObject valueObject1 = new ValueObject("TABLE_CODE_EXTENSIONS");
        // Key 1 is the value the child row names as its dependency.
        valueObject1.setEntityPrimaryKey(Long.valueOf(1));
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_NAME, "Extension1");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_LEVEL, Long.valueOf(1));
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_NAME, "Global");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_SCOPE_GKEY, "gkey1");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_LANG, ExtensionLanguageEnum.GROOVY);
        // The parent depends on nothing; only the child carries a dependency key.
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_DEPENDENCY, null);
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_TYPE, "LIBRARY");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_ENABLED, true);
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_SYS_SEEDED, true);
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_VERSION, Long.valueOf(1));
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_CLASS_NAME, "Parent");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_CONTENTS, new byte[0]);
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_SEARCHABLE_CONTENTS, "searchableContents1");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_DESCRIPTION, "description1");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_CREATOR, "creator1");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_CREATED, new Date());
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_CHANGER, "changer1");
        valueObject1.setFieldValue(ExtensionBizMetafield.EXT_CHANGED, new Date());
        valueHolderList.add(valueObject1);
        ValueObject valueObject2 = new ValueObject("TABLE_CODE_EXTENSIONS");
        // The child row is keyed with the GUI metafields, the same ones the assertion reads back.
        valueObject2.setEntityPrimaryKey(Long.valueOf(2));
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_NAME, "Extension2");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_SCOPE_LEVEL, Long.valueOf(1));
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_SCOPE_NAME, "Global");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_SCOPE_GKEY, "gkey2");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_LANG, ExtensionLanguageEnum.GROOVY);
        // Dependency holds the parent's primary key as a Long; the provider is expected to turn it
        // into that parent's name.
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_DEPENDENCY, Long.valueOf(1));
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_TYPE, "LIBRARY");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_ENABLED, true);
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_SYS_SEEDED, true);
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_VERSION, Long.valueOf(1));
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_CLASS_NAME, "Child");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_CONTENTS, new byte[0]);
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_SEARCHABLE_CONTENTS, "searchableContents2");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_DESCRIPTION, "description2");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_CREATOR, "creator2");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_CREATED, new Date());
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_CHANGER, "changer2");
        valueObject2.setFieldValue(ExtensionGuiMetafield.EXT_CHANGED, new Date());
        valueHolderList.add(valueObject2);

        // Mock VOs, defs, beans and classes to instantiate SharedUiTableManagerInterface
        IExtensionAdminBizFacade extensionAdminBizFacade = easyMockSupport.createMock(IExtensionAdminBizFacade.class);
        // Only passed through as a query argument; it has no expectations, so any call made on it
        // fails the test.
        DomainQuery dq = easyMockSupport.createMock(DomainQuery.class);
        // Any user context, collector and query match, and anyTimes lets the manager fetch the
        // same two-row list as often as it likes.
        EasyMock.expect(extensionAdminBizFacade.getAllExtensionsWithBroaderScope(EasyMock.anyObject(UserContext.class), EasyMock.anyObject(MessageCollector.class), EasyMock.anyObject(DomainQuery.class))).andReturn(valueHolderList).anyTimes();
        UserContext userContext = easyMockSupport.createMock(UserContext.class);
        RequestContext requestContext = easyMockSupport.createMock(RequestContext.class);
        IPresentationHelper iPresentationHelper = easyMockSupport.createMock(IPresentationHelper.class);
        EasyMock.expect(extensionAdminBizFacade.getExtensionQueryForBroadestViewableScope(EasyMock.anyObject(UserContext.class), EasyMock.anyObject(MessageCollector.class))).andReturn(dq).anyTimes();
        // Like the user, request and presentation mocks above, this has no expectations, so any
        // call on it would fail the test.
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);

        // Must follow every expect call: before replay, calls on a mock record expectations
        // instead of returning values.
        easyMockSupport.replayAll();
        Supplier<UserContext> userContextSupplier = () -> userContext;

        // Instantiate SharedUiTableManagerInterface
        ExtensionCodeSharedUiTableManager manager = new ExtensionCodeSharedUiTableManager(extensionAdminBizFacade, userContextSupplier, requestContext, iPresentationHelper, () -> messageCollector);

        //Assert value
        List<ValueHolder> model = manager.customRowDataProvider().apply(dq);
        Assert.assertNotNull(model);
        for (ValueHolder valueHolder : model) {
            // Both rows were given Long keys, so this cast expects keys to stay Long.
            Long pkey = (Long) valueHolder.getEntityPrimaryKey();
            assert pkey != null;
            // Only the child row is checked; the parent row passes through the loop unasserted.
            if (pkey.equals(2L)) {
                ValueObject valueObject = (ValueObject) valueHolder;
                // The value went in as Long 1, so this String cast succeeds only if the provider
                // replaced it.
                String extDependency = (String) valueObject.getFieldValue(ExtensionGuiMetafield.EXT_DEPENDENCY);
                // Dependency 1 matches the row with primary key 1, whose name is "Extension1".
                Assert.assertEquals("Extension1", extDependency);
            }
        }
    }
}
