/*
 * Holds one parsed license: licensee contact details, product, key, build number, up to three
 * scope names and a list of features. Setters store values as given, except the scope setters,
 * which strip whitespace and turn blank input into null, so a null scope name means unset.
 * getActiveFeatures turns the stored features into feature ids, keeping only those whose expiry is
 * after the current time. getReadableScopeNames renders the scope chain for display.
 */
package com.talbero.security.license;

import com.talbero.security.license.feature.Feature;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class License {
  private String _licensee;
  private String _email;
  private String _phone;
  private String _product;
  private String _key;

  private String _scopeName1;
  private String _scopeName2;
  private String _scopeName3;
  private String _buildNumber;

  public String getLicensee() {
    return _licensee;
  }

  public void setLicensee(String inLicensee) {
    _licensee = inLicensee;
  }

  public String getEmail() {
    return _email;
  }

  public void setEmail(String inLicenseeEmail) {
    _email = inLicenseeEmail;
  }

  public String getPhone() {
    return _phone;
  }

  public void setPhone(String inLicenseePhone) {
    _phone = inLicenseePhone;
  }

  public String getProduct() {
    return _product;
  }

  public void setProduct(String inProduct) {
    _product = inProduct;
  }

  public String getKey() {
    return _key;
  }

  public void setKey(String inKey) {
    _key = inKey;
  }

  public void addFeature(Feature inFeature) {
    // Appends without checking for duplicates or null; getFeatures returns this same list, so
    // callers can also change it.
    _features.add(inFeature);
  }

  @NotNull
  public Collection<Feature> getFeatures() {
    return _features;
  }

  @NotNull
  public Collection<IFeatureId> getActiveFeatures() {
    Collection<IFeatureId> activeFeatures = new ArrayList<IFeatureId>();
    for (Feature feature : getFeatures()) {
      try {
        // A feature counts as active only if its expiry is strictly after now; one expiring at or
        // before the current instant is logged as expired and left out.
        if (feature.getExpiresDate().after(new Date())) {
          activeFeatures.add(FeatureIdFactory.valueOf(feature.getName()));
          LOGGER.debug("Added feature: " + feature.getName());
        } else {
          LOGGER.warn("Expired feature: " + feature.getName());
        }
      } catch (ParseException e) {
        // A feature whose expiry string cannot be parsed is skipped with an error log rather than
        // failing the whole list, so one bad feature does not drop the others.
        LOGGER.error("Invalid date string for feature.  cannot add feature: " + feature, e);
      }
    }
    return activeFeatures;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("License");
    sb.append("{_licensee='").append(_licensee).append('\'');
    sb.append(", _email='").append(_email).append('\'');
    sb.append(", _phone='").append(_phone).append('\'');
    sb.append(", _product='").append(_product).append('\'');
    sb.append(", _key='").append(_key).append('\'');
    sb.append(", buildNumber='").append(_buildNumber).append('\'');
    sb.append(", _scopeName1='").append(_scopeName1).append('\'');
    sb.append(", _scopeName2='").append(_scopeName2).append('\'');
    sb.append(", _scopeName3='").append(_scopeName3).append('\'');
    sb.append(", _features=\n");
    for (Feature feature : _features) {
      sb.append(",\n_feature='").append(feature).append('\'');
    }
    sb.append('}');
    return sb.toString();
  }

  public String getBuildNumber() {
    // Null is reported as an empty string so callers need no null check; toString reads the raw
    // field and so still prints null.
    return _buildNumber != null ? _buildNumber : "";
  }

  public void setBuildNumber(String inBuildNumber) {
    _buildNumber = inBuildNumber;
  }

  public String[] getScopeNames() {
    // Always three entries in scope order; unset levels appear as null rather than being omitted.
    String[] parms = new String[]{getScopeName1(), getScopeName2(), getScopeName3()};
    return parms;
  }

  public String getReadableScopeNames() {
    StringBuilder builder = new StringBuilder();
    // A level is shown only when the level above it is set. For example, scope1 "A", scope2 null
    // and scope3 "C" yield "A"; with scope1 unset the result is GLOBAL regardless of the others.
    if (getScopeName1() != null) {
      builder.append(getScopeName1());
      if (getScopeName2() != null) {
        builder.append("/").append(getScopeName2());
        if (getScopeName3() != null) {
          builder.append("/").append(getScopeName3());
        }
      }
    } else {
      builder.append("GLOBAL");
    }

    return builder.toString();
  }

  public String getScopeName1() {
    return _scopeName1;
  }

  public void setScopeName1(String inScopeName1) {
    // stripToNull trims whitespace and maps empty or blank input to null, so "  X " becomes "X"
    // and "   " becomes null, which getReadableScopeNames then treats as unset.
    _scopeName1 = StringUtils.stripToNull(inScopeName1);
  }

  public String getScopeName2() {
    return _scopeName2;
  }

  public void setScopeName2(String inScopeName2) {
    _scopeName2 = StringUtils.stripToNull(inScopeName2);
  }

  public String getScopeName3() {
    return _scopeName3;
  }

  public void setScopeName3(String inScopeName3) {
    _scopeName3 = StringUtils.stripToNull(inScopeName3);
  }

  private Collection<Feature> _features = new ArrayList<Feature>();

  private static final Logger LOGGER = Logger.getLogger(License.class);

}
