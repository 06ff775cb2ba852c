package com.talbero.framework.presentation.variforms.util;

import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.table.INavigationSource;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.MenuItem;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.xml.IXmlSource;
import com.talbero.framework.presentation.variforms.xml.XmlForm;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorImpl;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Simple Utilities related to variforms. 
 *
 */
public class VariformUtils {
	/**
	 * Only static helpers live here, so the constructor is private and no instance is ever
	 * created.
	 */
	private VariformUtils() {
		// Private Constructor
	}
	
	/**
	 * Merges this form with the form referenced by its "extends" variformId (if one exists).
	 * The parent form is reconciled first, so whole chains of extended forms are merged.
	 * 
	 * @param inForm the form that needs to be reconciled
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inMessageCollector errors and warnings are appended to this {@link MessageCollector}
	 * @return inForm if it did not "extend" another view or an error occurred; otherwise, returns the 
	 * 	reconciled form.
	 */
	@NotNull
	public static Form reconcileForm(@NotNull Form inForm, @NotNull RequestContext inRequestContext,
	                                 @Nullable FormProvider inSubFormProvider,
	                                 @NotNull MessageCollector inMessageCollector) {
		
		// The DOM element is reached through any decorator, and only XML-backed forms have one.
		// Any other form ends here with a SEVERE message, and the form comes back unreconciled.
		Element inFormElement = VariformUtils.getVariformElement(inForm);
		
		if(inFormElement == null) {
			final Object[] params = {inForm.getVariformId()};
			final String defaultMessage = "Error trying to get the DOM element for the form referenced by (variformId=" + 
										  inForm.getVariformId() + ").";
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT,  defaultMessage, params);
			return inForm;
		}
		
		String inheritedVariformId = inFormElement.getAttributeValue("extends");
		
		if(inheritedVariformId != null) {
			// A null result means no form with that id was found, for example because the id names
			// a table or other view type. It is reported as extending an invalid view.
			Form unreconciledParentForm = inRequestContext.getFormProvider().findUnreconciledForm(
			    inRequestContext, inheritedVariformId, inSubFormProvider);
			
			// The referenced view could not be found as a form
			if(unreconciledParentForm == null) {
				final Object[] params = {"form", inheritedVariformId};
				final String defaultMessage = "Error merging a variform form (with variformId=" + inForm.getVariformId() + ") with a variform "+
											  "view referenced by variformId=" + inheritedVariformId + 
				                              " that is not a form. A form can only be merged with a form." ;
	            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_EXTENDING_INVALID_VARIFORM_VIEW, defaultMessage, params);
				return inForm;
			}
			
			// Reconcile the form into a single definition
			unreconciledParentForm = VariformUtils.reconcileForm(unreconciledParentForm, inRequestContext, inSubFormProvider, inMessageCollector);
			
