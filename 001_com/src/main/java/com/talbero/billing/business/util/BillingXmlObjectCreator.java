/*
 * Builds an XML billing-transactions document from invoices, credits and payments. The root
 * document is created with the object, and each public add call appends a new transaction and
 * makes it the current one. Private helpers then fill that transaction with invoice,
 * cancelled-invoice, credit or payment elements: customers, addresses, flex fields, charges, taxes
 * and tariffs. On the detailed path they also add unit or marine event data read through a
 * separate extract session. The message reference, interchange data and set number are held in
 * fields and stamped onto each new transaction, so set them before the add call they should
 * affect.
 */
package com.talbero.billing.business.util;

import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.BillingTransactionsDocument;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.CreditCreditItem;
import com.talbero.argo.CreditFlexFields;
import com.talbero.argo.CreditItemFlexFields;
import com.talbero.argo.EdiCredit;
import com.talbero.argo.EdiGlCodeSplit;
import com.talbero.argo.EdiInvoice;
import com.talbero.argo.EdiInvoiceCredit;
import com.talbero.argo.EdiMarineEvent;
import com.talbero.argo.EdiPayment;
import com.talbero.argo.EdiTariff;
import com.talbero.argo.EdiTariffFlexFields;
import com.talbero.argo.EdiTariffRate;
import com.talbero.argo.EdiTaxItem;
import com.talbero.argo.EdiUnitEvent;
import com.talbero.argo.Interchange;
import com.talbero.argo.InvoiceAddress;
import com.talbero.argo.InvoiceCharge;
import com.talbero.argo.InvoiceCreditItem;
import com.talbero.argo.InvoiceCustomer;
import com.talbero.argo.InvoiceFlexFields;
import com.talbero.argo.InvoiceParm;
import com.talbero.argo.InvoicePayment;
import com.talbero.argo.InvoicePaymentItem;
import com.talbero.argo.PaymentFlexFields;
import com.talbero.argo.PaymentItemFlexFields;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.CreditItemTax;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.GlCode;
import com.talbero.billing.business.model.GlCodeSplit;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.edi.business.util.StringUtil;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;

/**
 * Instances keep state across calls: the current transaction, the set number and the message
 * reference. So one instance builds one document, and the order of calls matters. Configure the
 * reference and set number first, then add a transaction, then read it with getTransactionDocument
 * before the next add call replaces the current transaction.
 */
public class BillingXmlObjectCreator {

  /**
   * Root document, created when the instance is built. getXmlObject returns it with every
   * transaction appended so far.
   */
  private BillingTransactionsDocument _billingXmlObject = BillingTransactionsDocument.Factory.newInstance();
  /**
   * Container under the root. Each addInvoice, addCredit or addPayment call appends one new
   * transaction element here, so transactions appear in call order.
   */
  private BillingTransactionsDocument.BillingTransactions _billingTransactions = _billingXmlObject.addNewBillingTransactions();
  /**
   * Written as the message reference of every transaction. With the no-argument constructor it
   * stays null until setMsgReferenceId is called, and String.valueOf then writes the text "null"
   * into each transaction.
   */
  private String _msgReferenceId;
  /**
   * Null until increaseTransactionSetNbr runs; while it is null, each new transaction gets set
   * number "1".
   */
  private Long _transactionSetNbr;
  /**
   * The transaction most recently started by a public add call. Every private entry helper and the
   * interchange helpers write into it, so none of them may run before a public add call has set
   * it.
   */
  private BillingTransactionDocument.BillingTransaction _transaction;

  /**
   * Interchange values copied from the extract DAO in the second constructor and written by
   * addInterchange. The no-argument constructor leaves all of them null.
   */
  private String _interchangeNbr;
  private String _recipientName;
  private String _recipientId;
  private String _recipientQualifier;
  private String _senderId;
  private String _senderQualifier;

  /**
   * Leaves the message reference and all interchange fields null. Suited to output that needs no
   * interchange block, or to callers that set the reference afterwards.
   */
  public BillingXmlObjectCreator() {
  }

  /**
   * Uses the batch number as the message reference, so batch 42 gives "42". Also copies the
   * interchange number, recipient name and the sender and recipient ids and qualifiers from the
   * DAO, so later interchange blocks carry them.
   */
  public BillingXmlObjectCreator(EdiExtractDao inOutEdiExtractDao) {
    Long setNbr = new Long(inOutEdiExtractDao.getBatchNbr());
    _msgReferenceId = setNbr.toString();
    _interchangeNbr = inOutEdiExtractDao.getInterchangeNbr();
    _recipientName = inOutEdiExtractDao.getInterchangeRecipient();
    _recipientId = inOutEdiExtractDao.getInterchangeRecipientId();
    _recipientQualifier = inOutEdiExtractDao.getInterchangeRecipientQualifier();
    _senderId = inOutEdiExtractDao.getInterchangeSenderId();
    _senderQualifier = inOutEdiExtractDao.getInterchangeSenderQualifier();
  }

  public void setMsgReferenceId(String inMsgReferenceId) {
    this._msgReferenceId = inMsgReferenceId;
  }

  public String getMsgReferenceId() {
    return this._msgReferenceId;
  }

  /**
   * Returns the live root document holding every transaction added so far; later add calls keep
   * changing it.
   */
  public BillingTransactionsDocument getXmlObject() {
    return _billingXmlObject;
  }

  /**
   * Wraps the current transaction in a document of its own.
   *
   * @return BillingTransactionDocument
   */
  public BillingTransactionDocument getTransactionDocument() {
    // Only the current transaction, the one from the latest add call, goes into the new document.
    // Earlier transactions stay reachable only through getXmlObject.
    BillingTransactionDocument doc = BillingTransactionDocument.Factory.newInstance();
    doc.setBillingTransaction(_transaction);
    return doc;
  }

  /**
   * Starts a new transaction for one invoice. With inIncludeAllDetails true, the transaction also
   * gets the interchange block, its charges are built in an extract session with event detail, and
   * the invoice's payment and credit items are included. With false, only summary charges are
   * read. The flag is a Boolean that is unboxed, so null throws.
   */
  public void addInvoice(Invoice inInvoice, Boolean inIncludeAllDetails) {
    _transaction = _billingTransactions.addNewBillingTransaction();
    _transaction.setMsgReferenceNbr(String.valueOf(_msgReferenceId));
    // Example: before increaseTransactionSetNbr is ever called the number is "1"; after the DAO
    // count moves from 4 to 5 it is "5".
    String transactionSetNbr = (_transactionSetNbr == null) ? "1" : String.valueOf(_transactionSetNbr);
    _transaction.setTransactionSetNbr(transactionSetNbr);
    _transaction.setTimestamp(Calendar.getInstance());
    // Adds the invoice grand total to the amount the new transaction reports. The total is a
    // Double that is unboxed here, so an invoice without a total throws NullPointerException.
    double amount = _transaction.getTotalChargedAmount();
    amount += inInvoice.getInvoiceTotalTotal();
    _transaction.setTotalChargedAmount(amount);
    if (inIncludeAllDetails) {
      addInterchange();
    }
    addInvoiceEntry(inInvoice, inIncludeAllDetails);
    // When a parent invoice exists and is cancelled, it is added a second time as a
    // canceled-invoice element in the same transaction, built with the same detail flag. The
    // parent's status must be non-null for this check.
    if (inInvoice.getInvoiceParentInvoice() != null && inInvoice.getInvoiceParentInvoice().getInvoiceStatus().equals(InvoiceStatusEnum.CANCELLED)) {
      addCancelledInvoiceEntry(inInvoice.getInvoiceParentInvoice(), inIncludeAllDetails);
    }


  }

  private void addCreditEntries(Invoice inInvoice) {
    Set credits = inInvoice.getInvoiceCredits();
    if (credits != null) {
      for (Object o : credits) {
        CreditItem creditItem = (CreditItem) o;
        Credit credit = creditItem.getCrditmCredit();
        addCredittEntry(credit);
      }
    }
  }

  /**
   * Fills a canceled-invoice element with the mapping used for regular invoices, so both carry the
   * same structure.
   */
  private void addCancelledInvoiceEntry(Invoice inInvoice, Boolean inIsItForEdiExtrat) {
    EdiInvoice ediInvoice = _transaction.addNewCanceledInvoice();
    addInvoiceEntry(inInvoice, inIsItForEdiExtrat, ediInvoice);
  }

  /**
   * Starts a new transaction for one credit. Unlike addPayment, it always adds the interchange
   * block. The charged amount is the credit's item total, which is unboxed and so must be present.
   * Message reference and set number follow the same rules as in addInvoice.
   */
  public void addCredit(Credit inCredit) {
    _transaction = _billingTransactions.addNewBillingTransaction();
    String transactionSetNbr = (_transactionSetNbr == null) ? "1" : String.valueOf(_transactionSetNbr);
    _transaction.setTransactionSetNbr(transactionSetNbr);
    _transaction.setMsgReferenceNbr(String.valueOf(_msgReferenceId));
    _transaction.setTimestamp(Calendar.getInstance());
    double amount = _transaction.getTotalChargedAmount();
    amount += inCredit.getCreditItemTotal();
    _transaction.setTotalChargedAmount(amount);
    addInterchange();
    addCredittEntry(inCredit);
  }

  /**
   * Starts a new transaction for one payment, with no interchange block. The charged amount is the
   * payment amount, and the payment items are listed inside the payment element.
   */
  public void addPayment(Payment inPayment) {
    _transaction = _billingTransactions.addNewBillingTransaction();
    _transaction.setMsgReferenceNbr(String.valueOf(_msgReferenceId));
    _transaction.setTimestamp(Calendar.getInstance());
    String transactionSetNbr = (_transactionSetNbr == null) ? "1" : String.valueOf(_transactionSetNbr);
    _transaction.setTransactionSetNbr(transactionSetNbr);
    double amount = _transaction.getTotalChargedAmount();
    amount += inPayment.getPayAmount();
    _transaction.setTotalChargedAmount(amount);
    addPaymentEntry(inPayment);
  }


  /**
   * Maps one credit header onto a new credit element of the current transaction. Dates go through
   * calForDate, so absent dates stay absent, and most optional values are set only when present.
   * The credit customer is required because it supplies both the customer and the address
   * elements. Flex fields and credit items follow, and the item mapping may open an extract
   * session.
   */
  private void addCredittEntry(Credit inCredit) {
    EdiCredit ediCredit = _transaction.addNewCredit();

    ediCredit.setCreditChanged(calForDate(inCredit.getCreditChanged()));
    ediCredit.setCreditCreated(calForDate(inCredit.getCreditCreated()));
    if (inCredit.getCreditCurrency() != null) {
      ediCredit.setCreditCurrency(inCredit.getCreditCurrency().getCurrencyId());
    }
    ediCredit.setCreditDate(calForDate(inCredit.getCreditDate()));
    if (inCredit.getCreditIsOpenCredit() != null) {
      ediCredit.setIsOpenCredit(inCredit.getCreditIsOpenCredit());
    }
    if (inCredit.getCreditDraftNbr() != null) {
      ediCredit.setDraftNumber(inCredit.getCreditDraftNbr().toString());
    }
    ediCredit.setFinalizedDate(calForDate(inCredit.getCreditFinalizedDate()));
    if (inCredit.getCreditFinalNbr() != null) {
      ediCredit.setFinalNumber(inCredit.getCreditFinalNbr());
    }
    if (inCredit.getCreditInterfaceId() != null) {
      ediCredit.setInterfaceId(inCredit.getCreditInterfaceId());
    }
    ediCredit.setItemTaxTotal(inCredit.getCreditItemTaxTotal());
    ediCredit.setItemTotal(inCredit.getCreditItemTotal());
    if (inCredit.getCreditNotes() != null) {
      ediCredit.setNotes(inCredit.getCreditNotes());
    }
    if (inCredit.getCreditStatus() != null) {
      ediCredit.setStatus(inCredit.getCreditStatus().getKey());
    }
    ediCredit.setTotalIssued(inCredit.getCreditTotalIssued());
    if (inCredit.getCreditType() != null) {
      ediCredit.setType(inCredit.getCreditType().getKey());
    }
    // Facility and complex are each optional and are read directly from the credit, whereas the
    // invoice mapping reads the complex through the facility.
    if (inCredit.getCreditFacility() != null) {
      ediCredit.setFacilityId(inCredit.getCreditFacility().getFcyId());
      ediCredit.setFacilityName(inCredit.getCreditFacility().getFcyName());
    }
    if(inCredit.getCreditComplex()!=null){
     ediCredit.setComplexName(inCredit.getCreditComplex().getCpxName());
     ediCredit.setComplexId(inCredit.getCreditComplex().getCpxId());
    }

    // Both elements come from the same credit customer. addInvoiceCustomer also requires its role,
    // credit status and tax group.
    InvoiceCustomer creditCustomer = ediCredit.addNewCreditCustomer();
    InvoiceAddress creditCustomerAddress = ediCredit.addNewCreditCustomerAddress();
    addInvoiceCustomer(creditCustomer, inCredit.getCreditCustomer());
    addCreditCustomerAddress(creditCustomerAddress, inCredit.getCreditCustomer());

    addCreditFlexFields(inCredit, ediCredit);
    addCreditItems(inCredit, ediCredit);




  }

