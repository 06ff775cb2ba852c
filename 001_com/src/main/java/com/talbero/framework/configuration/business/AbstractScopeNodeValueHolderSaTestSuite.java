/*
 * Builds a scope-node value holder with a null viewpoint and checks that the root it returns
 * exists and that the root's children field holds an empty list.
 */
package com.talbero.framework.configuration.business;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.ValueHolder;

import java.util.List;

public class AbstractScopeNodeValueHolderSaTestSuite extends BaseTestCase {

	public AbstractScopeNodeValueHolderSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Without a viewpoint the tree is a single root with no children.
	 */
	public void testNullViewPointGivesEmptyRoot() {
		// An empty anonymous subclass is created, so the test needs no named subclass; the null
		// argument is the case under test.
		ValueHolder root = new AbstractScopeNodeValueHolder(null) { }.getValueHolder();

		assertNotNull(root);
		assertTrue(((List) root.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CHILDREN)).isEmpty());
	}
}
