/*
 * Describes a payment instrument as returned within a payment response. It covers card details
 * (brand, expiry month and year, last four digits, card-type flags) and bank details (bank name,
 * routing number, sec code) in one class. The token, pre-authorization, subscription and void
 * responses in this package each embed one as their payment_source. Nothing ties the card or bank
 * fields to type, so any mix may be set. Unset Strings read as null and unset booleans as false.
 */
package com.talbero.payment;

/**
 *
 * This is sub information of the iTransact payment credits response
 */
public class ITransactPaymentSoruceResponse extends AbstractITransactPaymentServiceResponse{
    private String id;
    private String name;
    private String type;
    private String savings_account;
    /**
     * Prefixed with an underscore because default is a reserved word in Java; getDefault and
     * setDefault still expose it as the bean property default.
     */
    private String _default;
    /**
     * Card-type flags are split across types: credit_card, debit_card, commercial_card,
     * prepaid_card and hsa_fsa_account are boolean, while check_card, savings_account,
     * international_bin, push_funds and fast_funds are Strings. A primitive boolean cannot show
     * absence, so an unreported flag and an explicit false read the same.
     */
    private boolean credit_card;
    private String check_card;
    private boolean debit_card;
    private boolean commercial_card;
    private boolean prepaid_card;
    private boolean hsa_fsa_account;
    private String international_bin;
    private String push_funds;
    private String fast_funds;
    /**
     * Kept as a String so leading zeros survive: a value of 0042 stays four characters, where an
     * int would hold 42.
     */
    private String last_four_digits;
    private boolean expired;
    /**
     * Month and year are Strings, so a month of 07 keeps its zero and no range check applies;
     * comparing expiry dates needs parsing first.
     */
    private String month;
    private String year;
    private String brand;
    private String sec_code;
    private String bank_name;
    private String routing_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSavings_account() {
        return savings_account;
    }

    public void setSavings_account(String savings_account) {
        this.savings_account = savings_account;
    }

    public String getDefault() {
        return _default;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    /**
     * Boolean accessors here use the get prefix instead of is; JavaBeans accepts both, so the
     * property is still named credit_card.
     */
    public boolean getCredit_card() {
        return credit_card;
    }

    public void setCredit_card(boolean credit_card) {
        this.credit_card = credit_card;
    }

    public String getCheck_card() {
        return check_card;
    }

    public void setCheck_card(String check_card) {
        this.check_card = check_card;
    }

    public boolean getDebit_card() {
        return debit_card;
    }

    public void setDebit_card(boolean debit_card) {
        this.debit_card = debit_card;
    }

    public boolean getCommercial_card() {
        return commercial_card;
    }

    public void setCommercial_card(boolean commercial_card) {
        this.commercial_card = commercial_card;
    }

    public boolean getPrepaid_card() {
        return prepaid_card;
    }

    public void setPrepaid_card(boolean prepaid_card) {
        this.prepaid_card = prepaid_card;
    }

    public boolean getHsa_fsa_account() {
        return hsa_fsa_account;
    }

    public void setHsa_fsa_account(boolean hsa_fsa_account) {
        this.hsa_fsa_account = hsa_fsa_account;
    }

    public String getInternational_bin() {
        return international_bin;
    }

    public void setInternational_bin(String international_bin) {
        this.international_bin = international_bin;
    }

    public String getPush_funds() {
        return push_funds;
    }

    public void setPush_funds(String push_funds) {
        this.push_funds = push_funds;
    }

    public String getFast_funds() {
        return fast_funds;
    }

    public void setFast_funds(String fast_funds) {
        this.fast_funds = fast_funds;
    }

    public String getLast_four_digits() {
        return last_four_digits;
    }

    public void setLast_four_digits(String last_four_digits) {
        this.last_four_digits = last_four_digits;
    }

    public boolean getExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSec_code() {
        return sec_code;
    }

    public void setSec_code(String sec_code) {
        this.sec_code = sec_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getRouting_number() {
        return routing_number;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }
}
