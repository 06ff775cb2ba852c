/*
 * Reads a reference text file into an in-memory map from attribute class code to a set of rows,
 * and hands out iterators over one class's rows. The constructor only opens the stream. The first
 * getIterator call picks a parser by the requested class and runs the shared loadData loop once
 * over that stream, filtering each line and then turning it into a row. UNLOC lines are cut at
 * fixed columns, line-master lines are split into a name and an id, and other files are
 * tab-separated values grouped under asterisk header lines. All parsers share _stream and
 * _referenceData.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.xpscache.sparcsio.AttributeClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * ReferenceLoader
 */
public class ReferenceLoader {

    /**
     * Tries the path as given and, if that cannot be opened, the same path with ".txt" appended;
     * for example "dir" and "codes" tries "dir/codes" and then "dir/codes.txt". Nothing is read
     * here, so a file that opens but is malformed only fails on the first getIterator call.
     */
    public ReferenceLoader(String inDirectory, String inFilename) {

        InputStream stream;
        if ((stream = openStream(inDirectory, inFilename)) == null) {
            // The parameter itself is changed, so when both attempts fail the error below names
            // the ".txt" variant.
            inFilename += ".txt";
            stream = openStream(inDirectory, inFilename);
        }
        if (stream == null) {
            LOGGER.error("Schema: Unable to open the file <" + inFilename + ">\n");
            throw new RuntimeException("Schema: Unable to open the file <" + inFilename + ">\n");
        } else {
            _stream = stream;
        }

    }

    /**
     * Joins directory and filename with "/" and resolves the result with Spring's
     * DefaultResourceLoader, which treats a path without a URL prefix as a classpath resource. A
     * missing resource makes getInputStream throw an IOException; that exception is swallowed, so
     * the caller sees null.
     */
    private InputStream openStream(String inDirectory, String inFilename) {
        InputStream stream = null;
        ResourceLoader loader = new DefaultResourceLoader();
        Resource resource = loader.getResource(inDirectory + "/" + inFilename);
        try {
            stream = resource.getInputStream();
        } catch (IOException e) {
        }
        return stream;
    }

    /**
     * Returns an iterator over the rows stored for the given class, or null when that class has no
     * rows. Loading runs only while the map is empty, so the first call decides which parser reads
     * the file. UNLOC_CODE and LINE_MASTER pick their fixed parsers, and any other class picks the
     * header-driven parser, whose rows may land under several class codes. After a load that
     * stored rows, later calls for any class only read the map.
     */
    public Iterator getIterator(AttributeClass inAttributeClass) {
        if (_referenceData.isEmpty()) {
            IReferenceLoader loader;
            if (inAttributeClass.equals(AttributeClass.UNLOC_CODE)) {
                loader = new UnlocCodeLoader();
            } else if (inAttributeClass.equals(AttributeClass.LINE_MASTER)) {
                loader = new LineMasterLoader();
            } else {
                loader = new SparcsReferenceLoader();
            }
            // Reads the stream to its end and closes it, filing each row under the loader's
            // current attribute class.
            loader.loadData();
        }
        // Rows are keyed by the class code string rather than by the AttributeClass object,
        // matching the key used in addToReferenceData.
        Set refDataSet = (Set) _referenceData.get(inAttributeClass.getAttributeClassCode());
        Iterator refDataItr = null;
        if (refDataSet != null) {
            refDataItr = refDataSet.iterator();
        }
        return refDataItr;
    }

    /**
     * Parses fixed-column UNLOC lines into map-based rows; because getAttributeClass is
     * overridden, every row it builds is stored under UNLOC_CODE.
     */
    private class UnlocCodeLoader extends AbstractReferenceLoader {

        private UnlocCodeLoader() {
        }

