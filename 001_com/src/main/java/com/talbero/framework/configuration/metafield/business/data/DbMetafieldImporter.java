/*
 * Imports DbMetafield entities. When a relation of a metafield is imported, that metafield's
 * current choice list is emptied before the children are handed to the base importer. The list
 * imported afterwards therefore takes the place of the stored choices and is not merged with them.
 */
package com.talbero.framework.configuration.metafield.business.data;

import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.data.exchange.business.AbstractEntityImporter;
import com.talbero.framework.data.exchange.business.IEntityResolverContext;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;

import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class DbMetafieldImporter extends AbstractEntityImporter {

    @Override
    public String getSupportedEntityClass() {
        return DbMetafield.class.getName();
    }

    @Override
    public void importRelation(final ExchangeModeEnum inMode, final String inEntityName, @NotNull final IEntityResolverContext inContext, final Element inElement, final IEntityImportResponse inOutResponse) {

        // Always replace choice list instead of appending to it
        final DbMetafield parentEntity = (DbMetafield)inContext.getParentEntity();
        final Set choiceList = parentEntity.getMfdoChoiceList();
        // A null choice list is skipped, and no new set is created here.
        if (choiceList != null) {
            choiceList.clear();
        }
        // The caller's mode is ignored and EMBEDDED_CHILDREN is passed, so the choices are
        // imported as children of this parent whatever mode the caller was given.
        super.importRelation(ExchangeModeEnum.EMBEDDED_CHILDREN, inEntityName, inContext, inElement, inOutResponse);
    }
}
