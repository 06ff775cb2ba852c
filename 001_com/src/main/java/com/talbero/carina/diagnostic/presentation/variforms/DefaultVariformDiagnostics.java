/*
 * Builds diagnostic data about the variforms the request's FormProvider knows.
 * getAllVariformAttributes walks every variform id and turns each found form into one ValueObject
 * row holding id, entity, type, title, definition source, creation type, scope level and scope
 * name. Table forms also get caching strategy, group category and export type.
 * getDiagnosticsForVariform looks one id up as a table, then a form, then a gadget, and returns
 * the text from DiagnosticUtils for the first match. The request context supplies the translator,
 * form provider and user context for both paths.
 */
package com.talbero.carina.diagnostic.presentation.variforms;

import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Default implementation of IVariformDiagnostics
 */
public class DefaultVariformDiagnostics implements IVariformDiagnostics {

    private static final Logger LOGGER = Logger.getLogger(DefaultVariformDiagnostics.class);
    public DefaultVariformDiagnostics() {
    }

    public List<ValueObject> getAllVariformAttributes(final RequestContext inRequestContext) {
		MessageTranslator translator = inRequestContext.getMessageTranslator();
		FormProvider formProvider = inRequestContext.getFormProvider();
        UserContext userContext = inRequestContext.getUserContext();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		Set<String> uniqueVariformIds = formProvider.getVariformIds();
		// The facade comes from the portal application context. It is used only to turn each
		// form's scope coordinates into a display name for the current user.
		IScopedEntityBizFacade scopedEntityfFacade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");
		// The list is sized to the id count. It can end up shorter, because ids whose form cannot
		// be found are skipped.
		List<ValueObject> vaoList = new ArrayList<ValueObject>(uniqueVariformIds.size());
		for (String formId : uniqueVariformIds) {
			// The form is resolved for this request with a null third argument. A null result is
			// logged with the user's scope coordinate and the id is skipped, so one missing form
			// does not stop the listing.
			Variform variform = formProvider.findVariform(inRequestContext, formId, null);
			if (variform == null) {
				LOGGER.error("Unable to find the form with variformId=" + formId + ". for usercontext " + userContext.getScopeCoordinate());
				continue;
			}
			VariformTypeEnum type = formProvider.getVariformType(inRequestContext, formId, null);
			// Forms with no entity id show "--" in the entity column.
			String entityName = variform.getEntityId() != null ? variform.getEntityId().getEntityName() : "--";
			// The title is translated only when the translator has a message for the title key;
			// otherwise it starts empty.
			String title = translator.isMessageAvailable(variform.getTitle()) ? translator.getMessage(variform.getTitle()) : "";
			// A gadget with no translated title falls back to its chart's title. If it has no
			// chart, the title stays empty.
			if (VariformTypeEnum.GADGET == type && StringUtils.isEmpty(title)) {
				IGadget gadget = (IGadget) variform;
				if (gadget.getChart() != null) {
					title = gadget.getChart().getTitle();
				}
			}
			// The row is created with the form type key and gets the form id as its primary key,
			// so each row is addressable by variform id.
			ValueObject vao = new ValueObject(type.getKey());
			vao.setEntityPrimaryKey(formId);
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_ID, formId);
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_ENTITY_ID, entityName);
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_TYPE, type.getKey());
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_TITLE, title);
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_DEFINITION_SOURCE, variform.getDefinitionSource());
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_CREATION_TYPE, variform.getCreationType().name());

			ScopeCoordinates coords = variform.getScopeCoordinates();
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_SCOPE_LEVEL_NAME, ScopedQueryUtils.getScopeLevelName(coords));
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_SCOPE_NAME, scopedEntityfFacade.getScopeCoordsName(userContext, mc, coords));
			// These three stay null for every non-table form, and the null values are still
			// written to the row.
			String strategy = null;
			String groupCategory = null;
			String exportType = null;
			if (VariformTypeEnum.TABLE == type) {
				CachingStrategyEnum strategyEnum = ((ITableDefinition) variform).getCachingStrategy();
				// A table with no explicit caching strategy is reported as PRIMARY_KEY rather than
				// blank.
				if (strategyEnum != null)
					strategy = strategyEnum.getName();
				else
					strategy = CachingStrategyEnum.PRIMARY_KEY.getName();
				groupCategory = ((ITableDefinition) variform).getGroupCategory();
				TableVariform tableVariform = (TableVariform) variform;
				// The export type is "GNX" only when EXPORT_XML is both defined and allowed on the
				// table. Otherwise it stays null.
				if (tableVariform.isDefined(FrameworkUserActions.EXPORT_XML) && tableVariform.isAllowed(FrameworkUserActions.EXPORT_XML)) {
					exportType = "GNX";
				}
			}
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_STRATEGY, strategy);
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_GROUP_CATEGORY, groupCategory);
			vao.setFieldValue(FrameworkGuiMetafield.VARIFORM_EXPORT_TYPE, exportType);
			vaoList.add(vao);
		}
		return vaoList;
    }

    /**
     * The lookup order matters: an id that resolves as a table is never checked as a form or
     * gadget. A null context, or no match at all, returns the id followed by " not found.", so
     * "abc" gives "abc not found.".
     */
    public String getDiagnosticsForVariform(final RequestContext inRequestContext, final String inFormId){
        if(inRequestContext != null){
            FormProvider formProvider = inRequestContext.getFormProvider();
            TableVariform table = formProvider.findTable(inRequestContext, inFormId, null);
            if(table != null){
                return DiagnosticUtils.getDiagnosticDetails(table,false);
            }
            Form form = formProvider.findForm(inRequestContext, inFormId, null);
            if(form != null){
                return DiagnosticUtils.getDiagnosticDetails(form,false);
            }
            IGadget gadget = formProvider.findGadget(inRequestContext, inFormId, null);
            if(gadget != null){
                return DiagnosticUtils.getDiagnosticDetails(gadget,false);
            }
        }
        return inFormId + " not found.";
    }
}
