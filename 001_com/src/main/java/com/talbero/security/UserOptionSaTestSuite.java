/*
 * Round-trips three user option values of the test user through the generic CRUD delegate.
 * testCRUD builds random view bounds, open nodes and favorite nodes, and writes them as one
 * FieldChanges update on the BaseUser entity under the test user's key. It then queries the same
 * entity for the three compound fields and checks that each value came back unchanged. The
 * compound metafield ids declared at the end are the shared keys that link the update to the
 * query.
 */
package com.talbero.security;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.business.user.ViewBounds;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class UserOptionSaTestSuite extends UlcContextSaTestBase {

    public UserOptionSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Tests updating and querying the option values of the base user.
     */
    public void testCRUD() {
        CrudBizDelegate delegate = (CrudBizDelegate) getRequestContext().getBean("crudBizDelegate");

        Serializable userGkey = (Serializable) getTestUser().getUserKey();

        //
        // Update all option values
        //
        Random random = new Random();
        // View Bounds
        int view1 = random.nextInt();
        // Random values make it unlikely that data left from an earlier run matches by chance, so
        // a pass shows this update was stored. nextInt and nextLong can return negative numbers,
        // for example a view1 of -5 gives the key view-5.
        long x = random.nextLong();
        long y = random.nextLong();
        long width = random.nextLong();
        long height = random.nextLong();

        // Nodes
        int node1 = random.nextInt();
        int node2 = random.nextInt();
        int node3 = random.nextInt();
        int node4 = random.nextInt();
        int node5 = random.nextInt();

        // The view-bounds option is a map from view name to ViewBounds. Exactly one entry is
        // written here, and the later size check of 1 means the update must leave no other view
        // entries behind.
        Map viewDimensions = new HashMap();
        viewDimensions.put("view" + view1, new ViewBounds(new Long(x), new Long(y), new Long(width), new Long(height)));

        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(OPTION_VIEW_BOUNDS, viewDimensions);
        // Open and favorite nodes are written as arrays and read back index by index, so the store
        // must keep element order and length (3 and 2).
        changes.setFieldChange(OPTION_OPEN_NODES, new String[]{"node" + node1, "node" + node2, "node" + node3});
        changes.setFieldChange(OPTION_FAVORITE_NODES, new String[]{"node" + node4, "node" + node5});

        // The response of the update is not kept, so the query below is the only check that the
        // write took effect.
        delegate.requestUpdate(getTestUser(), "BaseUser", userGkey, changes);

        //
        // Query and verify option values
        //
        MetafieldIdList desiredFields = new MetafieldIdList();
        desiredFields.add(OPTION_VIEW_BOUNDS);
        desiredFields.add(OPTION_OPEN_NODES);
        desiredFields.add(OPTION_FAVORITE_NODES);

        BizResponse response = delegate.requestEntityQuery(getRequestContext().getUserContext(), "BaseUser", userGkey, desiredFields);
        // The query must produce no messages, and a result count of 1 confirms that the key
        // matched a single BaseUser row, read at index 0 below.
        assertEquals(false, response.containsMessage());
        QueryResult queryResult = response.getQueryResult();
        assertEquals(1, queryResult.getCurrentResultCount());

        // View Dimensions
        Map viewBoundsMapping = (Map) queryResult.getValue(0, OPTION_VIEW_BOUNDS);
        assertNotNull(viewBoundsMapping);
        assertEquals(1, viewBoundsMapping.size());

        // The lookup key is rebuilt the same way it was written. For example, view1 = 42 gives
        // view42, and a missing entry would make dimension null.
        ViewBounds dimension = (ViewBounds) viewBoundsMapping.get("view" + view1);
        assertEquals(new Long(x), dimension.getUseroptWndPosX());
        assertEquals(new Long(y), dimension.getUseroptWndPosY());
        assertEquals(new Long(width), dimension.getUseroptWndWidth());
        assertEquals(new Long(height), dimension.getUseroptWndHeight());

        // Open Nodes
        Serializable[] openNodes = (Serializable[]) queryResult.getValue(0, OPTION_OPEN_NODES);
        assertNotNull(openNodes);
        assertEquals(3, openNodes.length);
        assertEquals("node" + node1, openNodes[0]);
        assertEquals("node" + node2, openNodes[1]);
        assertEquals("node" + node3, openNodes[2]);

        // Favorite Nodes
        Serializable[] favoriteNodes = (Serializable[]) queryResult.getValue(0, OPTION_FAVORITE_NODES);
        assertNotNull(favoriteNodes);
        assertEquals(2, favoriteNodes.length);
        assertEquals("node" + node4, favoriteNodes[0]);
        assertEquals("node" + node5, favoriteNodes[1]);
    }


    /**
     * Each id pairs the user option field with one option field. The same ids name the fields in
     * the update and in the query.
     */
    private static final MetafieldId OPTION_VIEW_BOUNDS = MetafieldIdFactory.getCompoundMetafieldId(
            SecurityField.BUSER_OPTION, SecurityField.USEROPT_WND_VIEW_BOUNDS);
    private static final MetafieldId OPTION_OPEN_NODES = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.BUSER_OPTION,
            SecurityField.USEROPT_WND_OPEN_NODES);
    private static final MetafieldId OPTION_FAVORITE_NODES = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.BUSER_OPTION,
            SecurityField.USEROPT_WND_FAVORITE_NODES);

}
