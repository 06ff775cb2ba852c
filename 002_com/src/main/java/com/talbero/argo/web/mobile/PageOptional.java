/*
 * Optional sub-page attached to a parent page action. setParent makes the parent's variform the
 * default next variform, so finishing the optional page returns to its parent. Its submit runs the
 * inherited logic but always returns null. Clearing only cascades to its own optional pages and
 * leaves its own variform data in place.
 */
package com.talbero.argo.web.mobile;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PageOptional extends AbstractPageAction implements IButtonAction, IPageOptional {

    private IPageAction _parentPage;

    @Override
    public IPageAction getParentPage() {
        return _parentPage;
    }

    public void setParent(IPageAction inParentPage) {
        _parentPage = inParentPage;
        // A configured next variform is kept; only when none is set does the parent's variform
        // become the target. The parent must not be null, since it is dereferenced here.
        if (getNextVariformId() == null) {
            setNextVariformId(_parentPage.getVariformId());
        }
    }

    public PageOptional(String inVariformId) {
        super(inVariformId);
    }

    public String getPageId() {
        return "optional";
    }

    @SuppressWarnings({"unchecked"})
    @Override
    @Nullable
    public MessageCollector submit(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
        // The inherited result, including any error messages, is discarded and null is returned.
        super.submit(inPageId, inVariformList, inProgramData, inSrcButtonId);
        return null;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void clearProgramData(Map<String, FieldChanges> inProgramData) {
        IPageOptional[] pageOptionals = getOptionalPages();
        if (pageOptionals != null) {
            for (IPageOptional pageOptional : pageOptionals) {
                pageOptional.clearProgramData(inProgramData);
            }
        }
    }

}
