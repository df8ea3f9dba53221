package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

// 未处理订单数
public class OrderNumBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String loanMenuCode;//菜单编码
        // 1-新车申请列表 2-新车车头列表XX
        // 3-新车待入库列表 4-新车已入库列表 5-新车已邮寄列表 6-新车待放款列表 7-新车已放款列表
        public int countNum;//企业对应的各模块的数量
    }
}
