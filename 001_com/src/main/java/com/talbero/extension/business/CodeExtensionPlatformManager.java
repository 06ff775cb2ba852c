package com.talbero.extension.business;

import com.talbero.framework.ExtensionField;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.platform.business.QueryBasedPlatformComponentManager;

/**
 * This component manager is responsible only for code extensions
 */
public class CodeExtensionPlatformManager extends QueryBasedPlatformComponentManager
{

    public CodeExtensionPlatformManager(final String inComponentType, final String inBackingEntityId)
    {
        super(inComponentType, inBackingEntityId);
    }

    /**
     * Overridden so that we will always filter out those that are system seeded.
     */
    @Override
    protected DomainQuery createDomainQuery()
    {
        DomainQuery query = super.createDomainQuery();
        // After both predicates only extensions whose seeded flag is explicitly false remain.
        query.addDqPredicate(PredicateFactory.ne(ExtensionField.EXT_SYS_SEEDED, true));
        // extensions with no system seeded value are excluded as well
        query.addDqPredicate(PredicateFactory.isNotNull(ExtensionField.EXT_SYS_SEEDED));
        return query;
    }
}