        /**
         * Empty lines are rejected before parsing. A line of ten characters or fewer passes
         * without the '.' check.
         */
        protected boolean doPreLoadingStuff(String inRec) {
            // Unloc code rows that have an '.' character in the 11th position should not be loaded.
            if (inRec.length() == 0 || (inRec.length() > 10 && inRec.charAt(10) == '.')) {
                return false;
            } else {
                return (true);
            }
        }

        protected ReferenceRow loadReferenceRow(String inRec) {

            // Build country code field.
            String cntryCode = StringUtils.substring(inRec, 3, 5).trim();
            // Build place code field.
            String placeCode = StringUtils.substring(inRec, 6, 9).trim();
            // StringUtils.substring clips to the line length instead of throwing, so a short line
            // yields blank codes. The country code comes from columns 3-4 and the place code from
            // columns 6-8, and a line missing either is dropped by returning null.
            if (StringUtils.isEmpty(cntryCode) || StringUtils.isEmpty(placeCode)) {
                return null;
            }
            MapBasedEntityRow unLocCodeRow = new MapBasedEntityRow();
            unLocCodeRow.setAttributeClass(AttributeClass.UNLOC_CODE);
            unLocCodeRow.setValue(ArgoRefField.UNLOC_CNTRY, cntryCode);
            unLocCodeRow.setValue(ArgoRefField.UNLOC_PLACE_CODE, placeCode);
            // The id joins the two codes with no separator, so country "AB" and place "CDE" give
            // "ABCDE".
            unLocCodeRow.setValue(ArgoRefField.UNLOC_ID, cntryCode+placeCode);

            // Place Name
            String placeName = StringUtils.substring(inRec, 46, 81).trim();
            // This and each optional column below is stored only when it is non-blank after
            // trimming, so an absent field leaves no map entry rather than an empty string.
            if (StringUtils.isNotEmpty(placeName)) {
                unLocCodeRow.setValue(ArgoRefField.UNLOC_PLACE_NAME, placeName);
            }
            // Status
            String status = StringUtils.substring(inRec, 95, 97).trim();
            if (StringUtils.isNotEmpty(status)) {
                StatusCodeEnum statusCodeEnum =  StatusCodeEnum.getEnum(status);
                // A null from getEnum leaves the status unset instead of storing null.
                if(statusCodeEnum!=null) {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_STATUS, statusCodeEnum);
                }
            }
            // Sub Division Code
            String subDiv = StringUtils.substring(inRec, 82, 85).trim();
            if (StringUtils.isNotEmpty(subDiv)) {
                unLocCodeRow.setValue(ArgoRefField.UNLOC_SUB_DIV, subDiv);
            }
            // Latitude
            String latitude = StringUtils.substring(inRec, 104, 109).trim();
            if (StringUtils.isNotEmpty(latitude)) {
                // Latitude (columns 104-108) and longitude (columns 111-115) are kept as their raw
                // trimmed text and are not parsed as numbers.
                unLocCodeRow.setValue(ArgoRefField.UNLOC_LATITUDE, latitude);
            }
            // Lat N or S
            String latNorS = StringUtils.substring(inRec, 109, 110).trim();
            if (StringUtils.isNotEmpty(latNorS)) {
                // The direction letter sits in column 109, right after the latitude digits; any of
                // N, S, E or W is accepted here.
                CompassDirectionEnum latNorSEnum = getCompassDirectionEnum(latNorS);
                //Set only if it matches
                if(latNorSEnum!=null) {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_LAT_NOR_S, latNorSEnum);
                }
            }
            // Longitude
            String longitude = StringUtils.substring(inRec, 111, 116).trim();
            if (StringUtils.isNotEmpty(longitude)) {
                unLocCodeRow.setValue(ArgoRefField.UNLOC_LONGITUDE, longitude);
            }
            // Long E or W
            String longEorW = StringUtils.substring(inRec, 116, 117).trim();
            if (StringUtils.isNotEmpty(longEorW)) {
                CompassDirectionEnum longEorWEnum = getCompassDirectionEnum(longEorW);
                //Set only if it matches
                if(longEorWEnum!=null) {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_LONG_EOR_W, longEorWEnum);
                }
            }
            // Remarks
            String remarks = StringUtils.substring(inRec, 121, 171).trim();
            if (StringUtils.isNotEmpty(remarks)) {
                unLocCodeRow.setValue(ArgoRefField.UNLOC_REMARKS, remarks);
            }
            // Function
            String function = StringUtils.substring(inRec, 86, 94).trim();
            // Positions 0 to 7 of the trimmed column each set one flag: '-' gives false and any
            // other character gives true. When the column is blank or shorter than eight
            // characters, no flag is set at all.
            if (function.length() >= 8) {
                if (function.charAt(0) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_PORT, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_PORT, Boolean.TRUE);
                }
                if (function.charAt(1) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_RAIL_TERMINAL, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_RAIL_TERMINAL, Boolean.TRUE);
                }
                if (function.charAt(2) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_ROAD_TERMINAL, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_ROAD_TERMINAL, Boolean.TRUE);
                }
                if (function.charAt(3) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_AIRPORT, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_AIRPORT, Boolean.TRUE);
                }
                if (function.charAt(4) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN, Boolean.TRUE);
                }
                if (function.charAt(5) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_MULTIMODAL, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_MULTIMODAL, Boolean.TRUE);
                }
                if (function.charAt(6) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_FIXED_TRANSPORT, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_FIXED_TRANSPORT, Boolean.TRUE);
                }
                if (function.charAt(7) == '-') {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_BORDER_CROSSING, Boolean.FALSE);
                } else {
                    unLocCodeRow.setValue(ArgoRefField.UNLOC_IS_BORDER_CROSSING, Boolean.TRUE);
                }
            }
            // The row is never null at this point, because only a missing country or place code
            // discards the line.
            return unLocCodeRow;
        }

        protected AttributeClass getAttributeClass() {
            return AttributeClass.UNLOC_CODE;
        }

        /**
         * Matches only the single upper-case letters N, S, E and W exactly. Anything else,
         * including lower case, gives null, and the callers then leave the field unset.
         */
        private CompassDirectionEnum getCompassDirectionEnum(String inNSEW) {
            CompassDirectionEnum compassDir = null;
            if (inNSEW.equals(NORTH)) {
                compassDir = CompassDirectionEnum.NORTH;
            } else if (inNSEW.equals(WEST)) {
                compassDir = CompassDirectionEnum.WEST;
            } else if (inNSEW.equals(EAST)) {
                compassDir = CompassDirectionEnum.EAST;
            } else if (inNSEW.equals(SOUTH)) {
                compassDir = CompassDirectionEnum.SOUTH;
            }
            return compassDir;
        }

        private static final String NORTH = "N";
        private static final String SOUTH = "S";
        private static final String WEST = "W";
        private static final String EAST = "E";
    }

    /**
     * Reads lines of at least two tab-separated fields into line-master rows holding a name and an
     * id.
     */
    private class LineMasterLoader extends AbstractReferenceLoader {

        private LineMasterLoader() {
        }

        /**
         * Every line, even an empty one, goes on to loadReferenceRow, which drops lines with fewer
         * than two fields.
         */
        protected boolean doPreLoadingStuff(String inRec) {
            return (true);
        }

        protected ReferenceRow loadReferenceRow(String inRec) {
            // Commons Lang split treats adjacent tabs as one separator and gives an empty array
            // for an empty line, so blank fields vanish and later fields shift left; "Name\t\tID"
            // becomes ["Name", "ID"].
            String[] properties = StringUtils.split(inRec, TAB);
            if (properties == null || properties.length < 2) {
                return null;
            }
            // The name is the first field and the id the second; any further fields are ignored.
            String name = properties[0];
            String id = properties[1];

            MapBasedEntityRow row = new MapBasedEntityRow();
            row.setAttributeClass(AttributeClass.LINE_MASTER);

            row.setValue(ArgoRefField.BIZU_ID, id);
            row.setValue(ArgoRefField.BIZU_NAME, name);
            return row;
        }

        protected AttributeClass getAttributeClass() {
            return AttributeClass.LINE_MASTER;
        }


    }

    /**
     * Reads files that mix asterisk header lines with tab-separated data lines. Each data line is
     * stored as a plain string array under whichever class the most recent recognised header
     * selected.
     */
    private class SparcsReferenceLoader extends AbstractReferenceLoader {

        private SparcsReferenceLoader() {
        }

        protected boolean doPreLoadingStuff(String inRec) {
            // A line starting with an asterisk switches the current attribute class and carries no data.
            if (inRec != null && inRec.startsWith(ASTERISK)) {
                // The class code is characters 1 to 4 of the header, so "*ABCD x y" looks up
                // "ABCD".
                String classCode = StringUtils.substring(inRec, 1, 5);
                AttributeClass currentClass = AttributeClass.getAttributeClass(classCode);
                // An unrecognised code leaves the current class unchanged, so the data lines that
                // follow are filed under the previous header's class.
                if (currentClass != null) {
                    setAttributeClass(currentClass);
                    StringTokenizer stringTokenizer = new StringTokenizer(inRec);
                    // Records the header's whitespace token count, including the "*code" token
                    // itself, on the AttributeClass just looked up; "*ABCD x y" gives 3.
                    getAttributeClass().setTokens(stringTokenizer.countTokens());
                }
                return false;
            }
            return true;
        }

        protected ReferenceRow loadReferenceRow(String inRec) {
            // This never returns null, so every non-header line becomes a row; an empty line
            // becomes a row with an empty array.
            String[] data = parseTabbedRec(inRec);
            ReferenceRow refRow = new ReferenceRow();
            refRow.setAttributeClass(getAttributeClass());
            refRow.setData(data);
            return refRow;
        }


        /**
         * Splits on tabs while keeping empty fields. Each field token is added and the tab after
         * it is skipped, while a tab met directly means the field before it was empty, so "" is
         * added. "a\t\tb" gives ["a", "", "b"], a leading tab gives a leading "", and a single
         * trailing tab adds nothing.
         */
        private String[] parseTabbedRec(String inRec) {

            List temp = new ArrayList();
            // The true flag returns tabs as tokens; without it, consecutive tabs would collapse as
            // they do in LineMasterLoader.
            StringTokenizer tabbedRec = new StringTokenizer(inRec, TAB, true);
            while (tabbedRec.hasMoreTokens()) {
                String token = tabbedRec.nextToken();
                if (token.compareTo(TAB) == 0) {
                    temp.add(token.trim());
                } else {
                    temp.add(token.trim());
                    if (tabbedRec.hasMoreTokens()) {
                        tabbedRec.nextToken();
                    }
                }
            }
            String[] result = new String[temp.size()];
            result = (String[])temp.toArray(result);
            return result;
        }


    }

    /**
     * Holds the read loop shared by all three parsers. Subclasses supply the line filter and the
     * row builder, and may override getAttributeClass to fix the storage class.
     */
    private abstract class AbstractReferenceLoader implements ReferenceLoader.IReferenceLoader {

        /**
         * Reads _stream line by line, passes each line through doPreLoadingStuff and then
         * loadReferenceRow, and files every non-null row. Closing the reader in the finally block
         * also closes the shared stream, so it cannot be read again. An IOException from reading
         * or closing is logged and rethrown as ReferenceLoaderException, carrying the current
         * class code.
         */
        public final void loadData() throws ReferenceLoaderException {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(_stream));
                try {
                String rec;
                while ((rec = br.readLine()) != null) {
                    boolean loadReferenceRowAllowed = doPreLoadingStuff(rec);
                    if (loadReferenceRowAllowed) {
                        ReferenceRow row = loadReferenceRow(rec);
                        if (row != null) {
                            addToReferenceData(row);
                        }
                    }
                }
                } finally {
                    br.close();
                }
            } catch (IOException e) {
                String classCode = getAttributeClass().getAttributeClassCode();
                LOGGER.error("Could not load reference data for " + classCode, e);
                throw new ReferenceLoaderException(ArgoPropertyKeys.REFERENCE_LOADER_FAILURE, e, new String[]{classCode});
            }
        }

        protected AttributeClass getAttributeClass() {
            return _currentClass;
        }

        protected void setAttributeClass(AttributeClass inAttributeClass) {
            _currentClass = inAttributeClass;
        }

        /**
         * Adds the row to the set for the current class code, creating the set on first use.
         * Neither row class overrides equals, so two identical lines still give two entries. The
         * HashSet keeps no order, while the LinkedHashMap keeps class codes in first-seen order.
         */
        protected void addToReferenceData(ReferenceRow inRefRow) {
            if (_referenceData.containsKey(getAttributeClass().getAttributeClassCode())) {
                Set recSet = (Set) _referenceData.get(getAttributeClass().getAttributeClassCode());
                recSet.add(inRefRow);
            } else {
                Set recSet = new HashSet();
                recSet.add(inRefRow);
                _referenceData.put(getAttributeClass().getAttributeClassCode(), recSet);
            }
        }

        protected abstract boolean doPreLoadingStuff(String inRec);

        protected abstract ReferenceRow loadReferenceRow(String inRec);

        /**
         * Changed only by header lines in the header-driven parser, and null until the first
         * recognised header.
         */
        private AttributeClass _currentClass;
    }

    /**
     * Stores a row as a map from field id to value instead of an array, so the index-based
     * accessors inherited from ReferenceRow throw UnsupportedOperationException.
     */
    private class MapBasedEntityRow extends ReferenceRow implements HashBasedStorage {

        public void setData(String[] inData) {
            throw new UnsupportedOperationException("Use setValue(MetafieldId inMetafieldId, String inFieldValue)");
        }

        public String getValue(int inIndex) {
            throw new UnsupportedOperationException("Use getValue(MetafieldId inMetafieldId)");
        }

        public Object getValue(MetafieldId inMetafieldId) {
            // Keyed by getFieldId, so two MetafieldId objects with the same field id share one
            // entry; an unset field returns null.
            return _dataMap.get(inMetafieldId.getFieldId());
        }

        public void setValue(MetafieldId inMetafieldId, Object inFieldValue) {
            _dataMap.put(inMetafieldId.getFieldId(), inFieldValue);
        }

        private Map _dataMap = new HashMap();
    }

    /**
     * Lets callers read a row field by field without knowing which row class holds it.
     */
    public interface HashBasedStorage {
        public Object getValue(MetafieldId inMetafieldId);
    }

    /**
     * Passes the property key, root cause and message arguments to BizFailure, so the failure
     * reports the class code that was loading.
     */
    private class ReferenceLoaderException extends BizFailure {

        ReferenceLoaderException(PropertyKey inPropertyKey, Exception inRootCause, Object[] inArg) {
            super(inPropertyKey, inRootCause, inArg);
        }
    }

    private interface IReferenceLoader {

        public void loadData() throws ReferenceLoaderException;
    }

    /**
     * Opened by the constructor and read through by whichever loader getIterator creates.
     */
    private InputStream _stream = null;
    /**
     * Maps each attribute class code to a Set of ReferenceRow, and stays empty until the first
     * getIterator call.
     */
    private Map _referenceData = new LinkedHashMap();

    private static final String ASTERISK = "*";
    private static final String TAB = "\t";

    private static final Logger LOGGER = Logger.getLogger(ReferenceLoader.class.getName());
}
