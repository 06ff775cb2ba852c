/*
 * Fixed container fixture extending MockContainer1 with import-style values. It sets arrive and
 * depart codes of 'V' and 'T', category 'I', and visits. It also supplies load port "OAK",
 * discharge port "LYT" and destination "WNK", plus a fully filled position.
 */
package com.talbero.argo.business.sparcsio;

class MockImport1 extends MockContainer1 {

    @Override
    public String getMEquipID() {
        return "JJSU9993331";
    }

    @Override
    public char getKqArrive() {
        return 'V';
    }

    @Override
    public char getKqDepart() {
        return 'T';
    }

    @Override
    public char getKqCategory() {
        return 'I';
    }

    @Override
    public String getMArriveVisit() {
        return "JE0981";
    }

    @Override
    public String getMDepartVisit() {
        return "TRUCK";
    }

    @Override
    public String getMLoadPort() {
        return "OAK";
    }


    @Override
    public String getMDischPort() {
        return "LYT";
    }

    @Override
    public String getMDestination() {
        return "WNK";
    }



    /**
     * The position qualifier repeats the arrive code 'V', and the location repeats the arrive
     * visit "JE0981".
     */
    @Override
    public char getMPositionQual() {
        return 'V';
    }

    @Override
    public String getMPositionLocation() {
        return "JE0981";
    }

    /**
     * Row, column and step are zero-padded strings ("14", "05", "12"); block stays empty.
     */
    @Override
    public String getMPositionUserBlock() {
        return "";
    }

    @Override
    public String getMPositionUserRow() {
        return "14";
    }

    @Override
    public String getMPositionUserColumn() {
        return "05";
    }

    @Override
    public String getMPositionUserStep() {
        return "12";
    }
}
