package com.t20.ipl2017liveupdates.dataclass;

import java.util.ArrayList;

/**
 * A match side by id and short name sName, with its squad as a list of player ids. Team2 has the
 * same fields as Team1. The accessor for sName is getsName.
 */
public class Team2 {
    private String id;
    private String sName;
    private ArrayList<String> squad;

    public String getId ()
    {
        return id;
    }

    public String getsName ()
    {
        return sName;
    }

    public ArrayList<String> getSquad ()
    {
        return squad;
    }
}
