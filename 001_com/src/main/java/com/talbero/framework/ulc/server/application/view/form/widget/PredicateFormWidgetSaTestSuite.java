/*
 * JUnit tests run in a ULC request context supplied by the base class, covering the predicate
 * widget and the helpers behind it. One test builds a PredicateFormWidget for the query predicate
 * field and gives it an entity name and a field list, passing if no call throws. The other checks
 * field choice lists, tree node models and their display text, and the verb choices offered for
 * several kinds of field, asserting both counts and exact order. main runs the whole suite through
 * the text runner.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.ReferenceField;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.predicates.FieldBean;
import com.talbero.framework.presentation.predicates.MetafieldComboBoxUtil;
import com.talbero.framework.presentation.predicates.PredicateTreeNodeModel;
import com.talbero.framework.presentation.predicates.PredicateVerbComboBoxCache;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class PredicateFormWidgetSaTestSuite extends UlcContextSaTestBase {

	public PredicateFormWidgetSaTestSuite(String inName) {
		super(inName);
	}

	public void testSetPredicateChoicesFields() {
		// The widget needs a FieldUsage bound to the test request context, with
		// QUERY_PREDICATE_VAO as the metafield it edits.
		FieldUsageImp fieldUsage = new FieldUsageImp(FrameworkBizMetafield.QUERY_PREDICATE_VAO, getRequestContext());
		IPredicateFormWidget predicateFormWidget = new PredicateFormWidget(fieldUsage);
		// The entity name is set before the fields, and the test has no asserts, so it only checks
		// that both calls complete without an exception.
		predicateFormWidget.setEntityName("AppCalendarEvent");
		predicateFormWidget.setPredicateFields(new MetafieldIdList(new MetafieldId[]{AppCalendarField.APPCALEVT_INTERVAL}),true);
	}


	public void testPredicateModel() {
		// Choices looked up by entity name and by an explicit field list are both expected to
		// begin with ID, scope and value, in that order.
		List<FieldBean> fbList =MetafieldComboBoxUtil.getChoicesByEntityName(getRequestContext(),"ConfigSetting");
		verifryConfigSetting(fbList);

		MetafieldIdList mList = new MetafieldIdList(ConfigSettingField.CNFIG_ID,ConfigSettingField.CNFIG_SCOPE,ConfigSettingField.CNFIG_VALUE);
		List<FieldBean> list = MetafieldComboBoxUtil.getChoicesByFieldList(getRequestContext(),mList,true);
		verifryConfigSetting(list);

		// A leaf node with the ID field, the EQ verb and the value FRMCARINA002, and false as the
		// fifth argument.
		PredicateTreeNodeModel model = new PredicateTreeNodeModel(
				ConfigSettingField.CNFIG_ID,
				PredicateVerbEnum.EQ,
				"FRMCARINA002",
				"FRMCARINA002",false,
				PredicateParmEnum.NO_PARM,
				null,
				null,
				null,
				getRequestContext(),false,false
		);

		assertNotNull(model);
		assertTrue(model.isLeaf());
		// Leaf text is the field label, the verb symbol and the value, here giving "Config Id =
		// FRMCARINA002".
		assertEquals("Config Id = FRMCARINA002", model.toString());

		// A group node with no field or value, the AND verb and true as the fifth argument, which
		// the expected text shows as the NOT form of the group.
		PredicateTreeNodeModel model2 = new PredicateTreeNodeModel(
				null,
				PredicateVerbEnum.AND,
				null,
				null,
				true,
				PredicateParmEnum.NO_PARM,
				null,
				null,
				null,
				getRequestContext(),false,false
		);
		assertNotNull(model2);
		assertFalse(model2.isLeaf());
		assertEquals("NOT ALL OF:", model2.toString());



		// Verb choices are looked up per field through a cache built on the request context's
		// message translator.
		PredicateVerbComboBoxCache cache = new PredicateVerbComboBoxCache(getRequestContext().getMessageTranslator());
		PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelData =
			cache.getAppropriateVerbChoices(ConfigSettingField.CNFIG_ID,getRequestContext());

		int size = modelData.getSize();
		// A plain ID field offers ten verbs: equality and null checks first, then MATCHES and IN,
		// then the four ordering comparisons.
		assertTrue(size == 10);
		assertEquals(PredicateVerbEnum.EQ,modelData.getItemAt(0));
		assertEquals(PredicateVerbEnum.NE,modelData.getItemAt(1));
		assertEquals(PredicateVerbEnum.NULL,modelData.getItemAt(2));
		assertEquals(PredicateVerbEnum.NOT_NULL,modelData.getItemAt(3));
		assertEquals(PredicateVerbEnum.MATCHES,modelData.getItemAt(4));
		assertEquals(PredicateVerbEnum.IN,modelData.getItemAt(5));
		assertEquals(PredicateVerbEnum.LT,modelData.getItemAt(6));
		assertEquals(PredicateVerbEnum.GT,modelData.getItemAt(7));
		assertEquals(PredicateVerbEnum.LE,modelData.getItemAt(8));
		assertEquals(PredicateVerbEnum.GE,modelData.getItemAt(9));


		// The created field offers six verbs, starting with the time verbs TIME_IS, BEFORE and
		// AFTER.
		PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelData2 = cache.getAppropriateVerbChoices(ConfigSettingField.CNFIG_CREATED, getRequestContext());

		size = modelData2.getSize();
		assertTrue(size == 6);
		assertEquals(PredicateVerbEnum.TIME_IS,modelData2.getItemAt(0));
		assertEquals(PredicateVerbEnum.BEFORE,modelData2.getItemAt(1));
		assertEquals(PredicateVerbEnum.AFTER,modelData2.getItemAt(2));
		assertEquals(PredicateVerbEnum.EQ,modelData2.getItemAt(3));
		assertEquals(PredicateVerbEnum.NULL,modelData2.getItemAt(4));
		assertEquals(PredicateVerbEnum.NOT_NULL,modelData2.getItemAt(5));

		// The login-time field gets the same six verbs plus three time-only verbs at the end, nine
		// in all.
		PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelData3 = cache.getAppropriateVerbChoices(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());

		size = modelData3.getSize();
		assertTrue(size == 9);
		assertEquals(PredicateVerbEnum.TIME_IS,modelData3.getItemAt(0));
		assertEquals(PredicateVerbEnum.BEFORE,modelData3.getItemAt(1));
		assertEquals(PredicateVerbEnum.AFTER,modelData3.getItemAt(2));
		assertEquals(PredicateVerbEnum.EQ,modelData3.getItemAt(3));
		assertEquals(PredicateVerbEnum.NULL,modelData3.getItemAt(4));
		assertEquals(PredicateVerbEnum.NOT_NULL,modelData3.getItemAt(5));
		assertEquals(PredicateVerbEnum.TIME_ONLY_BEFORE,modelData3.getItemAt(6));
		assertEquals(PredicateVerbEnum.TIME_ONLY_AFTER,modelData3.getItemAt(7));
		assertEquals(PredicateVerbEnum.TIME_ONLY_IS,modelData3.getItemAt(8));

		// The occurrence start date uses the date variants AFTER_DATE and EQ_DATE and adds LE and
		// GE, eight in all.
		PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelData4 = cache.getAppropriateVerbChoices(FrameworkGuiMetafield.APPCALEVT_OCCURR_DATE_START, getRequestContext());

		size = modelData4.getSize();
		assertTrue(size == 8);
		assertEquals(PredicateVerbEnum.TIME_IS,modelData4.getItemAt(0));
		assertEquals(PredicateVerbEnum.BEFORE,modelData4.getItemAt(1));
		assertEquals(PredicateVerbEnum.AFTER_DATE,modelData4.getItemAt(2));
		assertEquals(PredicateVerbEnum.LE,modelData4.getItemAt(3));
		assertEquals(PredicateVerbEnum.GE,modelData4.getItemAt(4));
		assertEquals(PredicateVerbEnum.EQ_DATE,modelData4.getItemAt(5));
		assertEquals(PredicateVerbEnum.NULL,modelData4.getItemAt(6));
		assertEquals(PredicateVerbEnum.NOT_NULL,modelData4.getItemAt(7));

		// The country reference field offers five verbs; if the count differs, the message reports
		// the actual size.
		PredicateVerbComboBoxCache.PredicateVerbComboBoxModelData modelData5 = cache.getAppropriateVerbChoices(ReferenceField.STATE_CNTRY, getRequestContext());

		size = modelData5.getSize();
		assertTrue("real size = "+size  ,size == 5);
		assertEquals(PredicateVerbEnum.EQ,modelData5.getItemAt(0));
		assertEquals(PredicateVerbEnum.NE,modelData5.getItemAt(1));
		assertEquals(PredicateVerbEnum.NULL,modelData5.getItemAt(2));
		assertEquals(PredicateVerbEnum.NOT_NULL,modelData5.getItemAt(3));
		assertEquals(PredicateVerbEnum.IN,modelData5.getItemAt(4));


		
	}

	/**
	 * Checks only the first three entries, so longer lists pass; a list shorter than three makes
	 * get throw, and the test errors instead of failing with one of these messages.
	 */
	private static void verifryConfigSetting(List<FieldBean> inList) {
		assertNotNull("MetafieldComboBoxUtil API failed",inList);
		FieldBean fb = inList.get(0);
		assertNotNull(fb);
		assertEquals("getChoicesByEntityName() not return the first correct element", ConfigSettingField.CNFIG_ID, fb.getMetafieldId());
		fb = inList.get(1);
		assertNotNull(fb);
		assertEquals("getChoicesByEntityName() not return the second correct element", ConfigSettingField.CNFIG_SCOPE, fb.getMetafieldId());
		fb = inList.get(2);
		assertNotNull(fb);
		assertEquals("getChoicesByEntityName() not return the third correct element", ConfigSettingField.CNFIG_VALUE, fb.getMetafieldId());
	}

	/**
	 * Used by main to run every test method of this class.
	 */
	private static Test suite() {
		return new TestSuite(PredicateFormWidgetSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
