package com.talbero.argo.business.sparcsio;

import com.talbero.argo.business.api.SparcsLoader;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.xpscache.sparcsio.AttributeClass;

import java.util.Iterator;

public class SparcsLoaderPea extends BaseSessionPea implements SparcsLoader {
    public SparcsLoaderPea() {
    }

    /**
     * Locate data source. Nothing needs to be done here for file based loading.
     */
    public void locateDataSource() {
    }

    /**
     * File-based loading gives no vessel visits or services here: this and
     * getCarrierServicesIterator always return null, so callers must handle null.
     */
    public Iterator getVesselVisitsIterator() {
        return null;
    }

    public Iterator getCarrierServicesIterator() {
        return null;
    }

    /**
     * UNLOC_CODE and LINE_MASTER both read from the UN/LOCODE directory ("data" by default). Every
     * other class reads the codes file under the main db path. inAttributeClass must be non-null,
     * since equals is called on it, and a new ReferenceLoader is built on every call.
     */
    public Iterator getReferenceDataIterator(AttributeClass inAttributeClass) {
        String dataFileName;
        String dbPath;

        if (inAttributeClass.equals(AttributeClass.UNLOC_CODE)) {
            dataFileName = _unLocCodesFileName;
            dbPath = _unLocCodesDbPath;
        } else if (inAttributeClass.equals(AttributeClass.LINE_MASTER)) {
            dataFileName = _shippingLineMasterFileName;
            dbPath = _unLocCodesDbPath;
        } else {
            dataFileName = _codesFileName;
            dbPath = _dbPath;
        }

        // create reference loader object with path and file name data
        ReferenceLoader referenceLoader = new ReferenceLoader(dbPath, dataFileName);

        // return the iterator from the reference loader object
        return referenceLoader.getIterator(inAttributeClass);
    }


    public String getDbPath() {
        return _dbPath;
    }

    /**
     * Keeps two forms: _dbPath as given, and _path with a leading "file:" removed, e.g.
     * "file:/opt/sparcs" gives "/opt/sparcs". A null argument throws NullPointerException at
     * startsWith.
     */
    public void setDbPath(String inDbPath) {
        _dbPath = inDbPath;

        if (getDbPath().startsWith("file:")) {
            _path = getDbPath().substring(5);
        } else {
            _path = inDbPath;
        }
    }


    /**
     * Returns the DbPath in fs/Jar system file path form. The _dbPath may start with the file: prefix
     * but _path has that removed.
     *
     * @return the path without the file: prefix, or the DbPath if no path has been set
     */
    public String getPath() {
        // _path stays null until setDbPath runs, so until then the default "sparcs" is returned.
        if (_path == null) {
            return _dbPath;
        } else {
            return _path;
        }
    }

    public String getCodesFileName() {
        return _codesFileName;
    }

    public void setCodesFileName(String inCodesFileName) {
        this._codesFileName = inCodesFileName;
    }

    public String getUnLocCodesFileName() {
        return _unLocCodesFileName;
    }

    public void setUnLocCodesFileName(String inUnLocCodesFileName) {
        this._unLocCodesFileName = inUnLocCodesFileName;
    }

    public String getShippingLineMasterFileName() {
        return _shippingLineMasterFileName;
    }

    public void setShippingLineMasterFileName(String inShippingLineMasterFileName) {
        this._shippingLineMasterFileName = inShippingLineMasterFileName;
    }


    public String getUnLocCodesDbPath() {
        return _unLocCodesDbPath;
    }

    public void setUnLocCodesDbPath(String inUnLocCodesDbPath) {
        this._unLocCodesDbPath = inUnLocCodesDbPath;
    }

    //------------------------------------------------------------------------------------------------------
    // Member variables
    //--------------------------------------------------------------------------------------------------

    private String _dbPath = "sparcs";
    private String _path = "sparcs";
    private String _unLocCodesDbPath = "data";
    private String _codesFileName = "codes";
    private String _unLocCodesFileName = "UNLOCODE.2005-1.txt";
    private String _shippingLineMasterFileName = "ShippingLineMasterSMDG.txt";

}
