/*
 * Mutable holder of integer statistics for one unit. The fields are today, week and month pairs of
 * Count and Num, plus student, teacher and total figures for New, Cancel and Order. Each field is
 * a primitive int, so an unset value reads as 0, never null. Getters and setters only copy values,
 * with no checks and no derived values.
 */
package com.telvorix.jxet.bean;

public class StatInfo
{
	/**
	 * Count and Num are kept as separate fields, and nothing in the class relates one to the
	 * other.
	 */
	private int	iMonthCount;
	private int	iMonthNum;
	/**
	 * The teacher and total groups below use the same three suffixes: Cancel, New and Order.
	 */
	private int	iStuCancelNum;
	private int	iStuNewNum;
	/**
	 * This is the only student field with no teacher or total counterpart.
	 */
	private int	iStuNum;
	private int	iStuOrderNum;
	private int	iTeacherCancelNum;
	private int	iTeacherNewNum;
	private int	iTeacherOrderNum;
	private int	iTodayCount;
	private int	iTodayNum;
	/**
	 * Stored on its own. Nothing here checks that a total equals the student value plus the
	 * teacher value.
	 */
	private int	iTotalCancelNum;
	private int	iTotalNewNum;
	private int	iTotalOrderNum;
	/**
	 * 单位id
	 */
	private int	iUnitId;
	/**
	 * Same Count and Num pairing as the month and today fields.
	 */
	private int	iWeekCount;
	private int	iWeekNum;

	public int getiMonthCount()
	{
		return iMonthCount;
	}

	public int getiMonthNum()
	{
		return iMonthNum;
	}

	public int getiStuCancelNum()
	{
		return iStuCancelNum;
	}

	public int getiStuNewNum()
	{
		return iStuNewNum;
	}

	public int getiStuNum()
	{
		return iStuNum;
	}

	public int getiStuOrderNum()
	{
		return iStuOrderNum;
	}

	public int getiTeacherCancelNum()
	{
		return iTeacherCancelNum;
	}

	public int getiTeacherNewNum()
	{
		return iTeacherNewNum;
	}

	public int getiTeacherOrderNum()
	{
		return iTeacherOrderNum;
	}

	public int getiTodayCount()
	{
		return iTodayCount;
	}

	public int getiTodayNum()
	{
		return iTodayNum;
	}

	public int getiTotalCancelNum()
	{
		return iTotalCancelNum;
	}

	public int getiTotalNewNum()
	{
		return iTotalNewNum;
	}

	public int getiTotalOrderNum()
	{
		return iTotalOrderNum;
	}

	public int getiUnitId()
	{
		return iUnitId;
	}

	public int getiWeekCount()
	{
		return iWeekCount;
	}

	public int getiWeekNum()
	{
		return iWeekNum;
	}

	public void setiMonthCount(int iMonthCount)
	{
		this.iMonthCount = iMonthCount;
	}

	public void setiMonthNum(int iMonthNum)
	{
		this.iMonthNum = iMonthNum;
	}

	public void setiStuCancelNum(int iStuCancelNum)
	{
		this.iStuCancelNum = iStuCancelNum;
	}

	public void setiStuNewNum(int iStuNewNum)
	{
		this.iStuNewNum = iStuNewNum;
	}

	public void setiStuNum(int iStuNum)
	{
		this.iStuNum = iStuNum;
	}

	public void setiStuOrderNum(int iStuOrderNum)
	{
		this.iStuOrderNum = iStuOrderNum;
	}

	public void setiTeacherCancelNum(int iTeacherCancelNum)
	{
		this.iTeacherCancelNum = iTeacherCancelNum;
	}

	public void setiTeacherNewNum(int iTeacherNewNum)
	{
		this.iTeacherNewNum = iTeacherNewNum;
	}

	public void setiTeacherOrderNum(int iTeacherOrderNum)
	{
		this.iTeacherOrderNum = iTeacherOrderNum;
	}

	public void setiTodayCount(int iTodayCount)
	{
		this.iTodayCount = iTodayCount;
	}

	public void setiTodayNum(int iTodayNum)
	{
		this.iTodayNum = iTodayNum;
	}

	public void setiTotalCancelNum(int iTotalCancelNum)
	{
		this.iTotalCancelNum = iTotalCancelNum;
	}

	public void setiTotalNewNum(int iTotalNewNum)
	{
		this.iTotalNewNum = iTotalNewNum;
	}

	public void setiTotalOrderNum(int iTotalOrderNum)
	{
		this.iTotalOrderNum = iTotalOrderNum;
	}

	public void setiUnitId(int iUnitId)
	{
		this.iUnitId = iUnitId;
	}

	public void setiWeekCount(int iWeekCount)
	{
		this.iWeekCount = iWeekCount;
	}

	public void setiWeekNum(int iWeekNum)
	{
		this.iWeekNum = iWeekNum;
	}
}
