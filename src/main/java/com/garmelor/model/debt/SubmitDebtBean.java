package com.garmelor.model.debt;

import com.garmelor.basecore.http.BaseBean;

/**
 * Answer of the collection apply call; callers only check its status.
 */
public class SubmitDebtBean extends BaseBean {
}
