/*
 * Parses a report design XML string into a JDOM document once, in the constructor, and answers
 * queries against that parsed tree. It reports declared field names, the fields named in group
 * expressions, parameters with their class and default value, and the query text. Every query
 * reads only direct children of the root element, in the root's namespace. The raw string is kept
 * as well, so the design can be handed back as a fresh UTF-8 stream. Text is encoded and decoded
 * as UTF-8 in both directions.
 */
package com.talbero.argo.business.model.report;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.xml.XmlFactory;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

public class JasperReportDesignProcessor implements IReportDesignProcessor {

    private static final Logger LOGGER = Logger.getLogger(JasperReportDesignProcessor.class);
    /**
     * The original XML text, re-encoded on each call to getReportDesignInputStream.
     */
    private String _xmlDef;
    /**
     * Parsed form of _xmlDef, built in the constructor and shared read-only by all query methods.
     */
    private Document _jDomDoc;

    private static final String CHARSET_NAME = "UTF-8";

    private static final String FIELD_TAG_NAME = "field";
    private static final String PARAMETER_TAG_NAME = "parameter";
    private static final String GROUP_EXPRESSION_TAG_NAME = "groupExpression";
    private static final String GROUP_TAG_NAME = "group";

    private static final String NAME_ATTRIBUTE_NAME = "name";
    private static final String CLASS_TYPE_ATTRIBUTE_NAME = "class";
    private static final String DEFAULT_VALUE_EXPRESSION_TAG_NAME = "defaultValueExpression";

    private static final String QUERY_STRING_TAG = "queryString";

    public JasperReportDesignProcessor(String inXmlDef) {
        _xmlDef = inXmlDef;
        _jDomDoc = createJdomDoc(inXmlDef);
    }

    @Override
    public List<String> getFieldsNeededForReport() {
        List<String> fields = new ArrayList<String>();
        Element root = _jDomDoc.getRootElement();
        Namespace ns = root.getNamespace();
        // Only direct children of the root are returned here, so nested field elements are not
        // seen; fields whose name is missing or empty are skipped.
        List elements = root.getChildren(FIELD_TAG_NAME, ns);
        for (Object element : elements) {
            Element el = (Element) element;
            String elName = el.getAttributeValue(NAME_ATTRIBUTE_NAME);
            if (elName != null && elName.length() != 0) {
                fields.add(elName);
            }
        }
        return fields;
    }

    @Override
    public List<String> getFieldsNeededForGroupSorting() {
        List<String> fields = new ArrayList<String>();
        Element root = _jDomDoc.getRootElement();
        Namespace ns = root.getNamespace();
        // First pass keeps the first groupExpression child of each group, skipping groups that
        // have none; the second pass takes only the first $F{...} reference from each expression,
        // so "$F{a} + $F{b}" contributes just "a".
        List groupEls = root.getChildren(GROUP_TAG_NAME, ns);
        List<Element> groupExprEls = new ArrayList<Element>();
        for (Object groupEl1 : groupEls) {
            Element groupEl = (Element) groupEl1;
            Element groupExprEl = groupEl.getChild(GROUP_EXPRESSION_TAG_NAME, ns);
            if (groupExprEl != null) {
                groupExprEls.add(groupExprEl);
            }
        }

        for (Object groupExprEl : groupExprEls) {
            Element el = (Element) groupExprEl;
            String groupExpression = el.getText();
            if (groupExpression != null) {
                String groupByField = retrieveFirstField(groupExpression);
                if (groupByField != null && groupByField.length() != 0) {
                    fields.add(groupByField);
                }
            }
        }
        return fields;
    }

    @Nullable
    public String retrieveFirstField(String inExpression) {
        // For "$F{vessel}", beginIndex is 0, the closing brace is at 9, and substring(3, 9) yields
        // "vessel"; text without "$F{" gives null.
        int beginIndex = inExpression.indexOf("$F{");
        if (beginIndex >= 0) {
            int endIndex = inExpression.indexOf('}', beginIndex);
            return inExpression.substring(beginIndex + 3, endIndex);
        }
        return null;
    }

    @Override
    public InputStream getReportDesignInputStream() {
        // A new stream is built on every call, so each caller reads and closes its own copy.
        return getInputStreamOfString(_xmlDef);
    }

