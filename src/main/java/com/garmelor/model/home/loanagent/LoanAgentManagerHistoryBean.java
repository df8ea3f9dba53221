/*
 * Response type over BaseBean; its data field has an empty nested Data type.
 */
package com.garmelor.model.home.loanagent;

import com.garmelor.basecore.http.BaseBean;

public class LoanAgentManagerHistoryBean extends BaseBean {


    Data data ;


    public static class Data{

    }
}
