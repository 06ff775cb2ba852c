/*
 * Reefer fixture that reuses every MockExport1 value except the equipment id. It adds a
 * live-reefer flag and three temperatures.
 */
package com.talbero.argo.business.sparcsio;

class MockReefer1 extends MockExport1 {

    @Override
    public String getMEquipID() {
        return "RFRU9993331";
    }

    @Override
    public boolean getKbLiveReefer() {
        return true;
    }


    /**
     * The reefer temperature -120 lies between the lower bound -180 and the upper bound -80 below.
     */
    @Override
    public short getMReeferTemp01() {
        return -120;
    }

    @Override
    public short getMLowerReefTemp() {
        return -180;
    }

    @Override
    public short getMUpperReefTemp() {
        return -80;
    }

}
