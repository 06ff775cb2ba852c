/*
 * Drives the form that creates and edits one item on a credit. configure loads the parent credit's
 * customer, currency and digit count, binds the widget fields, adds value listeners, disables
 * every widget when the credit has a final number, and loads the tariff-rate list for the item's
 * date. Choosing a tariff rate fills in the currency, exchange rate, description and rate, then
 * updateItemAmount recomputes the amount and writes it into the CRDITM_AMOUNT widget as a
 * user-locale string. On submit that string is parsed back to a number, and new items are created
 * through BillingDelegate.createCreditItem. The returned gkey is then put into the item-taxes
 * table key widget. Credit keys, currency data, the rate map and the widget references are kept in
 * instance fields that the listeners share.
 */
package com.talbero.billing.presentation.controller;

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
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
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
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OpenCreditItemFormController extends FormController {

  @Override
  public ISubmitFormCommand getCreateUpdateDataCommand() {
    ISubmitFormCommand inSubmit = new SubmitFormCommand(this, this.createSubmitFormListener()) {
      @Override
      @NotNull
      public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        // The CRDITM_AMOUNT widget holds a string formatted for the user's locale, so it is parsed
        // with that locale before sending. For example, with German settings "1.234,50" becomes
        // 1234.5. The value is read from the widget, not from the field change itself.
        if (inOutFieldChanges.hasFieldChange(BillingField.CRDITM_AMOUNT)) {
          String qaTest = _itemQuantityBilledWidget.getValue().toString();
          inOutFieldChanges.setFieldChange(BillingField.CRDITM_AMOUNT, convertToStandardLocale(_itemQuantityBilledWidget.getValue()));
        }
        // A null gkey means a new item. It is created under _creditGkey, and the returned gkey is
        // kept in _crditmCreatedGkey so that createSuccessful can use it. Existing items go
        // through the default submit.
        if (inEntityGkey == null) {
                                           //create the credit item and get the gkey of the created credit item
        	BizResponse createCreditItemResp = BillingDelegate.createCreditItem(FrameworkPresentationUtils.getUserContext(), inOutFieldChanges, _creditGkey);
                    _crditmCreatedGkey = createCreditItemResp.getReturnValue();
          return createCreditItemResp;
        } else {
          return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
        }
      }
    };
    return inSubmit;
  }
  //Sets the Itemtaxes tables gkey to newly created credit item gkey
  @Override
  public ISubmitFormListener createSubmitFormListener() {
    // Runs after the default create handling and needs submit to have filled _crditmCreatedGkey
    // first. A key widget that already has a value is left unchanged.
    ISubmitFormListener inFormListener = new DefaultCreateAndUpdateListener() {
      @Override
      public void createSuccessful(IFormController inSource, BizResponse inResponse) {
        super.createSuccessful(inSource, inResponse);
        ICarinaWidget itmTaxTableKey = getFormWidget(BillingBizMetafield.OPEN_CRDITM_TAXES_TABLE_KEY);
        if (itmTaxTableKey != null && itmTaxTableKey.getValue() == null && _crditmCreatedGkey != null) {
          itmTaxTableKey.setValue(_crditmCreatedGkey);
        }
      }
    };
    return inFormListener;
  }

  @Override
  protected void afterValuesAssigned() {
    for (MetafieldId currencyMfid : CREDIT_FIELDS_TO_CONVERT) {
      ICarinaWidget currencyWidget = getFormWidget(currencyMfid);
      if (currencyWidget != null && currencyWidget.getValue() != null) {
        currencyWidget.setValue(convertToUserLocale(currencyWidget.getValue()));
      }
    }
  }
  //converts the value to user locale
  private Object convertToUserLocale(@Nullable Object inValue) {
    // The digit count comes from the currency of the credit, looked up by this form's entity gkey.
    // Any exception or a null result falls back to 3 digits.
    Long sigDigits = 0L;
    try {
      sigDigits = (Long) FrameworkPresentationUtils.getEntityFieldValue("Credit", getEntityGkey(), BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
    } catch (Exception inE) {
      sigDigits = 3L;//default to 3 decimal places
    }
    if (sigDigits == null) {
      sigDigits = 3L;
    }
    // The symbols come from the user's locale, and the minimum and maximum fraction digits are set
    // equal, so the output is padded. For example, 12.5 with 2 digits and German symbols gives
    // "12,50". DecimalFormat rounds half-even by default, whatever the billing rounding mode is.
    DecimalFormat money = new DecimalFormat();
    DecimalFormatSymbols decimalFormatSymbols = null;
    decimalFormatSymbols = new DecimalFormatSymbols(getUserContext().getUserLocale());
    money.setDecimalFormatSymbols(decimalFormatSymbols);
    if (sigDigits != null) {
      money.setMaximumFractionDigits(sigDigits.intValue());
      money.setMinimumFractionDigits(sigDigits.intValue());
    }
    return money.format(inValue);
  }

  /**
   * The reverse of convertToUserLocale. It parses locale-formatted text back into a number; text
   * that cannot be parsed is returned unchanged.
   */
  private Object convertToStandardLocale(@Nullable Object inValue) {
    try{
    Object retValue=((DecimalFormat) NumberFormat.getNumberInstance(getUserContext().getUserLocale())).parse(inValue.toString());
      // The locale parser returns a Long for whole numbers, for example "12" gives 12L, so the
      // value is converted to Double through its string form.
      if (!(retValue instanceof Double)){
        retValue=Double.parseDouble(retValue.toString());
      }
      return retValue;
    } catch (ParseException inE){
      return inValue;
    }
  }

  //Obtains the credit values, set the listeners to widgets and disable widgets according to finalized or not
  @Override
  protected void configure() {
    // initWidgets must run before the listener methods, because they call the widget fields
    // directly. obtainCreditValues supplies _creditGkey and the customer gkey used by the
    // finalization check and the tariff lookup below.
    super.configure();
    obtainCreditValues();
    initWidgets();
    addNewItemWidgetListners();
    addAmountListnerToQuantityWidget();
    addAmountListnerToRateBilledWidget();
    addQuantityListnerToBilledQuantityWidget();
    ICarinaWidget[] widgets = getFormWidgets();
    if (widgets != null && widgets.length > 0) {
      for (ICarinaWidget inFormWidget : widgets) {//disable all the widgets if the credit is finalized
        boolean canEnable = !isCreditFinalized();
        inFormWidget.setEnabled(canEnable);
      }
    }
    _tariffRateWidget = (ICarinaLovWidget) getFormWidget(BillingField.CRDITM_TARIFF_RATE);
    // The stored effective date and the customer gkey select the tariff rates. updateTariffLov
    // throws a BizFailure when no rate exists for that date, and the failure propagates out of
    // configure.
    Date date = (Date) getValues().getFieldValue(BillingField.CRDITM_EFFECTIVE_DATE);
    // The stored amount seeds _creditItemAmount; updateItemAmount replaces it later.
    _creditItemAmount = (Double) getValues().getFieldValue(BillingField.CRDITM_AMOUNT);
    updateTariffLov(_crditmCreidtCustGkey, date);
  }

  private boolean isCreditFinalized() {
    // A non-blank final number on the credit means the credit is finalized. With no credit gkey
    // the credit counts as not finalized.
    String creditFinalNbr = _creditGkey == null ? null :
            (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_FINAL_NBR);
    return StringUtils.isNotBlank(creditFinalNbr);
  }

  @Nullable
  private Serializable getCreditGkey() {
    if (_creditGkey != null) {        //first check if it resides in the caller itself
      return _creditGkey;
    }
    //check if the masterRefFieldValue is available
    _creditGkey = (Long) getAttribute("masterRefFieldValue");
    if (_creditGkey != null) {
      return _creditGkey;
    }
    //check if we can get the credit gkey using the parent's attribute
    Object parent = getAttribute("parent");
    if (parent != null) {
      if (parent instanceof VariformUiCommand) {
        VariformUiCommand creditCommand = (VariformUiCommand) parent;
        List<Serializable> gkeys = (List<Serializable>) creditCommand.getAttribute("source");
        // A null or empty source list gives null, which lets the search go on to the next step.
        _creditGkey = gkeys != null && !gkeys.isEmpty() ? (Long) gkeys.get(0) : null;
      }
      if (_creditGkey == null && parent instanceof IAttributeHolder) {
        Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
        if (parentParent != null && parentParent instanceof VariformUiCommand) {   //check if the credit is the parent of the caller
          VariformUiCommand parentCommand = ((VariformUiCommand) parentParent).makeReusable();
          List<Serializable> gkeys = (List<Serializable>) parentCommand.getAttribute("source");
          _creditGkey = gkeys != null && !gkeys.isEmpty() ? (Long) gkeys.get(0) : null;
        }
      }
    }

    //finally, if not found, just get the value from domain
    if (_creditGkey == null) {
      _creditGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("CreditItem", getEntityGkey(), BillingField.CRDITM_CREDIT);
    }

    return _creditGkey;
  }

  private void obtainCreditValues() {
    // Guarded by the customer gkey, so the credit is read only until a customer is known. If the
    // form values have a primary key, it is used as the Credit key; otherwise getCreditGkey
    // resolves one.
    if (_crditmCreidtCustGkey == null) {
      Serializable masterPk = getValues().getEntityPrimaryKey();
      masterPk = masterPk == null ? getCreditGkey() : masterPk;
      MetafieldIdList argoFields = new MetafieldIdList();
      argoFields.add(BillingCompoundField.CREDIT_CURRENCY_ID);
      argoFields.add(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
      argoFields.add(BillingCompoundField.CREDIT_CUSTOMER_GKEY);
      argoFields.add(BillingCompoundField.CREDIT_CURRENCY_GKEY);
      argoFields.add(BillingField.CREDIT_DATE);
      argoFields.add(BillingField.CREDIT_GKEY);
      ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Credit", masterPk, argoFields, true);
      _crditmCreidtCustGkey = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CUSTOMER_GKEY);
      _currencyGkey = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_GKEY);
      _currencySignificantDigits = (Long) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_SIGNIFICANT_DIGITS);
      if (_currencySignificantDigits == null) {
        // Two digits is the default when the currency gives none. updateItemAmount rounds to this
        // count.
        _currencySignificantDigits = 2L;//default
      }
      _currencyId = (String) values.getFieldValue(BillingCompoundField.CREDIT_CURRENCY_ID);
      _invoiceDate = (Date) values.getFieldValue(BillingField.CREDIT_DATE);
      // Replaces _creditGkey with the gkey read back from the Credit.
      _creditGkey = (Long) values.getFieldValue(BillingField.CREDIT_GKEY);
    }
  }

  /**
   * Update the tariff rate list when the date changes
   */
  private void addListnerToDateWidget() {
    // Each date change reloads the tariff-rate list, reading the new date from the widget through
    // the one-argument overload.
    _dateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {          //when date is change
      @Override
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {                 //get corresponding tariff contract
        updateTariffLov(_crditmCreidtCustGkey);

      }
    });
  }

  private void updateTariffLov(Long inCustomerGKey) {
    Date date = (Date) _dateWidget.getValue();
    updateTariffLov(inCustomerGKey, date);
  }

  @SuppressWarnings("unchecked")
  private void updateTariffLov(Long inCustomerGKey, Date inDate) {
    UserContext inUserContext = getUserContext();
    if (_tariffRateWidget != null && inCustomerGKey != null && inDate != null) {//null check
      BizRequest request = new BizRequest(inUserContext);                        //get the tariffRate corresponding to invoiceDate
      request.setParameter(BillingCompoundField.CREDIT_ITEM_CREDIT_CUSTOMER_GKEY.getFieldId(), inCustomerGKey);//customer Gkey
      request.setParameter(BillingField.CRDITM_EFFECTIVE_DATE.getFieldId(), inDate);//invoice date
      BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetCreditItemTariffRateMap");
      Serializable rateMap = response.getReturnValue();
      _rateMap = (Map) rateMap;
      if (_rateMap == null || _rateMap.isEmpty()) {                             //throw exception if no contract is found
        throw BizFailure.create(BillingPropertyKeys.NO_TARIFF_CONTRACT_FOR_DATE, null);
      }
      Map<MetafieldId, Map> lhm = new LinkedHashMap<MetafieldId, Map>();
      lhm.put(BillingField.TARIFF_GKEY, _rateMap);
      DynamicLovKey dLovKey = new DynamicLovKey(BillingLovFactory.TARIFF_INVOICE_DATE.getKey(), (LinkedHashMap<MetafieldId, Map>) lhm);
      _tariffRateWidget.setLovKey(dLovKey);
    }
  }

  private void addNewItemWidgetListners() {
    // The CRDITM_AMOUNT widget gets a copy listener from addQuantityListnerToBilledQuantityWidget
    // and a recompute listener from the call below.
    addAmountListnerToQuantityWidget();
    addQuantityListnerToBilledQuantityWidget();
    addListnerToDateWidget();
    addListnerToTariffRateWidget();
    addAmountListnerToRateBilledWidget();
    _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {
        updateItemAmount();
      }
    });
  }

  /**
   * Add a listener on tariff rate When the customer selects the Tariff contract
   */
  private void addListnerToTariffRateWidget() {


    // The value listener only sets _currentTariffRateInError and moves focus to the date widget.
    // This blur handler then shows the error, resets the choice to "--", returns focus and clears
    // the flag.
    _tariffRateWidget.addEventListener(new AbstractCarinaEventListener("onBlur") {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        if (_currentTariffRateInError) {
          // setting value of error property before
          // provid some message to user before setting widget's value
          OptionDialog.showError(BillingPropertyKeys.ERRKEY__CUSTOM_RATE_IS_NOT_SUPPORTED_FOR_MANUAL_INVOICE, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
          _tariffRateWidget.setValue("--", true);
          _tariffRateWidget.requestFocus();
          _currentTariffRateInError = false;
        }
      }
    });


    // Reads the chosen rate's fields. A custom rate stops here with the error flag set, and no
    // other widget is filled.
    _tariffRateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

      @Override
      public void safeValueChanged(CarinaFormValueEvent inEvent) {
        MetafieldIdList argoFields = new MetafieldIdList();
        Long tariffChoiceId = (Long) _tariffRateWidget.getValue(); //  get seleted TariffRate
        Date billingDate = (Date) _dateWidget.getValue();      //get seleted billing Date
        argoFields.add(BillingField.RATE_AMOUNT);
        argoFields.add(BillingField.RATE_IS_FLAT_RATE);
        argoFields.add(BillingField.RATE_DESCRIPTION);
        argoFields.add(BillingCompoundField.RATE_CURRENCY_ID);
        argoFields.add(BillingCompoundField.RATE_CURRENCY_GKEY);
        argoFields.add(BillingField.RATE_MIN_AMOUNT);
        argoFields.add(BillingField.RATE_MAX_AMOUNT);
        argoFields.add(BillingField.RATE_IS_FLAT_RATE);
        ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("TariffRate", tariffChoiceId, argoFields, true);  //call FrameworkPresentationUtils.getEntityFieldValues  with tariffRateGkey;

        if (isTariffTypeCustomRate(values)) {
          _currentTariffRateInError = true;
          _dateWidget.requestFocus();
          return;
        } else {
          _currentTariffRateInError = false;
        }

        Long rateCurrencyGkey = (Long) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_GKEY);
        String rateCurrencyId = (String) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_ID);
        //update Exchange rate if rate having different currency
        seExchangeRateWidgets(billingDate, rateCurrencyGkey, rateCurrencyId);
        _itemRateCurrencyWidget.setValue(rateCurrencyId);    //Rate Currency
        _itemDescriptionWidget.setValue(values.getFieldValue(BillingField.RATE_DESCRIPTION));  //set rate description
        Double itemRateAmount = (Double) values.getFieldValue(BillingField.RATE_AMOUNT);
        _itemRateCreditedWidget.setValue(itemRateAmount);
        // An empty CRDITM_AMOUNT widget gets 1.00 before the amount is recomputed.
        if (_itemQuantityBilledWidget.getValue() == null) {
          _itemQuantityBilledWidget.setValue(1.00);
        }
        updateItemAmount();
        updateCustomerTariffId(tariffChoiceId);
      }
    });
  }

  private Boolean isTariffTypeCustomRate(ValueHolder inValues) {
    // Queries RATE_TYPE for the RATE_GKEY in the holder and checks only the first row. It returns
    // TRUE only for CUSTOM_RATE; no rows gives FALSE.
    Boolean retValue = Boolean.FALSE;
    Long rateGkey = (Long) inValues.getFieldValue(BillingField.RATE_GKEY);
    RequestContext context = PresentationContextUtils.getRequestContext();
    DomainQuery dq = QueryUtils.createDomainQuery("TariffRate")
            .addDqField(BillingField.RATE_TYPE)
            .addDqPredicate(PredicateFactory.eq(BillingField.RATE_GKEY, rateGkey));

    CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
    BizResponse bizResponse = crudDelegate.processQuery(context, dq);
    QueryResult queryResult = bizResponse.getQueryResult();
    if (queryResult.getTotalResultCount() != 0) {
      ValueHolder holder = queryResult.getValueHolder(0);
      RateTypeEnum rateTypeEnum = (RateTypeEnum) holder.getFieldValue(BillingField.RATE_TYPE);
      if (RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum))
        retValue = Boolean.TRUE;
    }
    return retValue;
  }

  private void seExchangeRateWidgets(Date inBillingDate, Long inRateCurrencyGkey, String inRateCurrencyId) {
    // When the rate currency differs from the credit currency, the query takes the newest from-to
    // exchange rate effective on or before the billing date. For example, with 0.90 effective
    // before that date and 0.92 after it, 0.90 is chosen. If no rate exists, a BizFailure names
    // both currency ids and the date. A matching or null rate currency gives "N/A" and a null
    // gkey, which makes updateItemAmount skip conversion.
    if (inRateCurrencyGkey != null && !inRateCurrencyGkey.equals(_currencyGkey)) {

      RequestContext context = PresentationContextUtils.getRequestContext();
      DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate")
              .addDqField(BillingField.XRATE_RATE)
              .addDqField(BillingField.XRATE_GKEY)
              .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, inRateCurrencyGkey))
              .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, _currencyGkey))
              .addDqPredicate(PredicateFactory.le(BillingField.XRATE_EFFECTIVE_DATE, inBillingDate))
              .addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE)).setFormatResultsForUI(true);

      CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
      BizResponse bizResponse = crudDelegate.processQuery(context, dq);
      QueryResult queryResult = bizResponse.getQueryResult();

      if (queryResult == null || queryResult.getTotalResultCount() == 0) {
        throw new BizFailure(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, null, new Object[]{inRateCurrencyId, _currencyId, inBillingDate});
      }
      ValueHolder holder = queryResult.getValueHolder(0);
      Double exchangeRateRate = (Double) holder.getFieldValue(BillingField.XRATE_RATE);//Exchange Rate
      Long exchangeRateRateGkey = (Long) holder.getFieldValue(BillingField.XRATE_GKEY);//Exchange Rate Gkey
      _itemExchangeRateValueWidget.setValue(exchangeRateRate);
      if (_itemExchangeRateWidget != null) {
        _itemExchangeRateWidget.setValue(exchangeRateRateGkey);
      }
    } else {
      _itemExchangeRateValueWidget.setValue("N/A");
      if (_itemExchangeRateWidget != null) {
        _itemExchangeRateWidget.setValue(null);
      }
    }
  }

  private void updateCustomerTariffId(Long inTariffRateGkey) {
    // Does nothing for a null gkey or when the form has no customer tariff id field.
    if (inTariffRateGkey != null) {
      ICarinaWidget customerTariffIdFormWidget = getFormWidget(BillingField.ITEM_CUSTOMER_TARIFF_ID);
      if (customerTariffIdFormWidget != null) {
        customerTariffIdFormWidget.setValue(getProperCustomerTariffId(inTariffRateGkey));
      }
    }
  }

  @Nullable
  private String getProperCustomerTariffId(Long inTariffRateGkey) {
    String customerTariffId = (String) FrameworkPresentationUtils.getEntityFieldValue("TariffRate", inTariffRateGkey, BillingField.RATE_CUSTOMER_TARIFF_ID);
    if (customerTariffId == null) {
      Long rateTariffGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("TariffRate", inTariffRateGkey, BillingField.RATE_TARIFF);
      customerTariffId = (String) FrameworkPresentationUtils.getEntityFieldValue("Tariff", rateTariffGkey, BillingField.TARIFF_CUSTOMER_TARIFF_ID);
    }
    return customerTariffId;
  }

  private void updateItemAmount() {
    // The rate value may be a String, which is parsed with new Double and so needs '.' as the
    // decimal mark, or a Double. Any other type gives null, and the overload then returns early.
    if (_itemRateCreditedWidget != null && _itemRateCreditedWidget.getValue() != null) {
      Object value = _itemRateCreditedWidget.getValue();
      Double rateAmount = null;
      if (value instanceof String) {
        String valueStr = (String) value;
        rateAmount = new Double(valueStr);
      } else if (value instanceof Double) {
        rateAmount = (Double) value;
      }
      updateItemAmount(rateAmount);
    }
  }

  /**
   * @param inItemRateAmount The Item Rate Amount
   */
  private void updateItemAmount(Double inItemRateAmount) {
    Long tariffGkey = (Long) _tariffRateWidget.getValue();
    Boolean isFlatRate = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("TariffRate", tariffGkey, BillingField.RATE_IS_FLAT_RATE);
    // A null flat-rate flag counts as not flat.
    boolean flatRate = (isFlatRate != null && isFlatRate);
    if (inItemRateAmount == null) {
      return;
    }
    double totalAmount = inItemRateAmount;
    if (!flatRate) {
      Double itemQuantity = 1.0;
      if (_creditItemQuantityWidget != null) {
        Object number = _creditItemQuantityWidget.getValue();
        if (number != null) {
          if (number instanceof String) {
            String qty = (String) number;
            // Commas are removed before parsing, so "1,500" becomes 1500.
            qty = qty.replaceAll(",", "");
            itemQuantity = Double.valueOf(qty);
          } else {
            itemQuantity = (number instanceof Double) ? ((Double) number).doubleValue() : ((Integer) number).intValue();
          }
        }
      }
      totalAmount = itemQuantity * inItemRateAmount;

    }
    // A null exchange-rate value leaves both the widget and _creditItemAmount unchanged. With
    // "N/A" the total is stored unconverted and unrounded.
    if (_itemExchangeRateValueWidget.getValue() != null) {
      if (!"N/A".equals(_itemExchangeRateValueWidget.getValue())) {
        Object value = _itemExchangeRateValueWidget.getValue();
        if (value != null) {
          Double exchangeRate = Double.parseDouble(value.toString());
          totalAmount *= exchangeRate;
        }
        RoundingMode roundingMode = getRoundingModeByBillSetting();
        UserContext userContext = getUserContext();
        Locale locale = userContext == null ? null : userContext.getUserLocale();
        totalAmount = ArgoUtils.round(totalAmount, _currencySignificantDigits.intValue(), roundingMode, locale);
      }
      _creditItemAmount = totalAmount;
      // Writes into the CRDITM_AMOUNT widget, whose value submit later parses back.
      setLabelTodecimalPlaces(totalAmount, _itemQuantityBilledWidget, _currencySignificantDigits.intValue());
    }


  }

  /**
   * The widget value comes from convertToUserLocale, which reads its own digit count from the
   * credit's currency.
   */
  public void setLabelTodecimalPlaces(final Double inD, final ICarinaWidget inLabelFormWidget, final int inSignificantDigits) {
    RoundingMode roundingMode = getRoundingModeByBillSetting();
    final String retValue = ArgoUtils.format(inD, inSignificantDigits, roundingMode, getUserContext().getUserLocale());
    inLabelFormWidget.setValue(convertToUserLocale(inD));
  }

  private void addAmountListnerToQuantityWidget() {
    _creditItemQuantityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      public void safeValueChanged(CarinaFormValueEvent inEvent) {
        updateItemAmount();
      }
    });
  }

  private void addQuantityListnerToBilledQuantityWidget() {
    _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      public void safeValueChanged(CarinaFormValueEvent inEvent) {
        // Copies each value the CRDITM_AMOUNT widget receives into the quantity widget.
        _creditItemQuantityWidget.setValue(((ICarinaWidget) inEvent.getSource()).getValue());
      }
    });
  }

  private void addAmountListnerToRateBilledWidget() {
    _itemRateCreditedWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {
        updateItemAmount();
      }
    });
  }

  /**
   * getFormWidget may return null for fields not on the form. The listener setup calls the date,
   * rate, quantity, tariff-rate and amount widgets directly, so those fields must be present.
   */
  private void initWidgets() {
    _dateWidget = getFormWidget(BillingField.CRDITM_EFFECTIVE_DATE);
    _itemRateCreditedWidget = getFormWidget(BillingField.CRDITM_RATE);
    _itemDescriptionWidget = getFormWidget(BillingCompoundField.CREDIT_ITEM_RATE_TARIFF_DESCRIPTION);
    _itemExchangeRateValueWidget = getFormWidget(BillingBizMetafield.CRDITM_EXCHANGE_RATE_VALUE);
    _itemExchangeRateWidget = getFormWidget(BillingField.CRDITM_EXCHANGE_RATE);
    _creditItemQuantityWidget = getFormWidget(BillingField.CRDITM_QUANTITY);
    _tariffRateWidget = (ICarinaLovWidget) getFormWidget(BillingField.CRDITM_TARIFF_RATE);
    _itemQuantityBilledWidget = getFormWidget(BillingField.CRDITM_AMOUNT);
    _itemRateCurrencyWidget = getFormWidget(BillingCompoundField.CREDIT_ITEM_TARIFF_RATE_CURRENCY_ID);
  }


  /**
   * Returns the user context from the current session
   *
   * @return user context
   */
  public UserContext getUserContext() {
    return FrameworkPresentationUtils.getUserContext();
  }

  /**
   * @return Rounding Mode from Billing setting
   */
  private RoundingMode getRoundingModeByBillSetting() {
    // Reads the rounding mode from the billing facade bean on every call. The message collector is
    // new each time and is not read here.
    IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    UserContext context = getUserContext();
    RoundingMode roundingMode = bizFacade.getRoundingModeFromBillingSetting(context, messageCollector);
    return roundingMode;
  }

  /**
   * The fields that afterValuesAssigned reformats into user-locale strings.
   */
  private static MetafieldId[] CREDIT_FIELDS_TO_CONVERT = {
          BillingField.CRDITM_AMOUNT,
          BillingField.CRDITM_EXCHANGE_RATE
  };

  /**
   * Set by submit when an item is created and read by createSuccessful.
   */
  private Serializable _crditmCreatedGkey;
  /**
   * The credit's customer, used for tariff lookups. Once it is non-null, obtainCreditValues no
   * longer reloads.
   */
  private Long _crditmCreidtCustGkey;
  private Long _currencyGkey;
  /**
   * The digit count used for rounding amounts, defaulting to 2.
   */
  private Long _currencySignificantDigits;
  private String _currencyId;
  private Date _invoiceDate;
  /**
   * The parent credit gkey. It serves as the cache for getCreditGkey and is used for create and
   * for the finalization check.
   */
  private Long _creditGkey;
  private Serializable _creditItemGkey;
  /**
   * Set by the tariff value listener when a custom rate is chosen and cleared by the blur
   * listener.
   */
  private boolean _currentTariffRateInError;
  ICarinaLovWidget               _tariffRateWidget              ;
  private ICarinaWidget          _itemExchangeRateWidget        ;
  /**
   * Holds either the exchange-rate number or "N/A".
   */
  private ICarinaWidget          _itemExchangeRateValueWidget   ;
  private ICarinaWidget          _creditItemQuantityWidget      ;
  private ICarinaWidget          _dateWidget                    ;
  private ICarinaWidget          _itemRateCurrencyWidget        ;
  private ICarinaWidget          _itemRateCreditedWidget        ;
  private ICarinaWidget          _itemDescriptionWidget         ;
  /**
   * Bound to CRDITM_AMOUNT and holds the formatted amount.
   */
  private ICarinaWidget          _itemQuantityBilledWidget      ;
  /**
   * The last map returned by the tariff-rate request.
   */
  private Map<Long, TariffRate>  _rateMap                       = null;
  /**
   * The stored amount at configure time, then the last computed total.
   */
  private Double                 _creditItemAmount              ;



  protected static final Logger LOGGER = Logger.getLogger(OpenCreditItemFormController.class);
}