  /**
   * Adds one credit-item element per item of the credit. A single extract session covers the whole
   * loop, since non-open credit items that point to an invoice item are mapped as full invoice
   * charges, which may read event detail. The session commits only after every item succeeds. Any
   * Throwable is rolled back through the extract API and rethrown wrapped in a RuntimeException,
   * and the session is always ended. A credit with no item collection opens no session.
   */
  private void addCreditItems(Credit inCredit, EdiCredit inEdiCredit) {
    // Holds the first invoice found among the items. It sets the credit's invoice due date once
    // and is handed to the rollback call, where it may still be null.
    Invoice invoice = null;
    if (inCredit.getCreditItems() != null) {
      Session extractSession = null;
      try {
        extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

      for (Object crdItmObj : inCredit.getCreditItems()) {
        CreditItem creditItem = (CreditItem) crdItmObj;
        // The open-credit flag is unboxed in the tests below, so it must be non-null. A null value
        // fails inside the try, so it is rolled back and rethrown.
        Boolean isOpeCredit = inCredit.getCreditIsOpenCredit();
          // Only the first item that has an invoice sets the due date; once invoice is set, later
          // items skip this. Example: items pointing to invoices A then B leave A's due date on
          // the credit.
          if(!isOpeCredit && invoice == null){
            invoice =  creditItem.getCrditmInvoice();
            if(invoice != null){
            inEdiCredit.setInvoiceDueDate(calForDate(invoice.getInvoiceDueDate()));
            }
          }
          CreditCreditItem ediCreditItem = inEdiCredit.addNewCreditItem();
          if (creditItem.getCrditmAmount() != null) {
            ediCreditItem.setAmount(creditItem.getCrditmAmount());
          }
          ediCreditItem.setChanged(calForDate(creditItem.getCrditmChanged()));
          ediCreditItem.setCreated(calForDate(creditItem.getCrditmCreated()));
          if (creditItem.getCrditmQuantity() != null) {
            ediCreditItem.setQuantity(creditItem.getCrditmQuantity());
          }
        if (creditItem.getCrditmRate() != null) {
          ediCreditItem.setRate(creditItem.getCrditmRate());
        }
          ediCreditItem.setCreditItemEffectiveDate(calForDate(creditItem.getCrditmEffectiveDate()));
        if (creditItem.getCrditmExchangeRate() != null) {
          ediCreditItem.setCreditItemExchangeRate(creditItem.getCrditmExchangeRateValue());
        }
        if (creditItem.getCrditmNotes() != null) {
          ediCreditItem.setNotes(creditItem.getCrditmNotes());
        }
        if (creditItem.getCrditmCreditBy() != null) {
          ediCreditItem.setCreditItemCreditBy(creditItem.getCrditmCreditBy().getName());
        }

          // Flex fields are copied for every item before the branch between invoice-based and open
          // credits.
          addCreditItemFlexFields(creditItem, ediCreditItem);
          // Non-open credits carry the referenced invoice's numbers and, when the item points to
          // an invoice item, a full invoice charge. Open credits instead describe the tariff rate
          // they were raised against.
          if (!isOpeCredit) {
            if (creditItem.getCrditmInvoice() != null) {
              if (creditItem.getCrditmInvoice().getInvoiceFinalNbr() != null) {
                ediCreditItem.setCreditItemInvoiceFinalNbr(creditItem.getCrditmInvoice().getInvoiceFinalNbr());
              }

              if (creditItem.getCrditmInvoice().getInvoiceDraftNbr() != null) {
                ediCreditItem.setCreditItemInvoiceDraftNbr(creditItem.getCrditmInvoice().getInvoiceDraftNbr().toString());
              }
              if (creditItem.getCrditmInvoiceItem() != null) {
                // Reads the invoice type and its applied-to class with no null checks, so both
                // must be set on the referenced invoice. The domain class decides which kind of
                // chargeable event is loaded for the charge.
                addInvoiceCharge(ediCreditItem.addNewCreditItemInvoiceItem(), extractSession, creditItem.getCrditmInvoice().getInvoiceInvoiceType().getInvtypeAppliedToClass().getDomainClass(), creditItem.getCrditmInvoiceItem());

              }
            }
          } else {
            // An open-credit item without a tariff rate gets no tariff element.
            TariffRate tariffRate = creditItem.getCrditmTariffRate();
            if (tariffRate != null) {
              EdiTariff ediTariff = ediCreditItem.addNewCreditTariff();
              addTariff(ediTariff, tariffRate);
            }
          }
          // One tax element is created per credit item, and addOpenCreditTax writes that item's
          // tax rows into it.
          if (creditItem.getCrditmCreditItemTaxs() != null) {
            addOpenCreditTax(ediCreditItem.addNewCreditTax(), creditItem);
        }
      }
      // Commits after the loop, so a failure on any item rolls back the extract work for the whole
      // credit.
      extractSession.getTransaction().commit();
      } catch (Throwable t) {
        ExtractHibernateApi.getInstance().rollbackTransaction(invoice, extractSession, t);
        throw new RuntimeException(t);
      } finally {
        ExtractHibernateApi.getInstance().endExtractSession(extractSession);
      }
    }
  }

  private void addPaymentEnties(Invoice inInvoice) {
    if (inInvoice.getInvoicePaymentItems() != null) {
      for (Object payItemObj : inInvoice.getInvoicePaymentItems()) {
        PaymentItem paymentItem = (PaymentItem) payItemObj;
        Payment payment = paymentItem.getPayitmPayment();
        addPaymentEntry(payment);
      }
    }
  }

  /**
   * Maps one payment and its items into a new payment element of the current transaction. Amount,
   * bank name, RTTN, card authorisation code and money order number are copied as stored. Cheque
   * number, dates, reference and type are written only when present. The cheque number is written
   * in decimal, so 1052 becomes "1052".
   */
  private void addPaymentEntry(Payment inPayment) {
    EdiPayment ediPayment = _transaction.addNewPayment();
    ediPayment.setAmount(inPayment.getPayAmount());
    ediPayment.setBankName(inPayment.getPayBankName());
    if (inPayment.getPayChequeNbr() != null) {
      ediPayment.setCheckNumber(Long.toString(inPayment.getPayChequeNbr().longValue()));
    }
    if (inPayment.getPayDate() != null) {
      ediPayment.setDate(calForDate(inPayment.getPayDate()));
    }
    ediPayment.setPaymentGkey(inPayment.getPayGkey());
    if (inPayment.getPayReference() != null) {
      ediPayment.setPaymentReference(inPayment.getPayReference());
    }
    ediPayment.setRTTN(inPayment.getPayChequeRttn());
    ediPayment.setCreditCardAuthCode(inPayment.getPayCreditCardAuthorizationNbr());
    ediPayment.setMoneyOrderNumber(inPayment.getPayMoneyOrderNbr());
    if (inPayment.getPayMoneyOrderDate() != null) {
      ediPayment.setMoneyOrderDate(calForDate(inPayment.getPayMoneyOrderDate()));
    }
    if (inPayment.getPayType() != null) {
      ediPayment.setType(inPayment.getPayType().getKey());
    }

    // Each payment item becomes a payment-item element carrying the draft number of the invoice it
    // pays.
    if (inPayment.getPayPaymentItems() != null) {
      for (Object payItemObj : inPayment.getPayPaymentItems()) {
        PaymentItem payItem = (PaymentItem) payItemObj;
        addPaymentItem(ediPayment, payItem);
      }
    }
    addPaymentFlexFields(inPayment, ediPayment);
  }

  /**
   * Requires the payment item's invoice and that invoice's draft number, since both are
   * dereferenced; the amount is optional.
   */
  private void addPaymentItem(EdiPayment inEdiPayment, PaymentItem inPayItem) {
    com.talbero.argo.PaymentItem ediPaymentItem = inEdiPayment.addNewPaymentItem();
    ediPaymentItem.setInvoiceDraftNbr(inPayItem.getPayitmInvoice().getInvoiceDraftNbr().toString());
    if (inPayItem.getPayitmAmount() != null) {
      ediPaymentItem.setAmount(inPayItem.getPayitmAmount());
    }
    addPaymentItemFlexFields(inPayItem, ediPaymentItem);
  }


// ------------------- PRIVATE METHODS -------------------


  private void addInvoiceEntry(Invoice inInvoice, Boolean inIsItForEdiExtrat) {
    // Creates the element for a regular invoice and hands all mapping to the overload shared with
    // cancelled invoices.
    EdiInvoice ediInvoice = _transaction.addNewInvoice();
    addInvoiceEntry(inInvoice, inIsItForEdiExtrat, ediInvoice);
  }

  /**
   * Maps one invoice onto the given element. Draft number and currency are required because they
   * are dereferenced directly; facility and complex are optional. Total taxes may be rounded by
   * the facility's billing setting, which requires the invoice facility. The flag decides how
   * charges are built and whether payment and credit items are added, so summary output has
   * neither of those lists.
   */
  private void addInvoiceEntry(Invoice inInvoice, Boolean inIsItForEdiExtrat, EdiInvoice inEdiInvoice) {
    if (inInvoice.getInvoiceCustomerReference() != null) {
      inEdiInvoice.setInvoiceCustomerReference(inInvoice.getInvoiceCustomerReference());
    }
    inEdiInvoice.setChanged(calForDate(inInvoice.getInvoiceChanged()));
    inEdiInvoice.setCreated(calForDate(inInvoice.getInvoiceCreated()));
    // Draft numbers are written as decimal strings, so 10345 gives "10345"; a parent's draft
    // number uses the same form.
    inEdiInvoice.setDraftNumber(Long.toString(inInvoice.getInvoiceDraftNbr().longValue()));
    inEdiInvoice.setDueDate(calForDate(inInvoice.getInvoiceDueDate()));
    inEdiInvoice.setEffectiveDate(calForDate(inInvoice.getInvoiceEffectiveDate()));

    Invoice parentInvoice = inInvoice.getInvoiceParentInvoice();
    if (parentInvoice != null) {
      inEdiInvoice.setParentDraftNumber(Long.toString(parentInvoice.getInvoiceDraftNbr().longValue()));
    }
    // Passed straight from the invoice with no null check.
    inEdiInvoice.setIsMerged(inInvoice.getIsInvoiceMerged());
    if (inInvoice.getInvoiceFacility() != null) {
      inEdiInvoice.setFacilityId(inInvoice.getInvoiceFacility().getFcyId());
      inEdiInvoice.setFacilityName(inInvoice.getInvoiceFacility().getFcyName());
      if(inInvoice.getInvoiceFacility().getFcyComplex() != null){
        inEdiInvoice.setComplexName(inInvoice.getInvoiceFacility().getFcyComplex().getCpxName());
        inEdiInvoice.setComplexId(inInvoice.getInvoiceFacility().getFcyComplex().getCpxId());

      }
   }
    inEdiInvoice.setFinalizedDate(calForDate(inInvoice.getInvoiceFinalizedDate()));
    inEdiInvoice.setFinalNumber(inInvoice.getInvoiceFinalNbr());
    inEdiInvoice.setRevenueMonth(inInvoice.getInvoiceRevenueMonth());
    if (inInvoice.getInvoiceStatus() != null) {
      inEdiInvoice.setStatus(inInvoice.getInvoiceStatus().getKey());
    }
    if (inInvoice.getInvoiceTotalCharges() != null) {
      inEdiInvoice.setTotalCharges(inInvoice.getInvoiceTotalCharges());
    }
    if (inInvoice.getInvoiceTotalCredits() != null) {
      inEdiInvoice.setTotalCredits(inInvoice.getInvoiceTotalCredits());
    }
    if (inInvoice.getInvoiceTotalCreditTaxes() != null) {
      inEdiInvoice.setTotalCreditTaxes(inInvoice.getInvoiceTotalCreditTaxes());
    }
    if (inInvoice.getInvoiceTotalDiscounts() != null) {
      inEdiInvoice.setTotalDiscounts(inInvoice.getInvoiceTotalDiscounts());
    }
    if (inInvoice.getInvoiceTotalOwed() != null) {
      inEdiInvoice.setTotalOwed(inInvoice.getInvoiceTotalOwed());
    }
    if (inInvoice.getInvoiceTotalPaid() != null) {
      inEdiInvoice.setTotalPayments(inInvoice.getInvoiceTotalPaid());
    }

    // Only the tax total is rounded at invoice level; charges, credits, discounts, owed, paid and
    // grand totals are copied as stored.
    Double invoiceTotalTaxes = inInvoice.getInvoiceTotalTaxes();
    if (invoiceTotalTaxes != null) {
      invoiceTotalTaxes = roundByBillingSettingIfNeeded(invoiceTotalTaxes, inInvoice);
      inEdiInvoice.setTotalTaxes(invoiceTotalTaxes);
    }


    if (inInvoice.getInvoiceTotalTotal() != null) {
      inEdiInvoice.setTotalTotal(inInvoice.getInvoiceTotalTotal());
    }
    if (inInvoice.getInvoiceInvoiceType() != null) {
      inEdiInvoice.setType(inInvoice.getInvoiceInvoiceType().getInvtypeId());
    }
    inEdiInvoice.setCurrency(inInvoice.getInvoiceCurrency().getCurrencyId());

    inEdiInvoice.setNotes(inInvoice.getInvoiceNotes());
    inEdiInvoice.setGkey(inInvoice.getInvoiceGkey());
    // The customer reference was already set conditionally above. This second call targets a
    // differently named element and writes the value even when it is null.
    inEdiInvoice.setCustomerReference(inInvoice.getInvoiceCustomerReference());
    // Sub-elements follow in this order: flex fields, discounts, parameters, customers, address,
    // charges, then payment and credit items.
    addInvoiceFlexFields(inInvoice, inEdiInvoice);
    addInvoiceDiscounts(inInvoice, inEdiInvoice);
    addInvoiceParms(inInvoice, inEdiInvoice);
    addInvoiceCustomers(inInvoice, inEdiInvoice);
    addInvoiceAddress(inInvoice, inEdiInvoice);
    addInvoiceCharges(inInvoice, inEdiInvoice, inIsItForEdiExtrat);
    if (inIsItForEdiExtrat) {
      addInvoicePaymentItems(inInvoice, inEdiInvoice);
    }
    if (inIsItForEdiExtrat) {
      addInvoiceCreditItems(inInvoice, inEdiInvoice);
    }
  }

