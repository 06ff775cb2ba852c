/*
 * Serves gadget data from an XML file on the classpath under "testdata/", named by setFileName;
 * the criteria, user context and timestamp are ignored. The file is parsed with JDOM, and the
 * first child of its root must be an element named "node", which is converted into the returned
 * BentoNode. Parse errors and wrongly shaped documents become business failures rather than
 * IOExceptions.
 */
package com.talbero.argo.business.gadgetdata;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.portal.IGadgetDataSource;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Fetches data from a flat file containing XML text.
 *
 */
public class GadgetDSXmlFile implements IGadgetDataSource {

    /**
     * Receive the file name containing the xml for bento to be returned.
     *
     * @param inFileName
     */
    public void setFileName(String inFileName) {
        // Must be set before fetchGadgetData, which builds the classpath path from it.
        _fileName = inFileName;
    }

    /**
     * @param inCriteria
     * @param inUserContext
     * @param inEarliestAcceptableTimestamp
     * @return
     * @throws IOException
     */
    public Object fetchGadgetData(BentoNode inCriteria,
                                  UserContext inUserContext,
                                  Date inEarliestAcceptableTimestamp
    ) throws IOException {
        // Reads the whole file on every call with no caching; for example, "a.xml" resolves to
        // "testdata/a.xml".
        String xmlInString = ArgoUtils.loadClasspathFileAsString("testdata/" + _fileName);
        SAXBuilder saxBuilder = new SAXBuilder();
        Document doc;
        try {
            doc = saxBuilder.build(new StringReader(xmlInString));
        } catch (Exception e) {
            throw BizFailure.create("problem parsing " + _fileName + ": " + e);
        }
        Element rootElement = doc.getRootElement();
        List children = rootElement.getChildren();
        // A root with no child elements cannot hold a node, so it is rejected.
        if (children == null || children.size() == 0) {
            throw BizFailure.create("ill-formed bento document: could no contents");
        }
        // Only the first child is used; any later siblings are ignored.
        Element singleChildElement = (Element) children.iterator().next();
        if (singleChildElement == null || !"node".equals(singleChildElement.getName())) {
                throw BizFailure.create("ill-formed bento document: expected a node of type 'node'");
        }
        BentoNode resultBento = BentoNode.createFromElement(singleChildElement);
        return resultBento;
    }


    private String _fileName;     // Name of the requested bento data file.


}
