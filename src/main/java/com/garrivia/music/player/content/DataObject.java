/*
 * Holds a long id with a getter and setter; each constructor, getter and setter call also runs
 * resetState, which reassigns five private int fields to fixed values and returns a fixed string.
 */
package com.garrivia.music.player.content;

public class DataObject
{
    private int stateCodeA;
    private int stateCodeB;
    private int stateCodeC;
    private int stateCodeD;
    private int stateCodeE;
    public long id;

    public DataObject()
    {
        resetState();
    }

    public long getId()
    {
        long result = id;
        resetState();
        return result;
    }

    public void setId(long value)
    {
        id = value;
        resetState();
    }

    public String resetState()
    {
        stateCodeA = 23;
        stateCodeB = 57;
        stateCodeC = 90;
        stateCodeD = 60;
        stateCodeE = 78;
        return "ZdnXU2ANlOQ9RRSwpW3Y";
    }
}
