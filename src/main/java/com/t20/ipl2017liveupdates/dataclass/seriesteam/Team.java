package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * A team of a match by short name s_name and id, both strings. The accessor for s_name is
 * getS_name.
 */
public class Team {
    private String id;
    private String s_name;

    public String getId ()
    {
        return id;
    }

    public String getS_name ()
    {
        return s_name;
    }
}
