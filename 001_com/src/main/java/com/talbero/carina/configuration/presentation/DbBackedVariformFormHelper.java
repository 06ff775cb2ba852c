package com.talbero.carina.configuration.presentation;

import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.variform.ScopedDbBackedFormProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.variforms.MenuItem;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.variforms.xml.IXmlSource;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Parent;
import org.jdom.Text;
import org.jdom.filter.ElementFilter;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supports the variform configuration editor. It reads effective and system variforms, lists menu
 * actions as value objects, and builds or edits XML snippets whose menu items live in table or
 * tableExtension elements.
 */
public class DbBackedVariformFormHelper implements IDbBackedVariformFormHelper {

    /**
	 * Gets the effective variform as derived from all variform sources regardless if it is a system provided variform or
	 * user defined variform.
	 *
	 * @param inVariformType The type of Variform this represents: 'table' | 'form' etc,
	 * @param inVariformID The identifier of the the requested variform
	 * @return Requested variform.  Returns <tt>null</tt> if the form cannot be found.
	 */
    @Override
	@Nullable
    public Variform getVariformDefinition(VariformTypeEnum inVariformType, String inVariformID) {
        MessageCollectorFactory.createMessageCollector();
        return VariformUtils.getUnreconciledVariform(PresentationContextUtils.getRequestContext(), null, inVariformType, inVariformID);
	}

    /**
	 * Gets the original variform as derived from all variform sources regardless if it is a system provided variform or
	 * user defined variform.  For a system variform as originally configured.
	 *
	 * @param inVariformType The type of Variform this represents: 'table' | 'form' etc,
	 * @param inVariformID The identifier of the the requested variform
	 * @return Requested variform.  Returns <tt>null</tt> if the form cannot be found.
	 */
    @Override
	@Nullable
    public Variform getSystemVariformDefinition(VariformTypeEnum inVariformType, String inVariformID) {
        Variform effectiveVariform = getVariformDefinition(inVariformType, inVariformID);

        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // A SYSTEM variform is already the original. For any other creation type, the db override
        // provider is asked for the system definition. If that bean is absent, the effective
        // variform is returned as is.
        if (effectiveVariform != null && VariformCreationTypeEnum.SYSTEM != effectiveVariform.getCreationType()) {
            ScopedDbBackedFormProvider prov = (ScopedDbBackedFormProvider) requestContext.getBean("dbOverrideFormProvider");
            if (prov != null) {
                // This may return null, in which case the caller sees no system definition.
                effectiveVariform = prov.getSystemVariformDefinition(requestContext, null, inVariformType, inVariformID);
            }
        }

        return effectiveVariform;
    }

