/*
 * Tests which list events make the primary-key query table model clear its selection. setUp
 * installs a fresh request context before each test and tearDown clears it. The test builds a
 * variform from minimal XML and pairs it with a domain query and a row provider stubbed to hold no
 * data. It adds a default shared table manager and wraps all of these in
 * ZPrimaryKeyQueryTableModelMock. It then feeds two list events in turn to modelChangeCallback.
 * After each event it checks the mock's flag that records whether the selection was cleared.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.StringReader;

import org.jdom.Document;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.event.ListDataEvent;

public class ZkPrimaryKeyQueryTableModelSaTestSuite extends BaseTestCase
{
    public ZkPrimaryKeyQueryTableModelSaTestSuite(String inName)
    {
        super(inName);
    }

    /**
     * The table manager of the model takes the presentation helper of the request context in force.
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        PresentationContextUtils.getRequestContextManager().setContext(createRequestContext());
    }

    @Override
    protected void tearDown() throws Exception
    {
        // Clearing here stops the context installed in setUp from carrying over into the next
        // test.
        PresentationContextUtils.getRequestContextManager().clearContext();
        super.tearDown();
    }

    public void testCounterInDeleteEvent()
    {
        Document document = XmlFactory.buildDocument(new StringReader(_xmlPaging));
        XmlTableVariform tableVariform = new XmlTableVariform(document.getRootElement());
        DomainQuery dq = new DomainQueryImpl("DummyEntity");
        RequestContext rc = new TestRequestContext();
        // The stubs report that no initialization happened and that the total is zero rows, so the
        // model is built without fetching anything for the query.
        PrimaryKeyQueryRowProvider rowProvider = new PrimaryKeyQueryRowProvider(dq, null, rc)
        {
            @Override
            public boolean initializeIfNeeded()
            {
                return false;
            }

            @Override
            public int getTotalRowCount()
            {
                return 0;
            }
        };

        ISharedUiTableManager sharedUiTableManager = new DefaultSharedUiTableManager();
        ZPrimaryKeyQueryTableModelMock<ValueHolder> modelMock =
                new ZPrimaryKeyQueryTableModelMock<>(tableVariform, tableVariform.getId(), dq, rowProvider, sharedUiTableManager);

        // Event type 6 stands in for a non-delete change, so the callback must leave the
        // clear-selection flag false.
        ListDataEvent nonDeleteEvent = new ListDataEvent(new ListModelList(), 6, 0, 0);
        modelMock.modelChangeCallback(nonDeleteEvent);
        assertFalse("Clear selection event was called.", modelMock.isDidClearSelection());

        // Type 2 is ZK's INTERVAL_REMOVED. The flag was still false after the first event, so only
        // this call can have set it.
        ListDataEvent deleteEvent = new ListDataEvent(new ListModelList(), 2, 0, 0);
        modelMock.modelChangeCallback(deleteEvent);
        assertTrue("Clear selection event didn't get called.", modelMock.isDidClearSelection());
    }

    /**
     * Minimal markup whose id, foo, becomes the variform id handed to the model.
     */
    private String _xmlPaging = "<blah id=\"foo\"></blah>";
}
