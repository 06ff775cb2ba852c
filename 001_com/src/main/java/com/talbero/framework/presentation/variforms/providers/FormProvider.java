/*
 * Looks up variforms by id, either as a general Variform or typed as table, form, gadget, panel,
 * inspector, graphic, script page or generic content. Most lookups take the request context and a
 * sub form provider as well as the id; findAction and findForm also have overloads without a
 * context. The known ids can be listed whole, by variform type, or by type and entity.
 */
package com.talbero.framework.presentation.variforms.providers;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;

import java.util.Set;

/**
 * Finds the variforms (tables, forms, panels, gadgets ...) by their id.
 */
public interface FormProvider {

	/**
	 * Reports the kind of variform an id names, which tells a caller which of the typed finders
	 * below fits.
	 */
	VariformTypeEnum getVariformType(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	FormAction findAction(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	TableVariform findTable(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	Form findForm(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	/**
	 * Lists every id with no filter; the overloads narrow the set by variform type, and then by
	 * type and entity.
	 */
	Set<String> getVariformIds();

	Set<String> getVariformIds(VariformTypeEnum inVariformType);

	IGadget findGadget(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	/**
	 * Takes only the id, with neither a request context nor a sub provider, unlike the other
	 * finders.
	 */
	Variform findSourceVariform(String inId);

	Set<String> getVariformIds(VariformTypeEnum inVariformType, EntityId inEntityId);

	FormAction findAction(String inId);

	Form findForm(String inId, FormProvider inSubFormProvider);

	Variform findVariform(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	/**
	 * This and findUnreconciledTable take the same arguments as findForm and findTable, with the
	 * id named as a variform id.
	 */
	Form findUnreconciledForm(RequestContext inRequestContext, String inVariformId, FormProvider inSubFormProvider);

	TableVariform findUnreconciledTable(RequestContext inRequestContext, String inVariformId, FormProvider inSubFormProvider);

	IPanelVariform findPanel(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	IInspectorVariform findInspector(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	IGraphic findGraphic(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	IAngularJS findAngularJS(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);

	IGenericContent findGenericContent(RequestContext inRequestContext, String inId, FormProvider inSubFormProvider);
}
