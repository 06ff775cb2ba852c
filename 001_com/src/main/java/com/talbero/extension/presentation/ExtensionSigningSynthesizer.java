/*
 * Supplies the values of an extension's verification and signature fields from its contents. For
 * system-seeded extensions EXT_VERIFIED is VERIFIED and every other requested field is _blank.
 * Otherwise EXT_VERIFIED validates any non-null contents on each call and derives its value from
 * the scope name. The signature, app version, external revision and signature summary fields
 * return values held in inherited fields, and they validate again only when the contents object
 * differs from _lastObj.
 */
package com.talbero.extension.presentation;

import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.business.atoms.ExtensionVerifiedEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.synthesizer.AbstractExtensionFieldSynthesizer;
import com.talbero.framework.web.ExtensionGuiMetafield;

import org.apache.log4j.Logger;

/**
 * This synthesizer is used to calculate the checksum of the extension and set the signature field
 */
public class ExtensionSigningSynthesizer extends AbstractExtensionFieldSynthesizer {

	@Override
	public Object synthesizeFieldValue(MetafieldId inMetafieldId,
									   MetafieldIdList inDependentFields, ValueSource inValueSource) {
		Object baseObj = inValueSource.getFieldValue(ExtensionGuiMetafield.EXT_CONTENTS);
		//Don't create signatures for system seeded extensions
		boolean extSystemSeeded = (Boolean)inValueSource.getFieldValue(ExtensionGuiMetafield.EXT_SYS_SEEDED);

		if(extSystemSeeded) {
			// Values held from an earlier record are reset when a seeded extension is encountered.
			if (_lastObj != null) {
				resetAllValues();
			}
			if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.EXT_VERIFIED.toString())) {
				return ExtensionVerifiedEnum.VERIFIED;
			} else {
				return _blank;
			}
		}
		if(inMetafieldId.getFieldId().equals(ExtensionBizMetafield.EXT_VERIFIED.toString())) {
			// The scope defaults to an empty string when the EXT_SCOPE_NAME field is null.
			String scope = "";
			if(baseObj != null) {
				validateSignature(baseObj);
			}

			if(inValueSource.getFieldValue(ExtensionGuiMetafield.EXT_SCOPE_NAME) != null) {
				scope = (String)inValueSource.getFieldValue(ExtensionGuiMetafield.EXT_SCOPE_NAME);
			}
			return getVerifiedFieldValue(scope);
		} else {
			// This is a reference comparison: the same contents instance as _lastObj skips
			// validateSignature and reuses the values already held.
			if (baseObj != null && baseObj != _lastObj) {
				validateSignature(baseObj);
			}

			if(inMetafieldId.getFieldId().equals(ExtensionBizMetafield.EXT_SIGNATURE.toString())) {
				return _codeSignature;
			} else if(inMetafieldId.getFieldId().equals(ExtensionBizMetafield.EXT_APP_VERSION.toString())) {
				return _codeN4Version;
			} else if(inMetafieldId.getFieldId().equals(ExtensionBizMetafield.EXT_EXTERNAL_REVISION.toString())) {
				return _codeSVNRevision;
			} else if(inMetafieldId.getFieldId().equals(ExtensionBizMetafield.EXT_SIGNATURE_SUMMARY.toString())) {
				return _codeSignatureSummary;
			}
		}
		// Field ids other than the four handled above get null.
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(ExtensionSigningSynthesizer.class);
}
