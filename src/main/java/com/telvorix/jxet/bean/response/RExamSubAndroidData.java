/*
 * Response envelope carrying a list of RExamSubBean items.
 */
package com.telvorix.jxet.bean.response;

public class RExamSubAndroidData extends AbstractAndroidResponse<RExamSubBean> {

}
