/*
 * Carries two Integer stock alert thresholds, a warning value and a backlog value, as a response
 * model typed to itself through BaseResponseModel.
 */
package com.fenrolia.sc.model;

public class SCStockAlertModel extends BaseResponseModel<SCStockAlertModel>{

	private Integer yellowAlert;	//预警警告值
	private Integer redAlert;		//预警积压值

	public Integer getYellowAlert() {
		return yellowAlert;
	}

	public void setYellowAlert(Integer yellowAlert) {
		this.yellowAlert = yellowAlert;
	}

	public Integer getRedAlert() {
		return redAlert;
	}

	public void setRedAlert(Integer redAlert) {
		this.redAlert = redAlert;
	}

}
