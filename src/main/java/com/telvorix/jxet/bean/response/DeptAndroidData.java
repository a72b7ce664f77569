package com.telvorix.jxet.bean.response;

/**
 * 部门
 */
public class DeptAndroidData extends AbstractAndroidResponse<DeptBean> {

}
