/*
 * Keeps one process-wide registry that maps type names to type objects built from the top-level
 * complexType and simpleType elements of loaded schema documents. Loading a file registers its own
 * types first and then those of each include, which is resolved relative to that file. Later
 * entries replace earlier ones of the same name. Lookups strip any prefix, check the registry,
 * then fall back to base types.
 */
package com.talbero.argo.util.snx;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class XsdTypeFactory implements ISchemaConstants {

    private static final XsdTypeFactory TYPE_FACTORY = new XsdTypeFactory();

    /**
     * Raw map from each element's name attribute to the IXsdType created for it, shared by every
     * caller of getInstance.
     */
    private Map _types;

    private XsdTypeFactory() {
        _types = new HashMap();
    }

    public static XsdTypeFactory getInstance() {
        return TYPE_FACTORY;
    }

    public IXsdType lookUpType(Element inElement) {
        return lookUpType(inElement.getAttributeValue("type"));
    }

    /**
     * Returns null only for a null name; a name that is neither cached nor a base type throws
     * instead.
     */
    public IXsdType lookUpType(String inTypeName) {
        if(inTypeName == null) {
            return null;
        }
        IXsdType type = cachedTypes(inTypeName);
        if(type != null) {
            return type;
        }
        Namespace nm = Namespace.getNamespace("\"http://www.w3.org/2001/XMLSchema\"");
        type = AbstractXsdType.baseType(inTypeName, nm);
        if(type == null) {
            throw new RuntimeException("no type found with name <" + inTypeName + ">");
        }
        return type;
    }

    /**
     * The null check below only fires when the element has no type attribute, and in that case the
     * element itself is turned into a type.
     */
    public IXsdType type(Element inElement) {
        if(inElement == null) {
            throw new IllegalArgumentException("null inElement");
        }
        IXsdType type = lookUpType(inElement);
        if(type != null) {
            return type;
        }
        return AbstractXsdType.create(inElement);
    }

    public Document load(String inLocation) throws Exception {
        File location = new File(inLocation);
        SAXBuilder saxBuilder = new SAXBuilder();
        // do not resolve external entities while parsing schema files
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = saxBuilder.build(location);
        load(document);
        Namespace nm = document.getRootElement().getNamespace();
        // Includes are read only from this top-level document, so includes inside an included
        // schema are not followed.
        List includeList = document.getRootElement().getChildren("include", nm);
        for(Iterator itr = includeList.iterator(); itr.hasNext();) {
            Element includeEl = (Element)itr.next();
            String schemaLocation = includeEl.getAttributeValue("schemaLocation");
            Resource resource = new FileSystemResource(location).createRelative(schemaLocation);
            load(saxBuilder.build(resource.getInputStream()));
        }
        return document;
    }

    public void load(Document inDocument) {
        Namespace nm = inDocument.getRootElement().getNamespace();
        loadTypes(inDocument.getRootElement().getChildren("complexType", nm));
        loadTypes(inDocument.getRootElement().getChildren("simpleType", nm));
    }

    private IXsdType cachedTypes(String inType) {
        // For example, xs:string becomes string. A name with no colon is used whole, because
        // indexOf returns -1 and the substring starts at 0.
        return (IXsdType)_types.get(inType.substring(inType.indexOf(':') + 1));
    }

    private void loadTypes(List inElList) {
        for(Iterator itr = inElList.iterator(); itr.hasNext();) {
            Element typeEl = (Element)itr.next();
            _types.put(typeEl.getAttributeValue("name"), AbstractXsdType.create(typeEl));
        }
    }

    public int count() {
        return _types.size();
    }
}
