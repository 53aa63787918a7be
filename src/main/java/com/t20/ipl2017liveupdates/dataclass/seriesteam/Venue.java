package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * Where a match is played: its location as a string.
 */
public class Venue {
    private String location;

    public String getLocation ()
    {
        return location;
    }
}
