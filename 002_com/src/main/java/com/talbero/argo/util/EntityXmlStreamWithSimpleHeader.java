/*
 * Streams the same exported entity XML as its parent, but wraps it in a bare root element with no
 * schema reference. The schema URL argument reaches the header method but is ignored.
 */
package com.talbero.argo.util;

import java.io.Serializable;

/**
 * Same as EntityXmlStream, but just provides a generic configurable root element but no schema.
 */
public class EntityXmlStreamWithSimpleHeader extends EntityXmlStream {

    public EntityXmlStreamWithSimpleHeader(String inEntityName, Serializable[] inPrimaryKeys, String inRootTag, String inSchemaUrl)
    {
        super(inEntityName, inPrimaryKeys, inRootTag, inSchemaUrl);
    }

    public EntityXmlStreamWithSimpleHeader(String inEntityName, Serializable[] inPrimaryKeys)
    {
        super(inEntityName, inPrimaryKeys, null, null);
    }


    @Override
    protected String getFileHeader(String inRootTag, String inSchemaUrl) {
        // Reads the parameter because the parent calls this from its constructor, before _rootTag
        // has been assigned; a null tag gives a single space.
        if (inRootTag != null)
            return "<" + inRootTag + ">\n";
        else
            return " ";
    }

    @Override
    protected String getFileFooter() {
        // The field is set by the time the footer is requested; a null tag again gives a single
        // space.
        if (_rootTag != null)
            return"</" + _rootTag + ">" ;
        else
            return " ";
    }
}
