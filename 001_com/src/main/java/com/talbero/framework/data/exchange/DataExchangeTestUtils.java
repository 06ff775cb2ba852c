package com.talbero.framework.data.exchange;

import com.talbero.framework.data.exchange.portal.ExchangeOperationEnum;
import com.talbero.framework.data.exchange.portal.IGenericEntityExportBizFacade;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.portal.FrameworkTestUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.platform.PlatformComponentTestUtils;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.portal.PlatformComponentUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DataExchangeTestUtils {

    /**
     * Utility to assert gnx import response has only expected action and it is not an error
     * @param inTest               test case for assert messages, should not be null
     * @param inGnxImportResponse  gnx import response, should not be null
     * @param inMode               expected action on GNX
     */
    public static void assertPrimaryAction(BaseTestCase inTest, IMultiEntityImportResponse inGnxImportResponse, ExchangeOperationEnum inMode) {
        // With an empty response list only the error flag is checked.
        BaseTestCase.assertFalse(inGnxImportResponse.isInError());
        for (IEntityImportResponse response : inGnxImportResponse.getResponses()) {
            BaseTestCase.assertEquals(inMode, response.getPrimaryAction());
        }
    }

    /**
     * Utility method to assert whole test flow of gnx custom export.
     *
     * 1. Find entity keys by given domain query, assert that all expected entity keys found.
     * 2. Export xml for all given keys, assert that all expected entity names are present.
     * 3. Get GNX export xml of the platform components for the found entity keys, assert that all expected
     *    entity names are present.
     * 4. Export xml for each entity individually and assemble the individual xml parts in one String array.
     * 5. Compare GNX xml from step 3 with array from step 4
     *
     * @param inTest                   test case for assert messages
     * @param inUserContext            userContext for operation
     * @param inExpectedEntityNames    expected entity names in xml
     * @param inQuery                  domain query to find entity keys
     * @return the exported xml of all found entities
     */
    public static String exportXml(BaseTestCase inTest, UserContext inUserContext, String[] inExpectedEntityNames, DomainQuery inQuery) {
        IGenericEntityExportBizFacade facade = (IGenericEntityExportBizFacade) PortalApplicationContext.getBean("genericEntityExportBizFacade");
        Serializable[] keys = FrameworkTestUtils.findKeysByDomainQuery(inUserContext, inQuery);
        // Only the count is compared here: one found key is expected per expected entity name.
        BaseTestCase.assertEquals(inExpectedEntityNames.length, keys.length);
        MessageCollector messages = MessageCollectorFactory.createMessageCollector();

        // All found keys are exported in one call; the same message collector is also passed to
        // the per-key exports below.
        String xml = facade.exportEntities(inUserContext, messages, inQuery.getQueryEntityName(), keys);
        inTest.assertTrueResponseSuccess(messages);
        BaseTestCase.assertMatches(xml, inExpectedEntityNames);

        List<ValueHolder> components = PlatformComponentTestUtils.getCustomizationOfTypeByKey(
                inUserContext,
                PlatformComponentTestUtils.getComponentTypeForClass(inQuery.getQueryEntityName()),
                keys
        );
        IPlatformComponentBizFacade platformFacade = PlatformComponentUtils.getPlatformComponentBizFacade();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // These are the gkeys of the platform component records matching the entity keys, not the
        // entity keys themselves.
        Serializable[] platformkeys = EntityCollectionUtils.convertValueHolderToGkeyArray(components);
        Map<String, String> exportXml = platformFacade.getExportXml(inUserContext, mc, platformkeys);

        // Only the "GNX" entry of the export map is checked; the collector mc is not asserted.
        String gnxXml = exportXml.get("GNX");
        BaseTestCase.assertMatches(gnxXml, inExpectedEntityNames);

        String[] componentXmls = new String[keys.length];
        int i = 0;
        for (Serializable key : keys) {
            String componentXml = facade.exportEntities(inUserContext, messages, inQuery.getQueryEntityName(), new Serializable[]{key});
            // This keeps the text from the first occurrence of the entity name up to, but not
            // including, "</cnx>". If either one is missing, indexOf returns -1 and substring
            // throws.
            componentXmls[i++] = componentXml.substring(componentXml.indexOf(inQuery.getQueryEntityName()), componentXml.indexOf("</cnx>"));
        }
        // Each single-entity fragment must appear within the GNX export of all the components.
        BaseTestCase.assertMatches(gnxXml, componentXmls);

        return xml;
    }

}
