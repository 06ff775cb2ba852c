/*
 * Fixed container fixture extending MockContainer1 with export-style values. It sets equipment id,
 * arrive and depart codes of 'T' and 'V', and category 'E'. It also supplies visits, load,
 * discharge and destination ports, and a position. MockReefer1 builds on these values.
 */
package com.talbero.argo.business.sparcsio;

class MockExport1 extends MockContainer1 {



    @Override
    public String getMEquipID() {
        return "JJSU9992221";
    }

    @Override
    public char getKqArrive() {
        return 'T';
    }

    @Override
    public char getKqDepart() {
        return 'V';
    }

    @Override
    public char getKqCategory() {
        return 'E';
    }

    @Override
    public String getMArriveVisit() {
        return "TRK076";
    }

    @Override
    public String getMDepartVisit() {
        return "WAS095";
    }

    @Override
    public String getMLoadPort() {
        return "LYT";
    }


    @Override
    public String getMDischPort() {
        return "HKG";
    }

    @Override
    public String getMDestination() {
        return "SHA";
    }


    /**
     * The position qualifier matches the arrive code 'T', and the location below repeats the
     * arrive visit "TRK076".
     */
    @Override
    public char getMPositionQual() {
        return 'T';
    }

    @Override
    public String getMPositionLocation() {
        return "TRK076";
    }




    /**
     * Of the four user position parts only the row is set ("1"); block, column and step are empty
     * strings.
     */
    @Override
    public String getMPositionUserBlock() {
        return "";
    }

    @Override
    public String getMPositionUserRow() {
        return "1";
    }

    @Override
    public String getMPositionUserColumn() {
        return "";
    }

    @Override
    public String getMPositionUserStep() {
        return "";
    }
}
