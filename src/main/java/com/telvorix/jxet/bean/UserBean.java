/*
 * Holds a user's ids, login and school details as plain fields. Ids are ints that default to 0,
 * and the strings stay null until set. Getters return the fields as stored, with no trimming or
 * checks.
 */
package com.telvorix.jxet.bean;

public class UserBean
{
	private int	iSchoolId;
	private int	iUserId;
	private String		vLoginNo;
	/**
	 * Stored and returned exactly as passed in; this class applies no transformation.
	 */
	private String		vLoginPwd;
	private String		vSchoolLogo;
	private String		vSchoolName;
	private String		vUserName;

	public int	getiSchoolId()
		{return iSchoolId;}

	public int	getiUserId()
		{return iUserId;}

	public String		getvLoginNo()
		{return vLoginNo;}

	public String		getvLoginPwd()
		{return vLoginPwd;}

	public String		getvSchoolLogo()
		{return vSchoolLogo;}

	public String		getvSchoolName()
		{return vSchoolName;}

	public String		getvUserName()
		{return vUserName;}

	public void	setiSchoolId(int iSchoolId)
		{this.iSchoolId = iSchoolId;}

	public void	setiUserId(int iUserId)
		{this.iUserId = iUserId;}

	public void	setvLoginNo(String vLoginNo)
		{this.vLoginNo = vLoginNo;}

	public void	setvLoginPwd(String vLoginPwd)
		{this.vLoginPwd = vLoginPwd;}

	public void	setvSchoolLogo(String vSchoolLogo)
		{this.vSchoolLogo = vSchoolLogo;}

	public void	setvSchoolName(String vSchoolName)
		{this.vSchoolName = vSchoolName;}

	public void	setvUserName(String vUserName)
		{this.vUserName = vUserName;}
}
