/*
 * Page component that fills its children with field grids for the variforms shown on one page. It
 * keeps only the page id, which it saves and restores with the view. build resolves the page's
 * variform list from the user model, filters it by privileges except on the site page, and adds
 * the grids that the program's layout strategy returns in order. build also picks which grid gets
 * default focus. getErroredField reads the focused field back out of the children as a
 * {variformId, metafieldId} pair, the same shape build accepts as its error path, so the pair can
 * be passed to a later rebuild.
 */
package com.talbero.framework.mobile.components.page;

import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.configuration.N4MobileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class UIPage extends UIInput {
    private String _pageId;

    public String getFamily() {
        return "pageFamily";
    }


    public String getRendererType() {
        return "pageType";
    }

    public void setPageId(String inPageId) {
        _pageId = inPageId;
    }

    public String getPageId() {
        return _pageId;
    }

    /**
     * The state array holds the parent state at index 0 and the page id at index 1; restoreState
     * reads the same positions, so both methods must change together.
     */
    @Override
    public Object saveState(FacesContext inFacesContext) {
        Object values[] = new Object[2];
        values[0] = super.saveState(inFacesContext);
        values[1] = _pageId;
        return values;
    }

    @Override
    public void restoreState(FacesContext inFacesContext, Object inObject) {
        Object values[] = (Object[]) inObject;
        super.restoreState(inFacesContext, values[0]);
        _pageId = (String) values[1];
    }


    /**
     * Children are cleared first, so each early return leaves the page empty instead of showing
     * stale grids. A non-null inVariforms is a comma separated list that replaces the lookup by
     * page id; inErrorFieldPath, when given, is {variformId, metafieldId}.
     */
    public void build(@Nullable String inVariforms, String[] inErrorFieldPath) {
        getChildren().clear();
        if (_pageId == null) {
            LOGGER.error("Undefined Page ID");
            return;
        }

        UserEntryModel model = N4MobileUtil.getUserModel();
        if (model == null || model.getProgram() == null) {
            LOGGER.error("No variforms to show for Page ID: " + _pageId);
            return;
        }
        if (inVariforms == null) {
            Map<String, String> variformMap = model.getDisplayedVariforms();
            inVariforms = variformMap.get(_pageId);
        }
        if (inVariforms == null) {
            LOGGER.error("No variforms to show for Program: " + model.getProgram() + " page ID:" + _pageId);
            return;
        }

        List<String> variformNames;
        // Every page except "site" keeps only the variform ids that the current user's privileges
        // allow.
        if (!"site".equals(_pageId)) {
            variformNames = N4MobileUtil.getAccessibleVariformIdsByPrivileges(inVariforms);

        } else {
            // the site page shows its variforms without a privilege check
            String[] ids = N4MobileUtil.parseCommaDeliminatedString(inVariforms);
            variformNames = Arrays.asList(ids);
        }

        // The strategy returns the field grids in display order; each element is cast to
        // UIFieldGrid, so it must return nothing else.
        List orderedList = model.getProgram().getPageLayoutStrategy(_pageId, variformNames);
        boolean defaultFocusSet = false;
        Iterator iterator = orderedList.iterator();

        while (iterator.hasNext()) {

            UIFieldGrid fieldGrid = (UIFieldGrid) iterator.next();
            getChildren().add(fieldGrid);
            // With error path {"B","m1"} and grids A, B, C: A is added and the continue skips
            // focus, B matches and gets focus on m1, and C is only added. A continue still follows
            // the add, so every grid becomes a child.
            if (!defaultFocusSet) {
                String errorMetafield = null;
                if (inErrorFieldPath != null) {
                    if (inErrorFieldPath[0] != null && inErrorFieldPath[1] != null) {
                        if (fieldGrid.getVariformId().equals(inErrorFieldPath[0])) {
                            errorMetafield = inErrorFieldPath[1];
                        } else {
                            continue;
                        }
                    }
                }
                fieldGrid.setDefaultFocusField(errorMetafield);
                defaultFocusSet = true;
            }
        }
        // When the error path matched no grid, or the list was empty of matches, the first grid
        // gets default focus with no specific field.
        if (!defaultFocusSet && !orderedList.isEmpty()) {
            ((UIFieldGrid) orderedList.get(0)).setDefaultFocusField(null);
        }
    }

    /**
     * Returns an empty list when the page id, model or program is missing. Otherwise it returns
     * the privilege-filtered ids for this page, with no exemption for the site page, unlike build.
     */
    public List<String> getAccessibleVariforms() {

        if (_pageId == null) {
            List ids = new ArrayList<String>();
            return ids;
        }

        UserEntryModel model = N4MobileUtil.getUserModel();
        if (model == null || model.getProgram() == null) {
            List ids = new ArrayList<String>();
            return ids;
        }

        Map<String, String> variformMap = model.getDisplayedVariforms();
        String variforms = variformMap.get(_pageId);
        List<String> variformNames = N4MobileUtil.getAccessibleVariformIdsByPrivileges(variforms);

        return variformNames;
    }

    /**
     * The function returns over all variforms (of the page) the first that holds Focused UIVaryField
     * @return String[] where [0] is the variform name and [1] is metafield name if one is on focus
     */
    @Nullable
    public String[] getErroredField() {
        // Children are scanned in order, so the first field grid that reports a focused metafield
        // wins. Children that are not field grids are ignored, and the result is null when none
        // has focus.
        List<UIComponent> children = getChildren();
        for (Object child : children) {
            if (child instanceof UIFieldGrid) {
                UIFieldGrid ufg = (UIFieldGrid)child;
                String mfId = ufg.getFocusedMetafieldId();
                if (mfId != null) {
                    return new String[] {ufg.getVariformId(), ufg.getFocusedMetafieldId()};
                }
            }
        }
        return null;
    }

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(UIPage.class);
}
