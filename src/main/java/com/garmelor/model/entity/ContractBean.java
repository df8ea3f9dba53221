/*
 * Extends BaseBean with a list of ContractEntity records.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class ContractBean extends BaseBean {

    public List<ContractEntity> data;

}
