/*
 * Response bean whose data is a plain list of host strings.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * 获取版本上个版本的host
 */

public class VersionHostBean extends BaseBean{
    public List<String> data;
}
