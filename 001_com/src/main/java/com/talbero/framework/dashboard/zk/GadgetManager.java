/*
 * Builds one ZGadgetController for each gadget variform that can be shown on a dashboard. It lists
 * the gadget variform ids from the request's form provider and looks up each gadget. It keeps a
 * gadget only if a chart manager exists for its chart type and it has a non-empty group that is
 * not excluded. The result is a new list, empty when nothing qualifies.
 */
package com.talbero.framework.dashboard.zk;

import com.talbero.framework.dashboard.presentation.IGadgetUiManager;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ChartManagerFactory;
import com.talbero.framework.presentation.ui.IUiChartManager;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.view.ZGadgetController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Carina UI implementation of <code>IGadgetUiManager</code>.
 *
 */
public class GadgetManager implements IGadgetUiManager {

	/**
	 * {@inheritDoc}
	 */
	@Override
	@NotNull
	public List<? extends ICarinaUIGadgetPanelController> getAllGadgetControllers(List<PropertyKey> inExcludedGroups, RequestContext inRequestContext) {
		List<ICarinaUIGadgetPanelController> gadgets = new ArrayList<ICarinaUIGadgetPanelController>();
		FormProvider formProvider = inRequestContext.getFormProvider();
		Set<String> gadgetIds = formProvider.getVariformIds(VariformTypeEnum.GADGET);
		// With no gadget ids the chart manager factory is never looked up, and an empty list is
		// returned.
		if(!gadgetIds.isEmpty()) {
			ChartManagerFactory mgrFactory = ChartPresentationUtils.getChartManagerFactory();
			for (String gadgetId : gadgetIds) {
				// Ids whose gadget cannot be found are skipped.
				IGadget gadgetVariform = formProvider.findGadget(inRequestContext, gadgetId, null);
				if(gadgetVariform != null) {
					IUiChartManager mgr = mgrFactory.getChartManager(gadgetVariform.getChartType());
					// Gadgets with no chart manager for their chart type, or with an empty group,
					// are never offered.
					if(mgr != null && StringUtils.isNotEmpty(gadgetVariform.getGroup())) {
						boolean add = true;
						// Exclusion compares each PropertyKey's key string with the gadget's group
						// string. For example, an excluded key "SYSTEM" drops every gadget whose
						// group is "SYSTEM".
						for (PropertyKey group : inExcludedGroups) {
							if(group.getKey().equals(gadgetVariform.getGroup())) {
                                add = false; //skip, this group is in excluded list
                                break;
                            }
						}
						if(add) {
							PresentationContextUtils.getRequestContext().getListableBeanFactory();
							ZGadgetController gadgetController = new ZGadgetController(gadgetVariform, mgr);
							gadgets.add(gadgetController);
						}
					}
				}
			}
		}
		return gadgets;
	}
}
