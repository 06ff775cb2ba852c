/*
 * Computes the signing-related display fields of a web resource from its contents, using values
 * cached in inherited fields between calls. System-seeded resources bypass signature checks: the
 * verified field reports VERIFIED and every other field gets _blank. For other resources, the
 * verified field revalidates any non-null contents and derives its value from the scope name. The
 * signature, version, revision and summary fields revalidate only when the contents differ by
 * reference from _lastObj, then return the matching cached field.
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
import org.jetbrains.annotations.Nullable;

/**
 * A class to synthesize fields associated with the classes/jars contained in the web resource <code>WebResource</code>
 * object.
 */
public class WebResourceSigningSynthesizer extends AbstractExtensionFieldSynthesizer {
    @Override
    @Nullable
    public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource) {
        Object baseObj = inValueSource.getFieldValue(ExtensionGuiMetafield.WEBRES_CONTENTS);
        // The sys-seeded field must be non-null, because it is unboxed to a primitive boolean.
        boolean systemSeededWebResource = (Boolean) inValueSource.getFieldValue(ExtensionGuiMetafield.WEBRES_SYS_SEEDED);


        if (systemSeededWebResource){
            if (_lastObj != null) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("Resetting all values for the system seeded web resource");
                }

                // Clears cached results left from an earlier resource, and only runs when one was
                // seen.
                resetAllValues();
            }

            if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.WEBRES_VERIFIED.toString())) {
                return ExtensionVerifiedEnum.VERIFIED;
            }
            else {
                return _blank;
            }
        }

        if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.WEBRES_VERIFIED.toString())) {
            // An absent scope name is passed on as an empty string.
            String scope = "";
            if (baseObj != null) {
                validateSignature(baseObj);
            }

            if (inValueSource.getFieldValue(ExtensionGuiMetafield.WEBRES_SCOPE_NAME) != null) {
                scope = (String)inValueSource.getFieldValue(ExtensionGuiMetafield.WEBRES_SCOPE_NAME);
            }

            return getVerifiedFieldValue(scope);
        }

        // when a new resource is selected, validate its signature
        if (baseObj != null && baseObj != _lastObj) {
            // This is a reference comparison, so an equal but distinct contents object is still
            // revalidated.
            validateSignature(baseObj);
        }

        // now return the field's value
        if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.WEBRES_SIGNATURE.toString())) {
            // Each of these four fields returns its cached inherited value as it stands after any
            // revalidation above.
            return _codeSignature;
        }
        else if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.WEBRES_APP_VERSION.toString())) {
            return _codeN4Version;
        }
        else if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.WEBRES_EXTERNAL_REVISION.toString())) {
            return _codeSVNRevision;
        }
        else if (inMetafieldId.getFieldId().equals(ExtensionBizMetafield.WEBRES_SIGNATURE_SUMMARY.toString())) {
            return _codeSignatureSummary;
        }

        // inMetafieldId is a field that we don't handle here.
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(WebResourceSigningSynthesizer.class);
}
