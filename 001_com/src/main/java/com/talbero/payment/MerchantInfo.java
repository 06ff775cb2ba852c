/*
 * Holds a merchant's name and postal address for use inside PPSInfo. The address is a static
 * nested class, so it can be built and filled on its own and then attached with setAddress; until
 * then getAddress returns null. Setters store their arguments as given, and getAddress returns
 * that same object, so later edits to it show through.
 */
package com.talbero.payment;

public class MerchantInfo {

    private String _name;
    private MerchantAddress _address;

    public String getName() {
        return _name;
    }

    public void setName(final String inName) {
        _name = inName;
    }

    public MerchantAddress getAddress() {
        return _address;
    }

    public void setAddress(final MerchantAddress inAddress) {
        _address = inAddress;
    }

    public static class MerchantAddress {
        private String _addr1;
        private String _addr2;
        private String _city;
        private String _region;
        /**
         * A String, so postal codes with letters or leading zeros, such as 01234, keep their exact
         * form.
         */
        private String _postalCode;
        private String _countryCode;

        public String getAddr1() {
            return _addr1;
        }

        public void setAddr1(String inAddr1) {
            _addr1 = inAddr1;
        }

        public String getAddr2() {
            return _addr2;
        }

        public void setAddr2(String inAddr2) {
            _addr2 = inAddr2;
        }

        public String getCity() {
            return _city;
        }

        public void setCity(String inCity) {
            _city = inCity;
        }

        public String getRegion() {
            return _region;
        }

        public void setRegion(String inRegion) {
            _region = inRegion;
        }

        public String getPostalCode() {
            return _postalCode;
        }

        public void setPostalCode(String inPostalCode) {
            _postalCode = inPostalCode;
        }

        public String getCountryCode() {
            return _countryCode;
        }

        public void setCountryCode(String inCountryCode) {
            _countryCode = inCountryCode;
        }
    }
}
