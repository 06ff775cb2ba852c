/*
 * JUnit tests that persist volume discount types, discount rules and discount statistics, then
 * check how they are stored and read back. setUp first runs tearDown to remove leftovers, then
 * creates two service types and two tariffs in their own Hibernate session. Each test finds or
 * creates the discount type under a fixed id and uses one of the two createRule overloads to build
 * an entity-mapping predicate value object. It attaches that object to a rule and saves it, then
 * reads the rule in a second session and asserts field by field. Created entities are kept in
 * instance fields so cleanUpData can delete them after each test.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.VolumeDiscountRule;
import com.talbero.billing.business.model.VolumeDiscountStatistic;
import com.talbero.billing.business.model.VolumeDiscountType;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.jetbrains.annotations.Nullable;

/**
 * Test case whose fixtures live in the database, so setUp and tearDown both run cleanUpData to
 * keep repeated runs from colliding on the fixed ids.
 */
public class VolumeDiscountTypeSaTestSuite extends BaseBillingTestCase {

	/**
	 * The name is the test method that JUnit runs in this instance.
	 */
	public VolumeDiscountTypeSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * The suite is built by reflection from every public test method of this class.
	 */
	public static Test suite() {
		return new TestSuite(VolumeDiscountTypeSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		// Cleanup runs before fixture creation, so rows left by an earlier aborted run are deleted
		// before any find-or-create call could pick them up.
		tearDown();
		super.setUp();
		// One date per test is shared by every rule create in that test, which is what makes the
		// second create in testDiscountRuleUniqueness a duplicate.
		_effectiveDate = new Date();
		createServiceTypes();
		createTariffs();
	}

	@Override
	protected void tearDown() throws Exception {
        cleanUpData();
		super.tearDown();
	}

    /**
     * Deletes what the tests created, in three steps: the statistic, the discount type held in the
     * field, then any type still found by VOL_DS_TYPE_ID_1. The obsoletable-delete flag is turned
     * off for these deletes and set back to its earlier value at the end.
     */
    private void cleanUpData() {
        boolean isObsoletableEnabled = Roastery.getHibernateApi().getObsoletableDeleteEnabled();
        if (isObsoletableEnabled) {
            Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);
        }
        if (_discStatistic != null) {
			deleteTestData(getTestUserContext(), "VolumeDiscountStatistic", _discStatistic.getVoldsGkey());
		}
        if (_discountType1 != null) {
			deleteTestData(getTestUserContext(), "VolumeDiscountType", _discountType1.getVolmtypeGkey());
            _discountType1 = null;
		}
        // The lookup by id runs in its own short session. It catches a type whose field reference
        // was lost, for example in the first setUp call, when every field is still null.
        startHibernateAtFcy111();
        VolumeDiscountType discountType = VolumeDiscountType.findVolumeDiscountType(VOL_DS_TYPE_ID_1);
        endHibernate();
        if (discountType != null) {
			deleteTestData(getTestUserContext(), "VolumeDiscountType", discountType.getVolmtypeGkey());
		}
        Roastery.getHibernateApi().setObsoletableDeleteEnabled(isObsoletableEnabled);
    }

