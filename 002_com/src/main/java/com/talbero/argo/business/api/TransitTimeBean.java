package com.talbero.argo.business.api;

import java.util.Date;

import org.apache.commons.math3.util.Precision;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Calculates the transit time between a transit ETA and an ETA.
 */
public class TransitTimeBean {

    private Date _transitEta;
    private Date _eta;

    public TransitTimeBean(@NotNull Date inTransitETA, @NotNull Date inETA, @NotNull Long inTransitTimeMin) {
        _transitEta = inTransitETA;
        _eta = inETA;
    }


    @Nullable
    public Double getTransitStatusInDays() {

        double transitTimeInMin = getTimeInMin();

        // Spans under 3 minutes in either direction round to 0.0 and return null, the same as
        // equal dates.
        return transitTimeInMin == 0 ? null : transitTimeInMin;

    }

    /**
     * Divides the provided transit time by 60, rounded to one decimal place
     * @param inTransitTimeMin transit time, may be null
     * @return the converted time, 0 if the input is null
     */
    public static double getTransitTimeInMin(Long inTransitTimeMin) {

        // Minutes divided by 60 and rounded to one decimal, half up. For example, 125 gives 2.1.
        return inTransitTimeMin == null ? 0 : Precision.round((double) inTransitTimeMin / 60.0, 1);
    }

    public double getTimeInMin() {

        // Whole minutes from the transit ETA to the ETA. Integer division truncates toward zero,
        // so 90,000 ms gives 1, and an ETA earlier than the transit ETA gives a negative value.
        Long transitTimeInMilSec = (_eta.getTime() - _transitEta.getTime()) / 60000L;

        return getTransitTimeInMin(transitTimeInMilSec);
    }


}
