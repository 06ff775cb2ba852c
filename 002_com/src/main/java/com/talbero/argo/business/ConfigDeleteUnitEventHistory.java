package com.talbero.argo.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.UserContext;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/*
  Reads the unit event history deletion setting: the "delete" attribute of the root element
  and the event types given as the text of its child elements.
 */
@SuppressWarnings("CaughtExceptionImmediatelyRethrown")
public class ConfigDeleteUnitEventHistory {

    private static final Logger LOGGER = Logger.getLogger(ConfigDeleteUnitEventHistory.class);
    /**
     * These defaults are kept when the setting is empty or the XML cannot be processed.
     */
    Boolean _isDeleteEvents;
    List<String> _eventList;

    public ConfigDeleteUnitEventHistory() {
        // default is that events will be deleted
        _isDeleteEvents = Boolean.TRUE;
        _eventList = new ArrayList<String>();
        getConfigSettingsValueForEventDeletion();
    }

    @SuppressWarnings("unchecked")
    private void getConfigSettingsValueForEventDeletion() {
        UserContext uc = ContextHelper.getThreadUserContext();
        // The setting is read for the thread user's context.
        String xmlStringDoc = ArgoConfig.CUSTOMIZE_DELETE_EVENT_HISTORY_OF_UNIT.getSetting(uc);

        // process the XML String doc
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities or DTDs
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

        try {
            // An empty setting keeps the defaults: deletion on and no event types. A null setting
            // throws inside the try and is only logged.
            if(!xmlStringDoc.isEmpty()) {
                // Get the document
                Document xmlStrDoc = builder.build(new StringReader(xmlStringDoc));

		        // Get the root element
                Element configRoot = xmlStrDoc.getRootElement();
                String deleteAttribValue = configRoot.getAttributeValue("delete");
                // Boolean.valueOf returns TRUE only for "true" in any case; a missing attribute or
                // any other text turns deletion off whenever a document is present.
                _isDeleteEvents = Boolean.valueOf(deleteAttribValue);

                List<Element> children = configRoot.getChildren();

                for (Element child : children) {
                    if (StringUtils.isNotEmpty(child.getValue())) {
                        // Entries are trimmed and upper-cased, so lookups against this list must
                        // use upper case; duplicates are kept.
                        _eventList.add(child.getValue().trim().toUpperCase());
                    }
                }
            }
        } catch (Exception e) {
            // not going to do anything except log msg
            // if have a problem in config xml, then want to process events normally
            LOGGER.error("Problem in the config xml: " + e.getMessage());
        }
    }

    public Boolean getIsDeleteEvents() {
        return _isDeleteEvents;
    }

    /**
     * Returns the field itself, so changes a caller makes show up in this object.
     */
    public List<String> getEventList() {
        return _eventList;
    }
}
