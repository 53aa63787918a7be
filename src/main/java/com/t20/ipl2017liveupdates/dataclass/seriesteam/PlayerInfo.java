package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * One squad member: image file name, full name f_name, role and age text, all as strings. The
 * accessor for f_name is getF_name.
 */
public class PlayerInfo {
    private String age;
    private String f_name;
    private String image;
    private String role;

    public String getAge ()
    {
        return age;
    }

    public String getF_name ()
    {
        return f_name;
    }

    public String getImage ()
    {
        return image;
    }

    public String getRole ()
    {
        return role;
    }
}
