/*
 * Extends BaseBean with a list of AttachEntity records for uploaded contract material.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 优品贷-进件状态-合同资料上传
 */
public class AttachBean extends BaseBean {

    public List<AttachEntity> data;

}
