/*
 * A compact bowler record keyed by id, with short name, overs, maidens, runs and wickets, all
 * Strings that default to null.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class BowlerMini {
    private String id;
    private String mdns;
    /**
     * The field names are abbreviated (mdns, ovrs, wkts) and their accessors follow them exactly,
     * so renaming a field means renaming its accessors too.
     */
    private String ovrs;
    private String runs;
    private String sName;
    private String wkts;

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getMdns ()
    {
        return mdns;
    }

    public void setMdns (String mdns)
    {
        this.mdns = mdns;
    }

    public String getOvrs ()
    {
        return ovrs;
    }

    public void setOvrs (String ovrs)
    {
        this.ovrs = ovrs;
    }

    public String getRuns ()
    {
        return runs;
    }

    public void setRuns (String runs)
    {
        this.runs = runs;
    }

    public String getWkts ()
    {
        return wkts;
    }

    public void setWkts (String wkts)
    {
        this.wkts = wkts;
    }

    /**
     * These accessors are named getsName and setsName after the field sName, the same pattern
     * BatsmanMini uses.
     */
    public String getsName ()
    {
        return sName;
    }

    public void setsName (String sName)
    {
        this.sName = sName;
    }


}
