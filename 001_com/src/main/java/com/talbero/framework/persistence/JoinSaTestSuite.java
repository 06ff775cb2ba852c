/*
 * Checks how a DomainQuery turns its joins and predicates into an HQL string, and which bound
 * values it reports through getFieldValues. A join is attached to the query first and predicates
 * are added to it afterwards, and each later toHqlObjectQueryString call shows them, so the
 * rendered text follows the live Join objects. A second join and then a predicate on the query
 * itself are added. The expected strings show that joins appear in the order they were added, the
 * query's own predicates come before all join predicates in the where clause, and getFieldValues
 * returns one key/value pair for each "?" in the same order.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Join;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;

public class JoinSaTestSuite extends BaseTestCase {

	/**
	 * Passes the test name straight to the base test case.
	 */
	public JoinSaTestSuite(String inS) {
		super(inS);
	}


	public void testJoinWithPredicates() {
		MetafieldId parentFieldId = MetafieldIdFactory.valueOf("parentField");
		MetafieldId commonFieldId = MetafieldIdFactory.valueOf("commonField");
		MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
		MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
		MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");
		MetafieldId field4Id = MetafieldIdFactory.valueOf("someField4");

		DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser")
				.addDqField(commonFieldId);
		// A new join has no predicates, and with none the rendered HQL has no where clause, only
		// the space-padded join text after "from BaseUser as e".
		Join join1 = PredicateFactory.createJoin(JoinType.INNER_JOIN, parentFieldId, "join1Alias");
		assertEquals(JoinType.INNER_JOIN, join1.getJoinType());
		assertEquals(0, join1.getPredicates().size());
		domainQuery.addDqJoin(join1);
		String hqlString = "from BaseUser as e";
		String hqlAlias = "e";
		String hql1 = domainQuery.toHqlObjectQueryString(hqlAlias);
		KeyValuePair[] kvp1 = domainQuery.getFieldValues();
		assertEquals("from BaseUser as e   inner join e.parentField as join1Alias  ", hql1);
		assertEquals(0, kvp1.length);

		// A property-to-property comparison against the outer query's field renders as
		// join1Alias.commonField = e.commonField and binds nothing, so kvp2 stays empty.
		join1.addJoinPredicate(PredicateFactory.eqProperty(commonFieldId, OuterQueryMetafieldId.valueOf(commonFieldId)));
		assertEquals(1, join1.getPredicates().size());
		String hql2 = domainQuery.toHqlObjectQueryString(hqlAlias);
		KeyValuePair[] kvp2 = domainQuery.getFieldValues();
		assertEquals("from BaseUser as e   inner join e.parentField as join1Alias  where join1Alias.commonField = e.commonField ", hql2);
		assertEquals(0, kvp2.length);

		// Each further join predicate is appended after the earlier ones, joined with "and".
		join1.addJoinPredicate(PredicateFactory.ltProperty(field1Id, OuterQueryMetafieldId.valueOf(field1Id)));
		assertEquals(2, join1.getPredicates().size());
		String hql3 = domainQuery.toHqlObjectQueryString(hqlAlias);
		KeyValuePair[] kvp3 = domainQuery.getFieldValues();
		assertEquals("from BaseUser as e   inner join e.parentField as join1Alias  where join1Alias.commonField = e.commonField and join1Alias.someField1 < e.someField1 ", hql3);
		assertEquals(0, kvp3.length);

		// A comparison with a literal renders as "?" and adds one pair keyed by field2Id with the
		// value 1.
		join1.addJoinPredicate(PredicateFactory.ne(field2Id, 1));
		assertEquals(3, join1.getPredicates().size());
		String hql4 = domainQuery.toHqlObjectQueryString(hqlAlias);
		KeyValuePair[] kvp4 = domainQuery.getFieldValues();
		assertEquals("from BaseUser as e   inner join e.parentField as join1Alias  where join1Alias.commonField = e.commonField and join1Alias.someField1 < e.someField1 and join1Alias.someField2 != ? ", hql4);
		assertEquals(1, kvp4.length);
		assertEquals(field2Id, kvp4[0].getKey());
		assertEquals(1, kvp4[0].getValue());

		Join join2 = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, parentFieldId, "join2Alias");
		assertEquals(JoinType.LEFT_OUTER_JOIN, join2.getJoinType());
		assertEquals(0, join2.getPredicates().size());
		domainQuery.addDqJoin(join2);

		// An "in" with two values renders as "(?,?)" and yields two pairs, both keyed by field3Id,
		// in argument order; the unchanged counts on join1 and the query show that a predicate
		// stays with the object it was added to.
		join2.addJoinPredicate(PredicateFactory.in(field3Id, 2, 3));
		assertEquals(3, join1.getPredicates().size());
		assertEquals(1, join2.getPredicates().size());
		assertEquals(0, domainQuery.getDqPredicatesSize());
		String hql5 = domainQuery.toHqlObjectQueryString(hqlAlias);
		KeyValuePair[] kvp5 = domainQuery.getFieldValues();
		assertEquals("from BaseUser as e   inner join e.parentField as join1Alias    left outer join e.parentField as join2Alias  where join1Alias.commonField = e.commonField and join1Alias.someField1 < e.someField1 and join1Alias.someField2 != ? and join2Alias.someField3 in (?,?) ", hql5);
		assertEquals(3, kvp5.length);
		assertEquals(field2Id, kvp5[0].getKey());
		assertEquals(1, kvp5[0].getValue());
		assertEquals(field3Id, kvp5[1].getKey());
		assertEquals(2, kvp5[1].getValue());
		assertEquals(field3Id, kvp5[2].getKey());
		assertEquals(3, kvp5[2].getValue());

		// A predicate on the query itself is rendered against the outer alias e and placed first
		// in the where clause, so its value 5 becomes kvp6[0] and the three join values move down
		// one place.
		domainQuery.addDqPredicate(PredicateFactory.ne(field4Id, 5));
		assertEquals(3, join1.getPredicates().size());
		assertEquals(1, join2.getPredicates().size());
		assertEquals(1, domainQuery.getDqPredicatesSize());
		String hql6 = domainQuery.toHqlObjectQueryString(hqlAlias);
		KeyValuePair[] kvp6 = domainQuery.getFieldValues();
		assertEquals("from BaseUser as e   inner join e.parentField as join1Alias    left outer join e.parentField as join2Alias  where e.someField4 != ? and join1Alias.commonField = e.commonField and join1Alias.someField1 < e.someField1 and join1Alias.someField2 != ? and join2Alias.someField3 in (?,?) ", hql6);
		assertEquals(4, kvp6.length);
		assertEquals(field4Id, kvp6[0].getKey());
		assertEquals(5, kvp6[0].getValue());
		assertEquals(field2Id, kvp6[1].getKey());
		assertEquals(1, kvp6[1].getValue());
		assertEquals(field3Id, kvp6[2].getKey());
		assertEquals(2, kvp6[2].getValue());
		assertEquals(field3Id, kvp6[3].getKey());
		assertEquals(3, kvp6[3].getValue());
	}

}
