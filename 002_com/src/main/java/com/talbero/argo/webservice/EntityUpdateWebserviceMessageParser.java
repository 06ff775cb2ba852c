/*
 * Parses an entity-update webservice reply from an XML string and gives access to its parts
 * through getters. The constructor parses the string once with a SAX builder and keeps the root
 * element. The getters read the overall status and text from the root's document-update child.
 * They read the three counters and the per-entity children from its entity-updates child, and the
 * children are looked up by zero-based index in one list that is cached on first use.
 */
package com.talbero.argo.webservice;

import com.talbero.framework.util.BizFailure;

import java.io.StringReader;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class EntityUpdateWebserviceMessageParser {

    public EntityUpdateWebserviceMessageParser(String inXmlMessage) {
        _message = inXmlMessage;
        StringReader reader = new StringReader(_message);
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities or DTDs from the incoming message
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document xmlDoc = null;
        // A parse failure is only logged here. xmlDoc then stays null and _root is never set, so
        // the check below throws a BizFailure that carries the raw message text.
        try {
            xmlDoc = builder.build(reader);
        } catch (Exception e) {
            LOGGER.error("exception when reading xml message", e);
        }
        if (xmlDoc != null) {
            _root = xmlDoc.getRootElement();
        }
        if (_root == null) {
            LOGGER.error("Xml message does not have a valid root element");
            throw BizFailure.create("xml message could not be parsed: " + inXmlMessage);
        }
    }

    public String getDocumentStatus() {
        Element docElement = getDocumentElement();
        return docElement.getAttributeValue("status");
    }

    public String getDocumentMessage() {
        Element docElement = getDocumentElement();
        return docElement.getText();
    }

    public int getSuccessfullCount() {
        Element entityUpdates = getEntityUpdatesElement();
        // The counters come from attributes of entity-updates. Integer.parseInt turns "3" into 3,
        // and it throws NumberFormatException when the attribute is missing or not a decimal
        // integer, such as "abc".
        String amountSuccessfull = entityUpdates.getAttributeValue("amount-successful");
        return Integer.parseInt(amountSuccessfull);
    }

    public int getFailureCount() {
        Element entityUpdates = getEntityUpdatesElement();
        String amountSuccessfull = entityUpdates.getAttributeValue("amount-failed");
        return Integer.parseInt(amountSuccessfull);
    }

    public int getNotFoundCount() {
        Element entityUpdates = getEntityUpdatesElement();
        String amountSuccessfull = entityUpdates.getAttributeValue("amount-not-found");
        return Integer.parseInt(amountSuccessfull);
    }

    /**
     * The index must run from 0 to getAmountOfUnitUpdateMessages() minus one, or the list throws
     * IndexOutOfBoundsException. The per-entity getters below use the same list and the same index
     * rule.
     */
    public Element getEntityUpdate(int inIndex) {
        List unitUpdates = getEntityUpdateElementList();
        return (Element) unitUpdates.get(inIndex);
    }

    public String getUnitUpdateUnitId(int inIndex) {
        List unitUpdates = getEntityUpdateElementList();
        Element unitUpdate = (Element) unitUpdates.get(inIndex);
        return unitUpdate.getAttributeValue("unit-id");
    }

    public String getEntityUpdateId(int inIndex) {
        List unitUpdates = getEntityUpdateElementList();
        Element unitUpdate = (Element) unitUpdates.get(inIndex);
        return unitUpdate.getAttributeValue("id");
    }

    public String getEntityUpdateStatus(int inIndex) {
        List unitUpdates = getEntityUpdateElementList();
        Element unitUpdate = (Element) unitUpdates.get(inIndex);
        return unitUpdate.getAttributeValue("status");
    }

    public String getLogicalEntityUpdateEntityType(int inIndex) {
        List unitUpdates = getEntityUpdateElementList();
        Element unitUpdate = (Element) unitUpdates.get(inIndex);
        return unitUpdate.getAttributeValue("logical-entity");
    }

    /**
     * getText returns only the element's own text, not text nested inside its child elements.
     */
    public String getEntityUpdateMessage(int inIndex) {
        List unitUpdates = getEntityUpdateElementList();
        Element unitUpdate = (Element) unitUpdates.get(inIndex);
        return unitUpdate.getText();
    }

    public int getAmountOfUnitUpdateMessages() {
        return getEntityUpdateElementList().size();
    }

    public String getMessage() {
        return _message;
    }

    private Element getDocumentElement() {
        return _root.getChild("document-update");
    }

    private Element getEntityUpdatesElement() {
        return _root.getChild("entity-updates");
    }

    private List getEntityUpdateElementList() {
        // getChildren returns every child element of entity-updates, whatever its name. The first
        // list fetched is kept in _entityUpdateList and reused for every later index lookup.
        if (_entityUpdateList == null) {
            _entityUpdateList = getEntityUpdatesElement().getChildren();
        }
        return _entityUpdateList;
    }

    // Private
    private Element _root;
    private String _message;
    private List _entityUpdateList;

    private static final Logger LOGGER = Logger.getLogger(EntityUpdateWebserviceMessageParser.class);
}
