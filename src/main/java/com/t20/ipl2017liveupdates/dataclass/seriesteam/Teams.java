package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * One team of a series: id, squad url, name and captain, all as strings. captain may be empty.
 */
public class Teams {
    private String captain;
    private String id;
    private String name;
    private String url;

    public String getCaptain ()
    {
        return captain;
    }

    public String getId ()
    {
        return id;
    }

    public String getName ()
    {
        return name;
    }

    public String getUrl ()
    {
        return url;
    }
}