    /**
     * Creates a list value objects with each corresponding to an action of a menu associated with the <tt>inVariform</tt>.
     *
     * @param inVariform The variform whose menu actions will be presented as value objects.
     * @param inDbCustomDefRoot  XML DOM of the <tt>inVariform</tt>'s custom configuration.  This may be <tt>null</tt>
     *                           if none exists.
     * @param inCustomDefExists Flags whether <tt>inDbCustomDefRoot</tt> is for' table' or 'tableExtension'.
     *                          If <tt>false</tt>, table will return its own menu contents if present.  Otherwise,
     *                          will only return contents that are part of its extension.
     * @return List of menu actions represented as value objects
     */
    @NotNull
    @Override
    public List<ValueObject> createMenuActionsValueObject(@NotNull Variform inVariform, Element inDbCustomDefRoot, boolean inCustomDefExists) {
        Set<MenuItem> items = new LinkedHashSet<MenuItem>();
        List<Element> menusElem = Collections.emptyList();

        // The cast requires inVariform to be a DecoratedTable; any other Variform throws
        // ClassCastException. Menus are read only when its source is XML-backed; otherwise only
        // the custom definition contributes.
        DecoratedTable decoratedTable = (DecoratedTable)inVariform;
        if (decoratedTable.getSource() instanceof IXmlSource) {
            // Without a custom definition, the table's own decorated menus are used. With one,
            // only the raw menu children of the source root element are read.
            if (!inCustomDefExists) {
                menusElem = decoratedTable.getMenus();
            } else {
                menusElem = ((IXmlSource)decoratedTable.getSource()).getRootElement().getChildren("menu");
            }
        }

        if (!menusElem.isEmpty()) {
            for (Element menuElem : menusElem) {
                String category = menuElem.getAttributeValue("category");
                for (Element itemElem : (List<Element>)menuElem.getChildren("menuItem")) {
                    MenuItem item = new MenuItem(category, itemElem);
                    // LinkedHashSet.add keeps an equal element already present and its position,
                    // so the old item is removed first. The later definition then replaces it and
                    // moves to the end of the iteration order.
                    if (items.contains(item)) {
                        items.remove(item);
                    }

                    items.add(item);
                }
            }
        }

        // If the Variform has extra customization for menu actions, apply them
        if (inDbCustomDefRoot != null) {
            try {
                String variformID = inVariform.getVariformId();
                String xpathStr = String.format(MENUS_PATTERN_FMT, variformID);
                XPath xPath = XPath.newInstance(xpathStr);
                List<Element> customMenusElem = xPath.selectNodes(inDbCustomDefRoot);
                for (Element customMenuElem : customMenusElem) {
                    String category = customMenuElem.getAttributeValue("category");
                    for (Element customItemElem : (List<Element>)customMenuElem.getChildren("menuItem")) {
                        MenuItem item = new MenuItem(category, customItemElem);
                        // Same remove-then-add as above. An item from the custom definition
                        // overrides a same-key item from the variform source and moves after the
                        // source items.
                        if (items.contains(item)) {
                            items.remove(item);
                        }

                        // New MenuItem wins out over the existing one with the same key.
                        items.add(item);
                    }
                }
            } catch (JDOMException ignore) {
                LOGGER.error("DOM/XPATH exception: " + ignore.getMessage());
            }
        }

        List<ValueObject> itemsList = new ArrayList<ValueObject>(items.size());
        for (MenuItem mItem : items) {
            ValueObject vo = createMenuItemVao(mItem);
            itemsList.add(vo);
        }
        return itemsList;
    }

