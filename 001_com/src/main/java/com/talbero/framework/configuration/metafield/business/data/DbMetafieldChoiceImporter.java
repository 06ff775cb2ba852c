/*
 * Lets data-exchange import create DbMetafieldChoice entities by building a new choice. The choice
 * is linked to the DbMetafield that the resolver context holds as its parent, which ties it to the
 * metafield whose import is under way.
 */
package com.talbero.framework.configuration.metafield.business.data;

import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.configuration.metafield.business.DbMetafieldChoice;
import com.talbero.framework.data.exchange.business.AbstractEntityImporter;
import com.talbero.framework.data.exchange.business.IEntityResolverContext;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.portal.FieldChanges;

import org.jetbrains.annotations.Nullable;

public class DbMetafieldChoiceImporter extends AbstractEntityImporter {

    @Override
    public String getSupportedEntityClass() {
        return DbMetafieldChoice.class.getName();
    }

    @Override
    protected DbMetafieldChoice resolveEntity(@Nullable IEntityResolverContext inContext, MetafieldEntity inMetafieldEntity,
                                             FieldChanges inChanges) {

    	// No existing choice is looked up, so every imported choice is a new entity attached to
    	// the parent metafield.
    	DbMetafieldChoice choice = new DbMetafieldChoice();
    	choice.setMfdchMetafield((DbMetafield)inContext.getParentEntity());
    	return choice;

    	}
}