  /**
   * Adds one discount element per invoice discount. Each discount needs a discount type, which
   * supplies the id, description and GL code. The discount customer and the rate's percentage,
   * amount and notes are optional. The applied discount amount comes from the invoice discount
   * itself, not from the rate.
   */
  private void addInvoiceDiscounts(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    Set<InvoiceDiscount> invoiceDiscounts = inInvoice.getInvoiceDiscounts();
    if (invoiceDiscounts != null && !invoiceDiscounts.isEmpty()) {
      for (InvoiceDiscount invoiceDiscount : invoiceDiscounts) {
        com.talbero.argo.InvoiceDiscount ediInvoiceDiscount = inEdiInvoice.addNewInvoiceDiscount();
        ediInvoiceDiscount.setDiscountId(invoiceDiscount.getInvdisDiscountType().getDiscountId());
        ediInvoiceDiscount.setDiscountDesc(invoiceDiscount.getInvdisDiscountType().getDiscountDescription());
        ediInvoiceDiscount.setDiscountGlCode(invoiceDiscount.getInvdisDiscountType().getDiscountGlCode());
        if (invoiceDiscount.getInvdisDiscountType().getDiscountCustomer() != null) {
          ediInvoiceDiscount.setDiscountCustomer(invoiceDiscount.getInvdisDiscountType().getDiscountCustomer().getCustId());
        }
        if (invoiceDiscount.getInvdisDiscountRate() != null) {
          if (invoiceDiscount.getInvdisDiscountRate().getDisrateRate() != null) {
            ediInvoiceDiscount.setPercentage(invoiceDiscount.getInvdisDiscountRate().getDisrateRate());
          }
          if (invoiceDiscount.getInvdisDiscountRate().getDisrateAmount() != null) {
            ediInvoiceDiscount.setAmount(invoiceDiscount.getInvdisDiscountRate().getDisrateAmount());
          }
          if (invoiceDiscount.getInvdisDiscountRate().getDisrateNotes() != null) {
            ediInvoiceDiscount.setNotes(invoiceDiscount.getInvdisDiscountRate().getDisrateNotes());
          }
        }
        ediInvoiceDiscount.setDiscountAmount(invoiceDiscount.getInvdisAmount());
      }
    }
  }

  /**
   * For each credit item linked to the invoice, adds one invoice-credit element holding the parent
   * credit's header, its flex fields and a single credit-item child. Because each element is built
   * from one item plus its credit, a credit with two items on this invoice appears twice. Blank
   * flex strings are skipped here, whereas the transaction-level credit mapping copies them as
   * stored.
   */
  private static void addInvoiceCreditItems(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    if (inInvoice.getInvoiceCredits() != null) {
      for (Object creditItemObj : inInvoice.getInvoiceCredits()) {
        CreditItem creditItem = (CreditItem) creditItemObj;
        Credit credit = creditItem.getCrditmCredit();

        EdiInvoiceCredit ediInvoiceCredit = inEdiInvoice.addNewInvoiceCredit();
        if (credit.getCreditStatus() != null) {
          ediInvoiceCredit.setStatus(credit.getCreditStatus().getKey());
        }
        ediInvoiceCredit.setCreditDate(calForDate(credit.getCreditDate()));
        // Unboxed by the test further down, so every credit needs its open-credit flag set.
        Boolean isOpenCredit = credit.getCreditIsOpenCredit();

        ediInvoiceCredit.setIsOpenCredit(isOpenCredit);
        if (credit.getCreditDraftNbr() != null) {
          ediInvoiceCredit.setDraftNumber(credit.getCreditDraftNbr().toString());
        }
        if(credit.getCreditFinalNbr() != null) {
          ediInvoiceCredit.setFinalNumber(credit.getCreditFinalNbr());
        }
        ediInvoiceCredit.setFinalizedDate(calForDate(credit.getCreditFinalizedDate()));
        if (credit.getCreditNotes() != null) {
          ediInvoiceCredit.setNotes(credit.getCreditNotes());
        }
        if (credit.getCreditCurrency() != null && credit.getCreditCurrency().getCurrencyId() != null) {
          ediInvoiceCredit.setCurrencyId(credit.getCreditCurrency().getCurrencyId());
        }
        if (credit.getCreditCustomer() != null && credit.getCreditCustomer().getCustId() != null) {
          ediInvoiceCredit.setCustomerId(credit.getCreditCustomer().getCustId());
        }
        CreditFlexFields creditFlexFields = ediInvoiceCredit.addNewCreditFlexFields();
        if (credit.getCreditFlexString01() != null && !credit.getCreditFlexString01().isEmpty()) {
          creditFlexFields.setCreditFlexString01(credit.getCreditFlexString01());
        }
        if (credit.getCreditFlexString02() != null && !credit.getCreditFlexString02().isEmpty()) {
          creditFlexFields.setCreditFlexString02(credit.getCreditFlexString02());
        }
        if (credit.getCreditFlexString03() != null && !credit.getCreditFlexString03().isEmpty()) {
          creditFlexFields.setCreditFlexString03(credit.getCreditFlexString03());
        }
        if (credit.getCreditFlexString04() != null && !credit.getCreditFlexString04().isEmpty()) {
          creditFlexFields.setCreditFlexString04(credit.getCreditFlexString04());
        }
        if (credit.getCreditFlexString05() != null && !credit.getCreditFlexString05().isEmpty()) {
          creditFlexFields.setCreditFlexString05(credit.getCreditFlexString05());
        }
        if (credit.getCreditFlexDate01() != null) {
          creditFlexFields.setCreditFlexDate01(calForDate(credit.getCreditFlexDate01()));
        }
        if (credit.getCreditFlexDate02() != null) {
          creditFlexFields.setCreditFlexDate02(calForDate(credit.getCreditFlexDate02()));
        }
        if (credit.getCreditFlexDate03() != null) {
          creditFlexFields.setCreditFlexDate03(calForDate(credit.getCreditFlexDate03()));
        }
        if (credit.getCreditFlexDate04() != null) {
          creditFlexFields.setCreditFlexDate04(calForDate(credit.getCreditFlexDate04()));
        }
        if (credit.getCreditFlexDate05() != null) {
          creditFlexFields.setCreditFlexDate05(calForDate(credit.getCreditFlexDate05()));
        }
        if (credit.getCreditFlexLong01() != null) {
          creditFlexFields.setCreditFlexLong01(credit.getCreditFlexLong01());
        }
        if (credit.getCreditFlexLong02() != null) {
          creditFlexFields.setCreditFlexLong02(credit.getCreditFlexLong02());
        }
        if (credit.getCreditFlexLong03() != null) {
          creditFlexFields.setCreditFlexLong03(credit.getCreditFlexLong03());
        }
        if (credit.getCreditFlexLong04() != null) {
          creditFlexFields.setCreditFlexLong04(credit.getCreditFlexLong04());
        }
        if (credit.getCreditFlexLong05() != null) {
          creditFlexFields.setCreditFlexLong05(credit.getCreditFlexLong05());
        }

        InvoiceCreditItem ediInvoiceCreditItem = ediInvoiceCredit.addNewInvoiceCreditItem();
       // Effective date and exchange rate are written only for open credits and left out for
       // invoice-based ones.
       if(isOpenCredit){
         ediInvoiceCreditItem.setCreditItemEffectiveDate(calForDate(creditItem.getCrditmEffectiveDate()));
         ediInvoiceCreditItem.setCreditItemExchangeRate(creditItem.getCrditmExchangeRateValue());
        }
        if (creditItem.getCrditmAmount() != null) {
          ediInvoiceCreditItem.setAmount(creditItem.getCrditmAmount());
        }

        if (creditItem.getCrditmQuantity() != null) {
          ediInvoiceCreditItem.setQuantity(creditItem.getCrditmQuantity());
        }
        if (creditItem.getCrditmRate() != null) {
          ediInvoiceCreditItem.setRate(creditItem.getCrditmRate());
        }
        if(creditItem.getCrditmNotes() != null) {
          ediInvoiceCreditItem.setNotes(creditItem.getCrditmNotes());
        }
        if (creditItem.getCrditmCreated() != null) {
          ediInvoiceCreditItem.setCreated(calForDate(creditItem.getCrditmCreated()));
        }
        if (creditItem.getCrditmChanged() != null) {
          ediInvoiceCreditItem.setChanged(calForDate(creditItem.getCrditmChanged()));
        }
        if (creditItem.getCrditmCreditBy() != null) {
          ediInvoiceCreditItem.setCreditItemCreditBy(creditItem.getCrditmCreditBy().getName());
        }
        // Flex strings must be non-null and non-empty to be written, while dates and longs only
        // need to be non-null.
        CreditItemFlexFields creditItemFlexFields = ediInvoiceCreditItem.addNewCreditItemFlexFields();
        if (creditItem.getCrditmFlexString01() != null && !creditItem.getCrditmFlexString01().isEmpty()) {
          creditItemFlexFields.setCreditItemFlexString01(creditItem.getCrditmFlexString01());
        }
        if (creditItem.getCrditmFlexString02() != null && !creditItem.getCrditmFlexString02().isEmpty()) {
          creditItemFlexFields.setCreditItemFlexString02(creditItem.getCrditmFlexString02());
        }
        if (creditItem.getCrditmFlexString03() != null && !creditItem.getCrditmFlexString03().isEmpty()) {
          creditItemFlexFields.setCreditItemFlexString03(creditItem.getCrditmFlexString03());
        }
        if (creditItem.getCrditmFlexString04() != null && !creditItem.getCrditmFlexString04().isEmpty()) {
          creditItemFlexFields.setCreditItemFlexString04(creditItem.getCrditmFlexString04());
        }
        if (creditItem.getCrditmFlexString05() != null && !creditItem.getCrditmFlexString05().isEmpty()) {
          creditItemFlexFields.setCreditItemFlexString05(creditItem.getCrditmFlexString05());
        }
        if (creditItem.getCrditmFlexDate01() != null) {
          creditItemFlexFields.setCreditItemFlexDate01(calForDate(creditItem.getCrditmFlexDate01()));
        }
        if (creditItem.getCrditmFlexDate02() != null) {
          creditItemFlexFields.setCreditItemFlexDate02(calForDate(creditItem.getCrditmFlexDate02()));
        }
        if (creditItem.getCrditmFlexDate03() != null) {
          creditItemFlexFields.setCreditItemFlexDate03(calForDate(creditItem.getCrditmFlexDate03()));
        }
        if (creditItem.getCrditmFlexDate04() != null) {
          creditItemFlexFields.setCreditItemFlexDate04(calForDate(creditItem.getCrditmFlexDate04()));
        }
        if (creditItem.getCrditmFlexDate05() != null) {
          creditItemFlexFields.setCreditItemFlexDate05(calForDate(creditItem.getCrditmFlexDate05()));
        }
        if (creditItem.getCrditmFlexLong01() != null) {
          creditItemFlexFields.setCreditItemFlexLong01(creditItem.getCrditmFlexLong01());
        }
        if (creditItem.getCrditmFlexLong02() != null) {
          creditItemFlexFields.setCreditItemFlexLong02(creditItem.getCrditmFlexLong02());
        }
        if (creditItem.getCrditmFlexLong03() != null) {
          creditItemFlexFields.setCreditItemFlexLong03(creditItem.getCrditmFlexLong03());
        }
        if (creditItem.getCrditmFlexLong04() != null) {
          creditItemFlexFields.setCreditItemFlexLong04(creditItem.getCrditmFlexLong04());
        }
        if (creditItem.getCrditmFlexLong05() != null) {
          creditItemFlexFields.setCreditItemFlexLong05(creditItem.getCrditmFlexLong05());
        }
      }
    }
  }

