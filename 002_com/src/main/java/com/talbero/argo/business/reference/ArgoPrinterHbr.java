package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.PrinterDriverEnum;

import java.io.Serializable;

/**
 * Holds a printer's driver and print queue name on top of the hardware device fields; ArgoPrinter
 * matches the queue name against local print service names.
 */
public abstract class ArgoPrinterHbr extends HardwareDevice implements Serializable {

    /**
     * The driver getter is protected while its setter is public; for the queue name it is the
     * other way round.
     */
    protected PrinterDriverEnum getArgoprtrDriver() {
        return argoprtrDriver;
    }

    public void setArgoprtrDriver(PrinterDriverEnum inArgoprtrDriver) {
        argoprtrDriver = inArgoprtrDriver;
    }

    public String getArgoprtrQueueName() {
        return argoprtrQueueName;
    }

    protected void setArgoprtrQueueName(String inArgoprtrQueueName) {
        argoprtrQueueName = inArgoprtrQueueName;
    }

    private PrinterDriverEnum argoprtrDriver;
    private String            argoprtrQueueName;
}
