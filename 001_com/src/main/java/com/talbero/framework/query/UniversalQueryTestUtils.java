/*
 * Helpers for query tests: they parse an XML query response, check its shape and column labels,
 * and build SavedPredicate value objects. The predicate builders make a leaf predicate and wrap it
 * in an AND junction whose child list holds only that leaf, and getAndJunction joins two such
 * trees. createSimpleSavedQuery turns a predicate tree into a saved query owned by the user found
 * for a uid. validateQueryResponseDocument returns the single result element that validateColumns
 * and isQueryResponseInError then inspect.
 */
package com.talbero.framework.query;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.business.user.BaseUser;

import java.io.StringReader;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Some utilities for generating and playing with queries.
 */

public class UniversalQueryTestUtils {
    /**
     * Take the input string and make sure it is the acceptable format and it has only one element in it.
     * @param inResponseXml The xml to validate
     */
    public static Element validateQueryResponseDocument(final String inResponseXml) {
        // Assigned only inside the try; the catch always throws, so it is set once parsing gets
        // past the try.
        Document responseDocument;
        // A fresh builder per call, so the features set below apply only to this parse and must be
        // set before build.
        SAXBuilder saxBuilder = new SAXBuilder();
        // do not resolve external entities or DTDs
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            responseDocument = saxBuilder.build(new StringReader(inResponseXml));
        } catch (Throwable e) {
            String trace = CarinaUtils.getStackTrace(e);
            throw BizFailure.createProgrammingFailure("Trouble parsing response: " + trace);
        }
        Element root = responseDocument.getRootElement();
        // Only direct children of the root count, so a root with zero or two children fails and a
        // root with exactly one passes.
        List children = root.getChildren();
        if (children.size() != 1) {
            throw BizFailure.create("there should only be one item in the response instead of: " + children.size());
        }
        // The caller gets the root's child, not the root, so an error response shows up as this
        // child's name.
        Element queryResultElem = (Element)children.get(0);
        return queryResultElem;
    }

    /**
     * Compares, in order, the text of each "column" child of the "columns" element with
     * inColumnList; other children are skipped. The "columns" child must exist, and inColumnList
     * must hold at least as many labels as there are column elements.
     */
    public static void validateColumns(Element inQuerySetResultElem, String[] inColumnList) {
        Element columnsElem = inQuerySetResultElem.getChild("columns");
        final List<Element> columnElems = columnsElem.getChildren();
        int i = 0;
        for (Element colElem : columnElems) {
            if (StringUtils.equals(colElem.getName(), "column")) {
                String actualColumnLabel = colElem.getText();
                // The index advances only for "column" elements, so other elements don't shift the
                // match.
                String expectedColLabel = inColumnList[i++];
                if (!StringUtils.equals(actualColumnLabel, expectedColLabel)) {
                    throw BizFailure.create("Mismatched column:" + actualColumnLabel + "<>" + expectedColLabel);
                }
            }

        }
    }

    /**
     * Builds an unsaved query named inQueryName whose predicate is made from inTestPredicate,
     * owned by the user found for inUid.
     */
    public static SimpleSavedQuery createSimpleSavedQuery(String inUid, final String inQueryName, ValueObject inTestPredicate) {
        SavedPredicate pred = new SavedPredicate(inTestPredicate);
        SimpleSavedQuery qry = new SimpleSavedQuery();
        qry.setName(inQueryName);
        qry.setQueryPredicate(pred);
        final BaseUser user = BaseUser.findBaseUser(inUid);
        qry.setQueryBuserGkey(user);
        return qry;
    }

    /**
     * Get a predicate in the form of a ValueObject.
     * @param inField the field for the predicate
     * @param inValue the value of the predicate.
     * @return the test predicate as a vao.
     */
    public static ValueObject getTestPredicateVao(MetafieldId inField, Object inValue) {
        // Defaults the verb to MATCHES.
        return getTestPredicateVao(inField, PredicateVerbEnum.MATCHES, inValue);
    }

    /**
     * Get a predicate in the form of a ValueObject.
     * @param inField the field for the predicate
     * @param inVerb  the predicate's verb
     * @param inValue the value of the predicate.
     * @return the test predicate as a vao.
     */
    public static ValueObject getTestPredicateVao(MetafieldId inField, final PredicateVerbEnum inVerb, Object inValue) {
        // Leaf predicate: not negated, no parameter, the value stored as both value and UI value,
        // order 0.
        ValueObject testPredVao = new ValueObject("SavedPredicate");
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inField);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inVerb);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inValue);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, inValue);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, 0L);
        // The leaf is returned inside an AND junction, so callers always get a tree root with one
        // child.
        ValueObject junctionVao = getBasicJunction(testPredVao);
        return junctionVao;
    }

    /**
     * The junction carries no metafield or value, only the AND verb and the child array holding
     * inVao.
     */
    private static ValueObject getBasicJunction(final ValueObject inVao) {
        ValueObject junctionVao = new ValueObject("SavedPredicate");
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.AND);
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, new ValueHolder[]{inVao});
        return junctionVao;
    }

    /**
     * Get an and junction out of two vaos
     */
    public static ValueObject getAndJunction(final ValueObject inVao1, final ValueObject inVao2) {
        // Usually fed the roots from getTestPredicateVao, which gives nested AND junctions.
        ValueObject junctionVao = new ValueObject("SavedPredicate");
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.AND);
        junctionVao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, new ValueHolder[]{inVao1, inVao2});
        return junctionVao;
    }

    /**
     * Same shape as getTestPredicateVao, but the leaf is a required parameter at order 0.
     */
    public static ValueObject getTestParameterizedPredicateVao(MetafieldId inField, Object inValue, final String inParmName, PredicateVerbEnum inOp) {
        ValueObject testPredVao = getTestSinglePredicateVao(inField, inValue, inParmName, PredicateParmEnum.REQUIRED_PARM, inOp, 0L);
        ValueObject junctionVao = getBasicJunction(testPredVao);
        return junctionVao;
    }

    /**
     * Returns the bare leaf with no junction around it and no UI value, so it can be combined by
     * hand.
     */
    public static ValueObject getTestSinglePredicateVao(MetafieldId inField, Object inValue, final String inParmName, final PredicateParmEnum inParamType, PredicateVerbEnum inOp, final long inParamOrder) {
        ValueObject testPredVao = new ValueObject("SavedPredicate");
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, inParamType);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inField);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inOp);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inValue);
        // The internal name gets the current milliseconds appended, e.g. "vessel" at 12345 ms
        // gives "vessel12345". Two calls in the same millisecond give the same name.
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, inParmName + System.currentTimeMillis());
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_LABEL, inParmName);
        testPredVao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, inParamOrder);

        return testPredVao;
    }


    /**
     * True only when the element is named "error"; pass the element returned by
     * validateQueryResponseDocument.
     */
    public static boolean isQueryResponseInError(Element inDocVao) {
        return StringUtils.equals("error", inDocVao.getName());
    }
}