  /**
   * Copies the invoice's ten flex strings and five flex dates as they are, nulls included, while
   * each flex long is written only when present.
   */
  private void addInvoiceFlexFields(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    InvoiceFlexFields invoiceFlexFields = inEdiInvoice.addNewInvoiceFlexFields();
    invoiceFlexFields.setFlexString01(inInvoice.getInvoiceFlexString01());
    invoiceFlexFields.setFlexString02(inInvoice.getInvoiceFlexString02());
    invoiceFlexFields.setFlexString03(inInvoice.getInvoiceFlexString03());
    invoiceFlexFields.setFlexString04(inInvoice.getInvoiceFlexString04());
    invoiceFlexFields.setFlexString05(inInvoice.getInvoiceFlexString05());
    invoiceFlexFields.setFlexString06(inInvoice.getInvoiceFlexString06());
    invoiceFlexFields.setFlexString07(inInvoice.getInvoiceFlexString07());
    invoiceFlexFields.setFlexString08(inInvoice.getInvoiceFlexString08());
    invoiceFlexFields.setFlexString09(inInvoice.getInvoiceFlexString09());
    invoiceFlexFields.setFlexString10(inInvoice.getInvoiceFlexString10());

    if (inInvoice.getInvoiceFlexLong01() != null) {
      invoiceFlexFields.setFlexLong01(inInvoice.getInvoiceFlexLong01());
    }
    if (inInvoice.getInvoiceFlexLong02() != null) {
      invoiceFlexFields.setFlexLong02(inInvoice.getInvoiceFlexLong02());
    }
    if (inInvoice.getInvoiceFlexLong03() != null) {
      invoiceFlexFields.setFlexLong03(inInvoice.getInvoiceFlexLong03());
    }
    if (inInvoice.getInvoiceFlexLong04() != null) {
      invoiceFlexFields.setFlexLong04(inInvoice.getInvoiceFlexLong04());
    }
    if (inInvoice.getInvoiceFlexLong05() != null) {
      invoiceFlexFields.setFlexLong05(inInvoice.getInvoiceFlexLong05());
    }

    invoiceFlexFields.setFlexDate01(calForDate(inInvoice.getInvoiceFlexDate01()));
    invoiceFlexFields.setFlexDate02(calForDate(inInvoice.getInvoiceFlexDate02()));
    invoiceFlexFields.setFlexDate03(calForDate(inInvoice.getInvoiceFlexDate03()));
    invoiceFlexFields.setFlexDate04(calForDate(inInvoice.getInvoiceFlexDate04()));
    invoiceFlexFields.setFlexDate05(calForDate(inInvoice.getInvoiceFlexDate05()));
  }

  /**
   * Same pattern as the invoice flex fields, for a credit's five strings, dates and longs; only
   * the longs are guarded.
   */
  private void addCreditFlexFields(Credit inCredit, EdiCredit inEdiCredit) {
    CreditFlexFields creditFlexFields = inEdiCredit.addNewCreditFlexFields();
    creditFlexFields.setCreditFlexString01(inCredit.getCreditFlexString01());
    creditFlexFields.setCreditFlexString02(inCredit.getCreditFlexString02());
    creditFlexFields.setCreditFlexString03(inCredit.getCreditFlexString03());
    creditFlexFields.setCreditFlexString04(inCredit.getCreditFlexString04());
    creditFlexFields.setCreditFlexString05(inCredit.getCreditFlexString05());
    creditFlexFields.setCreditFlexDate01(calForDate(inCredit.getCreditFlexDate01()));
    creditFlexFields.setCreditFlexDate02(calForDate(inCredit.getCreditFlexDate02()));
    creditFlexFields.setCreditFlexDate03(calForDate(inCredit.getCreditFlexDate03()));
    creditFlexFields.setCreditFlexDate04(calForDate(inCredit.getCreditFlexDate04()));
    creditFlexFields.setCreditFlexDate05(calForDate(inCredit.getCreditFlexDate05()));
    if (inCredit.getCreditFlexLong01() != null) {
      creditFlexFields.setCreditFlexLong01(inCredit.getCreditFlexLong01());
    }
    if (inCredit.getCreditFlexLong02() != null) {
      creditFlexFields.setCreditFlexLong02(inCredit.getCreditFlexLong02());
    }
    if (inCredit.getCreditFlexLong03() != null) {
      creditFlexFields.setCreditFlexLong03(inCredit.getCreditFlexLong03());
    }
    if (inCredit.getCreditFlexLong04() != null) {
      creditFlexFields.setCreditFlexLong04(inCredit.getCreditFlexLong04());
    }
    if (inCredit.getCreditFlexLong05() != null) {
      creditFlexFields.setCreditFlexLong05(inCredit.getCreditFlexLong05());
    }
  }

  /**
   * Credit-item flex fields for the transaction-level credit mapping; strings and dates are copied
   * even when null, longs only when present.
   */
  private void addCreditItemFlexFields(CreditItem inCreditItem, CreditCreditItem inCreditCreditItem) {
    CreditItemFlexFields creditItemFlexFields = inCreditCreditItem.addNewCreditItemFlexFields();
    creditItemFlexFields.setCreditItemFlexString01(inCreditItem.getCrditmFlexString01());
    creditItemFlexFields.setCreditItemFlexString02(inCreditItem.getCrditmFlexString02());
    creditItemFlexFields.setCreditItemFlexString03(inCreditItem.getCrditmFlexString03());
    creditItemFlexFields.setCreditItemFlexString04(inCreditItem.getCrditmFlexString04());
    creditItemFlexFields.setCreditItemFlexString05(inCreditItem.getCrditmFlexString05());
    creditItemFlexFields.setCreditItemFlexDate01(calForDate(inCreditItem.getCrditmFlexDate01()));
    creditItemFlexFields.setCreditItemFlexDate02(calForDate(inCreditItem.getCrditmFlexDate02()));
    creditItemFlexFields.setCreditItemFlexDate03(calForDate(inCreditItem.getCrditmFlexDate03()));
    creditItemFlexFields.setCreditItemFlexDate04(calForDate(inCreditItem.getCrditmFlexDate04()));
    creditItemFlexFields.setCreditItemFlexDate05(calForDate(inCreditItem.getCrditmFlexDate05()));
    if (inCreditItem.getCrditmFlexLong01() != null) {
      creditItemFlexFields.setCreditItemFlexLong01(inCreditItem.getCrditmFlexLong01());
    }
    if (inCreditItem.getCrditmFlexLong02() != null) {
      creditItemFlexFields.setCreditItemFlexLong02(inCreditItem.getCrditmFlexLong02());
    }
    if (inCreditItem.getCrditmFlexLong03() != null) {
      creditItemFlexFields.setCreditItemFlexLong03(inCreditItem.getCrditmFlexLong03());
    }
    if (inCreditItem.getCrditmFlexLong04() != null) {
      creditItemFlexFields.setCreditItemFlexLong04(inCreditItem.getCrditmFlexLong04());
    }
    if (inCreditItem.getCrditmFlexLong05() != null) {
      creditItemFlexFields.setCreditItemFlexLong05(inCreditItem.getCrditmFlexLong05());
    }
  }

  /**
   * Payment flex fields for the payment element of the current transaction; only the longs are
   * guarded against null.
   */
  private void addPaymentFlexFields(Payment inPayment, EdiPayment inEdiPayment) {
    PaymentFlexFields paymentFlexFields = inEdiPayment.addNewPaymentFlexFields();
    paymentFlexFields.setPayFlexString01(inPayment.getPayFlexString01());
    paymentFlexFields.setPayFlexString02(inPayment.getPayFlexString02());
    paymentFlexFields.setPayFlexString03(inPayment.getPayFlexString03());
    paymentFlexFields.setPayFlexString04(inPayment.getPayFlexString04());
    paymentFlexFields.setPayFlexString05(inPayment.getPayFlexString05());

    paymentFlexFields.setPayFlexDate01(calForDate(inPayment.getPayFlexDate01()));
    paymentFlexFields.setPayFlexDate02(calForDate(inPayment.getPayFlexDate02()));
    paymentFlexFields.setPayFlexDate03(calForDate(inPayment.getPayFlexDate03()));
    paymentFlexFields.setPayFlexDate04(calForDate(inPayment.getPayFlexDate04()));
    paymentFlexFields.setPayFlexDate05(calForDate(inPayment.getPayFlexDate05()));

    if (inPayment.getPayFlexLong01() != null) {
      paymentFlexFields.setPayFlexLong01(inPayment.getPayFlexLong01());
    }
    if (inPayment.getPayFlexLong02() != null) {
      paymentFlexFields.setPayFlexLong02(inPayment.getPayFlexLong02());
    }
    if (inPayment.getPayFlexLong03() != null) {
      paymentFlexFields.setPayFlexLong03(inPayment.getPayFlexLong03());
    }
    if (inPayment.getPayFlexLong04() != null) {
      paymentFlexFields.setPayFlexLong04(inPayment.getPayFlexLong04());
    }
    if (inPayment.getPayFlexLong05() != null) {
      paymentFlexFields.setPayFlexLong05(inPayment.getPayFlexLong05());
    }
  }

  /**
   * Flex fields of one payment item, using the same guarded-long pattern as the payment itself.
   */
  private void addPaymentItemFlexFields(PaymentItem inPaymentItem, com.talbero.argo.PaymentItem inEdiPaymentItem) {
    PaymentItemFlexFields paymentItemFlexFields = inEdiPaymentItem.addNewPaymentItemFlexFields();
    paymentItemFlexFields.setPayitmFlexString01(inPaymentItem.getPayitmFlexString01());
    paymentItemFlexFields.setPayitmFlexString02(inPaymentItem.getPayitmFlexString02());
    paymentItemFlexFields.setPayitmFlexString03(inPaymentItem.getPayitmFlexString03());
    paymentItemFlexFields.setPayitmFlexString04(inPaymentItem.getPayitmFlexString04());
    paymentItemFlexFields.setPayitmFlexString05(inPaymentItem.getPayitmFlexString05());

    paymentItemFlexFields.setPayitmFlexDate01(calForDate(inPaymentItem.getPayitmFlexDate01()));
    paymentItemFlexFields.setPayitmFlexDate02(calForDate(inPaymentItem.getPayitmFlexDate02()));
    paymentItemFlexFields.setPayitmFlexDate03(calForDate(inPaymentItem.getPayitmFlexDate03()));
    paymentItemFlexFields.setPayitmFlexDate04(calForDate(inPaymentItem.getPayitmFlexDate04()));
    paymentItemFlexFields.setPayitmFlexDate05(calForDate(inPaymentItem.getPayitmFlexDate05()));

    if (inPaymentItem.getPayitmFlexLong01() != null) {
      paymentItemFlexFields.setPayitmFlexLong01(inPaymentItem.getPayitmFlexLong01());
    }
    if (inPaymentItem.getPayitmFlexLong02() != null) {
      paymentItemFlexFields.setPayitmFlexLong02(inPaymentItem.getPayitmFlexLong02());
    }
    if (inPaymentItem.getPayitmFlexLong03() != null) {
      paymentItemFlexFields.setPayitmFlexLong03(inPaymentItem.getPayitmFlexLong03());
    }
    if (inPaymentItem.getPayitmFlexLong04() != null) {
      paymentItemFlexFields.setPayitmFlexLong04(inPaymentItem.getPayitmFlexLong04());
    }
    if (inPaymentItem.getPayitmFlexLong05() != null) {
      paymentItemFlexFields.setPayitmFlexLong05(inPaymentItem.getPayitmFlexLong05());
    }
  }

  /**
   * Each stored parameter value becomes one parameter element with its metafield, display value
   * and raw value; an invoice with no parameter collection gets none.
   */
  private static void addInvoiceParms(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    if (inInvoice.getInvoiceParmValues() != null) {
      for (Object parmObj : inInvoice.getInvoiceParmValues()) {
        InvoiceParmValue parm = (InvoiceParmValue) parmObj;
        InvoiceParm ediParm = inEdiInvoice.addNewInvoiceParm();
        ediParm.setMetafield(parm.getInvparmMetafield());
        ediParm.setUiValue(parm.getInvparmReportableFieldValue());
        ediParm.setValue(parm.getInvparmValue());
      }
    }
  }

