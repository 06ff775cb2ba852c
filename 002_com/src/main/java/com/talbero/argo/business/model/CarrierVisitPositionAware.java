package com.talbero.argo.business.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CarrierVisitPositionAware {

    public CarrierVisitPositionAware(CarrierVisit inCV, CarrierVisit inFirstCv, CarrierVisit inPrevCv, int inPosition) {
        _cv = inCV;
        _firstCv = inFirstCv;
        _previousCv = inPrevCv;
        _position = inPosition;
    }

    /**
     * Maps each visit gkey to its place in the next-visit chain. Example: for A->B->C, A is at 0
     * with no previous visit, B is at 1 after A, and C is at 2 after B, all with A as first.
     */
    public static Map<Long, CarrierVisitPositionAware> buildCarrierVisitPositionAware(List<CarrierVisit> inCvList) {
        List<CarrierVisit> tempList = new ArrayList<>(inCvList);
        CarrierVisit firstCv;

        // copy all the members, then remove all the 'next cvs' and the cvs without a next cv
        for (CarrierVisit cv : inCvList) {
            // Only visits that are neither another visit's next nor a chain end survive, except a
            // lone visit in a one-visit list. If several survive, input order decides the head.
            if (cv.getCvNextCv() != null) {
                if (cv.getCvNextCv().getCvNextCv() == null) {
                    tempList.remove(cv.getCvNextCv());
                }
                tempList.remove(cv.getCvNextCv());
            } else if (inCvList.size() > 1) {
                tempList.remove(cv);
            }
        }

        // the first remaining item is taken as the head of the chain
        firstCv = tempList.get(0);

        // If nothing survived, the get(0) above has thrown IndexOutOfBoundsException. Visits not
        // reachable from the head are never mapped.
        int i = 0;
        Map<Long, CarrierVisitPositionAware> map = new HashMap<>(inCvList.size());
        map.put(firstCv.getCvGkey(), new CarrierVisitPositionAware(firstCv, firstCv, null, i++));
        CarrierVisit prevCv = firstCv;
        // The walk follows getCvNextCv, so a linked visit absent from the input list is still
        // mapped.
        for (CarrierVisit nextCv = firstCv.getCvNextCv(); nextCv != null; prevCv = nextCv, nextCv = nextCv.getCvNextCv()) {
            map.put(nextCv.getCvGkey(), new CarrierVisitPositionAware(nextCv, firstCv, prevCv, i++));
        }

        return map;
    }

    public CarrierVisit getCv() {
        return _cv;
    }

    public CarrierVisit getFirstCv() {
        return _firstCv;
    }

    public CarrierVisit getPreviousCv() {
        return _previousCv;
    }

    public boolean isFirst() {
        return _cv.equals(_firstCv);
    }

    public int getPosition() {
        return _position;
    }

    private CarrierVisit _cv;
    private CarrierVisit _previousCv;
    private CarrierVisit _firstCv;
    private int _position;

    private static final Logger LOGGER = Logger.getLogger(CarrierVisitPositionAware.class);
}