			// The merge still runs when the parent's own reconciliation reported an error, in
			// which case the unmerged parent is used.
			return VariformUtils.mergeForms(inForm, unreconciledParentForm, inRequestContext, inSubFormProvider, inMessageCollector);
		}
		
		return inForm;
	}
	
	@NotNull
	private static Form mergeForms(@NotNull Form inForm, @NotNull Form inInheritedForm, @NotNull RequestContext inRequestContext,
	                               @Nullable FormProvider inSubFormProvider, @NotNull MessageCollector inMessageCollector) {
		
		Element mergedElement = VariformUtils.getVariformElement(inForm);
		Element inheritedElement = VariformUtils.getVariformElement(inInheritedForm);
		
		if(mergedElement == null) {
			final Object[] params = {inForm.getVariformId()};
			final String defaultMessage = "Error trying to get the DOM element for the form referenced by (variformId=" + 
										  inForm.getVariformId() + ").";
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT,  defaultMessage, params);
			return inForm;
		}
		
		if(inheritedElement == null) {
			final Object[] params = {inInheritedForm.getVariformId()};
			final String defaultMessage = "Error trying to get the DOM element for the form referenced by (variformId=" + 
										  inInheritedForm.getVariformId() + ").";
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT,  defaultMessage, params);
			return inForm;
		}
		
		// Both elements are cloned before any detach or addContent below. On the originals, those
		// calls would move children out of the forms that were passed in.
		mergedElement = (Element)mergedElement.clone();
		inheritedElement = (Element)inheritedElement.clone();
		
		// Copy any root attributes not defined in the merged element
		List<Attribute> rootAttributes = inheritedElement.getAttributes();
		for (Attribute rootAttribute : rootAttributes) {
			String name = rootAttribute.getName();
			if(mergedElement.getAttribute(name) == null) {
				// This does not exist on the merged element yet, so add it
				mergedElement.setAttribute(name, rootAttribute.getValue());
			}
		}
		
		// This is a live view of the cloned parent element. The detach calls in the next loop
		// remove the groups from it, so only the <item> children are left for the item merge.
		List<Element> inheritedChildren = inheritedElement.getChildren();
		
		// Treat every top-level element other than <item> as a group
		List<Element> children = new ArrayList<Element>();
		// JDOM's getChildren returns a live list, so detaching an element shrinks it. Walking from
		// the end keeps the indexes still to be visited valid, whereas a forward walk would skip
		// the element after each one detached.
		for (int i = inheritedChildren.size() - 1; i >= 0; i--) {
			Element child = inheritedChildren.get(i);
			if(!StringUtils.equals(child.getName(), "item")) {
				// This is not an item, so treat the element as a group
				child.detach();
				// Each group is inserted at the front, so the list keeps the parent's order for the
				// next loop.
				children.add(0, child);
			}
		}
		
		// Add the inherited groups that the merged element does not define
		for (Element child : children) {
			// The check is by element name only. If the child defines any element with this name,
			// every parent group with that name is dropped. An inherited group added here also
			// blocks a later parent group with the same name.
			if(mergedElement.getChild(child.getName()) == null) {
				// This child does not exist on the merged element yet, so add it
				mergedElement.addContent(child);
			}
		}
		
		// Determine whether or not to add items
		boolean inheritItems = true;
		// If the child has no <item> of its own but lays itself out with tabs, borderLayout or
		// grid, it takes none of the parent's items. The parent's items then stay only in the
		// discarded clone.
		if(mergedElement.getChildren("item").isEmpty() && 
		      (mergedElement.getChild("tabs") != null || mergedElement.getChild("borderLayout") != null || mergedElement.getChild("grid") != null)) {
			// A form laid out with tabs, borderLayout or grid and without items of its own does not inherit items
			inheritItems = false;
		}
		
		if(inheritItems) {
			// Treat each <item> as an individual add/overwrite based on its fieldId
			List<Element> inheritedItems = inheritedElement.getChildren("item");
			// This is a live list of the child's items. Items detached in the inner loop drop out
			// of it, so after the outer loop it holds only the child items that matched no parent
			// fieldId.
			List<Element> items = mergedElement.getChildren("item");
			
			// Reverse these to maintain order while re-adding them
			List<Element> mergedItemsReverse = new ArrayList<Element>();
			
			// The parent's items are walked from last to first, and each is replaced by the
			// child's item with the same fieldId if there is one. Reversing the collected list
			// afterwards gives the parent's order, and the child's unmatched items are then
			// appended. Example: parent items a, b, c and child items b', d give a, b', c, d.
			for (int i = inheritedItems.size() - 1; i >= 0; i--) {
				Element inheritedItem = inheritedItems.get(i);
				// The inherited item must be detached first, because JDOM will not add an element
				// that still has a parent.
				inheritedItem.detach();
				
				String inheritedItemFieldId = inheritedItem.getAttributeValue("fieldId");
				
				boolean foundItem = false;
				// Only the first child item found from the end is taken for a fieldId, so with
				// duplicate fieldIds in the child the last one wins. Items without a fieldId all
				// match each other, because StringUtils.equals treats two nulls as equal.
				for (int j = items.size() - 1; j >= 0; j--) {
					Element item = items.get(j);
					String itemFieldId = item.getAttributeValue("fieldId");
					
					if(StringUtils.equals(inheritedItemFieldId, itemFieldId)) {
						// These have the same fieldId so only add the <item> from the merged file
						item.detach();
						mergedItemsReverse.add(item);
						foundItem = true;
						break;
					}
				}
				
				if(!foundItem) {
					mergedItemsReverse.add(inheritedItem);
				}
			}
			
			List<Element> mergedItems = new ArrayList<Element>(mergedItemsReverse.size());
			
			// Reversing the last-first list restores the parent's document order, with overriding
			// child items at the parent's positions.
			for (int i = mergedItemsReverse.size() - 1; i >= 0; i--) {
				mergedItems.add(mergedItemsReverse.get(i));
			}
			
			// Append the merged element's remaining items after the inherited ones, keeping their order
			List<Element> reverseItems = new ArrayList<Element>(items.size());
			// These are the child's items with no counterpart in the parent. They are detached
			// last-first and then re-added in reverse, so their own relative order is kept after
			// the inherited items.
			for (int i = items.size() - 1; i >= 0; i--) {
				Element item = items.get(i);
				item.detach();
				reverseItems.add(item);
			}
			
			for (int i = reverseItems.size() - 1; i >= 0; i--) {
				Element item = reverseItems.get(i);
				mergedItems.add(item);
			}
			
			// Add the merged/overwritten <item> elements
			// All merged items are appended after every other child, including the inherited
			// groups added above.
			mergedElement.addContent(mergedItems);
		}
		
		mergedElement.removeAttribute("extends");
		
		// The merged form is built on the cloned element, so the forms passed in are never changed
		// by the merge.
		return new XmlForm(mergedElement, (MetafieldDictionary)inRequestContext.getIMetafieldDictionary(), inSubFormProvider);
	}
	
	/**
	 * Merges this table with the table referenced by its "extends" variformId (if one exists).
	 * The parent table is reconciled first, so whole chains of extended tables are merged.
	 * 
	 * @param inTable the table that needs to be reconciled
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inMessageCollector errors and warnings are appended to this {@link MessageCollector}
	 * @return inTable if it did not "extend" another view or an error occurred; otherwise, returns the 
	 * 	reconciled table.
	 */
	@NotNull
	public static TableVariform reconcileTable(@NotNull TableVariform inTable, @NotNull RequestContext inRequestContext,
	                                        @Nullable FormProvider inSubFormProvider,
	                                        @NotNull MessageCollector inMessageCollector) {
		
		Element inTableElement = VariformUtils.getVariformElement(inTable);
		
		if(inTableElement == null) {
			final Object[] params = {inTable.getVariformId()};
			final String defaultMessage = "Error trying to get the DOM element for the table referenced by (variformId=" + 
										  inTable.getVariformId() + ").";
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT, defaultMessage, params);
			return inTable;
		}
		
		String inheritedVariformId = inTableElement.getAttributeValue("extends");
		
		if(inheritedVariformId != null) {
			TableVariform unreconciledParentTable = inRequestContext.getFormProvider().findUnreconciledTable(
			    inRequestContext, inheritedVariformId, inSubFormProvider);
			
			// The referenced view could not be found as a table
			if(unreconciledParentTable == null) {
				final Object[] params = {"table", inheritedVariformId};
				final String defaultMessage = "Error merging a variform table (with variformId=" + inTable.getVariformId() + ") with a variform " +
											  "view referenced by variformId=" + inheritedVariformId + 
				                              " that is not a table. A table can only be merged with a table." ;
	            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_EXTENDING_INVALID_VARIFORM_VIEW, defaultMessage, params);
				return inTable;
			}
			
			// Reconcile the table into a single definition
			TableVariform inheritedTable = reconcileTable(unreconciledParentTable, inRequestContext, inSubFormProvider, inMessageCollector);
			return VariformUtils.mergeTables(inTable, inheritedTable, inMessageCollector);
		}
		
		return inTable;
	}
	
	@NotNull
	private static TableVariform mergeTables(@NotNull TableVariform inTable, @NotNull TableVariform inInheritedTable,
	                                      @NotNull MessageCollector inMessageCollector) {
		Element mergedElement = VariformUtils.getVariformElement(inTable);
		Element inheritedElement = VariformUtils.getVariformElement(inInheritedTable);
		
		if(mergedElement == null) {
			final Object[] params = {inTable.getVariformId()};
			final String defaultMessage = "Error trying to get the DOM element for the table referenced by (variformId=" + 
										  inTable.getVariformId() + ").";
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT,  defaultMessage, params);
			return inTable;
		}
		
		if(inheritedElement == null) {
			final Object[] params = {inInheritedTable.getVariformId()};
			final String defaultMessage = "Error trying to get the DOM element for the table referenced by (variformId=" + 
										  inInheritedTable.getVariformId() + ").";
            inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT,  defaultMessage, params);
			return inTable;
		}
		
		// Cloned for the same reason as in mergeForms: the detach calls below would otherwise move
		// children out of the tables passed in.
		mergedElement = (Element)mergedElement.clone();
		inheritedElement = (Element)inheritedElement.clone();
		
		// Copy any root attributes not defined in the merged element
		List<Attribute> rootAttributes = inheritedElement.getAttributes();
		for (Attribute rootAttribute : rootAttributes) {
			String name = rootAttribute.getName();
			if(mergedElement.getAttribute(name) == null) {
				// This does not exist on the merged element yet, so add it
				mergedElement.setAttribute(name, rootAttribute.getValue());
			}
		}
		
		List<Element> inheritedChildren = inheritedElement.getChildren();
		
		// Collect the inherited top-level elements other than <column>
		List<Element> reverseInheritedChildren = new ArrayList<Element>();
		// The parent's non-column children are detached from the end of the live list and
		// collected last-first. The following loop walks that list backwards, so they are
		// considered in the parent's document order.
		for (int i = inheritedChildren.size() - 1; i >= 0; i--) {
			Element child = inheritedChildren.get(i);
			if(!StringUtils.equals(child.getName(), "column")) {
				child.detach();
				reverseInheritedChildren.add(child);
			}
		}
		
		for (int i = reverseInheritedChildren.size() - 1; i >= 0; i--) {
			Element inheritedChild = reverseInheritedChildren.get(i);
			
			if(StringUtils.equals("menu", inheritedChild.getName())) {
				// This list is fetched again for every inherited menu and is live. A parent menu
				// added in an earlier pass therefore also blocks a later parent menu with the same
				// category.
				List<Element> mergedMenus = mergedElement.getChildren("menu");
				boolean menuOverwritten = false;
				
				String inheritedCategory = inheritedChild.getAttributeValue("category");
				for (Element mergedMenu : mergedMenus) {
					String mergedCategory = mergedMenu.getAttributeValue("category");
					// Menus are matched by category, and two menus without a category match each
					// other.
					if(StringUtils.equals(inheritedCategory, mergedCategory)) {
						// Both menus use the same category, so only use the merged menu
						menuOverwritten = true;
						break;
					}
				}
				
				if(!menuOverwritten) {
					mergedElement.addContent(inheritedChild);
				}
			} else {
				// Do NOT overwrite other elements
				if(mergedElement.getChildren(inheritedChild.getName()).isEmpty()) {
					mergedElement.addContent(inheritedChild);
				}
			}
		}
		
		// Treat each <column> as an individual add/overwrite based on its fieldId
		List<Element> inheritedColumns = inheritedElement.getChildren("column");
		// This is a live list, so matched child columns detached below drop out of it. What
		// remains afterwards are the child-only columns appended at the end.
		List<Element> columns = mergedElement.getChildren("column");
		// Reverse these to maintain order while re-adding them
		List<Element> mergedColumnsReverse = new ArrayList<Element>();
		
		// The columns are merged exactly like form items, keyed by fieldId and always applied,
		// since there is no layout condition for tables. Example: parent columns a, b and child
		// columns c, a' give a', b, c.
		for (int i = inheritedColumns.size() - 1; i >= 0; i--) {
			Element inheritedItem = inheritedColumns.get(i);
			inheritedItem.detach();
			
			String inheritedItemFieldId = inheritedItem.getAttributeValue("fieldId");
			
			boolean foundItem = false;
			for (int j = columns.size() - 1; j >= 0; j--) {
				Element item = columns.get(j);
				String itemFieldId = item.getAttributeValue("fieldId");
				
				if(StringUtils.equals(inheritedItemFieldId, itemFieldId)) {
					// These have the same fieldId so only add the <column> from the merged file
					item.detach();
					mergedColumnsReverse.add(item);
					foundItem = true;
					break;
				}
			}
			
			if(!foundItem) {
				mergedColumnsReverse.add(inheritedItem);
			}
		}
		
		List<Element> mergedColumns = new ArrayList<Element>(mergedColumnsReverse.size());
		
		for (int i = mergedColumnsReverse.size() - 1; i >= 0; i--) {
			mergedColumns.add(mergedColumnsReverse.get(i));
		}
		
		// Append the merged element's remaining columns after the inherited ones, keeping their order
		List<Element> reverseColumns = new ArrayList<Element>(columns.size());
		for (int i = columns.size() - 1; i >= 0; i--) {
			Element item = columns.get(i);
			item.detach();
			reverseColumns.add(item);
		}
		
		for (int i = reverseColumns.size() - 1; i >= 0; i--) {
			Element item = reverseColumns.get(i);
			mergedColumns.add(item);
		}
		
		// Add the merged/overwritten <column> elements
		mergedElement.removeAttribute("extends");
		// Merged columns go after all other children of the table element.
		mergedElement.addContent(mergedColumns);

		return new XmlTableVariform(mergedElement);
	}
	
	/**
	 * Returns true if the given variform "extends" another variform and therefore needs to be reconciled.
	 * If there are any errors looking up the variform, it always returns false (so callers must check
	 * the message collector for any errors).
	 * 
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @param inVariformId the id of the variform
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inMessageCollector errors and warnings are appended to this {@link MessageCollector}
	 * @return true if the variform needs to be reconciled before rendering
	 */
	public static boolean doesVariformNeedReconciling(@NotNull RequestContext inRequestContext, @Nullable String inVariformId,
	                                                  @Nullable FormProvider inSubFormProvider, 
	                                                  @NotNull MessageCollector inMessageCollector) {
		if(inVariformId == null) {
			return false;
		}
		
		Element element = VariformUtils.getUnreconciledVariformElement(
		    inRequestContext, inVariformId, inSubFormProvider, inMessageCollector);
		
		// hasError covers every message in the collector, including any added before this call. An
		// earlier error in the same collector therefore also makes this return false.
		if(inMessageCollector.hasError()) {
			LOGGER.error(inMessageCollector);
			return false;
		}
		
		if(element == null) {
			return false;
		}
		
		// Only the presence of the attribute counts. An empty "extends" value still means the
		// variform needs reconciling.
		return element.getAttributeValue("extends") != null;
	}
	

	/**
	 * Resolves the given variform id to the matching type of {@link Variform} using the given provider.
	 * @param inProvider the FormProvider used to look up the variform
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @param inId the unique variform id to load.
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @return the specified {@link Variform} as a concrete type of {@link Variform}; returns null
	 * 	if it was not found.
	 * @throws NullPointerException if inProvider is null
	 */
	@Nullable
	public static Variform getVariform(@NotNull FormProvider inProvider, @Nullable RequestContext inRequestContext, 
				@Nullable String inId, @Nullable FormProvider inSubFormProvider) {
		// The explicit throw keeps the documented NullPointerException even before any member of
		// the provider is used.
		if(inProvider == null) {
			throw new NullPointerException();
		}

		VariformTypeEnum type = inProvider.getVariformType(inRequestContext, inId, inSubFormProvider);
		
		// A null type means no view with this id is known to the provider or the sub provider.
		if(type == null) {
			// This view does not exist
			return null;
		}
		
		Variform variform = null;
		
		// Get the appropriate type of variform
		switch (type) {
		// ANY is a lookup wildcard, not the type of a concrete view, so a provider must never
		// report it for an id.
		case ANY:
			throw new IllegalStateException("Unexpected enum value.");
		case TABLE:
			variform = inProvider.findTable(inRequestContext, inId, inSubFormProvider);
			break;
		case FORM:
			variform = inProvider.findForm(inRequestContext, inId, inSubFormProvider);
			break;
		case GADGET:
			variform = inProvider.findGadget(inRequestContext, inId, inSubFormProvider);
			break;
		case PANEL:
			variform = inProvider.findPanel(inRequestContext, inId, inSubFormProvider);
			break;
		case INSPECTOR:
			variform = inProvider.findInspector(inRequestContext, inId, inSubFormProvider);
			break;
		case GRAPHIC:
			variform = inProvider.findGraphic(inRequestContext, inId, inSubFormProvider);
			break;
		case ANGULARJS:
			variform = inProvider.findAngularJS(inRequestContext, inId, inSubFormProvider);
			break;
		case GENERIC_CONTENT:
			variform = inProvider.findGenericContent(inRequestContext, inId, inSubFormProvider);
			break;
		// This guards enum values that are not listed above, so a new view type fails loudly
		// instead of returning null.
		default:
			throw new IllegalStateException("Unhandled enum value.");
		}
		
		return variform;
	}
	
	/**
	 * Version of {@link #getVariform(FormProvider, RequestContext, String, FormProvider)} where the FormProvider is the
	 * FormProvider of the given {@link RequestContext}.
	 * @param inVariformId
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inMessageCollector errors and warnings are appended to this {@link MessageCollector}
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @return the specified {@link Variform} as a concrete type of {@link Variform}; returns null
	 * 	if it was not found or there is no request context.
	 */
	@Nullable
	public static Variform getVariform(@NotNull String inVariformId, @Nullable FormProvider inSubFormProvider, 
									   @NotNull MessageCollector inMessageCollector, @Nullable RequestContext inRequestContext) {
		
		if (inRequestContext == null) {
			final Object[] params = {};
			final String defaultMessage = "Error getting the RequestContext needed to retrieve the FormProvider for the user..";
			inMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_GETTING_REQUEST_CONTEXT_TO_GET_FORM_PROVIDER, defaultMessage, params);
			return null;
		}
		
		FormProvider formProvider = inRequestContext.getFormProvider();
		return getVariform(formProvider, inRequestContext, inVariformId, inSubFormProvider);
	}

	/**
	 * Version of {@link #getVariform(String, FormProvider, MessageCollector, RequestContext)} 
	 * where the {@link RequestContext} is the current request context (instead of an arbitrary one)
	 * passed in as a parameter.
	 * 
	 * @param inVariformId
	 * @param inSubFormProvider
	 * @param inMessageCollector
	 * @return the specified {@link Variform} as a concrete type of {@link Variform}; returns null
	 * 	if it was not found.
	 * @see #getVariform(String, FormProvider, MessageCollector, RequestContext)
	 */
	public static Variform getVariform(@NotNull String inVariformId, @Nullable FormProvider inSubFormProvider, @NotNull MessageCollector inMessageCollector) {
		// The request context comes from the current presentation context. With no current request
		// this returns null and leaves a SEVERE message in the collector.
		return VariformUtils.getVariform(inVariformId, inSubFormProvider, inMessageCollector, PresentationContextUtils.getRequestContext());
	}

	/**
	 * Version of {@link #getVariform(FormProvider, RequestContext, String, FormProvider)} where the FormProvider is the
	 * FormProvider of the given <code>inRequestContext</code>.
	 * <p>
	 * <strong>Note:</strong> unlike {@link #getVariform(FormProvider, RequestContext, String, FormProvider)} above, tables and forms
	 * are not "reconciled" with the variform they extend (i.e. their values are not merged with those of their parent
	 * views).
	 * <p>
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @param inVariformId the id of the variform
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inMessageCollector errors and warnings are appended to this {@link MessageCollector}
	 * @return the specified {@link Variform} as a concrete type of {@link Variform}; returns null
	 * 	if it was not found.
	 * @see #getVariform(FormProvider, RequestContext, String, FormProvider)
	 * @see #reconcileForm(Form, RequestContext, FormProvider, MessageCollector)
	 */
	@Nullable
	public static Variform getUnreconciledVariform(@NotNull RequestContext inRequestContext, @NotNull String inVariformId, @Nullable FormProvider inSubFormProvider, 
												   @NotNull MessageCollector inMessageCollector) {
		
		// This keeps the failure in the collector instead of throwing, even though the parameter
		// is declared not null.
		if(inRequestContext == null) {
			final Object[] params = {};
			final String defaultMessage = "Error getting the RequestContext needed to retrieve the FormProvider for the user...";
			inMessageCollector.appendMessage(MessageLevel.SEVERE, 
					FrameworkUiPropertyKeys.ERROR_GETTING_REQUEST_CONTEXT_TO_GET_FORM_PROVIDER, defaultMessage, params);
			return null;
		}
		
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, inSubFormProvider);
		
		if(variformType == null) {
			// This view does not exist
			return null;
		}
		
		// Only the type comes from this lookup. The form or table itself is then fetched
		// unreconciled, so an "extends" attribute stays unresolved.
		return getUnreconciledVariform(inRequestContext, inSubFormProvider, variformType, inVariformId);
	}

	/**
	 * Looks up the variform of the given type with the FormProvider of the given <code>inRequestContext</code>.
	 * Tables and forms are not reconciled with the variform they extend (e.g. if a child variform "extends" a parent
	 * variform, this method will not automatically set values that come from the parent).
	 * <p>
	 * Note: If the given <code>inVariformType</code> was ANY, an {@link IllegalStateException} exception will be thrown.
	 * @param inRequestContext the current user's {@link RequestContext}
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inVariformType may not be ANY
	 * @param inVariformId
	 * @return the specified {@link Variform}; returns null if it was not found.
	 * @throws IllegalStateException if the variform type is ANY
	 */
	@Nullable
	public static Variform getUnreconciledVariform(@NotNull RequestContext inRequestContext, @Nullable FormProvider inSubFormProvider, 
			                                          @NotNull VariformTypeEnum inVariformType, @NotNull String inVariformId) {
		
		FormProvider formProvider = inRequestContext.getFormProvider();
		Variform variform = null;
		
		// Get the appropriate type of variform
		switch (inVariformType) {
		case ANY:
			throw new IllegalStateException("Unexpected enum value.");
		case TABLE:
			variform = formProvider.findUnreconciledTable(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case FORM:
			variform = formProvider.findUnreconciledForm(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case GADGET:
			variform = formProvider.findGadget(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case PANEL:
			variform = formProvider.findPanel(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case INSPECTOR:
			variform = formProvider.findInspector(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case GRAPHIC:
			variform = formProvider.findGraphic(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case ANGULARJS:
			variform = formProvider.findAngularJS(inRequestContext, inVariformId, inSubFormProvider);
			break;
		case GENERIC_CONTENT:
			variform = formProvider.findGenericContent(inRequestContext, inVariformId, inSubFormProvider);
			break;
		default:
			throw new IllegalStateException("Unhandled enum value.");
		}
		
		return variform;
	}
	
	/**
	 * If the given inVariform is a decorated variform, it is unwrapped to its source. If the result is an
	 * {@link IXmlSource}, its root JDOM element is returned. Otherwise, it returns null.
	 * 
	 * @param inVariform
	 * @return the JDOM element for the given variform. Returns null if it didn't contain one
	 * @see IXmlSource#getRootElement()
	 * @see VariformUtils#getVariformSourceRootElement(VariformTypeEnum, Variform)
	 */
	@Nullable
	public static Element getVariformElement(@Nullable Variform inVariform) {
		// At most one level of each decorator kind is unwrapped, in this fixed order. A decorator
		// wrapping another kind is unwrapped fully only when the inner kind is checked later in
		// the sequence.
		if(inVariform instanceof DecoratedForm) {
			inVariform = ((DecoratedForm)inVariform).getSource();
		}
		
		if(inVariform instanceof DecoratedTable) {
			inVariform = ((DecoratedTable)inVariform).getSource();
		}
		
		if(inVariform instanceof DecoratedPanel) {
			inVariform = ((DecoratedPanel)inVariform).getSource();
		}
		
		if(inVariform instanceof DecoratedGadget) {
			inVariform = ((DecoratedGadget)inVariform).getSource();
		}
		
		if(inVariform instanceof DecoratedAngularJS) {
			inVariform = ((DecoratedAngularJS)inVariform).getSource();	
		}
		
		if(inVariform instanceof DecoratedGenericContent) {
			inVariform = ((DecoratedGenericContent)inVariform).getSource();	
		}
		
		if(inVariform instanceof DecoratedInspector) {
			inVariform = ((DecoratedInspector)inVariform).getSource();
		}
		
		if(inVariform instanceof DecoratedGraphic) {
			inVariform = ((DecoratedGraphic)inVariform).getSource();
		}
		
		// Null input and any variform that is not XML-backed both end up returning null.
		if(inVariform instanceof IXmlSource) {
			return ((IXmlSource)inVariform).getRootElement();
		}
		
		return null;
	}
	
	/**
	 * Unwraps the given <code>inVariform</code> if it is the decorated variform matching the given type, and
	 * returns the root element if the result is an {@link IXmlSource}. Otherwise, it is null.
	 * 
	 * @param inVariformType the type of variform (e.g. {@link VariformTypeEnum#TABLE} or {@link VariformTypeEnum#FORM})
	 * @param inVariform the Variform to get the {@link Element} for
	 * @return the root element of the variform, if it contains one. Otherwise, null
	 */
	@Nullable
	public static Element getVariformSourceRootElement(@NotNull VariformTypeEnum inVariformType, @Nullable Variform inVariform) {
		Element objectElem = null;
		Variform variform = inVariform;
		
		// Only the decorator matching the given type is unwrapped. A variform decorated as another
		// kind stays wrapped and yields null unless the wrapper is itself an IXmlSource.
		switch (inVariformType) {
		case ANY:
			throw new IllegalStateException("Unexpected enum value.");
		case TABLE:
			if(inVariform instanceof DecoratedTable) {
				variform = ((DecoratedTable)inVariform).getSource();
			}
			break;
		case FORM:
			if(inVariform instanceof DecoratedForm) {
				variform = ((DecoratedForm)inVariform).getSource();
			}
			break;
		case GADGET:
			if(inVariform instanceof DecoratedGadget) {
				variform = ((DecoratedGadget)inVariform).getSource();
			}
			break;
		case PANEL:
			if(inVariform instanceof DecoratedPanel) {
				variform = ((DecoratedPanel)inVariform).getSource();
			}
			break;
		case INSPECTOR:
			if(inVariform instanceof DecoratedInspector) {
				variform = ((DecoratedInspector)inVariform).getSource();
			}
			break;
		case GRAPHIC:
			if(inVariform instanceof DecoratedGraphic) {
				variform = ((DecoratedGraphic)inVariform).getSource();
			}
			break;
		case ANGULARJS:
			if(inVariform instanceof DecoratedAngularJS) {
				variform = ((DecoratedAngularJS)inVariform).getSource();
			}
			break;
		case GENERIC_CONTENT:
			if(inVariform instanceof DecoratedGenericContent) {
				variform = ((DecoratedGenericContent)inVariform).getSource();
			}
			break;
		default:
			throw new IllegalStateException("Unhandled enum value.");
		}
		
		if(variform instanceof IXmlSource) {
			objectElem = ((IXmlSource)variform).getRootElement();
		}
		
		return objectElem;
	}

	/**
	 * Returns the root element of the variform with the given id, looked up with the
	 * current request context.
	 * 
	 * @param inVariformId the id of the variform
	 * @param inSubFormProvider an optional FormProvider with additional variform(s) to search
	 * @param inMessageCollector errors and warnings are appended to this {@link MessageCollector}
	 * @return the variform element, or null if it is not found
	 */
	@Nullable
	public static Element getVariformElement(@NotNull String inVariformId, @Nullable FormProvider inSubFormProvider, @NotNull MessageCollector inMessageCollector){
		Variform variform = VariformUtils.getVariform(inVariformId, inSubFormProvider, inMessageCollector);
		if(variform != null) {
			return VariformUtils.getVariformElement(variform);
		}
		
		return null;
	}
	
	/**
	 * Version of {@link #getVariformElement(String, FormProvider, MessageCollector)}
	 * where the returned variform has not had {@link #reconcileForm(Form, RequestContext, FormProvider, MessageCollector)} called
	 * on the result.
	 * 
	 * @param inRequestContext the context containing the user info and form provider for getting the variform
	 * @param inVariformId the string identifying the variform id of the variform. Must not be null
	 * @param inSubFormProvider the form provider to be searched for the variform definition
	 * @param inMessageCollector the message collector for this request
	 * @return the variform element, or null if it is not found
	 */
	@Nullable
	public static Element getUnreconciledVariformElement(@NotNull RequestContext inRequestContext, @NotNull String inVariformId, 
			                                             @Nullable FormProvider inSubFormProvider, @NotNull MessageCollector inMessageCollector){
		Variform variform = getUnreconciledVariform(inRequestContext, inVariformId, inSubFormProvider, inMessageCollector);
		
		if(variform != null) {
			return getVariformElement(variform);
		}
		
		return null;
	}
	
	/**
	 * Returns the &lt;actions&gt; DOM Element belonging to the given variform id (if one exists).
	 * Note that this cloned element is disconnected from the &lt;variform&gt; element and therefore its 
	 * parent is null (i.e. that actions element is no longer tied to the selected &lt;variform&gt; element).
	 * 
	 * @param inRequestContext used to get the FormProvider for looking up the source variform
	 * @param inVariformId the variform id used to get the &lt;actions&gt; (if one exists)
	 * @return the &lt;actions&gt; DOM element. Note that it has no parent element.
	 */
	@Nullable
	public static Element getActionsElementBelongingToVariformId(@NotNull RequestContext inRequestContext, @NotNull String inVariformId) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		Variform variform = formProvider.findSourceVariform(inVariformId);
		
		if(!(variform instanceof IXmlSource)) {
			LOGGER.info("Can't get the XML definition for (variformId=" + inVariformId + ").");
			return null;
		}
		
		// The view's root element is a child of the <variform> element, and <actions> is a sibling
		// of that root. Going up one level is therefore needed to find it.
		Element variformElement = ((IXmlSource)variform).getRootElement().getParentElement();
		
		if(variformElement == null) {
			LOGGER.info("Can't get the <variform> XML definition for (variformId=" + inVariformId + ").");
			return null;
		}
		
		Element actionsElement = variformElement.getChild("actions");
		
		if(actionsElement == null) {
			LOGGER.info("Can't get the <actions> element from the <variform> belonging to (variformId=" + inVariformId + ").");
			return null;
		}
		
		// A clone is returned so that callers can change or attach the element without touching
		// the source definition. The clone has no parent.
		return (Element)actionsElement.clone();
	}
	
	/**
	 * Returns true if entity scope is supported for user level scope.
	 * @param inRequestContext the context whose user context is checked
	 * @param inMessageCollector
	 * @return true if user scope is supported
	 */
	public static boolean isUserScopeSupportedForEdit(@NotNull RequestContext inRequestContext,
													  @NotNull MessageCollector inMessageCollector) {
		// The facade is looked up by bean name on every call.
		IScopedEntityBizFacade scopedEntityFacade = (IScopedEntityBizFacade)PortalApplicationContext.getBean("scopedEntityBizFacade");
		return scopedEntityFacade.isUserScopeSupported(inRequestContext.getUserContext(), inMessageCollector);
	}
	
	/**
	 * Returns the property keys for the "label" attributes of the &lt;column&gt; elements of the given variform.
	 * The key is the column's "fieldId" attribute value as a {@link MetafieldId}, and the value is the property key
	 * for the column's label. If the label differs from the system definition, it is wrapped in a
	 * {@link HardCodedResourceKey} (unless the label itself is an available property key).
	 * 
	 * @param inRequestContext the current user session's context
	 * @param inVariformId the variform/view id
	 * @return a non-null Map of column fieldId to property key for its label (e.g. "variform.*View.column.fieldId[eqClass].label")
	 */
	@NotNull
	public static Map<MetafieldId, PropertyKey> getPropertyKeysForAlternateTableColumnLabels(@NotNull RequestContext inRequestContext, @NotNull String inVariformId) {
		Map<MetafieldId, PropertyKey> alternateLabels = new HashMap<MetafieldId, PropertyKey>();
		FormProvider formProvider = inRequestContext.getFormProvider();
		// Only the request context's own provider is asked, since no sub provider is passed.
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		// Without the helper, no label can be judged custom, so an empty map is returned.
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the column has a custom label.");
			return alternateLabels;
		}
		
		// Get the system view definition
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		Element systemElement = VariformUtils.getVariformElement(systemVariform);
		
		// Get the current variform
		MessageCollector messageCollector = new MessageCollectorImpl();
		// The current definition is looked up through the current presentation request context,
		// not inRequestContext. Lookup errors stay in this local collector and are not reported.
		Element currentElement = VariformUtils.getVariformElement(inVariformId, null, messageCollector);
		
		try {
			// Get a list of all of the <column> elements with a "label" attribute.
			XPath columnsWithLabels = XPath.newInstance("column[@label]");
			
			// Get the <column> elements from each variform
			List<Element> systemColumnsWithLabels = columnsWithLabels.selectNodes(systemElement);
			List<Element> currentColumnsWithLabels = columnsWithLabels.selectNodes(currentElement);
			
			for (Element currentColumn : currentColumnsWithLabels) {
				boolean wasOverwritten = false;
				
				// Get the fieldId for this <column>
				String currentColumnFieldId = currentColumn.getAttributeValue("fieldId");
				
				// Get the current column's label attribute
				String label = currentColumn.getAttributeValue("label");
				// For example, view id "X" and fieldId "eqClass" give the path
				// "variform.X.column.fieldId[eqClass].label".
				String variformPathToElement = "variform." + inVariformId + ".column.fieldId[" + currentColumnFieldId + "].label";
				
				// Determine whether the <column> "label" attribute differs from the system definition
				for (Element systemColumn : systemColumnsWithLabels) {
					String systemColumnFieldId = systemColumn.getAttributeValue("fieldId");
					String systemLabel = systemColumn.getAttributeValue("label");
					
					// A current column with no labelled system counterpart keeps wasOverwritten
					// false. Its key therefore falls back to the path key when that key is
					// available.
					if(!StringUtils.equals(systemColumnFieldId, currentColumnFieldId)) {
						// The "fieldId" did not match, so try the next one.
						continue;
					}
					
					if(!StringUtils.equals(label, systemLabel)) {
						wasOverwritten = true;
					}
					
					// Only the first column with a matching "fieldId" is compared
					break;
				}
				
				PropertyKey propertyKey = getPropertyKeyFromAttributeValueOrVariformPathToElement(
					inRequestContext, label, variformPathToElement, wasOverwritten);
				
				// Convert the fieldId to a MetafieldId
				MetafieldId metafieldId = MetafieldIdFactory.valueOf(currentColumnFieldId);
				// If two current columns share a fieldId, the later one replaces the earlier one
				// in the map.
				alternateLabels.put(metafieldId, propertyKey);
			}
		} catch (JDOMException inException) {
			LOGGER.error("Could not initialize an XPath object so there is no way to get the <column> label attribute to localize.");
		}
		
		return alternateLabels;
	}
	
	/**
	 * Returns a PropertyKey for the title of the given variform. If the current title is an available property key,
	 * that key is returned. If the title differs from the system definition, a {@link HardCodedResourceKey} with
	 * the current title is returned. Otherwise, the "variform.&lt;variformId&gt;.title" key is returned if it is available.
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inCurrentTitle the current, potentially user-modified, title or property key
	 * @return a property key to be used to localize the title
	 */
	@NotNull
	public static PropertyKey getPropertyKeyForTitle(@NotNull RequestContext inRequestContext, 
	                                                 @NotNull String inVariformId,
	                                                 @Nullable String inCurrentTitle) {
		String variformTitlePath = "variform." + inVariformId + ".title";
		// A custom title is used as plain text only when it is not itself an available property
		// key.
		boolean isTitleCustom = isTitleCustom(inRequestContext, inVariformId, inCurrentTitle);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inCurrentTitle, variformTitlePath, isTitleCustom);
	}
	
	/**
	 * Returns a property key to be used to localize the given gadget chart title.
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inChartType
	 * @param inCurrentTitle the current, potentially user-modified, title or property key
	 * @return a property key to be used to localize the title
	 * @see #getPropertyKeyFromAttributeValueOrVariformPathToElement(RequestContext, String, String, boolean)
	 */
	public static PropertyKey getPropertyKeyForGadgetChartTitle(@NotNull RequestContext inRequestContext, 
											@NotNull String inVariformId,
											@NotNull String inChartType,
											@Nullable String inCurrentTitle) {
		// For example, view "G" and chart type "pie" give "variform.G.pie.title".
		String variformTitlePath = "variform." + inVariformId + "." + inChartType + ".title";
		boolean isTitleCustom = isGadgetChartTitleCustom(inRequestContext, inVariformId, inChartType, inCurrentTitle);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
								inRequestContext, inCurrentTitle, variformTitlePath, isTitleCustom);
	}
	
	/**
	 * Returns a property key to be used to localize the given gadget description.
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inCurrentDescription the current, potentially user-modified, description or property key
	 * @return a property key to be used to localize the description
	 * @see #getPropertyKeyFromAttributeValueOrVariformPathToElement(RequestContext, String, String, boolean)
	 */
	public static PropertyKey getPropertyKeyForGadgetDescription(@NotNull RequestContext inRequestContext, 
			@NotNull String inVariformId,
			@Nullable String inCurrentDescription) {
		String varifromDescriptionPath = "variform." + inVariformId + ".description";
		boolean isDescriptionCustom = isGadgetDescriptionCustom(inRequestContext, inVariformId, inCurrentDescription);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, 
		    inCurrentDescription, 
		    varifromDescriptionPath, 
		    isDescriptionCustom);
	}
	
	/**
	 * Returns a property key to be used to localize the given gadget group.
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inCurrentGroup the current, potentially user-modified, group or property key
	 * @return a property key to be used to localize the group
	 * @see #getPropertyKeyFromAttributeValueOrVariformPathToElement(RequestContext, String, String, boolean)
	 */
	public static PropertyKey getPropertyKeyForGadgetGroup(@NotNull RequestContext inRequestContext, 
			@NotNull String inVariformId,
			@Nullable String inCurrentGroup) {
		String varifromGroupPath = "variform." + inVariformId + ".group";
		boolean isGroupCustom = isGadgetGroupCustom(inRequestContext, inVariformId, inCurrentGroup);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, 
		    inCurrentGroup, 
		    varifromGroupPath, 
		    isGroupCustom);
	}
	
	/**
	 * Returns a property key to be used to localize the given gadget name, which is stored as the gadget's title.
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inCurrentName the current, potentially user-modified, name or property key
	 * @return a property key to be used to localize the name
	 * @see #getPropertyKeyFromAttributeValueOrVariformPathToElement(RequestContext, String, String, boolean)
	 */
	public static PropertyKey getPropertyKeyForGadgetName(@NotNull RequestContext inRequestContext, 
			@NotNull String inVariformId,
			@Nullable String inCurrentName) {
		// A gadget's name is stored as its title, so it shares the title path and the title check.
		String varifromNamePath = "variform." + inVariformId + ".title";
		boolean isNameCustom = isTitleCustom(inRequestContext, inVariformId, inCurrentName);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, 
		    inCurrentName, 
		    varifromNamePath, 
		    isNameCustom);
	}
	
	/**
	 * Returns a PropertyKey for the "label" attribute value of the given &lt;menu&gt; &lt;menuItem&gt;.
	 * If the label differs from the system definition, a {@link HardCodedResourceKey} with
	 * the current label is returned (unless the label itself is an available property key).
	 * 
	 * @param inRequestContext
	 * @param inMenuItem the menu item whose label is localized
	 * @param inVariformId
	 * @return a property key to be used to localize the label
	 */
	@NotNull
	public static PropertyKey getPropertyKeyForMenuItemLabel(@NotNull RequestContext inRequestContext, 
	                                                         @NotNull MenuItem inMenuItem,
	                                                         @NotNull String inVariformId) {
		// For example, category "c" and action "a" on view "V" give
		// "variform.V.menu[c].menuItem.userActionId[a].label".
		String variformMenuPath = "variform." + inVariformId + ".menu[" + inMenuItem.getCategory() + "].menuItem.userActionId[" + inMenuItem.getActionId() + "].label";
		boolean isLabelCustom = isMenuItemLabelCustom(inRequestContext, inMenuItem, inVariformId);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inMenuItem.getLabel(), variformMenuPath, isLabelCustom);
	}
	
	
	/**
	 * Given an {@link IInspectorVariform} id and the id of a variform included in its &lt;inspections&gt;,
	 * this method will return the {@link PropertyKey} for the corresponding &lt;include&gt; label,
	 * or a {@link HardCodedResourceKey} if the label has been modified from the system definition.
	 * 
	 * @param inRequestContext contains the current user's information
	 * @param inInspectorVariformId the {@link IInspectorVariform} to get the &lt;include&gt; from
	 * @param inInspectionVariformId the id of the variform in the &lt;include&gt;
	 * @param inCurrentLabel the current, potentially user-modified, label or property key
	 * @return the property key or hardcoded value to be used to localize the label
	 */
	public static PropertyKey getProopertyKeyForInspectionLabelBelongingToInspector(@NotNull RequestContext inRequestContext,
	                                                                                @NotNull String inInspectorVariformId,
	                                                                                @NotNull String inInspectionVariformId,
	                                                                                @Nullable String inCurrentLabel) {
		// The default path to the property key (if no hard coded value is in place)
		String variformInspectionPath = "variform." + inInspectorVariformId + ".inspection.include.variformId[" + inInspectionVariformId + "].label";
		boolean isCustomLabel = isInspectorsInspectionLabelCustom(inRequestContext, inInspectorVariformId, inInspectionVariformId, inCurrentLabel);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inCurrentLabel, variformInspectionPath, isCustomLabel);
	}
	
	/**
	 * Given an {@link IInspectorVariform} id and the id of a variform included in its &lt;header&gt;,
	 * this method will return the {@link PropertyKey} for the corresponding &lt;include&gt; element's "title"
	 * attribute, or a {@link HardCodedResourceKey} if the title has been modified from the system definition.
	 * 
	 * @param inRequestContext contains the current user's information
	 * @param inInspectorVariformId the {@link IInspectorVariform} to get the &lt;header&gt; &lt;include&gt; from
	 * @param inHeaderViewVariformId the id of the variform in the &lt;header&gt; &lt;include&gt;
	 * @param inCurrentTitle the current, potentially user-modified, title or property key
	 * @return the property key or hardcoded value to be used to localize the title
	 */
	public static PropertyKey getProopertyKeyForHeaderViewTitleBelongingToInspector(@NotNull RequestContext inRequestContext,
	                                                                                @NotNull String inInspectorVariformId,
	                                                                                @NotNull String inHeaderViewVariformId,
	                                                                                @Nullable String inCurrentTitle) {
		// The default path to the property key (if no hard coded value is in place)
		String variformHeaderViewPath = "variform." + inInspectorVariformId + ".header.include.variformId[" + inHeaderViewVariformId + "].title";
		boolean isCustomLabel = isInspectorsHeaderViewTitleCustom(inRequestContext, inInspectorVariformId, inHeaderViewVariformId, inCurrentTitle);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inCurrentTitle, variformHeaderViewPath, isCustomLabel);
	}
	
	/**
	 * Returns a PropertyKey for the "label" attribute value of the &lt;toolbar&gt; &lt;button&gt; element with the
	 * given user action id. If the label differs from the system definition, a {@link HardCodedResourceKey} with
	 * the current label is returned (unless the label itself is an available property key).
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inToolbarCategory the toolbar category (optional, "default" if null)
	 * @param inButtonUserActionId the userActionId used to identify the <button> element
	 * @param inCurrentLabel the current label value used by the <button> element
	 * @return a property key to be used to localize the label
	 */
	@NotNull
	public static PropertyKey getPropertyKeyForToolbarButtonLabel(@NotNull RequestContext inRequestContext,
	                                                              @NotNull String inVariformId,
	                                                              @Nullable String inToolbarCategory,
	                                                              @NotNull String inButtonUserActionId, 
	                                                              @Nullable String inCurrentLabel) {
		// Null means the default toolbar. "default" is also what the custom check treats as a
		// toolbar without a category, so both sides stay consistent.
		if(inToolbarCategory == null) {
			inToolbarCategory = "default";
		}
		
		// The default path to the property key
		String variformInspectionPath = "variform." + inVariformId + ".toolbar[" + inToolbarCategory + "].button.userActionId[" + inButtonUserActionId + "].label";
		boolean isCustomLabel = isToolbarButtonLabelCustom(inRequestContext, inVariformId, inToolbarCategory, inButtonUserActionId, inCurrentLabel);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inCurrentLabel, variformInspectionPath, isCustomLabel);
	}
	
	/**
	 * Returns a PropertyKey for the "tooltip" attribute value of the &lt;toolbar&gt; &lt;button&gt; element with the
	 * given user action id. If the tooltip differs from the system definition, a {@link HardCodedResourceKey} with
	 * the current tooltip is returned (unless the tooltip itself is an available property key).
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inToolbarCategory the toolbar category (optional, "default" if null)
	 * @param inButtonUserActionId the userActionId used to identify the <button> element
	 * @param inCurrentTooltip the current tooltip value (optional)
	 * @return a property key to be used to localize the tooltip
	 */
	@NotNull
	public static PropertyKey getPropertyKeyForToolbarButtonTooltip(@NotNull RequestContext inRequestContext,
	                                                                @NotNull String inVariformId,
	                                                                @Nullable String inToolbarCategory,
	                                                                @NotNull String inButtonUserActionId, 
	                                                                @Nullable String inCurrentTooltip) {
		if(inToolbarCategory == null) {
			inToolbarCategory = "default";
		}
		
		// The default path to the property key
		String variformInspectionPath = "variform." + inVariformId + ".toolbar[" + inToolbarCategory + "].button.userActionId[" + inButtonUserActionId + "].tooltip";
		boolean isCustomTooltip = isToolbarButtonTooltipCustom(inRequestContext, inVariformId, inToolbarCategory, inButtonUserActionId, inCurrentTooltip);
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inCurrentTooltip, variformInspectionPath, isCustomTooltip);
	}
	
	/**
	 * Returns a PropertyKey for the label of the tab at the given property key path. If the label differs from
	 * the system definition, a {@link HardCodedResourceKey} with the current label is returned (unless the label
	 * itself is an available property key). The path gets a ".label" suffix if it does not have one.
	 * 
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inPropertyKeyPath the property key path of the tab label
	 * @param inCurrentLabel the current label value
	 * @return a property key to be used to localize the label
	 */
	public static PropertyKey getPropertyKeyForTabLabel(@NotNull RequestContext inRequestContext, 
	                                                    @NotNull String inVariformId,
	                                                    @NotNull String inPropertyKeyPath,
	                                                    @NotNull String inCurrentLabel) {
		// The check is made before ".label" is appended. isTabLabelCustom strips a trailing
		// ".label" itself, so it accepts the path either way.
		boolean isCustomLabel = isTabLabelCustom(inRequestContext, inVariformId, inPropertyKeyPath);
		
		// The path is normalised so that "...tab[x]" and "...tab[x].label" lead to the same
		// property key.
		if(!inPropertyKeyPath.endsWith(".label")) {
			inPropertyKeyPath = inPropertyKeyPath.concat(".label");
		}
		
		return getPropertyKeyFromAttributeValueOrVariformPathToElement(
		    inRequestContext, inCurrentLabel, inPropertyKeyPath, isCustomLabel);
	}
	
	/**
	 * Returns true if the given title differs from the &lt;title&gt; of the system definition of the variform,
	 * or if there is no system definition.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inVariformId the variform id to inspect
	 * @param inCurrentTitle the current, potentially user-modified, title or property key
	 * @return if the title is customized to something else
	 */
	public static boolean isTitleCustom(@NotNull RequestContext inRequestContext, 
	                                    @NotNull String inVariformId,
	                                    @Nullable String inCurrentTitle) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		// When the helper is missing, the title is reported as not custom, so callers fall back to
		// the variform path key.
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the title is custom.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		Element viewElement = VariformUtils.getVariformSourceRootElement(variformType, systemVariform);
		
		if (viewElement == null) {
			return true;
		}
		
		// The system title stays null if the system definition has no <title>
		String systemTitle = null;
		Element titleElement = viewElement.getChild("title");
		
		if(titleElement != null) {
			// getValue returns the text of all descendants, so an empty <title/> gives "" rather
			// than null. A null current title then counts as custom.
			systemTitle = titleElement.getValue();
		}
		
		// Only when both the system title and the current title are absent is the title not
		// custom.
		if(systemTitle == null && inCurrentTitle == null) {
			return false;
		}
		
		// If the titles don't match, the title was modified
		return !StringUtils.equals(systemTitle, inCurrentTitle);
	}

	/**
	 * Returns true if the given gadget chart title differs from the title of that chart in the system definition
	 * of the gadget, or if there is no system definition.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inVariformId the variform id to inspect
	 * @param inChartType the chart type whose title is checked
	 * @param inCurrentTitle the current, potentially user-modified, title or property key
	 * @return if the title is customized to something else
	 */
	public static boolean isGadgetChartTitleCustom(@NotNull RequestContext inRequestContext, 
											@NotNull String inVariformId,
											@NotNull String inChartType,
											@Nullable String inCurrentTitle) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the title is custom.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		Element viewElement = VariformUtils.getVariformSourceRootElement(variformType, systemVariform);
		
		if (viewElement == null) {
			return true;
		}
		
		// With no such chart in the system definition, a null current title is not custom. Any
		// other current title compares against null and so counts as custom.
		Element chart = viewElement.getChild(inChartType);
		if (chart == null && inCurrentTitle == null) {
			return false;
		}
		
		// The system title stays null if the system definition has no chart title
		String systemTitle = null;
		if (chart != null) {
			Element titleElement = chart.getChild("title");
			if (titleElement == null && inCurrentTitle == null) {
				return false;
			} else if (titleElement != null) {
				systemTitle = titleElement.getValue();
				if(systemTitle == null && inCurrentTitle == null ) {
					return false;
				}
			}
		}
		
		// If the titles don't match, the title was modified
		return !StringUtils.equals(systemTitle, inCurrentTitle);
	}
	
	/**
	 * Returns true if the given gadget description differs from the &lt;description&gt; of the system definition
	 * of the gadget, or if there is no system definition.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inVariformId the variform id to inspect
	 * @param inCurrentDescription the current, potentially user-modified, description or property key
	 * @return if the description is customized to something else
	 */
	public static boolean isGadgetDescriptionCustom(@NotNull RequestContext inRequestContext, 
											@NotNull String inVariformId,
											@Nullable String inCurrentDescription) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the gadget description is custom.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		Element viewElement = VariformUtils.getVariformSourceRootElement(variformType, systemVariform);
		
		if (viewElement == null) {
			return true;
		}
		
		// The system description stays null if the system definition has no <description>
		String systemDescription = null;
		Element descriptionElement = viewElement.getChild("description");
		
		if(descriptionElement != null) {
			systemDescription = descriptionElement.getValue();
		}
		
		if(systemDescription == null && inCurrentDescription == null) {
			return false;
		}
		
		// If the descriptions don't match, the description was modified
		return !StringUtils.equals(systemDescription, inCurrentDescription);
	}
	
	/**
	 * Returns true if the given gadget group differs from the "group" attribute of the system definition
	 * of the gadget, or if there is no system definition.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inVariformId the variform id to inspect
	 * @param inCurrentGroup the current, potentially user-modified, group or property key
	 * @return if the group is customized to something else
	 */
	public static boolean isGadgetGroupCustom(@NotNull RequestContext inRequestContext, 
											@NotNull String inVariformId,
											String inCurrentGroup) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the gadget group is custom.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		Element systemViewElement = VariformUtils.getVariformSourceRootElement(variformType, systemVariform);
		
		if (systemViewElement == null) {
			return true;
		}
		
		// Not custom if neither the system nor the current group is set
		String systemGroup = systemViewElement.getAttributeValue("group");
		
		if(systemGroup == null && inCurrentGroup == null) {
			return false;
		}
		
		// If the groups don't match, the group was modified
		return !StringUtils.equals(systemGroup, inCurrentGroup);
	}
	
	/**
	 * Returns true if the given menuItem's label differs from the label of the menu item with the same category
	 * and action id in the system definition, or if there is no such menu item.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inCurrentMenuItem the menuItem to be checked for modifications
	 * @param inVariformId the variform id to inspect
	 * @return if the label is customized to something else
	 */
	public static boolean isMenuItemLabelCustom(@NotNull RequestContext inRequestContext, @NotNull MenuItem inCurrentMenuItem, @NotNull String inVariformId) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the MenuItem has a custom label.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		// Only system views that expose menus can be compared. Any other view makes every menu
		// item label count as custom.
		if(systemVariform == null || !(systemVariform instanceof INavigationSource)) {
			// There is no system definition with menus to compare against.
			return true;
		}
		
		// Cycle through the <menu>s and store their MenuItems by category in a new Map.
		List<Element> unmergedMenus = ((INavigationSource)systemVariform).getMenus();
		Map<String, List<MenuItem>> systemMenus = new LinkedHashMap<String, List<MenuItem>>();
		
		for (Element menu : unmergedMenus) {
			// Menus without a category are kept under a null key, which LinkedHashMap allows.
			// Several menus with the same category are merged into one list.
			String category = menu.getAttributeValue("category");
			List<MenuItem> menuItems = null;
			
			// If this category has already been set, merge the menuItems
			if(systemMenus.containsKey(category)) {
				menuItems = systemMenus.get(category);
			}
			// Create a new list for the menuItems
			else {
				menuItems = new ArrayList<MenuItem>();
			}
			
			// Wrap each <menuItem> in a Java MenuItem object
			List<Element> menuItemElements = menu.getChildren("menuItem");
			
			for(Element menuItemElement : menuItemElements) {
				MenuItem item = new MenuItem(category, menuItemElement);
				
				// If the MenuItem has already been added to the collection, 
				// replace it with the new one
				if(menuItems.contains(item)) {
					int index = menuItems.indexOf(item);
					menuItems.set(index, item);
				}
				// Otherwise, just add the new <menuItem>
				else {
					menuItems.add(item);
				}
			}
			
			// Set the new category
			systemMenus.put(category, menuItems);
		}
		
		// Attempt to retrieve the list of system MenuItems with the same category as the inCurrentMenuItem
		List<MenuItem> systemMenuItems = systemMenus.get(inCurrentMenuItem.getCategory());
		
		if(systemMenuItems == null) {
			return true;
		}
		
		// Cycle through the system's default MenuItems and return the matching value.
		String systemLabelValue = null;
		for (MenuItem systemMenuItem : systemMenuItems) {
			// Only the first system item with the same action id in the category is compared.
			if(StringUtils.equals(inCurrentMenuItem.getActionId(), systemMenuItem.getActionId())) {
				systemLabelValue = systemMenuItem.getLabel();
				break;
			}
		}
		
		// No labelled MenuItem was found in the system definition.
		if(systemLabelValue == null) {
			return true;
		}
		
		// If the system's label value does not match the current label, the label has been modified.
		return !StringUtils.equals(systemLabelValue, inCurrentMenuItem.getLabel());
	}
	
	/**
	 * Returns true if the label of the given inspection differs from the label of its &lt;include&gt; in the
	 * &lt;inspections&gt; of the system inspector definition, or if it can't be found there.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inInspectorVariformId the id of an {@link IInspectorVariform} to check for modifications
	 * @param inInspectionVariformId the variform included in the {@link IInspectorVariform} inspections
	 * @param inCurrentLabel the label value to check modifications in
	 * @return true if the label for the inspection is modified from the defaults
	 */
	public static boolean isInspectorsInspectionLabelCustom(@NotNull RequestContext inRequestContext, 
	                                                        @NotNull String inInspectorVariformId,
	                                                        @NotNull String inInspectionVariformId,
	                                                        @Nullable String inCurrentLabel) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inInspectorVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the toolbar button has a custom label.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inInspectorVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		// The system definition is unwrapped as an inspector, whatever type the provider reported
		// for the id.
		Element inspectorElement = VariformUtils.getVariformSourceRootElement(VariformTypeEnum.INSPECTOR, systemVariform);
		
		if (inspectorElement == null) {
			return true;
		}
		
		// Cycle through the <inspections> children to find the <include> of the given inspection variform id
		Element inspectionsElement = inspectorElement.getChild("inspections");
		
		if(inspectionsElement == null) {
			// Can't get the <inspections> element.
			return true;
		}
		
		// Look for the <include> element with the given variformId
		for (Element includeElement : (List<Element>) inspectionsElement.getChildren()) {
			// Compare the variform id
			String includeVariformId = includeElement.getAttributeValue("variformId");
			
			// StringUtils.equals also matches a child without a "variformId" when the given id is
			// null.
			if(!StringUtils.equals(inInspectionVariformId, includeVariformId)) {
				continue;
			}
			
			// Both values are null, so no label is set.
			String systemLabel = includeElement.getAttributeValue("label");
			if(systemLabel == null && inCurrentLabel == null) {
				return false;
			}
			
			// If the strings match, then the system label is not modified.
			return !StringUtils.equals(systemLabel, inCurrentLabel);
		}
		
		// The include couldn't be found, so the label has been modified.
		return true;
	}
	
	/**
	 * Returns true if the given title differs from the "title" attribute of the &lt;header&gt; &lt;include&gt;
	 * with the given variformId in the system inspector definition, or if it can't be found there.
	 * 
	 * @param inRequestContext
	 * @param inInspectorVariformId
	 * @param inHeaderViewVariformId the "variformId" attribute of the &lt;include&gt; to search for
	 * @param inCurrentTitle
	 * @return true if the header view title is modified from the defaults
	 */
	public static boolean isInspectorsHeaderViewTitleCustom(@NotNull RequestContext inRequestContext, 
	                                                        @NotNull String inInspectorVariformId,
	                                                        @NotNull String inHeaderViewVariformId,
	                                                        @Nullable String inCurrentTitle) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inInspectorVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the header view has a custom title.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inInspectorVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		// Get the root element of the system inspector definition
		Element inspectorElement = VariformUtils.getVariformSourceRootElement(VariformTypeEnum.INSPECTOR, systemVariform);
		
		if(inspectorElement == null) {
			return true;
		}
		
		Element headerElement = inspectorElement.getChild("header");
		
		// No header? Return true
		if(headerElement == null) {
			return true;
		}
		
		try {
			// Get the header include element with the specified variformId
			XPath headerViewWithVariformId = XPath.newInstance("include[@variformId=$variformId]");
			// Binding the id as an XPath variable keeps quotes or other characters in it from
			// changing the expression.
			headerViewWithVariformId.setVariable("variformId", inHeaderViewVariformId);
			// Only the first <include> with this variformId directly under <header> is compared.
			Element includeElement = (Element)headerViewWithVariformId.selectSingleNode(headerElement);
			
			// The specified <include> element doesn't exist, so just return true.
			if(includeElement == null) {
				return true;
			}
			
			// The header view title may be null
			String systemHeaderViewTitle = includeElement.getAttributeValue("title");
			
			// Both values are null, so no title is set, so it's not custom.
			if(systemHeaderViewTitle == null && inCurrentTitle == null) {
				return false;
			}
			
			// If either is non-null, but they are not equal, then the values were changed.
			return !StringUtils.equals(systemHeaderViewTitle, inCurrentTitle);
		} catch (JDOMException inException) {
			LOGGER.error("Could not initialize an XPath object so there is no way to see if the header view title is custom.");
			return false;
		}
	}
	
	/**
	 * Returns true if the given label differs from the "label" attribute of the &lt;toolbar&gt; &lt;button&gt;
	 * with the given userActionId in the system definition, or if it can't be found there.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inVariformId the variform id to inspect
	 * @param inToolbarCategory the category of the toolbar ("default" matches a toolbar without category)
	 * @param inButtonUserActionId the userActionId of the button
	 * @param inCurrentLabel the label to check for modifications
	 * @return true if the button label is different from the system definition
	 */
	public static boolean isToolbarButtonLabelCustom(@NotNull RequestContext inRequestContext,
	                                                 @NotNull String inVariformId,
	                                                 @NotNull String inToolbarCategory,
	                                                 @NotNull String inButtonUserActionId, 
	                                                 @Nullable String inCurrentLabel) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the toolbar button has a custom label.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		// Get the root element of the system definition
		Element viewElement = VariformUtils.getVariformSourceRootElement(VariformTypeEnum.INSPECTOR, systemVariform);
		
		if (viewElement == null) {
			return true;
		}
		
		List<Element> toolbarElements = viewElement.getChildren("toolbar");
		
		// No <toolbars>? Return true
		if(toolbarElements == null) {
			return true;
		}
		
		Element toolbarElement = null;
		
		// Look for the <toolbar> element with the given toolbarCategory
		for (Element toolbar : toolbarElements) {
			String category = toolbar.getAttributeValue("category");
			
			// A toolbar without category is the default toolbar
			if(category == null && StringUtils.equals("default", inToolbarCategory)) {
				toolbarElement = toolbar;
				break;
			}
			// The category values matched, so use this <toolbar>
			else if (category != null && StringUtils.equals(category, inToolbarCategory)) {
				toolbarElement = toolbar;
				
				// Note: don't break. A later matching <toolbar> replaces this one.
			}
		}
		
		// No <toolbar> element was found, so return true
		if(toolbarElement == null) {
			return true;
		}
		
		try {
			// Get the button element with the specified userActionId
			XPath buttonWithUserActionid = XPath.newInstance("button[@userActionId=$userActionId]");
			// The action id is bound as a variable rather than spliced into the expression text.
			buttonWithUserActionid.setVariable("userActionId", inButtonUserActionId);
			// Only the first matching <button> directly under the chosen toolbar is compared.
			Element buttonElement = (Element)buttonWithUserActionid.selectSingleNode(toolbarElement);
			
			// The specified <button> element doesn't exist, so just return true.
			if(buttonElement == null) {
				return true;
			}
			
			// Get the system button's label
			String systemButtonLabel = buttonElement.getAttributeValue("label");
			
			// Both values are null, so no label is set, so it's not custom.
			if(systemButtonLabel == null && inCurrentLabel == null) {
				return false;
			}
			
			// If either is non-null, but they are not equal, then the values were changed.
			return !StringUtils.equals(systemButtonLabel, inCurrentLabel);
		} catch (JDOMException inException) {
			LOGGER.error("Could not initialize an XPath object so there is no way to see if the buton label is custom.");
			return false;
		}
	}
	
	/**
	 * Returns true if the given tooltip differs from the "tooltip" attribute of the &lt;toolbar&gt; &lt;button&gt;
	 * with the given userActionId in the system definition, or if it can't be found there.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inVariformId the variform id to inspect
	 * @param inToolbarCategory the category of the toolbar ("default" matches a toolbar without category)
	 * @param inButtonUserActionId the userActionId of the button
	 * @param inCurrentTooltip the tooltip to check for modifications
	 * @return true if the button tooltip is different from the system definition
	 */
	public static boolean isToolbarButtonTooltipCustom(@NotNull RequestContext inRequestContext,
	                                                 @NotNull String inVariformId,
	                                                 @NotNull String inToolbarCategory,
	                                                 @NotNull String inButtonUserActionId, 
	                                                 @Nullable String inCurrentTooltip) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the toolbar button has a custom tooltip.");
			return false;
		}
		
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		
		if(systemVariform == null) {
			// There is no system definition, so the view is custom.
			return true;
		}
		
		// Get the root element of the system definition
		Element viewElement = VariformUtils.getVariformSourceRootElement(VariformTypeEnum.INSPECTOR, systemVariform);
		
		if (viewElement == null) {
			return true;
		}
		
		List<Element> toolbarElements = viewElement.getChildren("toolbar");
		
		// No <toolbars>? Return true
		if(toolbarElements == null) {
			return true;
		}
		
		Element toolbarElement = null;
		
		// Look for the <toolbar> element with the given toolbarCategory
		for (Element toolbar : toolbarElements) {
			String category = toolbar.getAttributeValue("category");
			
			// A toolbar without category is the default toolbar
			if(category == null && StringUtils.equals("default", inToolbarCategory)) {
				toolbarElement = toolbar;
				break;
			}
			// The category values matched, so use this <toolbar>
			else if (category != null && StringUtils.equals(category, inToolbarCategory)) {
				toolbarElement = toolbar;
				
				// Note: don't break. A later matching <toolbar> replaces this one.
			}
		}
		
		// No <toolbar> element was found, so return true
		if(toolbarElement == null) {
			return true;
		}
		
		try {
			// Get the button element with the specified userActionId
			XPath buttonWithUserActionid = XPath.newInstance("button[@userActionId=$userActionId]");
			buttonWithUserActionid.setVariable("userActionId", inButtonUserActionId);
			Element buttonElement = (Element)buttonWithUserActionid.selectSingleNode(toolbarElement);
			
			// The specified <button> element doesn't exist, so just return true.
			if(buttonElement == null) {
				return true;
			}
			
			// Get the system button's tooltip
			String systemButtonTooltip = buttonElement.getAttributeValue("tooltip");
			
			// Both values are null, so no tooltip is set, so it's not custom.
			if(systemButtonTooltip == null && inCurrentTooltip == null) {
				return false;
			}
			
			// If either is non-null, but they are not equal, then the values were changed.
			return !StringUtils.equals(systemButtonTooltip, inCurrentTooltip);
		} catch (JDOMException inException) {
			LOGGER.error("Could not initialize an XPath object so there is no way to see if the buton tooltip is custom.");
			return false;
		}
	}
	
	/**
	 * Returns true if the label of the &lt;item&gt; with the given fieldId differs between the system definition
	 * and the current variform.
	 * 
	 * @param inRequestContext used to look up the variform and its system definition
	 * @param inFieldId the variform's item fieldId attribute
	 * @param inVariformId the variform id to inspect
	 * @return true if the item's label is customized to something else
	 */
	public static boolean isItemLabelCustom(@NotNull RequestContext inRequestContext, @NotNull String inFieldId, @NotNull String inVariformId) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the item has a custom label.");
			return false;
		}
		
		// Get the system view definition
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		Element systemVariformElement = VariformUtils.getVariformElement(systemVariform);
		
		// Get the current variform
		MessageCollector messageCollector = new MessageCollectorImpl();
		// The current variform is fetched through getVariform, which for forms and tables returns
		// the reconciled view. Labels inherited through "extends" therefore take part in the
		// comparison.
		Variform currentVariform = VariformUtils.getVariform(inVariformId, null, messageCollector);
		Element currentVariformElement = VariformUtils.getVariformElement(currentVariform);
		
		// Without a system definition, the item is custom exactly when the current view has an
		// <item> with this fieldId and a "label".
		if (systemVariformElement == null) {
			// Return false if neither the system element nor the current variform element exists.
			if(currentVariformElement == null) {
				return false;
			}
			
			// Without a system definition, any <item> with a label is treated as custom.
			try {
				// Get the <item> element with the specified fieldId and a "label"
				XPath itemWithLabel = XPath.newInstance("item[@fieldId=$fieldId and @label]");
				itemWithLabel.setVariable("fieldId", inFieldId);
				Element itemElement = (Element)itemWithLabel.selectSingleNode(currentVariformElement);
				
				return itemElement != null;
			} catch (JDOMException inException) {
				LOGGER.error("Could not initialize an XPath object so there is no way to see if the item label is custom.");
				return false;
			}
		} else {
			try {
				// Get the <item> element with the specified fieldId and a "label"
				XPath itemWithLabel = XPath.newInstance("item[@fieldId=$fieldId and @label]");
				itemWithLabel.setVariable("fieldId", inFieldId);
				Element systemItemElement = (Element)itemWithLabel.selectSingleNode(systemVariformElement);
				Element currentItemElement = (Element)itemWithLabel.selectSingleNode(currentVariformElement);
				
				// Neither version has a labelled <item>
				if(systemItemElement == null && currentItemElement == null) {
					return false;
				}
				// Only the current version has a labelled <item>, so it is completely custom.
				else if(systemItemElement == null) {
					return true;
				}
				// Only the system version has a labelled <item>, so it was changed from the default value.
				else if(currentItemElement == null) {
					return true;
				}
				
				// Both versions have a labelled <item>, so compare the labels.
				String systemLabelAttributeValue 	= systemItemElement.getAttributeValue("label");
				String currentLabelAttributeValue 	= currentItemElement.getAttributeValue("label");
				
				return !StringUtils.equals(systemLabelAttributeValue, currentLabelAttributeValue);
			} catch (JDOMException inException) {
				LOGGER.error("Could not initialize an XPath object so there is no way to see if the item label is custom.");
				return false;
			}
		}
	}
	
	/**
	 * Returns true if the "title" attribute of the panel at the given property key path differs between the
	 * system definition and the current variform. The part of the path after the variform id is converted
	 * into an XPath expression (e.g. "variform.&lt;variformId&gt;.group[a].group[b].title" selects "group[a]/group[b]").
	 * 
	 * @param inRequestContext
	 * @param inVariformId the variform to compare against
	 * @param inVariformPathToTitle the property key path of the title
	 * @return true if the current title exists but the system title doesn't, or if both exist and differ
	 */
	public static final boolean isPanelTitleCustom(@NotNull RequestContext inRequestContext, @NotNull String inVariformId, @NotNull String inVariformPathToTitle) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the panel has a custom title.");
			return false;
		}
		
		// Get the system view definition
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		Element systemVariformElement = VariformUtils.getVariformElement(systemVariform);
		
		// Get the current variform
		MessageCollector messageCollector = new MessageCollectorImpl();
		Variform currentVariform = VariformUtils.getVariform(inVariformId, null, messageCollector);
		Element currentVariformElement = VariformUtils.getVariformElement(currentVariform);
		
		// Strip everything up to and including the variform id and the dot after it
		int offset = inVariformPathToTitle.indexOf(inVariformId) + (inVariformId.length() + 1);
		String pathToPanel = inVariformPathToTitle.substring(offset);
		final String endTitleFragment = ".title";
		
		// Drop the trailing ".title" so that the path points to the panel element
		if(pathToPanel.endsWith(endTitleFragment)) {
			// Removing the suffix makes the path select the panel element itself, whose "title"
			// attribute is then read.
			pathToPanel = pathToPanel.substring(0, pathToPanel.length() - endTitleFragment.length());
		}
		
		// Convert to the XPath expression
		pathToPanel = convertVariformPropertyKeyPathToXPathExpression(pathToPanel); 
		
		try {
			// Get the panel element at "pathToPanel"
			XPath xpath = XPath.newInstance(pathToPanel);
			// The same relative expression is evaluated against both the system root and the
			// current root, so both sides look at the same position.
			Element systemElement = (Element)xpath.selectSingleNode(systemVariformElement);
			Element currentElement = (Element)xpath.selectSingleNode(currentVariformElement);
			
			// Get the system "title" and the current "title"
			String systemTitle = null;
			String currentTitle = null;
			
			if(systemElement != null) {
				systemTitle = systemElement.getAttributeValue("title");
			}
			if(currentElement != null) {
				currentTitle = currentElement.getAttributeValue("title");
			}
			
			// A title that only exists in the current variform is custom; no system title means not custom otherwise.
			if(currentTitle != null && systemTitle == null) {
				return true;
			} else if (systemTitle == null) {
				return false;
			}
			
			return !StringUtils.equals(systemTitle, currentTitle);
		} catch (JDOMException inException) {
			LOGGER.error("Could not initialize an XPath object so there is no way to see if the panel has a custom title.");
			return false;
		}
	}
	
	/**
	 * Returns true if the "label" attribute of the tab at the given property key path differs between the
	 * system definition and the current variform. The part of the path after the variform id is converted
	 * into an XPath expression (e.g. "variform.&lt;variformId&gt;.tabs.tab[a].label" selects "tabs/tab[a]").
	 * 
	 * @param inRequestContext
	 * @param inVariformId the variform to compare against
	 * @param inVariformPathToLabel the property key path of the label
	 * @return true if the current label exists but the system label doesn't, or if both exist and differ
	 * @see #isPanelTitleCustom(RequestContext, String, String)
	 */
	public static final boolean isTabLabelCustom(@NotNull RequestContext inRequestContext, @NotNull String inVariformId, @NotNull String inVariformPathToLabel) {
		FormProvider formProvider = inRequestContext.getFormProvider();
		VariformTypeEnum variformType = formProvider.getVariformType(inRequestContext, inVariformId, null);
		IDbBackedVariformFormHelper databaseBackedFormHelper = (IDbBackedVariformFormHelper)inRequestContext.getBean("dbBackedVariformHelper");
		
		if(databaseBackedFormHelper == null) {
			LOGGER.error("Unable to get the DbBackedVariformFormHelper, so there is no way to determine if the tab has a custom label.");
			return false;
		}
		
		// Get the system view definition
		Variform systemVariform = databaseBackedFormHelper.getSystemVariformDefinition(variformType, inVariformId);
		Element systemVariformElement = VariformUtils.getVariformElement(systemVariform);
		
		// Get the current variform
		MessageCollector messageCollector = new MessageCollectorImpl();
		Variform currentVariform = VariformUtils.getVariform(inVariformId, null, messageCollector);
		Element currentVariformElement = VariformUtils.getVariformElement(currentVariform);
		
		// Strip everything up to and including the variform id and the dot after it
		int offset = inVariformPathToLabel.indexOf(inVariformId) + (inVariformId.length() + 1);
		String pathToTab = inVariformPathToLabel.substring(offset);
		final String endLabelFragment = ".label";
		
		// Drop the trailing ".label" so that the path points to the tab element
		if(pathToTab.endsWith(endLabelFragment)) {
			pathToTab = pathToTab.substring(0, pathToTab.length() - endLabelFragment.length());
		}
		
		// Convert to the XPath expression
		pathToTab = convertVariformPropertyKeyPathToXPathExpression(pathToTab); 
		
		try {
			// Get the tab element at "pathToTab"
			XPath xpath = XPath.newInstance(pathToTab);
			Element systemElement = (Element)xpath.selectSingleNode(systemVariformElement);
			Element currentElement = (Element)xpath.selectSingleNode(currentVariformElement);
			
			// Get the system label and the current label
			String systemTitle = null;
			String currentTitle = null;
			
			if(systemElement != null) {
				systemTitle = systemElement.getAttributeValue("label");
			}
			if(currentElement != null) {
				currentTitle = currentElement.getAttributeValue("label");
			}
			
			// A label that only exists in the current variform is custom; no system label means not custom otherwise.
			if(currentTitle != null && systemTitle == null) {
				return true;
			} else if (systemTitle == null) {
				return false;
			}
			
			return !StringUtils.equals(systemTitle, currentTitle);
		} catch (JDOMException inException) {
			LOGGER.error("Could not initialize an XPath object so there is no way to see if the tab label is custom.");
			return false;
		}
	}
	
	/**
	 * Returns a PropertyKey object based on either the given attribute value or the variform path to the element.
	 * If the attribute value is an available property key, it is returned. Otherwise, if the system value was
	 * modified, a {@link HardCodedResourceKey} of the attribute value is returned. Otherwise, the property key
	 * of the variform path is returned if it is available, and the attribute value's property key if not.
	 * 
	 * @param inRequestContext used to check for available messages
	 * @param inAttributeValue the attribute value from the variform element (a property key or plain text)
	 * @param inVariformPathToElement the property key path to the element containing the attribute value
	 * @param inSystemValueModified true if the attribute value differs from the system definition
	 * @return a non-null property key to be used to localize the value
	 */
	public static PropertyKey getPropertyKeyFromAttributeValueOrVariformPathToElement(@NotNull RequestContext inRequestContext, 
	                                                                              @Nullable String inAttributeValue,
	                                                                              @Nullable String inVariformPathToElement, 
	                                                                              boolean inSystemValueModified) {
		MessageTranslator translator = inRequestContext.getMessageTranslator();
		// The raw value is first tried as a property key, so a value that is a real key always
		// wins, even when it differs from the system definition.
		PropertyKey attributeValuePropertyKey = PropertyKeyFactory.valueOf(inAttributeValue);
		
		// If the translator can find the attribute value as a message, then use the attribute value.
		if(translator.isMessageAvailable(attributeValuePropertyKey)) {
			return attributeValuePropertyKey;
		}
		else {
			// A modified value is used as it is
			if(inSystemValueModified) {
				// Simply return a HardCodedResourceKey from its attribute value
				return HardCodedResourceKey.valueOf(attributeValuePropertyKey, inAttributeValue);
			}
			else {
				// Attempt to convert the variform path to the element to a property key path
				PropertyKey variformPathPropertyKey = PropertyKeyFactory.valueOf(inVariformPathToElement);
				
				// If we were able to locate this value, then fall back to using the variform path.
				if(translator.isMessageAvailable(variformPathPropertyKey)) {
					return variformPathPropertyKey;
				}
				// If we failed to find either property key value, just return the attribute value as the property key
				else {
					// When neither key resolves, the raw value is returned as a key, so the
					// caller's translator decides how it is shown.
					return attributeValuePropertyKey;
				}
			}
		}
	}


	/**
	 * Returns the {@link VariformTypeEnum} for the given variform implementation.
	 * @param inVariform to check to see if it is a {@link Form}, {@link TableVariform}, et. al
	 * @return the {@link VariformTypeEnum} that matches the variform implementation of interest.
	 * @throws IllegalStateException if the variform type could not be determined
	 */
	@NotNull
	public static VariformTypeEnum getVariformType(@NotNull Variform inVariform) {
		// The checks run in this order and the first match wins. A class implementing more than
		// one of these types is reported by the earliest one.
		if(inVariform instanceof Form) {
			return VariformTypeEnum.FORM;
		} else if (inVariform instanceof TableVariform) {
			return VariformTypeEnum.TABLE;
		} else if (inVariform instanceof IPanelVariform) {
			return VariformTypeEnum.PANEL;
		} else if (inVariform instanceof IInspectorVariform) {
			return VariformTypeEnum.INSPECTOR;
		} else if (inVariform instanceof IGadget) {
			return VariformTypeEnum.GADGET;
		} else if (inVariform instanceof IGraphic) {
			return VariformTypeEnum.GRAPHIC;
		} else if (inVariform instanceof IAngularJS) {
			return VariformTypeEnum.ANGULARJS;
		} else if (inVariform instanceof IGenericContent) {
			return VariformTypeEnum.GENERIC_CONTENT;
		} else {
			throw new IllegalStateException("Unhandled Variform type.");
		}
	}
	
	/**
	 * Converts the given property key path to an XPath expression. Each "."-separated part becomes a
	 * location step. For a part of the form "name[predicate]" the predicate is kept, with "_" replaced
	 * by a space and "->" replaced by "=".
	 * @param inPropertyKeyPath the property key path to convert
	 * @return the XPath expression for use with JDOM
	 */
	private static String convertVariformPropertyKeyPathToXPathExpression(@NotNull String inPropertyKeyPath) {
		String xpathExpression = "";
		
		// Split the path on "." into its parts
		String[] expressionParts = inPropertyKeyPath.replace(".", "/").split("/");
		
		for (String part : expressionParts) {
			// Only the first "[" and the first "]" of each part are used, and anything after the
			// "]" is dropped.
			int leftBracketIndex = part.indexOf('[');
			int rightBracketIndex = part.indexOf(']');
			
			// If this part contains a "[" "]", then we know it contains a query expression
			if(leftBracketIndex != -1 && rightBracketIndex != -1) {
				// The element name before the bracket
				String element = part.substring(0, leftBracketIndex);
				// The predicate between the brackets
				String label = part.substring(leftBracketIndex + 1, rightBracketIndex);
				// Replace "_" with a space and the "->" key with "=" for equality comparisons
				label = label.replace("_", " ");
				label = label.replace("->", "=");
				
				xpathExpression = xpathExpression.concat(element).concat("[" + label + "]/");
			}
			// The part didn't contain a "[" "]" area, so treat it as a simple element
			else {
				// Each part ends with "/". String.split always returns at least one part, so there
				// is always a trailing slash for the chop below to remove.
				xpathExpression = xpathExpression.concat(part).concat("/");
			}
		}
		
		// Chop off the trailing forward slash ("/")
		xpathExpression = xpathExpression.substring(0, xpathExpression.length() - 1);
		
		return xpathExpression;
	}
	
	/**
	 * The logger is declared last but is static, so it is initialised when the class loads, before
	 * any method can use it.
	 */
	private static final Logger LOGGER = Logger.getLogger(VariformUtils.class);
}
