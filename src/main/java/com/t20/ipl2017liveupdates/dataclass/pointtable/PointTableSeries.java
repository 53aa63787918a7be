package com.t20.ipl2017liveupdates.dataclass.pointtable;

/**
 * Holder for a series point table. It has no members yet.
 */
public class PointTableSeries {
}
