// Stand-in for the Hibernate Spatial 1.x geometry type (not served by any registry): a Hibernate UserType storing JTS geometries as (extended) well-known binary.
package org.hibernatespatial;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;
import com.vividsolutions.jts.io.WKBWriter;
import com.vividsolutions.jts.io.WKTReader;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

/**
 * Binds JTS {@link Geometry} values. Geometries are written as 2D well-known binary carrying the
 * SRID; a column value is read from well-known binary (bytes or hex text), well-known text, or a
 * geometry object returned by the driver.
 */
public class GeometryUserType implements UserType, Serializable {

    /**
     * This stub fixes the column type at BLOB and does its own WKB/WKT conversion in nullSafeGet
     * and nullSafeSet, with no dialect setting. The Hibernate Spatial 1.x class instead passes
     * these calls to the geometry user type of the configured spatial dialect, which picks the
     * column type and the encoding.
     */
    public int[] sqlTypes() {
        return new int[] {Types.BLOB};
    }

    public Class returnedClass() {
        return Geometry.class;
    }

    public boolean equals(Object inX, Object inY) throws HibernateException {
        if (inX == inY) {
            return true;
        }
        if (inX == null || inY == null) {
            return false;
        }
        return ((Geometry) inX).equalsExact((Geometry) inY) && ((Geometry) inX).getSRID() == ((Geometry) inY).getSRID();
    }

    public int hashCode(Object inX) throws HibernateException {
        return inX == null ? 0 : inX.hashCode();
    }

    public Object nullSafeGet(ResultSet inResultSet, String[] inNames, Object inOwner) throws HibernateException, SQLException {
        Object value = inResultSet.getObject(inNames[0]);
        if (value == null || inResultSet.wasNull()) {
            return null;
        }
        return toGeometry(value);
    }

    public void nullSafeSet(PreparedStatement inStatement, Object inValue, int inIndex) throws HibernateException, SQLException {
        if (inValue == null) {
            inStatement.setNull(inIndex, Types.BLOB);
        } else {
            inStatement.setBytes(inIndex, new WKBWriter(2, true).write((Geometry) inValue));
        }
    }

    public Object deepCopy(Object inValue) throws HibernateException {
        if (inValue == null) {
            return null;
        }
        Geometry copy = (Geometry) ((Geometry) inValue).clone();
        copy.setSRID(((Geometry) inValue).getSRID());
        copy.setUserData(((Geometry) inValue).getUserData());
        return copy;
    }

    public boolean isMutable() {
        return true;
    }

    public Serializable disassemble(Object inValue) throws HibernateException {
        return (Serializable) deepCopy(inValue);
    }

    public Object assemble(Serializable inCached, Object inOwner) throws HibernateException {
        return deepCopy(inCached);
    }

    public Object replace(Object inOriginal, Object inTarget, Object inOwner) throws HibernateException {
        return deepCopy(inOriginal);
    }

    private static Geometry toGeometry(Object inValue) throws SQLException {
        if (inValue instanceof Geometry) {
            return (Geometry) inValue;
        }
        try {
            if (inValue instanceof java.sql.Blob) {
                java.sql.Blob blob = (java.sql.Blob) inValue;
                return new WKBReader().read(blob.getBytes(1, (int) blob.length()));
            }
            if (inValue instanceof byte[]) {
                return new WKBReader().read((byte[]) inValue);
            }
            String text = inValue.toString().trim();
            if (HEX.matcher(text).matches()) {
                return new WKBReader().read(WKBReader.hexToBytes(text));
            }
            // "SRID=4326;POINT(1 2)" or plain well-known text
            int srid = 0;
            if (text.startsWith("SRID=") && text.indexOf(';') > 0) {
                srid = Integer.parseInt(text.substring(5, text.indexOf(';')));
                text = text.substring(text.indexOf(';') + 1);
            }
            Geometry geometry = new WKTReader().read(text);
            geometry.setSRID(srid);
            return geometry;
        } catch (ParseException e) {
            throw new HibernateException("Cannot read geometry value: " + e.getMessage(), e);
        }
    }

    private static final java.util.regex.Pattern HEX = java.util.regex.Pattern.compile("[0-9A-Fa-f]+");
}
