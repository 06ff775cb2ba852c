/*
 * Controller for a gadget chooser table whose OK action turns each selected row into a persisted
 * gadget on the current dashboard. After compose it reads a map of gadget controllers keyed by
 * gadget name from the component attributes. It then appends a right-aligned OK/Cancel bar after
 * the table and wires both buttons. OK builds a value object per selected row, asks the gadget
 * manager to create it under the dashboard's gkey, and sends the dashboard controller a gadget
 * event. Both buttons then close the chooser by detaching the table and the enclosing parent.
 */
package com.talbero.framework.dashboard.zk.controller;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.dashboard.portal.IGadgetManager;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEvent;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZDashboardController;
import com.talbero.framework.zk.view.ZGadgetController;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Listitem;

public class ZGadgetChooserController extends DefaultTableController {

    @Override
    public void doAfterCompose(Component inComp) {
        super.doAfterCompose(inComp);

        final ZTable table = getTable();
        // The map comes from the 'gadgetControllers' attribute and is looked up by each row's
        // gadget name column when OK is clicked.
        _gadgetControllers = (Map<String, ICarinaUIGadgetPanelController>)getAttribute("gadgetControllers");

        Hbox box = new Hbox();
        box.setWidth("100%");
        // Packing at the end pushes the buttons to the right of the full-width box.
        box.setPack("end");
        // The bar goes into the table's parent, so it sits beside the table rather than inside it.
        table.getParent().appendChild(box);

        final CarinaButton okButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_OK, FrameworkIcons.OK_16x16_NORMAL);
        final CarinaButton cancelButton = PresentationViewHelper.createCancelButton();

        box.appendChild((ZButton) okButton.getAdapterComponent());
        box.appendChild((ZButton) cancelButton.getAdapterComponent());

        // Add listeners to the buttons
        okButton.addListener(new AbstractCarinaEventListener("onClick") {

            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                Set<Listitem> selectedItems = table.getSelectedItems();
                // These are the origin of the cascade, used unchanged for the first created
                // gadget.
                int posX = 20;
                int posY = 40;
                // The counter i advances only for gadgets that were created, because the null-gkey
                // path skips the increment.
                int i = 0;

                for (Listitem item : selectedItems) {
                    int row = table.getIndexOfItem(item);
                    ValueHolder valueHolder = table.getModel().getElementAt(row);
                    String gadgetName = (String)valueHolder.getFieldValue(FrameworkGuiMetafield.GADGET_NAME);
                    // The controller instance from the map becomes the new gadget and later
                    // receives its gkey.
                    ZGadgetController gadget = (ZGadgetController)_gadgetControllers.get(gadgetName);

                    // Construct a ValueObject for the gadget so we can persist its properties
                    ValueObject valueObject = new ValueObject("Gadget");
                    valueObject.setFieldValue(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, gadget.getPersistedProperties());
                    valueObject.setFieldValue(DashboardField.GADGET_ID, gadget.getGadgetId());
                    valueObject.setFieldValue(DashboardField.GADGET_SOURCE, gadget.getGadgetSourceType().toString());
                    // Cascade the initial window positions of the new gadgets
                    int curGadgetPosX = posX + ((i % 5) * 40);
                    int curGadgetPosY = posY + (i * 40);
                    // Every new window starts 550 wide and 350 high.
                    GadgetWndView gadgetWndProps = new GadgetWndView(curGadgetPosX, curGadgetPosY, 550, 350);
                    valueObject.setFieldValue(DashboardField.GADGET_WND_PROPERTIES, gadgetWndProps);
                    // Create the gadget and get its gkey.
                    UserContext userContext = FrameworkPresentationUtils.getUserContext();
                    IGadgetManager gadgetManager = (IGadgetManager)PortalApplicationContext.getBean("gadgetManager");
                    // The dashboard controller comes from this controller's 'dashboardController'
                    // attribute, and its gkey is the parent key passed to createGadget.
                    ZDashboardController dController = (ZDashboardController)ZGadgetChooserController.this.getAttribute("dashboardController");
                    Serializable gkey = gadgetManager.createGadget(dController.getGkey(), valueObject, userContext);

                    // A null gkey drops this row: no gkey is set, no event is sent and i stays the
                    // same, so the next gadget takes this slot's position.
                    if (gkey == null) {
                        LOGGER.error("We got a null gkey when trying to persist the new gadget. The gadget will not be added to the dashboard.");
                        continue;
                    } else {
                        gadget.setGkey(gkey);
                    }

                    // A capacity of 2 with load factor 1.0 holds exactly the two entries below
                    // without resizing.
                    final Map<String, Object> sources = new HashMap<String, Object>(2, 1.0F);
                    sources.put("gadgetController", gadget);
                    sources.put("gadgetValueHolder", valueObject);

                    // Each created gadget is announced to the dashboard as its own event, carrying
                    // both its controller and the persisted value object.
                    dController.gadgetChanged(new IGadgetEvent<Map<String, Object>>() {
                        @Override
                        public Map<String, Object> getSource() {
                            return sources;
                        }

                        @Override
                        public int getType() {
                            // The type is fixed at 0 for every gadget added here.
                            return 0;
                        }
                    });
                    i++;
                }
                // The chooser closes once, after the loop, even when some or all gadgets failed to
                // persist.
                ZGadgetChooserController.this.onClose(new Event("onClose"));
            }
        });

        cancelButton.addListener(new AbstractCarinaEventListener("onClick") {

            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                // Cancel closes the chooser without creating anything.
                ZGadgetChooserController.this.onClose(new Event("onClose"));
            }
        });
    }

    /**
     * Both buttons call this directly with a freshly made onClose event; the event argument is not
     * read.
     */
    public void onClose(Event inEvent) {

        ZTable table = getTable();
        // The table is removed from this component and detached, then this component's parent is
        // detached, taking the whole chooser off the page.
        self.removeChild(table);
        table.detach();
        self.getParent().detach();
    }

    private static final Logger LOGGER = Logger.getLogger(ZGadgetChooserController.class);
    /**
     * Set once in doAfterCompose and read by the OK handler for every selected row.
     */
    private Map<String, ICarinaUIGadgetPanelController> _gadgetControllers;

}
