/*
 * Persistent base entity holding a billing address for a customer, optionally tied to an invoice
 * type: contact name, three address lines, city, phone, fax, email and mail code, five flexible
 * slots each of string, date and double, audit stamps, and references to state, country, customer
 * and invoice type. Identity rests only on the key biladdrGkey, which getPrimaryKey, equals and
 * hashCode all read. Getters are public while setters are protected, so only subclasses and
 * classes in this package can change a field.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.util.Date;

/*
 *
 * This class houses the billing address for the customer/invoice type combination. A Customer may have zero or one billing address for each invoice type.
 */
public abstract class BillingAddressHbr extends HibernatingEntity implements Serializable {

  /**
   * Implements the method of HibernatingEntity
   */
  public Serializable getPrimaryKey() {
    // Returns the boxed Long key, which stays null until setBiladdrGkey gives it a value.
    return getBiladdrGkey();
  }

  /**
   * Two addresses are equal when they share the same non-null primary key.
   */
  public boolean equals(Object other) {
    // The same reference is always equal, even while the key is still null, so an address without
    // a key still equals itself.
    if (this == other) {
      return true;
    }
    Object id = getBiladdrGkey();
    // Without a key an address equals no other instance, so two distinct keyless addresses with
    // identical fields are unequal.
    if (id == null) {
      return false;
    }
    // Any BillingAddressHbr subclass, such as BillingAddress, passes this check; instanceof also
    // rejects null.
    if (!(other instanceof BillingAddressHbr)) {
      return false;
    }
    BillingAddressHbr that = (BillingAddressHbr)other;
    // Compares Long values, so keys 42 and 42 held in two different Long objects are equal.
    return id.equals(that.getBiladdrGkey());
  }

  /**
   * Kept in step with equals: keyed objects hash by their key, so two instances with key 42 share
   * a hash code.
   */
  public int hashCode() {
    Object id = getBiladdrGkey();
    if (id == null) {
      // Keyless objects fall back to the identity hash; once a key is set the hash code changes,
      // so a HashSet or HashMap that stored the object before then no longer finds it under the
      // new hash.
      return System.identityHashCode(this);
    }
    return id.hashCode();
  }

  /**
   * Primary key and the only field used by equals, hashCode and getPrimaryKey.
   */
  private Long biladdrGkey; // PRIMARY KEY

//basic field parts

  private String biladdrContactName;
  /**
   * Free-text address lines, stored exactly as given with no checks in this class.
   */
  private String biladdrAddressLine1;
  private String biladdrAddressLine2;
  private String biladdrAddressLine3;
  private String biladdrCity;
  /**
   * Telephone, fax, email and mail code are plain strings with no format checks here.
   */
  private String biladdrTel;
  private String biladdrFax;
  private String biladdrEmailAddress;
  private String biladdrMailCode;
  /**
   * Generic string slots with no fixed meaning in this class; the date and double groups below
   * follow the same five-slot pattern.
   */
  private String biladdrFlexString01;
  private String biladdrFlexString02;
  private String biladdrFlexString03;
  private String biladdrFlexString04;
  private String biladdrFlexString05;
  private Date biladdrFlexDate01;
  private Date biladdrFlexDate02;
  private Date biladdrFlexDate03;
  private Date biladdrFlexDate04;
  private Date biladdrFlexDate05;
  /**
   * Boxed Double, so null means no value rather than zero.
   */
  private Double biladdrFlexDouble01;
  private Double biladdrFlexDouble02;
  private Double biladdrFlexDouble03;
  private Double biladdrFlexDouble04;
  private Double biladdrFlexDouble05;

  /**
   * Audit stamps; nothing in this class fills them, they change only through their protected
   * setters.
   */
  private Date biladdrCreated;
  private String biladdrCreator;
  private Date biladdrChanged;
  private String biladdrChanger;

//persistent field parts list

  private RefState biladdrState;
  /**
   * Country and state are separate references with no cross-check between them here.
   */
  private RefCountry biladdrCountry;
  /**
   * Owning customer; BillingAddress queries on its key in findBillingAddress and reads its id when
   * building uniqueness violations.
   */
  private Customer biladdrCustomer;
  /**
   * May be null; BillingAddress treats an address with no invoice type as the customer's fallback,
   * used when no type-specific address exists.
   */
  private InvoiceType biladdrInvoiceType;

