/*
 * Supplies values for the signature-related fields of a digital asset, one field id per call to
 * synthesizeFieldValue, reading the asset's byte array and pre-deployed flag from the value
 * source. A pre-deployed asset returns early with a verified status and blank values. Otherwise a
 * byte array that differs from _lastObj is passed to validateSignature, and the answer is read
 * from inherited state such as _codeSignature and _codeN4Version. Calls that repeat the same array
 * reuse that state without validating again, and the setters below write parts of the same shared
 * state.
 */
package com.talbero.extension.argo;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.business.atoms.ExtensionVerifiedEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.synthesizer.AbstractExtensionFieldSynthesizer;

import org.apache.log4j.Logger;

/**
 * Synthesizes the signature fields of a digital asset.
 */
public class DigitalAssetSigningSynthesizer extends AbstractExtensionFieldSynthesizer {

    /**
     * {@inheritDoc}
     */
	@Override
	public Object synthesizeFieldValue(MetafieldId inMetafieldId,
			MetafieldIdList inDependentFields, ValueSource inValueSource) {
		Object baseObj = inValueSource.getFieldValue(ArgoGuiMetafield.DA_BYTE_ARRAY);
		// The cast unboxes the flag, so DA_PRE_DEPLOYED must hold a non-null Boolean here or the
		// call throws NullPointerException.
		boolean extSystemSeeded = (Boolean)inValueSource.getFieldValue(ArgoGuiMetafield.DA_PRE_DEPLOYED);
		if (extSystemSeeded) {
			// Calls resetAllValues only when a byte array has been seen before, so the
			// pre-deployed path does not repeat the reset while _lastObj stays null.
			if (_lastObj != null) {
				resetAllValues();
			}

			// DA_VERIFIED is the only field that gets a real value on this path; every other field
			// id gets _blank.
			if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_VERIFIED.toString())) {
				return ExtensionVerifiedEnum.VERIFIED; 
			} else {
				return _blank;				
			}			
		}
		
		if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_VERIFIED.toString())) {
             String xpsScope = ContextHelper.getThreadXpsCacheName();
             String scope = "";
             // Drops the first four characters of the cache name, so "abcdWXYZ" gives "WXYZ",
             // while a name of four characters or fewer leaves the scope empty.
             if (xpsScope.length() > 4) {
                 scope = xpsScope.substring(4);
             }
		    LOGGER.debug("Value of Scope from Application is : " + scope);
			// The verified status is still computed from the scope when no byte array is present;
			// only validation is skipped.
			if (baseObj != null) {
				validateSignature(baseObj);
			}
			return getVerifiedFieldValue(scope);
		} else if (baseObj == null || baseObj == _lastObj) {
			if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_SIGNATURE.toString())) {
				return _codeSignature;				
			} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_APP_VERSION.toString())) {
				return _codeN4Version;
			} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_EXTERNAL_REVISION.toString())) {
				return _codeSVNRevision;				
			} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_SIGNATURE_SUMMARY.toString())) {
				return _codeSignatureSummary;				
			} else {
				return null;
			}
		} else {
			// Validates before reading the fields, so the values returned reflect this array
			// rather than the previous one.
			validateSignature(baseObj);
			if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_SIGNATURE.toString())) {
				return _codeSignature;				
			} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_APP_VERSION.toString())) {
				return _codeN4Version;
			} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_EXTERNAL_REVISION.toString())) {
				return _codeSVNRevision;				
			} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_SIGNATURE_SUMMARY.toString())) {
				return _codeSignatureSummary;				
			} else {
				return null;
			}
		}
	}
	
	public void setOperator(String inOper) {
		_operator = inOper;
	}
	
	public void setPdtVersion(String inPdtVer) {
		_specVersion = inPdtVer;
	}
	
	public void setComplex(String inCplx) {
		_complex = inCplx;
	}
	
	public void setFacility(String inFcy) {
		_facility = inFcy;
	}
	
	public void setVerified(Boolean inVerified) {
		_verified = inVerified;
	}
	
	public void setGroovyVersion(String inVer) {
		// Writes the same field that is returned for DA_APP_VERSION.
		_codeN4Version = inVer;
	}
	
    private static final Logger	LOGGER				= Logger.getLogger(DigitalAssetSigningSynthesizer.class);
}
