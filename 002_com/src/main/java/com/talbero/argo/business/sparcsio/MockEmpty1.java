/*
 * Fixed container fixture that overrides MockContainer1's arrival, departure, category, visit and
 * load-port values. All other getters are inherited from MockContainer1.
 */
package com.talbero.argo.business.sparcsio;

class MockEmpty1 extends MockContainer1 {

    @Override
    public String getMEquipID() {
        return "MTYU9993331";
    }

    @Override
    public char getKqArrive() {
        return 'T';
    }

    @Override
    public char getKqDepart() {
        // The depart code is a blank character rather than a letter.
        return ' ';
    }

    @Override
    public char getKqCategory() {
        return 'M';
    }

    @Override
    public String getMArriveVisit() {
        return "TRUCK";
    }

    @Override
    public String getMDepartVisit() {
        // The depart visit is four spaces, not an empty string, so checks for empty text will not
        // match it.
        return "    ";
    }

    @Override
    public String getMLoadPort() {
        return "LYT";
    }
}
