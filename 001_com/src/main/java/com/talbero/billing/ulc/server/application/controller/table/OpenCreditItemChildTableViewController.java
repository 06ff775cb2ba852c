/*
 * Runs the child table of credit items under a parent credit, together with the create and update
 * forms it opens. Each form first loads the credit's customer, currency, significant digits, date
 * and key into cached fields, then looks up its widgets and attaches value listeners. Choosing a
 * tariff rate fills in the rate's currency, description and amount, and looks up an exchange rate
 * when the rate currency differs from the credit currency. The item amount is then recomputed from
 * rate, quantity and exchange rate and rounded to the currency's digits. The tariff choice list is
 * rebuilt from a server request keyed by customer and effective date. Creates go through a
 * dedicated submitter that stamps the credit key, and updates send the computed amount instead of
 * the typed one.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.BillingDelegate;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.CreditItemValueConvertor;
import com.talbero.billing.ulc.server.application.view.form.OpenCreditItemLayoutStrategy;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Implements IParentMetafieldFormAware so the enclosing form can be handed in. obtainCreditValues
 * reads that form's primary key when no master primary key is available.
 */
public class OpenCreditItemChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController implements IParentMetafieldFormAware {

    public static final String BEAN_ID = "openCreditItemChildTableViewController";
    //Cached values.
    private Long _crditmCreidtCustGkey;
    /**
     * Currency of the parent credit. seExchangeRateWidgets uses it as the target currency and
     * skips the exchange lookup when the rate currency equals it.
     */
    private Long _currencyGkey;
    /**
     * Decimal places used to round and display the item amount. It falls back to 2 when the
     * credit's currency yields none.
     */
    private Long _currencySignificantDigits;
    private String _currencyId;
    /**
     * Date of the credit, used as the effective date for the first tariff list built on the create
     * form.
     */
    private Date _invoiceDate;
    /**
     * Key of the parent credit. setCreditGkey, getCreditGkey (lazily from the master key) and
     * obtainCreditValues write it, and it is stamped on every created item.
     */
    private Long _creditGkey;
    /**
     * Key of the item being edited, taken from the most recent primary keys when the update form
     * is populated.
     */
    private Serializable _creditItemGkey;
    /**
     * Set by the tariff value listener when a custom-rate tariff is chosen. The tariff blur
     * listener reads it, reports the error and clears it.
     */
    private boolean _currentTariffRateInError;
    /**
     * May be absent from the form, so writers check it for null before setting it.
     */
    private IFormWidget _itemExchangeRateWidget;// for editing Exchange_rate_gkey by its value in Edit mode
    /**
     * Holds either a numeric exchange rate or the marker "N/A". updateItemAmount converts and
     * rounds only in the numeric case.
     */
    private IFormWidget _itemExchangeRateValueWidget;
    private IFormWidget _creditItemQuantityWidget;//quantity of item
    private IFormWidget _tariffRateWidget;//tariff rate
    private IFormWidget _dateWidget;
    private IFormWidget _itemRateCurrencyWidget;
    private IFormWidget _itemRateCreditedWidget;//rate credited
    private IFormWidget _itemDescriptionWidget;
    /**
     * Bound to the CRDITM_AMOUNT field. updateItemAmount writes the computed total into it.
     */
    private IFormWidget _itemQuantityBilledWidget;//amount billed