  //
  // Accessors for backing fields
  //
  public com.talbero.billing.business.model.Customer getBiladdrCustomer() {
    // Returns the referenced Customer entity itself; its setter appears further down, beside the
    // invoice type setter.
    return biladdrCustomer;
  }

  public Long getBiladdrGkey() {
    return biladdrGkey;
  }

  /**
   * Protected, so only subclasses and package classes can assign the key that equals and hashCode
   * depend on.
   */
  protected void setBiladdrGkey(final Long inInvaddrGkey) {
    biladdrGkey = inInvaddrGkey;
  }

  public String getBiladdrContactName() {
    return biladdrContactName;
  }

  protected void setBiladdrContactName(final String inInvaddrContactName) {
    biladdrContactName = inInvaddrContactName;
  }

  public String getBiladdrAddressLine1() {
    return biladdrAddressLine1;
  }

  protected void setBiladdrAddressLine1(final String inInvaddrAddressLine1) {
    biladdrAddressLine1 = inInvaddrAddressLine1;
  }

  public String getBiladdrAddressLine2() {
    return biladdrAddressLine2;
  }

  protected void setBiladdrAddressLine2(final String inInvaddrAddressLine2) {
    biladdrAddressLine2 = inInvaddrAddressLine2;
  }

  public String getBiladdrAddressLine3() {
    return biladdrAddressLine3;
  }

  protected void setBiladdrAddressLine3(final String inBiladdrAddressLine3) {
    biladdrAddressLine3 = inBiladdrAddressLine3;
  }

  public String getBiladdrCity() {
    return biladdrCity;
  }

  protected void setBiladdrCity(final String inInvaddrCity) {
    biladdrCity = inInvaddrCity;
  }

  public String getBiladdrTel() {
    return biladdrTel;
  }

  protected void setBiladdrTel(final String inInvaddrTel) {
    biladdrTel = inInvaddrTel;
  }

  public String getBiladdrFax() {
    return biladdrFax;
  }

  protected void setBiladdrFax(final String inInvaddrFax) {
    biladdrFax = inInvaddrFax;
  }

  public String getBiladdrEmailAddress() {
    return biladdrEmailAddress;
  }

  protected void setBiladdrEmailAddress(final String inInvaddrEmailAddress) {
    biladdrEmailAddress = inInvaddrEmailAddress;
  }

  public String getBiladdrMailCode() {
    return biladdrMailCode;
  }

  protected void setBiladdrMailCode(final String inInvaddrMailCode) {
    biladdrMailCode = inInvaddrMailCode;
  }

  public String getBiladdrFlexString01() {
    return biladdrFlexString01;
  }

  protected void setBiladdrFlexString01(final String inInvaddrFlexString01) {
    biladdrFlexString01 = inInvaddrFlexString01;
  }

  public String getBiladdrFlexString02() {
    return biladdrFlexString02;
  }

  protected void setBiladdrFlexString02(final String inInvaddrFlexString02) {
    biladdrFlexString02 = inInvaddrFlexString02;
  }

  public String getBiladdrFlexString03() {
    return biladdrFlexString03;
  }

  protected void setBiladdrFlexString03(final String inInvaddrFlexString03) {
    biladdrFlexString03 = inInvaddrFlexString03;
  }

  public String getBiladdrFlexString04() {
    return biladdrFlexString04;
  }

  protected void setBiladdrFlexString04(final String inInvaddrFlexString04) {
    biladdrFlexString04 = inInvaddrFlexString04;
  }

  public String getBiladdrFlexString05() {
    return biladdrFlexString05;
  }

  protected void setBiladdrFlexString05(final String inInvaddrFlexString05) {
    biladdrFlexString05 = inInvaddrFlexString05;
  }

  public Date getBiladdrFlexDate01() {
    return biladdrFlexDate01;
  }

  protected void setBiladdrFlexDate01(final Date inInvaddrFlexDate01) {
    biladdrFlexDate01 = inInvaddrFlexDate01;
  }

  public Date getBiladdrFlexDate02() {
    return biladdrFlexDate02;
  }

