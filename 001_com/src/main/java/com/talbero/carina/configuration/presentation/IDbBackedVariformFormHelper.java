package com.talbero.carina.configuration.presentation;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDbBackedVariformFormHelper {
    /**
     * Key used to look up this helper through RequestContext.getBean.
     */
    public static final String BEAN_ID = "dbBackedVariformHelper";

    @Nullable String createXMLSnippet(
            VariformTypeEnum inVariformType, 
            boolean inOuterScope, 
            Variform inVariform);

    String createXMLSnippet(
            VariformTypeEnum inVariformType);

    /* 
     * the customer has customize the given inVariform,
     * so get the customizations and convert it to XML
     */
    @Nullable String createXMLSnippet(
            Variform inVariform,
            ValueHolder inValueHolder);

    /* 
     * the customer has customize the given inVariform,
     * so get the customizations and convert it to DOM
     */
    @Nullable Document createDOMSnippet(
            Variform inVariform,
            ValueHolder inValueHolder);

    /* 
     * take the given DOM and convert it to XML
     */
    String convertDOMToXML(Document inDomSnipit);

    /**
     * Takes the same inputs as createModifiedDOMSnippet but returns the result as an XML string.
     */
    String createModifiedXMLSnippet(
            Element inDomSnipit, 
            String inParentId, 
            String inMenuItemId, 
            ValueHolder inMenuItemInfo);
    
    Document createModifiedDOMSnippet(
            Element inDomSnipit, 
            String inParentId, 
            String inMenuItemId, 
            ValueHolder inMenuItemInfo);

    Variform getVariformDefinition(
            VariformTypeEnum inVariformType, 
            String inVariformId);

    @Nullable Variform getSystemVariformDefinition(
            VariformTypeEnum inVariformType,
            String inVariformId);

    /**
     * CustomizeTableSharedUiTableManager passes the DOM root of the custom config, with inIsCustom
     * true only when that config already existed. The returned list becomes the table model
     * directly, so it must not be null.
     */
    @NotNull List<ValueObject> createMenuActionsValueObject(
            @NotNull Variform inVariform, 
            Element inDomSnipit, 
            boolean inIsCustom); 
    
    @NotNull ValueObject createMenuItemVao(
            @NotNull FieldChanges inFieldChanges, 
            boolean inIsCustom);
    
    /**
     * The category is part of the check, so the same menu item id may give different answers under
     * different categories.
     */
    boolean isMenuItemDeletable(
            Element inDomSnipit, 
            @NotNull Variform inVariform, 
            @NotNull String inMenuItemId, 
            @NotNull String inCategory);

    /**
     * The two checks take different inputs: deletion looks at the custom config element, while
     * modification looks at the entity id.
     */
    boolean isCustomConfigDeletable(Element inCustomConfig, String inConfigName);
    boolean isCustomConfigModifiable(String inConfigName, Serializable inEntityId);

    /**
     * Takes the same parent, item and category identifiers as isMenuItemDeletable uses.
     */
    boolean removeMenuItemFromDOMSnippet(
            Element inDomSnipit, 
            String inParentId, 
            String inMenuItemId, 
            String inCategory);

    /**
     * get a list of labels and associated ids for all the variforms of a given type
     * the list is sorted by the label.
     *
     * @param variformType the type of variform
     * @return LinkedHashMap the label and id as the key and value for all the variforms of the given type
     */
    LinkedHashMap<String, String> getVariformIds(@NotNull VariformTypeEnum variformType);

    /**
     * get a list of labels and associated ids for all the variforms of a given type
     * the list is sorted by the label.
     *
     * @param variformType the type of variform
     * @param entityId for filtering the variforms available for this entity
     * @return LinkedHashMap the label and id as the key and value for all the variforms of the given type
     */
    LinkedHashMap<String, String> getRestrictedVariformIds(@NotNull VariformTypeEnum variformType, EntityId entityId);

    /**
     * get a list of labels and associated ids for all the variforms that the given variform extends
     * list is sorted by the label with root variform first
     *
     * @param targetVariformId the id of the target variform
     * @return LinkedHashMap  the label and id as the key and value for all the effectively extended variforms
     */
    LinkedHashMap<String, String> getEffectiveExtensionList(String targetVariformId);

    /**
     * Retrieves a ValueHolder that represents the default field values of a form.
     *
     * @return ValueHolder with the default field values
     */
    ValueHolder fetchDefaultValues();
}
