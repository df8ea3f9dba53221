package com.garmelor.model.loanAgent;

import com.garmelor.basecore.http.BaseBean;

/**
 * Answer of the third-party administrator list call (get/yollon); nothing reads its data yet.
 */
public class LoanAgentYollon extends BaseBean {
}