  /**
   * Adds one invoice-payment element per payment item of the invoice, used only on the detailed
   * path. Each element describes the whole parent payment, including its ids, dates, cheque, money
   * order, card, remark, flex fields and payer. A payment-item child then follows with the item's
   * amount and flex fields. Bank name, RTTN, money order, card code, remark and flex strings are
   * written only when non-empty. The payment needs a type and a customer.
   */
  private static void addInvoicePaymentItems(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    if (inInvoice.getInvoicePaymentItems() != null) {
      for (Object payItemObj : inInvoice.getInvoicePaymentItems()) {
        PaymentItem payItem = (PaymentItem) payItemObj;
        Payment payitmPayment = payItem.getPayitmPayment();
        InvoicePayment ediPayment = inEdiInvoice.addNewInvoicePayment();
        if (payitmPayment.getPayGkey() != null) {
          ediPayment.setPaymentSequenceNbr(payitmPayment.getPayGkey());
        }

        if (payItem.getPayitmAmount() != null) {
          ediPayment.setAmount(payitmPayment.getPayAmount());
        }
        if (payitmPayment.getPayChequeNbr() != null) {
          // The payment id is the cheque number in decimal, so payments without a cheque number
          // get no id.
          ediPayment.setPaymentId(payitmPayment.getPayChequeNbr().toString());
        }
        if (payitmPayment.getPayInterfaceId() != null) {
          ediPayment.setInterfaceId(payitmPayment.getPayInterfaceId());
        }
        // getPayType() is dereferenced without a check, so every payment reached here needs a
        // type.
        if (payitmPayment.getPayType().getKey() != null) {
          ediPayment.setType(payitmPayment.getPayType().getKey());
        }
        if (payitmPayment.getPayCurrency() != null) {
          ediPayment.setCurrency(payitmPayment.getPayCurrency().getCurrencyId());
        }
        if (payitmPayment.getPayDate() != null) {
          ediPayment.setDate(calForDate(payitmPayment.getPayDate()));
        }
        if (payitmPayment.getPayBankName() != null && !payitmPayment.getPayBankName().isEmpty()) {
          ediPayment.setBankName(payitmPayment.getPayBankName());
        }
        if (payitmPayment.getPayChequeDate() != null) {
          ediPayment.setCheckDate(calForDate(payitmPayment.getPayChequeDate()));
        }


        if (payitmPayment.getPayChequeRttn() != null && !payitmPayment.getPayChequeRttn().isEmpty()) {
          ediPayment.setCheckRttnNbr(payitmPayment.getPayChequeRttn());
        }

        if (payitmPayment.getPayMoneyOrderNbr() != null && !payitmPayment.getPayMoneyOrderNbr().isEmpty()) {
          ediPayment.setMoneyOrderNbr(payitmPayment.getPayMoneyOrderNbr());
        }

        if (payitmPayment.getPayCreditCardAuthorizationNbr() != null && !payitmPayment.getPayCreditCardAuthorizationNbr().isEmpty()) {
          ediPayment.setCreditCardAuthCode(payitmPayment.getPayCreditCardAuthorizationNbr());
        }

        if (payitmPayment.getPayRemark() != null && !payitmPayment.getPayRemark().isEmpty()) {
          ediPayment.setNotes(payitmPayment.getPayRemark());
        }


        PaymentFlexFields paymentFlexFields = ediPayment.addNewPaymentFlexFields();
        if (payitmPayment.getPayFlexString01() != null && !payitmPayment.getPayFlexString01().isEmpty()) {
          paymentFlexFields.setPayFlexString01(payitmPayment.getPayFlexString01());
        }
        if (payitmPayment.getPayFlexString02() != null && !payitmPayment.getPayFlexString02().isEmpty()) {
          paymentFlexFields.setPayFlexString02(payitmPayment.getPayFlexString02());
        }
        if (payitmPayment.getPayFlexString03() != null && !payitmPayment.getPayFlexString03().isEmpty()) {
          paymentFlexFields.setPayFlexString03(payitmPayment.getPayFlexString03());
        }
        if (payitmPayment.getPayFlexString04() != null && !payitmPayment.getPayFlexString04().isEmpty()) {
          paymentFlexFields.setPayFlexString04(payitmPayment.getPayFlexString04());
        }
        if (payitmPayment.getPayFlexString05() != null && !payitmPayment.getPayFlexString05().isEmpty()) {
          paymentFlexFields.setPayFlexString05(payitmPayment.getPayFlexString05());
        }

        if (payitmPayment.getPayFlexDate01() != null) {
          paymentFlexFields.setPayFlexDate01(calForDate(payitmPayment.getPayFlexDate01()));
        }
        if (payitmPayment.getPayFlexDate02() != null) {
          paymentFlexFields.setPayFlexDate02(calForDate(payitmPayment.getPayFlexDate02()));
        }
        if (payitmPayment.getPayFlexDate03() != null) {
          paymentFlexFields.setPayFlexDate03(calForDate(payitmPayment.getPayFlexDate03()));
        }
        if (payitmPayment.getPayFlexDate04() != null) {
          paymentFlexFields.setPayFlexDate04(calForDate(payitmPayment.getPayFlexDate04()));
        }
        if (payitmPayment.getPayFlexDate05() != null) {
          paymentFlexFields.setPayFlexDate05(calForDate(payitmPayment.getPayFlexDate05()));
        }
        if (payitmPayment.getPayFlexLong01() != null) {
          paymentFlexFields.setPayFlexLong01(payitmPayment.getPayFlexLong01());
        }
        if (payitmPayment.getPayFlexLong02() != null) {
          paymentFlexFields.setPayFlexLong02(payitmPayment.getPayFlexLong02());
        }
        if (payitmPayment.getPayFlexLong03() != null) {
          paymentFlexFields.setPayFlexLong03(payitmPayment.getPayFlexLong03());
        }
        if (payitmPayment.getPayFlexLong04() != null) {
          paymentFlexFields.setPayFlexLong04(payitmPayment.getPayFlexLong04());
        }
        if (payitmPayment.getPayFlexLong05() != null) {
          paymentFlexFields.setPayFlexLong05(payitmPayment.getPayFlexLong05());
        }
        // Uses the same mapping as invoice customers, so the payment customer has the same
        // required fields.
        InvoiceCustomer paymentCustomer = ediPayment.addNewPaymentCustomer();
        addInvoiceCustomer(paymentCustomer, payitmPayment.getPayCustomer());
        InvoicePaymentItem invoicePaymentItem = ediPayment.addNewInvoicePaymentItem();
        if (payItem.getPayitmAmount() != null) {
          invoicePaymentItem.setAmount(payItem.getPayitmAmount());
        }

        PaymentItemFlexFields paymentItemFlexFields = invoicePaymentItem.addNewPaymentItemFlexFields();
        if (payItem.getPayitmFlexString01() != null && !payItem.getPayitmFlexString01().isEmpty()) {
          paymentItemFlexFields.setPayitmFlexString01(payItem.getPayitmFlexString01());
        }
        if (payItem.getPayitmFlexString02() != null && !payItem.getPayitmFlexString02().isEmpty()) {
          paymentItemFlexFields.setPayitmFlexString02(payItem.getPayitmFlexString02());
        }
        if (payItem.getPayitmFlexString03() != null && !payItem.getPayitmFlexString03().isEmpty()) {
          paymentItemFlexFields.setPayitmFlexString03(payItem.getPayitmFlexString03());
        }
        if (payItem.getPayitmFlexString04() != null && !payItem.getPayitmFlexString04().isEmpty()) {
          paymentItemFlexFields.setPayitmFlexString04(payItem.getPayitmFlexString04());
        }
        if (payItem.getPayitmFlexString05() != null && !payItem.getPayitmFlexString05().isEmpty()) {
          paymentItemFlexFields.setPayitmFlexString05(payItem.getPayitmFlexString05());
        }


        if (payItem.getPayitmFlexDate01() != null) {
          paymentItemFlexFields.setPayitmFlexDate01(calForDate(payItem.getPayitmFlexDate01()));
        }
        if (payItem.getPayitmFlexDate02() != null) {
          paymentItemFlexFields.setPayitmFlexDate02(calForDate(payItem.getPayitmFlexDate02()));
        }
        if (payItem.getPayitmFlexDate03() != null) {
          paymentItemFlexFields.setPayitmFlexDate03(calForDate(payItem.getPayitmFlexDate03()));
        }
        if (payItem.getPayitmFlexDate04() != null) {
          paymentItemFlexFields.setPayitmFlexDate04(calForDate(payItem.getPayitmFlexDate04()));
        }
        if (payItem.getPayitmFlexDate05() != null) {
          paymentItemFlexFields.setPayitmFlexDate05(calForDate(payItem.getPayitmFlexDate05()));
        }
        if (payItem.getPayitmFlexLong01() != null) {
          paymentItemFlexFields.setPayitmFlexLong01(payItem.getPayitmFlexLong01());
        }
        if (payItem.getPayitmFlexLong02() != null) {
          paymentItemFlexFields.setPayitmFlexLong02(payItem.getPayitmFlexLong02());
        }
        if (payItem.getPayitmFlexLong03() != null) {
          paymentItemFlexFields.setPayitmFlexLong03(payItem.getPayitmFlexLong03());
        }
        if (payItem.getPayitmFlexLong04() != null) {
          paymentItemFlexFields.setPayitmFlexLong04(payItem.getPayitmFlexLong04());
        }
        if (payItem.getPayitmFlexLong05() != null) {
          paymentItemFlexFields.setPayitmFlexLong05(payItem.getPayitmFlexLong05());
        }
      }
    }
  }

  /**
   * Postal fields come from the invoice itself. Telephone, fax, SMS and web site come from the
   * payee customer, which must therefore be set.
   */
  private static void addInvoiceAddress(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    InvoiceAddress invoiceAddress = inEdiInvoice.addNewInvoiceAddress();
    invoiceAddress.setAddressLine1(inInvoice.getInvoiceAddressLine1());
    invoiceAddress.setAddressLine2(inInvoice.getInvoiceAddressLine2());
    invoiceAddress.setAddressLine3(inInvoice.getInvoiceAddressLine3());
    invoiceAddress.setCity(inInvoice.getInvoiceCity());
    invoiceAddress.setMailCode(inInvoice.getInvoiceMailCode());
    if (inInvoice.getInvoiceCountry() != null) {
      invoiceAddress.setCountry(inInvoice.getInvoiceCountry().getCntryCode());
    }
    if (inInvoice.getInvoiceState() != null) {
      invoiceAddress.setState(inInvoice.getInvoiceState().getId());
    }
    invoiceAddress.setEmailAddress(inInvoice.getInvoiceEmailAddress());
    Customer payee = inInvoice.getInvoicePayeeCustomer();
    invoiceAddress.setTelephone(payee.getCustTel());
    invoiceAddress.setFax(payee.getCustFax());
    invoiceAddress.setSms(payee.getCustSms());
    invoiceAddress.setWebSiteURL(payee.getCustWebSiteURL());
  }

