/*
 * Checks that rebuildCarrierStore registers a bin store under the mode the store itself reports.
 * The bean-name provider and the bean provider are EasyMock mocks: one maps each store interface
 * class to one bean name, and the other maps that name to a mocked store or indexer. After replay,
 * the helper is rebuilt and a lookup by VESSEL must return a non-null store.
 */
package com.talbero.argo.portal.store;

import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.function.Function;

import org.easymock.EasyMock;
import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.ListableBeanFactory;

public class CarrierStoreHelperSaTestSuite extends EasyMockSupport {

    @Test
    public void testRebuildCarrierStore(){
        EasyMockSupport easyMockSupport = new EasyMockSupport();
        ListableBeanFactory listableBeanFactory = easyMockSupport.createMock(ListableBeanFactory.class);
        UserContext userContext = easyMockSupport.createMock(UserContext.class);
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);
        ICarrierBinStore carrierBinStore = easyMockSupport.createMock(ICarrierBinStore.class);
        // anyTimes lets the helper ask for the mode as often as it needs. Both mocks report
        // VESSEL, so each lands under the same key in its own map.
        EasyMock.expect(carrierBinStore.getCarrierMode()).andReturn(CarrierModeEnum.VESSEL).anyTimes();
        // A void method is expected by calling it on the mock and then using expectLastCall.
        // anyObject matches whatever context and collector the helper passes through.
        carrierBinStore.resetActiveCarrierBinModels(EasyMock.anyObject(UserContext.class), EasyMock.anyObject(MessageCollector.class));
        EasyMock.expectLastCall().anyTimes();
        ICarrierStoreIndexer carrierStoreIndexer = easyMockSupport.createMock(ICarrierStoreIndexer.class);
        EasyMock.expect(carrierStoreIndexer.getCarrierMode()).andReturn(CarrierModeEnum.VESSEL).anyTimes();
        String[] carrierBinStoreBeanNames = {"carrierBinStore"};
        String[] carrierStoreIndexerBeanNames = {"vesselStoreIndexer"};
        // A raw Function mock is used, so the typed variable takes it through an unchecked
        // conversion.
        Function<Class<?>, String[]> carrierBeanNamesProvider = easyMockSupport.createMock(Function.class);
        // The two expectations match the two calls that rebuildCarrierStore makes, one per
        // interface class.
        EasyMock.expect(carrierBeanNamesProvider.apply(ICarrierBinStore.class)).andReturn(carrierBinStoreBeanNames).anyTimes();
        EasyMock.expect(carrierBeanNamesProvider.apply(ICarrierStoreIndexer.class)).andReturn(carrierStoreIndexerBeanNames).anyTimes();
        Function<String, Object> portalBeanProvider = easyMockSupport.createMock(Function.class);
        EasyMock.expect(portalBeanProvider.apply("carrierBinStore")).andReturn(carrierBinStore).anyTimes();
        EasyMock.expect(portalBeanProvider.apply("vesselStoreIndexer")).andReturn(carrierStoreIndexer).anyTimes();
        // Every mock switches from recording to replay here. Without this, calls made by the
        // helper would be recorded as new expectations instead of returning the stubbed values.
        easyMockSupport.replayAll();
        CarrierStoreHelper carrierStoreHelper = new CarrierStoreHelper(carrierBeanNamesProvider, portalBeanProvider);
        // The context and collector mocks have no expectations of their own. They are only passed
        // through to the stubbed reset, so any direct call on them would fail.
        carrierStoreHelper.rebuildCarrierStore(userContext,messageCollector);
        ICarrierBinStore vesselBinStore = carrierStoreHelper.getCarrierBinStore(CarrierModeEnum.VESSEL);
        Assert.assertNotNull(vesselBinStore);
    }

}
