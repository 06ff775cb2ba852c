/*
 * Tests how calculated metafields built by CalculatedMetafieldId's add/subtract/multiply/divide
 * turn into HQL text and bound values. getCalculatedFieldValues is expected to list each numeric
 * literal of an expression tree in left-to-right order. A DomainQuery is expected to render every
 * calculated field as a parenthesized expression with its literals replaced by "?", with
 * getFieldValues listing the bound values in the same order as those placeholders. The cases cover
 * plain comparisons, property comparisons, in and between lists, a negated between, join
 * predicates that mix join-side and outer-query fields, and subquery predicates. Every expected
 * HQL string is matched exactly, so its spacing, including the trailing space, is part of each
 * assertion.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.CalculatedMetafieldId;
import com.talbero.framework.portal.query.CompareOperationType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Join;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.test.BaseTestCase;

public class CalculatedFieldSaTestSuite extends BaseTestCase {

    public CalculatedFieldSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Field-only expressions yield no pairs; each literal operand yields one pair keyed by its
     * string form and holding the number itself.
     */
    public void testCalcFieldValues() {
        // The alias is declared but never used in this test, since no query is rendered here.
        final String hqlAlias = "e";
        final MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
        final MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
        final MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");
        final MetafieldId field4Id = MetafieldIdFactory.valueOf("someField4");

        MetafieldId calcField1Id = CalculatedMetafieldId.subtract(field1Id, field2Id);
        KeyValuePair[] kvp1 = calcField1Id.getCalculatedFieldValues();
        assertEquals(0, kvp1.length);

        MetafieldId calcField2Id = CalculatedMetafieldId.multiply(CalculatedMetafieldId.subtract(field1Id, field2Id), field3Id);
        KeyValuePair[] kvp2 = calcField2Id.getCalculatedFieldValues();
        assertEquals(0, kvp2.length);

        MetafieldId calcField3Id = CalculatedMetafieldId.multiply(CalculatedMetafieldId.subtract(field1Id, field2Id), CalculatedMetafieldId.add(field3Id, field4Id));
        KeyValuePair[] kvp3 = calcField3Id.getCalculatedFieldValues();
        assertEquals(0, kvp3.length);

        // subtract(field, 1) yields the single pair ("1", 1).
        MetafieldId calcField4Id = CalculatedMetafieldId.subtract(field1Id, 1);
        KeyValuePair[] kvp4 = calcField4Id.getCalculatedFieldValues();
        assertEquals(1, kvp4.length);
        assertEquals("1", kvp4[0].getKey());
        assertEquals(1, kvp4[0].getValue());

        // The tree (f1-2)*(f3+3) yields 2 then 3: the left subtree is collected before the right.
        MetafieldId calcField5Id = CalculatedMetafieldId.multiply(CalculatedMetafieldId.subtract(field1Id, 2), CalculatedMetafieldId.add(field3Id, 3));
        KeyValuePair[] kvp5 = calcField5Id.getCalculatedFieldValues();
        assertEquals(2, kvp5.length);
        assertEquals("2", kvp5[0].getKey());
        assertEquals(2, kvp5[0].getValue());
        assertEquals("3", kvp5[1].getKey());
        assertEquals(3, kvp5[1].getValue());

        // The tree ((f1-4)/5)*((f3+6)*7) is collected depth first, left to right, so a literal
        // right operand comes after the literals of the inner expression on its left, giving 4, 5,
        // 6, 7.
        MetafieldId calcField6Id = CalculatedMetafieldId.multiply(CalculatedMetafieldId.divide(CalculatedMetafieldId.subtract(field1Id, 4), 5), CalculatedMetafieldId.multiply(CalculatedMetafieldId.add(field3Id, 6),7));
        KeyValuePair[] kvp6 = calcField6Id.getCalculatedFieldValues();
        assertEquals(4, kvp6.length);
        assertEquals("4", kvp6[0].getKey());
        assertEquals(4, kvp6[0].getValue());
        assertEquals("5", kvp6[1].getKey());
        assertEquals(5, kvp6[1].getValue());
        assertEquals("6", kvp6[2].getKey());
        assertEquals(6, kvp6[2].getValue());
        assertEquals("7", kvp6[3].getKey());
        assertEquals(7, kvp6[3].getValue());
    }

    public void testCalcFieldsInSimpleAndPropertyPredicates() {
        final String hqlAlias = "e";
        final MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
        final MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
        final MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");
        final MetafieldId field4Id = MetafieldIdFactory.valueOf("someField4");

        // The expression holds no literal, so the only bound value is the comparison value 30. Its
        // key is the expression rendered without the alias, "(someField1*someField2)".
        DomainQuery dq1 = QueryUtils.createDomainQuery("BaseUser")
                .addDqPredicate(PredicateFactory.lt(CalculatedMetafieldId.multiply(field1Id, field2Id), 30));
        String hql1 = dq1.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp1 = dq1.getFieldValues();
        assertEquals("from BaseUser as e where (e.someField1*e.someField2) < ? ", hql1);
        assertEquals(1, kvp1.length);
        assertEquals("(someField1*someField2)", kvp1[0].getKey());
        assertEquals(30, kvp1[0].getValue());

        DomainQuery dq2 = QueryUtils.createDomainQuery("BaseUser").
                addDqPredicate(PredicateFactory.le(CalculatedMetafieldId.divide(CalculatedMetafieldId.subtract(field3Id, field2Id), 2.5), CalculatedMetafieldId.add(field4Id, 7.5)));
        String hql2 = dq2.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp2 = dq2.getFieldValues();
        assertEquals("from BaseUser as e where ((e.someField3-e.someField2)/?) <= (e.someField4+?) ", hql2);
        assertEquals(2, kvp2.length);
        assertEquals("2.5", kvp2[0].getKey());
        assertEquals(2.5, kvp2[0].getValue());
        assertEquals("7.5", kvp2[1].getKey());
        assertEquals(7.5, kvp2[1].getValue());

        DomainQuery dq3 = QueryUtils.createDomainQuery("BaseUser").
                addDqPredicate(PredicateFactory.eq(CalculatedMetafieldId.divide(CalculatedMetafieldId.subtract(field3Id, 100), 200), CalculatedMetafieldId.multiply(CalculatedMetafieldId.add(field4Id, 300), 400)));
        String hql3 = dq3.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp3 = dq3.getFieldValues();
        // Values follow placeholder order: 100 and 200 from the left side, then 300 and 400 from
        // the right.
        assertEquals("from BaseUser as e where ((e.someField3-?)/?) = ((e.someField4+?)*?) ", hql3);
        assertEquals(4, kvp3.length);
        assertEquals("100", kvp3[0].getKey());
        assertEquals(100, kvp3[0].getValue());
        assertEquals("200", kvp3[1].getKey());
        assertEquals(200, kvp3[1].getValue());
        assertEquals("300", kvp3[2].getKey());
        assertEquals(300, kvp3[2].getValue());
        assertEquals("400", kvp3[3].getKey());
        assertEquals(400, kvp3[3].getValue());
    }

    public void testCalcFieldsInInPredicates() {
        final String hqlAlias = "e";
        final MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
        final MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
        final MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");

        DomainQuery dq1 = QueryUtils.createDomainQuery("BaseUser").
                addDqPredicate(PredicateFactory.in(CalculatedMetafieldId.add(field1Id, 100), 1, 2));
        String hql1 = dq1.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp1 = dq1.getFieldValues();
        assertEquals("from BaseUser as e where (e.someField1+?) in (?,?) ", hql1);
        assertEquals(3, kvp1.length);
        assertEquals("100", kvp1[0].getKey());
        assertEquals(100, kvp1[0].getValue());
        assertEquals("(someField1+?)", kvp1[1].getKey());
        assertEquals(1, kvp1[1].getValue());
        assertEquals("(someField1+?)", kvp1[2].getKey());
        assertEquals(2, kvp1[2].getValue());

        DomainQuery dq2 = QueryUtils.createDomainQuery("BaseUser").
                addDqPredicate(PredicateFactory.in(CalculatedMetafieldId.divide(CalculatedMetafieldId.subtract(CalculatedMetafieldId.multiply(field2Id, 200), field3Id), 300), 3, 4));
        String hql2 = dq2.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp2 = dq2.getFieldValues();
        assertEquals("from BaseUser as e where (((e.someField2*?)-e.someField3)/?) in (?,?) ", hql2);
        assertEquals(4, kvp2.length);
        assertEquals("200", kvp2[0].getKey());
        assertEquals(200, kvp2[0].getValue());
        assertEquals("300", kvp2[1].getKey());
        assertEquals(300, kvp2[1].getValue());
        assertEquals("(((someField2*?)-someField3)/?)", kvp2[2].getKey());
        assertEquals(3, kvp2[2].getValue());
        assertEquals("(((someField2*?)-someField3)/?)", kvp2[3].getKey());
        assertEquals(4, kvp2[3].getValue());
    }

    public void testCalcFieldsInBetweenPredicates() {
        final String hqlAlias = "e";
        final MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
        final MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
        final MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");

        DomainQuery dq1 = QueryUtils.createDomainQuery("BaseUser").
                addDqPredicate(PredicateFactory.between(CalculatedMetafieldId.add(field1Id, 100), 1, 2));
        String hql1 = dq1.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp1 = dq1.getFieldValues();
        assertEquals("from BaseUser as e where (e.someField1+?) between ? and ? ", hql1);
        assertEquals(3, kvp1.length);
        assertEquals("100", kvp1[0].getKey());
        assertEquals(100, kvp1[0].getValue());
        assertEquals("(someField1+?)", kvp1[1].getKey());
        assertEquals(1, kvp1[1].getValue());
        assertEquals("(someField1+?)", kvp1[2].getKey());
        assertEquals(2, kvp1[2].getValue());

        DomainQuery dq2 = QueryUtils.createDomainQuery("BaseUser").
                addDqPredicate(PredicateFactoryBase.not(PredicateFactory.between(CalculatedMetafieldId.divide(CalculatedMetafieldId.subtract(CalculatedMetafieldId.multiply(field2Id, 200), field3Id), 300), 3, 4)));
        String hql2 = dq2.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp2 = dq2.getFieldValues();
        assertEquals("from BaseUser as e where not (((e.someField2*?)-e.someField3)/?) between ? and ? ", hql2);
        assertEquals(4, kvp2.length);
        assertEquals("200", kvp2[0].getKey());
        assertEquals(200, kvp2[0].getValue());
        assertEquals("300", kvp2[1].getKey());
        assertEquals(300, kvp2[1].getValue());
        assertEquals("(((someField2*?)-someField3)/?)", kvp2[2].getKey());
        assertEquals(3, kvp2[2].getValue());
        assertEquals("(((someField2*?)-someField3)/?)", kvp2[3].getKey());
        assertEquals(4, kvp2[3].getValue());
    }

    public void testCalcFieldsInJoinPredicates() {
        final String hqlAlias = "e";
        final MetafieldId parentFieldId = MetafieldIdFactory.valueOf("parentField");
        final MetafieldId commonFieldId = MetafieldIdFactory.valueOf("commonField");
        final MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
        final MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
        final MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");
        final MetafieldId field4Id = MetafieldIdFactory.valueOf("someField4");

        Join join1 = PredicateFactory.createJoin(JoinType.INNER_JOIN, parentFieldId, "join1Alias").
                addJoinPredicate(PredicateFactory.ge(CalculatedMetafieldId.divide(CalculatedMetafieldId.add(commonFieldId, field1Id), 100), OuterQueryMetafieldId.valueOf(commonFieldId)));
        DomainQuery dq1 = QueryUtils.createDomainQuery("BaseUser").addDqJoin(join1);
        String hql1 = dq1.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp1 = dq1.getFieldValues();
        assertEquals("from BaseUser as e   inner join e.parentField as join1Alias  where e.commonField <= ((join1Alias.commonField+join1Alias.someField1)/?) ", hql1);
        assertEquals(1, kvp1.length);
        assertEquals("100", kvp1[0].getKey());
        assertEquals(100, kvp1[0].getValue());

        Join join2 = PredicateFactory.createJoin(JoinType.INNER_JOIN, parentFieldId, "join2Alias").
                addJoinPredicate(PredicateFactory.ltProperty(field1Id, CalculatedMetafieldId.multiply(CalculatedMetafieldId.subtract(OuterQueryMetafieldId.valueOf(field2Id),OuterQueryMetafieldId.valueOf(field3Id)), 200)));
        DomainQuery dq2 = QueryUtils.createDomainQuery("BaseUser").addDqJoin(join2);
        String hql2 = dq2.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp2 = dq2.getFieldValues();
        assertEquals("from BaseUser as e   inner join e.parentField as join2Alias  where join2Alias.someField1 < ((e.someField2-e.someField3)*?) ", hql2);
        assertEquals(1, kvp2.length);
        assertEquals("200", kvp2[0].getKey());
        assertEquals(200, kvp2[0].getValue());

        Join join3 = PredicateFactory.createJoin(JoinType.INNER_JOIN, parentFieldId, "join3Alias").
                addJoinPredicate(PredicateFactory.eqProperty(CalculatedMetafieldId.divide(CalculatedMetafieldId.add(field1Id, 300),CalculatedMetafieldId.subtract(field2Id, field3Id)), CalculatedMetafieldId.multiply(CalculatedMetafieldId.subtract(OuterQueryMetafieldId.valueOf(field2Id),400), CalculatedMetafieldId.add(OuterQueryMetafieldId.valueOf(field4Id), 500))));
        DomainQuery dq3 = QueryUtils.createDomainQuery("BaseUser").addDqJoin(join3);
        String hql3 = dq3.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp3 = dq3.getFieldValues();
        assertEquals("from BaseUser as e   inner join e.parentField as join3Alias  where ((join3Alias.someField1+?)/(join3Alias.someField2-join3Alias.someField3)) = ((e.someField2-?)*(e.someField4+?)) ", hql3);
        assertEquals(3, kvp3.length);
        assertEquals("300", kvp3[0].getKey());
        assertEquals(300, kvp3[0].getValue());
        assertEquals("400", kvp3[1].getKey());
        assertEquals(400, kvp3[1].getValue());
        assertEquals("500", kvp3[2].getKey());
        assertEquals(500, kvp3[2].getValue());
    }

    public void testCalcFieldsInSubqueryPredicates() {
        final String hqlAlias = "e";
        final MetafieldId parentFieldId = MetafieldIdFactory.valueOf("parentField");
        final MetafieldId commonFieldId = MetafieldIdFactory.valueOf("commonField");
        final MetafieldId field1Id = MetafieldIdFactory.valueOf("someField1");
        final MetafieldId field2Id = MetafieldIdFactory.valueOf("someField2");
        final MetafieldId field3Id = MetafieldIdFactory.valueOf("someField3");
        final MetafieldId field4Id = MetafieldIdFactory.valueOf("someField4");

        DomainQuery sumProcSubquery = QueryUtils.createDomainQuery("subQueryEntity").addDqAggregateField(AggregateFunctionType.SUM, field1Id).
                addDqPredicate(PredicateFactory.eqProperty(commonFieldId, OuterQueryMetafieldId.valueOf(commonFieldId)));
        DomainQuery dq1 = QueryUtils.createDomainQuery("BaseUser").addDqPredicate(PredicateFactory.subQueryAggregateOp(sumProcSubquery, CompareOperationType.EQUALS, CalculatedMetafieldId.multiply(CalculatedMetafieldId.add(field2Id, 10), field3Id)));
        String hql1 = dq1.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp1 = dq1.getFieldValues();
        // The expected text uses the alias "sube" inside the subquery and "e" for the correlated
        // outer field. The subquery adds no placeholders, so 10 is the only bound value.
        assertEquals("from BaseUser as e where (select sum(sube.someField1)   from subQueryEntity as sube where sube.commonField = e.commonField )=((e.someField2+?)*e.someField3) ",hql1);
        assertEquals(1, kvp1.length);
        assertEquals("10", kvp1[0].getKey());
        assertEquals(10, kvp1[0].getValue());

        DomainQuery fieldSubquery = QueryUtils.createDomainQuery("subQueryEntity").addDqField(field1Id);
        DomainQuery dq2 = QueryUtils.createDomainQuery("BaseUser").addDqPredicate(PredicateFactory.subQueryIn(fieldSubquery, CalculatedMetafieldId.multiply(CalculatedMetafieldId.add(field2Id, 20), field3Id)));
        String hql2 = dq2.toHqlObjectQueryString(hqlAlias);
        KeyValuePair[] kvp2 = dq2.getFieldValues();
        // For subQueryIn the calculated field is rendered on the left, and the subquery is wrapped
        // in doubled parentheses after "in".
        assertEquals("from BaseUser as e where ((e.someField2+?)*e.someField3) in ((select sube.someField1  from subQueryEntity as sube )) ",hql2);
        assertEquals(1, kvp2.length);
        assertEquals("20", kvp2[0].getKey());
        assertEquals(20, kvp2[0].getValue());
    }
}