  /**
   * When the invoice has an item collection, chooses how to add charges. The summary path
   * re-queries the items in gkey order without event detail. The detailed path walks the invoice's
   * own collection inside one extract session, so each charge can carry its chargeable event.
   * There the session commits after all charges; any Throwable is rolled back with the invoice as
   * context and rethrown wrapped, and the session is always ended.
   */
  private static void addInvoiceCharges(Invoice inInvoice, EdiInvoice inEdiInvoice, Boolean inIsItForEdiExtrat) {
    if (inInvoice.getInvoiceInvoiceItems() != null) {
      if (!inIsItForEdiExtrat) {
        addInvoiceCharges(inInvoice, inEdiInvoice);
      } else {
        Session extractSession = null;
        try {
          extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
          InvoiceType invType = inInvoice.getInvoiceInvoiceType();
          //-- the invoice type or its applied-to class may be missing
          ExtractEntityEnum appliedTo = (invType != null && invType.getInvtypeAppliedToClass() != null) ? invType.getInvtypeAppliedToClass() : null;
          // A null class makes addInvoiceCharge skip event lookups, so invoices lacking an
          // applied-to class still get their charges.
          Class<?> extractClass = (appliedTo == null) ? null : appliedTo.getDomainClass();



          for (Object itemObj : inInvoice.getInvoiceInvoiceItems()) {
            InvoiceItem item = (InvoiceItem) itemObj;

            addInvoiceCharge(inEdiInvoice.addNewInvoiceCharge(), extractSession, extractClass, item);
          }
          extractSession.getTransaction().commit();
        } catch (Throwable t) {
          ExtractHibernateApi.getInstance().rollbackTransaction(inInvoice, extractSession, t);
          throw new RuntimeException(t);
        } finally {
          ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
      }
    }
  }

  /**
   * Loads the invoice's items with a domain query on the item invoice field, ordered by item gkey
   * ascending, so summary charges come out in a fixed order: gkeys 7, 3, 5 appear as 3, 5, 7. A
   * null session and a null class are passed, which turns off event detail.
   */
  private static void addInvoiceCharges(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    DomainQuery dq =
            QueryUtils.createDomainQuery("InvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, inInvoice.getInvoiceGkey()))
                    .addDqOrdering(Ordering.asc(BillingField.ITEM_GKEY));
    List invoiceItems = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    for (Object itemObj : invoiceItems) {
      InvoiceItem item = (InvoiceItem) itemObj;
      addInvoiceCharge(inEdiInvoice.addNewInvoiceCharge(), null, null, item);
    }
  }

  /**
   * Fills one charge element from an invoice item. Amount and tax total are rounded by the owning
   * invoice's billing setting, so the item's invoice needs a facility and a currency. Other values
   * are copied, optional ones only when present. Taxes and tariff are always added. Event detail
   * is added only when a session, a class and an extract gkey are all present, and GL code splits
   * only when the split setting is on.
   */
  private static void addInvoiceCharge(InvoiceCharge inInvoiceCharge, Session inExtractSession, Class inExtractClass, InvoiceItem inItem) {
    Double itemAmount = inItem.getItemAmount();
    if (itemAmount != null) {
      itemAmount = roundByBillingSettingIfNeeded(itemAmount, inItem.getItemInvoice());
      inInvoiceCharge.setTotalCharged(itemAmount);
    }
    inInvoiceCharge.setBillingDate(calForDate(inItem.getItemBillingDate()));
    inInvoiceCharge.setDescription(inItem.getItemDescription());
    inInvoiceCharge.setChargeEntityId(inItem.getItemEventEntityId());
    inInvoiceCharge.setChargeEventTypeId(inItem.getItemEventTypeId());
    inInvoiceCharge.setCustomerTariffId(inItem.getItemCustomerTariffId());
    inInvoiceCharge.setNotes(inItem.getItemNotes());
    if (inItem.getItemXRateRate() != null) {
      inInvoiceCharge.setExchangeRate(inItem.getItemXRateRate());
    }
    if (inItem.getItemFlatRateAmount() != null) {
      inInvoiceCharge.setFlatRateAmount(inItem.getItemFlatRateAmount());
    }
    inInvoiceCharge.setEventPerformedFrom(calForDate(inItem.getItemFromDate()));
    inInvoiceCharge.setChargeGlCode(inItem.getItemGlCode());
    inInvoiceCharge.setEventPerformedTo(calForDate(inItem.getItemToDate()));
    inInvoiceCharge.setGkey(inItem.getItemGkey());
    if (inItem.getItemServiceExtractGkey() != null) {
      inInvoiceCharge.setExtractGkey(inItem.getItemServiceExtractGkey());
    }
    if (inItem.getItemServiceExtractType() != null) {
      inInvoiceCharge.setExtractClass(inItem.getItemServiceExtractType().getKey());
    }
    if (inItem.getItemQtyDivisor() != null) {
      inInvoiceCharge.setQtyDivisor(inItem.getItemQtyDivisor());
    }
    if (inItem.getItemQuantity() != null) {
      inInvoiceCharge.setQuantity(inItem.getItemQuantity());
    }
    if (inItem.getItemQuantityBilled() != null) {
      inInvoiceCharge.setQuantityBilled(inItem.getItemQuantityBilled());
    }
    if (inItem.getItemQuantityUnit() != null) {
      inInvoiceCharge.setQuantityUnit(inItem.getItemQuantityUnitValue());
    }
    if (inItem.getItemRateBilled() != null) {
      inInvoiceCharge.setRateBilled(inItem.getItemRateBilled());
    }
    if (inItem.getItemRateIsFlatRate() != null) {
      inInvoiceCharge.setIsFlatRate(inItem.getItemRateIsFlatRate());
    }
    if (inItem.getItemRateMaxAmount() != null) {
      inInvoiceCharge.setRateMaxAmount(inItem.getItemRateMaxAmount());
    }
    if (inItem.getItemRateMinAmount() != null) {
      inInvoiceCharge.setRateMinAmount(inItem.getItemRateMinAmount());
    }

    Double itemTaxTotal = inItem.getItemTaxTotal();
    if (itemTaxTotal != null) {
      itemTaxTotal = roundByBillingSettingIfNeeded(itemTaxTotal, inItem.getItemInvoice());
      inInvoiceCharge.setTotalTaxes(itemTaxTotal);
    }

    addInvoiceChargeTaxes(inItem, inInvoiceCharge);
    addInvoiceChargeTariff(inItem, inInvoiceCharge);

    // Event detail needs an open extract session, an extract class and an extract gkey. The summary
    // path passes a null session, so it never attaches event detail.
    if (inExtractSession != null && inExtractClass != null && inItem.getItemServiceExtractGkey() != null) {
      // Loads the event by class and extract gkey in the extract session. Hibernate's get returns
      // null when no such row exists, and then no event detail is written.
      IServiceExtract event = (IServiceExtract) inExtractSession.get(inExtractClass, inItem.getItemServiceExtractGkey());
      if (event != null) {
        // Classes are compared exactly, so only these two event types produce detail. Any other
        // class loads the event but adds nothing.
        if (inExtractClass.equals(ChargeableUnitEvent.class)) {
          ChargeableUnitEvent unitEvent = (ChargeableUnitEvent) event;
          if (unitEvent.getBexuUfvGkey() != null) {
            inInvoiceCharge.setExtractUfvGkey(unitEvent.getBexuUfvGkey());
          }
          addChargeableUnitEvent(inInvoiceCharge, unitEvent);
        } else if (inExtractClass.equals(ChargeableMarineEvent.class)) {
          ChargeableMarineEvent marineEvent = (ChargeableMarineEvent) event;
          if (marineEvent.getBexmVvdGkey() != null) {
            inInvoiceCharge.setExtractVvdGkey(marineEvent.getBexmVvdGkey());
          }
          addChargeableMarineEvent(inInvoiceCharge, marineEvent);
        }
      }
    }

    // Checked once per charge against the current user context.
    boolean useSplits = BillingConfig.USE_GL_CODE_SPLITS.isOn(ContextHelper.getThreadUserContext());

    if (useSplits && inItem.getItemGlCode() != null) {
      GlCode glCode = GlCode.findGlCode(inItem.getItemGlCode());

      // Each split of the item's GL code becomes one split element with the split's GL code id and
      // amount, so a code split into two rows gives two elements. A GL code that cannot be found,
      // or that has no splits, adds none.
      if (glCode != null && !glCode.getGlcdGlCodeSplit().isEmpty()) {
        for (Object splitObj : glCode.getGlcdGlCodeSplit()) {
          EdiGlCodeSplit ediGlCodeSplit = inInvoiceCharge.addNewChargeGlSplitCode();
          GlCodeSplit glCodeSplit = (GlCodeSplit) splitObj;
          GlCode splitGlCode = glCodeSplit.getGlsplitSplitGlCode();
          ediGlCodeSplit.setSplitGlCode(splitGlCode == null ? "" : splitGlCode.getGlcdId());
          ediGlCodeSplit.setSplitAmount(glCodeSplit.getGlsplitRateSplitAmount());
        }
      }
    }
  }

  /**
   * Copies a chargeable marine event into a new marine-event element. Centimetre dimensions are
   * narrowed to long, other optional numbers are written only when present, and dates pass through
   * calForDate. Facility id and name come from a fresh lookup of the event's facility id rather
   * than from the event, so they reflect the current facility. If the facility cannot be found,
   * neither value is written.
   */
  private static void addChargeableMarineEvent(InvoiceCharge inInvoiceCharge, ChargeableMarineEvent inMarineEvent) {
    EdiMarineEvent ediMarineEvent = inInvoiceCharge.addNewChargeMarineEvent();
    ediMarineEvent.setATA(calForDate(inMarineEvent.getBexmVvATA()));
    ediMarineEvent.setATD(calForDate(inMarineEvent.getBexmVvATD()));
    if (inMarineEvent.getBexmBatchId() != null) {
      ediMarineEvent.setBatchId(inMarineEvent.getBexmBatchId());
    }
    if (inMarineEvent.getBexmVslBeamCm() != null) {
      ediMarineEvent.setBeamCm(inMarineEvent.getBexmVslBeamCm().longValue());
    }
    if (inMarineEvent.getBexmVslBeamFeet() != null) {
      ediMarineEvent.setBeamFt(inMarineEvent.getBexmVslBeamFeet());
    }
    if (inMarineEvent.getBexmVslBeamMeters() != null) {
      ediMarineEvent.setBeamMt(inMarineEvent.getBexmVslBeamMeters());
    }
    ediMarineEvent.setChanged(calForDate(inMarineEvent.getBexmChanged()));
    ediMarineEvent.setChanger(inMarineEvent.getBexmChanger());
    ediMarineEvent.setComplex(inMarineEvent.getBexmComplexId());
    ediMarineEvent.setComplexOperator(inMarineEvent.getBexmOperatorId());
    if (inMarineEvent.getPerformedDayOfWeekMarine() != null) {
      ediMarineEvent.setDayOfWeek(inMarineEvent.getPerformedDayOfWeekMarine().getKey());
    }
    ediMarineEvent.setETA(calForDate(inMarineEvent.getBexmVvETA()));
    ediMarineEvent.setETD(calForDate(inMarineEvent.getBexmVvETD()));
    ediMarineEvent.setEventId(inMarineEvent.getBexmEventTypeId());
    //-- Get latest Facility and get the complex details from it
    String facilityId = inMarineEvent.getBexmFacilityId();
    Facility facility = Facility.findFacility(facilityId);
    if (facility != null) {
      ediMarineEvent.setFacility(facility.getFcyId()); //-- Get the Current Facility details
      ediMarineEvent.setFacilityName(facility.getFcyName()); //-- Get the Current Facility Name
      if (facility.getFcyComplex() != null) {
        ediMarineEvent.setComplexName(facility.getFcyComplex().getCpxName());
      }
    }

    ediMarineEvent.setFlexDate01(calForDate(inMarineEvent.getBexmFlexDate01()));
    ediMarineEvent.setFlexDate02(calForDate(inMarineEvent.getBexmFlexDate02()));
    ediMarineEvent.setFlexDate03(calForDate(inMarineEvent.getBexmFlexDate03()));
    ediMarineEvent.setFlexDate04(calForDate(inMarineEvent.getBexmFlexDate04()));
    ediMarineEvent.setFlexDate05(calForDate(inMarineEvent.getBexmFlexDate05()));
    if (inMarineEvent.getBexmFlexLong01() != null) {
      ediMarineEvent.setFlexLong01(inMarineEvent.getBexmFlexLong01());
    }
    if (inMarineEvent.getBexmFlexLong02() != null) {
      ediMarineEvent.setFlexLong02(inMarineEvent.getBexmFlexLong02());
    }
    if (inMarineEvent.getBexmFlexLong03() != null) {
      ediMarineEvent.setFlexLong03(inMarineEvent.getBexmFlexLong03());
    }
    if (inMarineEvent.getBexmFlexLong04() != null) {
      ediMarineEvent.setFlexLong04(inMarineEvent.getBexmFlexLong04());
    }
    if (inMarineEvent.getBexmFlexLong05() != null) {
      ediMarineEvent.setFlexLong05(inMarineEvent.getBexmFlexLong05());
    }
    ediMarineEvent.setFlexString01(inMarineEvent.getBexmFlexString01());
    ediMarineEvent.setFlexString02(inMarineEvent.getBexmFlexString02());
    ediMarineEvent.setFlexString03(inMarineEvent.getBexmFlexString03());
    ediMarineEvent.setFlexString04(inMarineEvent.getBexmFlexString04());
    ediMarineEvent.setFlexString05(inMarineEvent.getBexmFlexString05());
    if (inMarineEvent.getBexmFlexDouble01() != null) {
      ediMarineEvent.setFlexDouble01(inMarineEvent.getBexmFlexDouble01());
    }
    if (inMarineEvent.getBexmFlexDouble02() != null) {
      ediMarineEvent.setFlexDouble02(inMarineEvent.getBexmFlexDouble02());
    }
    if (inMarineEvent.getBexmFlexDouble03() != null) {
      ediMarineEvent.setFlexDouble03(inMarineEvent.getBexmFlexDouble03());
    }
    if (inMarineEvent.getBexmFlexDouble04() != null) {
      ediMarineEvent.setFlexDouble04(inMarineEvent.getBexmFlexDouble04());
    }
    if (inMarineEvent.getBexmFlexDouble05() != null) {
      ediMarineEvent.setFlexDouble05(inMarineEvent.getBexmFlexDouble05());
    }
    if (inMarineEvent.getBexmVslGrossRevenueTons() != null) {
      ediMarineEvent.setGrossRevenueTons(inMarineEvent.getBexmVslGrossRevenueTons());
    }
    if (inMarineEvent.getBexmTimeOnBerthHrs() != null) {
      ediMarineEvent.setHoursOnBerth(inMarineEvent.getBexmTimeOnBerthHrs());
    }
    ediMarineEvent.setIbCallNbr(inMarineEvent.getBexmIbCallNbr());
    ediMarineEvent.setIbVoyageNbr(inMarineEvent.getBexmIbVoyNbr());
    ediMarineEvent.setLastDraftInvNbr(inMarineEvent.getBexmLastDraftInvNbr());
    if (inMarineEvent.getBexmVslLoaCm() != null) {
      ediMarineEvent.setLOACm(inMarineEvent.getBexmVslLoaCm().longValue());
    }
    if (inMarineEvent.getBexmVslLoaFeet() != null) {
      ediMarineEvent.setLOAFt(inMarineEvent.getBexmVslLoaFeet());
    }
    if (inMarineEvent.getBexmVslLoaMeters() != null) {
      ediMarineEvent.setLOAMt(inMarineEvent.getBexmVslLoaMeters());
    }
    // Flags such as locked and self-sustaining are passed as stored, with no null check here.
    ediMarineEvent.setLocked(inMarineEvent.getBexmIsLocked());
    ediMarineEvent.setObCallNbr(inMarineEvent.getBexmObCallNbr());
    ediMarineEvent.setObVoyageNbr(inMarineEvent.getBexmObVoyNbr());
    ediMarineEvent.setPerformed(calForDate(inMarineEvent.getBexmPerformed()));
    if (inMarineEvent.getBexmQuantity() != null) {
      ediMarineEvent.setQuantity(inMarineEvent.getBexmQuantity());
    }

    ediMarineEvent.setQuantityUnit(inMarineEvent.getBexmQuantityUnit());

    if (inMarineEvent.getBexmVslGrossRevenueTons() != null) {
      ediMarineEvent.setRevenueTons(inMarineEvent.getBexmVslGrossRevenueTons());
    }

    ediMarineEvent.setSelfSustaining(inMarineEvent.getBexmVslIsSelfSustaining());
    ediMarineEvent.setServiceId(inMarineEvent.getBexmServiceId());
    ediMarineEvent.setStatus(inMarineEvent.getBexmStatus());
    ediMarineEvent.setTimeEndWork(calForDate(inMarineEvent.getBexmVvTimeEndWork()));
    ediMarineEvent.setTimeOfDay(calForDate(inMarineEvent.getPerformedDay()));
    ediMarineEvent.setTimeStartWork(calForDate(inMarineEvent.getBexmVvTimeStartWork()));
    ediMarineEvent.setVesselClass(inMarineEvent.getBexmVslClassId());
    ediMarineEvent.setVesselId(inMarineEvent.getBexmVslId());
    ediMarineEvent.setVesselName(inMarineEvent.getBexmVslName());
    ediMarineEvent.setVesselOperatorId(inMarineEvent.getBexmVslOperatorId());
    ediMarineEvent.setVesselOperatorName(inMarineEvent.getBexmVslOperatorName());
    ediMarineEvent.setVesselType(inMarineEvent.getBexmVslTypeId());
    ediMarineEvent.setVesselVisit(inMarineEvent.getBexmVvId());
  }

  /**
   * Copies a chargeable unit event into a new unit-event element, using the same rules as the
   * marine mapping: optional numbers only when present, dates through calForDate, strings as
   * stored. The facility id comes from the event, but facility and complex names come from a fresh
   * lookup of that facility. So a facility that no longer resolves leaves both names out while its
   * id is still written.
   */
  private static void addChargeableUnitEvent(InvoiceCharge inInvoiceCharge, ChargeableUnitEvent inUnitEvent) {
    EdiUnitEvent ediUnitEvent = inInvoiceCharge.addNewChargeUnitEvent();
    if (inUnitEvent.getBexuBatchId() != null) {
      ediUnitEvent.setBatchId(inUnitEvent.getBexuBatchId());
    }
    ediUnitEvent.setBlNumber(inUnitEvent.getBexuBlNbr());
    ediUnitEvent.setBookingNumber(inUnitEvent.getBexuBookingNbr());
    ediUnitEvent.setBundleUnitId(inUnitEvent.getBexuBundleUnitId());
    ediUnitEvent.setCategory(inUnitEvent.getBexuCategory());
    ediUnitEvent.setChanged(calForDate(inUnitEvent.getBexuChanged()));
    ediUnitEvent.setChanger(inUnitEvent.getBexuChanger());
    ediUnitEvent.setCommodityId(inUnitEvent.getBexuCommodityId());
    ediUnitEvent.setComplexId(inUnitEvent.getBexuComplexId());
    //-- Get latest Facility and get the complex details from it
    String facilityId = inUnitEvent.getBexuFacilityId();
    Facility facility = Facility.findFacility(facilityId);
    if (facility != null) {
      ediUnitEvent.setFacilityName(facility.getFcyName()); //-- Get the Current Facility Name
      if (facility.getFcyComplex() != null) {
        ediUnitEvent.setComplexName(facility.getFcyComplex().getCpxName());
      }
    }

    ediUnitEvent.setConsigneeId(inUnitEvent.getBexuConsigneeId());
    ediUnitEvent.setCreated(calForDate(inUnitEvent.getBexuCreated()));
    ediUnitEvent.setCreator(inUnitEvent.getBexuCreator());
    ediUnitEvent.setEndTime(calForDate(inUnitEvent.getBexuEventEndTime()));
    ediUnitEvent.setEquipClass(inUnitEvent.getBexuEqSubClass());
    ediUnitEvent.setEquipId(inUnitEvent.getBexuEqId());
    ediUnitEvent.setEquipmentType(inUnitEvent.getBexuIsoCode());
    ediUnitEvent.setFacilityId(inUnitEvent.getBexuFacilityId());
    ediUnitEvent.setFinalDestination(inUnitEvent.getBexuFinalDestination());
    ediUnitEvent.setFirstFreeDay(calForDate(inUnitEvent.getBexuFirstAvailability()));
    ediUnitEvent.setFlexDate01(calForDate(inUnitEvent.getBexuFlexDate01()));
    ediUnitEvent.setFlexDate02(calForDate(inUnitEvent.getBexuFlexDate02()));
    ediUnitEvent.setFlexDate03(calForDate(inUnitEvent.getBexuFlexDate03()));
    ediUnitEvent.setFlexDate04(calForDate(inUnitEvent.getBexuFlexDate04()));
    ediUnitEvent.setFlexDate05(calForDate(inUnitEvent.getBexuFlexDate05()));
    if (inUnitEvent.getBexuFlexLong01() != null) {
      ediUnitEvent.setFlexLong01(inUnitEvent.getBexuFlexLong01());
    }
    if (inUnitEvent.getBexuFlexLong02() != null) {
      ediUnitEvent.setFlexLong02(inUnitEvent.getBexuFlexLong02());
    }
    if (inUnitEvent.getBexuFlexLong03() != null) {
      ediUnitEvent.setFlexLong03(inUnitEvent.getBexuFlexLong03());
    }
    if (inUnitEvent.getBexuFlexLong04() != null) {
      ediUnitEvent.setFlexLong04(inUnitEvent.getBexuFlexLong04());
    }
    if (inUnitEvent.getBexuFlexLong05() != null) {
      ediUnitEvent.setFlexLong05(inUnitEvent.getBexuFlexLong05());
    }
    ediUnitEvent.setFlexString01(inUnitEvent.getBexuFlexString01());
    ediUnitEvent.setFlexString02(inUnitEvent.getBexuFlexString02());
    ediUnitEvent.setFlexString03(inUnitEvent.getBexuFlexString03());
    ediUnitEvent.setFlexString04(inUnitEvent.getBexuFlexString04());
    ediUnitEvent.setFlexString05(inUnitEvent.getBexuFlexString05());
    ediUnitEvent.setFlexString06(inUnitEvent.getBexuFlexString06());
    ediUnitEvent.setFlexString07(inUnitEvent.getBexuFlexString07());
    ediUnitEvent.setFlexString08(inUnitEvent.getBexuFlexString08());
    ediUnitEvent.setFlexString09(inUnitEvent.getBexuFlexString09());
    ediUnitEvent.setFlexString10(inUnitEvent.getBexuFlexString10());

    ediUnitEvent.setFlexString11(inUnitEvent.getBexuFlexString11());
    ediUnitEvent.setFlexString12(inUnitEvent.getBexuFlexString12());
    ediUnitEvent.setFlexString13(inUnitEvent.getBexuFlexString13());
    ediUnitEvent.setFlexString14(inUnitEvent.getBexuFlexString14());
    ediUnitEvent.setFlexString15(inUnitEvent.getBexuFlexString15());
    ediUnitEvent.setFlexString16(inUnitEvent.getBexuFlexString16());
    ediUnitEvent.setFlexString17(inUnitEvent.getBexuFlexString17());
    ediUnitEvent.setFlexString18(inUnitEvent.getBexuFlexString18());
    ediUnitEvent.setFlexString19(inUnitEvent.getBexuFlexString19());
    ediUnitEvent.setFlexString20(inUnitEvent.getBexuFlexString20());

    if (inUnitEvent.getBexuFlexDouble01() != null) {
      ediUnitEvent.setFlexDouble01(inUnitEvent.getBexuFlexDouble01());
    }
    if (inUnitEvent.getBexuFlexDouble02() != null) {
      ediUnitEvent.setFlexDouble02(inUnitEvent.getBexuFlexDouble02());
    }
    if (inUnitEvent.getBexuFlexDouble03() != null) {
      ediUnitEvent.setFlexDouble03(inUnitEvent.getBexuFlexDouble03());
    }
    if (inUnitEvent.getBexuFlexDouble04() != null) {
      ediUnitEvent.setFlexDouble04(inUnitEvent.getBexuFlexDouble04());
    }
    if (inUnitEvent.getBexuFlexDouble05() != null) {
      ediUnitEvent.setFlexDouble05(inUnitEvent.getBexuFlexDouble05());
    }
    ediUnitEvent.setFreightKind(inUnitEvent.getBexuFreightKind());
    ediUnitEvent.setGuaranteeThruDay(calForDate(inUnitEvent.getBexuGuaranteeThruDay()));
    ediUnitEvent.setGuarenteeParty(inUnitEvent.getBexuGuaranteeParty());
    ediUnitEvent.setIbCallNbr(inUnitEvent.getBexuIbCallNbr());
    ediUnitEvent.setIbCarrierATA(calForDate(inUnitEvent.getBexuIbCarrierATA()));
    ediUnitEvent.setIbCarrierATD(calForDate(inUnitEvent.getBexuIbCarrierATD()));
    ediUnitEvent.setIbCarrierETA(calForDate(inUnitEvent.getBexuIbCarrierETA()));
    ediUnitEvent.setIbCarrierLineId(inUnitEvent.getBexuIbCarrierLineId());
    ediUnitEvent.setIbCarrierName(inUnitEvent.getBexuIbCarrierName());
    ediUnitEvent.setIbId(inUnitEvent.getBexuIbId());
    ediUnitEvent.setIbLocType(inUnitEvent.getBexuIbLocType());
    ediUnitEvent.setIbServiceId(inUnitEvent.getBexuIbServiceId());
    ediUnitEvent.setIbVesselType(inUnitEvent.getBexuIbVesselType());
    ediUnitEvent.setIbVisitId(inUnitEvent.getBexuIbVisitId());
    ediUnitEvent.setImdgClass(inUnitEvent.getBexuImdgClass());
    ediUnitEvent.setIsHazardous(inUnitEvent.getBexuIsHazardous());
    ediUnitEvent.setIsLocked(inUnitEvent.getBexuIsLocked());
    ediUnitEvent.setIsoGroup(inUnitEvent.getBexuIsoGroup());
    ediUnitEvent.setIsoHeight(inUnitEvent.getBexuIsoHeight());
    ediUnitEvent.setIsoLength(inUnitEvent.getBexuIsoLength());
    ediUnitEvent.setIsOOG(inUnitEvent.getBexuIsOog());
    ediUnitEvent.setIsRefrigerated(inUnitEvent.getBexuIsRefrigerated());
    ediUnitEvent.setLineId(inUnitEvent.getBexuLineOperatorId());
    ediUnitEvent.setObCallNbr(inUnitEvent.getBexuObCallNbr());
    ediUnitEvent.setObCarrierATA(calForDate(inUnitEvent.getBexuObCarrierATA()));
    ediUnitEvent.setObCarrierATD(calForDate(inUnitEvent.getBexuObCarrierATD()));
    ediUnitEvent.setObCarrierLineId(inUnitEvent.getBexuObCarrierLineId());
    ediUnitEvent.setObCarrierName(inUnitEvent.getBexuObCarrierName());
    ediUnitEvent.setObId(inUnitEvent.getBexuObId());
    ediUnitEvent.setObLocType(inUnitEvent.getBexuObLocType());
    ediUnitEvent.setObServiceId(inUnitEvent.getBexuObServiceId());
    ediUnitEvent.setObVesselClassId(inUnitEvent.getBexuObVesselClassId());
    ediUnitEvent.setObVesselType(inUnitEvent.getBexuObVesselType());
    ediUnitEvent.setObVisitId(inUnitEvent.getBexuObVisitId());
    ediUnitEvent.setPaidThruDate(calForDate(inUnitEvent.getBexuPaidThruDay()));
    ediUnitEvent.setPOD(inUnitEvent.getBexuPod1());
    ediUnitEvent.setPOL(inUnitEvent.getBexuPol1());
    if (inUnitEvent.getBexuQuantity() != null) {
      ediUnitEvent.setQuantity(inUnitEvent.getBexuQuantity());
    }

    ediUnitEvent.setQuantityUnit(inUnitEvent.getBexuQuantityUnit());

    ediUnitEvent.setQuayCheId(inUnitEvent.getBexuQuayCheId());
    if (inUnitEvent.getBexuRehandleCount() != null) {
      ediUnitEvent.setRehandleCount(inUnitEvent.getBexuRehandleCount());
    }
    ediUnitEvent.setRestowAccount(inUnitEvent.getBexuRestowAccount());
    ediUnitEvent.setRestowReason(inUnitEvent.getBexuRestowReason());
    ediUnitEvent.setRestowType(inUnitEvent.getBexuRestowType());
    ediUnitEvent.setServiceOrder(inUnitEvent.getBexuServiceOrder());
    ediUnitEvent.setShipperId(inUnitEvent.getBexuShipperId());
    ediUnitEvent.setStartTime(calForDate(inUnitEvent.getBexuEventStartTime()));
    ediUnitEvent.setStatus(inUnitEvent.getBexuStatus());
    if (inUnitEvent.getBexuTempRequiredC() != null) {
      ediUnitEvent.setTempRequiredC(inUnitEvent.getBexuTempRequiredC());
    }
    ediUnitEvent.setTimeIn(calForDate(inUnitEvent.getBexuUfvTimeIn()));
    ediUnitEvent.setTimeOfLoading(calForDate(inUnitEvent.getBexuTimeOfLoading()));
    ediUnitEvent.setTimeOut(calForDate(inUnitEvent.getBexuUfvTimeOut()));
    ediUnitEvent.setEqOwnerId(inUnitEvent.getBexuEqOwnerId());
    ediUnitEvent.setIbVesselLloydsId(inUnitEvent.getBexuIbVesselLloydsId());
    ediUnitEvent.setObVesselLloydsId(inUnitEvent.getBexuObVesselLloydsId());
  }

  /**
   * Always adds a tariff element. addTariff dereferences the rate and its contract, currency and
   * tariff, so every invoice item must carry a complete tariff rate.
   */
  private static void addInvoiceChargeTariff(InvoiceItem inItem, InvoiceCharge inInvoiceCharge) {
    EdiTariff ediTariff = inInvoiceCharge.addNewChargeTariff();
    TariffRate tariffRate = inItem.getItemTariffRate();
    addTariff(ediTariff, tariffRate);
  }

  /**
   * Adds one tax element per item tax, rounding each amount by the invoice's billing setting as
   * for the charge totals. Rate, tax id and GL code come from the tax rate, which is optional;
   * when a rate is present, its tax type is required.
   */
  private static void addInvoiceChargeTaxes(InvoiceItem inItem, InvoiceCharge inInvoiceCharge) {
    if (inItem.getItemTaxes() != null) {
      for (Object invoiceItemTaxObj : inItem.getItemTaxes()) {
        InvoiceItemTax taxItem = (InvoiceItemTax) invoiceItemTaxObj;
        EdiTaxItem ediTaxItem = inInvoiceCharge.addNewChargeTax();
        Double itemtaxAmount = taxItem.getItemtaxAmount();

        if (itemtaxAmount != null) {
          itemtaxAmount = roundByBillingSettingIfNeeded(itemtaxAmount, inItem.getItemInvoice());
          ediTaxItem.setAmount(itemtaxAmount);
        }
        ediTaxItem.setDate(calForDate(taxItem.getItemtaxCreated()));

        if (taxItem.getItemtaxTaxRate() != null) {
          ediTaxItem.setRate(taxItem.getItemtaxTaxRate().getTaxrateRate());
          ediTaxItem.setTaxItemId(taxItem.getItemtaxTaxRate().getTaxrateTaxType().getTaxId());
          if (taxItem.getItemtaxTaxRate().getTaxrateTaxType().getTaxGlCode() != null) {
            ediTaxItem.setTaxItemGlCode(taxItem.getItemtaxTaxRate().getTaxrateTaxType().getTaxGlCode());
          }
        }
      }
    }
  }

  /**
   * The payee customer is required. The contract-customer element is always added and stays empty
   * when the invoice has no contract customer.
   */
  private static void addInvoiceCustomers(Invoice inInvoice, EdiInvoice inEdiInvoice) {
    InvoiceCustomer ediPayeeCustomer = inEdiInvoice.addNewInvoicePayeeCustomer();
    addInvoiceCustomer(ediPayeeCustomer, inInvoice.getInvoicePayeeCustomer());
    InvoiceCustomer ediContractCustomer = inEdiInvoice.addNewInvoiceContractCustomer();
    if (inInvoice.getInvoiceContractCustomer() != null) {
      addInvoiceCustomer(ediContractCustomer, inInvoice.getInvoiceContractCustomer());
    }
  }

  /**
   * Shared by payee, contract, credit and payment customers. Role, credit status and tax group are
   * dereferenced, so each must be set; the other values are copied even when null.
   */
  private static void addInvoiceCustomer(InvoiceCustomer inEdiCustomer, Customer inCustomer) {
    inEdiCustomer.setCustomerId(inCustomer.getCustId());
    inEdiCustomer.setCustomerName(inCustomer.getCustName());
    inEdiCustomer.setCustomerRole(inCustomer.getCustRole().getKey());
    inEdiCustomer.setCustomerCreditStatus(inCustomer.getCustCreditStatus().getKey());
    inEdiCustomer.setCustomerDebitCode(inCustomer.getCustDebitCode());
    inEdiCustomer.setCustomerScac(inCustomer.getCustScac());
    inEdiCustomer.setCustomerBic(inCustomer.getCustBic());
    inEdiCustomer.setCustomerTaxId(inCustomer.getCustTaxId());
    inEdiCustomer.setCustomerTaxGroup(inCustomer.getCustTaxGroup().getTaxgrpId());
    inEdiCustomer.setCustomerNotes(inCustomer.getCustNotes());
  }

  /**
   * Builds the credit's address from the customer record: contact, postal, e-mail and phone
   * details, with country and state optional.
   */
  private static void addCreditCustomerAddress(InvoiceAddress inEdiCreditCustomerAddress, Customer inCustomer) {
    inEdiCreditCustomerAddress.setContactName(inCustomer.getCustContacttName());
    inEdiCreditCustomerAddress.setAddressLine1(inCustomer.getCustAddressLine1());
    inEdiCreditCustomerAddress.setAddressLine2(inCustomer.getCustAddressLine2());
    inEdiCreditCustomerAddress.setAddressLine3(inCustomer.getCustAddressLine3());
    inEdiCreditCustomerAddress.setCity(inCustomer.getCustCity());
    inEdiCreditCustomerAddress.setMailCode(inCustomer.getCustMailCode());
    if (inCustomer.getCustCountry() != null) {
      inEdiCreditCustomerAddress.setCountry(inCustomer.getCustCountry().getCntryCode());
    }
    if (inCustomer.getCustState() != null) {
      inEdiCreditCustomerAddress.setState(inCustomer.getCustState().getId());
    }
    inEdiCreditCustomerAddress.setEmailAddress(inCustomer.getCustEmailAddress());
    inEdiCreditCustomerAddress.setTelephone(inCustomer.getCustTel());
    inEdiCreditCustomerAddress.setFax(inCustomer.getCustFax());
    inEdiCreditCustomerAddress.setSms(inCustomer.getCustSms());
    inEdiCreditCustomerAddress.setWebSiteURL(inCustomer.getCustWebSiteURL());
  }

  @Nullable
  private static Calendar calForDate(Date inDate) {
    if (inDate == null) {
      return null;
    }

    Calendar cal = Calendar.getInstance();
    cal.setTime(inDate);

    return cal;
  }

  /**
   * Fills the current transaction's interchange from the constructor fields. Number and recipient
   * name are always written, even when null. Ids and qualifiers are skipped when null or only
   * whitespace, so a sender qualifier of two spaces leaves that element out.
   */
  private void addInterchange() {
    Interchange interchange = getInterchange();
    interchange.setInterchangeNumber(_interchangeNbr);
    interchange.setInterchangeReceipient(_recipientName);
    if (_recipientId != null && !_recipientId.trim().isEmpty()) {
      interchange.setInterchangeReceipientId(_recipientId);
    }
    if (_recipientQualifier != null && !_recipientQualifier.trim().isEmpty()) {
      interchange.setInterchangeReceipientQualifier(_recipientQualifier);
    }
    if (_senderId != null && !_senderId.trim().isEmpty()) {
      interchange.setInterchangeSenderId(_senderId);
    }
    if (_senderQualifier != null && !_senderQualifier.trim().isEmpty()) {
      interchange.setInterchangeSenderQualifier(_senderQualifier);
    }
  }

  /**
   * Reuses an existing interchange, so calling addInterchange twice on one transaction does not
   * add a second block.
   */
  private Interchange getInterchange() {
    Interchange interchange = _transaction.getInterchange();
    if (interchange == null) {
      return _transaction.addNewInterchange();
    }
    return interchange;
  }

  /**
   * Looks up the billing setting by the invoice facility's gkey for every amount, so the invoice
   * must have a facility. When a setting exists and says item totals use rounded amounts, the
   * setting rounds the amount to the currency's significant digits, for example 2 for a currency
   * set to two. Otherwise the same value is returned unchanged.
   */
  private static Double roundByBillingSettingIfNeeded(Double inAmount, Invoice inInvoice) {
    BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(inInvoice.getInvoiceFacility().getFcyGkey());
    if (settingsByFacility != null && settingsByFacility.getBilstngIsItemTotalOnRoundedAmt()) {
      inAmount = settingsByFacility.round(inAmount, inInvoice.getInvoiceCurrency().getCurrencySignificantDigits().intValue());
    }

    return inAmount;
  }

  /**
   * Writes one rate element with the rate's amount, contract id, currency, effective date and
   * bounds. It then sets the tariff's description, id, long description, GL code and flex fields
   * on the tariff element itself. Contract, currency and tariff are required.
   */
  private static void addTariff(EdiTariff inEdiTariff, TariffRate inTariffRate) {
    EdiTariffRate ediTariffRate = inEdiTariff.addNewTariffRate();

    if (inTariffRate.getRateAmount() != null) {
      ediTariffRate.setAmount(inTariffRate.getRateAmount());
    }
    ediTariffRate.setContractName(inTariffRate.getRateContract().getContractId());
    ediTariffRate.setCurrency(inTariffRate.getRateCurrency().getCurrencyId());
    ediTariffRate.setEffectiveDate(calForDate(inTariffRate.getRateEffectiveDate()));

    if (inTariffRate.getRateMaxAmount() != null) {
      ediTariffRate.setMaxAmount(inTariffRate.getRateMaxAmount());
    }
    if (inTariffRate.getRateMinAmount() != null) {
      ediTariffRate.setMinAmount(inTariffRate.getRateMinAmount());
    }

    Tariff tariff = inTariffRate.getRateTariff();
    inEdiTariff.setDescription(tariff.getTariffDescription());
    inEdiTariff.setId(tariff.getTariffId());
    inEdiTariff.setLongDescription(tariff.getTariffLongDescription());

    if (tariff.getTariffGlCode() != null) {
      inEdiTariff.setGlcode(tariff.getTariffGlCode());
    }

    addTariffFlexFields(tariff, inEdiTariff);
  }

  /**
   * Tariff flex strings are written only when StringUtil.isEmpty reports them as not empty;
   * doubles and dates only when present.
   */
  private static void addTariffFlexFields(Tariff inTariff, EdiTariff inEdiTariff) {
    EdiTariffFlexFields tariffFlexFields = inEdiTariff.addNewTariffFlexFields();

    if (!StringUtil.isEmpty(inTariff.getTariffFlexString01())) {
      tariffFlexFields.setTariffFlexString01(inTariff.getTariffFlexString01());
    }
    if (!StringUtil.isEmpty(inTariff.getTariffFlexString02())) {
      tariffFlexFields.setTariffFlexString02(inTariff.getTariffFlexString02());
    }
    if (!StringUtil.isEmpty(inTariff.getTariffFlexString03())) {
      tariffFlexFields.setTariffFlexString03(inTariff.getTariffFlexString03());
    }
    if (!StringUtil.isEmpty(inTariff.getTariffFlexString04())) {
      tariffFlexFields.setTariffFlexString04(inTariff.getTariffFlexString04());
    }
    if (!StringUtil.isEmpty(inTariff.getTariffFlexString05())) {
      tariffFlexFields.setTariffFlexString05(inTariff.getTariffFlexString05());
    }
    if (inTariff.getTariffFlexDouble01() != null) {
      tariffFlexFields.setTariffFlexDouble01(inTariff.getTariffFlexDouble01());
    }
    if (inTariff.getTariffFlexDouble02() != null) {
      tariffFlexFields.setTariffFlexDouble02(inTariff.getTariffFlexDouble02());
    }
    if (inTariff.getTariffFlexDouble03() != null) {
      tariffFlexFields.setTariffFlexDouble03(inTariff.getTariffFlexDouble03());
    }
    if (inTariff.getTariffFlexDouble04() != null) {
      tariffFlexFields.setTariffFlexDouble04(inTariff.getTariffFlexDouble04());
    }
    if (inTariff.getTariffFlexDouble05() != null) {
      tariffFlexFields.setTariffFlexDouble05(inTariff.getTariffFlexDouble05());
    }
    if (inTariff.getTariffFlexDate01() != null) {
      tariffFlexFields.setTariffFlexDate01(calForDate(inTariff.getTariffFlexDate01()));
    }
    if (inTariff.getTariffFlexDate02() != null) {
      tariffFlexFields.setTariffFlexDate02(calForDate(inTariff.getTariffFlexDate02()));
    }
    if (inTariff.getTariffFlexDate03() != null) {
      tariffFlexFields.setTariffFlexDate03(calForDate(inTariff.getTariffFlexDate03()));
    }
    if (inTariff.getTariffFlexDate04() != null) {
      tariffFlexFields.setTariffFlexDate04(calForDate(inTariff.getTariffFlexDate04()));
    }
    if (inTariff.getTariffFlexDate05() != null) {
      tariffFlexFields.setTariffFlexDate05(calForDate(inTariff.getTariffFlexDate05()));
    }
  }

  /**
   * Receives the single tax element the caller created for this credit item and writes the item's
   * tax rows into it. Amount and creation date are always written; rate, tax id and GL code only
   * when a tax rate exists. The caller calls it only when the tax collection is non-null, and an
   * empty collection leaves the element without values.
   */
  private void addOpenCreditTax(EdiTaxItem inEdiTaxItem, CreditItem inCreditItem) {
    for (Object invoiceItemTaxObj : inCreditItem.getCrditmCreditItemTaxs()) {
      CreditItemTax taxItem = (CreditItemTax) invoiceItemTaxObj;
      Double itemtaxAmount = taxItem.getCrditmtaxAmount();

      inEdiTaxItem.setAmount(itemtaxAmount);
      inEdiTaxItem.setDate(calForDate(taxItem.getCrditmtaxCreated()));

      if (taxItem.getCrditmtaxTaxRate() != null) {
        inEdiTaxItem.setRate(taxItem.getCrditmtaxTaxRate().getTaxrateRate());
        inEdiTaxItem.setTaxItemId(taxItem.getCrditmtaxTaxRate().getTaxrateTaxType().getTaxId());
        if (taxItem.getCrditmtaxTaxRate().getTaxrateTaxType().getTaxGlCode() != null) {
          inEdiTaxItem.setTaxItemGlCode(taxItem.getCrditmtaxTaxRate().getTaxrateTaxType().getTaxGlCode());
        }
      }
    }
  }

  /**
   * Advances the transaction set number kept in the extract DAO and keeps it for later add calls.
   * A null count starts at 1; otherwise it is incremented, so 4 becomes 5 and both the DAO and
   * this object then hold 5. Call it before the add call whose transaction should carry the new
   * number.
   */
  public void increaseTransactionSetNbr(EdiExtractDao inExtractDao) {
    Long transactionSetNbr = inExtractDao.getTransactionSetNbr();
    transactionSetNbr = (transactionSetNbr == null) ? 1 : ++transactionSetNbr;
    inExtractDao.setTransactionSetNbr(transactionSetNbr);
    this._transactionSetNbr = transactionSetNbr;
  }
}
