package com.t20.ipl2017liveupdates.dataclass;

/**
 * One player of a scorecard: id, full name fName and role, all as strings. The accessor for
 * fName is getfName.
 */
public class Player {
    private String fName;
    private String id;
    private String role;

    public String getfName ()
    {
        return fName;
    }

    public String getId ()
    {
        return id;
    }

    public String getRole ()
    {
        return role;
    }
}
