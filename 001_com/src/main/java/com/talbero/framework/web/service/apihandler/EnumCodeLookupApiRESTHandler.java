/*
 * Answers a code lookup request by listing every value of the enum type behind one entity field.
 * codeLookup checks the entity and tag parameters and resolves the field through getMetafieldId
 * and the metafield dictionary. It then builds a codes element with one code child per enum value,
 * giving its stored key and its description translated for the user. executeApi writes that
 * element as an XML document, and authorization comes from the parent class. Both helpers are
 * protected so a subclass can change how fields are resolved or how the result is built.
 */
package com.talbero.framework.web.service.apihandler;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.integration.IIntegrationServiceParameterResolver;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.web.service.util.XmlRequestUtils;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;

/**
 * REST API for Code description Lookup lookup
 * Requires two parameters:
 * entity - Entity Class to check.  Short name like ITV
 * tag - a field in that entity in the form 'field_field' like cont_seal_nbr1 or cmdty_code
 */

@SuppressWarnings("UnusedDeclaration")
public class EnumCodeLookupApiRESTHandler extends UniversalQueryApiServiceHandler {

    /**
     * Returned by getTypeId as this handler's type id.
     */
    public static final String API_CODE_LOOKUP = "codeLookup";

    public static final String API_PARM_ENTITY = "entity";
    public static final String API_PARM_TAG = "tag";
    public static final String API_CODE_LOOKUP_DBVALUE = "dbvalue";
    public static final String API_CODE_LOOKUP_DESC = "desc";
    public static final String API_CODE_LOOKUP_CODE = "code";
    public static final String API_CODE_LOOKUP_CODES = "codes";


    @Override
    protected void executeApi(HttpServletRequest inRequest,
                              HttpServletResponse inOutHttpServletResponse, UserContext inUserContext,
                              String inApiName,
                              ApiExecutionResponse inResponse) {
        Element apiResult = codeLookup(inRequest, inUserContext);
        // write out the result document to the response
        try {
            // An IOException while writing becomes a BizFailure with the stack trace in its text,
            // which processApi then catches and reports as an internal error.
            XmlRequestUtils.sendElementTextToResponse(new Document(apiResult), inOutHttpServletResponse);
        } catch (IOException e) {
            throw BizFailure.create("Failed document write with " + CarinaUtils.getStackTrace(e));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTypeId() {
        return API_CODE_LOOKUP;
    }

    // Allow overriding for subclasses
    protected MetafieldId getMetafieldId(String inEntity, String inTag) {
        // The integration resolver is consulted only when the bean exists. If it is absent or
        // returns null, the tag alone is turned into a field id and the entity plays no part.
        MetafieldId id = null;
        if (PortalApplicationContext.containsBean("integrationServiceParameterResolver")) {
            IIntegrationServiceParameterResolver resolver = (IIntegrationServiceParameterResolver) PortalApplicationContext.getBean("integrationServiceParameterResolver");
            id = resolver.resolveMetafieldId(inEntity, inTag);
        }
        if (id == null) {
            id = MetafieldIdFactory.valueOf(inTag);
        }
        return id;
    }

    // Allow overriding for subclasses
    protected Element codeLookup(HttpServletRequest inRequest, UserContext inUserContext) {
        String entityName = inRequest.getParameter(API_PARM_ENTITY);
        String tag = inRequest.getParameter(API_PARM_TAG);
        // Both parameters are required; a missing or empty one fails before any element is built.
        if (StringUtils.isEmpty(entityName) || StringUtils.isEmpty(tag)) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__QUERY_SERVICE_REQUEST, null, "codeLookup requires both entity and tag parameters.");
        }
        // The codes element echoes the request, so entity ITV and tag cmdty_code give a codes
        // element with attributes entity=ITV and tag=cmdty_code.
        Element dataTableElem = new Element(API_CODE_LOOKUP_CODES);
        dataTableElem.setAttribute("entity", entityName);
        dataTableElem.setAttribute("tag", tag);
        MetafieldId fieldId = getMetafieldId(entityName, tag);
        Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(fieldId);
        // An unknown field, or one whose values are not an AtomizedEnum, still returns the empty
        // codes element rather than an error.
        if (metafield != null && AtomizedEnum.class.isAssignableFrom(metafield.getValueClass())) {
            Class valueClass = metafield.getValueClass();
            ITranslationContext context = TranslationUtils.getTranslationContext(inUserContext);
            List<AtomizedEnum> enums = AtomizedEnumUtils.safeGetEnumList(valueClass);
            for (AtomizedEnum anEnum : enums) {
                // The key is stored untranslated as dbvalue, while the description is looked up
                // through the user's translation context, so desc depends on that user's language.
                String code = anEnum.getKey();
                String desc = context.getMessageTranslator().getMessage(anEnum.getDescriptionPropertyKey());
                Element codeElem = new Element(API_CODE_LOOKUP_CODE);
                codeElem.setAttribute(API_CODE_LOOKUP_DBVALUE, code);
                codeElem.setAttribute(API_CODE_LOOKUP_DESC, desc);
                dataTableElem.addContent(codeElem);
            }
        }
        return dataTableElem;
    }

}
