package com.telvorix.jxet.component;

/**
 * Decides which wheels the dialog shows and the layout of the result text.
 */
public enum DateStyle {
	
	DS_YYYY_MM_DD_HH_MM_SS,//yyyy-MM-dd HH:mm:ss
	DS_YYYY_MM_DD_HH_MM,//yyyy-MM-dd HH:mm
	DS_YYYY_MM_DD_HH,//yyyy-MM-dd HH
	DS_YYYY_MM_DD,//yyyy-MM-dd
	DS_YYYY_MM,//yyyy-MM
	DS_YYYY; //yyyy

}
