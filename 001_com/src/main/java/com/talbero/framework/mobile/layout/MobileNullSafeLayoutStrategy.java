/*
 * Abstract layout template for mobile forms and pages. layout turns an ordered map of field value
 * objects into UIVariField components and hands them to the subclass's safeFormLayout. layoutPage
 * builds and configures one UIFieldGrid per variform name and hands the list to safePageLayout.
 * layout stores its grid in _fieldGrid, and addOutputElement writes into that grid, so
 * addOutputElement needs a prior layout call. A browser user agent containing "tek_html" switches
 * both paths to inline output separated by <BR> markup.
 */
package com.talbero.framework.mobile.layout;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.web.MobileFieldValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlOutputText;

import org.jetbrains.annotations.Nullable;

// layout orchestrator
public abstract class MobileNullSafeLayoutStrategy {

	/**
	 * May return null; MobileGenericLayoutStrategy does so in tek_html mode after adding the
	 * fields directly to _fieldGrid.
	 */
	@Nullable
	protected abstract MobilePanel safeFormLayout(Map<String, UIVariField> inVariFields);

    /**
     * return value can be altered by different layout strategies.
     *
     * @param inFieldGridList
     */
    protected abstract List safePageLayout(List inFieldGridList);

	/**
	 * Set on every layout call and never cleared, so it holds the grid of the most recent call.
	 */
	protected UIFieldGrid _fieldGrid;

	/**
	 * The user agent is read once per call and passed to every field it creates.
	 */
	@Nullable
	public final MobilePanel layout(Map inOrderedFormWidgets, UIFieldGrid inFieldGrid) {
		_fieldGrid = inFieldGrid;
		boolean isTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");

		Map<String, UIVariField> variFieldList = new LinkedHashMap<String, UIVariField>();
		for (Iterator keys = inOrderedFormWidgets.keySet().iterator(); keys.hasNext(); ) {
			MetafieldId metafieldId = (MetafieldId) keys.next();
			MobileFieldValueObject mobileFieldVO = (MobileFieldValueObject) inOrderedFormWidgets.get(metafieldId);
			GuiWidgetType guiType = mobileFieldVO.getGuiType();
			// Fields whose variforms open from a button get no component.
			if (N4MobileUtil.areVariformsAccessibleFromButton(guiType, metafieldId.getFieldId())) {
				continue;
			}
			UIVariField variField = UIVariField.createUIVariField(inFieldGrid, mobileFieldVO, isTek);
			// Keyed by the value object's own metafield id, not the map key. The LinkedHashMap
			// keeps the input order, and a repeated id replaces the earlier field while keeping
			// its position.
			variFieldList.put(mobileFieldVO.getMetafieldId(), variField);
		}
		return safeFormLayout(variFieldList);
	}

    /**
     * Builds a field grid for each variform and hands the list to the layout strategy.
     *
     * @param inVariformNames A list of textual names.
     * @return typed according to the layout algorithm.
     */
    public List layoutPage(List inVariformNames) {
        // Each grid is built before it is added, so the extra <BR> below lands after the built
        // children.
        List fieldGridList = new ArrayList();
	    boolean isTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");

        for (Iterator iterator = inVariformNames.iterator(); iterator.hasNext();) {
            String variformId = (String) iterator.next();
            UIFieldGrid fieldGrid = new UIFieldGrid();
            fieldGrid.setId(variformId);
            fieldGrid.setVariformId(variformId);
            fieldGrid.setLegend(N4Mobile.getInstance().getVariformTitle(variformId));
            fieldGrid.setAction("#{userEntryController.programAction}");
            fieldGrid.setActionListener("#{userEntryController.programActionListener}");
            fieldGrid.build();
	        // In tek_html mode only the first grid gets a trailing line break.
	        if (isTek && fieldGridList.isEmpty()) {
		        UIOutput lineBreak = new HtmlOutputText();
		        ((HtmlOutputText) lineBreak).setEscape(false);
		        lineBreak.setValue("<BR>");
		        fieldGrid.getChildren().add(lineBreak);
            }
            fieldGridList.add(fieldGrid);

        }
        return safePageLayout(fieldGridList);
	}

	/**
	 * Appends raw (unescaped) markup to the current grid. A "<BR>" is skipped when the last
	 * rendered child is already a "<BR>" output, so breaks never stack. For children [field, <BR>]
	 * a new <BR> is dropped, but if that <BR> is not rendered, the search reaches the field and
	 * the break is added.
	 */
	protected void addOutputElement(String inElement) {
		UIOutput lineBreak = new HtmlOutputText();
		((HtmlOutputText) lineBreak).setEscape(false);
		lineBreak.setValue(inElement);
		List children = _fieldGrid.getChildren();
		if (!children.isEmpty()) {
			UIComponent child = getPreviousRenderedChildren(children);
			if (child instanceof UIOutput && "<BR>".equals(inElement) && "<BR>".equals(((UIOutput) child).getValue())) {
				return;
			}
		}
		_fieldGrid.getChildren().add(lineBreak);
	}

	@Nullable
	private UIComponent getPreviousRenderedChildren(List inChildren) {
		for (int i = inChildren.size() - 1; i >= 0; i--) {
			UIComponent child = (UIComponent) inChildren.get(i);
			if (child.isRendered()) {
				return child;
			}
		}
		return null;
	}



}
