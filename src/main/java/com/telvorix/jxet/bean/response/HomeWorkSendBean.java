/*
 * Serializable type holding no data, only its serialVersionUID.
 */
package com.telvorix.jxet.bean.response;

import java.io.Serializable;

public class HomeWorkSendBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