    /**
      * Creates a ValueObject from the provided <tt>inFcs</tt>
      *
      * @param inFcs Field change map from which the ValueObject will obtain its values
      * @param inDoFlatten Flag determining whether fields like <tt>ACTION_TYPE</tt> and <tt>ACTION_DESTINATION</tt>
      *                    are replaced with their keys
      * @return ValueObject representation of the modified menu item.
      */
    @Override
    @NotNull
    public ValueObject createMenuItemVao(@NotNull FieldChanges inFcs, boolean inDoFlatten) {
        // Category, action ID, label, action type and source enabler are dereferenced without a
        // null check, so these field changes must be present. Only destination and mnemonic may be
        // absent.
        String menuCategory = (String)inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY).getNewValue();
        String actionID = (String)inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_ID).getNewValue();

        ValueObject vao = new ValueObject("CustomTable");
        // The key has the form category:actionID, for example "actions:refresh".
        // updateExtensionXMLContents splits it on ':' and takes the second piece as the action ID,
        // so action IDs must not contain ':'.
        vao.setEntityPrimaryKey(menuCategory + ':' + actionID);
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY, menuCategory);
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_ID, actionID);
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_LABEL, inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_LABEL).getNewValue());

        AtomizedEnum val = (AtomizedEnum)inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE).getNewValue();
        // With inDoFlatten, the AtomizedEnum is replaced by its key. createMenuItemElement casts
        // the type, destination and enabler fields to String, so holders passed there must hold
        // flattened values.
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE, inDoFlatten ? (val == null ? null : val.getKey()) : val);

        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF, inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF).getNewValue());

        FieldChange fc = inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_DESTINATION);
        val = (fc == null ? null : (AtomizedEnum)fc.getNewValue());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_DESTINATION, inDoFlatten ? (val == null ? null : val.getKey()) : val);

        val = (AtomizedEnum)inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_SOURCE_ENABLER).getNewValue();
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_SOURCE_ENABLER, inDoFlatten ? (val == null ? null : val.getKey()) : val);

        fc = inFcs.getFieldChange(FrameworkGuiMetafield.OVRCFGVARTAB_MNEMONIC);
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MNEMONIC, fc == null ? null : fc.getNewValue());

        return vao;
    }

    /**
     * Creates an XML representation of the <tt>inVariform</tt> whose values will be used to populate the configuration editor.
     *
     * @param inVariformType The type of Variform this represents: 'table' | 'form' etc,
     * @param inIsVariformExtension An indicator if you are looking to create a snippet for just the extension
     * @param inVariform The variform whose XML snippet will be generated
     * @return The String representation of the XML snippet.
     */
    @Override
    public String createXMLSnippet(VariformTypeEnum inVariformType, boolean inIsVariformExtension, Variform inVariform) {
        String xmlSnippet = null;

        // The source element is used only for the full snippet; the extension snippet is built
        // from the ID alone.
        Element objectElem = VariformUtils.getVariformSourceRootElement(inVariformType, inVariform);
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        Element actionsElement = VariformUtils.getActionsElementBelongingToVariformId(requestContext, inVariform.getVariformId());
        // The result is null when no actions element belongs to this variform ID.
        if (actionsElement != null) {
            Element root = new Element("variforms");
            root.addContent(actionsElement);

            if (inIsVariformExtension) {
                buildExtensionXMLContents(inVariform.getVariformId(), root);
            } else {
                buildFullXMLContents(objectElem, root);
            }

            XmlFactory.setSchemaHeader(root, VARIFORMS_XSD);
          // Convert to String
            xmlSnippet = XmlFactory.convertElementRootToString(root);
        }
        return xmlSnippet;
    }

    /**
     * This builds a blank template for a new variform: the five standard actions, plus an empty
     * element of the requested type with its explanatory comment.
     */
    @Override
	public String createXMLSnippet(VariformTypeEnum inVariformType) {
    	Element root = new Element( "variforms" );
    	Document doc = new Document( root );

    	// Create actions
    	Element actions = new Element( "actions" );
    	root.addContent( actions );
    	// Variform actions
    	addComment( actions, FrameworkPropertyKeys.INFO__VARIFORM_ACTIONS );
        addAction( actions, "view" );
        addAction( actions, "create" );
        addAction( actions, "update" );
        addAction( actions, "delete" );
        addAction( actions, "query" );

        // Create an object
        Element obj = new Element( inVariformType.getKey() );
        // This is a placeholder ID in the template for the user to replace.
        obj.setAttribute( new Attribute( "id", "MY_CUSTOM_VARIFORM_ID" ) );
        // Variform object template
        addComment( obj, FrameworkPropertyKeys.INFO__VARIFORM_OBJECT_TEMPLATE );
        root.addContent( obj );

        XmlFactory.setSchemaHeader(root, VARIFORMS_XSD);
		// Convert
        return convertDOMToXML( doc );
	}

    @Override
	@Nullable
    public String createXMLSnippet(Variform inVariform, ValueHolder inMenuItemHolder) {
        Document doc = createDOMSnippet(inVariform, inMenuItemHolder);
        return doc == null ? null : convertDOMToXML(doc);
    }

    @Nullable
	@Override
	public Document createDOMSnippet(Variform inVariform, ValueHolder inMenuItemHolder) {
		Document doc = null;
    	// The lookup is always done as a TABLE, since the snippet built here is a tableExtension.
    	Element objectElem = VariformUtils.getVariformSourceRootElement(VariformTypeEnum.TABLE, inVariform);
    	if (objectElem != null) {
            Parent parent = objectElem.getParent();
            Element root = new Element("variforms");

            // Add the 'actions' element.
            List<Element> elementList = parent.getContent(new ElementFilter("actions"));
            if (!elementList.isEmpty()) {
                // The clone is added because a JDOM element has only one parent. Adding the
                // source's own actions element would clash with its existing parent, and the clone
                // leaves the source document untouched. Only the first actions element is used.
                root.addContent((Content)elementList.get(0).clone());
            }

            // Add the 'tableExtension' snippet to the root.
            buildExtensionXMLContents(inVariform.getVariformId(), root, inMenuItemHolder);

            // The Document is created before the schema header is set, so the header lands on a
            // root that is already attached.
            doc = new Document(root);
            XmlFactory.setSchemaHeader(root, VARIFORMS_XSD);
    	}

    	return doc;
	}

    @Override
	public String convertDOMToXML(@NotNull Document inDoc) {
		// Convert
    	XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());	// write with indentation and line separators
    	return xmlOut.outputString(inDoc);
	}

    @Override
    public String createModifiedXMLSnippet(Element inSourceRoot, String inVariformId, String inCurrentMenuItemKey, ValueHolder inMenuItemHolder) {
        // The DOM is changed in place. inSourceRoot must be attached to a Document, because the
        // whole document is serialized.
        updateExtensionXMLContents(inSourceRoot, inVariformId, inCurrentMenuItemKey, inMenuItemHolder);
        return convertDOMToXML(inSourceRoot.getDocument());
     }

    @Override
	public Document createModifiedDOMSnippet(Element inSourceRoot, String inVariformId, String inCurrentMenuItemKey, ValueHolder inMenuItemHolder) {
		updateExtensionXMLContents(inSourceRoot, inVariformId, inCurrentMenuItemKey, inMenuItemHolder);

		return inSourceRoot.getDocument();
	}

    @Override
    public boolean isMenuItemDeletable(Element inDbCustomDefRoot, @NotNull Variform inVariform, @NotNull String inCategoryName, @NotNull String inUserActionID) {
        boolean isDeletable = false;

        if (inDbCustomDefRoot != null) {
            try {
                String variformID = inVariform.getVariformId();
                String xpathStr = String.format(MENU_ITEM_PATTERN_FMT, variformID, inCategoryName, inUserActionID);
                XPath xpath = XPath.newInstance(xpathStr);

                List<Element> customMenuItemsElem = xpath.selectNodes(inDbCustomDefRoot);
                // Only items present in the custom definition can be deleted. Items that exist
                // only in the variform source are not.
                isDeletable = !customMenuItemsElem.isEmpty();
            } catch (JDOMException ignore) {
                LOGGER.error("DOM/XPATH exception: " + ignore.getMessage());
            }
        }

        return isDeletable;
    }

	@Override
	public boolean removeMenuItemFromDOMSnippet(Element inDbCustomDefRoot, String inVariformID, String inCategoryName, String inUserActionID) {
		boolean success = false;
		try {
			String xpathStr = String.format(MENU_ITEM_PATTERN_FMT, inVariformID, inCategoryName, inUserActionID);
			XPath xpath = XPath.newInstance(xpathStr);
			List<Element> customMenuItemsElem = xpath.selectNodes(inDbCustomDefRoot);
			// success reflects only the last removal, and it stays false when nothing matches.
			for (Element customMenuItemElem : customMenuItemsElem) {
				Element parentMenu = customMenuItemElem.getParentElement();
				success = parentMenu.removeContent(customMenuItemElem);
			}
		} catch (JDOMException ignore) {
			LOGGER.error("DOM/XPATH exception: " + ignore.getMessage());
		}

		return success;
	}

	@Override
	public boolean isCustomConfigDeletable(Element inDbCustomDefRoot, String inVariformID) {
		boolean isDeletable = false;

		try {
			String xpathStr = String.format(TABLE_PATTERN_FMT, inVariformID);
			XPath xPath = XPath.newInstance(xpathStr);
			Element tableKindElem = (Element)xPath.selectSingleNode(inDbCustomDefRoot);
			// Full table definitions are never deletable here; only table extensions are.
			isDeletable = (tableKindElem != null && "tableExtension".equals(tableKindElem.getName()));    // Only table extensions are deletable
			if (isDeletable) {
				// Don't offer 'Delete' if contains menu item definitions - details could be lost
				xpathStr = String.format(ANY_TABLE_EXTENSION_MENU_ITEMS_PATTERN_FMT, inVariformID);
				xPath = XPath.newInstance(xpathStr);
				List<Element> customMenuItemsElem = xPath.selectNodes(inDbCustomDefRoot);	// should be empty result
				// An extension that still holds any menuItem is not deletable, whatever its
				// category.
				isDeletable = customMenuItemsElem.isEmpty();
			}
		} catch (JDOMException ignore) {
			LOGGER.error("DOM/XPATH exception: " + ignore.getMessage());
		}

		return isDeletable;
	}

	@Override
	public boolean isCustomConfigModifiable(String inEntityName, Serializable inGkey) {
		MetafieldIdList metafieldIdList = new MetafieldIdList(ConfigSettingField.CFGVAR_NAME, ConfigSettingField.CFGVAR_SCOPE_LEVEL);
		MetafieldId scopeLevelField = ConfigSettingField.CFGVAR_SCOPE_LEVEL;

		return isCustomConfigModifiable(inEntityName, inGkey, metafieldIdList, scopeLevelField);
	}

	/**
	 * The user may modify only if the most specific level of their broadest allowed scope is at or
	 * below the object's scope level. A null scope on either side yields false.
	 */
	protected boolean isCustomConfigModifiable(String inEntityName, Serializable inGkey, MetafieldIdList inMetafieldIdList, MetafieldId inScopeLevelField) {
		boolean success = false;

		ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(PresentationContextUtils.getRequestContext(), inEntityName, inGkey, inMetafieldIdList);
		if (valueObject != null) {
			Long objScopeLevel = valueObject.getFieldLong(inScopeLevelField);
			ScopeCoordinates userBroadestAllowedScope = FrameworkPresentationUtils.getUserContext().getBroadestAllowedScope();
			if (userBroadestAllowedScope != null && objScopeLevel != null) {
				success = (userBroadestAllowedScope.getMostSpecificScopeLevel() <= objScopeLevel.intValue());
			}
		} else if (inGkey != null) {
			BizViolation bizViolation = BizViolation.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			mc.appendMessage(bizViolation);
			throw new MessageCollectorWrapperException(mc);
		}

		return success;
	}

    /**
     * Gets a list of the Variform IDs for the given Variform type.
     *
     * @param inVariformType The type of Variform this represents: 'table' | 'form' | 'parameter'
     * @return The list of keys related to the Variform IDs
     */
    @Override
	public LinkedHashMap<String, String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
    	RequestContext requestContext = PresentationContextUtils.getRequestContext();
    	FormProvider formProvider = requestContext.getFormProvider();

    	// The TreeSet sorts the IDs and drops duplicates. The LinkedHashMap keeps that sorted
    	// order, with each ID as both key and value.
    	Set<String> uniqueVariformIds = new TreeSet<String>(formProvider.getVariformIds(inVariformType));
    	LinkedHashMap<String, String> idMap = new LinkedHashMap<String, String>(uniqueVariformIds.size());
    	for (String formId : uniqueVariformIds) {
    		idMap.put(formId, formId);
    	}

        return idMap;
    }

    /**
     * Gets a list of the Variform IDs for the given Variform type.
     *
     * @param inVariformType The type of Variform this represents: 'table' | 'form' | 'parameter'
     * @param inEntityID The entity whose Variform IDs are to be searched.
     * @return The list of keys related to the Variform IDs
     */
    @Override
    public LinkedHashMap<String, String> getRestrictedVariformIds(@NotNull VariformTypeEnum inVariformType, EntityId inEntityID) {
    	RequestContext requestContext = PresentationContextUtils.getRequestContext();
    	FormProvider formProvider = requestContext.getFormProvider();

    	// Same sorting and de-duplication as getVariformIds, limited to the given entity.
    	Set<String> uniqueVariformIds = new TreeSet<String>(formProvider.getVariformIds(inVariformType, inEntityID));
    	LinkedHashMap<String, String> idMap = new LinkedHashMap<String, String>(uniqueVariformIds.size());
    	for (String formId : uniqueVariformIds) {
    		idMap.put(formId, formId);
    	}

        return idMap;
    }

    /**
     * Gets a list of the effectively available 'extension' point definitions.
     *
     * @param inExtensionType The point at which the extensibility is to occur.  For example, for variforms it
     *                        would be for 'tables' and their contents.
     * @return List of the effective extension definitions.
     */
    @Override
	public LinkedHashMap<String, String> getEffectiveExtensionList(String inExtensionType) {
    	IExtensionBizFacade extFacade = (IExtensionBizFacade)PortalApplicationContext.getBean("extensionBizFacade");
    	UserContext userCtxt = PresentationContextUtils.getRequestContext().getUserContext();
    	MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    	LinkedHashMap<String, String> map = extFacade.getEffectiveScopedExtensionList(userCtxt, mc, inExtensionType);
    	// Any error reported by the facade is rethrown as a MessageCollectorWrapperException
    	// instead of returning a partial list.
    	if (mc.hasError()) {
    		throw new MessageCollectorWrapperException(mc);
    	}

    	// Callers never receive null; a missing map becomes an empty one.
    	return (map == null ? new LinkedHashMap<String, String>(0) : map);
    }

    /**
     * Fetches the default values for a DB Backed Variform.
     * 
     * @return A value holder containing the default values
     */
	@Override
	public ValueHolder fetchDefaultValues() {
        IScopedEntityBizFacade facade = (IScopedEntityBizFacade)PortalApplicationContext.getBean("scopedEntityBizFacade");
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        ValueObject defaultValues = facade.getScopedObjectDefaultValues(FrameworkPresentationUtils.getUserContext(), collector,
            FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL, FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY);
        // New DB-backed variform configurations start out enabled.
        defaultValues.setFieldValue(ConfigSettingField.CFGVAR_ENABLED, Boolean.TRUE);
        
        return defaultValues;
	}
	
	protected void buildFullXMLContents(Element inSrcObjectElem, Element inRoot) {
    	inRoot.addContent((Content)inSrcObjectElem.clone());
	}

	protected void buildExtensionXMLContents(String inVariformID, Element inRoot) {
    	// create variform extension options
    	addComment( inRoot, FrameworkPropertyKeys.INFO__VARIFORM_MENUS );
        // The extension template always has three empty menus, in the order display, actions,
        // context.
        Element tableExtension = new Element( "tableExtension" );
        tableExtension.setAttribute( "id", inVariformID );
        // Add object content elements
        Element menu = new Element( "menu" );
        menu.setAttribute( "category", "display" );
        tableExtension.addContent(menu);
        menu = new Element( "menu" );
        menu.setAttribute( "category", "actions" );
        tableExtension.addContent(menu);
        menu = new Element( "menu" );
        menu.setAttribute( "category", "context" );
        tableExtension.addContent(menu);

        inRoot.addContent(tableExtension);
	}

	protected void buildExtensionXMLContents(String inVariformID, Element inRoot, ValueHolder inMenuItemHolder) {
		// create variform extension options
        Element tableExtension = new Element( "tableExtension" );
        tableExtension.setAttribute( "id", inVariformID );
        // Add object content elements
        String category = (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY);
        Element menuElem = new Element("menu");
        menuElem.setAttribute("category", category);
        Element menuItem = createMenuItemElement(inMenuItemHolder);
        menuElem.addContent(menuItem);
        tableExtension.addContent(menuElem);

        inRoot.addContent(tableExtension);
	}

	protected void updateExtensionXMLContents(Element inRoot, String inVariformID, String inCurrentMenuItemKey, ValueHolder inMenuItemHolder) {
		String category = (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY);
        String actionID;
        // For a new item, the action ID comes from the holder. When editing, it comes from the
        // current key, so a changed action ID replaces the old element instead of adding a second
        // one.
        if (inCurrentMenuItemKey == null) {
            actionID = (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_ID);
        } else {
            // A key with no ':' leaves only one element, and key[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] key = inCurrentMenuItemKey.split(":");		// key has the form category:actionID
            actionID = key[1];
        }

        try {
            Element menuItemElem = createMenuItemElement(inMenuItemHolder);
            String xpathStr = String.format(MENU_PATTERN_FMT, inVariformID, category);
            XPath xPath = XPath.newInstance(xpathStr);
            List<Element> menus = xPath.selectNodes(inRoot);
            // When no menu of this category exists, it is created together with the item.
            // Otherwise the item is added to, or replaces one in, the first matching menu.
            if (menus.isEmpty()) {
                // Menu node needs to be created.
                Element menuElem = new Element("menu");
                menuElem.setAttribute("category", category);
                menuElem.addContent(menuItemElem);

                xpathStr = String.format(TABLE_PATTERN_FMT, inVariformID);
                xPath = XPath.newInstance(xpathStr);
                Element table = (Element)xPath.selectSingleNode(inRoot);
                
                // Requires the restriction that a table or table extension has to have a menu definition
                // prior to any column definition.
                
                Element firstMenu  = table.getChild("menu");
                Element firstColumn = table.getChild("column");
                if (firstMenu == null && firstColumn == null) {
                    table.addContent(menuElem);
                } else {
                    table.addContent(table.indexOf(firstMenu == null ? firstColumn : firstMenu), menuElem);
                }

            } else {
                // Menu node exists.  Want to add another menuItem or replace an existing one.
                Element menuElem = menus.get(0);

                xPath = XPath.newInstance("menuItem[@userActionId='" + actionID + "']");
                Element currMenuItemElem = (Element)xPath.selectSingleNode(menuElem);
                if (currMenuItemElem == null) {
                    menuElem.addContent(menuItemElem);
                } else {
                    int idx = menuElem.indexOf(currMenuItemElem);
                    // setContent at the same index swaps the item in place, so its position among
                    // the sibling menu items is kept.
                    menuElem.setContent(idx, menuItemElem);
                }
            }
        } catch (JDOMException ignore) {
            LOGGER.error("DOM/XPATH exception: " + ignore.getMessage());
        }
	}

	protected ValueObject createMenuItemVao(MenuItem inMenuItem) {
		String menuCategory = inMenuItem.getCategory();
        ValueObject vao = new ValueObject("CustomTable");
        vao.setEntityPrimaryKey(menuCategory + ':' + inMenuItem.getActionId());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY, menuCategory);
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_ID, inMenuItem.getActionId());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_LABEL, inMenuItem.getLabel());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_DESTINATION, inMenuItem.getDestination());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE, inMenuItem.getActionType());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF, inMenuItem.getActionRef());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MNEMONIC, inMenuItem.getMnemonic());
        vao.setFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_SOURCE_ENABLER, inMenuItem.getSourceEnabler());

        return vao;
	}

	protected Element createMenuItemElement(ValueHolder inMenuItemHolder) {
		Element elem = new Element("menuItem");

        elem.setAttribute("userActionId", (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_ID));
        elem.setAttribute("label", (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_LABEL));
        // The action type value becomes the attribute name and the action ref becomes its value.
        // The holder must therefore hold the flattened type key as a String that is a legal XML
        // name, not the AtomizedEnum.
        elem.setAttribute((String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_TYPE), (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_REF));
        String value = (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_ACTION_DESTINATION);
        // Empty or null optional values are left out instead of written as empty attributes.
        if (StringUtils.isNotEmpty(value)) {
            elem.setAttribute("destination", value);
        }

        value = (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_SOURCE_ENABLER);
        if (StringUtils.isNotEmpty(value)) {
            elem.setAttribute("enable", value);
        }

        value = (String)inMenuItemHolder.getFieldValue(FrameworkGuiMetafield.OVRCFGVARTAB_MNEMONIC);
        if (StringUtils.isNotEmpty(value)) {
            elem.setAttribute("mnemonic", value);
        }

        return elem;
	}

	private static final Logger LOGGER = Logger.getLogger(DbBackedVariformFormHelper.class);

	private static void addAction (Element inActions, String inActionID) {
		Element action = new Element( "action" );
			     Attribute idAttr = new Attribute( "id", inActionID );
			     action.setAttribute( idAttr );
			     // The action ID is written both as the id attribute and as the element text.
			     action.addContent( new Text( inActionID ) );
			     inActions.addContent( action );
		}

	private static void addComment(Element inElem, PropertyKey inCommentKey) {
    	MessageTranslator mt = PresentationContextUtils.getRequestContext().getMessageTranslator();
    	// The translated text is padded with a newline and indentation so it stands apart from the
    	// comment markers in the output.
    	String comment = "\n    " + mt.getMessage(inCommentKey) + "\n    ";
    	inElem.addContent(new Comment(comment));
    }

	private static final String VARIFORMS_XSD = "schemas/Variforms.xsd";

	/**
	 * %1$s is used twice so that one argument matches both a table and a tableExtension with that
	 * id.
	 */
	private static final String TABLE_PATTERN_FMT = "//table[@id='%1$s']|//tableExtension[@id='%1$s']";
	private static final String MENUS_PATTERN_FMT = "//table[@id='%1$s']/menu|//tableExtension[@id='%1$s']/menu";
	private static final String MENU_PATTERN_FMT = "//table[@id='%1$s']/menu[@category='%2$s']|//tableExtension[@id='%1$s']/menu[@category='%2$s']";
	/**
	 * Unlike the other patterns, this one matches only tableExtension, so items under a full table
	 * are not counted.
	 */
	private static final String ANY_TABLE_EXTENSION_MENU_ITEMS_PATTERN_FMT = "//tableExtension[@id='%1$s']/menu/menuItem";
	private static final String MENU_ITEM_PATTERN_FMT = "//table[@id='%1$s']/menu[@category='%2$s']/menuItem[@userActionId='%3$s']|//tableExtension[@id='%1$s']/menu[@category='%2$s']/menuItem[@userActionId='%3$s']";
}
