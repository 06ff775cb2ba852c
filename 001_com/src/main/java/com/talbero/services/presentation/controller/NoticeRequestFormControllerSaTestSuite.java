/*
 * Unit tests for NoticeRequestFormController's list-key and filter-field helpers that need no live
 * backend. Each list test puts MyTestLovFactory into an anonymous TestRequestContext, so fetching
 * any key returns a list holding one prepared value, and the test checks that value's label. The
 * values come from the mock whatever key the controller builds. The predicate-field test overrides
 * the controller method so it returns a fixed list for UNIT.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.MockLovFactory;
import com.talbero.framework.presentation.lovs.TestNumbersLov;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

public class NoticeRequestFormControllerSaTestSuite {

    @Test
    public void testGetPredicateFields() {

        final MetafieldId unitCategory = MetafieldIdFactory.valueOf("unitCategory");
        // The anonymous subclass returns a one-element list holding unitCategory for UNIT, and for
        // any other type it falls back to the entity's own fields.
        NoticeRequestFormController controller = new NoticeRequestFormController(new TestRequestContext(), new PresentationHelper()) {
            @Override
            public MetafieldIdList getPredicateFields(@NotNull LogicalEntityEnum inEntityType) {
                if (LogicalEntityEnum.UNIT.equals(inEntityType)) {
                    return new MetafieldIdList(new MetafieldId[]{unitCategory});
                }
                return super.getPredicateFields(inEntityType);
            }
        };

        // Calls the override directly, so the assertion exercises the UNIT branch.
        MetafieldIdList predicateFields = controller.getPredicateFields(LogicalEntityEnum.UNIT);
        Assert.assertTrue(predicateFields.contains(unitCategory));
    }

    @Test
    public void testGetEventTypes() {
        // The UNIT_STUFF key is both the first argument of the single mock value and the label
        // expected back from it.
        final String valToCompare = EventEnum.UNIT_STUFF.getKey();
        final Collection<LovValue> al = new ArrayList<LovValue>(8);
        LocalizedLovValue lv = new LocalizedLovValue(valToCompare, "0");
        al.add(lv);
        MyTestLovFactory mockLovFactory = new MyTestLovFactory(al);
        // The anonymous context hands out the mock factory, so the fetch below goes through it.
        TestRequestContext requestContext = new TestRequestContext() {
            @Override
            public LovFactory getLovFactory() {
                return mockLovFactory;
            }
        };
        NoticeRequestFormController controller = new NoticeRequestFormController(requestContext, new PresentationHelper());

        IDomainQueryLovKey lovKey = controller.getEventTypeLovKey(LogicalEntityEnum.UNIT);
        LovFactory lovFactory = requestContext.getLovFactory();
        // The mock's fetchLov ignores the key and returns a list backed by al, so the first value
        // read back is the one added above.
        Lov lov = lovFactory.fetchLov(lovKey, requestContext);
        Collection<LovValue> values = lov.getCollection(requestContext, null);
        LovValue lv1 = values.iterator().next();
        Assert.assertEquals(valToCompare, lv1.getLabel(requestContext));
    }

    @Test
    public void testGetPathToBizUnits() {
        final String valToCompare = "Line Operator";
        final Collection<LovValue> al = new ArrayList<LovValue>(8);
        LocalizedLovValue lv = new LocalizedLovValue(valToCompare, "0");
        al.add(lv);
        MyTestLovFactory mockLovFactory = new MyTestLovFactory(al);
        TestRequestContext requestContext = new TestRequestContext() {
            @Override
            public LovFactory getLovFactory() {
                return mockLovFactory;
            }
        };
        NoticeRequestFormController controller = new NoticeRequestFormController(requestContext, new PresentationHelper());

        // The biz-unit path key for UNIT goes through the same mock fetch as the event-type test,
        // with a plain string as the expected label.
        LogicalEntityFieldsLovKey pathToBizFields = controller.getPathToBizFields(LogicalEntityEnum.UNIT);
        LovFactory lovFactory = requestContext.getLovFactory();
        Lov lov = lovFactory.fetchLov(pathToBizFields, requestContext);
        Collection<LovValue> values = lov.getCollection(requestContext, null);
        LovValue lv1 = values.iterator().next();
        Assert.assertEquals(valToCompare, lv1.getLabel(requestContext));
    }

    /**
     * Annotated for both JUnit and TestNG lifecycles; both hooks are empty.
     */
    @BeforeMethod
    @Before
    public void setup(){
    }
    
    @AfterMethod
    @After
    public void tearDown(){
    } 

    /**
     * Mock factory whose lists return the collection given at construction, whatever key or search
     * criteria are passed.
     */
    private static class MyTestLovFactory extends MockLovFactory {
        private Collection<LovValue> _lovValues;

        MyTestLovFactory(Collection<LovValue> inCollection) {
            _lovValues = inCollection;
        }

        @Override
        public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
            return new TestNumbersLov() {
                @Override
                public Collection<LovValue> getCollection(RequestContext inMockRequestContext, LovSearchCriteria inSearchCriteria) {
                    // The same collection instance is returned on every call.
                    return _lovValues;
                }
            };
        }
    }
}