  protected void setBiladdrFlexDate02(final Date inInvaddrFlexDate02) {
    biladdrFlexDate02 = inInvaddrFlexDate02;
  }

  public Date getBiladdrFlexDate03() {
    return biladdrFlexDate03;
  }

  protected void setBiladdrFlexDate03(final Date inInvaddrFlexDate03) {
    biladdrFlexDate03 = inInvaddrFlexDate03;
  }

  public Date getBiladdrFlexDate04() {
    return biladdrFlexDate04;
  }

  protected void setBiladdrFlexDate04(final Date inInvaddrFlexDate04) {
    biladdrFlexDate04 = inInvaddrFlexDate04;
  }

  public Date getBiladdrFlexDate05() {
    return biladdrFlexDate05;
  }

  protected void setBiladdrFlexDate05(final Date inInvaddrFlexDate05) {
    biladdrFlexDate05 = inInvaddrFlexDate05;
  }

  public Double getBiladdrFlexDouble01() {
    return biladdrFlexDouble01;
  }

  protected void setBiladdrFlexDouble01(final Double inInvaddrFlexDouble01) {
    biladdrFlexDouble01 = inInvaddrFlexDouble01;
  }

  public Double getBiladdrFlexDouble02() {
    return biladdrFlexDouble02;
  }

  protected void setBiladdrFlexDouble02(final Double inInvaddrFlexDouble02) {
    biladdrFlexDouble02 = inInvaddrFlexDouble02;
  }

  public Double getBiladdrFlexDouble03() {
    return biladdrFlexDouble03;
  }

  protected void setBiladdrFlexDouble03(final Double inInvaddrFlexDouble03) {
    biladdrFlexDouble03 = inInvaddrFlexDouble03;
  }

  public Double getBiladdrFlexDouble04() {
    return biladdrFlexDouble04;
  }

  protected void setBiladdrFlexDouble04(final Double inInvaddrFlexDouble04) {
    biladdrFlexDouble04 = inInvaddrFlexDouble04;
  }

  public Double getBiladdrFlexDouble05() {
    return biladdrFlexDouble05;
  }

  protected void setBiladdrFlexDouble05(final Double inInvaddrFlexDouble05) {
    biladdrFlexDouble05 = inInvaddrFlexDouble05;
  }

  public Date getBiladdrCreated() {
    return biladdrCreated;
  }

  protected void setBiladdrCreated(final Date inInvaddrCreated) {
    biladdrCreated = inInvaddrCreated;
  }

  public String getBiladdrCreator() {
    return biladdrCreator;
  }

  protected void setBiladdrCreator(final String inInvaddrCreator) {
    biladdrCreator = inInvaddrCreator;
  }

  public Date getBiladdrChanged() {
    return biladdrChanged;
  }

  protected void setBiladdrChanged(final Date inInvaddrChanged) {
    biladdrChanged = inInvaddrChanged;
  }

  public String getBiladdrChanger() {
    return biladdrChanger;
  }

  protected void setBiladdrChanger(final String inInvaddrChanger) {
    biladdrChanger = inInvaddrChanger;
  }

  public RefState getBiladdrState() {
    return biladdrState;
  }

  protected void setBiladdrState(final RefState inInvaddrState) {
    biladdrState = inInvaddrState;
  }

  public RefCountry getBiladdrCountry() {
    return biladdrCountry;
  }

  protected void setBiladdrCountry(final RefCountry inInvaddrCountry) {
    biladdrCountry = inInvaddrCountry;
  }

  /**
   * Changing the customer moves the address to another customer, which BillingAddress validates
   * against the unique customer and invoice type pair.
   */
  protected void setBiladdrCustomer(final Customer inInvaddrCustomer) {
    biladdrCustomer = inInvaddrCustomer;
  }

  public InvoiceType getBiladdrInvoiceType() {
    return biladdrInvoiceType;
  }

  /**
   * Setting null turns this into the customer's fallback address, and BillingAddress then reports
   * duplicates with the message that omits the invoice type.
   */
  protected void setBiladdrInvoiceType(final InvoiceType inInvaddrInvoiceType) {
    biladdrInvoiceType = inInvaddrInvoiceType;
  }

}
