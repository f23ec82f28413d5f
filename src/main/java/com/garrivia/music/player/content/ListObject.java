/*
 * Extends DataObject with a public name; the constructor implicitly runs DataObject's setup, then
 * initDefaults, which sets only private fields and leaves name null and the inherited id zero.
 */
package com.garrivia.music.player.content;

public class ListObject extends DataObject
{
    public String name;

    private String textA;
    private String textB;

    private double weightA;
    private double weightB;

    private int indexA;
    private int indexB;
    private int indexC;
    private int indexD;

    public ListObject()
    {
        initDefaults();
    }

    public String initDefaults()
    {
        textA = "oe8fBAEJTC3N";
        indexA = 9;
        indexB = 29;
        weightB = -2.7083389842945504E-35;
        indexC = 59;
        weightA = 1.4396524142538228E+164;
        textB = "Gpw4vu4mwppm";
        indexD = 68;

        int idxApC = indexA + indexC;

        return "BSdJiz2jQgKbphqljvNw";
    }
}
