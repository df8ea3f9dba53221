/*
 * Describes a time filter by a type code plus either a month Date or a start and end day string;
 * the only constructor overwrites the -1 default of type, so that default never survives
 * construction.
 */
package com.garmelor.model.home;

import java.util.Date;

public class TimeFilterEntity {

    public int type = -1;
    public Date monthDate;
    public String dayStartDate;
    public String dayEndDate;

    public TimeFilterEntity(int type, Date monthDate, String dayStartDate, String dayEndDate) {
        this.type = type;
        this.monthDate = monthDate;
        this.dayStartDate = dayStartDate;
        this.dayEndDate = dayEndDate;
    }
}
