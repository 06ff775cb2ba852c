// Stand-in for the document reader of the served Mule 3.1 Spring configuration module, written for
// Spring 3.0: Spring 3.1 and later ask the reader for its parser delegate through another method, so
// the served reader's Mule delegate was never used and nothing below the mule root element was read.
package org.mule.config.spring;

import org.springframework.beans.factory.xml.BeanDefinitionParserDelegate;
import org.springframework.beans.factory.xml.DefaultBeanDefinitionDocumentReader;
import org.springframework.beans.factory.xml.XmlReaderContext;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

/**
 * Reads Mule configuration documents: every element, the nested Mule and Spring elements included,
 * is parsed by Mule's hierarchical delegate.
 */
public class MuleBeanDefinitionDocumentReader extends DefaultBeanDefinitionDocumentReader {

    @Override
    protected BeanDefinitionParserDelegate createHelper(XmlReaderContext inReaderContext, Element inRoot,
                                                        BeanDefinitionParserDelegate inParentDelegate) {
        BeanDefinitionParserDelegate delegate = new MuleHierarchicalBeanDefinitionParserDelegate(inReaderContext, this);
        delegate.initDefaults(inRoot, inParentDelegate);
        return delegate;
    }

    /**
     * A document whose root is in no namespace has no handler to read it.
     */
    @Override
    protected void parseBeanDefinitions(Element inRoot, BeanDefinitionParserDelegate inDelegate) {
        if (!StringUtils.hasLength(inRoot.getNamespaceURI())) {
            getReaderContext().error("No namespace handler for a root element in no namespace", inRoot);
        } else {
            super.parseBeanDefinitions(inRoot, inDelegate);
        }
    }
}
