/*
 * Mutable bean with a name, a date and a Long number; the constructor sets only the name and
 * number, so the date stays null until setFooDate is called.
 */
package com.talbero.framework.portal;

import java.util.Date;

// Small bean to test for nested, collection, and hashmaps

public class SmallFoo {
    public SmallFoo(String inFooName, Long inFooInt) {
        fooName = inFooName;
        fooInt = inFooInt;
    }

    public String getFooName() {
        return fooName;
    }

    public void setFooName(String inFooName) {
        fooName = inFooName;
    }

    public Date getFooDate() {
        return fooDate;
    }

    public void setFooDate(Date inFooDate) {
        fooDate = inFooDate;
    }

    public Long getFooInt() {
        return fooInt;
    }

    public void setFooInt(Long inFooInt) {
        fooInt = inFooInt;
    }

    private String fooName;
    private Date fooDate;
    /**
     * A boxed Long, so the number may be null.
     */
    private Long fooInt;

}
