package com.t20.ipl2017liveupdates.dataclass;

import java.util.ArrayList;

/**
 * A match side by id and short name sName, with its squad as a list of player ids. Team1 has the
 * same fields as Team2. The accessor for sName is getsName.
 */
public class Team1 {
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
