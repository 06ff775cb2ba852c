/*
 * Checks a signed source buffer against the running application and reports the outcome as an
 * ExtensionVerifiedEnum. validateSignature must run first: it clears the per-source fields, loads
 * the application's spec version from classpath manifests, and then copies the validator's verdict
 * and header values into the protected fields. getVerifiedFieldValue then reads those fields. It
 * tests the header version against the spec version and checks an optional
 * operator/complex/facility scope, and it stores a readable summary in _codeSignatureSummary. All
 * results live in shared mutable fields, so an instance reflects only the last source it
 * validated.
 */
package com.talbero.framework.util.synthesizer;

import com.talbero.extension.business.data.ExtensionGroovyValidator;
import com.talbero.framework.business.atoms.ExtensionVerifiedEnum;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public abstract class AbstractExtensionFieldSynthesizer extends AbstractFieldSynthesizer {

    protected Object _lastObj;
    protected String _codeSignature = "";
    protected String _codeN4Version = "";
    protected String _facility = "";
    protected String _complex = "";
    protected String _operator = "";
    protected String _codeSVNRevision = "";
    protected String _codeSignatureSummary = "";

    protected boolean _verified;
    protected boolean _codeHeaderFound;

    /**
     * "0.0" marks a spec version that is not yet loaded; resetAllValues keeps it across calls, so
     * the manifest scan repeats only while no matching manifest has supplied a
     * Specification-Version.
     */
    protected String _specVersion = "0.0";

    protected Object _blank = "";

    private static final String VERIFIED_FALSE_TEXT = "The signature does not match the code and the system, " +
            "please have the code verified by Navis";

    private static final Logger LOGGER = Logger.getLogger(AbstractExtensionFieldSynthesizer.class);

    /**
     * Returns VERIFIED only when the signature verified, the version test passed and every given
     * scope segment matched. A verified source that fails a test gets NEEDS_ATTENTION. An
     * unverified source gets NOT_VERIFIED when no header was found, and otherwise NEEDS_ATTENTION
     * with the summary left as reset.
     */
    public Object getVerifiedFieldValue(String inScope) {
        if (_verified) {

            boolean versionFail = true;

            // A version starting with "/" is matched as a regex against the spec version instead of startsWith
            if (_codeN4Version.length() > 3 && _codeN4Version.startsWith("/")) {
                // The pattern is the text from index 2 up to the last character; requiring
                // m.start() == 0 accepts only a match at the very start of the spec version, much
                // like startsWith.
                String regex = _codeN4Version.substring(2, _codeN4Version.length() - 1);
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(_specVersion);
                if (m.find() && m.start() == 0) {
                    LOGGER.debug("getVerifiedFieldValue Pass SigVersion : CurrentVer" + _codeN4Version + ":" + _specVersion);
                    versionFail = false;
                }
            } else {
                // Prefix test: a header version "3.1" passes against spec "3.1.5" but "3.2" does
                // not; an empty header version passes any spec version.
                if (_specVersion.startsWith(_codeN4Version)) {
                    LOGGER.debug("getVerifiedFieldValue Pass SigVersion : CurrentVer" + _codeN4Version + ":" + _specVersion);
                    versionFail = false;
                } else {
                    LOGGER.debug("getVerifiedFieldValue failed SigVersion : CurrentVer" + _codeN4Version + ":" + _specVersion);
                }
            }

            if (versionFail) {
                LOGGER.debug("getVerifiedFieldValue Fail SigVersion : CurrentVer" + _codeN4Version + ":" + _specVersion);
                _codeSignatureSummary = VERIFIED_FALSE_TEXT;
                return ExtensionVerifiedEnum.NEEDS_ATTENTION;
            }

            if (inScope != null && !inScope.isEmpty()) {
                // Backslashes become slashes so both separators work; the split also eats spaces
                // around each slash, so "OPR / CPX \ FAC" yields OPR, CPX, FAC, compared in order
                // with operator, complex and facility.
                String localScope = inScope.replaceAll("\\\\", "/");
                String[] dataArray = localScope.split("\\s*/\\s*");
                // A scope made only of slashes splits to an empty array, so nothing is compared
                // and the result is VERIFIED; with fewer than three segments only the leading ones
                // are checked.
                if (dataArray.length > 0) {
                    if (!dataArray[0].equals(_operator)) {
                        LOGGER.debug("getVerifiedFieldValue Fail SigVersion : CurrentOper" + _operator + ":" + dataArray[0]);
                        _codeSignatureSummary = VERIFIED_FALSE_TEXT;
                        return ExtensionVerifiedEnum.NEEDS_ATTENTION;
                    }
                    LOGGER.debug("getVerifiedFieldValue Pass SigVersion : CurrentOper " + _operator + ":" + dataArray[0]);
                }
                if (dataArray.length > 1) {
                    if (!dataArray[1].equals(_complex)) {
                        LOGGER.debug("getVerifiedFieldValue Fail SigVersion : CurrentFacilty " + _complex + ":" + dataArray[1]);
                        _codeSignatureSummary = VERIFIED_FALSE_TEXT;
                        return ExtensionVerifiedEnum.NEEDS_ATTENTION;
                    }
                    LOGGER.debug("getVerifiedFieldValue Pass SigVersion : CurrentFacilty " + _complex + ":" + dataArray[1]);
                }
                if (dataArray.length > 2) {
                    if (!dataArray[2].equals(_facility)) {
                        LOGGER.debug("getVerifiedFieldValue Fail SigVersion : CurrentFacilty " + _facility + ":" + dataArray[2]);
                        _codeSignatureSummary = VERIFIED_FALSE_TEXT;
                        return ExtensionVerifiedEnum.NEEDS_ATTENTION;
                    }
                    LOGGER.debug("getVerifiedFieldValue Pass SigVersion : CurrentFacilty " + _facility + ":" + dataArray[2]);
                }
            }

            _codeSignatureSummary = "Verification Successful";
            return ExtensionVerifiedEnum.VERIFIED;
        } else {
            if (!_codeHeaderFound) {
                _codeSignatureSummary = "If you would like this code to be verified, please contact Navis";
                return ExtensionVerifiedEnum.NOT_VERIFIED;
            } else {
                return ExtensionVerifiedEnum.NEEDS_ATTENTION;
            }
        }
    }

    protected void validateSignature(Object inObject) {
        // The argument must be a byte array or the cast throws ClassCastException; the string
        // decoded with the platform default charset is used here only for the debug log.
        byte[] source = (byte[]) inObject;
        String code = new String(source);
        LOGGER.debug("Source code: " + code);
        // The reset comes first so values from an earlier source cannot leak into this result, and
        // _lastObj is assigned afterwards because the reset clears it.
        resetAllValues();
        _lastObj = inObject;

        try {
            if ("0.0".equals(_specVersion)) {
                // Every manifest the class loader can see is scanned; an IOException from the
                // lookup or from any stream ends the scan and is logged, and whatever version was
                // already set is kept.
                Enumeration<URL> resources = getClass().getClassLoader().getResources("META-INF/MANIFEST.MF");

                while (resources.hasMoreElements()) {
                    // Each manifest whose vendor matches and that has a spec version overwrites
                    // _specVersion, so the last one found wins.
                    Manifest manifest;
                    try (InputStream in = resources.nextElement().openStream()) {
                        manifest = new Manifest(in);
                    }
                    Attributes attr = manifest.getMainAttributes();
                    String vendor = attr.getValue("Implementation-Vendor");
                    // Only manifests whose trimmed vendor equals the expected vendor count; such a
                    // manifest without a Specification-Version leaves the current value unchanged.
                    if (vendor != null && "Navis LLC".equals(vendor.trim())) {
                        String version = attr.getValue("Implementation-Version");
                        String spec = attr.getValue("Specification-Version");
                        if (spec != null) {
                            _specVersion = spec;
                        }
                        String module = attr.getValue("Implementation-Title");
                        if (module != null && "Navis".equals(module.trim())) {
                            LOGGER.debug("validateSignatureApplication Version=" + _specVersion + " " + version);
                        }
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Unable to find manifests at startup:" + e);
        }

        ExtensionGroovyValidator gv = new ExtensionGroovyValidator(source);
        // _verified is only ever set to true here; the earlier reset is what makes a failed check
        // read as false.
        if (gv.verifyCode()) {
            _verified = true;
        }
        // The header values are copied whether or not verification passed, so
        // getVerifiedFieldValue can tell a source with no header apart from one with a bad
        // signature.
        _codeN4Version = gv.pdtVersion();
        _codeSignature = gv.getHeaderSignature();
        _facility = gv.getFacility();
        _complex = gv.getComplex();
        _operator = gv.getOperator();
        _codeSVNRevision = gv.getRevision();
        _codeHeaderFound = gv.hasHeaderInfo();
    }

    /**
     * Clears every field tied to one source; _specVersion and _blank are left as they are and
     * persist across calls.
     */
    protected void resetAllValues() {
        _lastObj = null;
        _codeSignature = "";
        _codeN4Version = "";
        _facility = "";
        _complex = "";
        _operator = "";
        _codeSVNRevision = "";
        _codeSignatureSummary = "";
        _verified = false;
        _codeHeaderFound = false;
    }

}
