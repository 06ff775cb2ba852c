package com.talbero.argo.business.util;

import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;

public class LinkedNodeSaTestSuite extends TestCase {


    /**
     * Test whether we get the value we passed in to the constructor.
     */
    public void testLinkNodeValue() {
        NodeLinked node1 = getIntNode(1);
        assertEquals(Integer.valueOf(1), node1.getValue());
    }

    /**
     * Test whether we can link a node to itself.
     */
    public void testLinkItself() throws Exception{
        INodeLinked node1 = getIntNode(1);
        try {
            // Linking a node to itself is rejected with AlreadyLinkedException.
            node1.link(node1);
            fail("node1->node1 should fail");
        } catch (AlreadyLinkedException e) {
            assertTrue(true);
        }
    }

    /**
     * we can only be linked to a node once. test error condition
     */
    public void testAlreadyLinked() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);

        try {
            node1.link(node2);  // new node linked correctly.
        }catch (AlreadyLinkedException e) {
            fail(e.getMessage());
        }

        try {
            node1.link(node2);
            fail("node1 is already linked to node2");
        } catch (AlreadyLinkedException e) {
            assertTrue(true);
        }

        try {
            // node with same key i.e. refers to same node
            node1.link(getIntNode("two"));
            fail("node1 is already linked to node2");
        } catch (AlreadyLinkedException e) {
            assertTrue(true);
        }
    }

    /**
     * If node1 is linked to node2. node2 cannot be linked to node1. i.e. we cannot link nodes in both directions
     */
    public void testLinkInReverse() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);

        node1.link(node2);  // new node linked correctly.

        try {
            // The reverse link is refused with BidirectionalLinkException rather than
            // AlreadyLinkedException.
            node2.link(node1);
            fail("node1 is linked to node2");
        } catch (BidirectionalLinkException e) {
            assertTrue(true);
        }
    }


    /**
     * Test a link of one node to a node.
     */
    public void testSimpleLink() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);

        assertNull(node1.getParent());
        node1.link(node2);

        // node2 should be next to node1. i.e. node1 --> node2
        assertEquals(node1.getNext(), node2);

        assertNotNull(node1.getParent());
        assertEquals(node1.getParent(), node2.getParent());
        assertTrue(node1.getParent().contains(node1));
        assertTrue(node1.getParent().contains(node2));
        assertEquals(2, node1.getParent().size());

        INodeLinked node3 = getIntNode(3);

        // Linking onto the head of an existing chain joins that chain's list instead of making a
        // new one.
        node3.link(node1); // new node3 -> node1 -> node2 linked.
        assertEquals(node1, node3.getNext());
        assertEquals(node2, node1.getNext());
        assertNull(node2.getNext());

        assertNotNull(node3.getParent());
        assertEquals(node1.getParent(), node3.getParent());
        assertEquals(node2.getParent(), node3.getParent());

        // parent should have all 3 nodes
        assertEquals(3, node1.getParent().size());
        assertTrue(node1.getParent().contains(node1));
        assertTrue(node1.getParent().contains(node2));
        assertTrue(node1.getParent().contains(node3));
    }


    /**
     * Test a node linked to more than one node.
     */
    public void testMultiLink() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);

        node1.link(node2); // new node 1 -> node 2 linked.
        // Two nodes may lead to the same node; all three then share one list.
        node3.link(node2);  // new node 3 -> node 2 linked.

        assertEquals(node2, node1.getNext());
        assertEquals(node2, node3.getNext());
        assertNull(node2.getNext());

        assertEquals(3, node1.getParent().size());
    }


    /**
     * Test a node which has been detached from its parent.
     */
    public void testUnParenting() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);

        node1.link(node2); // new node 1 -> node 2 linked.
        node3.link(node4); // new node 3 -> node 4 linked.

        assertEquals(node2, node1.getNext());
        assertEquals(node4, node3.getNext());

        // node3 detaches from node4 and connects to node2
        node3.link(node2);
        // Relinking drops node3's old link. node4, now referred to by nothing, loses both its list
        // and its next.
        assertEquals(node2, node3.getNext());
        assertEquals(node2, node1.getNext());

        // node4 should have been unlinked
        assertNull(node4.getNext());
        assertNull(node4.getParent());
    }


    /**
     * Test a node which moves from one parent to another
     */
    public void testReParenting() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);
        INodeLinked node5 = getIntNode(5);
        INodeLinked node6 = getIntNode(6);
        INodeLinked node7 = getIntNode(7);
        INodeLinked node8 = getIntNode(8);
        INodeLinked node9 = getIntNode(9);

        /*
            before: two independent trees
            tree 1
            node1---node2

            tree 2
            node5--\
                    node3---node4---node8
            node6--/       /
            node7---------/
            node9--------/
         */

        node1.link(node2); // new node 1 -> node 2 linked.
        node5.link(node3); // new node 5 -> node 3 linked.
        node6.link(node3); // new node 6 -> node 3 linked.

        assertTrue(node3.getParent().contains(node5));
        assertTrue(node3.getParent().contains(node6));

        node3.link(node4); // new node 3-> node 4 linked.
        node7.link(node4); // new node 7-> node 4 linked.
        node9.link(node4); // new node 9-> node 4 linked.
        node4.link(node8); // new node 4-> node 8 linked.

        assertTrue(node3.getParent().contains(node5));
        assertTrue(node3.getParent().contains(node6));
        assertTrue(node3.getParent().contains(node5));
        assertTrue(node3.getParent().contains(node6));

        // attach node3 to node2.
        node3.link(node2);

        // they both should have different parent.
        INodeLinkedList node4List = node4.getParent();
        INodeLinkedList node3List = node3.getParent();
        // node3 takes node5 and node6, which lead to it, into node2's list. node4 keeps node7,
        // node9 and node8, so the sizes are 5 and 4.
        assertFalse(node4List.equals(node3List));

        // node5 and node6 should have parent node
        assertEquals(node3, node5.getNext());
        assertEquals(node2, node3.getNext());
        assertEquals(node3, node6.getNext());
        assertEquals(node2, node1.getNext());


        assertEquals(node3List, node5.getParent());
        assertEquals(node3List, node2.getParent());
        assertEquals(node3List, node6.getParent());
        assertEquals(node3List, node1.getParent());

        // node3List should have five nodes.
        assertEquals(5, node3List.size());

        // node4 should have parent node. parent should contain node4
        assertEquals(node8, node4.getNext());
        assertEquals(node4, node7.getNext());
        assertEquals(node4, node9.getNext());

        assertEquals(node4List, node8.getParent());
        assertEquals(node4List, node7.getParent());
        assertEquals(node4List, node9.getParent());

        // node4list should have 4 nodes
        assertEquals(4, node4List.size());
    }

    /**
     * Test relinking the head of a chain to a different node.
     */
    public void testSwipe() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);

        /*
            before
            node3---node1---node2

            after i.e. two separate trees
            node1---node2

            node3---node4

         */

        node1.link(node2); // new node 1 -> node 2 linked.
        node3.link(node1); // new node 3 -> node 1 linked.
        node3.link(node4); // new node 3 -> node 4 linked.

        assertEquals(node2, node1.getNext());
        assertEquals(node4, node3.getNext());

        assertEquals(node1.getParent(), node2.getParent());
        assertEquals(node3.getParent(), node4.getParent());

        // Once node3 leaves node1's chain it gets a fresh list with node4. node1's list keeps
        // node1 and node2.
        assertFalse(node1.getParent().equals(node3.getParent()));
    }


    /**
     * Reuse parent when a new node is linked to the end of an existing list.
     */
    public void testReuseParent() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);

        //before
        //node1---node3
        //node2--/

        node1.link(node3); // new node 1 -> node 3 linked.
        node2.link(node3); // new node 2 -> node 3 linked.
        INodeLinkedList node3Parent = node3.getParent();
        node3.link(node4); // new node 3 -> node 4 linked.

        // after
        //node1---node3---node4
        //node2--/
        assertEquals(node3, node1.getNext());
        assertEquals(node3, node2.getNext());
        assertEquals(node4, node3.getNext());

        // Linking the shared target node3 onward keeps the same list object and adds node4 to it.
        assertEquals(node3Parent, node4.getParent());
        assertEquals(node3Parent, node1.getParent());
        assertEquals(node3Parent, node2.getParent());
        assertEquals(node3Parent, node3.getParent());

    }

    /**
     * Reuse parent when the node it leads to is replaced and the old node is left on its own.
     */
    public void testReuseParentLeftWithSingleNode() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);
        INodeLinked node5 = getIntNode(5);

        //before
        //node1---node3---node5
        //node2--/

        node1.link(node3); // new node 1 -> node 3 linked.
        node2.link(node3); // new node 2 -> node 3 linked.
        node3.link(node5); // new node 3 -> node 5 linked.
        node3.link(node4); // new node 3 -> node 4 linked.

        // after
        //node1---node3---node4
        //node2--/
        assertEquals(node3, node1.getNext());
        assertEquals(node3, node2.getNext());
        assertEquals(node4, node3.getNext());

        INodeLinkedList node3Parent = node3.getParent();
        assertEquals(node3Parent, node4.getParent());
        assertEquals(node3Parent, node1.getParent());
        assertEquals(node3Parent, node2.getParent());
        assertEquals(node3Parent, node3.getParent());

        // node5 had only node3 leading to it, so it is dropped from the list and orphaned.
        assertNull(node5.getParent()); // this node should have been unlinked.
        
    }
    /**
     * Make a new list when we set current list as child to a new parent.
     */
    public void testNewParent() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);
        INodeLinked node5 = getIntNode(5);
        INodeLinked node6 = getIntNode(6);

        //before
        //node1---node3---node5
        //node2--/    /
        //(node6)--/

        node1.link(node3); // new node 1 -> node 3 linked.
        node2.link(node3); // new node 2 -> node 3 linked.
        node3.link(node5); // new node 3 -> node 5 linked.
        node6.link(node5); // new node 6 -> node 5 linked.

        INodeLinkedList node3Parent = node3.getParent();

        // after
        //node1---node3---node4
        //node2--/
        //
        //node6---node5
        node3.link(node4);

        assertEquals(node3, node1.getNext());
        assertEquals(node3, node2.getNext());
        assertEquals(node4, node3.getNext());

        // node5 is still referred to by node6, so it keeps the original list, and node3's group
        // moves to a new one.
        assertFalse(node3Parent.equals(node3.getParent()));

        assertEquals(node3.getParent(), node1.getParent());
        assertEquals(node3.getParent(), node2.getParent());
        assertEquals(node3.getParent(), node3.getParent());

        assertNotNull(node5.getParent());
        assertEquals(node3Parent, node5.getParent());
        assertEquals(node3Parent, node6.getParent());

    }

    /**
     * Test identifying the correct data value for a key.
     */
    public void testDeriveValue() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode("two"); //value will be 2

        node1.link(node2);

        assertEquals(node2, node1.getNext());
        assertEquals(Integer.valueOf(2), node1.getNext().getValue());
    }
    
    /**
     * Test that a new node with the key of an already linked node is treated as the same node.
     */
    public void testFindNodeByKey() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode("two"); //value will be 2

        try {
            node1.link(node2);
        }catch (AlreadyLinkedException e) {
            fail(e.getMessage());
        }

        // Neither "two" node is cached. The test expects the key alone to identify the node
        // already linked from node1.
        node2 = getIntNode("two"); //value will be 2
        try {
            // node 1 is linked with node 2. the new node has the same key as the linked node 2. so it should fail
            node1.link(node2);
            fail("should have failed as node 'two' is already linked");
        } catch (AlreadyLinkedException e) {
            assertTrue(true);
        }
    }



    /**
     * 1. Test when a parent is cleared all children are orphaned.
     * 2. Self cleanup upon detachment from parent.
     */
    public void testClearParent() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);

        node1.link(node2);

        // check parent
        INodeLinkedList parent = node1.getParent();
        assertEquals(2, parent.size());
        assertTrue(parent.contains(node1));
        assertTrue(parent.contains(node2));

        // check both nodes will refer to same parent
        assertEquals(parent, node1.getParent());
        assertEquals(parent, node2.getParent());


        // clear parent .
        parent.clear();

        assertEquals(0, parent.size());
        assertFalse(parent.contains(node1));
        assertFalse(parent.contains(node2));

        /// both nodes parent must have been set to null.

        assertNull(node1.getParent());
        assertNull(node2.getParent());

        // Clearing the list also resets each node's next.
        assertNull(node1.getNext());
    }

    /**
     * 1. Test when the only link of a parent is unlinked all children are orphaned.
     * 2. Self cleanup upon detachment from parent.
     */
    public void testUnlink() throws Exception {
        INodeLinked node1 = getIntNode(1);

        // unlinking loner node, nothing happens
        node1.unlink();

        // The unlink above, on a lone node, must not throw and changes nothing.
        INodeLinked node2 = getIntNode(2);

        node1.link(node2);

        // check parent
        INodeLinkedList parent = node1.getParent();



        // unlink.
        node1.unlink();

        // With its only link gone the list empties, and node2, referred to by nobody, is orphaned
        // too.
        assertEquals(0, parent.size());
        assertFalse(parent.contains(node1));
        assertFalse(parent.contains(node2));

        /// both nodes parent must have been set to null.

        assertNull(node1.getParent());
        assertNull(node2.getParent());

        assertNull(node1.getNext());
    }

    /**
     * Test that unlinking a node which lead up to another node will sever the bond with that other node.
     *
     * n1 -> n2
     * n3 -> n2
     *
     * n1.unlink()
     * (n1)
     * n3 -> n2
     *
     * @throws Exception when node1/node2 can't be linked together.
     */
    public void testUnlinkNode2InUse() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);

        node1.link(node2);
        node3.link(node2);

        INodeLinkedList parent = node1.getParent();

        assertEquals(3, parent.size());
        node1.unlink();

        // assert the parent is just down by the node1 which was unlinked.
        assertEquals(2, parent.size());
        // node2 stays in the list because node3 still leads to it.
        assertFalse(parent.contains(node1));
        assertTrue(parent.contains(node2));
        assertTrue(parent.contains(node3));

        // ensure the object graph has been unlinked too.
        assertNull(node1.getParent());
        assertNull(node1.getNext());
        assertEquals(node2, node3.getNext());

    }



    /**
     * Test that unlinking a node maintains the bond between two nodes that lead up to node one.
     *
     * n1 -> n2
     * n3 -> n1
     *
     * @throws Exception when node1/node2 can't be linked together.
     */
    public void testUnlinkNode1InUse() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);

        node1.link(node2);
        node3.link(node1);

        // grab parent list
        INodeLinkedList parent = node1.getParent();
        assertEquals(3, parent.size());

        // unlink node1
        node1.unlink();

        // assert the parent is now only 2 nodes
        assertFalse(node2.hasParent());
        // node1 keeps the list because node3 still leads to it. node2 has no other link and is
        // dropped.
        assertEquals(parent, node1.getParent());
        assertEquals(2, parent.size());
        assertTrue(parent.contains(node1));
        assertTrue(parent.contains(node3));

    }

    /**
     * Test that unlinking a node that connects two chains (node1 and node4) will not break either chain but will force both chains to have separate parents
     *
     * n1 -> n2
     * n3 -> n1
     * n4 -> n2
     *
     * @throws Exception when node1/node2 can't be linked together.
     */
    public void testUnlinkBothNodesInUse() throws Exception {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);

        node1.link(node2);
        node3.link(node1);
        node4.link(node2);

        // grab parent list
        INodeLinkedList parent = node1.getParent();
        assertEquals(4, parent.size());

        // unlink node1
        node1.unlink();

        // assert the nodes have separate parents
        assertTrue(node1.hasParent());
        assertTrue(node2.hasParent());
        // node2's side keeps the original list together with node4, while node1 and node3 get a
        // new list of two.
        assertNotSame(parent, node1.getParent());
        assertEquals(parent, node2.getParent());


        // assert each parent is split in two
        assertEquals(2, node1.getParent().size());
        assertEquals(2, node2.getParent().size());
        assertTrue(node1.getParent().contains(node1));
        assertTrue(node1.getParent().contains(node3));

    }


    /**
     * Test isNodeReferred.
     */
    public void testNodeIsReferred() {
        INodeLinked node1 = getIntNode(1);
        assertFalse(node1.isNodeReferred());

        INodeLinked node2 = getIntNode(2);
        try {
            node1.link(node2);
        } catch (BizViolation inBizViolation) {
            fail(inBizViolation.getLocalizedMessage());
        }

        // A node counts as referred both when it leads somewhere and when another node leads to
        // it.
        assertTrue(node1.isNodeReferred());
        assertTrue(node2.isNodeReferred());

        INodeLinked node3 = getIntNode(3);
        try {
            node3.link(node1);
        } catch (BizViolation inBizViolation) {
            fail(inBizViolation.getLocalizedMessage());
        }

        node1.unlink();
        // After unlink, node1 stays referred because node3 still leads to it; node2 has lost its
        // only link.
        assertTrue(node1.isNodeReferred());
        assertFalse(node2.isNodeReferred());
        assertTrue(node3.isNodeReferred());

    }


    /**
     * Test isNodeInPath
     */
    public void testNodeInPath() {
        INodeLinked node1 = getIntNode(1);
        INodeLinked node2 = getIntNode(2);
        INodeLinked node3 = getIntNode(3);
        INodeLinked node4 = getIntNode(4);

        assertFalse(node1.isNodeInPath(node2));
        try {
            node1.link(node2);
            node3.link(node1);
            node4.link(node2);
        } catch (BizViolation inBizViolation) {
            fail(inBizViolation.getLocalizedMessage());
        }

        // isNodeInPath asks whether the argument reaches this node by following next links, the
        // node itself included. node2 does not lead to node1.
        assertFalse(node1.isNodeInPath(node2));
        assertTrue(node2.isNodeInPath(node1));
        assertTrue(node2.isNodeInPath(node3));
        assertTrue(node2.isNodeInPath(node4));
        assertTrue(node2.isNodeInPath(node2));
    }

    // cache to enable us to retrieve nodes for key
    private static final Map<String, IntegerNode> NODE_CACHE = new HashMap<String, IntegerNode>();

    // map to derive data value from key
    private static final Map<String, Integer> WORD_TO_INT = new HashMap<String, Integer>();

    // populate WORD_TO_INT and NODE_CACHE
    static {
        // These maps are declared above this block because static initialisers run in textual
        // order; moved below it, mapIntWord would find them null. Each call also pre-creates and
        // caches a node for its word.
        mapIntWord("one", 1);
        mapIntWord("two", 2);
        mapIntWord("three", 3);
    }


    private static NodeLinked getIntNode(final int inValue) {
        return new IntegerNode(inValue) {

            @Override
            public String getKey() {
                // Derives the key from the captured value rather than the stored key, giving null
                // for values without a word.
                for (String word : WORD_TO_INT.keySet()) {
                    if (WORD_TO_INT.get(word).equals(inValue)) {
                        return word;
                    }
                }
                return null;
            }
        };
    }


    /**
     * Nodes built from a key start with a null value and are not cached; createValue derives the
     * value from the key.
     */
    private NodeLinked getIntNode(String key) { return new IntegerNode(key);}

    private static class IntegerNode extends TestNode<IntegerNode, Integer, String> {

        private IntegerNode(@NotNull String inKey) {
            super(inKey, null);
        }

        private static void cache(@NotNull Integer inValue) {
            new IntegerNode(inValue);
        }

        private IntegerNode(@NotNull Integer inValue) {
            // The key is derived from the value before caching, e.g. 3 gives "three" and 5 gives
            // null.
            super(getKey(inValue), inValue);
            addToCache();
        }

        private void addToCache() {
            // NODE_CACHE is static and shared by every test, so each new node replaces the earlier
            // one for its key. Values without a word, 4 and above here, all land under HashMap's
            // null key.
            NODE_CACHE.put(getKey(), this);
        }

        @Override
        public String getKey() {
            String key = super.getKey();
            // A key given at construction wins; otherwise it is derived from the value, e.g. 1
            // gives "one".
            if (key != null) { return key; }
            return getKey(getValue());
        }

        /**
         * Generate the key necessary to find a node based upon it's value.
         *
         * @param inValue the value
         * @return the key
         */
        public static String getKey(@NotNull Integer inValue) {
            // Linear scan that returns the first word mapped to the value, or null when none is,
            // e.g. 7.
            for (String word : WORD_TO_INT.keySet()) {
                if (WORD_TO_INT.get(word).equals(inValue)) {
                    return word;
                }
            }
            return null;
        }

        @Override
        protected IntegerNode findNodeByKey(ILinkContext<IntegerNode, Integer, String> inLinkContext, String inKey) {
            // Lookup goes through the shared cache only, so a node built from a key, such as
            // getIntNode("two"), resolves to the last node created with value 2 rather than to
            // itself.
            return NODE_CACHE.get(inKey);
        }

        /**
         * Generate a data value from the provided key.
         *
         * @param inKey the key
         * @return the value
         * @throws BizViolation if it goes wrong
         */
        @Override
        protected Integer createValue(String inKey) throws BizViolation {
            // A word missing from the map gives a null value.
            return WORD_TO_INT.get(inKey);
        }
    }

    private static void mapIntWord(String inIntInWord, Integer inIntegerValue) {
        // The word must be mapped before caching, because the IntegerNode constructor derives its
        // key from WORD_TO_INT; in the other order the node would be cached under a null key.
        WORD_TO_INT.put(inIntInWord, inIntegerValue);
        IntegerNode.cache(inIntegerValue);
    }
}