    @Override
    public List<ReportParamField> getReportParameters() {
        List<ReportParamField> params = new ArrayList<ReportParamField>();
        Element root = _jDomDoc.getRootElement();
        Namespace ns = root.getNamespace();
        List elements = root.getChildren(PARAMETER_TAG_NAME, ns);
        for (Object element : elements) {
            Element el = (Element) element;
            String elName = el.getAttributeValue(NAME_ATTRIBUTE_NAME);
            if (elName != null && elName.length() != 0) {
                // A parameter without a class attribute is treated as java.lang.String; an unknown
                // class name is logged and rethrown as a BizFailure, which ends the whole listing.
                String elementClassString = el.getAttributeValue(CLASS_TYPE_ATTRIBUTE_NAME, "java.lang.String");
                Class elementClass;
                try {
                    elementClass = Class.forName(elementClassString);
                } catch (ClassNotFoundException e) {
                    LOGGER.error("Report Design xml has paramter with invalid class definition. " +
                            "Paramname is " + elName + ", defined class is " + elementClassString + ". ", e);
                    throw BizFailure.create("Report Design xml has paramter with invalid class definition. " +
                            "Paramname is " + elName + ", defined class is " + elementClassString);
                }

                // Parameters of type java.awt.Image are left out of the returned list.
                if (Image.class.equals(elementClass)) {
                    continue;
                }

                String defaultVal = null;
                // The default value is the text of the defaultValueExpression child element. Any
                // other children are ignored.
                Element defaultValueE = el.getChild(DEFAULT_VALUE_EXPRESSION_TAG_NAME, ns);
                if (defaultValueE != null) {
                    defaultVal = defaultValueE.getValue();
                }

                String finalDefaultV = null;
                if (defaultVal != null) {
                    // Quote characters are stripped from the expression, so "'ABC'" becomes the
                    // default value ABC.
                    finalDefaultV = removeEscapeChars(defaultVal);
                }

                ReportParamField reportParamField = new ReportParamField(elName, elementClass, finalDefaultV);
                params.add(reportParamField);
            }
        }

        return params;
    }

    private static String removeEscapeChars(String inDefaultVal) {
        // When no quote is present, the input string itself is returned; otherwise every single
        // and double quote is dropped wherever it occurs, so "\"a'b\"" becomes ab.
        if (inDefaultVal.indexOf('\'') == -1 && inDefaultVal.indexOf('\"') == -1) {
            return inDefaultVal;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inDefaultVal.length(); i++) {
            char c = inDefaultVal.charAt(i);
            if (c != '\'' && c != '\"') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String getQueryString() {
        Element root = _jDomDoc.getRootElement();
        Namespace ns = root.getNamespace();
        List<Element> queryStringElement = root.getChildren(QUERY_STRING_TAG, ns);
        if (queryStringElement != null && !queryStringElement.isEmpty()) {
            // Only the first queryString element is read. Its first CDATA content node is
            // returned. Returns null when there is no queryString.
            for (Object content : queryStringElement.get(0).getContent()) {
                // Plain text content is skipped, so a query written outside a CDATA section yields
                // null.
                if (content instanceof CDATA) {
                    return ((CDATA) content).getText();
                }
            }
        }
        return null;
    }

    private static InputStream getInputStreamOfString(String inString) {
        try {
            // Encoding as UTF-8 here matches the decoding charset in createJdomDoc, so non-ASCII
            // text survives the round trip.
            byte[] desiralizedString = inString.getBytes(CHARSET_NAME);
            InputStream reportDefStream = new ByteArrayInputStream(desiralizedString);
            return reportDefStream;
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("Report Design has unsupported encoding. Supported Encoding is " + CHARSET_NAME, e);
            throw BizFailure.create(ArgoPropertyKeys.UNSUPPORTED_XML_ENCODING, e);
        }
    }

    @Nullable
    private static Document createJdomDoc(String inXmlDef) {
        InputStream xmlDefStream = getInputStreamOfString(inXmlDef);
        // Closing the reader inside the stream overload normally closes this stream too, so a
        // failure of the second close is only logged.
        Document document = createJdomDoc(xmlDefStream);
        try {
            xmlDefStream.close();
        } catch (Exception e) {
            LOGGER.warn("Could not close xml InputStream - might have been closed by wrapping Stream in method call.");
        }
        return document;
    }

    @Nullable
    private static Document createJdomDoc(InputStream inXmlDefStream) {
        Reader reader = null;
        Document jdomDoc = null;
        try {
            // An unsupported charset is logged and leaves the document null instead of throwing.
            reader = new InputStreamReader(inXmlDefStream, CHARSET_NAME);
            jdomDoc = XmlFactory.buildDocument(reader);
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("Report Design has unsupported encoding. Supported Encoding is " + CHARSET_NAME, e);
        } finally {
            // The reader is closed in finally, whether or not the document was built.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LOGGER.error("Could not close xml definition input stream.", e);
                }
            }
        }
        return jdomDoc;
    }
}
