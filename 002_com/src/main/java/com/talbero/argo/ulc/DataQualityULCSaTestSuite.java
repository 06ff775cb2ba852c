package com.talbero.argo.ulc;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.model.DataQuality;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCMenuItemOperator;
import com.solvozo.testframework.operator.ULCPopupMenuOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTreeOperator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

public class DataQualityULCSaTestSuite extends DefaultArgoULCTestCase {

    public DataQualityULCSaTestSuite(String inTitle) throws Exception {
        super(inTitle);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup runs first so the main frame exists before the data-quality node is
        // opened in it.
        super.setUp();
        openDataQualityTable();
        //Remove all data quality rules
        startHibernateAtYard();
        // The deletions run inside the session opened just above, and endHibernate below closes it
        // before any test step uses the UI.
        DomainQuery dq = QueryUtils.createDomainQuery("DataQuality");
        List<DataQuality> list = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        // A null or empty result skips the loop, leaving nothing to delete.
        if(list != null && !list.isEmpty()) {
            for (DataQuality mr : list) {
                ArgoUtils.carefulDelete(mr);
            }
        }
        endHibernate();
    }

    /**
     * Toggles every node of the data-source tree with the flag set and then cleared; the test
     * passes when the tree is found and neither pass throws.
     */
    public void testDataQualityToggleNodes() {
        ULCTreeOperator treeOperator;
        treeOperator = findTree(_mainFrame, getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        assertNotNull(treeOperator);
        toggleAllTreeNodes(treeOperator, true);
        toggleAllTreeNodes(treeOperator, false);
    }

    public void testDataQualityExportSnx() {
        ULCTreeOperator treeOperator;
        treeOperator = findTree(_mainFrame, getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        assertNotNull(treeOperator);

        List list = new ArrayList();
        list.add(getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        list.add(getTranslation(DataSourceEnum.AUTO_GEN.getDescriptionPropertyKey()));
        list.add("- " + getTranslation(PropertyGroupEnum.EQUIP_TYPE.getDescriptionPropertyKey()));
        // The returned path is kept because the export popup is opened later on this same node.
        TreePath path = expandAndSelectTreeNode(treeOperator, list); //Open dialog

        expandAndSelectTreeNode(treeOperator, list); //Goto predicate form

        // The result is not kept; this lookup only checks that the predicate form is showing
        // before its value combo is used.
        findComboBox(getWindowOperator(), "expressionFieldName");
        ULCComboBoxOperator selectValueCombo = findComboBox(ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE);
        selectValueCombo.selectItem("In Gate");
        ULCAbstractButtonOperator addCriterion =
                findButton(getWindowOperator(),PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_CRITERION.getKey());
        clickButton(addCriterion);
        ULCAbstractButtonOperator okButtonOperator = findButton(getWindowOperator(),PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_APPLY_FILTER.getKey());
        clickButton(okButtonOperator);

        // After the filter is applied, the rule is read back through a business request, not from
        // the UI, and its UI value must equal the chosen "In Gate".
        ValueHolder dto = getMappingRule(DataSourceEnum.AUTO_GEN, PropertyGroupEnum.EQUIP_TYPE);
        assertNotNull(dto);
        assertEquals("In Gate", dto.getFieldValue(ArgoField.EMAPP_UI_VALUE));

        // The first item of this node's popup menu is expected to open the export dialog, which is
        // then found by its title.
        ULCPopupMenuOperator popup = treeOperator.callPopupOnPath(path);
        ULCMenuItemOperator menuItemOperator = (ULCMenuItemOperator) popup.getComponent(0);
        clickButton(menuItemOperator);

        ULCDialogOperator expSnxDlg = findDialog(_mainFrame, "Export XML Configuration");
        // Pushing onto _dialogs hands the export dialog to closeDialog, which takes no argument.
        _dialogs.push(expSnxDlg);
        closeDialog();
    }
	
	/**
	 * Adds an "In Gate" criterion without applying it, then selects the container-operator group
	 * instead. The test expects a prompt, answers yes, and then requires the equipment-type rule
	 * to hold "In Gate", so yes is expected to store the pending criterion.
	 */
	public void testDataQualityChangeSelectedNode() {
        ULCTreeOperator treeOperator;
        treeOperator = findTree(_mainFrame, getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        assertNotNull(treeOperator);

        List list = new ArrayList();
        list.add(getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        list.add(getTranslation(DataSourceEnum.AUTO_GEN.getDescriptionPropertyKey()));
        list.add("- " + getTranslation(PropertyGroupEnum.EQUIP_TYPE.getDescriptionPropertyKey()));
        expandAndSelectTreeNode(treeOperator, list); //Open dialog

        expandAndSelectTreeNode(treeOperator, list); //Goto predicate form

        findComboBox(getWindowOperator(), "expressionFieldName");
        ULCComboBoxOperator selectValueCombo = findComboBox(ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE);
        selectValueCombo.selectItem("In Gate");
        ULCAbstractButtonOperator addCriterion =
                findButton(getWindowOperator(),PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_CRITERION.getKey());
        clickButton(addCriterion);

        // A fresh list names the sibling container-operator group under the same data source, so
        // selecting it leaves the edited node.
        list = new ArrayList();
        list.add(getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        list.add(getTranslation(DataSourceEnum.AUTO_GEN.getDescriptionPropertyKey()));
        list.add("- " + getTranslation(PropertyGroupEnum.CTR_OPERATOR.getDescriptionPropertyKey()));
        expandAndSelectTreeNode(treeOperator, list); //Change selected node

        // The dialog is looked up without a title and answered by clickYesButton.
        _dialogs.push(findDialog(_mainFrame, null)); //Dialog should come only if data quality changes are not saved
        clickYesButton();

        ValueHolder dto = getMappingRule(DataSourceEnum.AUTO_GEN, PropertyGroupEnum.EQUIP_TYPE);
        assertNotNull(dto);
        assertEquals("In Gate", dto.getFieldValue(ArgoField.EMAPP_UI_VALUE));
	}

    /**
     * Repeats the export test's steps up to the read-back, without the export: the rule saved when
     * the filter is applied must carry "In Gate".
     */
    public void testDataQualityCheckAutoGeneralRule() {
        ULCTreeOperator treeOperator;
        treeOperator = findTree(_mainFrame, getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        assertNotNull(treeOperator);

        List list = new ArrayList();
        list.add(getTranslation(ArgoPropertyKeys.DATAQUALITY_DATASOURCE));
        list.add(getTranslation(DataSourceEnum.AUTO_GEN.getDescriptionPropertyKey()));
        list.add("- " + getTranslation(PropertyGroupEnum.EQUIP_TYPE.getDescriptionPropertyKey()));
        expandAndSelectTreeNode(treeOperator, list); //Open dialog

        expandAndSelectTreeNode(treeOperator, list); //Goto predicate form

        findComboBox(getWindowOperator(), "expressionFieldName");
        ULCComboBoxOperator selectValueCombo = findComboBox(ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE);
        selectValueCombo.selectItem("In Gate");
        ULCAbstractButtonOperator addCriterion =
                findButton(getWindowOperator(),PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_ADD_CRITERION.getKey());
        clickButton(addCriterion);

        ULCAbstractButtonOperator okButtonOperator = findButton(getWindowOperator(),PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_APPLY_FILTER.getKey());
        clickButton(okButtonOperator);

        ValueHolder dto = getMappingRule(DataSourceEnum.AUTO_GEN, PropertyGroupEnum.EQUIP_TYPE);
        assertNotNull(dto);
        assertEquals("In Gate", dto.getFieldValue(ArgoField.EMAPP_UI_VALUE));
    }

    /**
     * Builds a request in the test user's yard context, with each enum stored under its class name
     * as parameter key, and runs the argGetDataQualityRuleDto business operation. A null return
     * value gives null, which the callers' assertNotNull rejects; a return value of another type
     * fails the cast with ClassCastException.
     */
    private ValueHolder getMappingRule(DataSourceEnum inMessageClass, PropertyGroupEnum inPropertyGroup) {
        BizRequest request = new BizRequest(getTestUserContextAtYrd());
        request.setParameter(DataSourceEnum.class.getName(), inMessageClass);
        request.setParameter(PropertyGroupEnum.class.getName(), inPropertyGroup);

        BizResponse response = CrudDelegate.executeBizRequest(request, "argGetDataQualityRuleDto");
        return (ValueHolder) response.getReturnValue();
    }
	
	/**
	 * Opens the data-quality navigation node; setUp does not use the returned value.
	 */
	private ULCTableOperator openDataQualityTable() {
		openNode(ArgoNavigationNodes.DataQuality);
		return null;
	}
}
