package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Convenience base for stand alone presentation layer tests. Provides lov retrieval methods.
 *
 */
public abstract class PresentationContextSaTestBase extends ContextSaTestBase {
    /**
     * Constructor.
     *
     * @param inName test name
     */
    public PresentationContextSaTestBase(String inName) {
        super(inName);
    }

    /**
     * finds LOV's for given metafieldID inMetafield.
     *
     * @param inMetafield the metafield id for whom we're looking for lov's
     * @return the Lov
     */
    protected Lov getLov(MetafieldId inMetafield) {
        RequestContext context = getRequestContext();
        LovFactory lovFactory = context.getLovFactory();
        IMetafieldDictionary mfd = context.getIMetafieldDictionary();
        // The form field item is built only to derive the metafield's LOV key, using editable
        // display mode.
        FieldUsage fu = new FormFieldItem(inMetafield, mfd, DisplayMode.EDITABLE);
        Lov targetLov = lovFactory.fetchLov(fu.getLovKey(), context);
        return targetLov;
    }

    /**
     * finds LOV's for given metafieldID inMetafield with specific query
     *
     * @param inMetafield the metafield id for whom we're looking for lov's
     * @param inFilter    query to restrict lov
     * @return the Lov
     */
    protected Lov getLov(MetafieldId inMetafield, IQueryFilter inFilter) {
        RequestContext context = getRequestContext();
        LovFactory lovFactory = context.getLovFactory();
        IMetafieldDictionary mfd = context.getIMetafieldDictionary();
        FieldUsage fu = new FormFieldItem(inMetafield, mfd, DisplayMode.EDITABLE);
        LovKey lovKey = fu.getLovKey();
        // A metafield without a LOV yields no key. Failing here gives a clear assertion instead of
        // a NullPointerException on setFilter.
        assertNotNull(lovKey);
        // The filter is set on the key itself, so it travels with the fetch request.
        lovKey.setFilter(inFilter);
        Lov targetLov = lovFactory.fetchLov(lovKey, context);
        return targetLov;
    }

    /**
     * Provides the local stand alone test request context for use with non-EJB tests
     *
     * @see com.talbero.framework.presentation.context.ContextSaTestBase#createRequestContext()
     */
    @Override
    protected RequestContext createRequestContext() {
        UserContext authenticatedUser = getTestUser();

        // The context is created from the user id and then receives the full user context; both
        // come from the test user.
        StandAloneTestPresentationRequestContext context = new StandAloneTestPresentationRequestContext(getTestUser().getUserId());
        context.setUserContext(authenticatedUser);
        return context;
    }

    /**
     * Provides the local stand alone test request context for use with non-EJB tests
     *
     * @param inAuthenticatedUserContext user context
     *
     * @see com.talbero.framework.presentation.context.ContextSaTestBase#createRequestContext(com.talbero.framework.portal.UserContext)
     */
    @Override
    protected RequestContext createRequestContext(UserContext inAuthenticatedUserContext) {
        // This is the same construction as above but for a caller-supplied user, so a test can act
        // as another user.
        StandAloneTestPresentationRequestContext context = new StandAloneTestPresentationRequestContext(inAuthenticatedUserContext.getUserId());
        context.setUserContext(inAuthenticatedUserContext);

        return context;
    }

    /**
     * Determines whether <code>inSerializable</code>'s toString value is contained by a Collection of
     * <code>LocalizedLovValue</code>s.
     *
     * @param inCollection   collection of <code>LocalizedLovValue</code>s
     * @param inSerializable value to look for
     * @return True if the serializable is contained in localizeds.
     */
    protected boolean lovContainsObsoleteable(Collection inCollection, Serializable inSerializable) {
        // Every element must be a LocalizedLovValue or the cast throws. An empty collection
        // returns false.
        for (Iterator itr = inCollection.iterator(); itr.hasNext();) {
            LocalizedLovValue llv = (LocalizedLovValue) itr.next();
            // The argument's toString is on the left, so a null LOV value gives false while a null
            // argument throws.
            if (inSerializable.toString().equals(llv.getValue())) {
                return true;
            }
        }
        return false;
    }
}
