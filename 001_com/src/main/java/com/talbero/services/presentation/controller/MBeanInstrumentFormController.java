package com.talbero.services.presentation.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.TreeNode;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.event.HealthInstrumentHelper;
import com.talbero.services.presentation.ui.ServiceMBeanTreeProvider;
import com.talbero.services.web.ServicesGuiMetafield;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MBeanInstrumentFormController extends AbstractTreeAwareFormController {

	private ITreeNode _currentNode;
	private static final Logger LOGGER = Logger.getLogger(MBeanInstrumentFormController.class);

	@Override
	public boolean initForm() {
		boolean initForm = super.initForm();
		return initForm;
	}
	
	@Override
	public void beforeRender () {
		super.beforeRender();
	}

	@Override
	protected void configure() {
		super.configure();

		if (getFormAction().equals(FormAction.UPDATE)) {
			// These fields should be editable during form updates
			getFormWidget(ServicesField.AHI_MBEAN_ATTR).setEnabled(true);
			getFormWidget(ServicesField.AHI_MBEAN_NAME).setEnabled(true);
			getFormWidget(ServicesField.AHI_UPPER_VALUE).setEnabled(true);
			getFormWidget(ServicesField.AHI_LOWER_VALUE).setEnabled(true);
			getFormWidget(ServicesField.AHI_BOOLEAN_VALUE).setEnabled(true);
			getFormWidget(ServicesField.AHI_EVENT_THROTTLE).setEnabled(true);
		}
		else {
			// Disconnect from current selection
			getTreeWidget().setSelectedNode(null);
		}

		createEnableListener();
		setFieldsToIgnore(getFieldsToIgnore());
	}

	/**
	 * null return indicates failure to locate domain node in tree
	 * 
	 * @param inDomainName
	 * @return ITreeNode corresponding to the domain node, or null if not found
	 */
	@Nullable private ITreeNode findDomainNodeInTree(@NotNull String inDomainName) {
		ITreeWidget treeWidget = getTreeWidget();  
		if(treeWidget == null) {
			return null;
		}
		
		List<ITreeNode> domainNodes = treeWidget.getRootNode().getChildren();
		for (ITreeNode node :  domainNodes) {
			// Matching is exact and case-sensitive, and the first matching domain wins.
			if (node.getLabel().equals(inDomainName)) {
				return node;
			}
		}
		
		return null;
	}

	/**
	 * Locate the Attribute node in the tree
	 * 
	 * @param inDomainNode the parent domain node, may be null
	 * @param inMBeanName the mbean object name
	 * @param inAttributeName the attribute name
	 * @return ITreeNode corresponding to the attribute node, or null if not found
	 */
	@Nullable private ITreeNode findAttributeNodeInDomain(@Nullable ITreeNode inDomainNode, @NotNull String inMBeanName, @NotNull String inAttributeName) {
		if (inDomainNode == null) {
			return null;
		}

		List<ITreeNode> onameNodes = inDomainNode.getChildren();
		// A domain with no children list is treated as having no match.
		if (onameNodes == null) {
			return null;
		}

		// Iterate over all mbean objects (ObjectName nodes)
		for (ITreeNode onode :  onameNodes) {

			// The node we're looking for must include the same object name
			if (!inMBeanName.equals(onode.getLabel())) {
				continue;
			}

			// Iterate over all attributes for the matching oname node
			List<ITreeNode> attrNodes = onode.getChildren();
			// An object name node without children is skipped, and the search continues with the
			// next node.
			if (attrNodes == null) {
				continue;
			}

			for (ITreeNode attrNode :  attrNodes) {

				// The node we're looking must have a matching mbean attribute name
				if (!attrNode.getLabel().equals(inAttributeName)) {
					continue;
				}

				// The first attribute with the matching label is returned.
				return attrNode;
			}
		}

		return null;
	}

	/**
	 * Find the corresponding attribute node in the tree.
	 *
	 * @param inMbeanName
	 * @param inMBeanAttribute
	 * @return the TreeNode corresponding to the attribute node, or null if not found
	 */
	@Nullable private ITreeNode findTreeNode(
			@Nullable String inMbeanName,
			@Nullable String inMBeanAttribute) {

		if(inMbeanName == null || inMBeanAttribute == null) {
			return null;
		}

		// Extract the domain name part from the full mbean name, of the format
		// <DomainName>:<PropertyList>
		String domain = inMbeanName.contains(":") ? inMbeanName.substring(0, inMbeanName.indexOf(':')) : inMbeanName;

		// Only the root's direct children are searched for the domain. For example,
		// "java.lang:type=Memory" looks up the node labelled "java.lang", and a name without ':'
		// is used whole.
		ITreeNode domainNode = findDomainNodeInTree(domain);
		return findAttributeNodeInDomain(domainNode, inMbeanName, inMBeanAttribute);
	}

    @Override
    public ISubmitFormListener createSubmitFormListener() {
        return new JobGroupFormListener();
    }

    /**
     * Create and update show the same confirmation message.
     */
    private static class JobGroupFormListener extends DefaultCreateAndUpdateListener {

        /**
         * Overridden to display user message on AHI info update successful
         *
         * @param inSource
         * @param inResponse
         */
        @Override
        public void createSuccessful(IFormController inSource, BizResponse inResponse) {
            super.createSuccessful(inSource, inResponse);
    		// The information dialog is shown only after the default create handling has run.
    		OptionDialog.showInformation(ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE_MSG, ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE);
        }

        /**
         * Overridden to display user message on AHI info update successful
         *
         * @param inSource
         * @param inResponse
         */
        @Override
        public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
            super.updateSuccessful(inSource, inResponse);
    		OptionDialog.showInformation(ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE_MSG, ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE);
        }
    }

    /**
     *
     * Validate form inputs
     *
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
	public void validate() throws BizViolation {

		super.validate();

		// Verify that the MBean Name and Attribute are both set
		ICarinaWidget mbeanNameWidget = getFormWidget(ServicesField.AHI_MBEAN_NAME);
		ICarinaWidget mbeanAttrWidget = getFormWidget(ServicesField.AHI_MBEAN_ATTR);
		validateMBean(mbeanNameWidget.getValue(), mbeanAttrWidget.getValue());

		// Verify that the instrument Event Throttle rate is valid
		ICarinaWidget throttleRateWidget = getFormWidget(ServicesField.AHI_EVENT_THROTTLE);
		validateThrottleRate(throttleRateWidget.getValue());

		// For number attributes, verify that the minimum value is less than the maximum value
		ICarinaWidget minValueWidget = getFormWidget(ServicesField.AHI_LOWER_VALUE);
		ICarinaWidget maxValueWidget = getFormWidget(ServicesField.AHI_UPPER_VALUE);
		validateMinMaxValues(minValueWidget.getValue(), maxValueWidget.getValue());
    }

    @Override
    public MetafieldIdList getFieldsToIgnore() {
        // A new empty list is returned on each call, so no field is ignored.
        MetafieldIdList list = new MetafieldIdList();
        return list;
    }

	/**
	 * Accepts events that enable/disable the attribute threshold fields in the form
	 */
	protected void createEnableListener() {
		final ICarinaWidget enableEventsWidget = getFormWidget(ServicesField.AHI_ENABLED);
		final ICarinaWidget attrTypeWidget = getFormWidget(ServicesField.AHI_MBEAN_ATTR_TYPE);

		if (enableEventsWidget != null) {
			enableEventsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent event) {
					// In VIEW mode toggling the checkbox changes nothing. The type is read when
					// the event fires, so it reflects the latest node selection.
					if (!getFormAction().equals(FormAction.VIEW)) {
						try {
							String	type		= (String) attrTypeWidget.getValue();
							enableNotificationFieldsForType(type);
						} catch (BizFailure bf) {
							// A failure is only logged, and the widgets keep their previous
							// enabled state.
							LOGGER.error("createEnableEventListener.actionPerformed failed with: ", bf);
						}
					}
				}
			});
		}
	}

	/**
	 *
	 * @param inSaveButton
	 */
	@Override
	protected void addSaveButtonListener(@NotNull CarinaButton inSaveButton) {
		// Read-only forms get no save listener at all.
		if (!isReadOnly()) {
			inSaveButton.addListener(new AbstractCarinaEventListener() {
				@Override
	    		protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					ISubmitFormCommand submitFormCommand = getCreateUpdateDataCommand();
					// The form attributes are copied into a new map, so adding userAction does not
					// alter the map returned by getAttributes().
					Map<String, Object> attributes = new HashMap<>();
					attributes.putAll(getAttributes());
					attributes.put("userAction", FrameworkUserActions.EXECUTE);
					submitFormCommand.execute(attributes);
	    		}
			});
		}
	}

	@Override
	protected void afterValuesAssigned () {
		super.afterValuesAssigned();

		if (getFormAction().equals(FormAction.UPDATE)) {

			getTreeWidget().setEnabled(true);

			// Retrieve instrument's current definition
			String 	bean 	= (String) getFormValueForField(ServicesField.AHI_MBEAN_NAME);
			String 	attr 	= (String) getFormValueForField(ServicesField.AHI_MBEAN_ATTR);
			String	type	= (String) getFormValueForField(ServicesField.AHI_MBEAN_ATTR_TYPE);

			// A null bean or attribute also gives no match, so the else branch then shows and
			// enables fields from the saved type.
			ITreeNode match = findTreeNode(bean, attr);
			if(match != null) {
				getTreeWidget().setSelectedNode(match);
			} else {
				// Setting selected node causes onTreeNodeSelected notification to fire.
				// We need to call this method to instantiate the correct set of widgets
				configureThresholdFieldForType(type);
				// Both calls use the saved type, because no node selection fires the usual handler
				// here.
				enableNotificationFieldsForType(type);
			}

		}
		else {
			// Disconnect from current selection
			getTreeWidget().setSelectedNode(null);
		}
	}

	@Override
	protected void onTreeNodeSelected(@NotNull CarinaUIEvent inCarinaUIEvent) {
		_currentNode = getTreeWidget().getSelectedNode();

		if (isAttributeNode(_currentNode)) {

			String	type = null;

			// Only create copies the MBean name, attribute and derived instrument name from the
			// node. Other actions keep the saved values and only resolve the type.
			if (getFormAction().equals(FormAction.CREATE)) {
				type = populateMBeanFieldsFromTreeNode(_currentNode);
			} else {
				// Outside of create, use the already saved type field
				type = (String) getFormValueForField(ServicesField.AHI_MBEAN_ATTR_TYPE);
				if (type == null) {
					// Fallback in case the type field was not filled in
					type = setTypeFieldFromNode(_currentNode);
				}
			}

			// With no type, threshold visibility is left as it was, but the enabled flag is still
			// applied to the throttle field below.
			if (type != null) {
				configureThresholdFieldForType(type);
			}

			enableNotificationFieldsForType(type);
		}
		else {
			// Only the root has no parent. Selecting it reloads the saved instrument by entity
			// gkey, and a BizViolation is shown in a dialog instead of propagating.
			if(_currentNode.getParent() == null) {
				// Root node selected: display the current instrument values and hide the threshold and type fields
				try {
					setValues(fetchCurrentValues(getEntityGkey()));
					getFormWidget(ServicesField.AHI_UPPER_VALUE).setVisible(false);
					getFormWidget(ServicesField.AHI_LOWER_VALUE).setVisible(false);
					getFormWidget(ServicesField.AHI_MBEAN_ATTR_TYPE).setVisible(false);
				} catch (BizViolation inBizViolation) {
					MessageDialog.showMessageDialog(inBizViolation, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
				}
			}
			else {
				// Domain and object name nodes clear the form and hide all threshold fields.
				clearFormFields(_currentNode);
			}
		}
	}

	/**
	 * Read the value of a form field
	 *
	 * @param inMetafield
	 * @return the field value, or null if the form has no widget for the field
	 */
	private <T> T getFormValueForField(MetafieldId inMetafield) {
		ICarinaWidget widget = getFormWidget(inMetafield);
		if(widget != null) {
			// This is an unchecked cast. A caller expecting the wrong type gets a
			// ClassCastException at its assignment.
			return (T) widget.getValue();
		}
		
		return null;
	}
	
	@Override
	protected ITreeNode createNodeTree() {
		// The tree comes from the "srvMBeanTreeProvider" bean. A BizViolation is converted to a
		// BizFailure carrying a compact stack trace.
		ServiceMBeanTreeProvider postingRuleTreeProvider = (ServiceMBeanTreeProvider)PortalApplicationContext.getBean("srvMBeanTreeProvider");
		ITreeNode node = null;
		try {
			node = postingRuleTreeProvider.createNodeTree();
		} catch (BizViolation v) {
			throw BizFailure.create(CarinaUtils.getCompactStackTrace(v));
		}
		return node;
	}

	/**
	 * Checks that the specified MBean name and attribute refer to a valid MBean definition.
	 *
	 * Throws a business violation if the MBean name and attribute combination are invalid. This could
	 * be due to one or more of the following reasons:
	 *
	 * - Invalid mbean object name (inMbeanName)
	 * - Mbean is not yet registered in the platform MBeanServer
	 * - Invalid mbean attribute (inMbeanAttr), or null
	 *
	 */
	private static void validateMBeanRegistration(@NotNull String inMBeanName, @NotNull String inMBeanAttr) throws BizViolation {
		final MBeanServer server = ManagementFactory.getPlatformMBeanServer();

		ObjectName oname = null;
		Object bean = null;

		// Invalid Mbean Object Name
		try {
			// A malformed object name is rejected before the MBean server is consulted.
			oname = new ObjectName(inMBeanName);
		} catch (Exception e) {
			throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_MBEAN, e, null, null, new String[]{inMBeanName, inMBeanAttr});
		}

		// If the mbean object name exists, check if the attribute is valid
		if (server.isRegistered(oname)) {
			try {
				bean = server.getAttribute(oname, inMBeanAttr);
			} catch (Exception e) {
				throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_MBEAN, e, null, null, new String[]{inMBeanName, inMBeanAttr});
			}
		}

		// An unregistered MBean leaves bean null, so it is rejected here with the same message as
		// an attribute whose value is null.
		if (bean == null) {
			throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_MBEAN, null, null, new String[]{inMBeanName, inMBeanAttr});
		}
	}

	/**
	 * Verify that the MBean name and attribute are not null
	 *
	 * @param inMBeanName the mbean name we're validating
	 * @param inMBeanAttr the name of the mbean attribute we're validating
	 * @throws BizViolation
	 */
	private static void validateMBean(Object inMBeanName, Object inMBeanAttr) throws BizViolation {
		// A missing name and a missing attribute give the same AHI_INVALID_MBEAN message, with
		// both values as parameters.
		if(inMBeanName == null || inMBeanAttr == null) {
			throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_MBEAN, null, null, new String[]{(String)inMBeanName, (String)inMBeanAttr});
		}
	}

	private static void validateMinMaxValues(Object inMinValue, Object inMaxValue) throws BizViolation {
		if(inMinValue != null && inMaxValue != null) {
			Double	min = (Double) inMinValue;
			Double	max = (Double) inMaxValue;
			// Equal bounds are accepted and only a strictly larger minimum fails. If either bound
			// is empty the check is skipped, so one-sided thresholds pass.
			if (min > max) {
				throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_MIN_EXCEEDS_MAX, null, min, max);
			}
		}
	}

	private static void validateThrottleRate(Object inThrottle) throws BizViolation {
		// The value's string form must parse as an int of at least 1, so "0" or "-5" is rejected.
		int	throttle = Integer.parseInt(inThrottle.toString());
		if (throttle <= 0) {
			throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_INSTRUMENT_THROTTLE_RATE, null, null, new Integer[]{(Integer) inThrottle});
		}
	}

	/**
	 * Populate the attribute type field in the form
	 *
	 * @param inNode the ITreeNode corresponding to the mbean attribute node
	 * @return the attribute type of the selected node, may return null
	 */
	private String setTypeFieldFromNode(ITreeNode inNode) {
		String	type = null;
		if(inNode != null) {
			Map<String, Object> currentNodeAttributes = getTreeNodeAttributes(inNode);
			// The type is read from the node's "Type" attribute. It is written to the type widget
			// even when null, which clears it.
			type = (String) currentNodeAttributes.get("Type");
			getFormWidget(ServicesGuiMetafield.AHI_MBEAN_ATTR_TYPE).setValue(type);
		}

		return type;
	}

	/**
	 * Clear the form fields and hide the threshold fields when the node is not an attribute node
	 *
	 * @param inNode
	 */
	private void clearFormFields(@NotNull ITreeNode inNode) {
		if (!isAttributeNode(inNode)) {
			getFormWidget(ServicesField.AHI_INSTRUMENT_NAME).setValue(null);
			getFormWidget(ServicesField.AHI_MBEAN_NAME).setValue(null);
			getFormWidget(ServicesField.AHI_MBEAN_ATTR).setValue(null);
			getFormWidget(ServicesGuiMetafield.AHI_MBEAN_ATTR_TYPE).setValue(null);
			getFormWidget(ServicesField.AHI_EVENT_THROTTLE).setValue(null);
			getFormWidget(ServicesField.AHI_REMARKS).setValue(null);
			getFormWidget(ServicesField.AHI_BOOLEAN_VALUE).setVisible(false);
			getFormWidget(ServicesField.AHI_UPPER_VALUE).setVisible(false);
			getFormWidget(ServicesField.AHI_LOWER_VALUE).setVisible(false);
		}
	}

	/**
	 * Enable the threshold and throttle fields according to the enabled flag
	 *
	 * @param inType
	 */
	private void enableNotificationFieldsForType(@Nullable String inType) {
		Boolean enabled = getFormValueForField(ServicesField.AHI_ENABLED);

		// Threshold widgets follow the enabled checkbox. A type that is neither boolean nor number
		// changes only the throttle field.
		if (HealthInstrumentHelper.isBooleanTypeString(inType)) {
			getFormWidget(ServicesField.AHI_BOOLEAN_VALUE).setEnabled(enabled);
		} else if (HealthInstrumentHelper.isNumberTypeString(inType)) {
			getFormWidget(ServicesField.AHI_UPPER_VALUE).setEnabled(enabled);
			getFormWidget(ServicesField.AHI_LOWER_VALUE).setEnabled(enabled);
		}

		getFormWidget(ServicesField.AHI_EVENT_THROTTLE).setEnabled(enabled);
	}


	/**
	 * Show only the threshold fields that fit the attribute type
	 *
	 * @param inType
	 */
	private void configureThresholdFieldForType(@Nullable String inType) {
		getFormWidget(ServicesField.AHI_BOOLEAN_VALUE).setVisible(HealthInstrumentHelper.isBooleanTypeString(inType));
		getFormWidget(ServicesField.AHI_UPPER_VALUE).setVisible(HealthInstrumentHelper.isNumberTypeString(inType));
		getFormWidget(ServicesField.AHI_LOWER_VALUE).setVisible(HealthInstrumentHelper.isNumberTypeString(inType));
	}

	/**
	 * Populate the form fields from the currently selected node
	 *
	 * @param inNode
	 * @return the attribute type of the selected node
	 */
	@Nullable
	private String populateMBeanFieldsFromTreeNode(@NotNull ITreeNode inNode) {
		// An attribute node's parent label is the full object name, the same label
		// findAttributeNodeInDomain compares against the saved MBean name.
		String 			mbean 			= inNode.getParent().getLabel();
		String 			attr 			= inNode.getLabel();
		ICarinaWidget	mbeanWidget 		= getFormWidget(ServicesField.AHI_MBEAN_NAME);
		ICarinaWidget	attrWidget 		= getFormWidget(ServicesField.AHI_MBEAN_ATTR);
		mbeanWidget.setValue(mbean);
		attrWidget.setValue(attr);

		// The instrument name is derived from the object name and attribute by turning each ':'
		// and '=' into '.'. For example, "java.lang:type=Memory" with attribute "HeapMemoryUsage"
		// gives "java.lang.type.Memory.HeapMemoryUsage". Other characters such as ',' are kept as
		// they are.
		String			instName = mbean.replace(":", ".").replace("=", ".") + "." + attr;
		ICarinaWidget	instNameWidget	= getFormWidget(ServicesField.AHI_INSTRUMENT_NAME);
		instNameWidget.setValue(instName);

		String	type = setTypeFieldFromNode(_currentNode);

		return type;
	}

 	@Nullable
	private static Map<String, Object> getTreeNodeAttributes(@Nullable ITreeNode inTreeNode) {
		if (inTreeNode != null) {
			// This cast requires a TreeNode. isAttributeNode checks for this on the attribute
			// paths.
			TreeNode treeNode = (TreeNode)inTreeNode;
			return treeNode.getAttributes();
		}
		return null;
	}

	/**
	 * Check if the specified node is an mbean attribute node
	 *
	 * @param inNode
	 * @return true if the specified node is an attribute node. false otherwise.
	 */
	private static boolean isAttributeNode(@Nullable ITreeNode inNode) {
		// Attribute nodes are recognized only by depth and class. The tree runs root, domain,
		// object name, attribute, and the TreeNode check also covers the cast in
		// getTreeNodeAttributes.
		return (	(inNode != null) &&
					(inNode instanceof TreeNode) &&
					(inNode.getNodeLevel() == 3));
	}


}
