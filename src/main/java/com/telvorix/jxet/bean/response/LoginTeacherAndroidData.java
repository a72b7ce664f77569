package com.telvorix.jxet.bean.response;

/**
 * 老师登录
 *
 */
public class LoginTeacherAndroidData extends AbstractAndroidResponse<LoginTeacher> {

}
