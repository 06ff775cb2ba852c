/*
 * Writes each GL code as a gl-code XML element with its id and description, followed by a
 * gl-code-splits child listing its splits. createScalarQuery selects the id, description and
 * primary key from GlCode; createOneEntityElement then builds one element per row, and
 * appendGlCodeSplit reloads the full GlCode by that key to walk its split set.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxGlCodeExporter extends AbstractSnxXmlExporter implements SnxGlCodeBase {

    /**
     * No translations or namespace are passed to the base exporter.
     */
    protected SnxGlCodeExporter() {
        super(null, null);
    }

    protected SnxGlCodeExporter(final Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        MetafieldIdList fields = new MetafieldIdList();

        fields.add(BillingField.GLCD_ID);
        fields.add(BillingField.GLCD_DESCRIPTION);
        fields.add(BillingField.GLCD_GKEY);

        // The gkey is fetched only so appendGlCodeSplit can load the entity; it is not written to
        // the XML.
        DomainQuery query = QueryUtils.createDomainQuery("GlCode").addDqFields(fields);
        return query;
    }

    @Override
    protected Element createOneEntityElement() {
        Element element = createElement(E_GL_CODE);
        setAttribute(element, A_ID, getProperty(BillingField.GLCD_ID));
        setAttribute(element, A_DESCRIPTION, getProperty(BillingField.GLCD_DESCRIPTION));
        appendGlCodeSplit(element);
        return element;
    }


    public void appendGlCodeSplit(Element inElement) {

        Serializable gKey = (Serializable)getProperty(BillingField.GLCD_GKEY);
        GlCode glCode = HibernateApi.getInstance().load(GlCode.class, gKey);
        Set glcdGlCodeSplit = glCode.getGlcdGlCodeSplit();

        // A code with a null or empty split set gets no gl-code-splits element at all, rather than
        // an empty one.
        if(glcdGlCodeSplit == null || glcdGlCodeSplit.size() == 0){
            return;
        }
        GlCodeSplit glCodeSplit;
        Iterator iterator = glcdGlCodeSplit.iterator();
        Element splitElements = createElement(E_GL_CODE_SPLITS);
        while(iterator.hasNext()){
            glCodeSplit = (GlCodeSplit)iterator.next();
            Element splitElement = createElement(E_GL_CODE_SPLIT);
            // Each split names the GL code it points to by id, plus its amount, using the same
            // attribute names the importer reads.
            setAttribute(splitElement, A_SPLIT_GL_CODE_ID, glCodeSplit.getGlsplitSplitGlCode().getGlcdId());
            setAttribute(splitElement, A_SPLIT_AMOUNT, glCodeSplit.getGlsplitRateSplitAmount());
            splitElements.addContent(splitElement);
        }
        inElement.addContent(splitElements);
    }
}
