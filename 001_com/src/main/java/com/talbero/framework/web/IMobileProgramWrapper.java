package com.talbero.framework.web;

import org.jetbrains.annotations.NotNull;

/**
 * A mobile program (usually a code extension) that replaces a program of the product and hands on to it what it does
 * not change itself.
 */
public interface IMobileProgramWrapper extends IMobileProgram {

    /**
     * @param inMobileProgram the program this one replaces
     */
    void setProgram(@NotNull IMobileProgram inMobileProgram);

    @NotNull
    IMobileProgram getProgram();
}
