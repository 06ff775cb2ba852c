package com.talbero.argo.business.atoms;

    /**
     * Six constants, each setting only its key and its two resource keys. Colors and icon path are
     * passed as empty strings.
     */
    public class N4CustomerEnum extends com.talbero.framework.util.AtomizedEnum {

        /**
         * Key, description key and code key keep the form atom.N4CustomerEnum.<key>.<suffix>.
         * Every constant here uses that form, and a new one should too.
         */
        public static final N4CustomerEnum LPC = new N4CustomerEnum(
                "LPC",  // Key
                "atom.N4CustomerEnum.LPC.description", // DescRK
                "atom.N4CustomerEnum.LPC.code", //codeRK
                "", //backgroundColor
                "", //foregroundColor
                ""//iconPath
        );
        public static final N4CustomerEnum OSPREY = new N4CustomerEnum(
                "OSPREY",  // Key
                "atom.N4CustomerEnum.OSPREY.description", // DescRK
                "atom.N4CustomerEnum.OSPREY.code", //codeRK
                "", //backgroundColor
                "", //foregroundColor
                ""//iconPath
        );
        public static final N4CustomerEnum SAPO = new N4CustomerEnum(
                "SAPO",  // Key
                "atom.N4CustomerEnum.SAPO.description", // DescRK
                "atom.N4CustomerEnum.SAPO.code", //codeRK
                "", //backgroundColor
                "", //foregroundColor
                ""//iconPath
        );
        public static final N4CustomerEnum PNC = new N4CustomerEnum(
                "PNC",  // Key
                "atom.N4CustomerEnum.PNC.description", // DescRK
                "atom.N4CustomerEnum.PNC.code", //codeRK
                "", //backgroundColor
                "", //foregroundColor
                ""//iconPath
        );
        public static final N4CustomerEnum MATSON = new N4CustomerEnum(
                "MATSON",  // Key
                "atom.N4CustomerEnum.MATSON.description", // DescRK
                "atom.N4CustomerEnum.MATSON.code", //codeRK
                "", //backgroundColor
                "", //foregroundColor
                ""//iconPath
        );
    /**
     * The arguments go in the same order for every constant: key, description key, code key,
     * background, foreground, icon path.
     */
    public static final N4CustomerEnum PICT = new N4CustomerEnum(
            "PICT",  // Key
            "atom.N4CustomerEnum.PICT.description", // DescRK
            "atom.N4CustomerEnum.PICT.code", //codeRK
            "", //backgroundColor
            "", //foregroundColor
            ""//iconPath
    );


        /**
         * The getEnum method.
         * @param inName String
         * @return N4CustomerEnum
         */
        public static N4CustomerEnum getEnum(final String inName) {
            // Delegates lookup by key to EnumBase. The cast assumes EnumBase returns an
            // N4CustomerEnum when given this class.
            return (N4CustomerEnum)com.talbero.framework.util.EnumBase.getEnum(N4CustomerEnum.class, inName);
        }

        /**
         * The getEnum map.
         * @return Map
         */
        public static java.util.Map getEnumMap() {
            return com.talbero.framework.util.EnumBase.getEnumMap(N4CustomerEnum.class);
        }

        /**
         * The getEnum list.
         * @return List
         */
        public static java.util.List getEnumList() {
            return com.talbero.framework.util.EnumBase.getEnumList(N4CustomerEnum.class);
        }

        /**
         * The getEnum list.
         * @return List
         */
        public static java.util.Collection getList() {
            // Same call as getEnumList, only declared to return a Collection.
            return com.talbero.framework.util.EnumBase.getEnumList(N4CustomerEnum.class);
        }

        /**
         * The iterator for the class.
         * @return Iterator
         */
        public static java.util.Iterator iterator() {
            return com.talbero.framework.util.EnumBase.iterator(N4CustomerEnum.class);
        }

        /**
         * Custom constructor, should not be used by clients.
         * @param inKey String
         * @param inDescriptionResKey String
         * @param inCodeResKey String
         * @param inBackgroundColor String
         * @param inForegroundColor String
         * @param inIconIdPath String
         */
        protected N4CustomerEnum(final String inKey, final String inDescriptionResKey,
                                        final String inCodeResKey, final String inBackgroundColor,
                                        final String inForegroundColor, final String inIconIdPath) {
            // Protected constructor, so only this package or subclasses can add values. All six
            // arguments pass straight to the parent.
            super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
        }

        /*
         * Returns the associated mapping
         */
        public String getMappingClassName() {
            // This fully qualified name is not checked at compile time. It must be kept in step
            // with the persistence class it names.
            return "com.talbero.argo.persistence.atoms.UserTypeN4CustomerEnum";
        }
    }
