package com.talbero.argo.business.util;

import com.talbero.argo.business.atoms.CompassDirectionEnum;

import org.jetbrains.annotations.NotNull;

/**
 * Only static helpers; the private constructor prevents instances.
 */
public final class CompassDirectionUtils {

    private CompassDirectionUtils() {
    }

    /**
     * Get the opposite of a direction.
     *
     * @param inDirection compass direction
     * @return opposite direction
     */
    public static CompassDirectionEnum getOppositeDirection(@NotNull final CompassDirectionEnum inDirection) {
        // Only the four cardinal points are swapped; any other value, null included, is returned
        // as given.
        if (CompassDirectionEnum.NORTH.equals(inDirection)) {
            return CompassDirectionEnum.SOUTH;
        } else if (CompassDirectionEnum.EAST.equals(inDirection)) {
            return CompassDirectionEnum.WEST;
        } else if (CompassDirectionEnum.SOUTH.equals(inDirection)) {
            return CompassDirectionEnum.NORTH;
        } else if (CompassDirectionEnum.WEST.equals(inDirection)) {
            return CompassDirectionEnum.EAST;
        } else {
            return inDirection;
        }
    }

    /**
     * Converting from Cardinal compass points to angular compass degrees.
     *
     * North: 0 Deg; East: 90 Deg; South: 180 Deg; West: 270 Deg
     *
     * @param inCardinalDirection compass direction
     * @return compass degree from north
     */
    public static double cardinalPointToCompassDegrees(final CompassDirectionEnum inCardinalDirection) {
        // Anything outside the four cardinal points, null included, yields 0.0, the same as NORTH;
        // for example WEST gives 270.0.
        double compassDegress = 0.0;
        if (CompassDirectionEnum.EAST.equals(inCardinalDirection)) {
            compassDegress = 90.0;
        } else if (CompassDirectionEnum.SOUTH.equals(inCardinalDirection)) {
            compassDegress = 180.0;
        } else if (CompassDirectionEnum.WEST.equals(inCardinalDirection)) {
            compassDegress = 270.0;
        } else if (CompassDirectionEnum.NORTH.equals(inCardinalDirection)) {
            compassDegress = 0.0;
        }
        return compassDegress;
    }
}
