/*
 * Lists the string codes for borrow kinds as constants; the class holds no state, and since the
 * codes are Strings they must be compared with equals.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
	 * 新手 BORROW_TYPE_NEW
	 * 融资租赁  RZZL                 
	 * 新车			BORROW_TYPE_XIN 
	 * 二手车   DI_CAR    
	 * 二手房   DI_HOUSE 
	 * 海淘    HD
	 */
public class BorrowType implements Serializable {
	
	public static final String BORROW_TYPE_NEW = "NEW";						//新手
	public static final String BORROW_TYPE_RZZL = "RZZL";						//融资租赁
	public static final String BORROW_TYPE_DI_CAR = "DI_CAR";				//二手车
	/**
	 * Named HOURSE but holds DI_HOUSE; only the value matters when codes are compared.
	 */
	public static final String BORROW_TYPE_DI_HOURSE = "DI_HOUSE";		//二手房
	public static final String BORROW_TYPE_HD  = "HD";						//海淘
	public static final String BORROW_TYPE_XIN = "XIN";// "新车";
	public static final String BORROW_TYPE_EXPERIENCE = "EXPERIENCE";//体验金标
	
}