	public void testVolumeDiscountTypeUniqueness() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				_discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
				assertNotNull("Cannot find or create Volume Discount Type for " + VOL_DS_TYPE_ID_1, _discountType1);
				try {
					// After this reset, an exception from the create leaves the field null, so
					// cleanup finds the type through the id lookup instead.
					_discountType1 = null;
					// Passes only if this create either returns null or throws an exception
					// carrying NON_UNIQUE_VOLUME_DISCOUNT_TYPE. A non-null return fails
					// assertNull, and that AssertionFailedError is not caught by the Exception
					// handler.
					_discountType1 = VolumeDiscountType.createVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
					assertNull("Should not allow to create a discount type with the same id !", _discountType1);
				}
				catch (Exception e) {
					assertException(e, BillingPropertyKeys.NON_UNIQUE_VOLUME_DISCOUNT_TYPE);
				}
			}
		});
	}

	/**
	 * Runs inside a PersistenceTemplate transaction, so the first rule and the duplicate attempt
	 * share one unit of work.
	 */
	public void testDiscountRuleUniqueness() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				_discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
				assertNotNull("Cannot find or create Volume Discount Type for " + VOL_DS_TYPE_ID_1, _discountType1);
				_discountRule = VolumeDiscountRule.createDiscountRule(_discountType1, _effectiveDate);
				assertNotNull(_discountRule);
				try {
					// The test expects a second create for the same type and effective date either
					// to throw NON_UNIQUE_DISCOUNT_RULE or to return null. Returning the rule
					// created above fails the test.
					_discountRule = null;
					_discountRule = VolumeDiscountRule.createDiscountRule(_discountType1, _effectiveDate);
					assertNull("Should not allow to create a discount rule for the same effective date !", _discountRule);
				}
				catch (Exception e) {
					assertException(e, BillingPropertyKeys.NON_UNIQUE_DISCOUNT_RULE);
				}
			}
		});
	}

    /**
     * Single-tariff case: the first session saves an EQ predicate on the event type field; the
     * second session looks the rule up again by effective date and checks every stored field.
     */
    public void testDiscountRules() {
		startHibernateAtFcy111();
        _discountType1 = null;
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        assertNotNull("Cannot find or create Volume Discount Type for " + VOL_DS_TYPE_ID_1, _discountType1);
        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
		// Passing a single String and Long selects the static overload, which builds the predicate
		// with EQ.
		ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
		endHibernate();

		// The rule is fetched again by effective date in a new session, so the assertions run
		// against the lookup result and not against the _discountRule object updated above.
		startHibernateAtFcy111();
		VolumeDiscountRule discountRule = _discountType1.findEffectiveDiscountRule(_effectiveDate);
		assertNotNull(discountRule);
        assertTrue("Tariff " + _tariff1 + "not found in the discount rule", discountRule.hasRuleForTariff(_tariff1));
		ValueHolder retrievedRuleDto = discountRule.getVolumeDiscountRuleDto();
		assertNotNull(retrievedRuleDto);
		assertEquals(ArgoExtractField.BEXU_EVENT_TYPE, retrievedRuleDto.getFieldValue(ArgoField.EMAPP_METAFIELD));
		assertEquals(PredicateVerbEnum.EQ, retrievedRuleDto.getFieldValue(ArgoField.EMAPP_VERB));
		assertEquals(_serviceType1.getSrvctypeId(), retrievedRuleDto.getFieldValue(ArgoField.EMAPP_VALUE));
		assertEquals(Boolean.FALSE, retrievedRuleDto.getFieldValue(ArgoField.EMAPP_NEGATED));
		// In the single-value overload, the UI value is the same raw service type id as the value,
		// with no brackets.
		assertEquals(_serviceType1.getSrvctypeId(), retrievedRuleDto.getFieldValue(ArgoField.EMAPP_UI_VALUE));
		assertNull(retrievedRuleDto.getFieldValue(ArgoField.EMAPP_NEXT_PREDICATE));
		assertNull(retrievedRuleDto.getFieldValue(ArgoField.EMAPP_SUB_PREDICATE));
		FieldValue[] mappedValues = (FieldValue[]) retrievedRuleDto.getFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES);
		assertNotNull(mappedValues);
		// createRule stores exactly one FieldValue in the mapped-values array, so index 0 holds
		// the tariff mapping.
		FieldValue mappedValue = mappedValues[0];
		MetafieldId id = mappedValue.getFieldId();
        assertEquals(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY, id);
        Object tariffGkey = mappedValue.getValue();
		assertEquals(_tariff1.getTariffGkey(), tariffGkey);
		String tariffId = mappedValue.getUiValue();
		assertEquals(_tariff1.getTariffId(), tariffId);
		endHibernate();
	}

    /**
     * Multi-tariff case: arrays select the overload that builds an IN predicate. The test expects
     * the rule to match both tariffs and the stored value to come back as an array in the original
     * order.
     */
    public void testDiscountRulesWithMultipleTariffs() {
		startHibernateAtFcy111();
        _discountType1 = null;
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        assertNotNull("Cannot find or create Volume Discount Type for " + VOL_DS_TYPE_ID_1, _discountType1);
        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        // The arrays are declared as String[] and Long[] but typed as Object[] and Serializable[]
        // so that they match the array overload of createRule.
        Object[] serviceTypes = new String[] {_serviceType1.getSrvctypeId(), _serviceType2.getSrvctypeId()};
        Object[] tariffIds = new String[] {_tariff1.getTariffId(), _tariff2.getTariffId()};
        Serializable[] tariffGkeys = new Long[] {_tariff1.getTariffGkey(), _tariff2.getTariffGkey()};
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), serviceTypes, tariffIds, tariffGkeys);
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
		endHibernate();

		startHibernateAtFcy111();
		VolumeDiscountRule discountRule = _discountType1.findEffectiveDiscountRule(_effectiveDate);
		assertNotNull(discountRule);
        assertTrue("Tariff " + _tariff1 + "not found in the discount rule", discountRule.hasRuleForTariff(_tariff1));
        assertTrue("Tariff " + _tariff2 + "not found in the discount rule", discountRule.hasRuleForTariff(_tariff2));
		ValueHolder retrievedRuleDto = discountRule.getVolumeDiscountRuleDto();
		assertNotNull(retrievedRuleDto);
		assertEquals(ArgoExtractField.BEXU_EVENT_TYPE, retrievedRuleDto.getFieldValue(ArgoField.EMAPP_METAFIELD));
		assertEquals(PredicateVerbEnum.IN, retrievedRuleDto.getFieldValue(ArgoField.EMAPP_VERB));
		Object[] values = (Object[]) retrievedRuleDto.getFieldValue(ArgoField.EMAPP_VALUE);
		assertNotNull(values);
        assertEquals(serviceTypes[0], values[0]);
        assertEquals(serviceTypes[1], values[1]);
		assertEquals(Boolean.FALSE, retrievedRuleDto.getFieldValue(ArgoField.EMAPP_NEGATED));
		// The expected UI value is rebuilt with the same helper, here "[SRV TYPE ID 1,SRV TYPE ID
		// 2]".
		assertEquals(parseMappUiValues(serviceTypes, true), retrievedRuleDto.getFieldValue(ArgoField.EMAPP_UI_VALUE));
		assertNull(retrievedRuleDto.getFieldValue(ArgoField.EMAPP_NEXT_PREDICATE));
		assertNull(retrievedRuleDto.getFieldValue(ArgoField.EMAPP_SUB_PREDICATE));
		FieldValue[] mappedValues = (FieldValue[]) retrievedRuleDto.getFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES);
		assertNotNull(mappedValues);
		FieldValue mappedValue = mappedValues[0];
		MetafieldId id = mappedValue.getFieldId();
        assertEquals(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY, id);
        // All tariff gkeys sit in the single mapped FieldValue as one array, not one FieldValue
        // per tariff.
        Object[] mappedTariffGkeys = (Object[]) mappedValue.getValue();
        assertNotNull(mappedTariffGkeys);
		assertEquals(tariffGkeys[0], mappedTariffGkeys[0]);
		assertEquals(tariffGkeys[1], mappedTariffGkeys[1]);
		String tariffId = mappedValue.getUiValue();
		// Tariff ids are joined without brackets, giving "TARIFF ID 1,TARIFF ID 2".
		assertEquals(parseMappUiValues(tariffIds, false), tariffId);
		endHibernate();
	}

    /**
     * Creates the rule, a contract and then a statistic keyed by discount type, contract and
     * tariff, all in one session. The statistic is kept in _discStatistic so cleanUpData deletes
     * it.
     */
    public void testCreateDiscountStatistics() {
		startHibernateAtFcy111();
        _discountType1 = null;
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        assertNotNull("Cannot find or create Volume Discount Type for " + VOL_DS_TYPE_ID_1, _discountType1);
        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
		ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // The contract is created inside this already open session, because createContracts opens
        // none itself.
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);
		_discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);
        assertNotNull("Cannot create discount statistics for " +
                " Discount Type:" + _discountType1 +
                " Contract:" + _contract1 +
                " Tariff:" + _tariff1, _discStatistic);
		endHibernate();
	}

	/**
	 * Builds an IN predicate. The value is encoded by parseMappValue, the UI value is bracketed,
	 * and the tariff gkeys and ids travel together in one mapped FieldValue.
	 */
	private ValueHolder createRule(String inMetafieldId, Object[] inValues, Object[] inRuleIds, Serializable[] inRuleGkeys) {
		final ValueObject vao = new ValueObject("EntityMappingPredicate");
		// The gkey array is the value and the comma-joined tariff ids are the UI text, so callers
		// must pass ids and gkeys in the same order.
		final FieldValue fv1 = new FieldValue(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY, inRuleGkeys, parseMappUiValues(inRuleIds, false));
		final FieldValue[] fv = {fv1};
		vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
		vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.IN);
		vao.setFieldValue(ArgoField.EMAPP_VALUE, parseMappValue(inValues));
		vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
		vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, parseMappUiValues(inValues, true));
		vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
		vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
		vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);
		return vao;
	}

    /**
     * Joins the values with commas, adding square brackets when inEncloseBracket is true. For
     * example, {"A","B"} gives "[A,B]" with brackets and "A,B" without. A null array gives an
     * empty string even when brackets are requested, while an empty array with brackets gives
     * "[]".
     */
    private String parseMappUiValues(Object[] inValues, boolean inEncloseBracket) {
        StringBuilder values = new StringBuilder();
        if (inValues != null) {
            int i = 0;
            if (inEncloseBracket) {
                values.append("[");
            }
            for (Object obj : inValues) {
                // The post-increment puts the separator before every element except the first, so
                // there is no trailing comma.
                if (i++ == 0) {
                    values.append(obj);
                } else {
                    values.append(COMMA).append(obj);
                }
            }
            if (inEncloseBracket) {
                values.append("]");
            }
        }
        return values.toString();
    }

	@Nullable
	private String parseMappValue(Object[] inValues) {
		StringBuilder values = new StringBuilder();
		values.append(":");
		for (Object value : inValues) {
			values.append(value).append("|");
		}
		return (values.length() > 0) ? values.toString() : null;
	}

    /**
     * Single-value counterpart of the array overload: it uses EQ, and the raw value serves as both
     * value and UI value, with one gkey and id as the mapped tariff.
     */
    private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
		final ValueObject vao = new ValueObject("EntityMappingPredicate");
		final FieldValue fv1 = new FieldValue(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
		final FieldValue[] fv = {fv1};
		vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
		vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
		vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
		vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
		vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
		vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);
		return vao;
	}

	/**
	 * Both service types use ExtractEntityEnum.INV and are found or created in their own session
	 * before each test.
	 */
	private void createServiceTypes() {
		startHibernateAtFcy111();
		_serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SRV_TYPE_ID_1, SRV_TYPE_DESC_1);
		_serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SRV_TYPE_ID_2, SRV_TYPE_DESC_2);
		endHibernate();
	}

	private void createTariffs() {
		startHibernateAtFcy111();
        // The tariff id string is passed as both the second and third argument, and the first
        // argument is null.
        _tariff1 = Tariff.findOrCreateTariff(null, TARIFF_ID_1, TARIFF_ID_1);
        _tariff2 = Tariff.findOrCreateTariff(null, TARIFF_ID_2, TARIFF_ID_2);
        endHibernate();
	}

	/**
	 * Opens no session of its own, so it must be called between startHibernateAtFcy111 and
	 * endHibernate, as testCreateDiscountStatistics does.
	 */
	private void createContracts() {
        _contract1 = Contract.findOrCreateContract(CONTRACT_ID_1, CONTRACT_ID_1, ContractTypeEnum.BASE);
	}

	/**
	 * Entities created during a test; cleanUpData deletes the statistic and discount type through
	 * these references.
	 */
	private VolumeDiscountType _discountType1;
	private VolumeDiscountRule _discountRule;
	private ServiceType _serviceType1;
	private ServiceType _serviceType2;
	private Tariff _tariff1;
	private Tariff _tariff2;
    private Contract _contract1;
	private VolumeDiscountStatistic _discStatistic;

	/**
	 * Fixed ids shared across runs, which is why leftovers are looked up and deleted before and
	 * after each test.
	 */
	private static String VOL_DS_TYPE_ID_1 = "VOL DS TYPE TST ID 1";
	private static String VOL_DS_TYPE_DESC_1 = "VOL DS TYPE TST DESC 1";
	private static String SRV_TYPE_ID_1 = "SRV TYPE ID 1";
	private static String SRV_TYPE_DESC_1 = "SRV TYPE DESCRIPTION 1";
	private static String SRV_TYPE_ID_2 = "SRV TYPE ID 2";
	private static String SRV_TYPE_DESC_2 = "SRV TYPE DESCRIPTION 2";
	private static String TARIFF_ID_1 = "TARIFF ID 1";
	private static String TARIFF_ID_2 = "TARIFF ID 2";
	private static String CONTRACT_ID_1 = "TST CONTRACT 1";
	private Date _effectiveDate;
	/**
	 * Separator used by parseMappUiValues between joined values.
	 */
	private static String COMMA = ",";
}
