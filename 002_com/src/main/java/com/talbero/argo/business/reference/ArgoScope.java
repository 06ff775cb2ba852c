package com.talbero.argo.business.reference;

/**
 * The scope levels of the Argo topology. The values are the scope coordinate levels: global is
 * level 1, then operator (2), complex (3), facility (4) and yard (5).
 */
public class ArgoScope {

    private ArgoScope() {
    }

    public static final Long GLOBAL = Long.valueOf(1L);
    public static final Long OPERATOR = Long.valueOf(2L);
    public static final Long COMPLEX = Long.valueOf(3L);
    public static final Long FACILITY = Long.valueOf(4L);
    public static final Long YARD = Long.valueOf(5L);
}
