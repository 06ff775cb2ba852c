/*
 * Base class for tests that check secured fields are left out of table and form variforms while
 * other fields remain. Table checks fetch the table from the request context's form provider and
 * test each of its field lists. Form checks require a customized form and run the same tests for
 * both the CREATE and UPDATE actions. Those tests cover the form content items and the form's
 * metafield id list. The shared include and exclude helpers fail on the first field in the wrong
 * place.
 */
package com.talbero.security.metafield;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.ICustomizedForm;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.util.Collection;
import java.util.Iterator;

/**
 * Superclass for building security/permissions tests that verify variforms
 * contain only authorized fields.
 * Extend this class to test grid, form, search variforms for secured
 * fields.  In code:
 *
 * assertSecuredFieldsExcludedFromForm("/totalsCargoSearchForm", new MetafieldId[0], new MetafieldId[]{TotalsCargoField.VES_NAME});
 */
public abstract class SecuredVariformSaTestBase extends UlcContextSaTestBase {

    public SecuredVariformSaTestBase(String inName) {
        super(inName);
    }

    @Override
    protected boolean shouldClearContext() {
        return true;
    }

    /**
     * The viewable field list is checked only for excluded fields, while the visible, query,
     * simple-query and complex-query lists must also contain every included field.
     */
    protected void assertSecuredFieldsExcludedFromTable(String inTable, MetafieldId[] inExcluded, MetafieldId[] inIncluded) {
        RequestContext requestContext = getRequestContext();
        FormProvider formProvider = requestContext.getFormProvider();
        // The table must exist, or assertNotNull fails before any field list is read.
        TableVariform table = formProvider.findTable(requestContext, inTable, null);
        assertNotNull(table);

        MetafieldIdList viewableFields = table.getViewableFields(requestContext);
        asssertExcludeList(viewableFields, inExcluded);

        MetafieldIdList visible = table.getVisibleFields(requestContext);
        asssertExcludeList(visible, inExcluded);
        asssertIncludeList(visible, inIncluded);

        MetafieldIdList queryFields = table.getQueryFields(requestContext);
        asssertExcludeList(queryFields, inExcluded);
        asssertIncludeList(queryFields, inIncluded);

        MetafieldIdList simpleQueryField = table.getSimpleQueryableFields(requestContext);
        asssertExcludeList(simpleQueryField, inExcluded);
        asssertIncludeList(simpleQueryField, inIncluded);

        MetafieldIdList complexQueryField = table.getComplexQueryableFields(requestContext);
        asssertExcludeList(complexQueryField, inExcluded);
        asssertIncludeList(complexQueryField, inIncluded);
    }

    /**
     * The form found under the given name must implement ICustomizedForm, because the content tree
     * and per-action id lists come only from that interface.
     */
    protected void assertSecuredFieldsExcludedFromForm(String inForm, MetafieldId[] inExcluded, MetafieldId[] inIncluded) {
        RequestContext requestContext = getRequestContext();
        FormProvider formProvider = requestContext.getFormProvider();
        Form form = formProvider.findForm(requestContext, inForm, null);
        assertTrue(form instanceof ICustomizedForm);
        ICustomizedForm customizedForm = (ICustomizedForm) form;
        assertSecuredFieldsExcludedFromForm(customizedForm, FormAction.CREATE, inExcluded, inIncluded);
        assertSecuredFieldsExcludedFromForm(customizedForm, FormAction.UPDATE, inExcluded, inIncluded);
    }

    @SuppressWarnings({"unchecked"})
    private void assertSecuredFieldsExcludedFromForm(ICustomizedForm inForm, FormAction inAction, MetafieldId[] inExcluded, MetafieldId[] inIncluded) {
        RequestContext requestContext = getRequestContext();
        FormContentTree content = inForm.getFormContent(inAction);
        assertNotNull(content);


        Collection items = content.getItems();
        // The excluded array is wrapped in a MetafieldIdList so each content item's id can be
        // tested with contains.
        MetafieldIdList excludeList = new MetafieldIdList(inExcluded);
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            // Every content item is cast to FormFieldItem, so an item of any other type throws
            // ClassCastException.
            FormFieldItem ffi = (FormFieldItem) iterator.next();
            MetafieldId id = ffi.getMetafieldId();
            assertFalse(excludeList.contains(id));
        }

        MetafieldIdList metafieldIdList = inForm.getMetafieldIdList(inAction);
        assertIncludesAndExcludes(metafieldIdList, inIncluded, inExcluded);
    }


    /**
     * Exclusions are checked before inclusions, so a field listed in both arrays fails on the
     * exclusion check.
     */
    protected void assertIncludesAndExcludes(MetafieldIdList inSourceList, MetafieldId[] inIncluded, MetafieldId[] inExcluded) {
        asssertExcludeList(inSourceList, inExcluded);
        asssertIncludeList(inSourceList, inIncluded);
    }

    /**
     * An empty array passes without checking anything, which is how the class comment's example
     * skips the include check.
     */
    protected void asssertIncludeList(MetafieldIdList inSourceList, MetafieldId[] inInclude) {
        for (MetafieldId metafieldId : inInclude) {
            assertTrue(metafieldId + " field should be in this list", inSourceList.contains(metafieldId));
        }
    }

    /**
     * Each excluded field is tested separately, and the failure message names the first one found
     * in the list.
     */
    protected void asssertExcludeList(MetafieldIdList inSourceList, MetafieldId[] inExclude) {
        for (MetafieldId metafieldId : inExclude) {
            assertFalse(metafieldId + " field should not be in this list", inSourceList.contains(metafieldId));
        }
    }
}
