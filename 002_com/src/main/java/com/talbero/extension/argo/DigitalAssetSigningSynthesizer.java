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
 * Keeps signing values between calls, so one instance carries state from one byte array to the
 * next.
 */
public class DigitalAssetSigningSynthesizer extends
		AbstractExtensionFieldSynthesizer {

	public Object synthesizeFieldValue(MetafieldId inMetafieldId,
			MetafieldIdList inDependentFields, ValueSource inValueSource) {

		/**
		 * In the synthesizer we depend not on the critical fields of digital asset but on
		 * the virtual fields that we want synthesized.
		 */
		Object baseObj = inValueSource.getFieldValue(ArgoGuiMetafield.DA_BYTE_ARRAY);

		// The pre-deployed value must be non-null. Unboxing a null Boolean throws
		// NullPointerException.
		boolean extSystemSeeded = (Boolean) inValueSource.getFieldValue(ArgoGuiMetafield.DA_PRE_DEPLOYED);

		/**
		 * Synthesized values are always blank for system seeded files
		 * For verification return "Verified".
		 */
		if (extSystemSeeded) {
		    // Cached values are reset only if an earlier byte array has been seen.
		    if (_lastObj != null) {
		        resetAllValues();
		    }

		    if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_VERIFIED.toString())) {
		        return ExtensionVerifiedEnum.VERIFIED;
		    }

			return _blank;
		}

        // performing verification
        if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_VERIFIED.toString())) {

            // get scope from application
            String xpsScope = ContextHelper.getThreadXpsCacheName();
            String scope = "";
            // Drops the first four characters of the cache name. For example, "abcdef" gives "ef".
            // A name of four characters or fewer leaves scope empty.
            if (xpsScope.length() > 4) scope = xpsScope.substring(4);

            LOGGER.debug("Value of Scope from Application is : " + scope);

            // Verification revalidates whenever a byte array is present, with no check against
            // _lastObj.
            if (baseObj != null) {
                validateSignature(baseObj);
            }
            return getVerifiedFieldValue(scope);
        }

        /**
		 * If byte array is not null and differs from the copy of the
		 * object stored in this synthesizer, validate the signature again
		 */
		if (baseObj != null && baseObj != (Object) _lastObj) {
			validateSignature(baseObj);
		}

		if (inMetafieldId.getFieldId()
				.equals(ArgoBizMetafield.DA_SIGNATURE.toString())) {
			return _codeSignature;
		} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_APP_VERSION.toString())) {
			return _codeN4Version;
		} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_EXTERNAL_REVISION.toString())) {
			return _codeSVNRevision;
		} else if (inMetafieldId.getFieldId().equals(ArgoBizMetafield.DA_SIGNATURE_SUMMARY.toString())) {
			return _codeSignatureSummary;
		} else {
			// Any field other than these four synthesizes to null.
			return null;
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

	/**
	 * This value is what DA_APP_VERSION returns.
	 */
	public void setGroovyVersion(String inVer) {
		_codeN4Version = inVer;
	}

	private static final Logger LOGGER = Logger.getLogger(DigitalAssetSigningSynthesizer.class);
}
