/*
 * Holds one process-wide list of MusicObject entries behind a lazily created singleton. Callers
 * get the shared instance from getInstance, then store or read the list through setMusicObjects
 * and getMusicObjects. clear swaps in a fresh instance whose list is empty. Every method ends by
 * calling initialize, which resets the other private fields to the same constants, so those fields
 * never carry state from one call to the next.
 */
package com.garrivia.music.player;

import com.garrivia.music.player.content.MusicObject;

import java.util.ArrayList;

public class DataStorage {
    /**
     * Null until the first getInstance call; clear replaces it.
     */
    private static DataStorage dataStorage;

    private int storageSlotA;
    private int storageSlotB;
    private int storageSlotC;
    private String storageKeyA;
    private double storageRatioA;
    private double storageRatioB;
    private int storageSlotD;
    private String storageKeyB;
    private String storageKeyC;
    private double storageRatioC;
    private int storageSlotE;
    private int storageSlotF;
    private double storageRatioD;
    private String storageKeyD;
    private String storageKeyE;
    private String storageKeyF;
    private double storageRatioE;
    private int storageLimitB;
    private String storageKeyG;
    private double storageRatioF;
    private String storageKeyH;
    private String storageKeyI;
    private double storageRatioG;
    private String storageKeyJ;
    private int storageLimitC;
    private int storageLimitD;
    private int storageLimitE;
    private double storageRatioH;
    private double storageRatioI;
    private double storageRatioJ;

    /**
     * Starts empty. Volatile so that a list set on one thread is seen by readers on another; only
     * the reference is volatile, not the list contents.
     */
    private volatile ArrayList<MusicObject> musicObjects = new ArrayList<>(0);


    private DataStorage() {
        super();
        initialize();
    }

    /**
     * Synchronized on the class, so two threads making the first call at once cannot build two
     * instances.
     */
    public synchronized static DataStorage getInstance() {
        if (dataStorage == null) {
            dataStorage = new DataStorage();
        }

        return dataStorage;
    }

    /**
     * Later getInstance calls see a new instance with an empty list. Any reference obtained
     * earlier still points at the old instance and its list.
     */
    public void clear() {
        dataStorage = new DataStorage();
        initialize();
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here.
     */
    public void setMusicObjects(ArrayList<MusicObject> musicObjects) {
        this.musicObjects = musicObjects;
        initialize();
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes the shared
     * list.
     */
    public ArrayList<MusicObject> getMusicObjects() {
        ArrayList<MusicObject> result = musicObjects;
        initialize();
        return result;
    }


    // Sets the filler fields to fixed values.
    public String initialize(){
        // Each call writes the same constant to every field below, so running it again restores
        // these values whatever they held.
        storageKeyF = "IYe6mWO1AmkW";
        storageRatioD = -2.1432614484125873E201;
        storageRatioA = -3.6902395610414916E-142;
        storageLimitD = 25;
        storageSlotF = 90;
        storageLimitB = 98;
        storageRatioI = 2.5966732794380218E275;
        storageRatioC = -3.808993938427924E-169;
        storageLimitC = 93;
        storageKeyE = "cYG1XkfNQvJa";
        storageKeyA = "AmXnOIUAr9tz";
        storageKeyJ = "sy3gm4gRGuxm";
        storageKeyB = "o8eGil2se78P";
        storageRatioJ = 3.660314600225495E-28;
        storageRatioG = -3.766690272105108E-42;
        storageRatioB = -9.50967988921855E-223;
        storageRatioF = 3.060019847913038E-176;
        storageRatioE = -3.568871682145016E-139;
        storageKeyG = "n6UzhXSHCpf9";
        storageKeyC = "EnE9pxX16iQT";
        storageKeyI = "WSXigEs6kEzr";
        storageKeyH = "apj4sQ76w8vZ";
        storageLimitE = 88;
        storageSlotA = 43;
        storageSlotC = 4;
        storageSlotD = 98;
        storageSlotE = 65;
        storageRatioH = -8.063397663867811E-299;
        storageKeyD = "aO3i1ilD3b5d";
        storageSlotB = 34;
        int sumAStorageSlotCAStorageSlotB = storageSlotC + storageSlotB;
        double resultAStorageRatioCAStorageRatioE = storageRatioC - storageRatioE;
        storageKeyG.concat(storageKeyE);
        int sumAStorageSlotB = storageSlotB + storageSlotA;
        double resultAStorageRatioEAStorageRatioF = storageRatioE - storageRatioF;
        int sumAStorageSlotA = storageSlotA + storageLimitC;
        double resultAStorageRatioFAStorageRatioB = storageRatioF - storageRatioB;
        int sumAStorageLimitC = storageLimitC + storageSlotD;
        storageKeyE.concat(storageKeyB);
        int sumAStorageSlotD = storageSlotD + storageLimitB;
        int sumAStorageLimitB = storageLimitB + storageLimitE;
        return "mLEMJTmKT1MAo1vrAAAJ";
    }
}
