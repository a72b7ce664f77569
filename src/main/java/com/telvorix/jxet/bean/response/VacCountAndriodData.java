/*
 * Binds AbstractAndroidResponse to VacCountBean as a concrete response class.
 */
package com.telvorix.jxet.bean.response;

public class VacCountAndriodData extends AbstractAndroidResponse<VacCountBean>{

}
