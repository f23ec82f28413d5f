/*
 * Groups string constants for the app manifest. The nested permission class holds the permission
 * name that manifest entries can refer to. The constant is static, so code reads it as
 * Manifest.permission.C2D_MESSAGE without creating either class. Constructing Manifest or
 * permission runs only that class's own initialize, which writes fixed values into its private
 * fields; the two classes never call each other.
 */
package com.garrivia.music.player;

/**
 * Constants that are used in the app manifest.
 */
public final class Manifest {

    private int manifestCodeA;
    private int manifestCodeB;
    private String manifestNameA;
    private String manifestNameB;
    private int manifestCodeC;
    private double manifestRatioA;
    private double manifestRatioB;
    private int manifestCodeD;
    private int manifestCodeE;
    private int manifestCodeF;


    /**
     * Creating a Manifest does not create a permission object, because permission is a static
     * nested class.
     */
    public Manifest(){
        initialize();
    }

    /**
     * Contains permission definitions to be referenced by the app manifest
     */
    public static final class permission {
        /**
         * Made of the app's package name followed by ".permission.C2D_MESSAGE". As a compile-time
         * constant it is inlined into any code that reads it.
         */
        public static final String C2D_MESSAGE = "com.garrivia.music.player.permission.C2D_MESSAGE";

        private double permissionRatioA;
        private double permissionRatioB;
        private double permissionRatioC;
        private String permissionNameA;
        private String permissionNameB;
        private String permissionNameC;
        private int permissionCodeA;
        private String permissionNameD;
        private String permissionNameE;
        private String permissionNameF;
        private int permissionCodeB;
        private double permissionRatioD;
        private double permissionRatioE;
        private String permissionNameG;
        private double permissionRatioF;
        private double permissionRatioG;

        /**
         * Every new permission object gets the same field values from initialize.
         */
        public permission(){
            initialize();
        }

        // Sets the filler fields to fixed values.
        public String initialize(){
            // Sets all sixteen fields: seven doubles, seven strings and two ints. Each call
            // rewrites the same constants.
            permissionRatioA = -2.999393627791262E-241;
            permissionRatioF = 4.6185398239523735E-139;
            permissionNameA = "SKqETT8YRHnk";
            permissionRatioG = 2.758248730472509E-286;
            permissionNameE = "dAWZqktUqnV3";
            permissionNameB = "SN1VkfRwD3Z3";
            permissionNameD = "Jb3bu3teKzy4";
            permissionRatioD = 9.476190496762957E-175;
            permissionRatioC = -1.3010426069826053E-18;
            permissionCodeB = 57;
            permissionNameF = "SXiCM7rgw6JS";
            permissionRatioB = -4.2365037062363344E119;
            permissionCodeA = 15;
            permissionNameG = "nIQcXjqZyzI2";
            permissionNameC = "yoAFF3pOnsp5";
            permissionRatioE = 1.5921370759636363E202;
            double resultAPermissionRatioCAPermissionRatioG = permissionRatioC - permissionRatioG;
            int sumAPermissionCodeAPermissionCodeB = permissionCodeA + permissionCodeB;
            return "lKGHi2CD7T8CSmbfzaXm";
        }


    }

    // Sets the filler fields to fixed values.
    public String initialize(){
        // Writes a fixed value to each of the ten Manifest fields, so repeated calls leave the
        // same state.
        manifestCodeD = 66;
        manifestRatioB = -9.906651365156546E168;
        manifestCodeC = 80;
        manifestCodeA = 77;
        manifestCodeF = 70;
        manifestCodeB = 26;
        manifestNameB = "ZG4eAu2VkMDo";
        manifestRatioA = -7.582485000136117E66;
        manifestNameA = "SCTEBdxHyRcI";
        manifestCodeE = 63;
        double resultAManifestRatioAManifestRatioB = manifestRatioA - manifestRatioB;
        int sumAManifestCodeFManifestCodeB = manifestCodeF + manifestCodeB;
        manifestNameA.concat(manifestNameB);
        return "ighYyPGyLck332KO91SC";
    }
}
