package com.t20.ipl2017liveupdates.dataclass;

/**
 * The innings of a scorecard by position. second and third reuse First, and fourth is a Fourth.
 * An innings not yet played stays null.
 */
public class Innings {
    private First first;
    private Fourth fourth;
    private First second;
    private First third;

    public First getFirst ()
    {
        return first;
    }

    public Fourth getFourth ()
    {
        return fourth;
    }

    public First getSecond ()
    {
        return second;
    }

    public First getThird ()
    {
        return third;
    }
}