    public OpenCreditItemChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                  MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    /**
     * Converts the master reference id with MetafieldIdFactory and delegates to the other
     * constructor.
     */
    public OpenCreditItemChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                  String inMasterRefFieldId) {
        this(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
    }

    protected DataQuery createQuery() {
        return super.createQuery();
    }

    /**
     * Stores the parent form so obtainCreditValues can take the credit key from it when no master
     * key is set.
     */
    public void setParentForm(IMetafieldForm inForm) {
        this._parentForm = inForm;
    }

    public IMetafieldForm getParentForm() {
        return this._parentForm;
    }

    /**
     * Orders items by ascending item key. The credit-specific value converter is installed only if
     * the credit key is already known when the table is configured.
     */
    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        inTableView.getTable().getMetafieldTableModel().setOrderings(new SortSequence(Ordering.asc(BillingField.CRDITM_GKEY)));
        if (this._creditGkey != null) {
            inTableView.getTable().getMetafieldTableModel().setValueConverter(new CreditItemValueConvertor(this._creditGkey));
        }
    }

    /**
     * The argument must be a Long; any other Serializable type fails the cast with
     * ClassCastException.
     */
    public void setCreditGkey(Serializable inCreditGkey) {
        this._creditGkey = (Long)inCreditGkey;
    }

    /**
     * Differs from the default factory only in using OpenCreditItemLayoutStrategy. Both the create
     * and the update form use it.
     */
    protected static class CreateOpenCreditItemMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        protected CreateOpenCreditItemMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new OpenCreditItemLayoutStrategy();
        }
    }

    /**
     * Builds the create flow: load the credit values, lay out the form, wire the widgets, default
     * the quantity, then submit through CreditItemSubmitter.
     */
    @Override
    protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Fills the cached credit values that configureView, updateTariffLov and the
                // amount calculation read.
                obtainCreditValues();
                return new CreateOpenCreditItemMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                // Must run before the quantity default and the listener wiring below, because both
                // dereference the widget fields it sets.
                initWidgets(inFormView);
                //QUANTITY by default =1
                _creditItemQuantityWidget.setValue(1d);
                // Listeners are attached after the quantity default is set, so setting it to 1
                // does not trigger a recalculation.
                addNewItemWidgetListners(inFormView);
                // On a new item the tariff list uses the credit date. Nothing is rebuilt if the
                // customer or that date is null.
                updateTariffLov(_crditmCreidtCustGkey, _invoiceDate);
            }

            @Override
            protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand createCommand = new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        FieldChanges fieldChanges = super.getFieldChanges();
                        // Every created item is tied to the cached credit key, whatever the form
                        // held.
                        fieldChanges.setFieldChange(BillingField.CRDITM_CREDIT, _creditGkey);
                        if (fieldChanges.hasFieldChange(BillingField.CRDITM_AMOUNT)) {
                        }
                        // The flat-rate flag shown on the form is dropped so it is not part of the
                        // submitted changes.
                        if (fieldChanges.hasFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE)) {
                            fieldChanges.removeFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE);
                        }
                        return fieldChanges;
                    }
                };
                // Replaces the generic create submission with BillingDelegate.createCreditItem.
                createCommand.setSubmitter(new CreditItemSubmitter());
                return createCommand;
            }

            @Override
            protected CreateFormDataCommand.ICreateListener createListener(final IMetafieldFormView inMetafieldFormView) {
                // After a successful create, the form is locked: plain widgets are disabled and
                // child-form widgets receive the new item's key so they can work against the saved
                // item.
                return new ShowCreateFormCommand.CreateFormExecutionListener(inMetafieldFormView) {
                    @Override
                    public void createSuccessful(CreateFormDataCommand inSource, final BizResponse inResponse) {
                        IMetafieldForm metafieldForm = inSource.getFormView().getForm();
                        IFormWidget[] widgets = metafieldForm.getFormWidgets();
                        for (final IFormWidget widget : widgets) {
                            widget.accept(new AbstractFormWidgetVisitor() {
                                @Override
                                public void visit(IFormWidget inFormWidget) {
                                    widget.setEnabled(false);
                                }

                                @Override
                                public void visit(ChildFormWidget inFormWidget) {
                                    // Prefers the response's created primary key and falls back to
                                    // its return value when none is set.
                                    Serializable primaryKey = inResponse.getCreatedPrimaryKey();
                                    if (primaryKey == null) {
                                        primaryKey = inResponse.getReturnValue();
                                    }
                                    inFormWidget.setValue(primaryKey);
                                }
                            });
                            // Checked on each pass of the widget loop. After the first pass
                            // disables the button, later passes find it disabled and do nothing.
                            ULCButton button = inSource.getFormView().getButton(FrameworkUserActions.EXECUTE);
                            if (button != null && button.isEnabled()) {
                                button.setEnabled(false);
                            }
                        }
                    }
                };
            }
        };
    }

    /**
     * Builds the edit flow. It differs from create in using the item's own effective date for the
     * tariff list, keeping the stored amount, and locking fields on finalized credits.
     */
    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId){
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                obtainCreditValues();
                return new CreateOpenCreditItemMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
                // updateTariffLov does nothing while _tariffRateWidget is null, so the widget is
                // fetched here rather than waiting for initWidgets in configureView.
                _tariffRateWidget = inFormView.getForm().getFormWidget(BillingField.CRDITM_TARIFF_RATE);
                Date date = (Date)inCurrentValues.getFieldValue(BillingField.CRDITM_EFFECTIVE_DATE);
                // Seeds the amount with the stored value, so an update sends the stored amount
                // until updateItemAmount recomputes it.
                _creditItemAmount = (Double)inCurrentValues.getFieldValue(BillingField.CRDITM_AMOUNT);
                updateTariffLov(_crditmCreidtCustGkey, date);
                // The first of the most recent primary keys is taken as the edited item; an empty
                // array would fail here.
                Serializable[] creditItemGkeys = getMostRecentPrimaryKeys();
                _creditItemGkey = creditItemGkeys[0];
                super.populateForm(inCurrentValues, inFormView);
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                initWidgets(inFormView);
                addNewItemWidgetListners(inFormView);
                addAmountListnerToQuantityWidget();
                addAmountListnerToRateBilledWidget();
                addQuantityListnerToBilledQuantityWidget();
                // Once the credit is finalized, everything but the taxes table becomes read-only.
                IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
                enableOrDisableFormFields(formWidgets);
            }

            // For each widget: on a finalized credit every widget other than the taxes table is
            // disabled; the taxes table is re-enabled whenever it is found disabled, finalized or
            // not.
            private void enableOrDisableFormFields(IFormWidget[] inFormWidgets){
                for(IFormWidget inFormWidget:inFormWidgets ){
                    if(!BillingBizMetafield.OPEN_CRDITM_TAXES_TABLE_KEY.equals(inFormWidget.getMetafieldId())){
                        if(isCreditFinalized()){
                            inFormWidget.setEnabled(false);
                        }
                    }else if(BillingBizMetafield.OPEN_CRDITM_TAXES_TABLE_KEY.equals(inFormWidget.getMetafieldId()) && !inFormWidget.isEnabled()){
                        inFormWidget.setEnabled(true);
                    }
                }
            }

            @Override
            protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                // If the amount changed, its value is replaced by _creditItemAmount, the converted
                // and rounded total, rather than the widget's displayed text.
                UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        FieldChanges fieldChanges = super.getFieldChanges();
                        if (fieldChanges.hasFieldChange(BillingField.CRDITM_AMOUNT)) {
                            fieldChanges.setFieldChange(BillingField.CRDITM_AMOUNT, _creditItemAmount);
                        }
                        return fieldChanges;
                    }
                };
                return updateCommand;
            }
        };
    }

    /**
     * A credit counts as finalized when its final number is non-empty; a null or "" number means
     * not finalized.
     */
    public boolean isCreditFinalized(){
        String creditFinalNbr = (String) ViewHelper.getEntityFieldValue("Credit", getCreditGkey(), BillingField.CREDIT_FINAL_NBR);
        return !StringUtils.isEmpty(creditFinalNbr);
    }

    /**
     * Lazily takes the master primary key on first use and caches it; a non-Long key fails the
     * cast.
     */
    public Serializable getCreditGkey(){
        if(this._creditGkey==null){
            this._creditGkey = (Long) getMasterPrimaryKey();
        }
        return this._creditGkey;
    }

    /**
     * Create-time submitter that also writes the credit key into the master primary key field
     * before calling the billing delegate.
     */
    private final class CreditItemSubmitter implements CreateFormDataCommand.ICreateSubmitter {
        public BizResponse submit(final String inEntityName, final FieldChanges inChanges) {
            RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            UserContext userContext = requestContext.getUserContext();
            inChanges.setFieldChange(getMasterPrimaryKeyFieldId(), _creditGkey);
            return BillingDelegate.createCreditItem(userContext, inChanges, _creditGkey);
        }
    }

    /**
     * Loads the credit fields only while the customer key is uncached. A credit without a customer
     * therefore reloads on every call.
     */
    private void obtainCreditValues() {
        if(this._crditmCreidtCustGkey == null){
            Serializable masterPk = getMasterPrimaryKey();
            // Without a master key, the parent form's entity key identifies the credit.
            if (masterPk == null) {
                masterPk = getParentForm().getValues().getEntityPrimaryKey();
            }
            MetafieldIdList argoFields = new MetafieldIdList();
            argoFields.add(BillingCompoundField.CREDIT_CURRENCY_ID);
            argoFields.add(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
            argoFields.add(BillingCompoundField.CREDIT_CUSTOMER_GKEY);
            argoFields.add(BillingCompoundField.CREDIT_CURRENCY_GKEY);
            argoFields.add(BillingField.CREDIT_DATE);
            argoFields.add(BillingField.CREDIT_GKEY);
            // A single fetch of six Credit fields fills all the caches below.
            ValueHolder values = ViewHelper.getEntityFieldValues("Credit", masterPk, argoFields, true);
            _crditmCreidtCustGkey = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CUSTOMER_GKEY);
            _currencyGkey = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_GKEY);
            _currencySignificantDigits = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
            if (_currencySignificantDigits == null){
                _currencySignificantDigits = 2L;
            }
            _currencyId = (String) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_ID);
            _invoiceDate = (Date)values.getFieldValue(BillingField.CREDIT_DATE);
            // Overwrites any credit key set earlier with the one read from the credit.
            _creditGkey = (Long)values.getFieldValue(BillingField.CREDIT_GKEY);
        }
    }

    /**
     * Changing the effective date rebuilds the tariff list for the new date.
     */
    private void addListnerToDateWidget() {
        _dateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
                updateTariffLov(_crditmCreidtCustGkey);
            }
        });
    }

    /**
     * Uses the date currently in the date widget as the effective date.
     */
    private void updateTariffLov(Long inCustomerGKey){
         Date date = (Date)_dateWidget.getValue();
         updateTariffLov(inCustomerGKey, date);
    }

    /**
     * Rebuilds the tariff choice list. It acts only when the tariff widget is set and is an LOV
     * widget, and only when both customer and date are non-null.
     */
    private void updateTariffLov(final Long inCustomerGKey, final Date inDate){
        UserContext inUserContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext().getUserContext();
        if(_tariffRateWidget != null) {
           _tariffRateWidget.accept(new AbstractFormWidgetVisitor() {
                @Override
                @SuppressWarnings({"unchecked"})
                public void visit(AbstractLovFormWidget inFormWidget) {
                    if (inCustomerGKey != null && inDate != null) {

                        BizRequest request = new BizRequest(inUserContext);
                        request.setParameter(BillingCompoundField.CREDIT_ITEM_CREDIT_CUSTOMER_GKEY.getFieldId(), inCustomerGKey);
                        request.setParameter(BillingField.CRDITM_EFFECTIVE_DATE.getFieldId(), inDate);
                        // The server request returns the tariff rates valid for this customer on
                        // this date, as a map from key to TariffRate.
                        BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetCreditItemTariffRateMap");

                        final Serializable rateMap = response.getReturnValue();

                        _rateMap = (Map<Long, TariffRate>) rateMap;
                        // A null or empty map aborts with NO_TARIFF_CONTRACT_FOR_DATE. The widget
                        // keeps its previous LOV key, but _rateMap already holds the empty result.
                        if (_rateMap == null || _rateMap.isEmpty()) {
                            throw BizFailure.create(BillingPropertyKeys.NO_TARIFF_CONTRACT_FOR_DATE, null);
                        }

                        // The rate map, keyed under TARIFF_GKEY, is wrapped in a dynamic LOV key
                        // so the list offers only these rates.
                        Map<MetafieldId, Map> lhm = new LinkedHashMap<MetafieldId, Map>();
                        lhm.put(BillingField.TARIFF_GKEY, _rateMap);
                        DynamicLovKey dLovKey = new DynamicLovKey(BillingLovFactory.TARIFF_INVOICE_DATE.getKey(), (LinkedHashMap) lhm);
                        ((AbstractLovFormWidget)_tariffRateWidget).setLovKey(dLovKey);
                    }
                }
            });
        }
    }

    /**
     * Wires the recalculation chain: quantity, rate and amount changes recompute the amount;
     * amount changes are copied into quantity; date changes rebuild the tariff list; tariff
     * changes fill in rate data.
     */
    private void addNewItemWidgetListners(IMetafieldFormView inFormView) {
        addAmountListnerToQuantityWidget();
        addQuantityListnerToBilledQuantityWidget();
        addListnerToDateWidget();
        addListnerToTariffRateWidget(inFormView);
        addAmountListnerToRateBilledWidget();
        _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
                updateItemAmount();
            }
        });
    }

    /**
     * Looks up the rate type for the RATE_GKEY in the given values. It returns TRUE only if the
     * first row is CUSTOM_RATE; no rows gives FALSE.
     */
    private Boolean isTariffTypeCustomRate(ValueHolder inValues){
        Boolean retValue = Boolean.FALSE;
        Long rateGkey = (Long)inValues.getFieldValue(BillingField.RATE_GKEY);
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").addDqField(BillingField.RATE_TYPE).addDqPredicate(PredicateFactory.eq(BillingField.RATE_GKEY, rateGkey));
        CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(context, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        if(queryResult.getTotalResultCount() != 0) {
            ValueHolder holder = queryResult.getValueHolder(0);

            RateTypeEnum rateTypeEnum = (RateTypeEnum) holder.getFieldValue(BillingField.RATE_TYPE);
            if (RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum)) {
                retValue = Boolean.TRUE;
            }
        }
        return retValue;
    }


    /**
     * Two listeners act as a pair: the value listener detects a custom rate and flags it, and the
     * blur listener reports it and resets the choice.
     */
    private void addListnerToTariffRateWidget(final IMetafieldFormView inFormView) {
        _tariffRateWidget.addEventListener(new AbstractCarinaEventListener("onBlur") {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    // On blur after a custom rate was flagged: show the error, reset the choice to
                    // "--", return focus to the tariff widget, and clear the flag so the error
                    // appears once.
                    if (_currentTariffRateInError) {
                        OptionDialog.showError(
                                BillingPropertyKeys.ERRKEY__CUSTOM_RATE_IS_NOT_SUPPORTED_FOR_MANUAL_INVOICE,
                                FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
                        _tariffRateWidget.setValue("--", true);
                        _tariffRateWidget.requestFocus();
                        _currentTariffRateInError = false;
                    }
                }
            });
        _tariffRateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(final FormValueEvent inEvent) {//Called on tariff rate change
                MetafieldIdList argoFields = new MetafieldIdList();
                Long tariffChoiceId = (Long)_tariffRateWidget.getValue();
                Date billingDate = (Date) _dateWidget.getValue();
                argoFields.add(BillingField.RATE_AMOUNT);
                argoFields.add(BillingField.RATE_IS_FLAT_RATE);
                argoFields.add(BillingCompoundField.RATE_TARIFF_DESCRIPTION);
                argoFields.add(BillingCompoundField.RATE_CURRENCY_ID);
                argoFields.add(BillingCompoundField.RATE_CURRENCY_GKEY);
                argoFields.add(BillingField.RATE_MIN_AMOUNT);
                argoFields.add(BillingField.RATE_MAX_AMOUNT);
                argoFields.add(BillingField.RATE_IS_FLAT_RATE);
                ValueHolder values = ViewHelper.getEntityFieldValues("TariffRate", tariffChoiceId, argoFields, true);

                // A custom rate is flagged, not applied. Moving focus to the date widget makes the
                // tariff widget lose focus, so its blur listener shows the error; none of the rate
                // data below is filled in.
                if (isTariffTypeCustomRate(values)) {
                    _currentTariffRateInError = true;
                    _dateWidget.requestFocus();
                    return;
                } else {
                    _currentTariffRateInError = false;
                    Long rateCurrencyGkey = (Long) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_GKEY);
                    String rateCurrencyId = (String) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_ID);

                    // Set before the amount is recomputed, so updateItemAmount sees the new
                    // exchange rate or "N/A".
                    seExchangeRateWidgets(billingDate, rateCurrencyGkey, rateCurrencyId);

                    _itemRateCurrencyWidget.setValue(rateCurrencyId);
                    _itemDescriptionWidget.setValue(values.getFieldValue(BillingCompoundField.RATE_TARIFF_DESCRIPTION));
                    Double itemRateAmount = (Double) values.getFieldValue(BillingField.RATE_AMOUNT);
                    _itemRateCreditedWidget.setValue(itemRateAmount);
                    // An empty amount widget is given 1. Its change listener copies that value
                    // into quantity.
                    if (_itemQuantityBilledWidget.getValue() == null)
                        _itemQuantityBilledWidget.setValue(1d);
                    updateItemAmount();
                    // Runs last so the customer tariff id matches the rate that was applied.
                    updateCustomerTariffId(tariffChoiceId, inFormView);
                }
            }
        });
    }

    /**
     * When the rate currency differs from the credit currency, takes the latest rate whose
     * effective date is on or before the billing date. Example: rates dated the 1st and 15th with
     * billing on the 20th give the 15th rate, because results are sorted by descending date. A
     * null rate currency is treated as the same currency.
     */
    private void seExchangeRateWidgets(Date inBillingDate, Long inRateCurrencyGkey, String inRateCurrencyId) {
        if (inRateCurrencyGkey != null && !(inRateCurrencyGkey.equals(_currencyGkey))) {

            UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
            DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate").
                    addDqField(BillingField.XRATE_RATE).
                    addDqField(BillingField.XRATE_GKEY).
                    addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, inRateCurrencyGkey)).
                    addDqPredicate(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, _currencyGkey)).
                    addDqPredicate(PredicateFactory.le(BillingField.XRATE_EFFECTIVE_DATE, inBillingDate)).
                    addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE)).
                    setFormatResultsForUI(true);
            CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
            BizResponse bizResponse = crudDelegate.processQuery(context, dq);
            QueryResult queryResult = bizResponse.getQueryResult();
            // A missing rate aborts with an error naming both currency ids and the billing date,
            // leaving the exchange widgets unchanged.
            if (queryResult == null || queryResult.getTotalResultCount() == 0) {
                throw new BizFailure(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE,
                        null, new Object[]{inRateCurrencyId, _currencyId, inBillingDate});
            }
            ValueHolder holder = queryResult.getValueHolder(0);
            Double exchangeRateRate = (Double) holder.getFieldValue(BillingField.XRATE_RATE);
            Long exchangeRateRateGkey = (Long) holder.getFieldValue(BillingField.XRATE_GKEY);
            // Only the first, most recent row is used.
            _itemExchangeRateValueWidget.setValue(exchangeRateRate);
            if (_itemExchangeRateWidget != null)
                _itemExchangeRateWidget.setValue(exchangeRateRateGkey);
        } else {
            //billing currency and tariff currency are same
            _itemExchangeRateValueWidget.setValue("N/A");
            // With equal currencies, "N/A" tells updateItemAmount to skip conversion and rounding.
            if (_itemExchangeRateWidget != null)
                _itemExchangeRateWidget.setValue(null);
        }
    }

    /**
     * Does nothing for a null rate key, a missing form, or a form without the customer tariff id
     * widget.
     */
    private void updateCustomerTariffId(Long inTariffRateGkey, IMetafieldFormView inFormView){
        IMetafieldForm form = inFormView.getForm();
        if (inTariffRateGkey != null && form != null) {
            IFormWidget customerTariffIdFormWidget = form.getFormWidget(BillingField.ITEM_CUSTOMER_TARIFF_ID);
            if (customerTariffIdFormWidget != null){
                customerTariffIdFormWidget.setValue(getProperCustomerTariffId(inTariffRateGkey));
            }
        }
    }

    /**
     * Makes at most three lookups and returns null when neither the rate nor its tariff defines a
     * customer tariff id.
     */
    @Nullable
    private String getProperCustomerTariffId(Long inTariffRateGkey) {
        // Always use the customer tariff ID of the rate, if it is defined. Otherwise, use the customer tariff ID of the rate's tariff
        String customerTariffId = (String) ViewHelper.getEntityFieldValue("TariffRate", inTariffRateGkey,
                BillingField.RATE_CUSTOMER_TARIFF_ID);

        if (customerTariffId == null) {
            Long rateTariffGkey = (Long) ViewHelper.getEntityFieldValue("TariffRate", inTariffRateGkey,
                    BillingField.RATE_TARIFF);
            customerTariffId = (String) ViewHelper.getEntityFieldValue("Tariff", rateTariffGkey,
                    BillingField.TARIFF_CUSTOMER_TARIFF_ID);
        }

        return customerTariffId;
    }

    /**
     * Normalizes the rate widget's value. A String is parsed, so non-numeric text throws
     * NumberFormatException. A Double is used as is. Any other type becomes null, and the inner
     * method then stops without changing the amount.
     */
    private void updateItemAmount() {
        if (_itemRateCreditedWidget != null && _itemRateCreditedWidget.getValue() != null) {
            Object value = _itemRateCreditedWidget.getValue();
            Double rateAmount = null;
            if ((value instanceof String)) {
                String valueStr = (String)value;
                rateAmount = new Double(valueStr);
            } else if (value instanceof Double) {
                rateAmount = (Double)value;
            }
            updateItemAmount(rateAmount);
        }
    }

    /**
     * Computes the item amount: the rate alone for a flat rate, otherwise rate times quantity.
     * Example: rate 10.0 and quantity "3" give 30.0; with exchange rate 0.8333 that becomes
     * 24.999, which rounds to 25.0 at 2 digits under a half-up mode.
     */
    private void updateItemAmount(Double inItemRateAmount) {
        Long tariffGkey = (Long)_tariffRateWidget.getValue();
        // The flat-rate flag is read from the selected rate on every recalculation; a null flag
        // counts as not flat.
        Boolean isFlatRate = (Boolean)ViewHelper.getEntityFieldValue("TariffRate", tariffGkey, BillingField.RATE_IS_FLAT_RATE);
        boolean flatRate = isFlatRate != null && isFlatRate;
        if (inItemRateAmount == null){
            return;
        }
        double totalAmount = inItemRateAmount.doubleValue();
        if (!flatRate) {
            Double itemQuantity = 1.0;
            if (_creditItemQuantityWidget != null) {
                Object number = _creditItemQuantityWidget.getValue();
                if (number != null) {
                    if (number instanceof String) {
                        String qty = (String)number;
                        // Thousands separators are stripped before parsing, so "1,250" becomes
                        // 1250.
                        qty = qty.replaceAll(",", "");
                        itemQuantity = Double.valueOf(qty);
                    } else{
                        // A value that is neither String nor Double must be an Integer; any other
                        // Number type fails the cast.
                        itemQuantity = number instanceof Double ? ((Double)number).doubleValue() : ((Integer)number).intValue();
                    }
                }
            }
            totalAmount = itemQuantity * inItemRateAmount.doubleValue();
        }
        // If the exchange value widget is empty, nothing is stored or displayed.
        if (_itemExchangeRateValueWidget.getValue() != null){
            if (!"N/A".equals(_itemExchangeRateValueWidget.getValue())){
                Object value = _itemExchangeRateValueWidget.getValue();
                if (value != null) {
                    Double exchangeRate = Double.parseDouble(value.toString());
                    totalAmount *= exchangeRate;
                }
                // Rounding uses the billing setting's mode and applies only on the converted path;
                // "N/A" leaves the raw total unrounded.
                RoundingMode roundingMode = getRoundingModeByBillSetting();
                UserContext userContext = this.getUserContext();
                Locale locale = userContext == null ? null : userContext.getUserLocale();
                totalAmount = ArgoUtils.round(totalAmount, _currencySignificantDigits.intValue(), roundingMode, locale);
            }
            // This value replaces the amount change on update.
            _creditItemAmount = totalAmount;

            // The total is written to the amount widget formatted to the currency's number of
            // digits.
            OpenCreditItemLayoutStrategy.setLabelTodecimalPlaces(totalAmount, _itemQuantityBilledWidget, _currencySignificantDigits.intValue());
        }
    }

    private void addAmountListnerToQuantityWidget() {
        _creditItemQuantityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
                updateItemAmount();
            }
        });
    }

    /**
     * Copies each new value of the amount widget into the quantity widget.
     */
    private void addQuantityListnerToBilledQuantityWidget() {
        _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
                _creditItemQuantityWidget.setValue(inEvent.getFormWidgetSource().getValue());
            }
        });
    }

    private void addAmountListnerToRateBilledWidget() {
        _itemRateCreditedWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
              updateItemAmount();
            }
        });
    }

    /**
     * Must run before any listener method or updateItemAmount, since they all dereference these
     * fields. _itemQuantityBilledWidget is bound to CRDITM_AMOUNT and _itemRateCreditedWidget to
     * CRDITM_RATE.
     */
    private void initWidgets(IMetafieldFormView inFormView) {
        IMetafieldForm openCrdItmForm = inFormView.getForm();
        _dateWidget = openCrdItmForm.getFormWidget(BillingField.CRDITM_EFFECTIVE_DATE);
        _itemRateCreditedWidget = inFormView.getForm().getFormWidget(BillingField.CRDITM_RATE);
        _itemDescriptionWidget = inFormView.getForm().getFormWidget(BillingCompoundField.CREDIT_ITEM_RATE_TARIFF_DESCRIPTION);
        _itemExchangeRateValueWidget = openCrdItmForm.getFormWidget(BillingBizMetafield.CRDITM_EXCHANGE_RATE_VALUE);
        _itemExchangeRateWidget = openCrdItmForm.getFormWidget(BillingField.CRDITM_EXCHANGE_RATE);
        _creditItemQuantityWidget = openCrdItmForm.getFormWidget(BillingField.CRDITM_QUANTITY);
        _tariffRateWidget = openCrdItmForm.getFormWidget(BillingField.CRDITM_TARIFF_RATE);
        _itemQuantityBilledWidget = openCrdItmForm.getFormWidget(BillingField.CRDITM_AMOUNT);
        _itemRateCurrencyWidget = inFormView.getForm().getFormWidget(BillingCompoundField.CREDIT_ITEM_TARIFF_RATE_CURRENCY_ID);
    }

    /**
     * Returns the rounding mode from Billing settings
     * @return Rounding mode
     */
    private static RoundingMode getRoundingModeByBillSetting() {
        IBillingBizFacade bizFacade = (IBillingBizFacade)PortalApplicationContext.getBean("billingBizFacade");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // Uses the current request's user context, not the controller's getUserContext.
        UserContext context = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        return bizFacade.getRoundingModeFromBillingSetting(context, messageCollector);
    }


    /**
     * Latest rate map returned by updateTariffLov, keyed by rate key.
     */
    private Map<Long,TariffRate> _rateMap = null;
    /**
     * Last computed or stored item amount. On update it replaces the amount change.
     */
    private Double _creditItemAmount;
    /**
     * Set through setParentForm and read by obtainCreditValues as a fallback source of the credit
     * key.
     */
    private IMetafieldForm _parentForm;
    protected final static Logger LOGGER = Logger.getLogger(OpenCreditItemChildTableViewController.class);
}
